/* Stand-in for the cocos2d-android engine: CCMoveBy, the move-by action. */
package org.cocos2d.actions.interval;

import org.cocos2d.types.CGPoint;

public class CCMoveBy extends org.cocos2d.a.c.e {
    private CCMoveBy(float duration, float dx, float dy) {
        super(duration, dx, dy);
    }

    public static CCMoveBy action(float duration, CGPoint delta) {
        return new CCMoveBy(duration, delta.x, delta.y);
    }

    @Override
    public CCMoveBy reverse() {
        return new CCMoveBy(duration, -dx, -dy);
    }
}
