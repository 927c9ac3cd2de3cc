/* Stand-in for the cocos2d-android engine: CCScaleTo, the scale-to action. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCScaleTo extends CCAction {
    private final float to;
    private float from;

    private CCScaleTo(float duration, float to) {
        super(duration);
        this.to = to;
    }

    public static CCScaleTo action(float duration, float scale) {
        return new CCScaleTo(duration, scale);
    }

    @Override
    public void start(CCNode target) {
        super.start(target);
        // Both axes start from scaleX; cocos2d starts each from its own.
        from = target.scaleX;
    }

    @Override
    protected void update(float t) {
        target.setScale(from + (to - from) * t);
    }
}
