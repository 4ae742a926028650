/*
 * Stand-in for the GPU and the GL render thread, which these machines lack and Robolectric
 * never drives: calls the libGDX view's renderer onSurfaceCreated, onSurfaceChanged(480, 800)
 * and then onDrawFrame about 60 times a second, with a GL10 that draws nothing.
 */
package com.privelia.sugar.host;

import android.opengl.GLSurfaceView;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

class RenderThread extends Thread {
    private final GLSurfaceView.Renderer renderer;
    private volatile boolean running = true;
    volatile Throwable failure;
    private int names = 0;

    RenderThread(GLSurfaceView.Renderer renderer) {
        super("GLThread stand-in");
        this.renderer = renderer;
        setDaemon(true);
    }

    @Override
    public void run() {
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> answer(method, args));
        try {
            renderer.onSurfaceCreated(gl, null);
            renderer.onSurfaceChanged(gl, 480, 800);
            while (running) {
                renderer.onDrawFrame(gl);
                Thread.sleep(16);
            }
        } catch (Throwable t) {
            failure = t;
            t.printStackTrace();
        }
    }

    void halt() throws InterruptedException {
        running = false;
        join(2000);
    }

    /** glGetString names a version and a renderer, glGen* hand out names, the rest does nothing. */
    private Object answer(Method method, Object[] args) {
        String name = method.getName();
        if (name.equals("glGetString")) {
            return (Integer) args[0] == GL10.GL_RENDERER ? "stand-in renderer" : "OpenGL ES-CM 1.1 stand-in";
        }
        if (name.startsWith("glGen")) {
            int count = (Integer) args[0];
            for (int i = 0; i < count; i++) {
                if (args[1] instanceof IntBuffer) {
                    IntBuffer buffer = (IntBuffer) args[1];
                    buffer.put(buffer.position() + i, ++names);
                } else {
                    ((int[]) args[1])[(Integer) args[2] + i] = ++names;
                }
            }
            return null;
        }
        Class<?> type = method.getReturnType();
        return type == boolean.class ? Boolean.FALSE : type == int.class ? Integer.valueOf(0) : null;
    }
}
