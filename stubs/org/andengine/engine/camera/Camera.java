// Stand-in for AndEngine GLES2 (org.andengine): the part of the scene shown on the screen, a rectangle of the
// screen's size (divided by the zoom factor) around a centre, and the HUD laid over it in screen coordinates.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.input.touch.TouchEvent;

public class Camera {
	protected final float mWidth;
	protected final float mHeight;
	protected float mCenterX;
	protected float mCenterY;
	protected float mZoomFactor = 1;
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mCenterX = pX + pWidth * 0.5f;
		this.mCenterY = pY + pHeight * 0.5f;
	}

	public float getCenterX() { return this.mCenterX; }

	public float getCenterY() { return this.mCenterY; }

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}

	public HUD getHUD() { return this.mHUD; }

	public void setHUD(final HUD pHUD) { this.mHUD = pHUD; }

	/** Called by the Engine on every update, before the scene: updates the HUD. */
	public void onUpdate(final float pSecondsElapsed) {
		if(this.mHUD != null) {
			this.mHUD.onUpdate(pSecondsElapsed);
		}
	}

	/** Moves a touch from screen pixels to the scene point shown there. */
	public void convertScreenToSceneTouchEvent(final TouchEvent pTouchEvent) {
		pTouchEvent.set(this.mCenterX + (pTouchEvent.getX() - this.mWidth * 0.5f) / this.mZoomFactor,
				this.mCenterY + (pTouchEvent.getY() - this.mHeight * 0.5f) / this.mZoomFactor);
	}
}
