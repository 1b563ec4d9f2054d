/*
 * Runs the title menu on a 10 by 17 world-unit camera: update advances a timed particle show,
 * turns taps into actions and handles the back key, and present draws the frame in one sprite
 * batch. Taps on New or Continue switch to a myGameView. Continue responds only while
 * Settings.isStarsSave is set, and present draws continueRegion or continueRegion2 to match. The
 * sound box toggles Settings.soundEnabled, which present reads to pick the icon. Particles live in
 * a fixed 100-slot array that fire passes to GameScreen.fire and that update empties.
 */
package com.ralrifen;

import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Input.KeyEvent;
import com.badlogic.androidgames.framework.Input.TouchEvent;
import com.badlogic.androidgames.framework.gl.Camera2D;
import com.badlogic.androidgames.framework.gl.FPSCounter;
import com.badlogic.androidgames.framework.gl.SpriteBatcher;
import com.badlogic.androidgames.framework.impl.GLScreen;
import com.badlogic.androidgames.framework.math.OverlapTester;
import com.badlogic.androidgames.framework.math.Rectangle;
import com.badlogic.androidgames.framework.math.Vector2;
import com.game.myengine.Assets;
import com.game.myengine.GameScreen;
import com.game.myengine.Particle;
import com.game.myengine.Settings;
import com.jinbi.myofferwall;
import com.gamehub.wxcs;

