// Stand-in for AndEngine GLES2 (org.andengine): runs entity modifiers side by side.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ParallelModifier;

public class ParallelEntityModifier extends ParallelModifier<IEntity> implements IEntityModifier {
	public ParallelEntityModifier(final IEntityModifier... pEntityModifiers) {
		super(null, pEntityModifiers);
	}
}
