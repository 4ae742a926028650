/*
 * Stand-in for the maker's UI library (com.Tian.UI), which no registry serves:
 * a button, darker while it is held down.
 */
package com.Tian.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TA_UiButton extends TA_UiSpriteBase {

    public TA_UiButton(TextureRegion[] regions, float x, float y, float width, float height, int group, String onClick) {
        super(regions, x, y, width, height, group, onClick);
    }

    @Override
    boolean isTouchable() {
        return true;
    }

    @Override
    void draw(SpriteBatch batch, boolean pressed) {
        if (pressed) {
            batch.setColor(0.6f, 0.6f, 0.6f, 1f);
        }
        super.draw(batch, pressed);
        batch.setColor(1f, 1f, 1f, 1f);
    }
}
