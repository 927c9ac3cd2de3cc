/* Stand-in for the cocos2d-android engine: the director. It holds the activity and the running
 * scene, runs its loop on the main looper (one frame per animation interval, ticking the scheduler
 * and the actions) and hands the view's touches to the running layers. It renders nothing. */
package org.cocos2d.f;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Comparator;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;

public class c {
    public static GL10 d_2;
    static CCDirector instance;
    public static final float WIDTH = 720, HEIGHT = 1280, INTERVAL = 1 / 30f;
    protected Activity activity;
    protected View view;
    private org.cocos2d.d.b running;
    private Handler handler;
    private long last;
    private ArrayList<org.cocos2d.d.a_2> receivers;
    private final Runnable frame = new Runnable() {
        public void run() {
            long now = SystemClock.uptimeMillis();
            tick((now - last) / 1000f);
            last = now;
            handler.postDelayed(this, (long) (INTERVAL * 1000));
        }
    };

    public static c e() {
        if (instance == null)
            instance = new CCDirector();
        return instance;
    }

    public Activity b() {
        return activity;
    }

    public void b(org.cocos2d.d.b scene) {
        if (running != null)
            running.onExit();
        running = scene;
        scene.onEnter();
    }

    public org.cocos2d.d.b d() {
        return running;
    }

    public CGPoint a(CGPoint p) {
        float[] q = toDesign(p.x, p.y);
        return CGPoint.ccp(q[0], q[1]);
    }

    /** A point of the view in the 720x1280 design space, y pointing up. */
    protected float[] toDesign(float x, float y) {
        float w = view == null || view.getWidth() == 0 ? WIDTH : view.getWidth();
        float h = view == null || view.getHeight() == 0 ? HEIGHT : view.getHeight();
        return new float[] { x * WIDTH / w, HEIGHT - y * HEIGHT / h };
    }

    /** Attaches the director to the engine's view and starts its loop. */
    protected void attach(View v) {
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
        ArrayList<h> nodes = new ArrayList<>();
        ((h) running).collect(nodes);
        for (h node : nodes)
            node.tick(dt);
    }

    /** Touches go to every running, visible, touch-enabled layer by priority; a menu that takes the
     * touch down keeps the rest of the gesture from the layers after it. */
    public void touch(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && running != null) {
            ArrayList<h> nodes = new ArrayList<>();
            ((h) running).collect(nodes);
            ArrayList<org.cocos2d.d.a_2> layers = new ArrayList<>();
            for (h node : nodes)
                if (node instanceof org.cocos2d.d.a_2 && ((org.cocos2d.d.a_2) node).touch && node.running
                        && node.shown())
                    layers.add((org.cocos2d.d.a_2) node);
            layers.sort(Comparator.comparingInt(layer -> layer.priority));
            receivers = new ArrayList<>();
            for (org.cocos2d.d.a_2 layer : layers) {
                receivers.add(layer);
                if (layer.ccTouchesBegan(event) && layer instanceof org.cocos2d.e.a_2)
                    break;
            }
        } else if (receivers != null) {
            for (org.cocos2d.d.a_2 layer : new ArrayList<>(receivers)) {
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
