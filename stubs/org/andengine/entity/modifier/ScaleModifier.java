// Stand-in for AndEngine GLES2 (org.andengine): changes an entity's scale (x and y alike) linearly over the duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ScaleModifier extends TimedModifier {
	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
		super(pDuration, pFromScale, pToScale);
	}

	@Override
	void apply(final IEntity pEntity, final float pDone, final float pScale) {
		pEntity.setScale(pScale, pScale);
	}
}
