// Stand-in for AndEngine GLES2 (org.andengine): repeats an entity modifier forever.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.LoopModifier;

public class LoopEntityModifier extends LoopModifier<IEntity> implements IEntityModifier {
	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
		super(pEntityModifier, LoopModifier.LOOP_CONTINUOUS, null);
	}
}
