// Stand-in for AndEngine GLES2's Box2D extension (org.andengine.extension.physics.box2d.util.triangulation): EarClippingTriangulator, handing on to gdx's com.badlogic.gdx.math.EarClippingTriangulator.
package org.andengine.extension.physics.box2d.util.triangulation;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ShortArray;

/**
 * Stand-in: splits a simple polygon outline (either winding) into triangles and returns their
 * corners, three per triangle, as new Vector2s; fewer than three points give an empty list.
 */
public class EarClippingTriangulator {
	// ===========================================================
	// Fields
	// ===========================================================

	private final com.badlogic.gdx.math.EarClippingTriangulator mTriangulator = new com.badlogic.gdx.math.EarClippingTriangulator();

	// ===========================================================
	// Methods
	// ===========================================================

	public List<Vector2> computeTriangles(final List<Vector2> pVertices) {
		final ArrayList<Vector2> triangles = new ArrayList<Vector2>();
		final int vertexCount = pVertices.size();
		if(vertexCount < 3) {
			return triangles;
		}

		final float[] coordinates = new float[vertexCount * 2];
		for(int i = 0; i < vertexCount; i++) {
			final Vector2 vertex = pVertices.get(i);
			coordinates[i * 2] = vertex.x;
			coordinates[i * 2 + 1] = vertex.y;
		}

		final ShortArray indices;
		synchronized(this.mTriangulator) {
			indices = new ShortArray(this.mTriangulator.computeTriangles(coordinates));
		}
		for(int i = 0; i < indices.size; i++) {
			triangles.add(new Vector2(pVertices.get(indices.get(i))));
		}
		return triangles;
	}
}
