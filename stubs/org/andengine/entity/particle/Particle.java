// Stand-in for AndEngine GLES2 (org.andengine): one particle of a particle system, holding its entity, its
// lifetime, its expire time and its velocity. setVelocity(float, float) and the Handler interface are stand-in
// members (AndEngine sets the velocity on the particle's PhysicsHandler and has an interface each for initializers
// and modifiers).
package org.andengine.entity.particle;

import org.andengine.entity.IEntity;

public class Particle<T extends IEntity> {
	/** What particle initializers and modifiers do: set a particle up when it is spawned, change it while it lives. */
	public interface Handler<T extends IEntity> {
		public void onInitializeParticle(final Particle<T> pParticle);

		public default void onUpdateParticle(final Particle<T> pParticle) { }
	}

	private static final float EXPIRETIME_NEVER = -1;

	private final T mEntity;
	private float mLifeTime;
	private float mExpireTime = EXPIRETIME_NEVER;
	boolean mExpired;
	private float mVelocityX;
	private float mVelocityY;

	Particle(final T pEntity) {
		this.mEntity = pEntity;
	}

	public T getEntity() { return this.mEntity; }

	public float getLifeTime() { return this.mLifeTime; }

	public void setExpireTime(final float pExpireTime) { this.mExpireTime = pExpireTime; }

	/** Stand-in only: the velocity in pixels per second the particle's entity moves at. */
	public void setVelocity(final float pVelocityX, final float pVelocityY) {
		this.mVelocityX = pVelocityX;
		this.mVelocityY = pVelocityY;
	}

	/** Ages the particle, moves its entity by its velocity, and expires it at its expire time. */
	void onUpdate(final float pSecondsElapsed) {
		float secondsElapsed = pSecondsElapsed;
		if(this.mExpireTime != EXPIRETIME_NEVER && this.mLifeTime + pSecondsElapsed >= this.mExpireTime) {
			secondsElapsed = this.mExpireTime - this.mLifeTime;
			this.mLifeTime = this.mExpireTime;
			this.mExpired = true;
		} else {
			this.mLifeTime += pSecondsElapsed;
		}
		if(this.mVelocityX != 0 || this.mVelocityY != 0) {
			this.mEntity.setPosition(this.mEntity.getX() + this.mVelocityX * secondsElapsed, this.mEntity.getY() + this.mVelocityY * secondsElapsed);
		}
	}
}
