// Test fake of android-all's GLImpl, whose JNI class init fails under Robolectric: EGL10's
// constants create one per EGLContextImpl; nothing draws through it.
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

public class GLImpl implements GL {
}
