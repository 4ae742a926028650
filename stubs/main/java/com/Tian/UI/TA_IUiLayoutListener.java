/*
 * Stand-in for the maker's UI library (com.Tian.UI), which no registry serves:
 * what a TA_UiLayout reports a tap to.
 */
package com.Tian.UI;

public interface TA_IUiLayoutListener {
    void onClickSpriteBase(TA_UiSpriteBase spriteBase);

    void onClickButton(TA_UiButton button);

    void onClickCheck(TA_UiCheck check);
}
