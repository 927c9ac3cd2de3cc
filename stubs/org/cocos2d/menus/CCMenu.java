/* Stand-in for the cocos2d-android engine: CCMenu, the menu under its real name. */
package org.cocos2d.menus;

public class CCMenu extends org.cocos2d.e.a_2 {
    private CCMenu(CCMenuItem[] items) {
        super(items);
    }

    public static CCMenu menu(CCMenuItem... items) {
        return new CCMenu(items);
    }
}
