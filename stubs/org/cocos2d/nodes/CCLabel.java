/* Stand-in for the cocos2d-android engine: CCLabel. It keeps its text, font and colour. */
package org.cocos2d.nodes;

import android.graphics.Typeface;

import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCNode {
    public CharSequence text;
    public Typeface font;
    public ccColor3B color;

    /**
     * The size argument is ignored in this stub, while cocos2d renders the text at that font size.
     */
    private CCLabel(String text, String fontFile, float size) {
        this.text = text;
        font = Typeface.createFromAsset(CCDirector.sharedDirector().getActivity().getAssets(), fontFile);
    }

    public static CCLabel makeLabel(String text, String fontFile, float size) {
        return new CCLabel(text, fontFile, size);
    }

    public void setColor(ccColor3B color) {
        this.color = color;
    }

    public void setString(CharSequence s) {
        text = s;
    }
}
