/*
 * A particle scale modifier that applies the separate X and Y factors the base class computes to
 * the particle's entity. After each change it passes that entity to onUpdate, which does nothing
 * here.
 */
package com.aldelia.RacerSuperbikes.sprites;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;

//scale modifier that sets scaleX and scaleY separately and calls onUpdate after each change

public class ScaleParticleModifierCustom<T extends IEntity> extends ScaleParticleModifier<T> implements ScaleParticleModInterface {
	
	  public ScaleParticleModifierCustom(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale) {
	      super(pFromTime, pToTime, pFromScale,pToScale);
	  }
	  
	  @Override
	  protected void onSetValues(final Particle<T> pParticle, final float pPercentageDone, final float factorX, final float factorY) {
	     pParticle.getEntity().setScale(factorX,factorY);
	     onUpdate(pParticle.getEntity());
	  }

	/**
	 * Empty hook: a subclass overrides it to act on the entity right after its scale is set.
	 */
	public void onUpdate(final IEntity pParticle) {
	}

}
