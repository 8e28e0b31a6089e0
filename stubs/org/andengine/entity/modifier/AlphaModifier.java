// Stand-in for AndEngine GLES2 (org.andengine): changes an entity's alpha linearly over the duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends TimedModifier {
	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		super(pDuration, pFromAlpha, pToAlpha);
	}

	@Override
	void apply(final IEntity pEntity, final float pDone, final float pAlpha) {
		pEntity.setAlpha(pAlpha);
	}
}
