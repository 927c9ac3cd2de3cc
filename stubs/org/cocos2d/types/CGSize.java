/* Stand-in for the cocos2d-android engine: CGSize. */
package org.cocos2d.types;

public class CGSize {
    public float width, height;
}
