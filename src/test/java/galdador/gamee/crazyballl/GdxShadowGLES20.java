// Test shadow: Robolectric's ShadowGLES20, plus what libGDX's AndroidGL20 needs from it: glGetString
// gives "" instead of null, and the IntBuffer forms of glGetShaderiv/glGetProgramiv report a
// compiled shader and a linked program, as ShadowGLES20's int[] forms do.
package galdador.gamee.crazyballl;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

@Implements(GLES20.class)
public class GdxShadowGLES20 extends ShadowGLES20 {
	@Implementation
	protected static String glGetString(int name) {
		return "";
	}

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		if (pname == GLES20.GL_COMPILE_STATUS)
			params.put(params.position(), GLES20.GL_TRUE);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		if (pname == GLES20.GL_LINK_STATUS)
			params.put(params.position(), GLES20.GL_TRUE);
	}
}
