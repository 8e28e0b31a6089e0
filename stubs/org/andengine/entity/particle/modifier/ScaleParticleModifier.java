// Stand-in for AndEngine GLES2 (org.andengine): scales a particle from one scale to another
// between two points of its lifetime (linear). A new particle gets the start scale; in the
// (fromTime, toTime) window onSetValues receives the interpolated x and y scale.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public class ScaleParticleModifier<T extends IEntity> implements IParticleModifier<T> {
	private final float mFromTime;
	private final float mToTime;
	private final float mDuration;
	private final float mFromScaleX;
	private final float mToScaleX;
	private final float mFromScaleY;
	private final float mToScaleY;

	public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale) {
		this.mFromTime = pFromTime;
		this.mToTime = pToTime;
		this.mDuration = pToTime - pFromTime;
		this.mFromScaleX = pFromScale;
		this.mToScaleX = pToScale;
		this.mFromScaleY = pFromScale;
		this.mToScaleY = pToScale;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		this.onSetInitialValues(pParticle, this.mFromScaleX, this.mFromScaleY);
	}

	@Override
	public void onUpdateParticle(final Particle<T> pParticle) {
		final float lifeTime = pParticle.getLifeTime();
		if(lifeTime > this.mFromTime && lifeTime < this.mToTime) {
			final float percentageDone = (lifeTime - this.mFromTime) / this.mDuration;
			this.onSetValues(pParticle, percentageDone, this.mFromScaleX + percentageDone * (this.mToScaleX - this.mFromScaleX), this.mFromScaleY + percentageDone * (this.mToScaleY - this.mFromScaleY));
		}
	}

	protected void onSetInitialValues(final Particle<T> pParticle, final float pScaleX, final float pScaleY) {
		pParticle.getEntity().setScale(pScaleX, pScaleY);
	}

	protected void onSetValues(final Particle<T> pParticle, final float pPercentageDone, final float pScaleX, final float pScaleY) {
		pParticle.getEntity().setScale(pScaleX, pScaleY);
	}
}
