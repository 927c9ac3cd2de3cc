/* Stand-in for the cocos2d-android engine: a texture, known by its image's size; nothing is
 * uploaded to GL. */
package org.cocos2d.opengl;

import android.graphics.Bitmap;

import org.cocos2d.types.CGSize;

import javax.microedition.khronos.opengles.GL10;

public class CCTexture2D implements GLResourceHelper.Resource {
    private int wide, high;

    /** Runs the loader at once, so the size is known right after. */
    public void setLoader(GLResourceHelper.GLResourceLoader loader) {
        loader.load(this);
    }

    public int pixelsWide() {
        return wide;
    }

    public int pixelsHigh() {
        return high;
    }

    public CGSize getContentSize() {
        return CGSize.make(wide, high);
    }

    public void releaseTexture(GL10 gl) {
    }

    public int name() {
        return 0;
    }

    public Bitmap.Config pixelFormat() {
        return Bitmap.Config.ARGB_8888;
    }

    public void initWithImage(Bitmap image) {
        wide = image.getWidth();
        high = image.getHeight();
    }
}
