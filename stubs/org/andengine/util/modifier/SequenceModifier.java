// Stand-in for AndEngine GLES2 (org.andengine): runs modifiers one after another; spare time flows into the next.
package org.andengine.util.modifier;

public class SequenceModifier<T> extends BaseModifier<T> implements IModifier.IModifierListener<T> {
	private final IModifier<T>[] mSubSequenceModifiers;
	private int mCurrentSubSequenceModifierIndex;
	private float mSecondsElapsed;
	private final float mDuration;
	private boolean mFinishedCached;

	@SafeVarargs
	public SequenceModifier(final IModifierListener<T> pModifierListener, final IModifier<T>... pModifiers) {
		super(pModifierListener);
		if(pModifiers.length == 0) {
			throw new IllegalArgumentException("pModifiers must not be empty!");
		}
		this.mSubSequenceModifiers = pModifiers;
		float duration = 0;
		for(final IModifier<T> modifier : pModifiers) {
			duration += modifier.getDuration();
		}
		this.mDuration = duration;
		pModifiers[0].addModifierListener(this);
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
		float secondsElapsedRemaining = pSecondsElapsed;
		this.mFinishedCached = false;
		while(secondsElapsedRemaining > 0 && !this.mFinishedCached) {
			final IModifier<T> current = this.mSubSequenceModifiers[this.mCurrentSubSequenceModifierIndex];
			final float used = current.onUpdate(secondsElapsedRemaining, pItem);
			secondsElapsedRemaining -= used;
			if(used <= 0 && !current.isFinished()) {
				break;
			}
		}
		this.mFinishedCached = false;
		final float secondsElapsedUsed = pSecondsElapsed - secondsElapsedRemaining;
		this.mSecondsElapsed += secondsElapsedUsed;
		return secondsElapsedUsed;
	}

	@Override
	public void reset() {
		if(this.mCurrentSubSequenceModifierIndex < this.mSubSequenceModifiers.length) {
			this.mSubSequenceModifiers[this.mCurrentSubSequenceModifierIndex].removeModifierListener(this);
		}
		this.mCurrentSubSequenceModifierIndex = 0;
		this.mFinished = false;
		this.mSecondsElapsed = 0;
		this.mSubSequenceModifiers[0].addModifierListener(this);
		for(final IModifier<T> modifier : this.mSubSequenceModifiers) {
			modifier.reset();
		}
	}

	@Override
	public void onModifierStarted(final IModifier<T> pModifier, final T pItem) {
		if(this.mCurrentSubSequenceModifierIndex == 0) {
			this.onModifierStarted(pItem);
		}
	}

	@Override
	public void onModifierFinished(final IModifier<T> pModifier, final T pItem) {
		pModifier.removeModifierListener(this);
		this.mCurrentSubSequenceModifierIndex++;
		if(this.mCurrentSubSequenceModifierIndex < this.mSubSequenceModifiers.length) {
			this.mSubSequenceModifiers[this.mCurrentSubSequenceModifierIndex].addModifierListener(this);
		} else {
			this.mFinished = true;
			this.mFinishedCached = true;
			this.mCurrentSubSequenceModifierIndex = this.mSubSequenceModifiers.length - 1;
			this.onModifierFinished(pItem);
		}
	}
}
