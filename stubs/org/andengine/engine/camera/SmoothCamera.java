// Stand-in for AndEngine GLES2 (org.andengine): a camera that glides. setCenter and setZoomFactor only set targets;
// each update moves the centre toward its target at most at the maximum velocities (pixels per second) and the zoom
// at most by the maximum zoom change per second; the ...Direct forms jump at once. While bounds are enabled the
// visible area is kept inside them (centred on them when it is wider). A chase entity, when set, becomes the target
// centre at every update.
package org.andengine.engine.camera;

import org.andengine.entity.IEntity;

public class SmoothCamera extends Camera {
	private float mMaxVelocityX;
	private float mMaxVelocityY;
	private final float mMaxZoomFactorChange;
	private float mTargetCenterX;
	private float mTargetCenterY;
	private float mTargetZoomFactor = 1;
	private IEntity mChaseEntity;

	private boolean mBoundsEnabled;
	private float mBoundsXMin;
	private float mBoundsYMin;
	private float mBoundsXMax;
	private float mBoundsYMax;

	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMaxVelocityY = pMaxVelocityY;
		this.mMaxZoomFactorChange = pMaxZoomFactorChange;
		this.mTargetCenterX = this.mCenterX;
		this.mTargetCenterY = this.mCenterY;
	}

	public void setMaxVelocity(final float pMaxVelocityX, final float pMaxVelocityY) {
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMaxVelocityY = pMaxVelocityY;
	}

	public void setChaseEntity(final IEntity pChaseEntity) { this.mChaseEntity = pChaseEntity; }

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mTargetCenterX = pCenterX;
		this.mTargetCenterY = pCenterY;
	}

	public void setCenterDirect(final float pCenterX, final float pCenterY) {
		this.moveTo(pCenterX, pCenterY, this.mZoomFactor);
		this.mTargetCenterX = pCenterX;
		this.mTargetCenterY = pCenterY;
	}

	public float getZoomFactor() { return this.mZoomFactor; }

	public void setZoomFactor(final float pZoomFactor) { this.mTargetZoomFactor = pZoomFactor; }

	public void setZoomFactorDirect(final float pZoomFactor) {
		this.moveTo(this.mCenterX, this.mCenterY, pZoomFactor);
		this.mTargetZoomFactor = pZoomFactor;
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) { this.mBoundsEnabled = pBoundsEnabled; }

	public void setBounds(final float pBoundsXMin, final float pBoundsYMin, final float pBoundsXMax, final float pBoundsYMax) {
		this.mBoundsXMin = pBoundsXMin;
		this.mBoundsYMin = pBoundsYMin;
		this.mBoundsXMax = pBoundsXMax;
		this.mBoundsYMax = pBoundsYMax;
	}

	/** The HUD, the chase entity, then a step toward the target centre and then toward the target zoom. */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if(this.mChaseEntity != null) {
			final float[] center = this.mChaseEntity.getSceneCenterCoordinates();
			this.setCenter(center[0], center[1]);
		}
		if(this.mCenterX != this.mTargetCenterX || this.mCenterY != this.mTargetCenterY) {
			this.moveTo(this.mCenterX + limit(this.mTargetCenterX - this.mCenterX, this.mMaxVelocityX * pSecondsElapsed),
					this.mCenterY + limit(this.mTargetCenterY - this.mCenterY, this.mMaxVelocityY * pSecondsElapsed), this.mZoomFactor);
		}
		if(this.mZoomFactor != this.mTargetZoomFactor) {
			this.moveTo(this.mCenterX, this.mCenterY, this.mZoomFactor + limit(this.mTargetZoomFactor - this.mZoomFactor, this.mMaxZoomFactorChange * pSecondsElapsed));
		}
	}

	private void moveTo(final float pCenterX, final float pCenterY, final float pZoomFactor) {
		this.mZoomFactor = pZoomFactor;
		if(this.mBoundsEnabled) {
			this.mCenterX = bound(pCenterX, this.mWidth * 0.5f / pZoomFactor, this.mBoundsXMin, this.mBoundsXMax);
			this.mCenterY = bound(pCenterY, this.mHeight * 0.5f / pZoomFactor, this.mBoundsYMin, this.mBoundsYMax);
		} else {
			this.mCenterX = pCenterX;
			this.mCenterY = pCenterY;
		}
	}

	/** A centre whose half-extent pHalf stays within pMin..pMax, or the middle of them when they are narrower. */
	private static float bound(final float pCenter, final float pHalf, final float pMin, final float pMax) {
		if(pMax - pMin < 2 * pHalf) {
			return (pMin + pMax) * 0.5f;
		}
		return Math.max(pMin + pHalf, Math.min(pMax - pHalf, pCenter));
	}

	private static float limit(final float pValue, final float pMaximum) {
		return (pValue > 0) ? Math.min(pValue, pMaximum) : Math.max(pValue, -pMaximum);
	}
}
