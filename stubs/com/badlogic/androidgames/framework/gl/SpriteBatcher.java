// Stand-in for the game framework's sprite batcher: it gathers textured quads, two triangles a
// sprite, and hands them to GL in one draw call.
package com.badlogic.androidgames.framework.gl;

import com.badlogic.androidgames.framework.impl.GLGraphics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class SpriteBatcher {
    static final int FLOATS_PER_SPRITE = 6 * 4;
    final GLGraphics glGraphics;
    final FloatBuffer vertices;
    int numSprites;

    public SpriteBatcher(GLGraphics glGraphics, int maxSprites) {
        this.glGraphics = glGraphics;
        vertices = ByteBuffer.allocateDirect(maxSprites * FLOATS_PER_SPRITE * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    public void beginBatch(Texture texture) {
        texture.bind();
        vertices.clear();
        numSprites = 0;
    }

    /** Draws the region centred on (x, y). */
    public void drawSprite(float x, float y, float width, float height, TextureRegion region) {
        float x1 = x - width / 2, y1 = y - height / 2, x2 = x + width / 2, y2 = y + height / 2;
        vertices.put(new float[] {
                x1, y1, region.u1, region.v2, x2, y1, region.u2, region.v2, x2, y2, region.u2, region.v1,
                x2, y2, region.u2, region.v1, x1, y2, region.u1, region.v1, x1, y1, region.u1, region.v2});
        numSprites++;
    }

    public void endBatch() {
        GL10 gl = glGraphics.getGL();
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        vertices.position(0);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 16, vertices);
        vertices.position(2);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 16, vertices);
        gl.glDrawArrays(GL10.GL_TRIANGLES, 0, numSprites * 6);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
    }
}
