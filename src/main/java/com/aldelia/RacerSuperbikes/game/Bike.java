/*
 * Builds a jointed rider ragdoll and a two-wheeled bike in a Box2D world, with one sprite tied to
 * each body. It then drives that rig on every engine update. The constructor creates the sprites,
 * bodies and joints. It registers an overridden connector on the bike body whose onUpdate applies
 * throttle or coasting, runs the damage checks, tracks wheelie, stoppie and full-air states,
 * counts flips and finally calls onPhysicsUpdate. A contact listener keeps the airborne flags and
 * air counters that those checks read, and flags hard rider impacts. goForward, goBackward and
 * setNeutral only set fields that the next update acts on, and joint removal is queued through
 * runOnUpdateThread.
 */
package com.aldelia.RacerSuperbikes.game;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.aldelia.RacerSuperbikes.GameData;
import com.aldelia.RacerSuperbikes.GameResources;

import java.util.Arrays;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.triangulation.EarClippingTriangulator;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Every BikeInterface callback is an empty method here; the state tracking in the constructor's
 * connector decides when each one fires.
 */
public class Bike implements BikeInterface {

	public Entity		bikeRiderGroup;

	/**
	 * The smoke emitter and system are built only when GameData.particleEffects is set, and the
	 * constructor sets it just before that check; updateSmokeParticles moves the emitter under the
	 * back wheel.
	 */
	private PointParticleEmitter		smokeParticleEmitter;
	private BatchedSpriteParticleSystem	smokeParticleSystem;

	/**
	 * Last speed in km/h stored by getCarSpeed; accelerate reads it to allow smoke only at 50 or
	 * less, so it stays 0 until getCarSpeed is first called.
	 */
	private float							bikeSpeed			= 0;
	/**
	 * Last requested torque: carNativeTorque from goForward or -50 from goBackward; setNeutral
	 * leaves it unchanged so decelerate still knows which way the wheel was driven.
	 */
	private float							currentTorque		= 0;
	/**
	 * Forward torque actually used in accelerate, which is currentTorque cut to 75% during a long
	 * front-wheel lift.
	 */
	private float							accelerateTorque	= 0;
	/**
	 * Starts true, so the bike coasts through decelerate until goForward or goBackward is called.
	 */
	private boolean							isNeutral			= true;
	/**
	 * Set once the wheel joint's reaction force exceeds the break force; nothing in this class
	 * clears them, and they stop all further torque and spin changes on that wheel.
	 */
	private boolean							isBackWheelDetached	= false;
	private boolean							isFrontWheelDetached= false;

	float									rockParticleTime	= 0.01f;

	private Vector2						vaContact			= null;

	/**
	 * Simulated engine revs: accelerate raises it while torque is positive and it is below
	 * carNativeTorque, and every other path lowers it by a fixed step per update; getCarRpm scales
	 * it for the gauge and sound.
	 */
	private float								rpmValue				= 0;

	/**
	 * Becomes true only inside the queued runnable, after the five rider-to-bike joints are
	 * destroyed; until then accelerate keeps driving the bike.
	 */
	boolean										isRiderDetached	= false;
	/**
	 * Set by a hard torso or head impact in beginContact or by losing a wheel; detachRiderOnForce
	 * turns it into the actual detachment on the next update.
	 */
	boolean										triggerRiderDetached	= false;					
																									
	/**
	 * Each flag pairs with its start and stop hooks, so every hook fires once per transition and
	 * not on every update.
	 */
	private boolean								isWheelieStarted		= false;
	private boolean								isStoppieStarted		= false;
	private boolean								isFullAirStarted		= false;

	/**
	 * Reference angle in whole degrees, moved by exactly 360 each time a flip is counted so the
	 * next flip is measured from the new turn.
	 */
	private int									lastRotationAngle	= 0;

	/**
	 * Vertex tables and sprite sizes are in pixels and Box2D works in meters at 32 pixels per
	 * meter; the joint offsets below are pixel counts over 32, e.g. 0.21875 m is 7 px.
	 */
	final float									PixelMeterRatio		= 32;

	/**
	 * Both wheels start airborne and only a beginContact on that wheel clears the flag, so a bike
	 * spawned in the air counts air time from the first update.
	 */
	private boolean								isFrontWheelAirborne	= true;
	private boolean								isBackWheelAirborne	= true;
	private boolean								isBikeOnGround		= false;

	/**
	 * Number of updates a wheel has been airborne, raised once per onUpdate and reset to 0 by
	 * beginContact; the acrobatics windows such as 80 to 85 count updates, not seconds.
	 */
	private int									countFrontWheelAir	= 0;
	private int									countBackWheelAir		= 0;

	private Engine								mEngine;
	private Scene								mScene;
	private GameResources						mResource;
	private PhysicsWorld						mPhysicsWorld;

	/**
	 * Per-bike value from GameData used three ways: as the forward torque, as the back-wheel spin
	 * above which no more drive torque is applied, and as the rpm ceiling.
	 */
	private float								carNativeTorque;

	public Sprite										frontWheelSprite;
	public Sprite										backWheelSprite;
	public Sprite										carSprite;

	/**
	 * Bodies kept as fields are those later read for torque, speed or contact identity; the other
	 * limb bodies live only in the constructor.
	 */
	private Body											headBody;
	private Body											riderBodyBody;
	private Body											handLeftBody;
	private Body											handRightBody;
	private Body											bikeMainBody;
	/**
	 * The five joints that hold the rider to the bike; detachRiderOnForce destroys all five
	 * together.
	 */
	private Joint										bRightFeetJoint;
	private Joint										bLeftFeetJoint;
	private Joint										bButtJoint;
	private Joint										bLeftBarJoint;
	private Joint										bRightBarJoint;
	private Body											frontWheelBody;
	/**
	 * Wheel joints are kept so detachWheelsOnForce can read their reaction force each update and
	 * destroy them.
	 */
	private Joint										fWheelJoint;
	private Body											backWheelBody;
	private Joint										bWheelJoint;

