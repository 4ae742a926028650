/*
 * Stand-in for the maker's helper library (com.Tian.LibgdxTool), which no registry serves:
 * the game's fixed-size camera, (0,0) at the bottom left.
 */
package com.Tian.LibgdxTool;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;

public class TA_Camera {
    public static int Width = 480;
    public static int Height = 800;

    public static Camera getCamera() {
        OrthographicCamera camera = new OrthographicCamera();
        camera.setToOrtho(false, Width, Height);
        return camera;
    }
}
