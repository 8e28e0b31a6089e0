// Stand-in for AndEngine GLES2 (org.andengine): changes nothing for its duration (a pause in a sequence).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseDurationModifier;

public class DelayModifier extends BaseDurationModifier<IEntity> implements IEntityModifier {
	public DelayModifier(final float pDuration) {
		super(pDuration);
	}

	@Override
	protected void onManagedInitialize(final IEntity pEntity) { }

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pEntity) { }
}
