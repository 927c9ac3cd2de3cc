/* Stand-in for the cocos2d-android engine: CCSprite, a sprite sized by its texture's pixels or by
 * the rectangle of a texture it shows. */
package org.cocos2d.nodes;

import android.graphics.Bitmap;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCSprite extends CCNode {
    private CCTexture2D texture;

    private CCSprite(CCTexture2D texture, float w, float h) {
        this.texture = texture;
        width = w;
        height = h;
    }

    public static CCSprite sprite(CCTexture2D texture, CGRect rect) {
        return new CCSprite(texture, rect.size.width, rect.size.height);
    }

    public static CCSprite sprite(String file) {
        CCTexture2D t = CCTextureCache.sharedTextureCache().addImage(file);
        return new CCSprite(t, t.pixelsWide(), t.pixelsHigh());
    }

    /**
     * The flag is ignored and the name is loaded as an asset file, while cocos2d, when it is true,
     * looks the name up as a sprite frame.
     */
    public static CCSprite sprite(String file, boolean frame) {
        return sprite(file);
    }

    public static CCSprite sprite(Bitmap image) {
        CCTexture2D t = new CCTexture2D();
        t.initWithImage(image);
        return new CCSprite(t, t.pixelsWide(), t.pixelsHigh());
    }

    public void setTexture(CCTexture2D t) {
        texture = t;
        width = t.pixelsWide();
        height = t.pixelsHigh();
    }

    public CCTexture2D getTexture() {
        return texture;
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
