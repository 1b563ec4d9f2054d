// Stand-in for the game framework's sound: one sample loaded in a SoundPool.
package com.badlogic.androidgames.framework;

import android.media.SoundPool;

public class Sound {
    private final SoundPool soundPool;
    private final int soundId;

    Sound(SoundPool soundPool, int soundId) {
        this.soundPool = soundPool;
        this.soundId = soundId;
    }

    public void play(float volume) {
        soundPool.play(soundId, volume, volume, 0, 0, 1);
    }
}
