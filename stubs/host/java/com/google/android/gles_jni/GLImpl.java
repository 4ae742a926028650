/*
 * Stand-in for Android's GLImpl, which needs the device's native library: the empty GL that
 * EGL10's constant contexts hold on this JVM.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

public class GLImpl implements GL {
}
