/* Stand-in for the cocos2d-android engine: the move-to action. */
package org.cocos2d.a.c;

import org.cocos2d.actions.base.CCAction;

public class f extends CCAction {
    private final float toX, toY;
    private float x, y;

    private f(float duration, float toX, float toY) {
        super(duration);
        this.toX = toX;
        this.toY = toY;
    }

    public static f b(float duration, org.cocos2d.j.c target) {
        return new f(duration, target.a, target.b);
    }

    @Override
    public void start(org.cocos2d.f.h target) {
        super.start(target);
        x = target.posX;
        y = target.posY;
    }

    @Override
    protected void update(float t) {
        target.setPosition(x + (toX - x) * t, y + (toY - y) * t);
    }
}
