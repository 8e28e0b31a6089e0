// Stand-in for AndEngine GLES2 (org.andengine): colour conversions.
package org.andengine.util.color;

public final class ColorUtils {
	private ColorUtils() { }

	/** Reads the int as packed ABGR: red in the lowest byte, then green, blue, alpha in the highest. */
	public static Color convertABGRPackedIntToColor(final int pABGRPackedInt) {
		final float red = (pABGRPackedInt & 0xFF) / 255f;
		final float green = ((pABGRPackedInt >> 8) & 0xFF) / 255f;
		final float blue = ((pABGRPackedInt >> 16) & 0xFF) / 255f;
		final float alpha = ((pABGRPackedInt >>> 24) & 0xFF) / 255f;
		return new Color(red, green, blue, alpha);
	}
}
