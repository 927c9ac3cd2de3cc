/* Stand-in for the cocos2d-android engine: the fade-to action, on the node's opacity. */
package org.cocos2d.a.c;

import org.cocos2d.actions.base.CCAction;

public class c extends CCAction {
    private final int to;
    private int from;

    private c(float duration, int to) {
        super(duration);
        this.to = to;
    }

    public static c a(float duration, int opacity) {
        return new c(duration, opacity);
    }

    @Override
    public void start(org.cocos2d.f.h target) {
        super.start(target);
        from = target.opacity;
    }

    @Override
    protected void update(float t) {
        target.opacity = Math.round(from + (to - from) * t);
    }
}
