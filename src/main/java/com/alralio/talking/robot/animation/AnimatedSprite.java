/*
 * Draws one textured quad as a cocos2d node: the texture object is created at once and filled by a
 * TextureLoader reading the asset, while three float buffers hold four vertex positions, four
 * all-white RGBA colours and four texture coordinates. loadTexture sizes the quad from the
 * texture's content size and fills the buffers, and changeTexture swaps in another asset after
 * releasing the old GL texture. draw binds the texture and emits the four vertices as a triangle
 * strip.
 */
package com.alralio.talking.robot.animation;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.config.ccMacros;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.utils.FastFloatBuffer;

public class AnimatedSprite extends CCNode {
    private CCTexture2D texture;
    private FastFloatBuffer vertexBuffer;
    private FastFloatBuffer colorBuffer;
    private FastFloatBuffer texCoordBuffer;
    /**
     * Region of the texture shown; its size also sets the quad's width and height.
     */
    private CGRect frame;
    private CGPoint origin;
    private String textureFileName;

    private AnimatedSprite(String textureFileName) {
        loadTexture(textureFileName);
    }

    public static AnimatedSprite create(String textureFileName) {
        return new AnimatedSprite(textureFileName);
    }

    private void updateTexCoords(CGRect frame) {
        int atlasWidth = 1;
        int atlasHeight = 1;

        if (texture != null) {
            atlasWidth = texture.pixelsWide();
            atlasHeight = texture.pixelsHigh();
        }

        //u,v直接变换到0-1范围之间
        float left = (2 * frame.origin.x + 1) / (2 * atlasWidth);
        float right = left + (frame.size.width * 2 - 2) / (2 * atlasWidth);
        float top = (2 * frame.origin.y + 1) / (2 * atlasHeight);
        float bottom = top + (frame.size.height * 2 - 2) / (2 * atlasHeight);

        // Order matches the vertex strip, top-left, bottom-left, top-right, bottom-right, as (u,
        // v) pairs.
        texCoordBuffer.put(0, left);
        texCoordBuffer.put(1, top);
        texCoordBuffer.put(2, left);
        texCoordBuffer.put(3, bottom);
        texCoordBuffer.put(4, right);
        texCoordBuffer.put(5, top);
        texCoordBuffer.put(6, right);
        texCoordBuffer.put(7, bottom);

        texCoordBuffer.position(0);
    }

    private void loadTexture(String path) {
        texture = createTexture(path);
        textureFileName = path;

        if (texture != null) {
            final CGSize contentSize = texture.getContentSize();
            // The frame starts as the whole texture; initBuffers must run before updateTexCoords
            // because it creates the buffer that call writes.
            frame = CGRect.make(CGPoint.zero(), contentSize);
            initBuffers();
            updateTexCoords(frame);
        } else {
            ccMacros.CCLOGERROR("AniCCNode", "Unable to load texture from file: " + path);
        }
    }

    private CCTexture2D createTexture(String path) {
        CCTexture2D t = new CCTexture2D();
        t.setLoader(new TextureLoader(this, path));
        return t;
    }

    public void updateVertices() {
        // Corners are offset by origin, which initBuffers sets to zero before its first call here.
        final float x1 = 0 + origin.x;
        final float y1 = 0 + origin.y;
        final float x2 = x1 + frame.size.width;
        final float y2 = y1 + frame.size.height;

        vertexBuffer.position(0);
        vertexBuffer.put(x1);
        vertexBuffer.put(y2);
        vertexBuffer.put(0);
        vertexBuffer.put(x1);
        vertexBuffer.put(y1);
        vertexBuffer.put(0);
        vertexBuffer.put(x2);
        vertexBuffer.put(y2);
        vertexBuffer.put(0);
        vertexBuffer.put(x2);
        vertexBuffer.put(y1);
        vertexBuffer.put(0);

        vertexBuffer.position(0);
    }

    protected void initBuffers() {
        texCoordBuffer = new FastFloatBuffer(8);
        vertexBuffer = new FastFloatBuffer(12);
        colorBuffer = new FastFloatBuffer(16);
        // origin must exist before updateVertices below reads it.
        origin = CGPoint.zero();

        updateVertices();
        anchorPoint_.set(0.5f, 0.5f);

        colorBuffer.put(1f).put(1f).put(1f).put(1f); //4
        colorBuffer.put(1f).put(1f).put(1f).put(1f); //4
        colorBuffer.put(1f).put(1f).put(1f).put(1f); //4
        colorBuffer.put(1f).put(1f).put(1f).put(1f); //4
        colorBuffer.position(0);
    }

    public void changeTexture(String path) {
        // Only a different path, compared ignoring case, replaces the texture; frame and texture
        // coordinates keep their earlier values.
        if (!textureFileName.equalsIgnoreCase(path)) {
            textureFileName = path;
            if (texture != null) {
                texture.releaseTexture(CCDirector.gl);
            }
            texture = createTexture(path);
        }
    }

    @Override
    public void draw(GL10 gl) {
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.name());
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer.bytes);
        gl.glColorPointer(4, GL10.GL_FLOAT, 0, colorBuffer.bytes);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer.bytes);
        // Four vertices in a strip make the quad's two triangles.
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    }
}
