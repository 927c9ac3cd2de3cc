/* Stand-in for the cocos2d-android engine: the sprite (CCSprite under its short name), sized by
 * its texture's pixels. */
package org.cocos2d.f;

import org.cocos2d.opengl.CCTexture2D;

public class j extends h {
    public CCTexture2D texture;

    public static j a(String file) {
        j sprite = new j();
        sprite.b(l.a().b(file));
        return sprite;
    }

    public static j a(String file, boolean frame) {
        return a(file);
    }

    public void b(CCTexture2D t) {
        texture = t;
        width = t.pixelsWide();
        height = t.pixelsHigh();
    }

    public org.cocos2d.j.d getBoundingBox() {
        float[] r = box();
        return org.cocos2d.j.d.a(org.cocos2d.j.c.c(r[0], r[1]), new org.cocos2d.j.e(r[2], r[3]));
    }

    public org.cocos2d.j.e getContentSize() {
        return new org.cocos2d.j.e(width, height);
    }

    public org.cocos2d.j.c getPosition() {
        return org.cocos2d.j.c.c(posX, posY);
    }

    public void setPosition(org.cocos2d.j.c p) {
        setPosition(p.a, p.b);
    }
}
