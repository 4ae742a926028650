/*
 * Stand-in for the ad SDK's helper, which can't be had here: a plain banner strip, a logged
 * interstitial request, and a splash ad that is a plain view over the game.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.appnext.appnextsdk.Appnext;
import com.google.android.gms.ads.AdView;
import com.woload.ad.edndialog.EndialogNoDrawerActivity;

public class AdViewInit {
    public static final String TAG = "AdViewInit";
    public static boolean ISBACKENABLE = true;

    public static AdView AdMobSet(Activity activity, View parent) {
        AdView adView = new AdView(activity);
        ((ViewGroup) parent).addView(adView);
        return adView;
    }

    public static void showadmobChapin(Activity activity) {
        Log.i(TAG, "interstitial requested");
    }

    /** The splash-ad rule: this stand-in shows it each time. */
    public static boolean isShowSplash(Activity activity, int count) {
        return true;
    }

    public static Appnext appNextSet(Activity activity, AppNextOnShow onShow) {
        Appnext appnext = new Appnext(activity, onShow);
        ((ViewGroup) ((EndialogNoDrawerActivity) activity).getParentView()).addView(appnext);
        appnext.requestFocus();
        onShow.open();
        return appnext;
    }
}
