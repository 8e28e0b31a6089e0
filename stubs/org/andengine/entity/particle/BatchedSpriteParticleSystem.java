// Stand-in for AndEngine GLES2 (org.andengine): a particle system whose particles are
// UncoloredSprites of one texture region. While spawning is enabled it spawns particles at the
// emitter at a random rate between its minimum and maximum (per second), up to its maximum alive;
// a new particle goes through the initializers, then the modifiers' set-up; at each update every
// living particle goes through the modifiers, then ages and moves, and expires at its expire time.
// The particles are not children of the system (they would be drawn in one batch).
package org.andengine.entity.particle;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BatchedSpriteParticleSystem extends Entity {
	private final PointParticleEmitter mParticleEmitter;
	private final float mRateMinimum;
	private final float mRateMaximum;
	private final int mParticlesMaximum;
	private final ITextureRegion mTextureRegion;
	private final VertexBufferObjectManager mVertexBufferObjectManager;

	private final List<Particle.Handler<UncoloredSprite>> mParticleInitializers = new ArrayList<Particle.Handler<UncoloredSprite>>();
	private final List<Particle.Handler<UncoloredSprite>> mParticleModifiers = new ArrayList<Particle.Handler<UncoloredSprite>>();
	private final List<Particle<UncoloredSprite>> mParticles = new ArrayList<Particle<UncoloredSprite>>();

	private boolean mParticlesSpawnEnabled = true;
	private float mParticlesDueToSpawn;

	public BatchedSpriteParticleSystem(final PointParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0);
		this.mParticleEmitter = pParticleEmitter;
		this.mRateMinimum = pRateMinimum;
		this.mRateMaximum = pRateMaximum;
		this.mParticlesMaximum = pParticlesMaximum;
		this.mTextureRegion = pTextureRegion;
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) {
		this.mParticlesSpawnEnabled = pParticlesSpawnEnabled;
	}

	public void addParticleInitializer(final Particle.Handler<UncoloredSprite> pParticleInitializer) {
		this.mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(final Particle.Handler<UncoloredSprite> pParticleModifier) {
		this.mParticleModifiers.add(pParticleModifier);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);

		if(this.mParticlesSpawnEnabled) {
			this.spawnParticles(pSecondsElapsed);
		}

		for(int i = this.mParticles.size() - 1; i >= 0; i--) {
			final Particle<UncoloredSprite> particle = this.mParticles.get(i);
			for(int j = this.mParticleModifiers.size() - 1; j >= 0; j--) {
				this.mParticleModifiers.get(j).onUpdateParticle(particle);
			}
			particle.onUpdate(pSecondsElapsed);
			if(particle.mExpired) {
				this.mParticles.remove(i);
			}
		}
	}

	private void spawnParticles(final float pSecondsElapsed) {
		final float currentRate = this.mRateMinimum + (float) Math.random() * (this.mRateMaximum - this.mRateMinimum);
		this.mParticlesDueToSpawn += currentRate * pSecondsElapsed;

		final int particlesToSpawn = Math.min(this.mParticlesMaximum - this.mParticles.size(), (int) Math.floor(this.mParticlesDueToSpawn));
		if(particlesToSpawn <= 0) {
			return;
		}
		this.mParticlesDueToSpawn -= particlesToSpawn;

		for(int i = 0; i < particlesToSpawn; i++) {
			final UncoloredSprite sprite = new UncoloredSprite(this.mParticleEmitter.getCenterX(), this.mParticleEmitter.getCenterY(), this.mTextureRegion, this.mVertexBufferObjectManager);
			final Particle<UncoloredSprite> particle = new Particle<UncoloredSprite>(sprite);
			for(final Particle.Handler<UncoloredSprite> initializer : this.mParticleInitializers) {
				initializer.onInitializeParticle(particle);
			}
			for(final Particle.Handler<UncoloredSprite> modifier : this.mParticleModifiers) {
				modifier.onInitializeParticle(particle);
			}
			this.mParticles.add(particle);
		}
	}
}
