/*
 * Checks the game's rules by calling its own classes directly rather than through taps.
 * CS_CandyUtils decides when a level ends and how candies fall and close up. CS_ScoreManager gives
 * targets, points, the leftover bonus and the pass check, and CS_DataManager stores settings and
 * scores. The audio manager's music switch is checked too. The shared listener records what
 * CS_CandyUtils reports at the end of a move, so a test can tell a game-over call, with the
 * candies left, from a plain end of move.
 */
package com.privelia.sugar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.privelia.sugar.Enum.CS_AudioName;
import com.privelia.sugar.Interface.CS_ICandyUtilsListeren;
import com.privelia.sugar.Manager.CS_DataManager;
import com.privelia.sugar.Manager.CS_ScoreManager;
import com.privelia.sugar.Model.CS_CandyActor;
import com.privelia.sugar.Model.CS_CandyUtils;
import com.privelia.sugar.Model.CS_NumberActor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The rules the game rests on, through the game's own classes once the game has loaded its assets. */
public class RulesTest extends GameTestBase {
    /**
     * Candies passed to onGameOver, kept in the order they came.
     */
    private final List<CS_CandyActor> leftOver = new ArrayList<CS_CandyActor>();
    /**
     * Set by onMoveOver and never reset, so a test can only see it turn from false to true.
     */
    private boolean movedOver;

    private final CS_ICandyUtilsListeren listener = new CS_ICandyUtilsListeren() {
        @Override
        public void onGameOver(List<CS_CandyActor> candies) {
            leftOver.addAll(candies);
        }

        @Override
        public void onMoveOver() {
            movedOver = true;
        }
    };

    /** A 4x4 board from rows of types, bottom row first; -1 is an empty cell. */
    private CS_CandyActor[][] cells(int[]... types) {
        // Rows past those given stay null, so cells() with no arguments is an empty 4x4 board.
        CS_CandyActor[][] cells = new CS_CandyActor[4][4];
        for (int row = 0; row < types.length; row++) {
            for (int col = 0; col < 4; col++) {
                cells[row][col] = types[row][col] < 0 ? null : new CS_CandyActor(row, col, types[row][col], 0);
            }
        }
        return cells;
    }

    @Test
    public void levelEndsOnlyWhenNoTwoNeighboursMatch() {
        // The board is passed to isSolution itself, and the constructor gets null for its board.
        CS_CandyUtils utils = new CS_CandyUtils(null, listener);
        // True means the level is over: in this checkerboard no cell has an orthogonal neighbour
        // of its own type.
        assertTrue(utils.isSolution(cells(new int[] {0, 1, 0, 1}, new int[] {1, 0, 1, 0})));
        // Row 1 ends with two 1s side by side, so a move remains.
        assertFalse(utils.isSolution(cells(new int[] {0, 1, 0, 1}, new int[] {1, 0, 1, 1})));
        // Column 2 has type 2 in rows 0 and 1, a vertical pair.
        assertFalse(utils.isSolution(cells(new int[] {0, 1, 2, 1}, new int[] {1, 0, 2, 0})));
        // Equal types that touch only diagonally, with empty cells between them, do not count as a
        // pair.
        assertTrue(utils.isSolution(cells(new int[] {0, -1, 0, -1}, new int[] {-1, 0, -1, 0})));
        assertTrue(utils.isSolution(cells()));
    }

    @Test
    public void candiesFallThenColumnsCloseUpToTheRight() {
        CS_CandyActor[][] cells = cells(new int[] {0, -1, -1, 0}, new int[] {-1, -1, 2, -1}, new int[] {1, -1, -1, -1});
        CS_CandyActor a = cells[0][0], b = cells[2][0], c = cells[1][2], d = cells[0][3];
        // Here b falls from row 2 to row 1 and c from row 1 to row 0; column 1 is then empty, so
        // column 0 shifts right, putting a at (0,1) and b at (1,1).
        new CS_CandyUtils(cells, listener).allCandyDown(0, 0, 0);
        assertSame(a, cells[0][1]);
        assertSame(b, cells[1][1]);
        assertSame(c, cells[0][2]);
        assertSame(d, cells[0][3]);
        // The moved candy's own row and column are updated, not just its place in the array.
        assertEquals(1, b.getRow());
        assertEquals(1, b.getCol());
        for (int row = 0; row < 4; row++) {
            assertNull(cells[row][0]);
        }
        // nothing left to clear: the candies left are reported top row first
        assertFalse(movedOver);
        // b comes first from row 1, then row 0 from left to right: a, c, d. No two neighbours
        // among them share a type.
        assertEquals(List.of(b, a, c, d), leftOver);

        leftOver.clear();
        cells = cells(new int[] {1, -1, 1, -1}, new int[] {-1, -1, -1, 1});
        // (1,3) falls to (0,3) and column 0 moves into the empty column 1, leaving three type-1
        // candies in row 0, so the move ends with onMoveOver instead of onGameOver.
        new CS_CandyUtils(cells, listener).allCandyDown(0, 0, 0);
        assertEquals(1, cells[0][2].getCandyType());
        assertEquals(1, cells[0][3].getCandyType());
        assertTrue(movedOver);
        assertTrue(leftOver.isEmpty());
    }

