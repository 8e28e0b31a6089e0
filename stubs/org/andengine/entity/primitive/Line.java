// Stand-in for AndEngine GLES2 (org.andengine): a line from (x, y) to (x2, y2), both in the parent's space.
package org.andengine.entity.primitive;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Line extends Shape {
	protected float mX2;
	protected float mY2;

	public Line(final float pX1, final float pY1, final float pX2, final float pY2, final float pLineWidth, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX1, pY1);
		this.mX2 = pX2;
		this.mY2 = pY2;
		this.mRotationCenterX = (pX2 - pX1) * 0.5f;
		this.mRotationCenterY = (pY2 - pY1) * 0.5f;
		this.mScaleCenterX = this.mRotationCenterX;
		this.mScaleCenterY = this.mRotationCenterY;
	}

	public float getX1() { return this.mX; }
	public float getY1() { return this.mY; }
	public float getX2() { return this.mX2; }
	public float getY2() { return this.mY2; }

	/** Moving the start point moves the end point along with it. */
	@Override
	public void setPosition(final float pX, final float pY) {
		final float dX = this.mX - pX;
		final float dY = this.mY - pY;
		super.setPosition(pX, pY);
		this.mX2 -= dX;
		this.mY2 -= dY;
	}

	/** A line has no area to touch. */
	@Override
	public boolean contains(final float pX, final float pY) {
		return false;
	}

	@Override
	protected float[] getSceneVertices() {
		final float[] a = this.convertLocalToSceneCoordinates(0, 0);
		final float[] b = this.convertLocalToSceneCoordinates(this.mX2 - this.mX, this.mY2 - this.mY);
		return new float[] { a[0], a[1], b[0], b[1] };
	}
}
