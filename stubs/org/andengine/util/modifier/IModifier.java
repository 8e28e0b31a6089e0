// Stand-in for AndEngine GLES2 (org.andengine): a time-driven change applied to an item.
package org.andengine.util.modifier;

public interface IModifier<T> {
	public void reset();
	public boolean isFinished();
	public boolean isAutoUnregisterWhenFinished();
	public float getSecondsElapsed();
	public float getDuration();
	/** Advances the modifier; returns the seconds it used (less than given when it finished). */
	public float onUpdate(final float pSecondsElapsed, final T pItem);
	public void addModifierListener(final IModifierListener<T> pModifierListener);
	public boolean removeModifierListener(final IModifierListener<T> pModifierListener);

	public static interface IModifierListener<T> {
		public void onModifierStarted(final IModifier<T> pModifier, final T pItem);
		public void onModifierFinished(final IModifier<T> pModifier, final T pItem);
	}
}
