/* Stand-in for the cocos2d-android engine: CCLayer, a full-screen node that can take touches. */
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCLayer extends CCNode {
    public boolean touch;
    /** Touch priority: lower values get touches first. */
    public int priority;

    public CCLayer() {
        relativeAnchor = false;
        width = CCDirector.WIDTH;
        height = CCDirector.HEIGHT;
    }

    public void setIsTouchEnabled(boolean enabled) {
        touch = enabled;
    }

    public boolean ccTouchesBegan(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesMoved(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesEnded(MotionEvent event) {
        return false;
    }

    public CGPoint convertToNodeSpace(float x, float y) {
        float[] p = worldToNode(x, y);
        return CGPoint.ccp(p[0], p[1]);
    }
}
