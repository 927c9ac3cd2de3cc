/*
 * Fills an AnimatedSprite's texture when cocos2d asks for it: opens the asset path, decodes it at
 * reduced size in the texture's own pixel format and initialises the texture from the bitmap. A
 * failed open or read is only printed, leaving the texture without an image.
 */
package com.alralio.talking.robot.animation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.opengl.GLResourceHelper.GLResourceLoader;
import org.cocos2d.opengl.GLResourceHelper.Resource;

class TextureLoader implements GLResourceLoader {
    private final String assetPath;
    final AnimatedSprite owner;

    TextureLoader(AnimatedSprite owner, String assetPath) {
        this.owner = owner;
        this.assetPath = assetPath;
    }

    @Override
    public void load(Resource r) {
        try {
            InputStream is = CCDirector
                    .sharedDirector().getActivity()
                    .getAssets().open(assetPath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Halves each side, e.g. a 640x960 asset decodes to 320x480.
            options.inSampleSize = 2;
            options.inPreferredConfig =  ((CCTexture2D) r).pixelFormat();
            Bitmap image = BitmapFactory.decodeStream(is, null, options);
            is.close();
            ((CCTexture2D) r).initWithImage(image);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
