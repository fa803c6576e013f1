package com.badlogic.gdx.graphics.g3d.utils.shapebuilders;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.FlushablePool;

/**
 * Pool of Vector3 objects; everything obtained from it is released together on flush.
 */
final class a extends FlushablePool<Vector3> {
	protected Vector3 a() {
		return new Vector3();
	}

	@Override
	protected Vector3 newObject() {
		return a();
	}
}
