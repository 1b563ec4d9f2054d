// Stand-in for the game framework's audio: sounds are assets loaded into an Android SoundPool.
package com.badlogic.androidgames.framework;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

public class Audio {
    private final Activity activity;
    private final SoundPool soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);

    public Audio(Activity activity) {
        this.activity = activity;
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    public Sound newSound(String fileName) {
        try (AssetFileDescriptor descriptor = activity.getAssets().openFd(fileName)) {
            return new Sound(soundPool, soundPool.load(descriptor, 0));
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
        }
    }
}
