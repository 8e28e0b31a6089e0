/*
 * Emits a jet of fire sprite particles from a fixed point in the scene, with a fire sound, either
 * continuously or on a repeating on/off cycle. The constructor loads the sound, builds the
 * emitter, particle system and initializers, attaches the system to the scene, then calls
 * spawnFire. In cycle mode a repeating 0.5 s timer counts secCounter down through each cycle,
 * switching spawning and sound on or off. The timer and stop() share isSoundPlaying.
 */
package com.aldelia.RacerSuperbikes.game;

import com.aldelia.RacerSuperbikes.GameData;
import com.aldelia.RacerSuperbikes.GameResources;
import com.aldelia.RacerSuperbikes.sprites.ScaleParticleModifierCustom;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;

public class FireParticles
{
    private PointParticleEmitter fireParticleEmitter;
    private BatchedSpriteParticleSystem fireParticleSystem;
    private VelocityParticleInitializer<UncoloredSprite> fireVelocityParticle;
    private ScaleParticleModifier<UncoloredSprite> scaleMod;

    private GameResources mResource;

    private Scene mScene;
    private TimerHandler handler;

    private float secCounter = 0;
    private int fWheelCounter = 0;
    private int bWheelCounter = 0;
    private int carBodyCounter = 0;
    /**
     * Lets resume and pause run only when the sound's state changes, not on every tick.
     */
    private boolean isSoundPlaying = false;


    public FireParticles(Engine engine, GameResources resource, Scene scene, float spawnX, float spawnY, int angle, float timeon, float timeoff, int velocity)
    {
        mScene = scene;
        mResource = resource;
        resource.resSoundEffects.loadFireSound();

        //Create fire particle emitter and system
        fireParticleEmitter = new PointParticleEmitter(spawnX, spawnY);
        // Spawns between 5 and 7 particles per second, with at most 15 alive at once.
        fireParticleSystem = new BatchedSpriteParticleSystem(fireParticleEmitter, 5.0f, 7.0f, 15, resource.resGameScene.tRegionFireBall, engine.getVertexBufferObjectManager());
        fireVelocityParticle = new VelocityParticleInitializer<UncoloredSprite>(0,0,0,0);

        //Set and adjust particle attributes
        mResource.resSoundEffects.setFireSoundRate(2.0f);
        float speed = velocity;
        // The angle is in degrees and y is negated: angle 90 with velocity 200 gives fx about 0
        // and fy -200, while angle 0 gives fx 200 and fy 0.
        float fx = (float)(speed * Math.cos(Math.PI * angle / 180.0));
        float fy = (float)(speed * Math.sin(Math.PI*angle / 180.0)) * -1.0F;
        GameData.log("Velocity= "+fx+" "+fy);
        fireVelocityParticle.setVelocityX(fx);
        fireVelocityParticle.setVelocityY(fy);


        //Set scaling
        scaleMod = new ScaleParticleModifierCustom<UncoloredSprite>(0, 1.5f, 4, 15){
            @Override
            public void onUpdate(IEntity pParticle) {

            }
        };

        //Initialize the particles
        fireParticleSystem.addParticleInitializer(fireVelocityParticle);
        fireParticleSystem.addParticleInitializer(fireVelocityParticle);
        // Each particle gets a random starting rotation from 0 to 360 degrees and lives for 1
        // second.
        fireParticleSystem.addParticleInitializer(new RotationParticleInitializer<UncoloredSprite>(0,360));
        fireParticleSystem.addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(1));

        //Set modifiers for particles
        fireParticleSystem.addParticleModifier(scaleMod);

        //Attach particle system to scene
        scene.attachChild(fireParticleSystem);

        //Start spawning, either continuously or on a timed on/off cycle
        spawnFire(timeon, timeoff);

    }

    private void spawnFire(float time_on, final float time_off)
    {
        // A zero off time means continuous fire: spawning is enabled once, no timer is registered
        // and the sound is not resumed here.
        if (time_off == 0) {
            fireParticleSystem.setParticlesSpawnEnabled(true);
        } else {
            secCounter = time_on + time_off;
            // The emitter never moves, so its center is read once for the distance check.
            final int particleCenterX = (int) fireParticleEmitter.getCenterX();
            final int particleCenterY = (int) fireParticleEmitter.getCenterY();
            final ITimerCallback tDisplayCallback = new ITimerCallback() {

                @Override
                public void onTimePassed(final TimerHandler pTimerHandler) {
                    int cameraCenterX = (int) GameData.mZoomCamera.getCenterX();
                    int cameraCenterY = (int) GameData.mZoomCamera.getCenterY();
                    int xDiff = cameraCenterX - particleCenterX;
                    int yDiff = cameraCenterY - particleCenterY;
                    // A camera centered at (1000, 600) and an emitter at (0, 0) give 1166, which
                    // is under 1800.
                    int distance = (int) java.lang.Math.hypot(xDiff, yDiff);
                    // With time_on 2 and time_off 1 the counter starts at 3: ticks at 3, 2.5, 2
                    // and 1.5 are on, ticks at 1 and 0.5 are off, and the tick at 0 resets it to 3
                    // before the decrement, so the next tick is on.
                    if (secCounter > time_off) {
                        // In the on phase an emitter 1800 or more away changes nothing, so
                        // spawning and sound keep their last state.
                        if (distance < 1800) {
                            fireParticleSystem.setParticlesSpawnEnabled(true);
                            if (!isSoundPlaying)
                            {
                                mResource.resSoundEffects.resumeSound(GameResources.SOUND_FIRE);
                                isSoundPlaying = true;
                             }
                        }

                    } else if (secCounter <= time_off) {
                       //Disable
                        // The count restarts once it reaches or passes 0, so times that are
                        // no multiple of 0.5 s still restart the cycle.
                        if (secCounter > 0)
                        {
                            fireParticleSystem.setParticlesSpawnEnabled(false);
                            if (isSoundPlaying)
                            {
                                mResource.resSoundEffects.pauseSound(GameResources.SOUND_FIRE);
                                isSoundPlaying = false;
                            }
                        }
                        else
                            secCounter = time_on + time_off;

                    }

                    // Runs on every tick, the reset tick included, so a new cycle starts from
                    // time_on + time_off - 0.5.
                    secCounter = secCounter - 0.5f;
                }
            };

            // The handler is kept so that stop() can unregister it.
            handler = new TimerHandler(0.5f, true, tDisplayCallback);
            mScene.registerUpdateHandler(handler);
        }
    }

    /**
     * Works in both modes: the timer is unregistered only if cycle mode created it, and the
     * particle system stays attached to the scene.
     */
    public void stop()
    {
        if (handler != null)
            mScene.unregisterUpdateHandler(handler);
        fireParticleSystem.setParticlesSpawnEnabled(false);
        if (isSoundPlaying)
        {
            mResource.resSoundEffects.pauseSound(GameResources.SOUND_FIRE);
            isSoundPlaying = false;
        }
    }
}
