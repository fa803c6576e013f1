package com.badlogic.gdx.graphics.g3d.utils.shapebuilders;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.FlushablePool;

/**
 * Pool of Matrix4 objects; everything obtained from it is released together on flush.
 */
final class b extends FlushablePool<Matrix4> {
	protected Matrix4 a() {
		return new Matrix4();
	}

	@Override
	protected Matrix4 newObject() {
		return a();
	}
}
