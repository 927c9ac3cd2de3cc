/* Stand-in for the cocos2d-android engine: CCMenuItem. It shows an image node and calls
 * target.selector(item) when activated. */
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

public class CCMenuItem extends CCNode {
    boolean enabled = true;
    private final Object target;
    private final String selector;

    protected CCMenuItem(CCNode image, Object target, String selector) {
        this.target = target;
        this.selector = selector;
        width = image.width * image.scaleX;
        height = image.height * image.scaleY;
        image.setPosition(width / 2, height / 2);
        addChild(image);
    }

    public void setIsEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Empty here; cocos2d sets the item's selected flag.
     */
    public void selected() {
    }

    public void unselected() {
    }

    public void activate() {
        call(target, selector, new Class<?>[] { Object.class }, this);
    }
}
