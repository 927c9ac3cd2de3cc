/* Stand-in for the cocos2d-android engine: the GL resource loading interfaces. */
package org.cocos2d.opengl;

public class GLResourceHelper {
    public interface Resource {
    }

    public interface GLResourceLoader {
        void load(Resource r);
    }
}
