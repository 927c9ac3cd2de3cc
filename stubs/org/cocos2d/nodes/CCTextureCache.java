/* Stand-in for the cocos2d-android engine: CCTextureCache, reading images from the app's
 * assets. */
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
    static CCTextureCache instance;
    private final HashMap<String, CCTexture2D> textures = new HashMap<>();

    public static CCTextureCache sharedTextureCache() {
        if (instance == null)
            instance = new CCTextureCache();
        return instance;
    }

    public CCTexture2D addImage(String file) {
        CCTexture2D t = textures.get(file);
        if (t == null) {
            try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(file)) {
                t = new CCTexture2D();
                // Only the image's size is kept; the engine's cache also makes a GL texture from
                // it.
                t.initWithImage(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                throw new IllegalStateException("missing asset " + file, e);
            }
            textures.put(file, t);
        }
        return t;
    }
}
