/*
 * Stand-in for the maker's UI library (com.Tian.UI), which no registry serves:
 * a check box with an unchecked and a checked region; a disabled one is drawn grey and faded.
 */
package com.Tian.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TA_UiCheck extends TA_UiSpriteBase {
    private boolean check = false;
    private boolean enable = true;

    public TA_UiCheck(TextureRegion[] regions, float x, float y, float width, float height, int group, String onClick) {
        super(regions, x, y, width, height, group, onClick);
    }

    public boolean getChenk() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    boolean isTouchable() {
        return enable;
    }

    @Override
    void draw(SpriteBatch batch, boolean pressed) {
        if (!enable) {
            batch.setColor(0.5f, 0.5f, 0.5f, 0.5f);
        }
        batch.draw(regions[check ? 1 : 0], x, y, width, height);
        batch.setColor(1f, 1f, 1f, 1f);
    }
}
