/*
 * Runs one board of a tap-to-pop puzzle on a 10 by 10 grid of coloured stars held in World. update
 * reads input and advances the game each frame, and present draws the result through one sprite
 * batch. A stage opens with a three-second ready phase. In play, tapping a star selects its
 * same-coloured group through checkSame, and tapping a selected star removes the group and scores
 * its size squared times five. Once no two neighbouring stars share a colour, the leftover stars
 * are swept away, a bonus is added, and the score is compared with the target to call nextStage or
 * gameOver; stateTime times every phase.
 */
package com.game.myengine;

import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Input;
import com.badlogic.androidgames.framework.gl.Camera2D;
import com.badlogic.androidgames.framework.gl.FPSCounter;
import com.badlogic.androidgames.framework.gl.SpriteBatcher;
import com.badlogic.androidgames.framework.impl.GLScreen;
import com.badlogic.androidgames.framework.math.OverlapTester;
import com.badlogic.androidgames.framework.math.Rectangle;
import com.badlogic.androidgames.framework.math.Vector2;
import com.ralrifen.MenuScreen;

import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * Field initializers run after super(game) returns, so glGraphics is already set when adHeightX,
 * guiCam and batcher are built below.
 */
public class GameScreen extends GLScreen {

    /**
     * The board is drawn one world unit per cell, so its 10 columns fill the camera width exactly.
     */
    public static final float FRUSTUM_WIDTH = 10;
    public static float FRUSTUM_HEIGHT = 16.8f;
    public static final int STATE_READY = 0;
    public static final int STATE_PLAYING = 1;
    /**
     * Each display copy starts equal to its real value, and update then rolls it toward that value
     * a step per frame.
     */
    public int highScore = Settings.highScore;
    public int highScoreDisplay = highScore;
    public int score = Settings.lastStageScore;
    public int scoreDisplay = score;
    /**
     * Zero-based, so stage 0 is shown as 1.
     */
    public int stage = Settings.lastStage;
    public String stageString = String.valueOf(stage + 1);// shown after the stage label, numbered from 1
    public int stageLength = stageString.length();// digit count, used to center the number
    /**
     * Moves the left edge back 0.2 per digit so a run drawn at 0.4 spacing stays centred at 2.95,
     * under the stage box drawn at that x.
     */
    public float stageLeft = 3.15f - stageLength * 0.2f;
    public int target;
    public String targetString;
    public int targetLength;
    public float targetLeft;
    public int state;
    /**
     * Shared timer: the ready phase, the 0.3 s sweep tick, the 3 s wait before nextStage and the 5
     * s game-over wait all count on it and reset it.
     */
    public float stateTime;
    /**
     * World units per screen pixel in height, taken from the frustum height over the surface
     * height.
     */
    public float adHeightX = FRUSTUM_HEIGHT / glGraphics.getHeight();
    public Camera2D guiCam = new Camera2D(glGraphics, FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
    public Vector2 touchPoint = new Vector2();
    /**
     * The batch takes at most 350 sprites between beginBatch and endBatch.
     */
    public SpriteBatcher batcher = new SpriteBatcher(glGraphics, 350);
    public StageX stageX;
    public TargetX targetX;
    public boolean isGameOver;
    /**
     * Set by checkStageClear once score reaches target; it stays true through the sweep so a clear
     * cannot turn into a game over.
     */
    public boolean isStageClear;
    /**
     * True once no move is left; from then on the leftover stars are swept and the bonus panel is
     * shown.
     */
    public boolean isSameClear;
    /**
     * Guards the one-time bonus addition after the sweep ends.
     */
    public boolean isBonusAdded;
    public String scoreString;
    public int scoreLength;
    public float scoreLeft;
    public Cool cool;
    public StageClear stageClear;
    /**
     * Fixed pools of 100 slots where null means free; explode, explode2 and fire write into slots
     * directly rather than growing a list.
     */
    public SmallStar[] smallStars = new SmallStar[100];
    public Particle[] particles = new Particle[100];
    public Random random = new Random();
    /**
     * Stars removed so far by the end-of-board sweep; compared with blocksRemaining to tell when
     * it is done.
     */
    public int destroyedBlock;
    public int bonus;
    public String bonusString;
    public int bonusLength;
    public int blocksRemaining;
    public String blocksRemainingString;
    public int blocksRemainingLength;
    public String pointString;
    public int pointLength;
    public float pointLeft;
    public float blockLeft;
    public String blockString;
    public int blockLength;
    public String highScoreString;
    public int highScoreLength;
    public float highScoreLeft;
    public FPSCounter fpsCounter;
    /**
     * Touch area in world units for the sound toggle drawn at (9.5, 14.5).
     */
    public Rectangle soundRectangle = new Rectangle(8f, 13.5f, 2f, 2f);
    public World world;

    public GameScreen(Game game) {
        super(game);
        // Stages 0 to 7 use a fixed table; from stage 8 the target grows by 4000 each, so stage 9
        // needs 20000 + 1 × 4000 = 24000.
        if (stage == 0)
            target = 1000;
        else if (stage == 1)
            target = 3000;
        else if (stage == 2)
            target = 6000;
        else if (stage == 3)
            target = 8000;
        else if (stage == 4)
            target = 10000;
        else if (stage == 5)
            target = 13000;
        else if (stage == 6)
            target = 15000;
        else if (stage == 7)
            target = 17000;
        else
            target = 20000 + (stage - 8) * 4000;

        targetString = String.valueOf(target);
        targetLength = targetString.length();
        // Same centring as stageLeft around 8.15: "1000" gives 7.55, with digits at 7.55, 7.95,
        // 8.35 and 8.75.
        targetLeft = 8.35f - targetLength * 0.2f;
        isStageClear = false;
        isSameClear = false;
        isBonusAdded = false;
        world = new World();
        state = STATE_READY;
        stateTime = 0;
        stageX = new StageX();
        targetX = new TargetX();
        isGameOver = false;
        fpsCounter = new FPSCounter();
    }

    @Override
    public boolean isAdDisplay() {
        return false;
    }

    @Override
    public void update(float deltaTime) {
        // Key events are checked whatever the state, so back also works during the ready phase.
        List<Input.KeyEvent> keyEvents = game.getInput().getKeyEvents();
        for (int i = 0; i < keyEvents.size(); i++) {
            Input.KeyEvent keyEvent = keyEvents.get(i);
            if (keyEvent.type == Input.KeyEvent.KEY_DOWN) {
                // The board is saved only while a move is still possible. Empty cells are stored
                // as 0, and stars are stored by their color.
                if (keyEvent.keyCode == android.view.KeyEvent.KEYCODE_BACK && !isAllSameBlocksClear()) {
                    // Copies the grid into Settings.stars, with colours kept as drawn (1-based,
                    // see present) so that 0 can stand for an empty cell.
                    for (int j = 0; j < 10; j++) {
                        for (int k = 0; k < 10; k++) {
                            if (world.stars[j][k] != null)
                                Settings.stars[j][k] = world.stars[j][k].color;//something that stored in setting stars must be the color of stars
                            else
                                Settings.stars[j][k] = 0;
                        }
                    }
                    // The stage score is saved too, so a resumed game starts from this score and
                    // stage through the field initializers.
                    Settings.lastStage = stage;
                    Settings.lastStageScore = score;
                    Settings.saveGameData();
                    game.setScreen(new MenuScreen(game));
                 }
            }
        }

        // Play starts on the first frame after stateTime has reached 3 seconds, and stateTime is
        // reset for the play phase.
        if (state == STATE_READY) {// animate the stage and target banners before play starts
            if (stateTime < 3) {
                stateTime += deltaTime;
                if (stageX != null) stageX.update(deltaTime);
                if (targetX != null) targetX.update(deltaTime);
            } else {
                state = STATE_PLAYING;
                stateTime = 0;
            }
        } else if (state == STATE_PLAYING) {
            List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
            game.getInput().getKeyEvents();
            int len = touchEvents.size();
            for (int j = 0; j < len; j++) {
                Input.TouchEvent event = touchEvents.get(j);
                // Only TOUCH_DOWN counts; drags and releases are ignored.
                if (event.type == Input.TouchEvent.TOUCH_DOWN) {
                    touchPoint.set(event.x, event.y);
                    guiCam.touchToWorld(touchPoint);

                    // A tap on the toggle still falls through to the star check below.
                    if (OverlapTester.pointInRectangle(soundRectangle, touchPoint)) {
                        Settings.soundEnabled = !Settings.soundEnabled;
                    }

                    for (int j1 = 0; j1 < 10; j1++) {
                        for (int k = 0; k < 10; k++) {
                            if (world.stars[j1][k] != null && OverlapTester.pointInRectangle(world.stars[j1][k].bounds, touchPoint)) {
                                // Tapping an unselected star clears any earlier selection and
                                // selects its group.
                                if (world.stars[j1][k].state == Star.STATE_NORMAL) {
                                    // Clearing old selections first keeps only one group selected
                                    // at a time, so world.same always matches the visible
                                    // selection.
                                    for (int i = 0; i < 10; i++) {
                                        for (int l = 0; l < 10; l++) {
                                            if (world.stars[i][l] != null && world.stars[i][l].state == Star.STATE_SELECTED) {
                                                world.stars[i][l].unselect();
                                            }
                                        }
                                    }
                                    // Counts the tapped star itself; checkSame adds one for each
                                    // further star in the group.
                                    world.same = 1;
                                    world.stars[j1][k].select();
                                    checkSame(j1, k);// selects all connected stars of the same color and counts them in world.same
                                    if (world.same == 1) {//when it is only one, then there is nobody,so unselect it
                                        for (int i = 0; i < 10; i++) {
                                            for (int l = 0; l < 10; l++) {
                                                if (world.stars[i][l] != null && world.stars[i][l].state == Star.STATE_SELECTED) {
                                                    world.stars[i][l].unselect();
                                                }
                                            }
                                        }
                                        world.same = 0;
                                    } else if (Settings.soundEnabled) Assets.select.play(1);

                                } else if (world.stars[j1][k].state == Star.STATE_SELECTED) {// selected: pop the group
                                    // Points grow with the square of the group size: 10 stars give
                                    // 10 × 10 × 5 = 500.
                                    score += world.same * world.same * 5;
                                    // Banner tiers: 12 or more stars give Cool(3) and fireworks,
                                    // 10 or 11 give Cool(2) and fireworks, 8 or 9 give Cool(1),
                                    // and smaller groups only sounds.
                                    if (world.same > 11) {
                                        cool = new Cool(3);
                                        fire();
                                        if (Settings.soundEnabled) {
                                            Assets.select.play(1);
                                            Assets.broken.play(0.5f);
                                            Assets.fire.play(0.5f);
                                        }
                                    } else if (world.same > 9) {
                                        cool = new Cool(2);
                                        fire();
                                        if (Settings.soundEnabled) {
                                            Assets.select.play(1);
                                            Assets.broken.play(0.5f);
                                            Assets.fire.play(0.5f);
                                        }
                                    } else if (world.same > 7) {
                                        cool = new Cool(1);
                                        if (Settings.soundEnabled) {
                                            Assets.select.play(1);
                                            Assets.broken.play(0.5f);
                                        }
                                    } else if (world.same > 5) {
                                        if (Settings.soundEnabled) {
                                            Assets.select.play(1);
                                            Assets.broken.play(0.5f);
                                        }
                                    } else {
                                        if (Settings.soundEnabled) {
                                            Assets.select.play(1);
                                            Assets.broken.play(0.5f);
                                        }
                                    }
                                    if (score > highScore) {
                                        highScore = score;
                                        // Settings.highScore is updated at once, while the shown
                                        // value catches up through highScoreDisplay.
                                        Settings.highScore = highScore;
                                    }
                                    // world.same is passed as the number of 10-slot bursts, so a
                                    // group of 3 launches 30 small stars.
                                    explode(touchPoint.x, touchPoint.y, world.stars[j1][k].color, world.same);
                                    // Every cell is passed to world.destroyStar, walking from the
                                    // last row and column back to the first.
                                    for (int i = 9; i >= 0; i--) {
                                        for (int l = 9; l >= 0; l--) {
                                            world.destroyStar(i, l);
                                        }
                                    }
                                    // Resetting the count hides the group size and points readout
                                    // in present.
                                    world.same = 0;
                                }
                            }
                        }
                    }
                }
            }

            // Small stars and particles are freed once they fall below y = -1, below the visible
            // area.
            for (int l = 0; l < 100; l++) {
                if (smallStars[l] != null) {
                    smallStars[l].update(deltaTime);
                    if (smallStars[l].position.y < -1)
                        smallStars[l] = null;
                }
            }

            for (int l = 0; l < 100; l++) {
                if (particles[l] != null) {
                    particles[l].update(deltaTime);
                    if (particles[l].position.y < -1) {
                        particles[l] = null;
                    }
                }
            }
            world.update(deltaTime);
            // A Cool banner lives for 3 seconds of its own stateTime.
            if (cool != null) {
                cool.update(deltaTime);
                if (cool.stateTime >= 3) cool = null;
            }
            // Checked each frame until the board has no move left; calculateRemainingBlocks then
            // fixes the sweep's total and resets its counters once.
            if (!isSameClear) {
                if (isAllSameBlocksClear()) {
                    isSameClear = true;
                    calculateRemainingBlocks();
                }
            }

            // Sweep runs one step every 0.3 seconds until every leftover star is gone.
            if (isSameClear && destroyedBlock < blocksRemaining) {
                stateTime += deltaTime;
                if (stateTime > 0.3f) {
                    stateTime = 0;
                    // k walks the grid as one index: k / 10 is the first index and k - k / 10 * 10
                    // is k mod 10, so k = 37 means stars[3][7], exploded at x 7.5, y 3.5.
                    for (int k = 99; k >= 0; k--) {
                        // Row 0 has no break, so once rows 1 to 9 are empty all of row 0 goes in
                        // one tick, and each removal refills every small-star slot through
                        // explode2.
                        if (k <= 9) {// bottom row: every remaining star here is removed in the same step
                            if (world.stars[0][k] != null) {
                                world.stars[0][k] = null;
                                destroyedBlock++;
                                // The win sound plays only when the last leftover star is in row 0
                                // and the stage is cleared.
                                if (destroyedBlock == blocksRemaining) {
                                    if (isStageClear && Settings.soundEnabled) {
                                        Assets.broken.play(1);
                                        Assets.win.play(1);
                                    }
                                }
                                // Bonus falls with the square of stars removed: 5 stars give 2000
                                // - 25 × 20 = 1500, and 10 or more give 0.
                                bonus = 2000 - destroyedBlock * destroyedBlock * 20;
                                if (bonus < 0) bonus = 0;
                                bonusString = String.valueOf(bonus);
                                bonusLength = bonusString.length();
                                    explode2();
                            }
                        } else if (world.stars[k / 10][k - k / 10 * 10] != null) {
                            explode(k - k / 10 * 10 + 0.5f, k / 10 + 0.5f, world.stars[k / 10][k - k / 10 * 10].color, 2);
                            world.stars[k / 10][k - k / 10 * 10] = null;
                            destroyedBlock++;
                            if (Settings.soundEnabled) Assets.broken.play(1);
                            bonus = 2000 - destroyedBlock * destroyedBlock * 20;
                            if (bonus < 0) bonus = 0;
                            bonusString = String.valueOf(bonus);
                            bonusLength = bonusString.length();
                            // Rows 1 to 9 lose one star per tick, highest index first.
                            break;
                        }
                    }
                }
            }
            // Shown score closes the gap by 100 while it is over 100, then by 10, then by 1: a gap
            // of 250 takes 100, 100, then five steps of 10.
            if (score - scoreDisplay > 100) {
                scoreDisplay += 100;
            } else {
                if (score - scoreDisplay > 10)
                    scoreDisplay += 10;
                else if (score > scoreDisplay)
                    scoreDisplay++;
            }
            if (highScore - highScoreDisplay > 100) highScoreDisplay += 100;
            else {
                if (highScore - highScoreDisplay > 10) highScoreDisplay += 10;
                else if (highScore > highScoreDisplay) highScoreDisplay++;
            }
            // The bonus is added only once, after every remaining star has been removed.
            // isBonusAdded stops it from being added again on later frames.
            if (isSameClear && destroyedBlock == blocksRemaining && !isBonusAdded) {
                // Bonus is added before checkStageClear runs below, so a bonus that reaches the
                // target clears the stage in this same frame.
                score += bonus;
                if (score > highScore) {
                    highScore = score;
                    Settings.highScore = highScore;
                }
                isBonusAdded = true;
            }

            // Order matters: stage clear is checked before the game-over test, so a score reaching
            // the target always wins over game over.
            if (!isStageClear)
                checkStageClear();
            else if (stageClear != null) {
                stageClear.update(deltaTime);
                // After a clear, the next stage waits until the sweep has finished and then 3 more
                // seconds have passed.
                if (isSameClear && destroyedBlock == blocksRemaining && !isGameOver) {
                    stateTime += deltaTime;
                    if (stateTime > 3) {
                        // Clears the saved-board flag before moving on, so a fresh board follows
                        // the stage change.
                        Settings.isStarsSave=false;
                        // Score carries into the next stage, since nextStage does not reset it.
                        nextStage();
                    }
                }
            }
            // Game over only when the sweep is done, the bonus is in and the target still has not
            // been reached.
            if (isSameClear && destroyedBlock == blocksRemaining && isStageClear == false && !isGameOver) {
                gameOver();
            }

            if (isGameOver) {
                stateTime += deltaTime;
                // Game over holds the banner for 5 seconds before going back to the menu.
                if (stateTime > 5) {
                    game.setScreen(new MenuScreen(game));
                }
            }
        }
    }

    /**
     * Starts a burst at the first free slot among 0, 10, …, 90 and fills ten × 10 slots from
     * there, stopping at 100.
     */
    public void explode(float x, float y, int color, int ten) {
        int k = 0;
        for (int i = 0; i < 99; i += 10) {
            if (smallStars[i] == null) {
                k = i;
                break;
            }
        }
        // With no free slot found, k stays 0; a start at 90 is also moved to 0, so a burst does
        // not begin in the last block.
        if (k >= 90) k = 0;

        // Slots 0 to 29 busy and ten = 4 gives k = 30 and fills slots 30 to 69, replacing any star
        // already in them.
        for (int i = k; i < ten * 10 + k && i < 100; i++) {
            smallStars[i] = new SmallStar(x, y, 14 * (random.nextFloat() - 0.5f), 10 * (random.nextFloat() - 0.2f), color, 0);
        }
    }

    /**
     * Overwrites all 100 slots: ten small stars per column i rise from (i + 0.5, 0.5) in colour i
     * / 2, which runs 0 to 4; present skips colour 0.
     */
    public void explode2() {
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                smallStars[j + i * 10] = new SmallStar(0.5f + i, 0.5f, 14 * (random.nextFloat() - 0.5f), 10 * (random.nextFloat() - 0.2f), i / 2, 0);
            }
        }
    }

    /**
     * Uses this screen's own particle pool and Random.
     */
    public void fire() {
        fire(particles, random);
    }

    /**
     * Fills the given pool as fire() fills this screen's; the menu uses it for its own bursts.
     */
    public static void fire(Particle[] particles, Random random) {
        // Plays its own fire sound, on top of any sounds the caller has already played.
        if (Settings.soundEnabled) Assets.fire.play(1);
        // Five bursts of 20 fill all 100 slots; each burst starts at x 1 to 8 and y 8 to 12 and
        // takes colour j.
        for (int j = 0; j < 5; j++) {
            float x = random.nextInt(8) + 1;
            float y = random.nextInt(5) + 8;
            for (int i = 0; i < 20; i++) {
                particles[i + j * 20] = new Particle(x, y, 6 * (random.nextFloat() - 0.5f), 6 * (random.nextFloat() - 0.5f), j, j);
            }
        }
    }

    /**
     * Depth-first flood fill. Each neighbour is selected before the recursion, so it is no longer
     * STATE_NORMAL and cannot be counted twice; an L of three stars adds 2 to the 1 already
     * counted. Recursion is at most 100 deep.
     */
    public void checkSame(int j, int k) {//check if there are same stars in up, down, left and right
        if ((j - 1) >= 0 && world.stars[j - 1][k] != null && world.stars[j - 1][k].state == Star.STATE_NORMAL && world.stars[j - 1][k].color == world.stars[j][k].color) {
            world.same++;
            world.stars[j - 1][k].select();
            checkSame(j - 1, k);
        }
        if ((j + 1) <= 9 && world.stars[j + 1][k] != null && world.stars[j + 1][k].state == Star.STATE_NORMAL && world.stars[j + 1][k].color == world.stars[j][k].color) {
            world.same++;
            world.stars[j + 1][k].select();
            checkSame(j + 1, k);
        }
        if ((k - 1) >= 0 && world.stars[j][k - 1] != null && world.stars[j][k - 1].state == Star.STATE_NORMAL && world.stars[j][k - 1].color == world.stars[j][k].color) {
            world.same++;
            world.stars[j][k - 1].select();
            checkSame(j, k - 1);
        }
        if ((k + 1) <= 9 && world.stars[j][k + 1] != null && world.stars[j][k + 1].state == Star.STATE_NORMAL && world.stars[j][k + 1].color == world.stars[j][k].color) {
            world.same++;
            world.stars[j][k + 1].select();
            checkSame(j, k + 1);
        }
    }

    /**
     * Returns false on the first pair of same-coloured stars next to each other across or down,
     * meaning a move is still possible; returns true only if no such pair exists, including for an
     * empty board.
     */
    public boolean isAllSameBlocksClear() {
        boolean isClear = false;
        for (int j = 0; j < 10; j++) {
            for (int k = 0; k < 10; k++) {
                if (j < 9) {
                    if (world.stars[j][k] != null && world.stars[j + 1][k] != null && world.stars[j][k].color == world.stars[j + 1][k].color)
                        return isClear;
                }
                if (k < 9) {
                    if (world.stars[j][k] != null && world.stars[j][k + 1] != null && world.stars[j][k].color == world.stars[j][k + 1].color)
                        return isClear;
                }
            }
        }
        isClear = true;
        return isClear;
    }

    /**
     * Sets up the sweep: counters back to zero, the bonus shown at its 2000 start, and the total
     * taken from the non-null cells.
     */
    public void calculateRemainingBlocks() {
        blocksRemaining = 0;
        destroyedBlock = 0;
        bonus = 2000;
        bonusString = String.valueOf(bonus);
        bonusLength = bonusString.length();
        for (int i = 0; i < 10; i++) {
            for (int l = 0; l < 10; l++) {
                if (world.stars[i][l] != null) blocksRemaining++;
            }
        }
        blocksRemainingString = String.valueOf(blocksRemaining);
        blocksRemainingLength = blocksRemainingString.length();
    }

    public void gameOver() {

        // Drops the saved game so the menu cannot resume a lost board.
        Settings.clearGameData();

        isGameOver = true;
        // Restarts the shared timer for the 5 s game-over wait.
        stateTime = 0;
        if (Settings.soundEnabled) Assets.gameover.play(1);
    }

    /**
     * Uses the same target table as the constructor; the two must stay equal, or a resumed stage
     * and one reached by play would get different targets.
     */
    public void nextStage() {
        stage++;
        // Only stage rises here; score, isGameOver and the sweep counters are not reset, and
        // calculateRemainingBlocks resets the counters at the next sweep.
        if (stage == 0)
            target = 1000;
        else if (stage == 1)
            target = 3000;
        else if (stage == 2)
            target = 6000;
        else if (stage == 3)
            target = 8000;
        else if (stage == 4)
            target = 10000;
        else if (stage == 5)
            target = 13000;
        else if (stage == 6)
            target = 15000;
        else if (stage == 7)
            target = 17000;
        else
            target = 20000 + (stage - 8) * 4000;

        stageString = String.valueOf(stage + 1);
        stageLength = stageString.length();
        stageLeft = 3.15f - stageLength * 0.2f;

        targetString = String.valueOf(target);
        targetLength = targetString.length();
        targetLeft = 8.35f - targetLength * 0.2f;
        isStageClear = false;
        isSameClear = false;
        isBonusAdded = false;
        // New banners and a new World, then back to the ready phase with its 3 s animation.
        stageX = new StageX();
        targetX = new TargetX();
        world = new World();
        state = STATE_READY;
        stateTime = 0;
    }

    public void checkStageClear() {
        // Checked every frame until the first time score reaches target; the flag then stops
        // repeat sounds and new banners.
        if (score >= target) {
            isStageClear = true;
            if (Settings.soundEnabled) Assets.stageClear.play(1);
            stageClear = new StageClear();
        }
    }

    @Override
    public void present(float deltaTime) {
        // Draws everything in one textured, alpha-blended batch; sprites are added in layer order,
        // background first, so later sprites cover earlier ones.
        GL10 gl = glGraphics.getGL();
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        guiCam.setViewportAndMatrices();

        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        batcher.beginBatch(Assets.items);

        batcher.drawSprite(5, 15.75f, 10, 2.1f, Assets.backgroundTopRegion);
        batcher.drawSprite(5, 1.05f, 10, 2.1f, Assets.backgroundBottomRegion);
        batcher.drawSprite(1.8f, 14.5f, 3.6f, 0.9f, Assets.highscoreRegion);
        batcher.drawSprite(6.2f, 14.5f, 5.2f, 0.9f, Assets.scorebackgroundRegion);
        batcher.drawSprite(9.5f, 14.5f, 0.9f, 0.9f, Settings.soundEnabled ? Assets.soundonRegion : Assets.soundoffRegion);
        // High score is drawn from its rolling display copy, re-read each frame.
        highScoreString = String.valueOf(highScoreDisplay);
        highScoreLength = highScoreString.length();
        highScoreLeft = 6.2f - 0.2f * highScoreLength;
        for (int j = 0; j < highScoreLength; j++) {
            // Each digit character is turned into its value with parseInt and used as the index
            // into numRegion.
            batcher.drawSprite(highScoreLeft + j * 0.4f, 14.5f, 0.6f, 1, Assets.numRegion.get(Integer.parseInt(String.valueOf(highScoreString.charAt(j)))));
        }

        // In the ready phase only the sliding stage and target banners are drawn; their digits
        // follow the banner positions at fixed offsets of 1.4 and 3.1.
        if (state == STATE_READY) {
            batcher.drawSprite(stageX.position.x, stageX.position.y, 2.4f, 1, Assets.stageXRegion);
            for (int stageStringCharter = 0; stageStringCharter < stageLength; stageStringCharter++)
                batcher.drawSprite(1.4f + stageX.position.x + stageStringCharter * 0.4f, stageX.position.y, 0.6f, 1, Assets.numRegion.get(Integer.parseInt(String.valueOf(stageString.charAt(stageStringCharter)))));

            batcher.drawSprite(targetX.position.x, targetX.position.y, 5.8f, 1, Assets.targetXRegion);
            for (int targetStringCharter = 0; targetStringCharter < targetLength; targetStringCharter++)
                batcher.drawSprite(3.1f + targetX.position.x + targetStringCharter * 0.4f, targetX.position.y, 0.6f, 1, Assets.numRegion.get(Integer.parseInt(String.valueOf(targetString.charAt(targetStringCharter)))));

        } else if (state == STATE_PLAYING) {
            // size of the selected group and the points it is worth
            if (world.same >= 2) {
                // Shows the selected group size and the points popping it would give, same × same
                // × 5, the same formula update adds.
                blockString = String.valueOf(world.same);
                blockLength = blockString.length();
                blockLeft = 1.2f;
                for (int k = 0; k < blockLength; k++) {
                    batcher.drawSprite(blockLeft + k * 0.4f, 10.5f, 0.6f, 1, Assets.numRegion.get(Integer.parseInt(String.valueOf(blockString.charAt(k)))));
                }
                batcher.drawSprite(blockLeft + blockLength * 0.4f + 1.5f, 10.5f, 3, 1, Assets.blockRegion);
                pointString = String.valueOf(world.same * world.same * 5);
                pointLength = pointString.length();
                pointLeft = 5;
                for (int k = 0; k < pointLength; k++) {
                    batcher.drawSprite(pointLeft + k * 0.4f, 10.5f, 0.6f, 1, Assets.numRegion.get(Integer.parseInt(String.valueOf(pointString.charAt(k)))));
                }
                batcher.drawSprite(pointLeft + pointLength * 0.4f + 1.5f, 10.5f, 2.6f, 1, Assets.pointRegion);
            }

            batcher.drawSprite(5, 12.5f, 2.5f, 1, Assets.scoreRegion);
            batcher.drawSprite(5, 11.5f, 4.4f, 1, Assets.scorebackgroundRegion);
            // Centred around 5.0 as stageLeft is, under the score box drawn at x 5.
            scoreString = String.valueOf(scoreDisplay);
            scoreLength = scoreString.length();
            scoreLeft = 5.2f - 0.2f * scoreLength;
            for (int j = 0; j < scoreLength; j++) {
                batcher.drawSprite(scoreLeft + j * 0.4f, 11.5f, 0.6f, 1, Assets.numRegion.get(Integer.parseInt(String.valueOf(scoreString.charAt(j)))));
            }

            batcher.drawSprite(1.1f, 13.5f, 2.2f, 1, Assets.stageRegion);
            batcher.drawSprite(2.95f, 13.5f, 1.5f, 1, Assets.scorebackgroundRegion2);
            for (int j = 0; j < stageLength; j++) {
                batcher.drawSprite(stageLeft + j * 0.4f, 13.5f, 0.6f, 1, Assets.numRegion.get(Integer.parseInt(String.valueOf(stageString.charAt(j)))));
            }
            batcher.drawSprite(5.1f, 13.5f, 2.8f, 1, Assets.targetRegion);
            batcher.drawSprite(8.25f, 13.5f, 3.5f, 1, Assets.scorebackgroundRegion3);
            for (int j = 0; j < targetLength; j++) {
                batcher.drawSprite(targetLeft + j * 0.4f, 13.5f, 0.6f, 1, Assets.numRegion.get(Integer.parseInt(String.valueOf(targetString.charAt(j)))));
            }

            // Particle colours are used as 0-based indexes into smallStarRegion.
            for (int l = 0; l < 100; l++) {
                if (particles[l] != null)
                    batcher.drawSprite(particles[l].position.x, particles[l].position.y, 0.2f, 0.2f, Assets.smallStarRegion[particles[l].color]);
            }
            for (int j = 0; j < 10; j++) {
                for (int k = 0; k < 10; k++) {
                    Star star = world.stars[j][k];
                    if (star != null) {
                        // Star colours are 1-based, hence color - 1; this is why 0 can mark an
                        // empty cell in the saved board.
                        batcher.drawSprite(star.position.x, star.position.y, 1, 1, Assets.starRegion[star.color - 1][star.region]);
                    }
                }
            }

            if (cool != null) batcher.drawSprite(cool.position.x, cool.position.y, cool.width, cool.height, Assets.coolRegion[cool.type]);
            if (isStageClear && stageClear != null)
                batcher.drawSprite(stageClear.position.x, stageClear.position.y, stageClear.width, stageClear.height, Assets.stageClearRegion);

            // Small stars use colour - 1, and colour 0 is not drawn.
            for (int l = 0; l < 100; l++) {
                if (smallStars[l] != null && smallStars[l].color > 0)
                    batcher.drawSprite(smallStars[l].position.x, smallStars[l].position.y, 0.5f, 0.5f, Assets.smallStarRegion[smallStars[l].color - 1]);
            }
            // Bonus panel shows the falling bonus and the leftover count fixed when the sweep
            // began.
            if (isSameClear) {
                batcher.drawSprite(4.2f, 5.5f, 2.5f, 1, Assets.bonusRegion);
                for (int j = 0; j < bonusLength; j++)
                    batcher.drawSprite(5.65f + j * 0.4f, 5.5f, 0.6f, 1, Assets.numRegion.get(Integer.parseInt(String.valueOf(bonusString.charAt(j)))));
                for (int j = 0; j < blocksRemainingLength; j++)
                    batcher.drawSprite(1.1f + j * 0.4f, 3.5f, 0.6f, 1, Assets.numRegion.get(Integer.parseInt(String.valueOf(blocksRemainingString.charAt(j)))));
                batcher.drawSprite(5.2f, 3.5f, 7, 1, Assets.blocksRemainingRegion);
            }
            if (isGameOver) batcher.drawSprite(5f, 8.4f, 6.8f, 1.4f, Assets.gameOverRegion);
        }

        batcher.endBatch();
        gl.glDisable(GL10.GL_BLEND);
        // Logs each frame to the framework's FPS counter.
        fpsCounter.logFrame();
    }


    /**
     * Nothing is saved on pause; only the back key writes the board to Settings.
     */
    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {

    }
}
