// Stand-in for AndEngine GLES2 (org.andengine): changes nothing for its duration (a pause in a sequence).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends TimedModifier {
	public DelayModifier(final float pDuration) {
		super(pDuration, 0, 0);
	}

	@Override
	void apply(final IEntity pEntity, final float pDone, final float pValue) { }
}
