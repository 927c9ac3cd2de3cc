/* Stand-in for the cocos2d-android engine: the label. It keeps its text, font and colour. */
package org.cocos2d.f;

import android.graphics.Typeface;

import org.cocos2d.types.ccColor3B;

public class d extends h {
    public CharSequence text;
    public Typeface font;
    public ccColor3B color;

    protected d(String text, String fontFile, float size) {
        this.text = text;
        font = Typeface.createFromAsset(c.e().b().getAssets(), fontFile);
    }

    public static d a(String text, String fontFile, float size) {
        return new d(text, fontFile, size);
    }

    public void setColor(ccColor3B color) {
        this.color = color;
    }
}
