// Stand-in for AndEngine GLES2 (org.andengine): changes an entity's rotation (degrees) linearly over the duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationModifier extends TimedModifier {
	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
		super(pDuration, pFromRotation, pToRotation);
	}

	@Override
	void apply(final IEntity pEntity, final float pDone, final float pRotation) {
		pEntity.setRotation(pRotation);
	}
}
