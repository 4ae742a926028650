/*
 * Plays difficulty 0 through taps on prepared boards and checks what the game screen does. A first
 * tap marks a group and shows its points, and a second tap clears it and closes up the board. The
 * score, undo button, sound box, pause dialog and saves are then expected to follow. Each board is
 * written as a saved game with saveBoard before openLevel, so the level opens on those exact
 * cells. The tests expect a group of n candies to be worth 20 × 1.2^n cut to an int, and they wait
 * on the score rather than expecting it to change at once.
 */
package com.privelia.sugar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.Tian.UI.TA_UiCheck;
import com.Tian.UI.TA_UiLayout;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.privelia.sugar.Enum.CS_AudioName;
import com.privelia.sugar.Screen.CS_MainScreen;

import org.json.JSONObject;
import org.junit.Test;

/**
 * Cells are written as row*100 + col*10 + type, so 152 is row 1, column 5, type 2, and 421 is row
 * 4, column 2, type 1. Row 0 is the bottom row, since tapCell puts it nearest the bottom of the
 * game's y axis.
 */
public class GamePlayTest extends GameTestBase {
    /**
     * Difficulty 0. The only group of type 0 is column 1 (rows 0-3) with (3,2), (3,3) and (2,3): seven
     * candies; clearing it empties column 1, so column 0 moves right, and (4,2) falls to (3,2).
     */
    static final int[] CLEAR_BOARD = {1, 10, 22, 31, 41, 52, 152, 102, 110, 121, 132, 141, 201, 210, 222, 230, 302, 310, 320, 330, 421};
    /** The L-shaped group (0,0), (0,1), (1,1) of type 0; every other candy is alone. */
    static final int[] SELECT_BOARD = {0, 10, 21, 32, 102, 110, 122, 131};

    /**
     * The button is found by its sprite name in the UI layout that takes input first; as the tests
     * below show, getChenk() is true while undo cannot be used.
     */
    private TA_UiCheck undo() {
        return (TA_UiCheck) ui().findSprite("button_undo");
    }

    /**
     * Empty cells give -1, so they can be compared without a null check.
     */
    private int type(int row, int col) {
        return candy(row, col) == null ? -1 : candy(row, col).getCandyType();
    }

    /** Clears the group and waits until its points reach the score. */
    private void clearGroupAt(int row, int col) {
        // The score is read before the taps, so the wait ends on any rise, whatever the group is
        // worth.
        int score = game().scoreManager.getCurrentScore();
        // The first tap selects the group and the second, on the same cell, clears it.
        tapCell(row, col);
        tapCell(row, col);
        until(() -> game().scoreManager.getCurrentScore() > score);
    }

    @Test
    public void tapSelectsTheConnectedGroupAndShowsItsPoints() {
        saveBoard(0, SELECT_BOARD);
        openLevel(0, SELECT_BOARD.length);
        // Cell (1,1) is at game (120, 210); tapping any member selects the whole type-0 group of
        // three.
        tapCell(1, 1);
        assertTrue(candy(0, 0).getCheck() && candy(0, 1).getCheck() && candy(1, 1).getCheck());
        assertFalse(candy(1, 0).getCheck() || candy(0, 2).getCheck());
        Actor points = game().scoreManager.getActors().get(0);
        assertTrue(points.isVisible());
        // Three selected candies give (int)(20 × 1.728) = (int)34.56 = 34 points, shown before
        // anything is cleared.
        assertEquals((int) (20 * Math.pow(1.2, 3)), game().scoreManager.getAddScore());

        tapCell(0, 2); // a lone candy
        assertFalse(points.isVisible());
        assertFalse(candy(0, 2).getCheck() || candy(0, 0).getCheck());
        // The tap before this one selected nothing, so this tap clears nothing either and the cell
        // keeps type 1.
        tapCell(0, 2);
        assertEquals(1, type(0, 2)); // it is never cleared
    }

    @Test
    public void tapOnSelectedGroupClearsItScoresAndClosesUp() {
        saveBoard(0, CLEAR_BOARD);
        openLevel(0, CLEAR_BOARD.length);
        // Two taps on (0,1) clear the seven-candy type-0 group.
        tapCell(0, 1);
        tapCell(0, 1);
        assertTrue(labelShown()); // combo
        // (int)(20 × 1.2^7) = (int)71.66 = 71; the wait allows the score to arrive after the clear
        // starts.
        until(() -> game().scoreManager.getCurrentScore() == (int) (20 * Math.pow(1.2, 7)));
        // Column 0 must end up empty once it has moved right into the emptied column 1.
        for (int row = 0; row < 6; row++) {
            assertNull(candy(row, 0));
        }
        assertEquals(1, type(0, 1));
        assertEquals(2, type(3, 1));
        assertEquals(2, type(2, 2));
        assertEquals(1, type(3, 2));
        assertNull(candy(4, 2));
        assertNull(candy(2, 3));
        // The 21 cells minus the 7 cleared leave 14.
        assertEquals(14, candies());
        // Once a clear has happened, undo is usable.
        assertFalse(undo().getChenk());
    }

