/* Stand-in for the cocos2d-android engine: CCAnimate, the animate action, stepping a sprite's
 * texture through an animation's frames over its duration. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;

public class CCAnimate extends CCAction {
    /** The frame delay when no duration is given. */
    private static final float DELAY = 0.1f;
    private final CCAnimation animation;
    private final boolean restoreOriginalFrame;
    private CCTexture2D original;

    private CCAnimate(float duration, CCAnimation animation, boolean restoreOriginalFrame) {
        super(duration);
        this.animation = animation;
        this.restoreOriginalFrame = restoreOriginalFrame;
    }

    public static CCAnimate action(CCAnimation animation) {
        // This stub always uses 0.1 s per frame; cocos2d times this form by the animation's own
        // frame delay.
        return new CCAnimate(animation.frames.size() * DELAY, animation, true);
    }

    public static CCAnimate action(float duration, CCAnimation animation, boolean restoreOriginalFrame) {
        return new CCAnimate(duration, animation, restoreOriginalFrame);
    }

    @Override
    public void start(CCNode target) {
        super.start(target);
        original = ((CCSprite) target).getTexture();
    }

    @Override
    protected void update(float t) {
        int n = animation.frames.size();
        if (t >= 1 && restoreOriginalFrame)
            ((CCSprite) target).setTexture(original);
        else
            ((CCSprite) target).setTexture(animation.frames.get(Math.min(n - 1, (int) (t * n))));
    }
}
