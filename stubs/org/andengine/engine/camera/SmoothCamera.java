// Stand-in for AndEngine GLES2 (org.andengine): a zoom camera whose centre and zoom move toward their targets
// at most at the set velocities (pixels per second, zoom change per second) as time advances.
package org.andengine.engine.camera;

public class SmoothCamera extends ZoomCamera {
	private float mMaxVelocityX;
	private float mMaxVelocityY;
	private float mMaxZoomFactorChange;
	private float mTargetCenterX;
	private float mTargetCenterY;
	private float mTargetZoomFactor;

	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMaxVelocityY = pMaxVelocityY;
		this.mMaxZoomFactorChange = pMaxZoomFactorChange;
		this.mTargetCenterX = this.getCenterX();
		this.mTargetCenterY = this.getCenterY();
		this.mTargetZoomFactor = 1.0f;
	}

	public void setMaxVelocity(final float pMaxVelocityX, final float pMaxVelocityY) {
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMaxVelocityY = pMaxVelocityY;
	}

	/** Sets the target; the centre moves there in onUpdate. */
	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mTargetCenterX = pCenterX;
		this.mTargetCenterY = pCenterY;
	}

	public void setCenterDirect(final float pCenterX, final float pCenterY) {
		super.setCenter(pCenterX, pCenterY);
		this.mTargetCenterX = pCenterX;
		this.mTargetCenterY = pCenterY;
	}

	/** Sets the zoom target; the zoom moves there in onUpdate. */
	@Override
	public void setZoomFactor(final float pZoomFactor) {
		this.mTargetZoomFactor = pZoomFactor;
	}

	public void setZoomFactorDirect(final float pZoomFactor) {
		super.setZoomFactor(pZoomFactor);
		this.mTargetZoomFactor = pZoomFactor;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);

		final float currentCenterX = this.getCenterX();
		final float currentCenterY = this.getCenterY();
		if(currentCenterX != this.mTargetCenterX || currentCenterY != this.mTargetCenterY) {
			final float dX = limit(this.mTargetCenterX - currentCenterX, this.mMaxVelocityX * pSecondsElapsed);
			final float dY = limit(this.mTargetCenterY - currentCenterY, this.mMaxVelocityY * pSecondsElapsed);
			super.setCenter(currentCenterX + dX, currentCenterY + dY);
		}

		final float currentZoom = this.getZoomFactor();
		if(currentZoom != this.mTargetZoomFactor) {
			super.setZoomFactor(currentZoom + limit(this.mTargetZoomFactor - currentZoom, this.mMaxZoomFactorChange * pSecondsElapsed));
		}
	}

	private static float limit(final float pValue, final float pMaximum) {
		return (pValue > 0) ? Math.min(pValue, pMaximum) : Math.max(pValue, -pMaximum);
	}
}
