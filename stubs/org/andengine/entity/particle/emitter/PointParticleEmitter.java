// Stand-in for AndEngine GLES2 (org.andengine): emits particles at one point.
package org.andengine.entity.particle.emitter;

/**
 * Keeps a centre only, without AndEngine's getPositionOffset.
 */
public class PointParticleEmitter {
	private float mCenterX;
	private float mCenterY;

	public PointParticleEmitter(final float pCenterX, final float pCenterY) {
		this.setCenter(pCenterX, pCenterY);
	}

	public float getCenterX() { return this.mCenterX; }

	public float getCenterY() { return this.mCenterY; }

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}
}
