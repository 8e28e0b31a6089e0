// Stand-in for AndEngine GLES2's Box2D extension (org.andengine.extension.physics.box2d): PhysicsWorld, an update handler owning a gdx-box2d World; all physics is gdx-box2d's.
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.SharedLibraryLoader;

/**
 * Stand-in: each update steps the gdx-box2d {@link World} once by the elapsed time, then updates
 * the registered {@link PhysicsConnector}s, in the order they were registered.
 */
public class PhysicsWorld implements IUpdateHandler {
	// ===========================================================
	// Constants
	// ===========================================================

	static {
		// gdx-box2d's natives (libgdx-box2d64.so on x86_64 Linux, libgdx-box2darm64.so on arm64
		// Linux, from gdx-box2d-platform natives-desktop; System.loadLibrary on Android) are
		// loaded once, before any World is made. GdxNativesLoader.load() would want gdx core's
		// own natives (libgdx64.so), which the project does not ship.
		new SharedLibraryLoader().load("gdx-box2d");
	}

	// ===========================================================
	// Fields
	// ===========================================================

	protected final World mWorld;
	protected final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();

	protected final int mVelocityIterations;
	protected final int mPositionIterations;

	// ===========================================================
	// Constructors
	// ===========================================================

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		this.mWorld = new World(pGravity, pAllowSleep);
		this.mVelocityIterations = pVelocityIterations;
		this.mPositionIterations = pPositionIterations;
	}

	// ===========================================================
	// Getters & Setters
	// ===========================================================

	public void setContactListener(final ContactListener pContactListener) {
		this.mWorld.setContactListener(pContactListener);
	}

	public void setContinuousPhysics(final boolean pFlag) {
		this.mWorld.setContinuousPhysics(pFlag);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mWorld.step(pSecondsElapsed, this.mVelocityIterations, this.mPositionIterations);
		this.onUpdatePhysicsConnectors(pSecondsElapsed);
	}

	@Override
	public void reset() {
		final int physicsConnectorCount = this.mPhysicsConnectors.size();
		for(int i = 0; i < physicsConnectorCount; i++) {
			this.mPhysicsConnectors.get(i).reset();
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================

	protected void onUpdatePhysicsConnectors(final float pSecondsElapsed) {
		final int physicsConnectorCount = this.mPhysicsConnectors.size();
		for(int i = 0; i < physicsConnectorCount; i++) {
			this.mPhysicsConnectors.get(i).onUpdate(pSecondsElapsed);
		}
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectors.add(pPhysicsConnector);
	}

	public Body createBody(final BodyDef pDef) {
		return this.mWorld.createBody(pDef);
	}

	public Joint createJoint(final JointDef pDef) {
		return this.mWorld.createJoint(pDef);
	}

	public void destroyJoint(final Joint pJoint) {
		this.mWorld.destroyJoint(pJoint);
	}

	public void clearForces() {
		this.mWorld.clearForces();
	}

	/** Frees the World's native memory; neither the world nor its bodies may be used after. */
	public void dispose() {
		this.mWorld.dispose();
	}
}
