/*
 * Draws the play screen from game state kept in GameScreen, and supplies the game-over and
 * next-stage steps that change that state. present builds each frame in one sprite batch:
 * background and HUD, the selected group's size and points, the bonus and stage-clear banners,
 * then either the 10 by 10 board with its particles or, in STATE_READY, the stage and target
 * intro. nextStage picks the target for the new stage and builds the strings present prints, along
 * with a new World. Numbers are drawn one digit sprite at a time from Assets.numRegion.
 */
package com.ralrifen;

import android.util.Log;

import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.math.Rectangle;
import com.game.myengine.Assets;
import com.game.myengine.GameScreen;
import com.game.myengine.Particle;
import com.game.myengine.Settings;
import com.game.myengine.StageX;
import com.game.myengine.Star;
import com.game.myengine.TargetX;
import com.game.myengine.World;

import javax.microedition.khronos.opengles.GL10;

public class myGameView extends GameScreen {
    /**
     * Last state and isGameOver values seen by present, so each change is logged once rather than
     * every frame.
     */
    int mLaststate = 0;
    boolean lastisGameOver = false;

    public myGameView(Game game) {
        super(game);
        soundRectangle = new Rectangle(11.2f, 18.6f, 2, 2);
    }

    @Override
    public void present(float deltaTime) {
        GL10 gl = glGraphics.getGL();
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        guiCam.setViewportAndMatrices();

        gl.glEnable(GL10.GL_TEXTURE_2D);

        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        batcher.beginBatch(Assets.items);
        batcher.drawSprite(5, 9, 10, 18, Assets.mBgRegion);

        batcher.drawSprite(1.2f, 16, 2.2f, 1, Assets.stageRegion);
        batcher.drawSprite(2.4f, 16.1f, 4.6f, 1.6f, Assets.mbscorebg);

        batcher.drawSprite(1.2f, 14.2f, 2, 2, Assets.levelbg);
        // stage number and target score
        stageLength = stageString.length();
        // This HUD row uses fixed left edges, so the centered stageLeft and targetLeft values
        // computed in nextStage are overwritten here every frame.
        stageLeft = 1.1f;

        for (int i = 0; i < stageString.length(); i++) {
            // The strings come from String.valueOf, so for a non-negative value each character is
            // a digit 0 to 9 and parses straight to its index in numRegion. Digits sit 0.4 units
            // apart while each sprite is 0.6 wide, so neighbors overlap slightly.
            int num = Integer.parseInt(stageString.charAt(i) + "");
            batcher.drawSprite(stageLeft + i * 0.4f, 14.3f, 0.6f, 1,
                    Assets.numRegion.get(num));
        }
        targetLeft = 2;

        for (int i = 0; i < targetString.length(); i++) {
            int num = Integer.parseInt(targetString.charAt(i) + "");
            batcher.drawSprite(targetLeft + i * 0.4f, 16, 0.54f, 0.9f,
                    Assets.numRegion.get(num));
        }

        // current score
        batcher.drawSprite(7.6f, 16.1f, 4.6f, 1.6f, Assets.scorebg);

        // The score string is rebuilt from scoreDisplay every frame, so the printed score follows
        // it with no caching.
        scoreString = String.valueOf(scoreDisplay);
        scoreLeft = 7.2f;
        for (int i = 0; i < scoreString.length(); i++) {
            int num = Integer.parseInt(scoreString.charAt(i) + "");
            batcher.drawSprite(scoreLeft + i * 0.4f, 16, 0.54f, 0.9f,
                    Assets.numRegion.get(num));
        }

        // size of the selected group and the points it gives
        if (world.same >= 2) {

            blockString = String.valueOf(world.same);
            blockLength = blockString.length();

            batcher.drawSprite(blockLeft + 0.4f * blockLength + 1.5f, 12.5f, 3,
                    1, Assets.blockRegion);

            blockLeft = 1.3f;
            for (int i = 0; i < blockString.length(); i++) {
                int num = Integer.parseInt(blockString.charAt(i) + "");
                batcher.drawSprite(blockLeft + i * 0.4f, 12.5f, 0.6f, 1,
                        Assets.numRegion.get(num));
            }

            // Points are the group size squared times 5: a group of 4 gives 80, drawn from x 5.
            // The point label goes after the digits, at 5 + (2 + 1) * 0.4 = 6.2.
            pointString = String.valueOf(world.same * world.same * 5);
            pointLength = pointString.length();
            pointLeft = 5;
            batcher.drawSprite(pointLeft + (pointLength + 1) * 0.4f, 12.5f, 1,
                    1, Assets.pointRegion);

            for (int i = 0; i < pointString.length(); i++) {
                int num = Integer.parseInt(pointString.charAt(i) + "");
                batcher.drawSprite(pointLeft + i * 0.4f, 12.5f, 0.6f, 1,
                        Assets.numRegion.get(num));
            }
        }

        if (cool != null) {
            // The banner is centered 2.5 units above the cool object's position and drawn at half
            // its width and 0.7 of its height; cool.type picks the image in coolRegion.
            batcher.drawSprite(cool.position.x, cool.position.y + 2.5f,
                    0.5f * cool.width, 0.7f * cool.height, Assets.coolRegion[cool.type]);

        }

        // Needs both the flag and the object; a set flag with a null stageClear draws nothing.
        if (isStageClear && stageClear != null) {
            batcher.drawSprite(stageClear.position.x, stageClear.position.y
                    + 2.5f, stageClear.width, stageClear.height, Assets.stageClearRegion);
        }

        if (isSameClear) {
            batcher.drawSprite(4.2f, 5.5f, 3.6f, 1f, Assets.bonusRegion);

            // The bonus digits start at x 6.5, to the right of the bonus label centered at 4.2.
            bonusString = String.valueOf(bonus);
            bonusLength = bonusString.length();
            for (int j = 0; j < bonusString.length(); j++) {
                int num = Integer.parseInt(bonusString.charAt(j) + "");
                batcher.drawSprite(6.5f + j * 0.4f, 5.5f, 0.6f, 1,
                        Assets.numRegion.get(num));
            }
        }

        for (int i = 0; i < 100; i++) {
            // A small star with color 0 is skipped, and other colors map to smallStarRegion[color
            // - 1]. Particles below instead index the same array with their color directly.
            if (smallStars[i] != null && smallStars[i].color > 0) {
                batcher.drawSprite(smallStars[i].position.x,
                        smallStars[i].position.y, 0.5f, 0.5f,
                        Assets.smallStarRegion[smallStars[i].color - 1]);
            }
        }

        // Play shows the board and its particles. STATE_READY, set by nextStage, shows the stage
        // and target intro instead.
        if (state != STATE_READY) {

            Particle particle;
            for (int i = 0; i < 100; i++) {
                if (particles[i] != null) {
                    particle = particles[i];
                    batcher.drawSprite(particle.position.x, particle.position.y,
                            0.2f, 0.2f, Assets.smallStarRegion[particle.color]);
                }
            }

            Star star;
            for (int i = 0; i < 10; i++) {
                for (int j = 0; j < 10; j++) {
                    // The board is read as 10 by 10 and an empty cell is null. star.color is
                    // 1-based, and star.region picks the entry within that color's row of
                    // starRegion.
                    star = world.stars[i][j];
                    if (star != null) {
                        batcher.drawSprite(star.position.x, star.position.y, 1,
                                1, Assets.starRegion[star.color - 1][star.region]);

                    }
                }
            }
        }

        if (state == STATE_READY) {

            // blocksRemainingLength is the number of characters read from blocksRemainingString,
            // so it must not exceed that string's length.
            if (blocksRemainingLength > 0) {

                for (int i = 0; i < blocksRemainingLength; i++) {
                    int num = Integer.parseInt(blocksRemainingString.charAt(i) + "");

                    batcher.drawSprite(1.1f + 0.4f * i + 1, 5.5f, 0.6f, 1,
                            Assets.numRegion.get(num));
                }
                batcher.drawSprite(6.2f, 5.5f, 7, 1, Assets.blocksRemainingRegion);
            }

            // The intro follows stageX and targetX. The stage label and both number rows are
            // offset from stageX.position.x, so stage digits start at x + 0.4 and target digits at
            // x + 2.1. The target row takes its y from targetX, so moving those objects moves the
            // whole intro.
            batcher.drawSprite(stageX.position.x - 1, targetX.position.y, 5.8f,
                    1, Assets.targetXRegion);

            batcher.drawSprite(stageX.position.x - 1, stageX.position.y, 2.4f,
                    1, Assets.stageRegion);

            for (int i = 0; i < stageString.length(); i++) {
                int num = Integer.parseInt(stageString.charAt(i) + "");
                batcher.drawSprite(1.4f + stageX.position.x + 0.4f * i - 1,
                        stageX.position.y, 0.6f, 1, Assets.numRegion.get(num));
            }

            for (int i = 0; i < targetString.length(); i++) {
                int num = Integer.parseInt(targetString.charAt(i) + "");
                batcher.drawSprite(3.1f + stageX.position.x + 0.4f * i - 1,
                        targetX.position.y, 0.6f, 1, Assets.numRegion.get(num));
            }

        }

        // Added late in the batch, so the game-over banner covers the board and HUD beneath it.
        if (isGameOver)
            batcher.drawSprite(5, 8.4f, 6.8f, 1.4f, Assets.gameOverRegion);

        if (mLaststate != state) {
            Log.v("", "state=" + state);
            mLaststate = state;
        }

        if (lastisGameOver != isGameOver) {
            Log.v("", "state isGameOver=" + isGameOver);

            lastisGameOver = isGameOver;
        }

        batcher.endBatch();

        gl.glDisable(GL10.GL_BLEND);

        fpsCounter.logFrame();

    }

