/*
 * Static registry for shared objects reached by class name: the game instance, the asset, audio
 * and data managers, and particle effect pools. CandyStarGame.create sets Game, and
 * CandyStarGame.dispose clears and nulls the asset manager, both pools and the audio manager.
 */
package com.privelia.sugar;

import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.privelia.sugar.Manager.CS_AssetManager;
import com.privelia.sugar.Manager.CS_AudioManager;
import com.privelia.sugar.Manager.CS_DataManager;

public class CS_Context {
    //框架类
    public static CandyStarGame Game = null;//游戏主体

    public static CS_AssetManager Asset_Manager = null;//资源管理

    public static CS_AudioManager Audio_Manager = null;//音频管理

    public static CS_DataManager Data_Manager = null;//数据管理

    //比较特殊的
    public static ParticleEffectPool[] Particle_Pools_Comet = null;//运动星星特效

    public static ParticleEffectPool Particle_Pools_Bubble = null;//泡泡动画
}
