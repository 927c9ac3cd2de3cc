/* Stand-in for the cocos2d-android engine: the sprite (CCSprite under its short name), sized by
 * its texture's pixels. */
package org.cocos2d.f;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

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

    public CGRect getBoundingBox() {
        float[] r = box();
        return CGRect.make(r[0], r[1], r[2], r[3]);
    }

    public CGSize getContentSize() {
        return CGSize.make(width, height);
    }

    public CGPoint getPosition() {
        return CGPoint.ccp(posX, posY);
    }

    public void setPosition(CGPoint p) {
        setPosition(p.x, p.y);
    }
}
