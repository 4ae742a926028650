/*
 * Board logic callbacks: game over with the remaining candies, and movement finished.
 */
package com.privelia.sugar.Interface;

import com.privelia.sugar.Model.CS_CandyActor;

import java.util.List;

public interface CS_ICandyUtilsListeren {
    /**
     * 游戏结束
     * @param candies 剩余的糖果
     */
    public void onGameOver(List<CS_CandyActor> candies);

    /**
     * 糖果移动完成
     */
    public void onMoveOver();
}
