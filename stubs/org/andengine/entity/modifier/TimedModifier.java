// Stand-in for AndEngine GLES2 (org.andengine): own base of the timed modifiers (not an AndEngine class). It counts
// the seconds up to its duration and hands its subclass the share done (0 to 1) and the value that far from "from"
// to "to"; once the duration is reached it has finished, and the seconds it did not need are left to the caller.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class TimedModifier implements IEntityModifier {
	private final float mDuration;
	private final float mFrom;
	private final float mSpan;
	private float mSecondsElapsed;
	private boolean mFinished;

	TimedModifier(final float pDuration, final float pFrom, final float pTo) {
		this.mDuration = pDuration;
		this.mFrom = pFrom;
		this.mSpan = pTo - pFrom;
	}

	/** Puts the change so far on the entity: pDone of the way, pValue the value reached. */
	abstract void apply(final IEntity pEntity, final float pDone, final float pValue);

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if(this.mFinished) {
			return 0;
		}
		final float used = (this.mSecondsElapsed + pSecondsElapsed < this.mDuration) ? pSecondsElapsed : this.mDuration - this.mSecondsElapsed;
		this.mSecondsElapsed += used;
		final float done = (this.mDuration <= 0) ? 1 : this.mSecondsElapsed / this.mDuration;
		this.apply(pEntity, done, this.mFrom + done * this.mSpan);
		if(this.mSecondsElapsed >= this.mDuration) {
			this.mSecondsElapsed = this.mDuration;
			this.mFinished = true;
		}
		return used;
	}

	@Override
	public boolean isFinished() { return this.mFinished; }

	/** Back to the start, for LoopEntityModifier. */
	void restart() {
		this.mSecondsElapsed = 0;
		this.mFinished = false;
	}
}
