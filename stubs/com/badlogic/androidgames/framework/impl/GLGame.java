// Stand-in for the game framework's GL activity. The renderer is a stand-in too: GL is a GL10
// that accepts every call and draws nothing, and since no GLSurfaceView calls a renderer here,
// the activity drives its own Renderer callbacks on the main looper: onSurfaceCreated on each
// resume, then onDrawFrame about every 16 ms until the next pause.
package com.badlogic.androidgames.framework.impl;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.badlogic.androidgames.framework.Audio;
import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Input;
import com.badlogic.androidgames.framework.Screen;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class GLGame extends Activity implements Game, GLSurfaceView.Renderer {
    /** Answers every call with the default value of its return type. */
    static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class}, (proxy, method, args) -> {
                Class<?> type = method.getReturnType();
                return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
            });
    static final long FRAME_MILLIS = 16;

    GLGraphics glGraphics;
    Input input;
    Audio audio;
    Screen screen;
    long lastFrameTime;
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable frame = new Runnable() {
        public void run() {
            onDrawFrame(GL);
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    public abstract Screen getStartScreen();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        setContentView(view);
        view.requestFocus();
        glGraphics = new GLGraphics(view);
        input = new Input(view);
        audio = new Audio(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.post(new Runnable() {
            public void run() {
                onSurfaceCreated(GL, null);
                handler.postDelayed(frame, FRAME_MILLIS);
            }
        });
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        glGraphics.gl = gl;
        if (screen == null)
            screen = getStartScreen();
        screen.resume();
        lastFrameTime = SystemClock.uptimeMillis();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        long now = SystemClock.uptimeMillis();
        float deltaTime = (now - lastFrameTime) / 1000f;
        lastFrameTime = now;
        screen.update(deltaTime);
        screen.present(deltaTime);
    }

    @Override
    public void onPause() {
        handler.removeCallbacksAndMessages(null);
        if (screen != null) {
            screen.pause();
            if (isFinishing())
                screen.dispose();
        }
        super.onPause();
    }

    public GLGraphics getGLGraphics() {
        return glGraphics;
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    @Override
    public void setScreen(Screen screen) {
        if (screen == null)
            throw new IllegalArgumentException("Screen must not be null");
        this.screen.pause();
        this.screen.dispose();
        // The new screen is resumed but not updated before it takes over, unlike the framework's
        // GLGame, whose setScreen also calls update(0) on it at this point.
        screen.resume();
        this.screen = screen;
    }

    @Override
    public Screen getCurrentScreen() {
        return screen;
    }
}
