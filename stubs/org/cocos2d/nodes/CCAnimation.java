/* Stand-in for the cocos2d-android engine: CCAnimation, a list of frames. */
package org.cocos2d.nodes;

import java.util.ArrayList;

import org.cocos2d.opengl.CCTexture2D;

public class CCAnimation {
    public final ArrayList<CCTexture2D> frames = new ArrayList<>();

    public static CCAnimation animation(String name) {
        return new CCAnimation();
    }

    public void addFrame(CCTexture2D frame) {
        frames.add(frame);
    }
}
