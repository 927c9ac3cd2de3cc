/* Stand-in for the cocos2d-android engine: a rectangle. */
package org.cocos2d.j;

public class d {
    public c a;
    public e b;

    public static d a(c origin, e size) {
        d r = new d();
        r.a = origin;
        r.b = size;
        return r;
    }

    public static boolean a(d rect, c point) {
        return rect.a(point.a, point.b);
    }

    public boolean a(float x, float y) {
        return org.cocos2d.f.h.inside(new float[] { a.a, a.b, b.a, b.b }, x, y);
    }
}
