/*
 * Tests the game's rules directly on World and GameScreen under Robolectric, with a device started
 * on myPopStar and a new myGameView for each test. Boards are 10 by 10 arrays of colour codes
 * addressed [i][j], with 0 for an empty cell. A board reaches World through the static Settings
 * fields, which the world helper sets before building it. Because Settings is static, any value a
 * test changes stays set for later tests unless that test puts it back.
 */
package com.game.myengine;

import static com.ralrifen.Device.checkerboard;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ralrifen.Device;
import com.ralrifen.myGameView;
import com.ralrifen.myPopStar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the game's jobs rest on, through the game's own classes. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
    Device device;
    GameScreen screen;

    @Before
    public void setUp() {
        device = new Device(myPopStar.class);
        screen = new myGameView(device.game);
    }

    /** The board a World is built from when a game is saved. */
    static World world(int[][] board) {
        // Settings is static, so the board and the saved flag stay set after the helper returns.
        Settings.stars = board;
        Settings.isStarsSave = true;
        return new World();
    }

    /**
     * Cells come in pairs (i, j), so the count must be even: select(w, 0, 3, 1, 3) selects [0][3]
     * and [1][3].
     */
    static void select(World world, int... cells) {
        for (int n = 0; n < cells.length; n += 2)
            world.stars[cells[n]][cells[n + 1]].select();
    }

    static void destroySelected(World world) {
        // Tries every cell from [9][9] down to [0][0], and the tests that use it rely on
        // destroyStar removing only the stars that are selected.
        for (int i = 9; i >= 0; i--)
            for (int l = 9; l >= 0; l--)
                world.destroyStar(i, l);
    }

    @Test
    public void checkSameCountsTheOrthogonallyConnectedGroupOnly() {
        int[][] board = checkerboard();
        // an L of five, with one more star of its colour diagonal to each end
        board[2][2] = board[3][2] = board[4][2] = board[4][3] = board[4][4] = 3;
        // These two touch the L only at a corner, so they share its colour but not an edge and
        // must stay unselected, which keeps the count at 5.
        board[1][1] = board[5][5] = 3;
        screen.world = world(board);
        // same starts at 1 for the tapped star, which is selected before checkSame adds the rest
        // of its group.
        screen.world.same = 1;
        screen.world.stars[2][2].select();
        screen.checkSame(2, 2);
        assertEquals(5, screen.world.same);
        assertEquals(Star.STATE_SELECTED, screen.world.stars[4][4].state);
        assertEquals(Star.STATE_NORMAL, screen.world.stars[1][1].state);
        assertEquals(Star.STATE_NORMAL, screen.world.stars[5][5].state);
    }

    @Test
    public void allSameBlocksClearOnlyWithoutTwoLikeNeighbours() {
        int[][] board = checkerboard();
        screen.world = world(board);
        // A checkerboard has no two like neighbours, and an empty board has none either.
        assertTrue(screen.isAllSameBlocksClear());
        screen.world = world(new int[10][10]);
        assertTrue(screen.isAllSameBlocksClear());

        // One like pair in row 9 or in column 9 is enough to fail, so the check has to reach both
        // the last row and the last column.
        board[9][3] = board[9][4];
        screen.world = world(board);
        assertFalse(screen.isAllSameBlocksClear());
        board = checkerboard();
        board[8][9] = board[9][9];
        screen.world = world(board);
        assertFalse(screen.isAllSameBlocksClear());
    }

    @Test
    public void destroyStarLetsTheColumnFallAndClosesAnEmptyColumn() {
        World world = world(checkerboard());
        Star third = world.stars[2][3];
        // Removing [0][3] and [1][3] lets [2][3] fall two places to [0][3] with its i updated,
        // leaves the top two cells of column 3 empty and does not touch column 2.
        select(world, 0, 3, 1, 3);
        destroySelected(world);
        assertSame(third, world.stars[0][3]);
        assertEquals(0, third.i);
        assertNull(world.stars[8][3]);
        assertNull(world.stars[9][3]);
        assertNotNull(world.stars[9][2]);

        Star nextColumn = world.stars[5][1];
        // Emptying all of column 0 moves each later column one place left, updating j, so column 9
        // ends up empty.
        for (int i = 0; i < 10; i++) select(world, i, 0);
        destroySelected(world);
        assertSame(nextColumn, world.stars[5][0]);
        assertEquals(0, nextColumn.j);
        for (int i = 0; i < 10; i++) assertNull(world.stars[i][9]);
    }

    @Test
    public void stageTargetsFollowTheTableThenRiseBy4000() {
        int[] targets = {1000, 3000, 6000, 8000, 10000, 13000, 15000, 17000, 20000, 24000, 28000};
        // A target is set from lastStage when the screen is built, and by nextStage after that;
        // both paths are checked against the same 11 values.
        for (int stage = 0; stage < targets.length; stage++) {
            Settings.lastStage = stage;
            assertEquals(targets[stage], new myGameView(device.game).target);
        }
        // lastStage is static, so it is set back to 0 before building the screen that steps
        // through nextStage.
        Settings.lastStage = 0;
        screen = new myGameView(device.game);
        for (int stage = 1; stage < targets.length; stage++) {
            screen.nextStage();
            assertEquals(stage, screen.stage);
            assertEquals(targets[stage], screen.target);
        }
    }

    @Test
    public void bonusShrinksWithTheSquareOfTheLeftoverStarsButNotBelowZero() {
        // Eleven stars with no like neighbours, column 0 alternating 1 and 2 plus one at [0][2],
        // so no move is left.
        int[][] board = new int[10][10];
        for (int i = 0; i < 10; i++) board[i][0] = 1 + i % 2;
        board[0][2] = 1;
        screen.world = world(board);
        screen.state = GameScreen.STATE_PLAYING;
        // Three updates of 0.31 seconds each count off 3 leftover stars: the bonus is 2000 - 20 ×
        // 3 × 3 = 1820.
        for (int step = 0; step < 3; step++) screen.update(0.31f);
        assertEquals(11, screen.blocksRemaining);
        assertEquals(3, screen.destroyedBlock);
        assertEquals(2000 - 20 * 3 * 3, screen.bonus);
        // After 8 more updates all 11 stars are counted; 2000 - 20 × 11 × 11 = -420, so the bonus
        // is held at 0 and the score gains nothing.
        for (int step = 0; step < 8; step++) screen.update(0.31f);
        assertEquals(11, screen.destroyedBlock);
        assertEquals(0, screen.bonus);
        assertEquals(0, screen.score);
    }

    @Test
    public void settingsKeepASavedGameAcrossALoadUntilCleared() {
        int[][] board = checkerboard();
        Settings.stars = board;
        Settings.lastStage = 3;
        Settings.lastStageScore = 7000;
        Settings.saveGameData();
        // The fields are zeroed after saving, so only load can bring the values back.
        Settings.stars = new int[10][10];
        Settings.lastStage = Settings.lastStageScore = 0;
        Settings.isStarsSave = false;

        Settings.load(RuntimeEnvironment.getApplication());
        assertTrue(Settings.isStarsSave);
        // load gives a new array with equal contents, not the array that was saved.
        assertNotSame(board, Settings.stars);
        assertArrayEquals(board, Settings.stars);
        assertEquals(3, Settings.lastStage);
        assertEquals(7000, Settings.lastStageScore);

        // Once cleared, the next load finds no saved game and reads stage and score as 0.
        Settings.clearGameData();
        Settings.load(RuntimeEnvironment.getApplication());
        assertFalse(Settings.isStarsSave);
        assertEquals(0, Settings.lastStage);
        assertEquals(0, Settings.lastStageScore);
    }

    @Test
    public void worldFromASavedBoardLeavesEmptyCellsEmpty() {
        int[][] board = checkerboard();
        // Zeroed corners check that empty cells become null, and [6][2] checks that a star keeps
        // its colour and its own i and j.
        board[0][4] = board[9][9] = 0;
        board[6][2] = 5;
        World world = world(board);
        assertNull(world.stars[0][4]);
        assertNull(world.stars[9][9]);
        assertEquals(5, world.stars[6][2].color);
        assertEquals(6, world.stars[6][2].i);
        assertEquals(2, world.stars[6][2].j);
    }

    @Test
    public void explodeUsesFreeBlocksOfTheSmallStarPoolAndNeverPassesSlot99() {
        SmallStar taken = new SmallStar(0, 0, 0, 0, 1, 0);
        for (int i = 0; i < 80; i++) screen.smallStars[i] = taken;
        // With slots 0 to 79 held, the 20 new stars fill 80 to 99.
        screen.explode(1, 1, 2, 3);
        assertSame(taken, screen.smallStars[79]);
        for (int i = 80; i < 100; i++) assertEquals(2, screen.smallStars[i].color);

        // Slot 90 is free but only ten slots follow it, so the 20 stars are written to 0 through
        // 19 and slot 90 stays null rather than being used.
        for (int i = 0; i < 90; i++) screen.smallStars[i] = taken;
        screen.smallStars[90] = null;
        screen.explode(1, 1, 4, 2);
        for (int i = 0; i < 20; i++) assertEquals(4, screen.smallStars[i].color);
        assertSame(taken, screen.smallStars[20]);
        assertNull(screen.smallStars[90]);
    }
}
