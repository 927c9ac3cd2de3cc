/* Stand-in for the cocos2d-android engine: CCFadeTo, the fade-to action, on the node's opacity. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

/**
 * Fades by writing the node's plain opacity field; the engine's fade needs a target with an RGBA
 * protocol.
 */
public class CCFadeTo extends CCAction {
    private final int to;
    private int from;

    private CCFadeTo(float duration, int to) {
        super(duration);
        this.to = to;
    }

    public static CCFadeTo action(float duration, int opacity) {
        return new CCFadeTo(duration, opacity);
    }

    @Override
    public void start(CCNode target) {
        super.start(target);
        from = target.opacity;
    }

    @Override
    protected void update(float t) {
        target.opacity = Math.round(from + (to - from) * t);
    }
}
