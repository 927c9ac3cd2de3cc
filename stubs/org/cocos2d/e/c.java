/* Stand-in for the cocos2d-android engine: the menu item. It shows an image node and calls
 * target.selector(item) when activated. */
package org.cocos2d.e;

import org.cocos2d.f.h;

public class c extends h {
    boolean enabled = true;
    private final Object target;
    private final String selector;

    protected c(h image, Object target, String selector) {
        this.target = target;
        this.selector = selector;
        width = image.width * image.scaleX;
        height = image.height * image.scaleY;
        image.setPosition(width / 2, height / 2);
        addChild(image);
    }

    public void a(boolean enabled) {
        this.enabled = enabled;
    }

    public void selected() {
    }

    public void unselected() {
    }

    public void activate() {
        call(target, selector, new Class<?>[] { Object.class }, this);
    }
}
