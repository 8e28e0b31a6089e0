// Stand-in for AndEngine GLES2 (org.andengine): a camera whose centre is kept so the visible area stays within
// bounds while bounds are enabled.
package org.andengine.engine.camera;

public class BoundCamera extends Camera {
	protected boolean mBoundsEnabled;
	private float mBoundsXMin;
	private float mBoundsXMax;
	private float mBoundsYMin;
	private float mBoundsYMax;
	private float mBoundsCenterX;
	private float mBoundsCenterY;
	private float mBoundsWidth;
	private float mBoundsHeight;

	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) { this.mBoundsEnabled = pBoundsEnabled; }

	public void setBounds(final float pBoundsXMin, final float pBoundsYMin, final float pBoundsXMax, final float pBoundsYMax) {
		this.mBoundsXMin = pBoundsXMin;
		this.mBoundsXMax = pBoundsXMax;
		this.mBoundsYMin = pBoundsYMin;
		this.mBoundsYMax = pBoundsYMax;
		this.mBoundsWidth = pBoundsXMax - pBoundsXMin;
		this.mBoundsHeight = pBoundsYMax - pBoundsYMin;
		this.mBoundsCenterX = pBoundsXMin + this.mBoundsWidth * 0.5f;
		this.mBoundsCenterY = pBoundsYMin + this.mBoundsHeight * 0.5f;
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		super.setCenter(pCenterX, pCenterY);
		if(this.mBoundsEnabled) {
			this.ensureInBounds();
		}
	}

	/** Shifts the centre so the visible area lies within the bounds (centred on them when wider). */
	protected void ensureInBounds() {
		final float centerX = (this.mBoundsWidth < this.getWidth()) ? this.mBoundsCenterX : this.getBoundedX(this.getCenterX());
		final float centerY = (this.mBoundsHeight < this.getHeight()) ? this.mBoundsCenterY : this.getBoundedY(this.getCenterY());
		super.setCenter(centerX, centerY);
	}

	private float getBoundedX(final float pX) {
		final float minExceeded = this.mBoundsXMin - this.getXMin();
		final float maxExceeded = this.getXMax() - this.mBoundsXMax;
		if(minExceeded > 0) {
			return (maxExceeded > 0) ? pX - maxExceeded + minExceeded : pX + minExceeded;
		}
		return (maxExceeded > 0) ? pX - maxExceeded : pX;
	}

	private float getBoundedY(final float pY) {
		final float minExceeded = this.mBoundsYMin - this.getYMin();
		final float maxExceeded = this.getYMax() - this.mBoundsYMax;
		if(minExceeded > 0) {
			return (maxExceeded > 0) ? pY - maxExceeded + minExceeded : pY + minExceeded;
		}
		return (maxExceeded > 0) ? pY - maxExceeded : pY;
	}
}
