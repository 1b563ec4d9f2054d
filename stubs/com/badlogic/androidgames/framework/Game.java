// Stand-in for the game framework the project is written on (no registry serves it):
// only the members the game's code calls.
package com.badlogic.androidgames.framework;

public interface Game {
    Input getInput();

    Audio getAudio();

    void setScreen(Screen screen);

    Screen getCurrentScreen();
}
