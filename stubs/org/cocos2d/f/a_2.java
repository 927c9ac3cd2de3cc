/* Stand-in for the cocos2d-android engine: an animation, a list of frames. */
package org.cocos2d.f;

import java.util.ArrayList;

import org.cocos2d.opengl.CCTexture2D;

public class a_2 {
    public final ArrayList<CCTexture2D> frames = new ArrayList<>();

    public static a_2 a(String name) {
        return new a_2();
    }

    public void a(CCTexture2D frame) {
        frames.add(frame);
    }
}
