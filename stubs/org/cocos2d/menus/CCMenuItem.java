/* Stand-in for the cocos2d-android engine: CCMenuItem, the menu item under its real name. */
package org.cocos2d.menus;

import org.cocos2d.f.h;

public class CCMenuItem extends org.cocos2d.e.c {
    protected CCMenuItem(h image, Object target, String selector) {
        super(image, target, selector);
    }
}
