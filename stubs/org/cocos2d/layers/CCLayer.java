/* Stand-in for the cocos2d-android engine: CCLayer, the layer under its real name. */
package org.cocos2d.layers;

import org.cocos2d.types.CGPoint;

public class CCLayer extends org.cocos2d.d.a_2 {
    public void setIsTouchEnabled(boolean enabled) {
        a(enabled);
    }

    public CGPoint convertToNodeSpace(float x, float y) {
        float[] p = worldToNode(x, y);
        return CGPoint.ccp(p[0], p[1]);
    }
}
