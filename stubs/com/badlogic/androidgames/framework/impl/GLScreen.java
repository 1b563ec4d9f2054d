// Stand-in for the game framework's GL screen: a Screen that draws through its game's GLGraphics.
package com.badlogic.androidgames.framework.impl;

import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Screen;

public abstract class GLScreen extends Screen {
    protected final GLGraphics glGraphics;

    public GLScreen(Game game) {
        super(game);
        glGraphics = ((GLGame) game).getGLGraphics();
    }
}
