/*
 * Stand-in for the maker's UI library (com.Tian.UI), which no registry serves:
 * a screen's sprites, buttons and checks, read from a UI file in the assets, drawn through the
 * camera, and the input processor that reports their taps to the listener.
 *
 * A UI file is a JSON array in drawing order; each entry has "name", "kind" (sprite, button or
 * check), "regions" (atlas regions of Image/Image.p: a check's unchecked then checked look),
 * "x", "y", optional "w", "h" (the first region's size by default), "group" and "onClick".
 */
package com.Tian.UI;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TA_UiLayout implements InputProcessor {
    public static boolean Debug = false;

    private final Camera camera;
    private final SpriteBatch batch;
    private final boolean ownBatch;
    private final Array<TA_UiSpriteBase> sprites = new Array<TA_UiSpriteBase>();
    private final ObjectMap<String, TA_UiSpriteBase> names = new ObjectMap<String, TA_UiSpriteBase>();
    private final Vector3 touch = new Vector3();
    private TA_IUiLayoutListener listen;
    private TA_UiSpriteBase pressed;

    public TA_UiLayout(String file, Camera camera, AssetManager assetManager) {
        this(file, camera, new SpriteBatch(), true, assetManager);
    }

    public TA_UiLayout(String file, Camera camera, SpriteBatch batch, AssetManager assetManager) {
        this(file, camera, batch, false, assetManager);
    }

    private TA_UiLayout(String file, Camera camera, SpriteBatch batch, boolean ownBatch, AssetManager assetManager) {
        this.camera = camera;
        this.batch = batch;
        this.ownBatch = ownBatch;
        TextureAtlas atlas = assetManager.get("Image/Image.p", TextureAtlas.class);
        try {
            JSONArray list = new JSONArray(Gdx.files.internal(file).readString("UTF-8"));
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                JSONArray regionNames = item.getJSONArray("regions");
                TextureRegion[] regions = new TextureRegion[regionNames.length()];
                for (int r = 0; r < regions.length; r++) {
                    regions[r] = atlas.findRegion(regionNames.getString(r));
                    if (regions[r] == null) {
                        throw new GdxRuntimeException(file + ": no region " + regionNames.getString(r));
                    }
                }
                float x = (float) item.getDouble("x"), y = (float) item.getDouble("y");
                float w = (float) item.optDouble("w", regions[0].getRegionWidth());
                float h = (float) item.optDouble("h", regions[0].getRegionHeight());
                int group = item.getInt("group");
                String onClick = item.isNull("onClick") ? null : item.getString("onClick");
                String kind = item.getString("kind");
                TA_UiSpriteBase sprite;
                if (kind.equals("button")) {
                    sprite = new TA_UiButton(regions, x, y, w, h, group, onClick);
                } else if (kind.equals("check")) {
                    sprite = new TA_UiCheck(regions, x, y, w, h, group, onClick);
                } else {
                    sprite = new TA_UiSpriteBase(regions, x, y, w, h, group, onClick);
                }
                sprites.add(sprite);
                names.put(item.getString("name"), sprite);
            }
        } catch (JSONException e) {
            throw new GdxRuntimeException("UI file " + file, e);
        }
    }

    public void setListen(TA_IUiLayoutListener listen) {
        this.listen = listen;
    }

    public TA_UiSpriteBase findSprite(String name) {
        return names.get(name);
    }

    public SpriteBatch getSpriteBatch() {
        return batch;
    }

    public void render() {
        draw(false, 0);
    }

    public void renderGroup(int group) {
        draw(true, group);
    }

    private void draw(boolean oneGroup, int group) {
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        for (TA_UiSpriteBase sprite : sprites) {
            if (!oneGroup || sprite.group == group) {
                sprite.draw(batch, sprite == pressed);
            }
        }
        batch.end();
    }

    public void dispose() {
        if (ownBatch) {
            batch.dispose();
        }
    }

    /** The topmost button or check under the screen point that takes taps, or null. */
    private TA_UiSpriteBase hit(int screenX, int screenY) {
        camera.unproject(touch.set(screenX, screenY, 0));
        if (Debug) {
            System.out.println("TA_UiLayout tap " + touch.x + "," + touch.y);
        }
        for (int i = sprites.size - 1; i >= 0; i--) {
            TA_UiSpriteBase sprite = sprites.get(i);
            if (sprite.isTouchable() && sprite.contains(touch.x, touch.y)) {
                return sprite;
            }
        }
        return null;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        pressed = hit(screenX, screenY);
        return pressed != null;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        TA_UiSpriteBase down = pressed;
        pressed = null;
        if (down == null) {
            return false;
        }
        if (down == hit(screenX, screenY) && listen != null) {
            if (down instanceof TA_UiCheck) {
                TA_UiCheck check = (TA_UiCheck) down;
                check.setCheck(!check.getChenk());
                listen.onClickCheck(check);
            } else {
                listen.onClickButton((TA_UiButton) down);
            }
        }
        return true;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return pressed != null;
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }
}
