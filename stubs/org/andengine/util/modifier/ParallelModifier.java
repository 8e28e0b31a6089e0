// Stand-in for AndEngine GLES2 (org.andengine): runs modifiers side by side; finishes when all have finished.
package org.andengine.util.modifier;

public class ParallelModifier<T> extends BaseModifier<T> implements IModifier.IModifierListener<T> {
	private final IModifier<T>[] mModifiers;
	private float mSecondsElapsed;
	private final float mDuration;
	private boolean mStarted;

	@SafeVarargs
	public ParallelModifier(final IModifierListener<T> pModifierListener, final IModifier<T>... pModifiers) {
		super(pModifierListener);
		if(pModifiers.length == 0) {
			throw new IllegalArgumentException("pModifiers must not be empty!");
		}
		this.mModifiers = pModifiers;
		float duration = 0;
		for(final IModifier<T> modifier : pModifiers) {
			duration = Math.max(duration, modifier.getDuration());
			modifier.addModifierListener(this);
		}
		this.mDuration = duration;
	}

	@Override
	public float getSecondsElapsed() { return this.mSecondsElapsed; }

	@Override
	public float getDuration() { return this.mDuration; }

	@Override
	public float onUpdate(final float pSecondsElapsed, final T pItem) {
		if(this.mFinished) {
			return 0;
		}
		float secondsElapsedUsedMax = 0;
		for(int i = this.mModifiers.length - 1; i >= 0; i--) {
			secondsElapsedUsedMax = Math.max(secondsElapsedUsedMax, this.mModifiers[i].onUpdate(pSecondsElapsed, pItem));
		}
		this.mSecondsElapsed += secondsElapsedUsedMax;
		if(!this.mFinished) {
			boolean allFinished = true;
			for(final IModifier<T> modifier : this.mModifiers) {
				allFinished &= modifier.isFinished();
			}
			if(allFinished) {
				this.mFinished = true;
				this.onModifierFinished(pItem);
			}
		}
		return secondsElapsedUsedMax;
	}

	@Override
	public void reset() {
		this.mFinished = false;
		this.mStarted = false;
		this.mSecondsElapsed = 0;
		for(final IModifier<T> modifier : this.mModifiers) {
			modifier.reset();
		}
	}

	@Override
	public void onModifierStarted(final IModifier<T> pModifier, final T pItem) {
		if(!this.mStarted) {
			this.mStarted = true;
			this.onModifierStarted(pItem);
		}
	}

	@Override
	public void onModifierFinished(final IModifier<T> pModifier, final T pItem) {
		/* Finishing is decided in onUpdate, once every sub-modifier is done. */
	}
}
