/* Stand-in for the cocos2d-android engine: the animate action, stepping a sprite's texture through
 * an animation's frames over its duration. */
package org.cocos2d.a.c;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.f.j;
import org.cocos2d.opengl.CCTexture2D;

public class a_2 extends CCAction {
    /** The frame delay when no duration is given. */
    private static final float DELAY = 0.1f;
    private final org.cocos2d.f.a_2 animation;
    private final boolean restoreOriginalFrame;
    private CCTexture2D original;

    private a_2(float duration, org.cocos2d.f.a_2 animation, boolean restoreOriginalFrame) {
        super(duration);
        this.animation = animation;
        this.restoreOriginalFrame = restoreOriginalFrame;
    }

    public static a_2 a(org.cocos2d.f.a_2 animation) {
        return new a_2(animation.frames.size() * DELAY, animation, true);
    }

    public static a_2 a(float duration, org.cocos2d.f.a_2 animation, boolean restoreOriginalFrame) {
        return new a_2(duration, animation, restoreOriginalFrame);
    }

    @Override
    public void start(org.cocos2d.f.h target) {
        super.start(target);
        original = ((j) target).texture;
    }

    @Override
    protected void update(float t) {
        int n = animation.frames.size();
        if (t >= 1 && restoreOriginalFrame)
            ((j) target).b(original);
        else
            ((j) target).b(animation.frames.get(Math.min(n - 1, (int) (t * n))));
    }
}
