// Stand-in for AndEngine GLES2 (org.andengine): a modifier that runs for a fixed duration.
package org.andengine.util.modifier;

public abstract class BaseDurationModifier<T> extends BaseModifier<T> {
	private float mSecondsElapsed;
	protected final float mDuration;

	public BaseDurationModifier(final float pDuration) {
		this.mDuration = pDuration;
	}

	public BaseDurationModifier(final float pDuration, final IModifierListener<T> pModifierListener) {
		super(pModifierListener);
		this.mDuration = pDuration;
	}

	@Override
	public float getSecondsElapsed() { return this.mSecondsElapsed; }

	@Override
	public float getDuration() { return this.mDuration; }

	protected abstract void onManagedUpdate(final float pSecondsElapsed, final T pItem);
	protected abstract void onManagedInitialize(final T pItem);

	@Override
	public final float onUpdate(final float pSecondsElapsed, final T pItem) {
		if(this.mFinished) {
			return 0;
		}
		if(this.mSecondsElapsed == 0) {
			this.onManagedInitialize(pItem);
			this.onModifierStarted(pItem);
		}
		final float secondsElapsedUsed;
		if(this.mSecondsElapsed + pSecondsElapsed < this.mDuration) {
			secondsElapsedUsed = pSecondsElapsed;
		} else {
			secondsElapsedUsed = this.mDuration - this.mSecondsElapsed;
		}
		this.mSecondsElapsed += secondsElapsedUsed;
		this.onManagedUpdate(secondsElapsedUsed, pItem);
		if(this.mDuration != -1 && this.mSecondsElapsed >= this.mDuration) {
			this.mSecondsElapsed = this.mDuration;
			this.mFinished = true;
			this.onModifierFinished(pItem);
		}
		return secondsElapsedUsed;
	}

	@Override
	public void reset() {
		this.mFinished = false;
		this.mSecondsElapsed = 0;
	}
}
