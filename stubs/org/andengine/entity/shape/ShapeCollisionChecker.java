// Stand-in for AndEngine GLES2 (org.andengine): polygon overlap and point tests on scene-space outlines.
package org.andengine.entity.shape;

public final class ShapeCollisionChecker {
	private ShapeCollisionChecker() { }

	/** Convex outlines (x0,y0,x1,y1,...; a line is two points) overlap: separating axis test. */
	public static boolean checkCollision(final float[] pVerticesA, final float[] pVerticesB) {
		return !hasSeparatingAxis(pVerticesA, pVerticesB) && !hasSeparatingAxis(pVerticesB, pVerticesA);
	}

	private static boolean hasSeparatingAxis(final float[] pEdges, final float[] pOther) {
		final int count = pEdges.length / 2;
		for(int i = 0; i < count; i++) {
			final int j = (i + 1) % count;
			final float axisX = -(pEdges[2 * j + 1] - pEdges[2 * i + 1]);
			final float axisY = pEdges[2 * j] - pEdges[2 * i];
			if(axisX == 0 && axisY == 0) {
				continue;
			}
			float minA = Float.POSITIVE_INFINITY, maxA = Float.NEGATIVE_INFINITY;
			for(int k = 0; k < count; k++) {
				final float p = pEdges[2 * k] * axisX + pEdges[2 * k + 1] * axisY;
				minA = Math.min(minA, p);
				maxA = Math.max(maxA, p);
			}
			float minB = Float.POSITIVE_INFINITY, maxB = Float.NEGATIVE_INFINITY;
			for(int k = 0; k < pOther.length / 2; k++) {
				final float p = pOther[2 * k] * axisX + pOther[2 * k + 1] * axisY;
				minB = Math.min(minB, p);
				maxB = Math.max(maxB, p);
			}
			if(maxA < minB || maxB < minA) {
				return true;
			}
		}
		return false;
	}
}
