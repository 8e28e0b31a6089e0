// Stand-in for AndEngine GLES2 (org.andengine): repeats a timed modifier for ever, starting it again each time it
// finishes (within one update when the time allows).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {
	private final TimedModifier mModifier;

	public LoopEntityModifier(final TimedModifier pModifier) {
		this.mModifier = pModifier;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		float remaining = pSecondsElapsed;
		while(remaining > 0) {
			final float used = this.mModifier.onUpdate(remaining, pEntity);
			remaining -= used;
			if(this.mModifier.isFinished()) {
				this.mModifier.restart();
			}
			if(used <= 0) {
				break;
			}
		}
		return pSecondsElapsed - remaining;
	}

	@Override
	public boolean isFinished() { return false; }
}
