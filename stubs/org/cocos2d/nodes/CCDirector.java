/* Stand-in for the cocos2d-android engine: CCDirector. It holds the activity and the running
 * scene, runs its loop on the main looper (one frame per animation interval, ticking the scheduler
 * and the actions) and hands the view's touches to the running layers. It renders nothing. */
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Comparator;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.types.CGPoint;

public class CCDirector {
    public static GL10 gl;
    static CCDirector instance;
    public static final float WIDTH = 720, HEIGHT = 1280, INTERVAL = 1 / 30f;
    private Activity activity;
    private View view;
    private CCScene running;
    private Handler handler;
    private long last;
    private ArrayList<CCLayer> receivers;
    private final Runnable frame = new Runnable() {
        public void run() {
            long now = SystemClock.uptimeMillis();
            tick((now - last) / 1000f);
            last = now;
            handler.postDelayed(this, (long) (INTERVAL * 1000));
        }
    };

    public static CCDirector sharedDirector() {
        if (instance == null)
            instance = new CCDirector();
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    public void replaceScene(CCScene scene) {
        if (running != null)
            running.onExit();
        running = scene;
        scene.onEnter();
    }

    public CCScene getRunningScene() {
        return running;
    }

    /** A point of the view in the 720x1280 design space, y pointing up. */
    public CGPoint convertToGL(CGPoint p) {
        float w = view == null || view.getWidth() == 0 ? WIDTH : view.getWidth();
        float h = view == null || view.getHeight() == 0 ? HEIGHT : view.getHeight();
        return CGPoint.ccp(p.x * WIDTH / w, HEIGHT - p.y * HEIGHT / h);
    }

    /** Attaches the director to the engine's view (an activity's) and starts its loop. */
    public void attachInView(View v) {
        view = v;
        activity = (Activity) v.getContext();
        running = null;
        if (handler != null)
            handler.removeCallbacks(frame);
        handler = new Handler(Looper.getMainLooper());
        last = SystemClock.uptimeMillis();
        handler.post(frame);
    }

    void tick(float dt) {
        if (running == null)
            return;
        ArrayList<CCNode> nodes = new ArrayList<>();
        ((CCNode) running).collect(nodes);
        for (CCNode node : nodes)
            node.tick(dt);
    }

    /** Touches go to every running, visible, touch-enabled layer by priority; a menu that takes the
     * touch down keeps the rest of the gesture from the layers after it. */
    public void touch(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && running != null) {
            ArrayList<CCNode> nodes = new ArrayList<>();
            ((CCNode) running).collect(nodes);
            ArrayList<CCLayer> layers = new ArrayList<>();
            for (CCNode node : nodes)
                if (node instanceof CCLayer && ((CCLayer) node).touch && node.running && node.shown())
                    layers.add((CCLayer) node);
            layers.sort(Comparator.comparingInt(layer -> layer.priority));
            receivers = new ArrayList<>();
            for (CCLayer layer : layers) {
                receivers.add(layer);
                if (layer.ccTouchesBegan(event) && layer instanceof CCMenu)
                    break;
            }
        } else if (receivers != null) {
            for (CCLayer layer : new ArrayList<>(receivers)) {
                if (!layer.running)
                    continue;
                if (action == MotionEvent.ACTION_MOVE)
                    layer.ccTouchesMoved(event);
                else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                    layer.ccTouchesEnded(event);
            }
        }
    }
}
