package com.aldelia.RacerSuperbikes;

/**
 * A first-order low-pass filter that smooths a value over successive updates. Each step moves
 * lastValue toward the new sample by gain / smoothing of the gap: with lowPassFilterInit(3, 1f),
 * a constant sample of 90 gives 30, 50, 63.3, ... and settles at 90.
 */
public class AnimationFilter {

	/**
	 * The last filtered value. Setting it to 0 restarts the filter from rest.
	 */
	public float lastValue = 0f;

	private int mSmoothing = 1;
	private float mGain = 1f;

	/**
	 * A smoothing below 1 counts as 1, which with gain 1 passes every sample through unchanged.
	 */
	public void lowPassFilterInit(int pSmoothing, float pGain) {
		mSmoothing = Math.max(1, pSmoothing);
		mGain = pGain;
		lastValue = 0f;
	}

	/**
	 * One filter step: feeds in the new sample and returns the smoothed value.
	 */
	public float lowPassFilter(float pValue) {
		lastValue += (pValue - lastValue) * mGain / mSmoothing;
		return lastValue;
	}
}
