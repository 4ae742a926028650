/*
 * Stand-in for the maker's UI library (com.Tian.UI), which no registry serves:
 * one sprite of a UI file, drawn from an atlas region at its place in the 480x800 screen.
 */
package com.Tian.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TA_UiSpriteBase {
    protected final TextureRegion[] regions;
    protected final float x, y, width, height;
    final int group;
    private final String onClick;

    public TA_UiSpriteBase(TextureRegion[] regions, float x, float y, float width, float height, int group, String onClick) {
        this.regions = regions;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.group = group;
        this.onClick = onClick;
    }

    public String getOnClick() {
        return onClick;
    }

    boolean contains(float px, float py) {
        return px >= x && px <= x + width && py >= y && py <= y + height;
    }

    /** Whether a tap on it is taken from the layers behind. */
    boolean isTouchable() {
        return false;
    }

    void draw(SpriteBatch batch, boolean pressed) {
        batch.draw(regions[0], x, y, width, height);
    }
}
