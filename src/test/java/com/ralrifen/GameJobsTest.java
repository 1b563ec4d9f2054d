/*
 * Drives the game end to end under Robolectric. Each test starts a fresh activity through Device,
 * taps the menu or the board in world units, lets time pass on the main looper, and checks the
 * screen, Settings, saved preferences and service calls counted from log lines. A saved game is
 * written to preferences before the activity starts, and continueGame opens it and waits out the
 * stage intro and the falling stars. Assets is cleared before each test so that its loading at
 * start can be seen.
 */
package com.ralrifen;

import static com.ralrifen.Device.prefs;
import static com.ralrifen.Device.run;
import static com.ralrifen.Device.saveGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.androidgames.framework.Screen;
import com.game.myengine.Assets;
import com.game.myengine.GameScreen;
import com.game.myengine.Particle;
import com.game.myengine.PopStar;
import com.game.myengine.Settings;
import com.game.myengine.Star;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.HashSet;
import java.util.Set;

/** Each job of the game, run as a user runs it. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
    Device device;

    @Before
    public void forgetLoadedAssets() {
        // Assets fields are static and outlive a test; nulling them lets a test see that starting
        // the game loads them again.
        Assets.items = null;
        Assets.click = null;
        Assets.particleRegion = null;
    }

    Screen screen() {
        return device.game.getCurrentScreen();
    }

    GameScreen play() {
        return (GameScreen) screen();
    }

    void tapMenu(float x, float y) {
        device.tap(x, y, MenuScreen.FRUSTUM_HEIGHT);
    }

    /**
     * Menu buttons are hit at their centres in menu world units: New game at y 7.9 and Continue at
     * y 5.3.
     */
    void tapNewGame() {
        tapMenu(5, 7.9f);
    }

    void tapContinue() {
        tapMenu(5, 5.3f);
    }

    /**
     * Stars sit one world unit apart, with i as the row and j as the column, so (j + 0.5, i + 0.5)
     * is the middle of star [i][j].
     */
    void tapStar(int i, int j) {
        device.tap(j + 0.5f, i + 0.5f, GameScreen.FRUSTUM_HEIGHT);
    }

    /**
     * Starts the game on a saved board and waits for the stage intro to end, then for the stars
     * to land: they fall only once play has begun.
     */
    GameScreen continueGame(int[][] board, int stage, int score) {
        saveGame(board, stage, score);
        device = new Device(myPopStar.class);
        tapContinue();
        // The intro ends between 2.8 and 3.2 seconds, so 3.1 seconds is past it.
        run(3.1);
        assertEquals(GameScreen.STATE_PLAYING, play().state);
        // A further 2.6 seconds lets the stars land before any tap.
        run(2.6);
        return play();
    }

    static long logged(String tag, String message) {
        // Counts every line logged under this tag during the test whose message starts with the
        // given text.
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith(message)).count();
    }

    static int particles(Particle[] pool) {
        int count = 0;
        for (Particle particle : pool)
            if (particle != null) count++;
        return count;
    }

    /** Column 0 is one group of 10, (0,5) and (1,5) a group of 2; the rest has no group. */
    static int[][] boardWithGroups() {
        int[][] board = Device.checkerboard();
        for (int i = 0; i < 10; i++) board[i][0] = 3;
        // Colours 3 and 4 differ from both checkerboard colours, so neither group joins any other
        // star.
        board[0][5] = board[1][5] = 4;
        return board;
    }

    /** Two stars, no group. */
    static int[][] boardWithoutGroups() {
        // Two stars of different colours leave no move, so the stage ends at once with 2 stars
        // left for the bonus.
        int[][] board = new int[10][10];
        board[0][0] = 1;
        board[1][0] = 2;
        return board;
    }

    @Test
    public void myPopStarStartsOnTheMenuWithItsServices() {
        // Start reads these preferences into Settings and loads Assets; showkuzai and pushkg are
        // logged once, showmedia first after a second and again by 100 seconds.
        prefs().edit().putInt("HIGH_SCORE", 1234).putBoolean("IS_SOUND_ON", false).commit();
        ActivityController<myPopStar> controller = Robolectric.buildActivity(myPopStar.class).setup();
        assertTrue(controller.get().getCurrentScreen() instanceof MenuScreen);
        assertEquals(1234, Settings.highScore);
        assertFalse(Settings.soundEnabled);
        assertNotNull(Assets.items);
        assertNotNull(Assets.click);
        assertNotNull(Assets.particleRegion[4]);
        assertEquals(1, logged("kgpush", "showkuzai"));
        assertEquals(1, logged("kgpush", "pushkg"));

        assertEquals(0, logged("kgpush", "showmedia"));
        run(1);
        assertEquals(1, logged("kgpush", "showmedia"));
        run(100);
        assertEquals(2, logged("kgpush", "showmedia"));

        // A new surface only reloads the texture: neither Settings nor Assets is read again.
        Object items = Assets.items;
        prefs().edit().putInt("HIGH_SCORE", 99).commit();
        controller.pause().resume();
        run(0.1);
        assertSame(items, Assets.items);
        assertEquals(1234, Settings.highScore);

        // After destroy, 200 more seconds log no further showmedia.
        controller.pause().stop().destroy();
        run(200);
        assertEquals(2, logged("kgpush", "showmedia"));
    }

    @Test
    public void popStarStartsOnTheMenuWithOpenFeint() {
        // PopStar logs one initialize at start and loads the same Assets.
        device = new Device(PopStar.class);
        assertTrue(screen() instanceof MenuScreen);
        assertEquals(1, logged("OpenFeint", "initialize"));
        assertNotNull(Assets.items);
        assertNotNull(Assets.click);
    }

    @Test
    public void newGameDropsTheSavedGameAndStartsStageOne() {
        int[][] saved = Device.checkerboard();
        // New game must ignore this stage 2 save: it starts stage 0 with target 1000 and score 0,
        // clears the saved flag in memory and in preferences, and deals a board that differs from
        // the saved one.
        saveGame(saved, 2, 5000);
        device = new Device(myPopStar.class);
        tapNewGame();
        assertTrue(screen() instanceof myGameView);
        assertEquals(0, play().stage);
        assertEquals(1000, play().target);
        assertEquals(0, play().score);
        assertFalse(Settings.isStarsSave);
        assertFalse(prefs().getBoolean("IS_STARS_SAVE", true));
        boolean sameBoard = true;
        for (int i = 0; i < 10; i++)
            for (int j = 0; j < 10; j++)
                sameBoard &= play().world.stars[i][j].color == saved[i][j];
        assertFalse(sameBoard);
    }

    @Test
    public void continueOpensTheSavedGameOnlyWhenThereIsOne() {
        device = new Device(myPopStar.class);
        // With nothing saved, Continue stays on the menu.
        tapContinue();
        assertTrue(screen() instanceof MenuScreen);

        int[][] saved = boardWithoutGroups();
        saveGame(saved, 2, 5000);
        device = new Device(myPopStar.class);
        tapContinue();
        // With a save it opens that game at stage 2, target 6000, score 5000, and each cell
        // matches the save, empty ones as null.
        assertTrue(screen() instanceof myGameView);
        assertEquals(2, play().stage);
        assertEquals(6000, play().target);
        assertEquals(5000, play().score);
        for (int i = 0; i < 10; i++)
            for (int j = 0; j < 10; j++) {
                Star star = play().world.stars[i][j];
                assertEquals(saved[i][j], star == null ? 0 : star.color);
            }
    }

    @Test
    public void moreOpensTheOfferWall() {
        device = new Device(myPopStar.class);
        // y 3 on the menu is the button that logs showwall under the myofferwall tag.
        tapMenu(5, 3);
        assertEquals(1, logged("myofferwall", "showwall"));
    }

    @Test
    public void soundToggleIsKeptByBack() {
        device = new Device(myPopStar.class);
        assertTrue(Settings.soundEnabled);
        // The sound button sits at (8.5, 16) in menu units; one tap turns sound off.
        tapMenu(8.5f, 16);
        assertFalse(Settings.soundEnabled);

        // A finger moved over the button and lifted there is one tap, not one a move.
        device.touch(MotionEvent.ACTION_DOWN, 8.4f, 16, MenuScreen.FRUSTUM_HEIGHT);
        for (int i = 0; i < 3; i++)
            device.touch(MotionEvent.ACTION_MOVE, 8.5f, 16, MenuScreen.FRUSTUM_HEIGHT);
        device.touch(MotionEvent.ACTION_UP, 8.6f, 16, MenuScreen.FRUSTUM_HEIGHT);
        run(0.05);
        assertTrue(Settings.soundEnabled);
        // Sound is turned off again, and the choice reaches preferences only when BACK is pressed
        // on the menu.
        tapMenu(8.5f, 16);
        device.back();
        assertFalse(prefs().getBoolean("IS_SOUND_ON", true));
    }

    @Test
    public void backOnTheMenuSavesTheHighScoreAndQuits() {
        device = new Device(myPopStar.class);
        // Set in memory only, so the stored value can come only from BACK saving it before the
        // activity finishes.
        Settings.highScore = 4321;
        device.back();
        assertEquals(4321, prefs().getInt("HIGH_SCORE", 0));
        assertTrue(device.game.isFinishing());
    }

    @Test
    public void menuBurstsComeAndFall() {
        device = new Device(myPopStar.class);
        MenuScreen menu = (MenuScreen) screen();
        // Bursts appear between 2.9 and 4 seconds and fill all 100 particles with the five colours
        // 0 to 4; by 9.8 seconds some are gone, and by 10.2 a new burst has filled the pool again.
        run(2.9);
        assertEquals(0, particles(menu.particles));
        run(1.1);
        assertEquals(100, particles(menu.particles));
        Set<Integer> colours = new HashSet<Integer>();
        for (Particle particle : menu.particles) colours.add(particle.color);
        assertEquals(Set.of(0, 1, 2, 3, 4), colours);
        run(5.8);
        assertTrue(particles(menu.particles) < 100);
        run(0.4);
        assertEquals(100, particles(menu.particles));
    }

    @Test
    public void stageIntroGivesWayToPlayAfterThreeSeconds() {
        device = new Device(myPopStar.class);
        tapNewGame();
        // The intro ends between 2.8 and 3.2 seconds.
        run(2.8);
        assertEquals(GameScreen.STATE_READY, play().state);
        run(0.4);
        assertEquals(GameScreen.STATE_PLAYING, play().state);
    }

    @Test
    public void tapSelectsAWholeGroupButNotALoneStar() {
        int[][] board = Device.checkerboard();
        // A group of three in the corner: one tap selects all three and sets same to 3, and a tap
        // on the lone star at (5, 5) clears the whole selection and sets same to 0.
        board[0][0] = board[0][1] = board[1][0] = 3;
        GameScreen game = continueGame(board, 0, 0);
        tapStar(0, 0);
        assertEquals(3, game.world.same);
        assertEquals(Star.STATE_SELECTED, game.world.stars[0][1].state);
        assertEquals(Star.STATE_SELECTED, game.world.stars[1][0].state);
        assertEquals(Star.STATE_NORMAL, game.world.stars[1][1].state);

        tapStar(5, 5);
        assertEquals(0, game.world.same);
        for (Star[] row : game.world.stars)
            for (Star star : row) assertEquals(Star.STATE_NORMAL, star.state);
    }

    @Test
    public void secondTapPopsTheGroup() {
        int[][] board = boardWithGroups();
        GameScreen game = continueGame(board, 0, 0);
        // The first tap selects the pair and the second pops it for 20, 2 × 2 × 5; the stars above
        // fall two places and highScore follows the score.
        tapStar(0, 5);
        tapStar(0, 5);
        assertEquals(20, game.score);
        assertEquals(board[2][5], game.world.stars[0][5].color);
        assertNull(game.world.stars[8][5]);
        assertNull(game.world.stars[9][5]);
        assertEquals(20, Settings.highScore);

        // The column of 10 adds 500, 10 × 10 × 5, to reach 520; the empty column closes, so column
        // 1 moves to 0 and column 9 ends empty, cool's type is 2 and all 100 particles are in use.
        tapStar(3, 0);
        tapStar(3, 0);
        assertEquals(520, game.score);
        assertEquals(520, Settings.highScore);
        for (int i = 0; i < 10; i++) {
            assertEquals(board[i][1], game.world.stars[i][0].color);
            assertNull(game.world.stars[i][9]);
        }
        assertEquals(2, game.cool.type);
        assertEquals(100, particles(game.particles));
    }

    @Test
    public void endOfBoardGivesTheBonusThenTheNextStageOrGameOver() {
        // From 1000 points with two stars left, after 1.5 seconds the bonus of 2000 - 20 × 2 × 2 =
        // 1920 brings the score to 2920, past the 1000 target, so stage 1 starts with target 3000
        // on a new full board.
        GameScreen game = continueGame(boardWithoutGroups(), 0, 1000);
        assertEquals(0, game.stage);
        run(1.5);
        assertEquals(1, game.stage);
        assertEquals(3000, game.target);
        assertEquals(1000 + 2000 - 20 * 2 * 2, game.score);
        assertNotNull(game.world.stars[9][9]);

        // At stage 2 from 0 points the same 1920 is below the 6000 target, so the game is over,
        // the save is dropped, and within 3.2 seconds the menu returns.
        game = continueGame(boardWithoutGroups(), 2, 0);
        assertTrue(game.isGameOver);
        assertEquals(1920, game.score);
        assertFalse(prefs().getBoolean("IS_STARS_SAVE", true));
        run(3.2);
        assertTrue(screen() instanceof MenuScreen);
    }

    @Test
    public void backInPlaySavesTheGameWhileMovesAreLeft() {
        int[][] board = boardWithGroups();
        // At stage 1 with 3000 points and a move left, popping the pair adds 20, and BACK goes to
        // the menu after saving stage 1, 3020 points and the board after the fall, where the
        // emptied top cell is stored as 0; Continue then brings the game back.
        continueGame(board, 1, 3000);
        tapStar(0, 5);
        tapStar(0, 5);
        device.back();
        assertTrue(screen() instanceof MenuScreen);
        assertEquals(1, prefs().getInt("LAST_STAGE", 0));
        assertEquals(3020, prefs().getInt("LAST_STAGE_SCORE", 0));
        assertEquals(board[2][5], prefs().getInt("STATS_0_5", 0));
        assertEquals(0, prefs().getInt("STATS_9_5", -1));
        tapContinue();
        assertEquals(1, play().stage);
        assertEquals(3020, play().score);

        // With no group left, BACK does not leave the game screen.
        continueGame(boardWithoutGroups(), 1, 3000);
        device.back();
        assertTrue(screen() instanceof myGameView);
    }
}
