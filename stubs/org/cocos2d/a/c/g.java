/* Stand-in for the cocos2d-android engine: the scale-to action. */
package org.cocos2d.a.c;

import org.cocos2d.actions.base.CCAction;

public class g extends CCAction {
    private final float to;
    private float from;

    private g(float duration, float to) {
        super(duration);
        this.to = to;
    }

    public static g a(float duration, float scale) {
        return new g(duration, scale);
    }

    @Override
    public void start(org.cocos2d.f.h target) {
        super.start(target);
        from = target.scaleX;
    }

    @Override
    protected void update(float t) {
        target.setScale(from + (to - from) * t);
    }
}
