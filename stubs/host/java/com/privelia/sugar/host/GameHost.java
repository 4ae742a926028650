/*
 * Stand-in for the Android device that hosts the game, on Robolectric: starts MainActivity on a
 * 480x800 screen with the render-thread stand-in, sends taps and keys through the activity,
 * runs the main looper (the activity's Handler) and the activity's pause, resume and finish.
 */
package com.privelia.sugar.host;

import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Screen;
import com.privelia.sugar.CS_Context;
import com.privelia.sugar.MainActivity;
import com.privelia.sugar.Screen.CS_GameScreen;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

public class GameHost {
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    private final RenderThread renderThread;
    private boolean destroyed;

    private GameHost(ActivityController<MainActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
        renderThread = new RenderThread((GLSurfaceView.Renderer) activity.getGraphics());
        renderThread.start();
    }

    /** Starts the activity as Android would: created, started, resumed and shown. */
    public static GameHost start() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        return new GameHost(Robolectric.buildActivity(MainActivity.class).setup());
    }

    /** A tap at screen pixels, y from the top. */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        waitFor(0.1f);
        touch(MotionEvent.ACTION_UP, x, y);
        waitFor(0.2f);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
    }

    public void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(0.2f);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor(0.3f);
    }

    /** Lets the game run for a while, with the main looper idled as Android's would run. */
    public void waitFor(float seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        do {
            if (renderThread.failure != null) {
                throw new IllegalStateException("render thread failed", renderThread.failure);
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (activity.isFinishing() && !destroyed) {
                destroy();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Pauses the activity and lets the render thread finish the frame that pauses the game. */
    public void pause() {
        controller.pause();
        waitFor(0.1f);
    }

    public void resume() {
        controller.resume();
    }

    public boolean isFinished() {
        return destroyed;
    }

    private void destroy() {
        destroyed = true;
        controller.pause().stop().destroy();
    }

    /** Closes the app, if it is still open, and stops the render thread. */
    public void quit() throws InterruptedException {
        if (!destroyed && renderThread.isAlive()) {
            activity.finish();
            destroy();
        }
        renderThread.halt();
    }

    /** The screen now showing, with the level and scores on the game screen. */
    public String status() {
        if (destroyed) {
            return "finished";
        }
        Screen screen = CS_Context.Game == null ? null : CS_Context.Game.getScreen();
        if (!(screen instanceof CS_GameScreen)) {
            return screen == null ? "none" : screen.getClass().getSimpleName();
        }
        CS_GameScreen game = (CS_GameScreen) screen;
        return "CS_GameScreen level " + (game.nowLevel + 1) + " score " + game.scoreManager.getCurrentScore()
                + " best " + game.scoreManager.getBestScore();
    }
}
