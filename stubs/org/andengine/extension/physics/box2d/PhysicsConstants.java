// Stand-in for AndEngine GLES2's Box2D extension (org.andengine.extension.physics.box2d): the pixel to meter ratio shared by the stand-in's classes.
package org.andengine.extension.physics.box2d;

/**
 * Stand-in: 32 scene pixels make one Box2D meter, as in AndEngine.
 */
public interface PhysicsConstants {
	// ===========================================================
	// Constants
	// ===========================================================

	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;
}
