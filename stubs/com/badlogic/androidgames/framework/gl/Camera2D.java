// Stand-in for the game framework's 2D camera: a fixed view of frustumWidth x frustumHeight world
// units, lower-left corner at the origin, y up.
package com.badlogic.androidgames.framework.gl;

import com.badlogic.androidgames.framework.impl.GLGraphics;
import com.badlogic.androidgames.framework.math.Vector2;

import javax.microedition.khronos.opengles.GL10;

public class Camera2D {
    public final float frustumWidth;
    public final float frustumHeight;
    final GLGraphics glGraphics;

    public Camera2D(GLGraphics glGraphics, float frustumWidth, float frustumHeight) {
        this.glGraphics = glGraphics;
        this.frustumWidth = frustumWidth;
        this.frustumHeight = frustumHeight;
    }

    public void setViewportAndMatrices() {
        GL10 gl = glGraphics.getGL();
        gl.glViewport(0, 0, glGraphics.getWidth(), glGraphics.getHeight());
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        gl.glOrthof(0, frustumWidth, 0, frustumHeight, 1, -1);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
    }

    /** Turns a point in the view's pixels (y down) into world units (y up). */
    public void touchToWorld(Vector2 touch) {
        touch.set(touch.x / glGraphics.getWidth() * frustumWidth,
                (1 - touch.y / glGraphics.getHeight()) * frustumHeight);
    }
}
