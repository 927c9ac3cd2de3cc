/* Stand-in for the cocos2d-android engine: CGRect. */
package org.cocos2d.types;

import org.cocos2d.nodes.CCNode;

public class CGRect {
    public final CGPoint origin = new CGPoint();
    public final CGSize size = new CGSize();

    public static CGRect make(float x, float y, float w, float h) {
        CGRect r = new CGRect();
        r.origin.x = x;
        r.origin.y = y;
        r.size.width = w;
        r.size.height = h;
        return r;
    }

    public static CGRect make(CGPoint origin, CGSize size) {
        return make(origin.x, origin.y, size.width, size.height);
    }

    public static boolean containsPoint(CGRect r, CGPoint p) {
        return r.contains(p.x, p.y);
    }

    public boolean contains(float x, float y) {
        return CCNode.inside(new float[] { origin.x, origin.y, size.width, size.height }, x, y);
    }
}
