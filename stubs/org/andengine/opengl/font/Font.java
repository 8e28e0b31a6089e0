// Stand-in for AndEngine GLES2 (org.andengine): a font of a Typeface at a size. No glyphs are
// rendered; text is measured with android.graphics.Paint. measureText(CharSequence) is a
// stand-in-only member.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class Font {
	/** Used only where Paint gives no real metrics (Robolectric's legacy graphics): width per character and line height, per unit of size. */
	private static final float FALLBACK_ADVANCE_RATIO = 0.6f;
	private static final float FALLBACK_LINE_HEIGHT_RATIO = 1.17f;

	private final float mSize;
	private final Paint mPaint;
	private final boolean mRealMetrics;
	private final float mLineHeight;

	public Font(final FontManager pFontManager, final BitmapTextureAtlas pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mSize = pSize;

		this.mPaint = new Paint();
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColor);

		final Paint.FontMetrics fontMetrics = this.mPaint.getFontMetrics();
		this.mRealMetrics = fontMetrics.ascent != 0 || fontMetrics.descent != 0;
		if(this.mRealMetrics) {
			this.mLineHeight = (float) Math.ceil(Math.abs(fontMetrics.ascent) + Math.abs(fontMetrics.descent));
		} else {
			this.mLineHeight = (float) Math.ceil(pSize * FALLBACK_LINE_HEIGHT_RATIO);
		}
	}

	public float getLineHeight() {
		return this.mLineHeight;
	}

	/** Stand-in only: the width in pixels of one line of text at scale 1. */
	public float measureText(final CharSequence pText) {
		if(pText == null || pText.length() == 0) {
			return 0;
		}
		if(this.mRealMetrics) {
			return this.mPaint.measureText(pText, 0, pText.length());
		}
		return pText.length() * this.mSize * FALLBACK_ADVANCE_RATIO;
	}
}
