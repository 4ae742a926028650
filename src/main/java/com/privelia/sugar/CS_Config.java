/*
 * Holds global game settings: screen size, candy shake and clear timings, settlement screen
 * scaling, three-entry per-tier tables for target score factors, board size and candy types, cheer
 * thresholds and life-level rating scores.
 */
package com.privelia.sugar;

public class CS_Config {
    //游戏基本设置
    /* 常规游戏设置 */
    public static final boolean DEBUG = false;// 调试模式
    /**
     * Unlike the other settings, this is not final, so any code can change it at runtime.
     */
    public static boolean isBack = true;

    public static final String PACKAGE = "com.privelia.sugar";
    /**
     * CandyStarGame.create copies WIDTH and HEIGHT into TA_Camera as the viewport size.
     */
    public static final int WIDTH = 480; // 游戏画面宽度
    public static final int HEIGHT = 800; // 游戏画面高度
    public static final int AD_HEIGHT = 80; // 广告高度
    public static final float CANDY_SHAKE_SCOPE = 3f; //糖果抖动幅度
    public static final float CANDY_SHAKE_TIME = 0.03f; //糖果抖动动作间隔
    public static final float CANDY_SHAKE_DELAY = 0.3f; //糖果抖动动作持续时间
    public static final int CANDY_SHAKE_NUMBER = 5; //糖果抖动重复次数
    public static final float CANDY_CLEAR_DELAY = 0.08f; //糖果消除延迟时间

    public static final float SCORE_CHECK_SCALE_MIN = 0.85f; //结算界面最小缩放
    public static final float SCORE_CHECK_SCALE_MAX = 1.0f; //结算界面最大缩放
    public static final float SCORE_CHECK_SCALE_TIME = 0.5f; //结算界面缩放时间

    public static final float SCORE_MOVE_TIME = 0.5f; //结算界面移动时间

    /* 目标积分 */
    public static final int[] SCORE_BASE_NUMBER = {20, 25, 25}; //目标积分的基本除数
    public static final float[] SCORE_BASE_NUMBER_RATIO = {1.20f, 1.25f, 1.3f}; //目标积分除数的增量
    public static final int[] SCORE_BASE_TARGET = {1200, 1150, 1100}; //目标积分的基本被除数
    public static final float[] SCORE_BASE_TARGET_RATIO = {1.30f, 1.25f, 1.2f}; //目标积分被除数的增量

    public static final int[] ROWS_NUM_IN_LEVEL = {6, 7, 8}; //随着级别递增棋盘的长
    public static final int[] COLS_NUM_IN_LEVEL = {6, 7, 8}; //随着级别递增棋盘的宽
    public static final int[] MAX_CANDY_TYPES = {3, 4, 5}; //随着级别的提高，候选的糖果种类

    /**
     * Ascending thresholds of cleared-candy counts.
     */
    public final static int[] CLEAR_CANDY_NUMBER_CHEERS = {7, 10, 13, 16, 19}; //有欢呼声的消糖果个数

    /**
     * Seven rating scores in descending order, ending at 0, so any non-negative score reaches at
     * least the last entry.
     */
    public final static int LIFE_CANDY_SCORE[] = {2000,1670,1350,1050,674,452,0};//生命关卡的评价分数
}