import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class MenuScreen extends GLScreen {
    /**
     * World size in units; touch points and every sprite position below are in these units, not
     * pixels.
     */
    static final float FRUSTUM_WIDTH = 10;
    static float FRUSTUM_HEIGHT = 17;
    SpriteBatcher batcher = null;
    Camera2D guiCam;
    Rectangle soundRectangle;
    Vector2 touchPoint;
    FPSCounter fpsCounter = new FPSCounter();
    Random random = new Random();
    /**
     * Fixed pool of slots; update and present both skip a null slot.
     */
    Particle[] particles = new Particle[100];
    /**
     * Seconds on the particle timer; after each burst update folds it back to 5 rather than to 0.
     */
    float stateTime;
    int highScoreDisplay = 0;
    /**
     * Left edge for the high-score digits, derived in update from the digit count.
     */
    float highScoreLeft = 1;
    int highScoreLength = 0;
    String highScoreString = "0";
    /**
     * Button hit boxes given as (x, y, width, height). For example, New spans x 2 to 8 and y 7.15
     * to 8.65, which covers its sprite drawn centered at (5, 7.9).
     */
    Rectangle newRectangle = new Rectangle(2, 7.15f, 6, 1.5f);
    Rectangle continueRectangle = new Rectangle(2, 4.55f, 6, 1.5f);
    Rectangle moreRectangle = new Rectangle(2, 2.5f, 6, 1.5f);
    Rectangle rankingRectangle = new Rectangle(2, 2.95f, 6, 1.5f);

    public MenuScreen(Game game) {
        super(game);
        // The batch holds up to 200 sprites, enough for all 100 particle slots plus the
        // background, icon, title and three buttons.
        batcher = new SpriteBatcher(glGraphics, 200);
        guiCam = new Camera2D(glGraphics, FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
        // Covers x 7.8 to 9.8 and y 15.5 to 17.5, around the sound icon drawn at (8.5, 16).
        soundRectangle = new Rectangle(7.8f, 15.5f, 2, 2);
        touchPoint = new Vector2();

    }

    @Override
    public void update(float deltaTime) {
        stateTime += deltaTime;

        // Burst schedule: the first burst comes when the timer passes 3 s (second check), which
        // jumps it to 5. After that the first check fires each time it climbs from 5 back to 12,
        // so bursts come 7 s apart. Both branches set the timer to 5, so one call fires at most
        // one burst.
        if (stateTime >= 12) {
            fire();
            stateTime = 5;
        }
        if (stateTime >= 3) {
            if (stateTime < 5) {
                fire();
                stateTime = 5;
            }
        }

        highScoreDisplay = Settings.highScore;
        highScoreString = String.valueOf(highScoreDisplay);
        highScoreLength = highScoreString.length();
        // Shifts the left edge 0.2 units left per digit; 1234 has four digits, giving 6.2 - 0.8 =
        // 5.4.
        highScoreLeft = 6.2f - highScoreLength * 0.2f;
        int len = particles.length;
        for (int i = 0; i < len; i++) {
            if (particles[i] != null) {
                particles[i].update(deltaTime);
                // A particle that falls below y = -1, just under the bottom edge, is dropped, and
                // its slot becomes null again.
                if (particles[i].position.y < -1) {
                    particles[i] = null;
                }
            }
        }

        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            // Acts on TOUCH_UP only, so a finger lifted from a button is one tap however it moved.
            // The point is converted to world units before the hit tests.
            if (event.type == TouchEvent.TOUCH_UP) {
                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);

                // The hit tests run one after another with no else, but the New, Continue, More
                // and sound boxes do not overlap, so a single tap triggers at most one of them.
                if (OverlapTester.pointInRectangle(newRectangle, touchPoint)) {
                    Settings.clearGameData();
                    if (Settings.soundEnabled)
                        Assets.click.play(1);
                    // New and Continue both start a fresh myGameView; New differs only in clearing
                    // the saved game data first.
                    game.setScreen(new myGameView(game));
                }

                if (Settings.isStarsSave
                        && OverlapTester.pointInRectangle(continueRectangle, touchPoint)) {
                    if (Settings.soundEnabled)
                        Assets.click.play(1);
                    game.setScreen(new myGameView(game));
                }

                if (OverlapTester.pointInRectangle(moreRectangle, touchPoint)) {
                    if (wxcs.s_MainActivity != null)
                        myofferwall.instance().showwall(wxcs.s_MainActivity);
                }

                if (OverlapTester.pointInRectangle(soundRectangle, touchPoint)) {
                    Settings.soundEnabled = !Settings.soundEnabled;
                }

            }
        }

        List<KeyEvent> keyEvents = game.getInput().getKeyEvents();
        len = keyEvents.size();
        for (int i = 0; i < len; i++) {
            KeyEvent event = keyEvents.get(i);
            if (event.type == KeyEvent.KEY_DOWN) {
                if (event.keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                    // Settings are saved before either exit path runs.
                    Settings.save();

                    // The quit call is posted to mHandler and runs on that handler's thread
                    // instead of inside update. If the activity or the handler is missing,
                    // System.exit(1) ends the process at once.
                    if (myPopStar.mContext != null && myPopStar.mHandler != null) {
                        myPopStar.mHandler.post(new Runnable() {
                            public void run() {
                                wxcs.quit(myPopStar.mContext);
                            }
                        });
                    } else {
                        System.exit(1);
                    }
                }

            }
        }

    }

    /**
     * Both burst branches in update share this one call with this screen's particle array and
     * Random.
     */
    private void fire() {
        GameScreen.fire(particles, random);
    }

    @Override
    public void present(float deltaTime) {
        GL10 gl = glGraphics.getGL();
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        // Sets the viewport and projection to the 10 by 17 camera, so the sprite coordinates below
        // are in world units.
        guiCam.setViewportAndMatrices();

        gl.glEnable(GL10.GL_TEXTURE_2D);

        gl.glEnable(GL10.GL_BLEND);
        // Alpha blending lets the transparent parts of each sprite show what was drawn before it.
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        batcher.beginBatch(Assets.items);
        // Draw order sets the layering. The full-screen background goes first so every later
        // sprite lands on top, and the particles sit under the title and buttons.
        batcher.drawSprite(5, 9, 10, 18, Assets.mBgRegion);

        batcher.drawSprite(8.5f, 16, 1.6f, 1.6f,
                Settings.soundEnabled ? Assets.soundonRegion
                        : Assets.soundoffRegion);

        Particle particle;
        int len = particles.length;
        for (int i = 0; i < len; i++) {
            if (particles[i] != null) {
                particle = particles[i];
                // Each particle's color is used directly as an index into smallStarRegion, so it
                // must be within that array's range.
                batcher.drawSprite(particle.position.x, particle.position.y,
                        0.2f, 0.2f, Assets.smallStarRegion[particle.color]);
            }
        }
        batcher.drawSprite(4.8f, 13, 9, 2.5f, Assets.titleRegion);

        batcher.drawSprite(5, 7.9f, 5, 1.2f, Assets.newRegion);

        if (Settings.isStarsSave) {
            batcher.drawSprite(5, 5.3f, 5, 1.2f, Assets.continueRegion);
        } else {
            batcher.drawSprite(5, 5.3f, 5, 1.2f, Assets.continueRegion2);
        }

        batcher.drawSprite(5, 3, 6, 1.5f, Assets.moreRegion);
        batcher.endBatch();

        gl.glDisable(GL10.GL_BLEND);

        fpsCounter.logFrame();

    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean isAdDisplay() {

        return false;
    }

}
