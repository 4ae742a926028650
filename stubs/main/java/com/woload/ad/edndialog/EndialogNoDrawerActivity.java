/*
 * Stand-in for the ad and leaderboard SDK's base activity, which can't be had here: the libGDX
 * activity that lets its subclass set its view, and logs the leaderboard calls it gets.
 */
package com.woload.ad.edndialog;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;

public abstract class EndialogNoDrawerActivity extends AndroidApplication {
    public static final String TAG = "Leaderboard";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
    }

    /** Sets the content view; the parent view exists once it returns. */
    public abstract void setView();

    /** The layout that ad views go into. */
    public abstract View getParentView();

    public void submitScore(long score) {
        Log.i(TAG, "submitScore " + score);
    }

    public void startLB() {
        Log.i(TAG, "startLB");
    }
}
