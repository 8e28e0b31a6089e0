// Stand-in for AndEngine GLES2 (org.andengine): a change to an entity spread over time, run by the entity it is
// registered on (Entity.registerEntityModifier) until it has finished.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public interface IEntityModifier {
	/** Moves the change on by at most pSecondsElapsed; returns the seconds used (fewer when it finishes on the way). */
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity);

	public boolean isFinished();
}