    @Test
    public void undoRestoresBoardAndScoreThenWaitsForALaterClear() {
        saveBoard(0, CLEAR_BOARD);
        openLevel(0, CLEAR_BOARD.length);
        clearGroupAt(0, 1);
        // Game (80, 670) is screen (80, 130), because tap flips y against the 800-pixel height.
        tap(80, 670); // undo
        host.waitFor(0.5f);
        // Undo brings back the score from before the clear and all 21 candies in their first
        // cells: (0,1) is type 0 again and (4,2) has not fallen.
        assertEquals(0, game().scoreManager.getCurrentScore());
        assertEquals(CLEAR_BOARD.length, candies());
        assertEquals(0, type(0, 1));
        assertEquals(1, type(4, 2));
        assertTrue(undo().getChenk());
        tap(80, 670); // disabled: nothing happens
        assertTrue(undo().getChenk());

        clearGroupAt(0, 1); // the first clear after an undo leaves it unusable
        assertTrue(undo().getChenk());
        // Column 4 is untouched by the first clear, so (0,4) and (1,4), both type 1, are still a
        // pair to clear.
        clearGroupAt(0, 4); // a later one enables it
        assertFalse(undo().getChenk());
    }

    @Test
    public void gameMusicBoxSwitchesSoundAndMusicTogether() {
        openLevel(0, 36);
        // The game screen's sound box is at game (400, 670); one tap turns sound and music off
        // together, and stored settings [0] and [1] follow.
        tap(400, 670);
        assertFalse(CS_Context.Audio_Manager.getSoundOn());
        assertFalse(CS_Context.Audio_Manager.getMusicOn());
        assertFalse(CS_Context.Audio_Manager.All_Music.get(CS_AudioName.Music_BackGround).isPlaying());
        assertFalse(CS_Context.Data_Manager.getSetting()[0] || CS_Context.Data_Manager.getSetting()[1]);
        // A second tap turns both back on and restarts the background music.
        tap(400, 670);
        assertTrue(CS_Context.Audio_Manager.All_Music.get(CS_AudioName.Music_BackGround).isPlaying());
        assertTrue(CS_Context.Data_Manager.getSetting()[0] && CS_Context.Data_Manager.getSetting()[1]);
    }

    @Test
    public void pauseCancelsOrSavesAndTheSavedGameComesBack() throws Exception {
        saveBoard(0, CLEAR_BOARD);
        openLevel(0, CLEAR_BOARD.length);
        clearGroupAt(0, 1);
        // Back on the game screen opens a pause dialog: the game stops and a TA_UiLayout alone
        // takes the input in place of the multiplexer.
        host.back();
        assertFalse(game().isGame);
        assertTrue(Gdx.input.getInputProcessor() instanceof TA_UiLayout);
        tap(310, 340); // cancel
        assertTrue(game().isGame);

        host.back();
        tap(170, 340); // ok
        until(() -> screen() instanceof CS_MainScreen);
        JSONObject saved = new JSONObject(CS_Context.Data_Manager.load(0));
        // After the clear, the save holds 71 points, a clear count of 2 (up from the 1 written by
        // saveBoard) and, as LastAllCandy, the 21-candy board from before the clear.
        assertEquals(71, saved.getInt("CurrenScore"));
        assertEquals(2, saved.getInt("ClearNumber"));
        assertEquals(CLEAR_BOARD.length, saved.getJSONArray("LastAllCandy").length());

        // Opening difficulty 0 again restores that save, so the board has the 14 candies left by
        // the clear rather than a new 36.
        openLevel(0, 14);
        // nowLevel counts from 0, so level 1 is index 0.
        assertEquals(1, game().nowLevel + 1);
        assertEquals(71, game().scoreManager.getCurrentScore());
        assertEquals(1, type(0, 1));
        assertEquals(1, type(3, 2));
        assertEquals(14, candies());
        host.pause(); // saves the restored game again, unchanged
        assertEquals(saved.toString(), new JSONObject(CS_Context.Data_Manager.load(0)).toString());
        host.resume();

        host.back();
        tap(170, 340);
        until(() -> screen() instanceof CS_MainScreen);
        // The save is cut to its first 40 characters; the level must then open as a new 36-candy
        // game, with level index 0 and no points giving a sum of 0.
        CS_Context.Data_Manager.save(0, saved.toString().substring(0, 40)); // a save cut short
        openLevel(0, 36);
        assertEquals(0, game().nowLevel + game().scoreManager.getCurrentScore());
    }

    @Test
    public void backgroundSavesTheGameAndClosingReleasesEverything() throws Exception {
        openLevel(0, 36);
        // Sending the activity to the background writes the running game to slot 0, with the full
        // 36-candy board and level index 0.
        host.pause();
        JSONObject saved = new JSONObject(CS_Context.Data_Manager.load(0));
        assertEquals(36, saved.getJSONArray("AllCandy").length());
        assertEquals(0, saved.getInt("Level"));
        host.resume();
        assertNotNull(CS_Context.Asset_Manager);
        // Quitting must clear the shared asset, audio and particle-pool fields of CS_Context.
        host.quit();
        assertNull(CS_Context.Asset_Manager);
        assertNull(CS_Context.Audio_Manager);
        assertNull(CS_Context.Particle_Pools_Bubble);
        assertNull(CS_Context.Particle_Pools_Comet);
    }
}
