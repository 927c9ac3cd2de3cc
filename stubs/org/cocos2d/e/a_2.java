/* Stand-in for the cocos2d-android engine: the menu, a layer that hit-tests its visible, enabled
 * items and activates the one a touch is released over. */
package org.cocos2d.e;

import android.view.MotionEvent;

import org.cocos2d.f.h;
import org.cocos2d.types.CGPoint;

public class a_2 extends org.cocos2d.d.a_2 {
    private c pressed;

    protected a_2(c[] items) {
        priority = -128;
        a(true);
        for (c item : items)
            addChild(item);
    }

    public static a_2 a(c... items) {
        return new a_2(items);
    }

    private c itemAt(MotionEvent event) {
        CGPoint p = org.cocos2d.f.c.e().a(CGPoint.ccp(event.getX(), event.getY()));
        float[] local = worldToNode(p.x, p.y);
        for (int i = children.size() - 1; i >= 0; i--) {
            h child = children.get(i);
            if (child instanceof c && ((c) child).enabled && child.shown()
                    && inside(child.box(), local[0], local[1]))
                return (c) child;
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
        c item = pressed;
        pressed = null;
        if (item == null)
            return false;
        item.unselected();
        if (itemAt(event) == item)
            item.activate();
        return true;
    }
}
