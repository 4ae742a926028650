package com.privelia.sugar;

import static org.junit.Assert.assertTrue;

import com.Tian.UI.TA_UiLayout;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.privelia.sugar.Model.CS_CandyActor;
import com.privelia.sugar.Model.CS_LabelActor;
import com.privelia.sugar.Screen.CS_GameScreen;
import com.privelia.sugar.Screen.CS_MainScreen;
import com.privelia.sugar.host.GameHost;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Starts MainActivity on the host stand-in and waits for the main menu; game coordinates have y from the bottom. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public abstract class GameTestBase {
    protected GameHost host;

    @Before
    public void startGame() {
        host = GameHost.start();
        until(() -> CS_Context.Game == host.activity.candyStarGame && screen() instanceof CS_MainScreen);
        host.waitFor(0.1f); // the menu's show has run
    }

    @After
    public void quitGame() throws InterruptedException {
        host.quit();
    }

    /** Closes the app and starts it again, as a player returning to it would. */
    protected void restart() throws InterruptedException {
        host.quit();
        startGame();
    }

    protected void until(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            host.waitFor(0.05f);
        }
        assertTrue(condition.getAsBoolean());
    }

    protected Screen screen() {
        return CS_Context.Game == null ? null : CS_Context.Game.getScreen();
    }

    protected CS_GameScreen game() {
        return (CS_GameScreen) screen();
    }

    protected void tap(float x, float y) {
        host.tap(x, 800 - y);
    }

    /** Opens difficulty 0 to 2 from the main menu and waits until its board of so many candies is built. */
    protected void openLevel(int difficulty, int candies) {
        tap(240, 555 - 90 * difficulty);
        until(() -> screen() instanceof CS_GameScreen && candies() == candies);
        host.waitFor(0.3f);
    }

    /** Puts a saved game of difficulty 0 with these cells (row*100 + col*10 + type) before it opens. */
    protected void saveBoard(int score, int... cells) {
        StringBuilder all = new StringBuilder();
        for (int cell : cells) {
            all.append(all.length() == 0 ? "" : ",").append(cell);
        }
        CS_Context.Data_Manager.save(0, "{\"Level\":0,\"ClearNumber\":1,\"AllCandy\":[" + all + "],\"LastAllCandy\":[],"
                + "\"CurrenScore\":" + score + ",\"BestScore\":" + score + ",\"LastCurrenScore\":0,\"LastBestScore\":0}");
    }

    protected InputMultiplexer input() {
        return (InputMultiplexer) Gdx.input.getInputProcessor();
    }

    protected TA_UiLayout ui() {
        return (TA_UiLayout) input().getProcessors().get(0);
    }

    protected Stage board() {
        return (Stage) input().getProcessors().get(1);
    }

    /** The candies on the game screen's board, or -1 while another screen takes the input. */
    protected int candies() {
        if (!(Gdx.input.getInputProcessor() instanceof InputMultiplexer)) {
            return -1;
        }
        int candies = 0;
        for (Actor actor : board().getActors()) {
            candies += actor instanceof CS_CandyActor ? 1 : 0;
        }
        return candies;
    }

    /** Whether a label (combo, stage clear, lose, next level) is on the board. */
    protected boolean labelShown() {
        for (Actor actor : board().getActors()) {
            if (actor instanceof CS_LabelActor) {
                return true;
            }
        }
        return false;
    }

    /** The candy on the board at this cell of difficulty 0, or null. */
    protected CS_CandyActor candy(int row, int col) {
        for (Actor actor : board().getActors()) {
            if (actor instanceof CS_CandyActor && ((CS_CandyActor) actor).row == row && ((CS_CandyActor) actor).col == col) {
                return (CS_CandyActor) actor;
            }
        }
        return null;
    }

    protected void tapCell(int row, int col) {
        tap(col * 80 + 40, 90 + row * 80 + 40);
    }
}
