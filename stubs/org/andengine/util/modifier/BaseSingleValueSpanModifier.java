// Stand-in for AndEngine GLES2 (org.andengine): moves one value linearly over the duration.
package org.andengine.util.modifier;

public abstract class BaseSingleValueSpanModifier<T> extends BaseDurationModifier<T> {
	private final float mFromValue;
	private final float mValueSpan;

	public BaseSingleValueSpanModifier(final float pDuration, final float pFromValue, final float pToValue, final IModifierListener<T> pModifierListener) {
		super(pDuration, pModifierListener);
		this.mFromValue = pFromValue;
		this.mValueSpan = pToValue - pFromValue;
	}

	protected abstract void onSetInitialValue(final T pItem, final float pValue);
	protected abstract void onSetValue(final T pItem, final float pPercentageDone, final float pValue);

	@Override
	protected void onManagedInitialize(final T pItem) {
		this.onSetInitialValue(pItem, this.mFromValue);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final T pItem) {
		final float percentageDone = (this.mDuration <= 0) ? 1 : this.getSecondsElapsed() / this.mDuration;
		this.onSetValue(pItem, percentageDone, this.mFromValue + percentageDone * this.mValueSpan);
	}
}
