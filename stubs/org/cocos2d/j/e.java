/* Stand-in for the cocos2d-android engine: a size. */
package org.cocos2d.j;

public class e {
    public float a, b;

    public e(float width, float height) {
        a = width;
        b = height;
    }
}