    private int value(CS_ScoreManager scores, int actor) {
        return ((CS_NumberActor) scores.getActors().get(actor)).getValue();
    }

    @Test
    public void targetAndPointsFollowEachDifficulty() {
        // These equal 1200 × 1.3³, 1150 × 1.25³ and 1100 × 1.2³ cut to an int (2636.4, 2246.1,
        // 1900.8), starting from the level-1 targets 1200, 1150 and 1100.
        int[] targets = {2636, 2246, 1900};
        // For difficulty 0, 41 is (int)(20 × 1.2⁴) = (int)41.47, the same rule the play tests
        // expect for points.
        int[] points = {41, 61, 71};
        for (int difficulty = 0; difficulty < 3; difficulty++) {
            CS_ScoreManager scores = new CS_ScoreManager(difficulty);
            scores.setLevel(3);
            // Actor 2 shows the 1-based level, so index 3 shows 4; actor 4 shows the target.
            assertEquals(4, value(scores, 2));
            assertEquals(targets[difficulty], value(scores, 4));
            scores.setCheckNumber(4);
            assertEquals(points[difficulty], scores.getAddScore());
            // Actor 0, the points preview, shows for four checked candies and hides for one.
            assertTrue(scores.getActors().get(0).isVisible());
            scores.setCheckNumber(1);
            assertFalse(scores.getActors().get(0).isVisible());
        }
    }

    @Test
    public void leftoverBonusAndPassCheck() {
        // The score in each case is set as setSaveScore's first value. A level passes only when
        // score plus bonus exceeds 1200: 526 + 674 = 1200 fails, 527 + 674 = 1201 passes, and 1200
        // with no bonus fails.
        int[][] cases = { // candies left, score, bonus, passed
            {0, 0, 2000, 1}, {4, 526, 674, 0}, {4, 527, 674, 1}, {6, 1200, 0, 0}, {7, 1200, 0, 0}, {9, 1201, 0, 1}};
        for (int[] c : cases) {
            CS_ScoreManager scores = new CS_ScoreManager(0);
            scores.setLevel(0);
            scores.setSaveScore(new int[] {c[1], 0, 0, 0});
            assertEquals(c[2], scores.showEndScore(c[0]));
            assertEquals(c[3] == 1, scores.levelIsPass());
        }
        CS_ScoreManager scores = new CS_ScoreManager(0);
        scores.showEndScore(3);
        Actor countdown = scores.getActors().get(5);
        // Each subEndScore moves the countdown in actor 5 to the next LIFE_CANDY_SCORE entry; one
        // call past the last entry hides it.
        for (int step = 1; step < CS_Config.LIFE_CANDY_SCORE.length; step++) {
            scores.subEndScore();
            assertEquals(CS_Config.LIFE_CANDY_SCORE[step], ((CS_NumberActor) countdown).getValue());
        }
        assertTrue(countdown.isVisible());
        scores.subEndScore();
        assertFalse(countdown.isVisible());
    }

    @Test
    public void savedDataKeepsHigherBestsSettingsAndCount() {
        CS_DataManager data = CS_Context.Data_Manager;
        // Fresh data has both settings on; index 0 is sound and index 1 is music.
        assertArrayEquals(new boolean[] {true, true}, data.getSetting());
        data.setSound(false);
        assertArrayEquals(new boolean[] {false, true}, data.getSetting());
        // A lower best does not replace a higher one, and a difficulty never written reads 0.
        data.saveBestScore(1, 300);
        data.saveBestScore(1, 200);
        assertEquals(300, data.loadBestScore(1));
        assertEquals(0, data.loadBestScore(2));
        data.save(1, "{}");
        // Saving null deletes the slot, so load then returns null.
        data.save(1, null);
        assertNull(data.load(1));
        // Each call adds one to the splash counter, which starts at 0 in a fresh start.
        data.setCountPreperSplash();
        data.setCountPreperSplash();
        assertEquals(2, data.getCountPreperSplash());
    }

    @Test
    public void musicSwitchStopsAndOnlyPlayRestarts() {
        Music music = CS_Context.Audio_Manager.All_Music.get(CS_AudioName.Music_BackGround);
        assertTrue(music.isPlaying());
        // Switching music off stops the track, and playMusic does nothing while music is off.
        CS_Context.Audio_Manager.setMusicOn(false);
        assertFalse(music.isPlaying());
        CS_Context.Audio_Manager.playMusic(CS_AudioName.Music_BackGround);
        assertFalse(music.isPlaying());
        // Switching music back on does not restart the track; only a later playMusic does.
        CS_Context.Audio_Manager.setMusicOn(true);
        assertFalse(music.isPlaying());
        CS_Context.Audio_Manager.playMusic(CS_AudioName.Music_BackGround);
        assertTrue(music.isPlaying());
    }
}
