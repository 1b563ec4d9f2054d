package com.ralrifen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.androidgames.framework.impl.GLGame;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Does the device's part for the tests: starts a game, lets time pass, taps and presses BACK. */
public class Device {
    public final GLGame game;

    public Device(Class<? extends GLGame> activity) {
        game = Robolectric.buildActivity(activity).setup().get();
    }

    public static SharedPreferences prefs() {
        // This must be the preferences file the game reads, or saved state and settings are not
        // seen.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.wpd.game.popstar.cn", Context.MODE_PRIVATE);
    }

    /** Colours 1 and 2 as a checkerboard: no two neighbours alike. */
    public static int[][] checkerboard() {
        int[][] board = new int[10][10];
        for (int i = 0; i < 10; i++)
            for (int j = 0; j < 10; j++)
                board[i][j] = 1 + (i + j) % 2;
        return board;
    }

    /** Leaves a saved game in the preferences, as BACK in play does. */
    public static void saveGame(int[][] board, int stage, int score) {
        SharedPreferences.Editor editor = prefs().edit();
        for (int i = 0; i < 10; i++)
            for (int j = 0; j < 10; j++)
                editor.putInt("STATS_" + i + "_" + j, board[i][j]);
        // commit writes at once, so a game started right after reads the save.
        editor.putBoolean("IS_STARS_SAVE", true).putInt("LAST_STAGE", stage).putInt("LAST_STAGE_SCORE", score).commit();
    }

    public static void run(double seconds) {
        // Advances the main looper by simulated time; fractions of a millisecond are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** A finger down and up at a point in world units, on a screen frustumHeight units high. */
    public void tap(float x, float y, float frustumHeight) {
        touch(MotionEvent.ACTION_DOWN, x, y, frustumHeight);
        touch(MotionEvent.ACTION_UP, x, y, frustumHeight);
        // Both events carry time 0. The 0.05 s of idling lets the game loop handle them.
        run(0.05);
    }

    public void touch(int action, float x, float y, float frustumHeight) {
        // The game's view is the content frame's first child.
        View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        // x spans 0 to 10 units across the width. y is flipped, since world y grows upward and
        // screen y downward: y 0 is the bottom edge.
        float px = x / 10 * view.getWidth(), py = (1 - y / frustumHeight) * view.getHeight();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, px, py, 0));
    }

    public void back() {
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        run(0.05);
    }
}
