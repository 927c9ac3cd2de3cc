/* Stand-in for the cocos2d-android engine: the base of the actions, timed by the frames' dt. */
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
    protected CCNode target;
    protected final float duration;
    protected float elapsed;

    protected CCAction(float duration) {
        this.duration = duration;
    }

    public void start(CCNode target) {
        this.target = target;
        elapsed = 0;
    }

    /** Moves the action on by dt: the time left over once it is done, else -1. */
    public float step(float dt) {
        elapsed += dt;
        update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
        return elapsed >= duration ? elapsed - duration : -1;
    }

    /** Applies the action at progress t, from 0 to 1. */
    protected void update(float t) {
    }
}
