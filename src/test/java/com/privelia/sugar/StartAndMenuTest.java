/*
 * Checks the app from launch through the main menu. It covers the full-screen window with the game
 * view and banner ad, and the assets, sounds and particle pools loaded at start. It also covers
 * the menu's sound and music boxes with their stored settings, a new game at each difficulty, the
 * leaderboard button and leaving by back. Every test starts on the main menu, and restart() closes
 * and relaunches the activity so stored settings can be checked across starts.
 */
package com.privelia.sugar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.google.android.gms.ads.AdView;
import com.google.example.games.basegameutils.AdViewInit;
import com.privelia.sugar.Enum.CS_AudioName;
import com.privelia.sugar.Screen.CS_GameScreen;
import com.privelia.sugar.Screen.CS_MainScreen;
import com.woload.ad.edndialog.EndialogNoDrawerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class StartAndMenuTest extends GameTestBase {

    private Music music() {
        return CS_Context.Audio_Manager.All_Music.get(CS_AudioName.Music_BackGround);
    }

    @Test
    public void startOpensFullScreenGameViewWithBannerAndLoadsEveryAsset() {
        // The window must have no title bar and must have the full-screen flag set.
        assertTrue(host.activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((host.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        ViewGroup gameviewLay = host.activity.findViewById(R.id.gameviewLay);
        // The game's GL surface is the first child of gameviewLay, while the AdView is the last
        // child of mainLay, above it; AdViewInit must also have logged.
        assertTrue(gameviewLay.getChildAt(0) instanceof GLSurfaceView);
        ViewGroup mainLay = host.activity.findViewById(R.id.mainLay);
        assertTrue(mainLay.getChildAt(mainLay.getChildCount() - 1) instanceof AdView);
        assertFalse(ShadowLog.getLogsForTag(AdViewInit.TAG).isEmpty());

        assertTrue(CS_Context.Asset_Manager.isLoaded("Image/Image.p", TextureAtlas.class));
        assertTrue(CS_Context.Asset_Manager.isLoaded("Font/ScoreNum2.fnt", BitmapFont.class));
        // All eight sound effects are loaded, and there are five comet particle pools.
        assertEquals(8, CS_Context.Audio_Manager.All_Sound.size());
        assertNotNull(music());
        assertEquals(5, CS_Context.Particle_Pools_Comet.length);
        assertNotNull(CS_Context.Particle_Pools_Bubble);
    }

    @Test
    public void menuPlaysMusicAndKeepsSoundAndMusicSettings() throws Exception {
        assertTrue(music().isPlaying());
        // The menu's sound box is at game (150, 180) and its music box at (330, 180); each tap
        // turns its setting off.
        tap(150, 180); // button_sound
        tap(330, 180); // button_music
        assertFalse(music().isPlaying());
        assertFalse(CS_Context.Audio_Manager.getSoundOn());
        assertFalse(CS_Context.Data_Manager.getSetting()[0]);
        assertFalse(CS_Context.Data_Manager.getSetting()[1]);

        restart();
        // After the restart, both settings are read back as off and the music stays silent.
        assertFalse(CS_Context.Audio_Manager.getSoundOn());
        assertFalse(CS_Context.Audio_Manager.getMusicOn());
        assertFalse(music().isPlaying());
        tap(330, 180); // the saved box shows checked, so this tap turns music back on
        assertTrue(music().isPlaying());
        assertTrue(CS_Context.Data_Manager.getSetting()[1]);
        assertFalse(CS_Context.Data_Manager.getSetting()[0]);
    }


    @Test
    public void newGameAtEachDifficultyShowsLevelTargetAndBest() {
        int[] targets = {1200, 1150, 1100};
        for (int difficulty = 0; difficulty < 3; difficulty++) {
            // A different best for each difficulty shows that the screen reads the best for its
            // own difficulty.
            CS_Context.Data_Manager.saveBestScore(difficulty, 500 + difficulty);
            // The board is size × size, so openLevel waits for every cell to be filled.
            int size = CS_Config.ROWS_NUM_IN_LEVEL[difficulty];
            openLevel(difficulty, size * size);
            CS_GameScreen game = game();
            assertEquals(difficulty, game.difficulty);
            assertEquals(1, game.nowLevel + 1);
            assertEquals(500 + difficulty, game.scoreManager.getBestScore());
            assertEquals(targets[difficulty], ((com.privelia.sugar.Model.CS_NumberActor) game.scoreManager.getActors().get(4)).getValue());
            host.back();
            tap(170, 340); // ok on the pause screen
            until(() -> screen() instanceof CS_MainScreen);
        }
    }

    @Test
    public void leaderboardButtonReachesTheActivity() {
        // The leaderboard button is one 90-pixel step below the button at y 375 that openLevel
        // uses for difficulty 2.
        tap(240, 285);
        host.waitFor(0.2f);
        assertTrue(ShadowLog.getLogsForTag(EndialogNoDrawerActivity.TAG).stream().anyMatch(l -> l.msg.equals("startLB")));
    }

    @Test
    public void backOnTheMenuLeavesTheAppAndWorksAgainOnReturn() throws Exception {
        host.back();
        // Back on the menu finishes the activity, after which the host destroys it.
        assertTrue(host.isFinished());
        restart();
        assertTrue(screen() instanceof CS_MainScreen);
        host.back();
        assertTrue(host.isFinished());
    }
}
