/*
 * Hosts the game on Android. setView embeds a CandyStarGame view in the main layout and registers
 * the activity as its listener. The listener callbacks turn into Handler messages, so their work
 * runs on the thread that created the handler rather than on the caller's thread.
 * CS_MainScreen.isOnBack and AdViewInit.ISBACKENABLE are static flags shared by onResume, the
 * splash ad callbacks and onBackPressed. Together they decide whether back leaves the activity or
 * only closes the splash ad.
 */
package com.privelia.sugar;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.Tian.LibgdxTool.TA_Log;
import com.appnext.appnextsdk.Appnext;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdView;
import com.google.example.games.basegameutils.AdViewInit;
import com.google.example.games.basegameutils.AppNextOnShow;
import com.google.example.games.basegameutils.PPEManage;
import com.privelia.sugar.Interface.CS_IActivityListeren;
import com.privelia.sugar.Screen.CS_MainScreen;
import com.woload.ad.edndialog.EndialogNoDrawerActivity;

public class MainActivity extends EndialogNoDrawerActivity implements CS_IActivityListeren {
    CandyStarGame candyStarGame;
    /**
     * Created during field initialisation, so the handler is bound to the looper of the thread
     * that builds the activity.
     */
    public Handler handler = new Handler() {
        @Override
        @SuppressLint({"NewApi", "HandlerLeak"})
        public void handleMessage(Message msg) {
            // Each code matches one sender below: 0x111 onShowAd, 0x222 onHideAd, 0x333 onback,
            // 0x444 submitScore, 0x555 gogoGoogleRank, 0x666 submitPPE, 0x777 onShowSplashAd.
            if (msg.what == 0x111) {
                showAd();
            } else if (msg.what == 0x222) {
                hideAd();
            } else if (msg.what == 0x333) {
                onBackPressed();
            } else if (msg.what == 0x444) {
                // This calls the parent's implementation. Calling submitScore here would reach the
                // override below, which would post 0x444 again and loop.
                MainActivity.super.submitScore(msg.arg1);
            } else if (msg.what == 0x555) {
                startLB();
            } else if (msg.what == 0x666) {
                // Already on the handler's thread; runOnUiThread runs its task at once when called
                // on the UI thread.
                submitppe(msg.arg1, msg.arg2);
            } else if (msg.what == 0x777) {
                showSplashAd();
            }
        }
    };
    private AdView admobView;
    private Appnext next;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must come before any content view is set, so the window settings
        // above come first.
        super.onCreate(savedInstanceState);
        // Looks up mainLay after super.onCreate, so the layout must already be in place by this
        // point.
        admobView = AdViewInit.AdMobSet(this, findViewById(R.id.mainLay));
        AdViewInit.showadmobChapin(this);

    }

    @Override
    protected void onPause() {
        TA_Log.log("1111pause");
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Resets both flags on every resume, so back leaves normally after returning to the
        // activity.
        CS_MainScreen.isOnBack = true;
        AdViewInit.ISBACKENABLE = true;
        TA_Log.log("onResume");
        super.onResume();
    }

    @Override
    public void onShowAd() {

        handler.sendEmptyMessage(0x111);
    }
    @Override
    public void onShowSplashAd(int count) {
        // The splash ad is posted only when AdViewInit.isShowSplash accepts the count that the
        // game passes in from Data_Manager.getCountPreperSplash.
        if (AdViewInit.isShowSplash(this, count)) {
            handler.sendEmptyMessage(0x777);
        }
    }

    @Override
    public void onHideAd() {
        handler.sendEmptyMessage(0x222);
    }

    @Override
    public void onback() {
        handler.sendEmptyMessage(0x333);
    }

    public void showSplashAd() {
        // Stores the ad in next so onBackPressed can hide it. While the ad is open, both flags are
        // false and back only closes the ad; close sets them back to true.
        next = AdViewInit.appNextSet(this, new AppNextOnShow() {
            @Override
            public void open() {
                CS_MainScreen.isOnBack = false;
                AdViewInit.ISBACKENABLE = false;
            }
            @Override
            public void close() {
                CS_MainScreen.isOnBack = true;
                AdViewInit.ISBACKENABLE = true;
            }
        });
    }

    public void showAd() {
    }

    public void hideAd() {
    }

    public void submitppe(final int score, final int compl) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PPEManage.ppe(score, compl, MainActivity.this);
            }
        });
    }

    @Override
    public void submitScore(long score) {
        Message msg = new Message();
        msg.what = 0x444;
        // Message.arg1 is an int, so the long score is narrowed. For example, 2147483648 arrives
        // as -2147483648.
        msg.arg1 = (int) score;
        handler.sendMessage(msg);
    }

    @Override
    public void gogoGoogleRank() {
        handler.sendEmptyMessage(0x555);
    }

    @Override
    public void submitPPE(int score, int compl) {
        Message msg = new Message();
        msg.what = 0x666;
        msg.arg1 = score;
        msg.arg2 = compl;
        handler.sendMessage(msg);
    }

    @Override
    public void setView() {
		/* 游戏设置 */
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useGL20 = false;
        // 游戏初始化
        candyStarGame = new CandyStarGame();
        // Must be set before the game starts, or the game's forwarding calls do nothing.
        candyStarGame.setListeren(this);
        View gameView = initializeForView(candyStarGame, false);
        // 布局管理
        setContentView(R.layout.main);
        //窗体布局
        RelativeLayout layout = findViewById(R.id.gameviewLay);
        //游戏层追加
        layout.addView(gameView);
    }

    @Override
    public View getParentView() {
        // Returns the same mainLay container that onCreate passes to AdViewInit.AdMobSet.
        return findViewById(R.id.mainLay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // admobView can be null here if AdMobSet returned nothing.
        if (admobView != null) {
            admobView.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // With the flag false, back does not leave. It restores both flags and hides the splash
        // ad; next stays null until showSplashAd has run.
        if (AdViewInit.ISBACKENABLE) {
            super.onBackPressed();
        } else {
            CS_MainScreen.isOnBack = true;
            AdViewInit.ISBACKENABLE = true;
            if (next != null) {
                next.hideBubble();
            }
        }
    }
}
