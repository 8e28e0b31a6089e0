package com.aldelia.RacerSuperbikes.sprites;

import org.andengine.entity.IEntity;

//hook called after a particle's scale has been updated

public interface ScaleParticleModInterface {
	/**
	 * Receives the particle's entity right after its scale was set.
	 */
	public void onUpdate(final IEntity pParticle);
}
