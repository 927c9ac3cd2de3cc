/* Stand-in for the cocos2d-android engine: CCMoveTo, the move-to action, a move by the distance to
 * the target taken when it starts. */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveTo extends CCMoveBy {
    private final float toX, toY;

    private CCMoveTo(float duration, float toX, float toY) {
        super(duration, 0, 0);
        this.toX = toX;
        this.toY = toY;
    }

    public static CCMoveTo action(float duration, CGPoint target) {
        return new CCMoveTo(duration, target.x, target.y);
    }

    @Override
    public void start(CCNode target) {
        super.start(target);
        dx = toX - x;
        dy = toY - y;
    }
}
