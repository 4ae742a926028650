/*
 * Lists the asset paths of the ogg background music and sound effects as string constants. Each
 * path works as the key for loading and playing that audio, so renaming a file means changing its
 * constant here.
 */
package com.privelia.sugar.Enum;

public class CS_AudioName {

    /* 音频设置 */
    //背景音乐
    public static final String Music_BackGround = "Audio/music_back.ogg"; //游戏背景音乐
    //音效
    public static final String Sound_Candy_Check = "Audio/sound_select.ogg"; //组成消除图案
    public static final String Sound_Candy_Clear = "Audio/sound_pop_star.ogg"; //消除的效果声
    public static final String Sound_Button_Down = "Audio/sound_knock.ogg"; //点击普通按钮

    public static final String Sound_Game_Start = "Audio/sound_button_start.ogg";//游戏开始
    public static final String Sound_Game_Over = "Audio/sound_blitz.ogg";//游戏结束
    public static final String Sound_Game_Clear = "Audio/sound_target_achieved_062.ogg";//达成目标

    public static final String Sound_Game_Cheers = "Audio/sound_cheers.ogg";//消除个数达成大特效,起哄
    public static final String Sound_Game_NoPass = "Audio/sound_gameover.ogg";//提示玩家没有通过关卡
}
