// Stand-in for AndEngine GLES2 (org.andengine): scales a particle from one scale to another
// between two points of its lifetime (linear). A new particle gets the start scale; in the
// (fromTime, toTime) window onSetValues receives the share done and the x and y scale reached.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public class ScaleParticleModifier<T extends IEntity> implements Particle.Handler<T> {
	private final float mFromTime;
	private final float mToTime;
	private final float mDuration;
	private final float mFromScale;
	private final float mToScale;

	public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale) {
		this.mFromTime = pFromTime;
		this.mToTime = pToTime;
		this.mDuration = pToTime - pFromTime;
		this.mFromScale = pFromScale;
		this.mToScale = pToScale;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		pParticle.getEntity().setScale(this.mFromScale, this.mFromScale);
	}

	@Override
	public void onUpdateParticle(final Particle<T> pParticle) {
		final float lifeTime = pParticle.getLifeTime();
		if(lifeTime > this.mFromTime && lifeTime < this.mToTime) {
			final float percentageDone = (lifeTime - this.mFromTime) / this.mDuration;
			final float scale = this.mFromScale + percentageDone * (this.mToScale - this.mFromScale);
			this.onSetValues(pParticle, percentageDone, scale, scale);
		}
	}

	protected void onSetValues(final Particle<T> pParticle, final float pPercentageDone, final float pScaleX, final float pScaleY) {
		pParticle.getEntity().setScale(pScaleX, pScaleY);
	}
}
