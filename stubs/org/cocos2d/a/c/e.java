/* Stand-in for the cocos2d-android engine: the move-by action. */
package org.cocos2d.a.c;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;

public class e extends CCAction {
    protected float dx, dy, x, y;

    protected e(float duration, float dx, float dy) {
        super(duration);
        this.dx = dx;
        this.dy = dy;
    }

    public static e a(float duration, CGPoint delta) {
        return new e(duration, delta.x, delta.y);
    }

    public e reverse() {
        return new e(duration, -dx, -dy);
    }

    @Override
    public void start(org.cocos2d.f.h target) {
        super.start(target);
        x = target.posX;
        y = target.posY;
    }

    @Override
    protected void update(float t) {
        target.setPosition(x + dx * t, y + dy * t);
    }
}
