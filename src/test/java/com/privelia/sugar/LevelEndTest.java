/*
 * Drives a level to its end and checks what follows. Passing shows the score screen, reports the
 * score to the play-services and leaderboard helpers, counts and opens a splash ad, and leads on
 * to the next level or the menu. Failing deletes the save and returns to the menu with the ad.
 * Both paths start from a small saved board, so a single clear decides the result. ShadowLog
 * collects Android log calls, so each report is checked by tag and exact message.
 */
package com.privelia.sugar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.Tian.UI.TA_UiLayout;
import com.appnext.appnextsdk.Appnext;
import com.badlogic.gdx.Gdx;
import com.google.example.games.basegameutils.PPEManage;
import com.privelia.sugar.Model.CS_NumberActor;
import com.privelia.sugar.Screen.CS_MainScreen;
import com.woload.ad.edndialog.EndialogNoDrawerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class LevelEndTest extends GameTestBase {

    /**
     * This is true if any message logged under the tag equals this one exactly.
     */
    private boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    /**
     * The splash ad counts as open while an Appnext view is the last child of mainLay, drawn above
     * everything else.
     */
    private boolean splashAdOpen() {
        ViewGroup mainLay = host.activity.findViewById(R.id.mainLay);
        return mainLay.getChildAt(mainLay.getChildCount() - 1) instanceof Appnext;
    }

    /** Clears the last pair of a board whose score already beats the target, and waits for the score screen. */
    private void passLevel() {
        // Cells 0 and 10 are a type-0 pair in row 0; clearing it adds (int)(20 × 1.44) = 28 points
        // and empties the board.
        saveBoard(2000, 0, 10);
        openLevel(0, 2);
        tapCell(0, 0);
        tapCell(0, 0);
        until(this::labelShown); // stage clear
        // The score screen is a TA_UiLayout that takes all input while the game is stopped.
        until(() -> Gdx.input.getInputProcessor() instanceof TA_UiLayout && !game().isGame);
        host.waitFor(0.3f); // the score screen's reports reach the activity
    }

    @Test
    public void passedLevelShowsScoreScreenAndGoesOn() {
        passLevel();
        int score = game().score;
        assertTrue(score > 2000);
        // Score reports carry the 1-based level number.
        assertTrue(logged(PPEManage.TAG, "ppe score " + score + " level 1"));
        assertTrue(logged(EndialogNoDrawerActivity.TAG, "submitScore " + score));
        // A finished level adds one to the splash counter and opens the ad.
        assertEquals(1, CS_Context.Data_Manager.getCountPreperSplash());
        assertTrue(splashAdOpen());
        host.back(); // closes the splash ad
        assertFalse(splashAdOpen());

        // The score screen's buttons share the row at y 422: next at x 125, menu at 240 and best
        // score at 355.
        tap(355, 422); // best_score
        assertTrue(logged(EndialogNoDrawerActivity.TAG, "startLB"));
        tap(125, 422); // next
        // Next goes to level index 1 with a new, full 36-candy board.
        until(() -> game().nowLevel == 1 && candies() == 36);
        assertTrue(game().isGame);
        // The float 1.3f widens to 1.2999999523, so 1200 times it is 1559.99994 and the expected
        // target is 1559, not 1560.
        assertEquals((int) (1200 * Math.pow(1.3f, 1)), ((CS_NumberActor) game().scoreManager.getActors().get(4)).getValue());
    }

    @Test
    public void scoreScreenMenuOpensTheMainMenu() {
        passLevel();
        // The first back closes the splash ad that passLevel left open.
        host.back();
        tap(240, 422); // menu
        until(() -> screen() instanceof CS_MainScreen);
    }

    @Test
    public void bestScoreIsKeptAcrossStarts() throws Exception {
        passLevel();
        host.back();
        tap(125, 422); // next: the new level stores the best
        until(() -> CS_Context.Data_Manager.loadBestScore(0) > 2000);
        int best = CS_Context.Data_Manager.loadBestScore(0);
        restart();
        // With the saved game deleted, the level opens fresh: the current score is 0, but the best
        // from before the restart remains.
        CS_Context.Data_Manager.save(0, null);
        openLevel(0, 36);
        assertEquals(best, game().scoreManager.getBestScore());
        assertEquals(0, game().scoreManager.getCurrentScore());
    }

    @Test
    public void failedLevelDeletesTheSaveOpensMenuAndSplashAd() {
        // a pair in column 0; the five candies left in row 0 bring 452, short of the 1200 target
        saveBoard(0, 0, 100, 11, 22, 31, 42, 51);
        openLevel(0, 7);
        tapCell(0, 0);
        tapCell(0, 0);
        until(this::labelShown); // you lose
        // After the lose label, the game returns to the menu by itself.
        until(() -> screen() instanceof CS_MainScreen);
        assertNull(CS_Context.Data_Manager.load(0));
        assertEquals(1, CS_Context.Data_Manager.getCountPreperSplash());
        assertTrue(splashAdOpen());
        host.back();
        assertFalse(splashAdOpen());
        // Closing the ad must not finish the activity; only the next back, on the menu, does that.
        assertFalse(host.activity.isFinishing());
        host.back(); // back works again on the menu
        assertTrue(host.isFinished());
    }
}
