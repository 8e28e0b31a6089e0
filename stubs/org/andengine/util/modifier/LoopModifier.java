// Stand-in for AndEngine GLES2 (org.andengine): repeats a modifier a number of times, or forever (LOOP_CONTINUOUS).
package org.andengine.util.modifier;

public class LoopModifier<T> extends BaseModifier<T> implements IModifier.IModifierListener<T> {
	public static final int LOOP_CONTINUOUS = -1;

	private final IModifier<T> mModifier;
	private final int mLoopCount;
	private int mLoop;
	private float mSecondsElapsed;
	private boolean mModifierStartedCalled;
	private boolean mFinishedCached;

	public LoopModifier(final IModifier<T> pModifier, final int pLoopCount, final IModifierListener<T> pModifierListener) {
		super(pModifierListener);
		this.mModifier = pModifier;
		this.mLoopCount = pLoopCount;
		pModifier.addModifierListener(this);
	}

	@Override
	public float getSecondsElapsed() { return this.mSecondsElapsed; }

	@Override
	public float getDuration() {
		return (this.mLoopCount == LOOP_CONTINUOUS) ? Float.POSITIVE_INFINITY : this.mModifier.getDuration() * this.mLoopCount;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final T pItem) {
		if(this.mFinished) {
			return 0;
		}
		float secondsElapsedRemaining = pSecondsElapsed;
		this.mFinishedCached = false;
		while(secondsElapsedRemaining > 0 && !this.mFinishedCached) {
			final float used = this.mModifier.onUpdate(secondsElapsedRemaining, pItem);
			secondsElapsedRemaining -= used;
			if(used <= 0) {
				break; /* A modifier of zero duration would otherwise loop without end. */
			}
		}
		this.mFinishedCached = false;
		final float secondsElapsedUsed = pSecondsElapsed - secondsElapsedRemaining;
		this.mSecondsElapsed += secondsElapsedUsed;
		return secondsElapsedUsed;
	}

	@Override
	public void reset() {
		this.mLoop = 0;
		this.mSecondsElapsed = 0;
		this.mModifierStartedCalled = false;
		this.mFinished = false;
		this.mModifier.reset();
	}

	@Override
	public void onModifierStarted(final IModifier<T> pModifier, final T pItem) {
		if(!this.mModifierStartedCalled) {
			this.mModifierStartedCalled = true;
			this.onModifierStarted(pItem);
		}
	}

	@Override
	public void onModifierFinished(final IModifier<T> pModifier, final T pItem) {
		this.mLoop++;
		if(this.mLoopCount != LOOP_CONTINUOUS && this.mLoop >= this.mLoopCount) {
			this.mFinished = true;
			this.mFinishedCached = true;
			this.onModifierFinished(pItem);
		} else {
			this.mModifier.reset();
		}
	}
}
