/* Stand-in for the cocos2d-android engine: the layer, a full-screen node that can take touches. */
package org.cocos2d.d;

import android.view.MotionEvent;

import org.cocos2d.f.h;

public class a_2 extends h {
    public boolean touch;
    /** Touch priority: lower values get touches first. */
    public int priority;

    public a_2() {
        relativeAnchor = false;
        width = org.cocos2d.f.c.WIDTH;
        height = org.cocos2d.f.c.HEIGHT;
    }

    public void a(boolean enabled) {
        touch = enabled;
    }

    public boolean ccTouchesBegan(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesMoved(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesEnded(MotionEvent event) {
        return false;
    }
}
