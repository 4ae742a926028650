/*
 * Requests the game core sends to its host platform: ads, back handling, scores.
 */
package com.privelia.sugar.Interface;

public interface CS_IActivityListeren {
    void onShowAd();

    void onHideAd();

    void onback();

    void submitScore(long score);

    void gogoGoogleRank();

    void submitPPE(int score, int comple);

    void onShowSplashAd(int countPreperSplash);
}
