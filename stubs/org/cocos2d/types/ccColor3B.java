/* Stand-in for the cocos2d-android engine: ccColor3B, the colour under its real name. */
package org.cocos2d.types;

public class ccColor3B extends org.cocos2d.j.h {
    private ccColor3B(int r, int g, int b) {
        super(r, g, b);
    }
}
