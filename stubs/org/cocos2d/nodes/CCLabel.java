/* Stand-in for the cocos2d-android engine: CCLabel, the label under its real name. */
package org.cocos2d.nodes;

public class CCLabel extends org.cocos2d.f.d {
    private CCLabel(String text, String font, float size) {
        super(text, font, size);
    }

    public static CCLabel makeLabel(String text, String font, float size) {
        return new CCLabel(text, font, size);
    }

    public void setString(CharSequence s) {
        text = s;
    }
}
