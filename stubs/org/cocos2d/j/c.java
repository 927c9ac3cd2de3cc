/* Stand-in for the cocos2d-android engine: a point. */
package org.cocos2d.j;

public class c {
    public float a, b;

    public static c c(float x, float y) {
        c p = new c();
        p.b(x, y);
        return p;
    }

    public static c b() {
        return new c();
    }

    public void b(float x, float y) {
        a = x;
        b = y;
    }
}
