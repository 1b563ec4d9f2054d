// Stand-in for the game framework's frame counter: logs how many frames each second drew.
package com.badlogic.androidgames.framework.gl;

import android.os.SystemClock;
import android.util.Log;

public class FPSCounter {
    long startTime = SystemClock.uptimeMillis();
    int frames;

    public void logFrame() {
        frames++;
        if (SystemClock.uptimeMillis() - startTime >= 1000) {
            Log.d("FPSCounter", "fps: " + frames);
            frames = 0;
            startTime = SystemClock.uptimeMillis();
        }
    }
}
