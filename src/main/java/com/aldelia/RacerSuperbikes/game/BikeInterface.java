/*
 * Callbacks a bike implements: Box2D contact begin and end, a physics step with elapsed seconds,
 * start and stop events for wheelies, stoppies and air time, and flip events.
 */
package com.aldelia.RacerSuperbikes.game;

import com.badlogic.gdx.physics.box2d.Contact;

public interface BikeInterface
{
	public void onBeginContact(Contact contact);

	public void onEndContact(Contact contact);

	public void onPhysicsUpdate(float pSecondsElapsed);

    public void onWheelieStarted();

    public void onWheelieStopped();

    public void onStoppieStarted();

    public void onStoppieStopped();

    public void onFrontFlipped();

    public void onBackFlipped();

    public void onAirStarted();

    public void onAirStopped();
}
