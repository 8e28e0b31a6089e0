/*
 * Box2D Body subclass whose constructor only forwards to Body's.
 */
package com.aldelia.RacerSuperbikes.game;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

public class SoftBody extends Body {
	protected SoftBody(World world, long addr) {
		super(world, addr);
	}
}
