/* Stand-in for the cocos2d-android engine: the scene, the root of a node tree. */
package org.cocos2d.d;

import org.cocos2d.f.h;

public class b extends h {
    public b() {
        relativeAnchor = false;
        width = org.cocos2d.f.c.WIDTH;
        height = org.cocos2d.f.c.HEIGHT;
    }
}
