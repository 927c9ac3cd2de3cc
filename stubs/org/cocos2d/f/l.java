/* Stand-in for the cocos2d-android engine: the texture cache, reading images from the app's
 * assets. */
package org.cocos2d.f;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.cocos2d.opengl.CCTexture2D;

public class l {
    static l instance;
    private final HashMap<String, CCTexture2D> textures = new HashMap<>();

    public static l a() {
        if (instance == null)
            instance = new l();
        return instance;
    }

    public CCTexture2D b(String file) {
        CCTexture2D t = textures.get(file);
        if (t == null) {
            try (InputStream in = c.e().b().getAssets().open(file)) {
                t = new CCTexture2D();
                t.initWithImage(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                throw new IllegalStateException("missing asset " + file, e);
            }
            textures.put(file, t);
        }
        return t;
    }
}
