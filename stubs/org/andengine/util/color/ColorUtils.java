// Stand-in for AndEngine GLES2 (org.andengine): colour conversions.
package org.andengine.util.color;

public final class ColorUtils {
	private ColorUtils() { }

	/** Reads the int as packed ARGB, as android.graphics.Color.parseColor gives it: blue in the lowest byte, then green, red, alpha in the highest. */
	public static Color convertARGBPackedIntToColor(final int pARGBPackedInt) {
		final float alpha = ((pARGBPackedInt >>> 24) & 0xFF) / 255f;
		final float red = ((pARGBPackedInt >> 16) & 0xFF) / 255f;
		final float green = ((pARGBPackedInt >> 8) & 0xFF) / 255f;
		final float blue = (pARGBPackedInt & 0xFF) / 255f;
		return new Color(red, green, blue, alpha);
	}
}
