/* Stand-in for the cocos2d-android engine: the repeat-forever action. */
package org.cocos2d.a.a;

import org.cocos2d.actions.base.CCAction;

public class c extends CCAction {
    private final CCAction inner;

    private c(CCAction inner) {
        super(Float.POSITIVE_INFINITY);
        this.inner = inner;
    }

    public static c a(CCAction inner) {
        return new c(inner);
    }

    @Override
    public void start(org.cocos2d.f.h target) {
        super.start(target);
        inner.start(target);
    }

    @Override
    public float step(float dt) {
        if (inner.step(dt) >= 0)
            inner.start(target);
        return -1;
    }
}
