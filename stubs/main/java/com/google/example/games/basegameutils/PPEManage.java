/*
 * Stand-in for the score service's SDK, which can't be had here: logs what it is sent.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.util.Log;

public class PPEManage {
    public static final String TAG = "PPEManage";

    public static void ppe(int score, int compl, Activity activity) {
        Log.i(TAG, "ppe score " + score + " level " + compl);
    }
}
