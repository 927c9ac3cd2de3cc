/* Stand-in for the cocos2d-android engine: CCMenu, a layer that hit-tests its visible, enabled
 * items and activates the one a touch is released over. */
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMenu extends CCLayer {
    private CCMenuItem pressed;

    private CCMenu(CCMenuItem[] items) {
        priority = -128;
        setIsTouchEnabled(true);
        for (CCMenuItem item : items)
            addChild(item);
    }

    public static CCMenu menu(CCMenuItem... items) {
        return new CCMenu(items);
    }

    private CCMenuItem itemAt(MotionEvent event) {
        CGPoint p = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
        float[] local = worldToNode(p.x, p.y);
        for (int i = children.size() - 1; i >= 0; i--) {
            CCNode child = children.get(i);
            if (child instanceof CCMenuItem && ((CCMenuItem) child).enabled && child.shown()
                    && inside(child.box(), local[0], local[1]))
                return (CCMenuItem) child;
        }
        return null;
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        pressed = itemAt(event);
        if (pressed != null)
            pressed.selected();
        return pressed != null;
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
        CCMenuItem item = pressed;
        pressed = null;
        if (item == null)
            return false;
        item.unselected();
        // Fires only the first-pressed item, and only if the touch is released over it. The
        // cocos2d menu follows moves and fires the item last under the finger.
        if (itemAt(event) == item)
            item.activate();
        return true;
    }
}