    @Override
    public void gameOver() {
        // Saved game data is cleared before isGameOver is raised, and stateTime restarts at 0.
        Settings.clearGameData();
        isGameOver = true;
        stateTime = 0;

        if (Settings.soundEnabled) {
            Assets.gameover.play(1);
        }

    }

    @Override
    public void nextStage() {

        // stage is incremented first, so the table is keyed by the new value. Stages 0 to 7 use
        // fixed targets, and from 8 on the target grows by 4000 per stage; stage 10 gives 20000 +
        // 2 * 4000 = 28000.
        stage++;
        if (stage == 0) {
            target = 1000;
        } else if (stage == 1) {
            target = 3000;
        } else if (stage == 2) {
            target = 6000;
        } else if (stage == 3) {
            target = 8000;
        } else if (stage == 4) {
            target = 10000;
        } else if (stage == 5) {
            target = 13000;
        } else if (stage == 6) {
            target = 15000;
        } else if (stage == 7) {
            target = 17000;
        } else {
            target = 20000 + (stage - 8) * 4000;
        }

        // The shown number is stage + 1, so stage 0 displays as 1. Each left edge moves 0.2 units
        // left per character: stage 10 shows "11", giving 3.15 - 0.4 = 2.75, and a target of 28000
        // gives 8.35 - 1.0 = 7.35.
        stageString = String.valueOf(stage + 1);
        stageLength = stageString.length();
        stageLeft = 3.15f - stageLength * 0.2f;
        targetString = String.valueOf(target);
        targetLength = targetString.length();
        targetLeft = 8.35f - targetLength * 0.2f;

        // Per-stage flags are cleared so the banners and bonus of the previous stage do not carry
        // into the new one.
        isStageClear = false;
        isSameClear = false;
        isBonusAdded = false;
        stageX = new StageX();
        targetX = new TargetX();
        // Each stage gets a fresh world and intro markers. STATE_READY and stateTime 0 restart the
        // intro sequence.
        world = new World();
        state = STATE_READY;
        stateTime = 0;

    }
}
