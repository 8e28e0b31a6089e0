// Stand-in for AndEngine GLES2 (org.andengine): runs entity modifiers one after another; the time one does not need
// goes on to the next in the same update.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mCurrent;

	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		this.mModifiers = pModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		float remaining = pSecondsElapsed;
		while(remaining > 0 && !this.isFinished()) {
			final IEntityModifier current = this.mModifiers[this.mCurrent];
			final float used = current.onUpdate(remaining, pEntity);
			remaining -= used;
			if(current.isFinished()) {
				this.mCurrent++;
			} else if(used <= 0) {
				break;
			}
		}
		return pSecondsElapsed - remaining;
	}

	@Override
	public boolean isFinished() { return this.mCurrent == this.mModifiers.length; }
}
