// Stand-in for AndEngine GLES2 (org.andengine): the visible rectangle of the scene (xMin..xMax, yMin..yMax),
// its HUD and an optional entity whose centre it follows.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.input.touch.TouchEvent;

public class Camera implements IUpdateHandler {
	protected float mXMin;
	protected float mXMax;
	protected float mYMin;
	protected float mYMax;

	protected HUD mHUD;
	private IEntity mChaseEntity;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mXMin = pX;
		this.mXMax = pX + pWidth;
		this.mYMin = pY;
		this.mYMax = pY + pHeight;
	}

	public float getXMin() { return this.mXMin; }
	public float getXMax() { return this.mXMax; }
	public float getYMin() { return this.mYMin; }
	public float getYMax() { return this.mYMax; }

	/** The visible width in scene units. */
	public float getWidth() { return this.mXMax - this.mXMin; }

	/** The visible height in scene units. */
	public float getHeight() { return this.mYMax - this.mYMin; }

	/** The size of the camera's own (screen) coordinate space, which the HUD uses. */
	public float getCameraSceneWidth() { return this.mXMax - this.mXMin; }

	public float getCameraSceneHeight() { return this.mYMax - this.mYMin; }

	public float getCenterX() { return (this.mXMin + this.mXMax) * 0.5f; }

	public float getCenterY() { return (this.mYMin + this.mYMax) * 0.5f; }

	public void setCenter(final float pCenterX, final float pCenterY) {
		final float dX = pCenterX - this.getCenterX();
		final float dY = pCenterY - this.getCenterY();
		this.mXMin += dX;
		this.mXMax += dX;
		this.mYMin += dY;
		this.mYMax += dY;
	}

	public HUD getHUD() { return this.mHUD; }

	public boolean hasHUD() { return this.mHUD != null; }

	public void setHUD(final HUD pHUD) {
		this.mHUD = pHUD;
		if(pHUD != null) {
			pHUD.setCamera(this);
		}
	}

	public void setChaseEntity(final IEntity pChaseEntity) { this.mChaseEntity = pChaseEntity; }

	public void updateChaseEntity() {
		if(this.mChaseEntity != null) {
			final float[] center = this.mChaseEntity.getSceneCenterCoordinates();
			this.setCenter(center[0], center[1]);
		}
	}

	/** Updates the HUD, then follows the chase entity. */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if(this.mHUD != null) {
			this.mHUD.onUpdate(pSecondsElapsed);
		}
		this.updateChaseEntity();
	}

	@Override
	public void reset() { }

	/** Screen point (0..camera scene width/height) to scene point, through the visible rectangle. */
	public void convertCameraSceneToSceneTouchEvent(final TouchEvent pCameraSceneTouchEvent) {
		final float x = this.getXMin() + pCameraSceneTouchEvent.getX() / this.getCameraSceneWidth() * (this.getXMax() - this.getXMin());
		final float y = this.getYMin() + pCameraSceneTouchEvent.getY() / this.getCameraSceneHeight() * (this.getYMax() - this.getYMin());
		pCameraSceneTouchEvent.set(x, y);
	}

	/** Scene point to screen point: the inverse of convertCameraSceneToSceneTouchEvent. */
	public void convertSceneToCameraSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = (pSceneTouchEvent.getX() - this.getXMin()) / (this.getXMax() - this.getXMin()) * this.getCameraSceneWidth();
		final float y = (pSceneTouchEvent.getY() - this.getYMin()) / (this.getYMax() - this.getYMin()) * this.getCameraSceneHeight();
		pSceneTouchEvent.set(x, y);
	}
}
