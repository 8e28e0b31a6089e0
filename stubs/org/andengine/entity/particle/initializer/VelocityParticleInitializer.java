// Stand-in for AndEngine GLES2 (org.andengine): gives each new particle a random velocity.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public class VelocityParticleInitializer<T extends IEntity> implements Particle.Handler<T> {
	private float mMinVelocityX;
	private float mMaxVelocityX;
	private float mMinVelocityY;
	private float mMaxVelocityY;

	public VelocityParticleInitializer(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY, final float pMaxVelocityY) {
		this.mMinVelocityX = pMinVelocityX;
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMinVelocityY = pMinVelocityY;
		this.mMaxVelocityY = pMaxVelocityY;
	}

	public void setVelocityX(final float pVelocityX) {
		this.mMinVelocityX = pVelocityX;
		this.mMaxVelocityX = pVelocityX;
	}

	public void setVelocityY(final float pVelocityY) {
		this.mMinVelocityY = pVelocityY;
		this.mMaxVelocityY = pVelocityY;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		final float velocityX = this.mMinVelocityX + (float) Math.random() * (this.mMaxVelocityX - this.mMinVelocityX);
		final float velocityY = this.mMinVelocityY + (float) Math.random() * (this.mMaxVelocityY - this.mMinVelocityY);
		// The velocity is set on the particle itself rather than on its PhysicsHandler as in
		// AndEngine; this stub's Particle then moves the entity.
		pParticle.setVelocity(velocityX, velocityY);
	}
}
