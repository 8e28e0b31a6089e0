// Stand-in for AndEngine GLES2 (org.andengine): a bound camera with a zoom factor around its centre (2 shows
// half the width and height).
package org.andengine.engine.camera;

public class ZoomCamera extends BoundCamera {
	protected float mZoomFactor = 1.0f;

	public ZoomCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public float getZoomFactor() { return this.mZoomFactor; }

	public void setZoomFactor(final float pZoomFactor) {
		this.mZoomFactor = pZoomFactor;
		if(this.mBoundsEnabled) {
			this.ensureInBounds();
		}
	}

	@Override
	public float getXMin() {
		return (this.mZoomFactor == 1.0f) ? super.getXMin() : this.getCenterX() - (this.getCenterX() - super.getXMin()) / this.mZoomFactor;
	}

	@Override
	public float getXMax() {
		return (this.mZoomFactor == 1.0f) ? super.getXMax() : this.getCenterX() + (super.getXMax() - this.getCenterX()) / this.mZoomFactor;
	}

	@Override
	public float getYMin() {
		return (this.mZoomFactor == 1.0f) ? super.getYMin() : this.getCenterY() - (this.getCenterY() - super.getYMin()) / this.mZoomFactor;
	}

	@Override
	public float getYMax() {
		return (this.mZoomFactor == 1.0f) ? super.getYMax() : this.getCenterY() + (super.getYMax() - this.getCenterY()) / this.mZoomFactor;
	}

	@Override
	public float getWidth() { return super.getWidth() / this.mZoomFactor; }

	@Override
	public float getHeight() { return super.getHeight() / this.mZoomFactor; }
}