	/**
	 * posX and posY shift every sprite's fixed pixel layout, so the whole rig is built already
	 * assembled at that point; bodies take their start pose from the sprites.
	 */
	public Bike(Scene scene, Engine engine, PhysicsWorld physicsWorld, GameResources resource, float posX, float posY) {
		
		mEngine = engine;
		mScene = scene;
		mResource = resource;
		mPhysicsWorld = physicsWorld;
		final VertexBufferObjectManager objManager = mEngine.getVertexBufferObjectManager();
		scene.sortChildren();

		// Suspension frequencies
		float suspensionFreq = 3.1f;

		FixtureDef bikeFixtureDef;
		FixtureDef bikeWheelFixtureDef;
		FixtureDef leftBodyFixtureDef;
		FixtureDef rightBodyFixtureDef;

		// Arguments are density, elasticity, friction, sensor flag, category, mask and group: the
		// frame is heavy, the wheels grip with friction 3.6, and the rider's left and right limbs
		// get separate categories so their masks can filter collisions independently.
		bikeFixtureDef = PhysicsFactory.createFixtureDef(1.8f, 0.5f, 0.6f, false, GameData.CATEGORYBIT_BIKE, GameData.MASKBITS_BIKE, (short) 0);
		bikeWheelFixtureDef = PhysicsFactory.createFixtureDef(1.0f, 0.1f, 3.6f, false, GameData.CATEGORYBIT_WHEEL, GameData.MASKBITS_WHEEL,
				(short) 0);
		leftBodyFixtureDef = PhysicsFactory.createFixtureDef(0.5f, 0.2f, 0.4f, false, GameData.CATEGORYBIT_LEFTRIDERBODY, GameData.MASKBITS_LEFTBODY,
				(short) 0);
		rightBodyFixtureDef = PhysicsFactory.createFixtureDef(0.5f, 0.2f, 0.4f, false, GameData.CATEGORYBIT_RIGHTRIDERBODY, GameData.MASKBITS_RIGHTBODY,
				(short) 0);

		// Read once here, so a bike change in GameData after construction has no effect on this
		// instance.
		carNativeTorque = GameData.getSelectedBikeTorque();

		final float offsetX = posX;
		final float offsetY = posY; 

		// Sprites are attached in draw order, back to front: left limbs, front wheel and fork,
		// swing arm and back wheel, frame, torso, head and right limbs last, so later ones draw on
		// top.
		Sprite armLeftSprite = new Sprite(112 + offsetX, 32 + offsetY, resource.resMainCarSprite.tRegionArmLeft, objManager);
		scene.attachChild(armLeftSprite);
		Sprite handLeftSprite = new Sprite(125 + offsetX, 54 + offsetY, resource.resMainCarSprite.tRegionHandLeft, objManager);
		scene.attachChild(handLeftSprite);

		Sprite thighLeftSprite = new Sprite(77 + offsetX, 58 + offsetY, resource.resMainCarSprite.tRegionThighLeft, objManager);
		scene.attachChild(thighLeftSprite);
		Sprite feetLeftSprite = new Sprite(94 + offsetX, 64 + offsetY, resource.resMainCarSprite.tRegionFeetLeft, objManager);
		scene.attachChild(feetLeftSprite);

		// Bikes numbered up to 3 and the others use slightly different wheel and swing-arm
		// positions.
		if (GameData.selectedBike <= 3) {
			frontWheelSprite = new Sprite(157 + offsetX, 98 + offsetY, resource.resMainCarSprite.tRegionFrontWheel, objManager);
		} else {
			frontWheelSprite = new Sprite(156 + offsetX, 97 + offsetY, resource.resMainCarSprite.tRegionFrontWheel, objManager);
		}
		scene.attachChild(frontWheelSprite);
		Sprite frontBrakeSprite = new Sprite(156 + offsetX, 96 + offsetY, resource.resMainCarSprite.tRegionFrontBrake, objManager);
		scene.attachChild(frontBrakeSprite);

		// Of the bikes numbered in these three branches, 5 and 6 attach the swing arm before the
		// back wheel so it is drawn behind it, while 3 and below and 4, 7 and 8 attach it after
		// the wheel.
		Sprite swingArmSprite = null;
		if ((GameData.selectedBike == 5) || (GameData.selectedBike == 6)) {
			swingArmSprite = new Sprite(39 + offsetX, 89 + offsetY, resource.resMainCarSprite.tRegionSwingarm, objManager);
			scene.attachChild(swingArmSprite);
		}

		if (GameData.selectedBike <= 3) {
			backWheelSprite = new Sprite(22 + offsetX, 95 + offsetY, resource.resMainCarSprite.tRegionBackWheel, objManager);
		} else {
			backWheelSprite = new Sprite(12 + offsetX, 92 + offsetY, resource.resMainCarSprite.tRegionBackWheel, objManager);
		}
		scene.attachChild(backWheelSprite);

		if (GameData.selectedBike <= 3) {
			swingArmSprite = new Sprite(47 + offsetX, 94 + offsetY, resource.resMainCarSprite.tRegionSwingarm, objManager);
			scene.attachChild(swingArmSprite);
		}

		if (GameData.selectedBike == 7 || GameData.selectedBike == 4 || GameData.selectedBike == 8) {
			swingArmSprite = new Sprite(39 + offsetX, 89 + offsetY, resource.resMainCarSprite.tRegionSwingarm, objManager);
			scene.attachChild(swingArmSprite);
		}

		Sprite bikeBodySprite = new Sprite(8 + offsetX, 40 + offsetY, resource.resMainCarSprite.tRegionBikeBody, objManager);
		scene.attachChild(bikeBodySprite);
		// The torso sprite, not the frame sprite, is what the public carSprite field exposes.
		Sprite riderBodySprite = new Sprite(68 + offsetX, 17 + offsetY, resource.resMainCarSprite.tRegionRiderBody, objManager);
		scene.attachChild(riderBodySprite);
		// setting the car body
		carSprite = riderBodySprite;

		Sprite headSprite = new Sprite(116 + offsetX, 7 + offsetY, resource.resMainCarSprite.tRegionHead, objManager);
		scene.attachChild(headSprite);
		Sprite thighRightSprite = new Sprite(67 + offsetX, 55 + offsetY, resource.resMainCarSprite.tRegionThighRight, objManager);
		scene.attachChild(thighRightSprite);
		Sprite feetRightSprite = new Sprite(75 + offsetX, 70 + offsetY, resource.resMainCarSprite.tRegionFeetRight, objManager);
		scene.attachChild(feetRightSprite);
		Sprite armRightSprite = new Sprite(102 + offsetX, 30 + offsetY, resource.resMainCarSprite.tRegionArmRight, objManager);
		scene.attachChild(armRightSprite);
		Sprite handRightSprite = new Sprite(113 + offsetX, 57 + offsetY, resource.resMainCarSprite.tRegionHandRight, objManager);
		scene.attachChild(handRightSprite);

		// Setting the flag here means the check that follows always builds the smoke system, which
		// the later calls on smokeParticleSystem rely on.
		GameData.particleEffects = true;
		if (GameData.particleEffects) {
			smokeParticleSystem();
		}

		// Each part follows the same pattern: build a polygon body from the sprite, then register
		// a connector with position and rotation updates so the sprite follows the body.
		headBody = createBody(headSprite, GameData.rider_Head_vertices, BodyType.DynamicBody, leftBodyFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(headSprite, headBody, true, true));

		riderBodyBody = createBody(riderBodySprite, GameData.rider_Body_vertices, BodyType.DynamicBody, leftBodyFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(riderBodySprite, riderBodyBody, true, true));

		// With the motor enabled and motorSpeed left at its default of 0, maxMotorTorque acts as
		// joint friction: the neck resists up to 12 while the limbs below resist only 3.
		RevoluteJointDef defHeadJnt = new RevoluteJointDef();
		defHeadJnt.initialize(headBody, riderBodyBody,
				new Vector2(headBody.getWorldCenter().x - 0.21875f, headBody.getWorldCenter().y + 0.21875f));
		// collideConnected keeps the head and torso colliding with each other; most limb joints
		// turn it off so touching neighbours don't push apart.
		defHeadJnt.collideConnected = true;
		defHeadJnt.enableMotor = true;
		defHeadJnt.maxMotorTorque = 12.0f;
		mPhysicsWorld.createJoint(defHeadJnt);

		Body armLeftBody = createBody(armLeftSprite, GameData.rider_LeftArm_vertices, BodyType.DynamicBody, leftBodyFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(armLeftSprite, armLeftBody, true, true));

		RevoluteJointDef defArmLeftJnt = new RevoluteJointDef();
		defArmLeftJnt.initialize(armLeftBody, riderBodyBody,
				new Vector2(armLeftBody.getWorldCenter().x - 0.125f, armLeftBody.getWorldCenter().y - 0.21875f));
		defArmLeftJnt.collideConnected = false;
		defArmLeftJnt.enableMotor = true;
		defArmLeftJnt.maxMotorTorque = 3.0f;
		mPhysicsWorld.createJoint(defArmLeftJnt);

		handLeftBody = createBody(handLeftSprite, GameData.rider_LeftHand_vertices, BodyType.DynamicBody, leftBodyFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(handLeftSprite, handLeftBody, true, true));

		RevoluteJointDef defHandLeftJnt = new RevoluteJointDef();
		defHandLeftJnt.initialize(handLeftBody, armLeftBody,
				new Vector2(handLeftBody.getWorldCenter().x - 0.3125f, handLeftBody.getWorldCenter().y - 0.25f));
		defHandLeftJnt.collideConnected = true;
		defHandLeftJnt.enableMotor = true;
		defHandLeftJnt.maxMotorTorque = 3.0f;
		mPhysicsWorld.createJoint(defHandLeftJnt);

		Body thighLeftBody = createBody(thighLeftSprite, GameData.rider_LeftThigh_vertices, BodyType.DynamicBody, leftBodyFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(thighLeftSprite, thighLeftBody, true, true));

		RevoluteJointDef defThighLeftJnt = new RevoluteJointDef();
		defThighLeftJnt.initialize(thighLeftBody, riderBodyBody,
				new Vector2(thighLeftBody.getWorldCenter().x - 0.5f, thighLeftBody.getWorldCenter().y - 0.0625f));
		defThighLeftJnt.collideConnected = false;
		defThighLeftJnt.enableMotor = true;
		defThighLeftJnt.maxMotorTorque = 3.0f;
		mPhysicsWorld.createJoint(defThighLeftJnt);

		Body feetLeftBody = createBody(feetLeftSprite, GameData.rider_LeftFeet_vertices, BodyType.DynamicBody, leftBodyFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(feetLeftSprite, feetLeftBody, true, true));

		RevoluteJointDef defFeetLeftJnt = new RevoluteJointDef();
		defFeetLeftJnt.initialize(feetLeftBody, thighLeftBody,
				new Vector2(feetLeftBody.getWorldCenter().x + 0.25f, feetLeftBody.getWorldCenter().y - 0.59375f));
		defFeetLeftJnt.collideConnected = false;
		defFeetLeftJnt.enableMotor = true;
		defFeetLeftJnt.maxMotorTorque = 3.0f;
		mPhysicsWorld.createJoint(defFeetLeftJnt);

		Body armRightBody = createBody(armRightSprite, GameData.rider_RightArm_vertices, BodyType.DynamicBody, rightBodyFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(armRightSprite, armRightBody, true, true));

		RevoluteJointDef defArmRightJnt = new RevoluteJointDef();
		defArmRightJnt.initialize(armRightBody, riderBodyBody,
				new Vector2(armRightBody.getWorldCenter().x - 0.09375f, armRightBody.getWorldCenter().y - 0.34375f));
		defArmRightJnt.collideConnected = false;
		defArmRightJnt.enableMotor = true;
		defArmRightJnt.maxMotorTorque = 3.0f;
		mPhysicsWorld.createJoint(defArmRightJnt);

		handRightBody = createBody(handRightSprite, GameData.rider_RightHand_vertices, BodyType.DynamicBody, rightBodyFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(handRightSprite, handRightBody, true, true));

		RevoluteJointDef defHandRightJnt = new RevoluteJointDef();
		defHandRightJnt.initialize(handRightBody, armRightBody,
				new Vector2(handRightBody.getWorldCenter().x - 0.40625f, handRightBody.getWorldCenter().y - 0.25f));
		defHandRightJnt.collideConnected = true;
		defHandRightJnt.enableMotor = true;
		defHandRightJnt.maxMotorTorque = 3.0f;
		mPhysicsWorld.createJoint(defHandRightJnt);

		Body thighRightBody = createBody(thighRightSprite, GameData.rider_RightThigh_vertices, BodyType.DynamicBody, rightBodyFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(thighRightSprite, thighRightBody, true, true));

		RevoluteJointDef defThighRightJnt = new RevoluteJointDef();
		defThighRightJnt.initialize(thighRightBody, riderBodyBody,
				new Vector2(thighRightBody.getWorldCenter().x - 0.5f, thighRightBody.getWorldCenter().y - 0.125f));
		defThighRightJnt.collideConnected = false;
		defThighRightJnt.enableMotor = true;
		defThighRightJnt.maxMotorTorque = 3.0f;
		mPhysicsWorld.createJoint(defThighRightJnt);

		Body feetRightBody = createBody(feetRightSprite, GameData.rider_RightFeet_vertices, BodyType.DynamicBody, rightBodyFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(feetRightSprite, feetRightBody, true, true));

		RevoluteJointDef defFeetRightJnt = new RevoluteJointDef();
		defFeetRightJnt.initialize(feetRightBody, thighRightBody,
				new Vector2(feetRightBody.getWorldCenter().x + 0.5f, feetRightBody.getWorldCenter().y - 0.59375f));
		defFeetRightJnt.collideConnected = false;
		defFeetRightJnt.enableMotor = true;
		defFeetRightJnt.maxMotorTorque = 3.0f;
		mPhysicsWorld.createJoint(defFeetRightJnt);

		// The frame body gets its connector at the end of the constructor, because that connector
		// carries the per-update logic that needs every body and joint to exist.
		bikeMainBody = createBody(bikeBodySprite, GameData.getSelectedBikeBody(), BodyType.DynamicBody, bikeFixtureDef);

		// Rider attached to the bike (feet, seat, handlebar)
		RevoluteJointDef defPedalRightJnt = new RevoluteJointDef();
		// The rider-to-bike pins have no motor, so the rider pivots freely at feet, seat and hands
		// until detachment removes them.
		defPedalRightJnt.initialize(bikeMainBody, feetRightBody,
				new Vector2(bikeMainBody.getWorldCenter().x - 0.46875f, bikeMainBody.getWorldCenter().y + 0.71875f));
		defPedalRightJnt.collideConnected = false;
		defPedalRightJnt.enableMotor = false;
		bRightFeetJoint = mPhysicsWorld.createJoint(defPedalRightJnt);

		RevoluteJointDef defPedalLeftJnt = new RevoluteJointDef();
		defPedalLeftJnt.initialize(bikeMainBody, feetLeftBody,
				new Vector2(bikeMainBody.getWorldCenter().x + 0.0f, bikeMainBody.getWorldCenter().y + 0.4375f));
		defPedalLeftJnt.collideConnected = false;
		defPedalLeftJnt.enableMotor = false;
		bLeftFeetJoint = mPhysicsWorld.createJoint(defPedalLeftJnt);

		RevoluteJointDef defButtJnt = new RevoluteJointDef();
		defButtJnt.initialize(bikeMainBody, riderBodyBody,
				new Vector2(bikeMainBody.getWorldCenter().x - 1.0f, bikeMainBody.getWorldCenter().y - 0.84375f));
		defButtJnt.collideConnected = false;
		defButtJnt.enableMotor = false;
		bButtJoint = mPhysicsWorld.createJoint(defButtJnt);

		// Both hands are pinned to the same handlebar point, 31 px forward and 25 px off the
		// frame's center.
		RevoluteJointDef defLeftBarJnt = new RevoluteJointDef();
		defLeftBarJnt.initialize(bikeMainBody, handLeftBody,
				new Vector2(bikeMainBody.getWorldCenter().x + 0.96875f, bikeMainBody.getWorldCenter().y - 0.78125f));
		defLeftBarJnt.collideConnected = false;
		defLeftBarJnt.enableMotor = false;
		bLeftBarJoint = mPhysicsWorld.createJoint(defLeftBarJnt);

		RevoluteJointDef defRightBarJnt = new RevoluteJointDef();
		defRightBarJnt.initialize(bikeMainBody, handRightBody,
				new Vector2(bikeMainBody.getWorldCenter().x + 0.96875f, bikeMainBody.getWorldCenter().y - 0.78125f));
		defRightBarJnt.collideConnected = false;
		defRightBarJnt.enableMotor = false;
		bRightBarJoint = mPhysicsWorld.createJoint(defRightBarJnt);

		// Bike - Suspension
		Body frontBrakeBody = createBody(frontBrakeSprite, GameData.bike_FrontBrake_vertices, BodyType.DynamicBody, bikeFixtureDef);
		// The front brake body is the fork slider: it carries the front wheel and slides along the
		// prismatic axis.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(frontBrakeSprite, frontBrakeBody, true, true));

		// Front wheel prismatic joint
		double susAngle = Math.toRadians(67);
		// The axis at 67 degrees is (0.391, 0.921); travel is limited to -0.30 to 0.20 m (9.6 px
		// one way, 6.4 px the other), and the motor is off so the distance joint below acts as the
		// spring.
		PrismaticJointDef pwFrontSusJointDef = new PrismaticJointDef();
		pwFrontSusJointDef.initialize(bikeMainBody, frontBrakeBody,
				new Vector2(frontBrakeBody.getWorldCenter().x + 0.21875f, frontBrakeBody.getWorldCenter().y + 0.40625f),
				new Vector2((float) Math.cos(susAngle), (float) Math.sin(susAngle)));
		pwFrontSusJointDef.collideConnected = false;
		pwFrontSusJointDef.enableLimit = true;
		pwFrontSusJointDef.enableMotor = false;
		pwFrontSusJointDef.lowerTranslation = -0.30f;
		pwFrontSusJointDef.upperTranslation = 0.20f;
		pwFrontSusJointDef.maxMotorForce = 0.0f;
		pwFrontSusJointDef.motorSpeed = 0.0f;
		mPhysicsWorld.createJoint(pwFrontSusJointDef);

		// front wheel Spring
		DistanceJointDef frontSpringJointDef = new DistanceJointDef();
		// A soft distance joint between the two centers springs at 2.5 × 3.1 = 7.75 Hz, and
		// damping ratio 1.0 lets it settle without bouncing.
		frontSpringJointDef.initialize(bikeMainBody, frontBrakeBody, bikeMainBody.getWorldCenter(), frontBrakeBody.getWorldCenter());
		frontSpringJointDef.collideConnected = false;
		frontSpringJointDef.frequencyHz = 2.5f * suspensionFreq;
		frontSpringJointDef.dampingRatio = 1.0f;
		mPhysicsWorld.createJoint(frontSpringJointDef);

		// The wheel is a circle sized from its sprite, so the sprite choice above also sets the
		// wheel's radius.
		frontWheelBody = PhysicsFactory.createCircleBody(mPhysicsWorld, frontWheelSprite, BodyType.DynamicBody, bikeWheelFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(frontWheelSprite, frontWheelBody, true, true));

		// A free revolute pin lets the wheel spin on the fork; only accelerate and decelerate put
		// torque on it.
		RevoluteJointDef frontWheelJointDef = new RevoluteJointDef();
		frontWheelJointDef.initialize(frontBrakeBody, frontWheelBody, frontWheelBody.getWorldCenter());
		frontWheelJointDef.collideConnected = false;
		frontWheelJointDef.enableMotor = false;
		fWheelJoint = mPhysicsWorld.createJoint(frontWheelJointDef);

		// Back wheel suspension
		Body swingArmBody = null;
		// The back spring is 3.1 × 5 = 15.5 Hz, twice as stiff as the front's 7.75 Hz.
		float backSpringFreq = suspensionFreq * 5 ;
		// The two swing-arm shapes pivot on the frame at different offsets: 28 px and 4 px for
		// bikes up to 3, and 32 px and 7 px for the others.
		if (GameData.selectedBike <= 3) {
			swingArmBody = createBody(swingArmSprite, GameData.bike_SwingArm_vertices, BodyType.DynamicBody, bikeFixtureDef);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(swingArmSprite, swingArmBody, true, true));
			RevoluteJointDef swingArmJointDef = new RevoluteJointDef();
			swingArmJointDef.initialize(swingArmBody, bikeMainBody,
					new Vector2(swingArmBody.getWorldCenter().x + 0.875f, swingArmBody.getWorldCenter().y + 0.125f));
			swingArmJointDef.collideConnected = false;
			swingArmJointDef.enableMotor = false;
			mPhysicsWorld.createJoint(swingArmJointDef);
		} else {
			swingArmBody = createBody(swingArmSprite, GameData.bike_SwingArm1000_vertices, BodyType.DynamicBody, bikeFixtureDef);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(swingArmSprite, swingArmBody, true, true));
			RevoluteJointDef swingArmJointDef = new RevoluteJointDef();
			swingArmJointDef.initialize(swingArmBody, bikeMainBody,
					new Vector2(swingArmBody.getWorldCenter().x + 1.00f, swingArmBody.getWorldCenter().y + 0.21875f));
			swingArmJointDef.collideConnected = false;
			swingArmJointDef.enableMotor = false;
			mPhysicsWorld.createJoint(swingArmJointDef);
		}

		// The swing arm pivots on the frame and this distance joint between their centers is what
		// holds it up as the rear spring.
		DistanceJointDef backSpringJointDef = new DistanceJointDef();
		backSpringJointDef.initialize(swingArmBody, bikeMainBody, swingArmBody.getWorldCenter(), bikeMainBody.getWorldCenter());
		backSpringJointDef.collideConnected = false;
		backSpringJointDef.frequencyHz = backSpringFreq;
		backSpringJointDef.dampingRatio = 1.0f;
		mPhysicsWorld.createJoint(backSpringJointDef);

		backWheelBody = PhysicsFactory.createCircleBody(mPhysicsWorld, backWheelSprite, BodyType.DynamicBody, bikeWheelFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(backWheelSprite, backWheelBody, true, true));

		// The back wheel hangs on the swing arm, so the rear spring carries it; bWheelJoint is the
		// joint the break check watches.
		RevoluteJointDef backWheelJointDef = new RevoluteJointDef();
		backWheelJointDef.initialize(swingArmBody, backWheelBody, backWheelBody.getWorldCenter());
		backWheelJointDef.collideConnected = false;
		backWheelJointDef.enableMotor = false;
		bWheelJoint = mPhysicsWorld.createJoint(backWheelJointDef);

		// super.onUpdate first copies the body pose to the frame sprite; the rest runs once per
		// engine update as the bike's main loop.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(bikeBodySprite, bikeMainBody, true, true) {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				// Neutral coasts and also stops smoke spawning on every update, so smoke only
				// persists while throttle is held.
				if (!isNeutral) {
					accelerate();
				} else {
					if (GameData.particleEffects) {
						smokeParticleSystem.setParticlesSpawnEnabled(false);
					}
					decelerate();
				}

				// check the head/body for damage
				detachRiderOnForce();

				// check the wheels for damage
				detachWheelsOnForce();

				// Counters rise here before the windows below are tested, so a wheel that just
				// left contact has count 1 on this update.
				if (isFrontWheelAirborne) {
					countFrontWheelAir++;
				}

				if (isBackWheelAirborne) {
					countBackWheelAir++;
				}

				// A wheelie starts only as the front air count passes through 80 to 85 while the
				// back wheel has stayed grounded (count 0), e.g. on the 80th airborne update. At
				// 86 with the same state neither branch matches, so a started wheelie continues;
				// it ends when the front lands, the frame touches something, or the back wheel has
				// been airborne 40 updates.
				if (isFrontWheelAirborne && !isBackWheelAirborne && !isBikeOnGround && countFrontWheelAir >= 80 && countFrontWheelAir <= 85
						&& countBackWheelAir == 0 && !isRiderDetached) {
					if (!isWheelieStarted) {
						// start the wheelie
						onWheelieStarted();
						isWheelieStarted = true;
					}
					if (isStoppieStarted) {
						onStoppieStopped();
						isStoppieStarted = false;
					}
					if (isFullAirStarted) {
						onAirStopped();
						isFullAirStarted = false;
					}
				} else if (!isFrontWheelAirborne || isBikeOnGround || (isBackWheelAirborne && countBackWheelAir >= 40)) {
					// Starting one acrobatic state always stops the other two, so at most one of
					// the three flags is set at a time.
					if (isWheelieStarted) {
						onWheelieStopped();
						isWheelieStarted = false;
					}
				}

				// Mirror of the wheelie test with the wheels swapped: a stoppie is back wheel
				// airborne 80 to 85 updates with the front one never leaving contact.
				if (isBackWheelAirborne && !isFrontWheelAirborne && !isBikeOnGround && countBackWheelAir >= 80 && countBackWheelAir <= 85
						&& countFrontWheelAir == 0 && !isRiderDetached) {
					if (!isStoppieStarted) {
						// start the stoppie
						onStoppieStarted();
						isStoppieStarted = true;
					}
					if (isWheelieStarted) {
						onWheelieStopped();
						isWheelieStarted = false;
					}
					if (isFullAirStarted) {
						onAirStopped();
						isFullAirStarted = false;
					}
				} else if (!isBackWheelAirborne || isBikeOnGround || (isFrontWheelAirborne && countFrontWheelAir >= 40)) {
					// A stoppie ends when the back wheel lands, the frame touches, or the front
					// wheel has been airborne 40 updates.
					if (isStoppieStarted) {
						onStoppieStopped();
						isStoppieStarted = false;
					}
				}

				// both wheels in the air
				if (isBackWheelAirborne && isFrontWheelAirborne && !isBikeOnGround && countBackWheelAir <= 85 && countBackWheelAir >= 80
						&& countFrontWheelAir >= 80 && !isRiderDetached) {
					// Full air starts when the back count is in 80 to 85 and the front count is at
					// least 80 while the frame touches nothing; it ends when either wheel lands,
					// or the frame touches with a front count of 40 or less.
					if (!isFullAirStarted) {
						onAirStarted();
						isFullAirStarted = true;
					}
					if (isStoppieStarted) {
						onStoppieStopped();
						isStoppieStarted = false;
					}
					if (isWheelieStarted) {
						onWheelieStopped();
						isWheelieStarted = false;
					}
				} else if (!isBackWheelAirborne || !isFrontWheelAirborne || (isBikeOnGround && countFrontWheelAir <= 40)) {
					if (isFullAirStarted) {
						onAirStopped();
						isFullAirStarted = false;
					}
				}

				// flip detection
				if (!isRiderDetached) {
					// Box2D's body angle is not wrapped, so a full turn changes it by 360 degrees
					// after conversion; the cast truncates to whole degrees.
					int rotation = (int) (bikeMainBody.getAngle() * 180 / Math.PI);
					// A flip counts once the angle has moved 320 degrees past the reference. For
					// example, from a reference of 0, reaching -320 calls onBackFlipped and moves
					// the reference to -360, so the next back flip needs -680; increasing angles
					// count front flips the same way.
					if (rotation < lastRotationAngle) {
						if (rotation <= (lastRotationAngle - 320)) {
							lastRotationAngle -= 360;
							onBackFlipped();
						}
					} else if (rotation > lastRotationAngle) {
						if (rotation >= (lastRotationAngle + 320)) {
							lastRotationAngle += 360;
							onFrontFlipped();
						}
					}
				}

				// The hook runs after all state flags are settled for this update.
				onPhysicsUpdate(pSecondsElapsed);
			}
		});

		// setContactListener replaces any listener set earlier on this physics world.
		mPhysicsWorld.setContactListener(new ContactListener() {

			@Override
			public void endContact(Contact contact) {

				// The hook is called before the flags change, so it sees the previous airborne
				// state.
				onEndContact(contact);

				Body bodyA = contact.getFixtureA().getBody();
				Body bodyB = contact.getFixtureB().getBody();

				// Any fixture ending contact with the wheel marks it airborne; the counter then
				// starts rising on the next update.
				if (frontWheelBody == bodyA || frontWheelBody == bodyB) {
					isFrontWheelAirborne = true;
				}

				if (backWheelBody == bodyA || backWheelBody == bodyB) {
					isBackWheelAirborne = true;
					// Smoke stops the moment the back wheel leaves contact, not only on the next
					// update.
					if (GameData.particleEffects) {
						smokeParticleSystem.setParticlesSpawnEnabled(false);
					}
				}

				if (bikeMainBody == bodyA || bikeMainBody == bodyB) {
					isBikeOnGround = false;
				}

			}

			@Override
			public void beginContact(Contact contact) {

				// Impact damage is checked on each new contact before the ground flags are
				// updated.
				onBeginContact(contact);
				riderBodyDamage(contact);

				Body bodyA = contact.getFixtureA().getBody();
				Body bodyB = contact.getFixtureB().getBody();

				// A wheel touching anything resets its air counter to 0, which closes any
				// acrobatics window that needed that wheel airborne.
				if (frontWheelBody == bodyA || frontWheelBody == bodyB) {
					isFrontWheelAirborne = false;
					countFrontWheelAir = 0;
				}

				if (backWheelBody == bodyA || backWheelBody == bodyB) {
					isBackWheelAirborne = false;
					countBackWheelAir = 0;
				}

				if (bikeMainBody == bodyA || bikeMainBody == bodyB) {
					isBikeOnGround = true;
				}
			}

			

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {

			}

			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {

			}
		});
		
		// Smoke starts disabled and is only switched on by updateSmokeParticles while driving
		// forward with the back wheel down.
		if (GameData.particleEffects) {
			smokeParticleSystem.setParticlesSpawnEnabled(false);
		}
	}

	/**
	 * Vertex tables are in pixels and relative to the sprite. Each one is divided by 32, so (64,
	 * 32) becomes (2, 1) m. The outline is ear-clipped into triangles, so concave outlines work,
	 * and PhysicsFactory builds the body at the sprite's position from them. The input array is
	 * left unchanged.
	 */
	private Body createBody(Sprite pShape, Vector2[] vertices, BodyType pBodyType, FixtureDef pFixtureDef) {
		Vector2[] b2dVector2 = new Vector2[vertices.length];
		for (int i = 0; i < vertices.length; i++) {
			b2dVector2[i] = new Vector2(vertices[i].x / PixelMeterRatio, vertices[i].y / PixelMeterRatio);
		}
		EarClippingTriangulator polyEar = new EarClippingTriangulator();
		List<Vector2> polyEarVertices = polyEar.computeTriangles(Arrays.asList(b2dVector2));
		return PhysicsFactory.createTrianglulatedBody(mPhysicsWorld, pShape, polyEarVertices, pBodyType, pFixtureDef);
	}

	/**
	 * Runs each update while not neutral and the rider is attached. It picks rates from the
	 * airborne state, then does one of three things: cancels spin that opposes the requested
	 * torque, drives forward, or drives in reverse. After that it leans the frame and rider
	 * according to throttle direction.
	 */
	private void accelerate() {

		if (!isRiderDetached) {

			float fwspeed = frontWheelBody.getAngularVelocity();
			float bwspeed = backWheelBody.getAngularVelocity();

			// Defaults for grounded riding: bwDiv 1 leaves torque unscaled, accelerationRate is
			// the spin above which drive torque is divided down, and the other two set how fast
			// rpm rises.
			float bwDiv = 1f;
			float rpmRate = 0.01f;
			int accelerationRate = 11;
			float velocityRpmFactor = 0.025f;

			// The lean torque is 340, or 370 for bikes numbered 4 and above.
			int leanTorque = 340;

			if (GameData.selectedBike >= 4) {
				leanTorque += 30;
			}

			// A long front lift (over 35 updates) softens the drive and slows rpm gain, and a
			// short one raises rpm faster at 0.06; exactly 35 matches neither branch and keeps
			// 0.025.
			if (countFrontWheelAir > 35 && isFrontWheelAirborne && !isBackWheelAirborne) {
				accelerationRate = 5;
				velocityRpmFactor = 0.015f;
			} else if (countFrontWheelAir < 35 && isFrontWheelAirborne && !isBackWheelAirborne) {
				velocityRpmFactor = 0.06f;
			}

			// Sustained full air (both counts over 13) overrides the rpm factor with the lowest
			// rate, 0.01.
			if (isBackWheelAirborne && isFrontWheelAirborne && countBackWheelAir > 13 && countFrontWheelAir > 13) {
				velocityRpmFactor = 0.01f;
			}

			// check if wheels are moving in opposite directions
			if (fwspeed > 0 && currentTorque < 0) {
				// When the front wheel spins against the sign of the requested torque, both
				// attached wheels are stopped dead instead of being driven, and rpm drops by 1 per
				// update.
				if (!isFrontWheelDetached) {
					frontWheelBody.setAngularVelocity(0);
				}
				if (!isBackWheelDetached) {
					backWheelBody.setAngularVelocity(0);
				}
				if (rpmValue > 0) {
					rpmValue -= 1f;
				}

				// check other direction as well
			} else if (fwspeed < 0 && currentTorque > 0) {
				if (!isFrontWheelDetached) {
					frontWheelBody.setAngularVelocity(0);
				}
				if (!isBackWheelDetached) {
					backWheelBody.setAngularVelocity(0);
				}
				if (rpmValue > 0) {
					rpmValue -= 1f;
				}

			} else if (currentTorque > 0) {

				// After 50 updates of front-wheel lift with the frame clear, drive torque is cut
				// to 75%.
				if (countFrontWheelAir > 50 && isFrontWheelAirborne && !isBackWheelAirborne && !isBikeOnGround) {
					accelerateTorque = currentTorque * 0.75f;
				} else {
					accelerateTorque = currentTorque;
				}

				if (!isBackWheelDetached) {
					// Above accelerationRate the torque is divided by the excess spin plus one.
					// With rate 11, spin 15 gives bwDiv 5 and spin 11.5 gives 1.5. During a long
					// wheelie the rate is 5, so spin 15 gives 11.
					if (bwspeed > accelerationRate) {
						bwDiv = (bwspeed - (accelerationRate - 1));
					}

					// The applied torque is torque × 0.6 / bwDiv × 60, i.e. 36 × torque / bwDiv.
					// For torque 30 at spin 15 that is 216. No torque is applied once spin reaches
					// carNativeTorque.
					if (bwspeed < carNativeTorque) {
						backWheelBody.applyTorque((accelerateTorque * 0.6f / bwDiv) * 60, true);
					}

				}

				// Each update adds |spin| × factor + 0.01, e.g. spin 20 at 0.025 adds 0.51. The
				// check happens before the add, so rpm can end up one step above carNativeTorque.
				if (rpmValue < carNativeTorque) {
					rpmValue += Math.abs(bwspeed) * velocityRpmFactor + rpmRate;
				}

				// Smoke needs the back wheel grounded this update and the last measured speed at
				// 50 km/h or below.
				if (bikeSpeed <= 50 && !isBackWheelAirborne && countBackWheelAir == 0) {
					updateSmokeParticles();
				}

			} else {

				// The reverse drive is limited to half the forward spin, e.g. carNativeTorque 30
				// stops reverse torque at a spin of -15.
				if (!isBackWheelDetached) {
					if (bwspeed < -1 * accelerationRate) {
						// Mirrors the forward case: spin -15 gives bwDiv 5, so the reverse
						// torque keeps its sign and drops to a fifth.
						bwDiv = -(bwspeed + (accelerationRate - 1));
					}
					if (bwspeed > (carNativeTorque / -2f)) {
						backWheelBody.applyTorque((currentTorque * 0.6f / bwDiv) * 60, true);
					}
				}

				// Rpm falls by 1 per update while reversing and never rises on this path.
				if (rpmValue > 0) {
					rpmValue -= 1f;
				}
			}

			// throttle affecting the body balance
			if (!isBackWheelDetached) {
				// The lean needs the back wheel attached. With both wheels airborne for more than
				// 13 updates, only the rider's torso, hands and head are rotated. With at least
				// one wheel touching, the frame is also rotated. A fresh jump with both counts at
				// 13 or less applies no lean.
				if (currentTorque < 0) {
					if (isBackWheelAirborne && isFrontWheelAirborne && countBackWheelAir > 13 && countFrontWheelAir > 13) {
						riderBodyBody.applyTorque(140, true);
						handLeftBody.applyTorque(-5, true);
						handRightBody.applyTorque(-10, true);
						headBody.applyTorque(10, true);
					} else if (!isBackWheelAirborne || !isFrontWheelAirborne) {
						// Reversing on the ground pushes the frame with leanTorque - 30 (310 or
						// 340) and the torso the other way with 150.
						bikeMainBody.applyTorque(leanTorque - 30, true);
						riderBodyBody.applyTorque(-150, true);
						handLeftBody.applyTorque(5, true);
						handRightBody.applyTorque(20, true);
						headBody.applyTorque(10, true);

					}
				} else if (currentTorque > 0) {
					if (isBackWheelAirborne && isFrontWheelAirborne && countBackWheelAir > 13 && countFrontWheelAir > 13) {
						riderBodyBody.applyTorque(-140, true);
						handLeftBody.applyTorque(5, true);
						handRightBody.applyTorque(20, true);
						headBody.applyTorque(10, true);
					} else if (!isBackWheelAirborne || !isFrontWheelAirborne) {
						// Forward throttle on the ground leans the frame the opposite way with
						// leanTorque + 70 (410 or 440), a stronger push than reverse.
						bikeMainBody.applyTorque((leanTorque + 70) * -1, true);
						riderBodyBody.applyTorque(150, true);
						handLeftBody.applyTorque(-5, true);
						handRightBody.applyTorque(-10, true);
						headBody.applyTorque(-10, true);
					}
				}
			}
		}
	}

	/**
	 * Unlike accelerate, this runs even after the rider has detached, so the back wheel keeps
	 * slowing and rpm keeps falling.
	 */
	private void decelerate() {
		float bwspeed = backWheelBody.getAngularVelocity();
		// Coasting brakes the back wheel with a torque of 10 only while it still spins the same
		// way as the last requested torque; setNeutral keeps currentTorque for this.
		if (currentTorque > 0) {
			if (!isBackWheelDetached && bwspeed > 0) {
				backWheelBody.applyTorque(-10, true);
			}
		} else {
			if (!isBackWheelDetached && bwspeed < 0) {
				backWheelBody.applyTorque(10, true);
			}
		}

		// Rpm decays per update by 0.18 during a long front lift, 2.0 during a short one, 1.5 in
		// sustained full air and 1 otherwise. A front count of exactly 40 skips the first two
		// cases. Rpm can dip below zero by less than one step, and getCarRpm takes the absolute
		// value before the square root.
		if (rpmValue > 0) {
			if (countFrontWheelAir > 40 && isFrontWheelAirborne && !isBackWheelAirborne && !isBikeOnGround) {
				rpmValue -= 0.18f;
			} else if (countFrontWheelAir < 40 && isFrontWheelAirborne && !isBackWheelAirborne) {
				rpmValue -= 2.0f;
			} else if (isBackWheelAirborne && isFrontWheelAirborne && countBackWheelAir > 13 && countFrontWheelAir > 13) {
				rpmValue -= 1.5f;
			} else {
				rpmValue -= 1f;
			}
		}
	}

	/**
	 * Both overloads clear neutral, so the next update drives with the new torque.
	 */
	private void setTorque(float torque) {
		isNeutral = false;
		currentTorque = torque;
	}

	private void setTorque() {
		isNeutral = false;
		currentTorque = carNativeTorque;
	}

	/**
	 * Forward uses the bike's own torque, while backward below always uses a fixed -50 whatever
	 * the bike.
	 */
	public void goForward() {
		setTorque();
	}

	public void goBackward() {
		setTorque(-50);
	}

	/**
	 * Only the neutral flag changes; currentTorque stays so decelerate brakes in the right
	 * direction.
	 */
	public void setNeutral() {
		isNeutral = true;
	}

	/**
	 * Puts the bike in neutral and gives the rider a single torque kick, mostly -700 on the torso,
	 * each time it is called.
	 */
	public void setFinish() {
		isNeutral = true;
		riderBodyBody.applyTorque(-700, true);
		handLeftBody.applyTorque(5, true);
		handRightBody.applyTorque(20, true);
		headBody.applyTorque(10, true);
	}

	/**
	 * Called every update. Once triggered, it queues destruction of the five rider-to-bike joints
	 * plus a sound on the engine's update thread, and ends any acrobatics right away.
	 * isRiderDetached flips only when the runnable runs.
	 */
	private void detachRiderOnForce() {
		if (isRiderDetached == false && triggerRiderDetached) {
			mEngine.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					mPhysicsWorld.destroyJoint(bLeftBarJoint);
					mPhysicsWorld.destroyJoint(bRightBarJoint);
					mPhysicsWorld.destroyJoint(bLeftFeetJoint);
					mPhysicsWorld.destroyJoint(bRightFeetJoint);
					mPhysicsWorld.destroyJoint(bButtJoint);
					mResource.resSoundEffects.playSound(GameResources.SOUND_BODYDAMAGE);
					isRiderDetached = true;
				}
			});
			stopAllAcrobatics();
		}
	}

	private void riderBodyDamage(Contact contact) {

		// Once triggered, no further impact checks are made, since the outcome is already decided.
		if (!triggerRiderDetached) {

			// Impact threshold as relative speed at the contact point in m/s, the same for torso
			// and head.
			int bodyBreakForce = 5;
			int headBreakForce = 5;

			// determining when the head/body can break
			// check for individual body parts
			Body bodyA = contact.getFixtureA().getBody();
			Body bodyB = contact.getFixtureB().getBody();

			// skip contacts where both bodies are jointed
			if ((bodyA.getJointList().size > 0) && (bodyB.getJointList().size > 0)) {
				// Contacts where both bodies carry joints are ignored, e.g. a rider part touching
				// the frame; only contacts where at least one body has no joints can cause damage.
				return;
			}

			float iForce;

			if ((riderBodyBody == bodyA) || (riderBodyBody == bodyB)) {
				// Relative velocity is measured at the first manifold point as A's point velocity
				// minus B's. For example, a torso moving 6 m/s into a body at rest gives 6, which
				// reaches the threshold of 5.
				Vector2 contactPos = contact.getWorldManifold().getPoints()[0];
				vaContact = contact.getFixtureA().getBody().getLinearVelocityFromWorldPoint(contactPos);
				vaContact.sub(contact.getFixtureB().getBody().getLinearVelocityFromWorldPoint(contactPos));
				iForce = vaContact.len();
	
				if (iForce >= bodyBreakForce) {
					triggerRiderDetached = true;
				}
			}

			if ((headBody == bodyA) || (headBody == bodyB)) {
				Vector2 contactPos = contact.getWorldManifold().getPoints()[0];
				vaContact = contact.getFixtureA().getBody().getLinearVelocityFromWorldPoint(contactPos);
				vaContact.sub(contact.getFixtureB().getBody().getLinearVelocityFromWorldPoint(contactPos));
				iForce = vaContact.len();

				if (iForce >= headBreakForce) {
					triggerRiderDetached = true;
				}
			}
		}
	}

	/**
	 * Called every update. The reaction force of each attached wheel joint is checked against the
	 * break force. The detached flag is set at once, so the check isn't repeated, while the joint
	 * is destroyed later on the update thread. Losing either wheel also triggers rider detachment.
	 */
	private void detachWheelsOnForce() {

		float iForce;
		float breakForce = 1600.0f;

		if (!isBackWheelDetached) {
			// getReactionForce multiplies the joint's last impulse by the given inverse time step,
			// here 10, so the 1600 threshold means an impulse of 160.
			Vector2 vForce = bWheelJoint.getReactionForce(10);
			iForce = (float) Math.hypot(vForce.x, vForce.y);

			if (iForce > breakForce) {
				mEngine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						mPhysicsWorld.destroyJoint(bWheelJoint);
						mResource.resSoundEffects.playSound(GameResources.SOUND_WHEELDETACH);
					}
				});
				isBackWheelDetached = true;
				triggerRiderDetached = true;
				stopAllAcrobatics();
			}
		}

		if (!isFrontWheelDetached) {
			Vector2 vForce = fWheelJoint.getReactionForce(10);
			iForce = (float) Math.hypot(vForce.x, vForce.y);

			if (iForce > breakForce) {
				mEngine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						mPhysicsWorld.destroyJoint(fWheelJoint);
						mResource.resSoundEffects.playSound(GameResources.SOUND_WHEELDETACH);
					}
				});
				isFrontWheelDetached = true;
				triggerRiderDetached = true;
				stopAllAcrobatics();
			}
		}
	}

	private void smokeParticleSystem() {
		// The emitter starts at (100, 100) and is moved under the back wheel before any particle
		// spawns.
		smokeParticleEmitter = new PointParticleEmitter(100, 100);
		// The system spawns 5 to 15 particles per second, keeps at most 15 alive and uses the
		// dirt-clod texture.
		smokeParticleSystem = new BatchedSpriteParticleSystem(smokeParticleEmitter, 5, 15, 15, mResource.resGameScene.tRegionDirtClod,
				mEngine.getVertexBufferObjectManager());
		// Particles expire after 0.8 s, before the 1 s modifiers finish. Scale therefore grows
		// from 0.5 only to about 0.5 + 5.5 × 0.8 = 4.9, and alpha falls from 1 only to about 0.84.
		smokeParticleSystem.addParticleInitializer(new ExpireParticleInitializer<>(0.8f));
		smokeParticleSystem.addParticleModifier(new ScaleParticleModifier<>(0, 1, 0.5f, 6));
		smokeParticleSystem.addParticleModifier(new AlphaParticleModifier<>(0, 1, 1, 0.8f));
		mScene.attachChild(smokeParticleSystem);
	}

	/**
	 * Smoke spawns only with the back wheel down and attached; the emitter follows the wheel
	 * sprite each time this runs.
	 */
	private void updateSmokeParticles() {
		if (GameData.particleEffects) {
			if (!isBackWheelAirborne && !isBackWheelDetached) {
				smokeParticleSystem.setParticlesSpawnEnabled(true);

				// Width is used for both axes since the wheel is round: the point sits 5 px left
				// of center and 10 px below it.
				smokeParticleEmitter.setCenter(backWheelSprite.getX() + backWheelSprite.getWidthScaled() / 2 - 5, backWheelSprite.getY()
						+ backWheelSprite.getWidthScaled() / 2 + 10);
			}
		}
	}

	public float getCarSpeed() {
		// Calculate the speed of the car in KM/H
		final Vector2 velocity = bikeMainBody.getLinearVelocity();
		// The speed magnitude in m/s times 3.6 gives km/h, e.g. velocity (3, 4) is 5 m/s or 18
		// km/h.
		float kphSpeed = (float) Math.hypot(velocity.x, velocity.y) * 3.6f;
		// This call is the only place bikeSpeed is updated, and accelerate uses it to gate smoke.
		bikeSpeed = kphSpeed;
		return kphSpeed;
	}

	public float getCarRpm() {
		// Rpm is normalized against carNativeTorque + 15, so the factor stays below 1 in normal
		// driving. For example, with torque 30 and rpm 30 it is 0.667.
		float rpmFactor = rpmValue / (carNativeTorque + 15.0f);
		// The sound rate is 1.2 + 3 × sqrt(|factor|), so 0.667 gives 1.2 + 3 × 0.816 ≈ 3.65. Each
		// call also pushes this rate to the engine sound.
		float eRate = (float) (1.2f + Math.sqrt(Math.abs(rpmFactor)) * 3.0);
		mResource.resSoundEffects.setEngineSoundRate(eRate);
		return rpmFactor;
	}

	public Body getBody() {
		return bikeMainBody;
	}
		

	public Body getFrontWheelBody() {
		return frontWheelBody;
	}

	public Body getBackWheelBody() {
		return backWheelBody;
	}

	/**
	 * Fires the stop hook for whichever acrobatics are active and clears their flags; used when
	 * the rider or a wheel is lost, so no acrobatic state outlives a crash.
	 */
	private void stopAllAcrobatics() {

		if (isFullAirStarted) {
			onAirStopped();
			isFullAirStarted = false;
		}

		if (isStoppieStarted) {
			onStoppieStopped();
			isStoppieStarted = false;
		}

		if (isWheelieStarted) {
			onWheelieStopped();
			isWheelieStarted = false;
		}
	}

	// Nothing implemented below

	@Override
	public void onPhysicsUpdate(float pSecondsElapsed) {
	}

	@Override
	public void onBeginContact(Contact contact) {

	}

	@Override
	public void onEndContact(Contact contact) {

	}

	/**
	 * The acrobatics hooks are called from the frame connector's update only when their flag
	 * changes, so each start is followed by exactly one stop.
	 */
	@Override
	public void onStoppieStarted() {
	}

	@Override
	public void onStoppieStopped() {
	}

	@Override
	public void onWheelieStarted() {
	}

	@Override
	public void onWheelieStopped() {
	}

	@Override
	public void onAirStarted() {
	}

	@Override
	public void onAirStopped() {
	}

	/**
	 * Called when the frame angle has fallen 320 degrees below the reference; onFrontFlipped is
	 * the same case for a rising angle.
	 */
	@Override
	public void onBackFlipped() {
	}

	@Override
	public void onFrontFlipped() {
	}

}
