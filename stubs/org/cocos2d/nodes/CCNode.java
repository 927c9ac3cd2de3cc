/* Stand-in for the cocos2d-android engine: CCNode, the node. A tree of nodes with position, anchor,
 * scale, visibility, tags, z order, actions and the scheduler, ticked by the director. It renders
 * nothing. */
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;

public class CCNode {
    public CGPoint anchorPoint_ = CGPoint.ccp(0.5f, 0.5f);
    public float posX, posY, scaleX = 1, scaleY = 1, width, height;
    public int opacity = 255;
    /** Sprites and items sit on their anchor; layers and scenes keep their corner at the position. */
    protected boolean relativeAnchor = true;
    public boolean running;
    boolean visible = true, paused;
    int tag, z;
    public CCNode parent;
    public final ArrayList<CCNode> children = new ArrayList<>();
    final ArrayList<CCAction> actions = new ArrayList<>();
    final Map<String, float[]> timers = new LinkedHashMap<>();
    final ArrayList<UpdateCallback> updates = new ArrayList<>();

    public void draw(GL10 gl) {
    }

    public void addChild(CCNode child) {
        // This stub always adds at z order 0, while cocos2d adds the child at its own z order.
        addChild(child, 0);
    }

    public void addChild(CCNode child, int z) {
        child.parent = this;
        insert(child, z);
        if (running)
            child.onEnter();
    }

    public void reorderChild(CCNode child, int z) {
        children.remove(child);
        insert(child, z);
    }

    private void insert(CCNode child, int z) {
        child.z = z;
        int i = children.size();
        while (i > 0 && children.get(i - 1).z > z)
            i--;
        children.add(i, child);
    }

    public void setPosition(float x, float y) {
        posX = x;
        posY = y;
    }

    public void setAnchorPoint(float x, float y) {
        anchorPoint_.set(x, y);
    }

    public void setScale(float s) {
        scaleX = scaleY = s;
    }

    public void setScaleX(float s) {
        scaleX = s;
    }

    public void setScaleY(float s) {
        scaleY = s;
    }

    public void setVisible(boolean v) {
        visible = v;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setTag(int t) {
        tag = t;
    }

    public int getTag() {
        return tag;
    }

    public void runAction(CCAction action) {
        action.start(this);
        actions.add(action);
    }

    public void stopAllActions() {
        actions.clear();
    }

    public void schedule(String selector, float interval) {
        timers.put(selector, new float[] { interval, 0 });
    }

    public void schedule(UpdateCallback callback) {
        updates.add(callback);
    }

    public void unschedule(String selector) {
        timers.remove(selector);
    }

    public void unschedule(UpdateCallback callback) {
        updates.remove(callback);
    }

    public void pauseSchedulerAndActions() {
        paused = true;
    }

    public void onEnter() {
        running = true;
        paused = false;
        for (CCNode child : new ArrayList<>(children))
            child.onEnter();
    }

    public void onExit() {
        running = false;
        for (CCNode child : new ArrayList<>(children))
            child.onExit();
    }

    /** One frame of this node: its timers, update callbacks and actions. */
    void tick(float dt) {
        if (!running || paused)
            return;
        for (Map.Entry<String, float[]> t : new ArrayList<>(timers.entrySet())) {
            float[] timer = t.getValue();
            timer[1] += dt;
            // Once the interval is reached, this stub passes the interval itself and carries any
            // overshoot into the next period, while cocos2d passes the elapsed time and resets it
            // to zero.
            if (running && !paused && timers.get(t.getKey()) == timer && timer[1] >= timer[0]) {
                timer[1] -= timer[0];
                call(this, t.getKey(), new Class<?>[] { float.class }, timer[0]);
            }
        }
        for (UpdateCallback u : new ArrayList<>(updates))
            if (running && !paused)
                u.update(dt);
        for (CCAction a : new ArrayList<>(actions))
            if (running && !paused && actions.contains(a) && a.step(dt) >= 0)
                actions.remove(a);
    }

    void collect(ArrayList<CCNode> into) {
        into.add(this);
        for (CCNode child : children)
            child.collect(into);
    }

    public boolean shown() {
        return visible && (parent == null || parent.shown());
    }

    /** x, y, width and height of this node's box in its parent's space. */
    public float[] box() {
        float ax = anchorPoint_.x * width, ay = anchorPoint_.y * height;
        return new float[] { posX + (relativeAnchor ? 0 : ax) - ax * scaleX,
                posY + (relativeAnchor ? 0 : ay) - ay * scaleY, width * scaleX, height * scaleY };
    }

    /** A point of the design (world) space in this node's space. */
    public float[] worldToNode(float x, float y) {
        float[] p = parent == null ? new float[] { x, y } : parent.worldToNode(x, y);
        float ax = anchorPoint_.x * width, ay = anchorPoint_.y * height;
        return new float[] { (p[0] - posX - (relativeAnchor ? 0 : ax)) / scaleX + ax,
                (p[1] - posY - (relativeAnchor ? 0 : ay)) / scaleY + ay };
    }

    public static boolean inside(float[] box, float x, float y) {
        return x >= box[0] && y >= box[1] && x < box[0] + box[2] && y < box[1] + box[3];
    }

    /** Calls target.name(args) by reflection, as selectors are given by name. */
    public static void call(Object target, String name, Class<?>[] types, Object... args) {
        try {
            target.getClass().getMethod(name, types).invoke(target, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException)
                throw (RuntimeException) e.getCause();
            if (e.getCause() instanceof Error)
                throw (Error) e.getCause();
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
