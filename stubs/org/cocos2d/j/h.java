/* Stand-in for the cocos2d-android engine: an RGB colour. */
package org.cocos2d.j;

public class h {
    /** The text colour: black. */
    public static final h a = new h(0, 0, 0);
    public final int r, g, b;

    protected h(int r, int g, int b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }
}
