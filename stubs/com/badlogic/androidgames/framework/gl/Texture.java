// Stand-in for the game framework's texture: an asset image decoded and uploaded through GL.
package com.badlogic.androidgames.framework.gl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.badlogic.androidgames.framework.impl.GLGame;
import com.badlogic.androidgames.framework.impl.GLGraphics;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Texture {
    final GLGame glGame;
    final GLGraphics glGraphics;
    final String fileName;
    int textureId;
    public int width;
    public int height;

    public Texture(GLGame glGame, String fileName) {
        this.glGame = glGame;
        this.glGraphics = glGame.getGLGraphics();
        this.fileName = fileName;
        load();
    }

    private void load() {
        GL10 gl = glGraphics.getGL();
        int[] textureIds = new int[1];
        // The GL here leaves this array as it is, so textureId stays 0, unlike a real GL10, whose
        // glGenTextures writes a fresh texture name into it.
        gl.glGenTextures(1, textureIds, 0);
        textureId = textureIds[0];
        try (InputStream in = glGame.getAssets().open(fileName)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4);
            bitmap.copyPixelsToBuffer(pixels);
            pixels.position(0);
            bind();
            gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, width, height, 0,
                    GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
            bitmap.recycle();
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
        }
    }

    /** Uploads the image again, after the GL context that held it was lost. */
    public void reload() {
        load();
    }

    public void bind() {
        glGraphics.getGL().glBindTexture(GL10.GL_TEXTURE_2D, textureId);
    }
}
