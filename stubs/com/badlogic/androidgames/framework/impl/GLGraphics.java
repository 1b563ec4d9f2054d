// Stand-in for the game framework's GL holder: the current GL and the size of the game's view.
package com.badlogic.androidgames.framework.impl;

import android.view.View;

import javax.microedition.khronos.opengles.GL10;

public class GLGraphics {
    final View view;
    GL10 gl;

    GLGraphics(View view) {
        this.view = view;
    }

    public GL10 getGL() {
        return gl;
    }

    public int getWidth() {
        return view.getWidth();
    }

    public int getHeight() {
        return view.getHeight();
    }
}
