/* Stand-in for the cocos2d-android engine: the touch dispatcher, setting a layer's priority (the
 * director hands the touches out). */
package org.cocos2d.events;

import org.cocos2d.layers.CCLayer;

public class CCTouchDispatcher {
    private static final CCTouchDispatcher instance = new CCTouchDispatcher();

    public static CCTouchDispatcher sharedDispatcher() {
        return instance;
    }

    public void addTargetedDelegate(CCLayer layer, int priority, boolean swallowsTouches) {
        layer.priority = priority;
    }
}
