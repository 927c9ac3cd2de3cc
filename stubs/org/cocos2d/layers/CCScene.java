/* Stand-in for the cocos2d-android engine: CCScene, the root of a node tree. */
package org.cocos2d.layers;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCScene extends CCNode {
    public CCScene() {
        relativeAnchor = false;
        width = CCDirector.WIDTH;
        height = CCDirector.HEIGHT;
    }
}
