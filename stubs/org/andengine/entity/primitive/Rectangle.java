// Stand-in for AndEngine GLES2 (org.andengine): a plain rectangle, and here the base of Sprite and Text too. Its
// rotation and scale centres are its middle; as a touch area it contains the points inside it (rotation and scale
// included) and takes no touch unless a subclass overrides onAreaTouched. Blend function and culling have nothing
// to act on, as nothing is drawn.
package org.andengine.entity.primitive;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Rectangle extends Entity implements IAreaShape, ITouchArea {
	protected float mWidth;
	protected float mHeight;

	public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.centerRotationAndScale();
	}

	protected void centerRotationAndScale() {
		this.mRotationCenterX = this.mScaleCenterX = this.mWidth * 0.5f;
		this.mRotationCenterY = this.mScaleCenterY = this.mHeight * 0.5f;
	}

	@Override
	public float getWidth() { return this.mWidth; }

	@Override
	public float getHeight() { return this.mHeight; }

	@Override
	public float getWidthScaled() { return this.mWidth * this.mScaleX; }

	@Override
	public float getHeightScaled() { return this.mHeight * this.mScaleY; }

	@Override
	public void setWidth(final float pWidth) { this.mWidth = pWidth; }

	@Override
	public void setHeight(final float pHeight) { this.mHeight = pHeight; }

	@Override
	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public void setBlendFunction(final int pSourceFactor, final int pDestinationFactor) { }

	public void setCullingEnabled(final boolean pCullingEnabled) { }

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public float[] getSceneCenterCoordinates() {
		return this.convertLocalToSceneCoordinates(this.mWidth * 0.5f, this.mHeight * 0.5f);
	}

	/** Whether the two overlap in the scene: no edge of either, as an axis, has them on separate sides. */
	public boolean collidesWith(final Rectangle pOther) {
		final float[] a = this.getSceneCorners();
		final float[] b = pOther.getSceneCorners();
		return !hasSeparatingEdge(a, a, b) && !hasSeparatingEdge(b, a, b);
	}

	/** The four corners in scene coordinates: x0,y0 .. x3,y3 around the outline. */
	private float[] getSceneCorners() {
		final float[] corners = new float[8];
		final float[] local = { 0, 0, this.mWidth, 0, this.mWidth, this.mHeight, 0, this.mHeight };
		for(int i = 0; i < 8; i += 2) {
			final float[] point = this.convertLocalToSceneCoordinates(local[i], local[i + 1]);
			corners[i] = point[0];
			corners[i + 1] = point[1];
		}
		return corners;
	}

	private static boolean hasSeparatingEdge(final float[] pOutline, final float[] pA, final float[] pB) {
		for(int i = 0; i < 8; i += 2) {
			final int j = (i + 2) % 8;
			final float axisX = pOutline[i + 1] - pOutline[j + 1];
			final float axisY = pOutline[j] - pOutline[i];
			if(axisX == 0 && axisY == 0) {
				continue;
			}
			final float[] a = project(pA, axisX, axisY);
			final float[] b = project(pB, axisX, axisY);
			if(a[1] < b[0] || b[1] < a[0]) {
				return true;
			}
		}
		return false;
	}

	/** The least and the greatest of the corners' positions along the axis. */
	private static float[] project(final float[] pCorners, final float pAxisX, final float pAxisY) {
		final float[] range = { Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY };
		for(int i = 0; i < 8; i += 2) {
			final float p = pCorners[i] * pAxisX + pCorners[i + 1] * pAxisY;
			range[0] = Math.min(range[0], p);
			range[1] = Math.max(range[1], p);
		}
		return range;
	}
}
