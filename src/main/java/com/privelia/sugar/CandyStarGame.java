/*
 * Acts as the libGDX entry point. create pushes the debug flag and screen size from CS_Config into
 * the tool library, captures the back key, publishes itself as CS_Context.Game and opens the
 * splash screen. The other methods forward ad, back, score and ranking requests to an optional
 * platform listener and do nothing while none is set. dispose releases the shared resources in
 * CS_Context.
 */
package com.privelia.sugar;

import com.Tian.LibgdxTool.TA_Camera;
import com.Tian.LibgdxTool.TA_Log;
import com.Tian.UI.TA_UiLayout;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.privelia.sugar.Interface.CS_IActivityListeren;
import com.privelia.sugar.Screen.CS_SplashScreen;

public class CandyStarGame extends Game {

    /**
     * Null until setListeren is called; MainActivity registers itself here in setView.
     */
    public CS_IActivityListeren listeren;

    public void setListeren(CS_IActivityListeren listeren) {
        this.listeren = listeren;
    }

    public void onShowSplashAd() {
        if (listeren != null) {
            // Once a listener is set, CS_Context.Data_Manager must be non-null, because it is
            // dereferenced here without a check.
            listeren.onShowSplashAd(CS_Context.Data_Manager.getCountPreperSplash());
        }
    }

    public void showAd() {
        if (listeren != null) {
            listeren.onShowAd();
        }
    }

    public void hideAd() {
        if (listeren != null) {
            listeren.onHideAd();
        }
    }

    public void onback() {
        System.out.println("hel:onback"+listeren);
        if (listeren != null) {
            listeren.onback();
        }
    }

    public void submitScore(long score) {
        if (listeren != null) {
            listeren.submitScore(score);
        }
    }
    public void gogoGoogleRank() {
        if (listeren != null) {
            listeren.gogoGoogleRank();
        }
    }
    public void submitPPE(int score, int comple) {
        if (listeren != null) {
            listeren.submitPPE(score, comple);
        }
    }

    @Override
    public void create() {
        TA_UiLayout.Debug = CS_Config.DEBUG; //控件调试控制
        TA_Log.Deubg = CS_Config.DEBUG; //Log调试控制
        TA_Camera.Width = CS_Config.WIDTH; //相机视口宽度
        TA_Camera.Height = CS_Config.HEIGHT; //相机视口高度

        // 设置返回键拦截
        Gdx.input.setCatchBackKey(true);
        //设置全局游戏实例
        CS_Context.Game = this;
        //开始游戏
        setScreen(new CS_SplashScreen());
    }

    @Override
    public void dispose() {
        // The inherited dispose runs first, while the shared resources below still exist.
        super.dispose();
        if (CS_Context.Asset_Manager != null) {
            CS_Context.Asset_Manager.clear();
            CS_Context.Asset_Manager = null;
        }

        if (CS_Context.Particle_Pools_Bubble != null) {
            CS_Context.Particle_Pools_Bubble.clear();
            CS_Context.Particle_Pools_Bubble = null;
        }

        if (CS_Context.Particle_Pools_Comet != null) {
            for (int i = 0; i < CS_Context.Particle_Pools_Comet.length; i++) {
                if (CS_Context.Particle_Pools_Comet[i] != null) {
                    CS_Context.Particle_Pools_Comet[i].clear();
                }
                // Every slot is nulled, including slots that were already null, before the array
                // itself is dropped.
                CS_Context.Particle_Pools_Comet[i] = null;
            }
            CS_Context.Particle_Pools_Comet = null;
        }

        // Disposed last; Data_Manager and Game are left as they are.
        if (CS_Context.Audio_Manager != null) {
            CS_Context.Audio_Manager.dispose();
            CS_Context.Audio_Manager = null;
        }
    }
}
