/* Stand-in for the cocos2d-android engine: CCRepeatForever, the repeat-forever action. */
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
    private final CCAction inner;

    private CCRepeatForever(CCAction inner) {
        super(Float.POSITIVE_INFINITY);
        this.inner = inner;
    }

    public static CCRepeatForever action(CCAction inner) {
        return new CCRepeatForever(inner);
    }

    @Override
    public void start(CCNode target) {
        super.start(target);
        inner.start(target);
    }

    @Override
    public float step(float dt) {
        // Leftover time is dropped; cocos2d carries it into the next round.
        if (inner.step(dt) >= 0)
            inner.start(target);
        return -1;
    }
}
