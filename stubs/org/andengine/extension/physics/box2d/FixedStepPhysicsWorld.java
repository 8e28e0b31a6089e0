// Stand-in for AndEngine GLES2's Box2D extension (org.andengine.extension.physics.box2d): FixedStepPhysicsWorld, stepping gdx-box2d's World at a fixed rate.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/**
 * Stand-in: elapsed time is gathered and the World is stepped by 1/pStepsPerSecond as often as
 * the gathered time allows, at most pMaximumStepsPerUpdate times per update; what is left (even
 * beyond one step, when the limit was hit) carries over to the next update. The connectors are
 * then updated once, whether or not a step was taken.
 */
public class FixedStepPhysicsWorld extends PhysicsWorld {
	// ===========================================================
	// Fields
	// ===========================================================

	private final float mTimeStep;
	private final int mMaximumStepsPerUpdate;
	private float mSecondsElapsedAccumulator;

	// ===========================================================
	// Constructors
	// ===========================================================

	public FixedStepPhysicsWorld(final int pStepsPerSecond, final int pMaximumStepsPerUpdate, final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		this.mTimeStep = 1.0f / pStepsPerSecond;
		this.mMaximumStepsPerUpdate = pMaximumStepsPerUpdate;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mSecondsElapsedAccumulator += pSecondsElapsed;

		final float stepLength = this.mTimeStep;
		int stepsAllowed = this.mMaximumStepsPerUpdate;
		while(this.mSecondsElapsedAccumulator >= stepLength && stepsAllowed > 0) {
			this.mWorld.step(stepLength, this.mVelocityIterations, this.mPositionIterations);
			this.mSecondsElapsedAccumulator -= stepLength;
			stepsAllowed--;
		}

		this.onUpdatePhysicsConnectors(pSecondsElapsed);
	}
}
