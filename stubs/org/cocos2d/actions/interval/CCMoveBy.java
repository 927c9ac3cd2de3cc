/* Stand-in for the cocos2d-android engine: CCMoveBy, the move-by action. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

/**
 * CCMoveTo extends this class here, while in the engine CCMoveBy extends CCMoveTo.
 */
public class CCMoveBy extends CCAction {
    protected float dx, dy, x, y;

    protected CCMoveBy(float duration, float dx, float dy) {
        super(duration);
        this.dx = dx;
        this.dy = dy;
    }

    public static CCMoveBy action(float duration, CGPoint delta) {
        return new CCMoveBy(duration, delta.x, delta.y);
    }

    public CCMoveBy reverse() {
        return new CCMoveBy(duration, -dx, -dy);
    }

    @Override
    public void start(CCNode target) {
        super.start(target);
        x = target.posX;
        y = target.posY;
    }

    @Override
    protected void update(float t) {
        target.setPosition(x + dx * t, y + dy * t);
    }
}
