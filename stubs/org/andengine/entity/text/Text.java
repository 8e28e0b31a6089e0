// Stand-in for AndEngine GLES2 (org.andengine): a string drawn in a Font. Draws nothing; keeps the string, its
// lines (split at '\n' and by auto-wrap) and its size measured with the Font (width = widest line, or the
// auto-wrap width when wrapping; height = lines x line height). As in AndEngine, the
// number of non-whitespace characters may not exceed the maximum given at creation (the first text's length
// by default): setText throws OutOfCharactersException past it.
package org.andengine.entity.text;

import java.util.ArrayList;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.text.exception.OutOfCharactersException;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends RectangularShape {
	protected final Font mFont;
	protected final TextOptions mTextOptions;
	protected final int mCharactersMaximum;
	protected int mCharactersToDraw;
	protected CharSequence mText;
	protected ArrayList<CharSequence> mLines = new ArrayList<CharSequence>(1);

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), new TextOptions(), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pCharactersMaximum, new TextOptions(), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		this.mFont = pFont;
		this.mTextOptions = pTextOptions;
		this.mCharactersMaximum = pCharactersMaximum;
		this.setText(pText);
	}

	public CharSequence getText() { return this.mText; }

	public void setText(final CharSequence pText) throws OutOfCharactersException {
		this.mText = pText;
		this.mLines.clear();
		if(this.mTextOptions.mAutoWrap == AutoWrap.NONE) {
			for(final String line : pText.toString().split("\n", -1)) {
				this.mLines.add(line);
			}
		} else {
			this.splitLinesWrapped(pText.toString());
		}

		int charactersToDraw = 0;
		float maximumLineWidth = 0;
		for(final CharSequence line : this.mLines) {
			final float lineWidth = this.mFont.measureText(line);
			maximumLineWidth = Math.max(maximumLineWidth, lineWidth);
			for(int i = 0; i < line.length(); i++) {
				if(!Character.isWhitespace(line.charAt(i))) {
					charactersToDraw++;
				}
			}
		}
		if(charactersToDraw > this.mCharactersMaximum) {
			throw new OutOfCharactersException("Characters: maximum: '" + this.mCharactersMaximum + "' required: '" + charactersToDraw + "'.");
		}
		this.mCharactersToDraw = charactersToDraw;

		final int lineCount = this.mLines.size();
		this.mWidth = (this.mTextOptions.mAutoWrap == AutoWrap.NONE) ? maximumLineWidth : this.mTextOptions.mAutoWrapWidth;
		this.mHeight = lineCount * this.mFont.getLineHeight();
		this.resetRotationCenter();
		this.resetScaleCenter();
		this.onUpdateVertices();
	}

	/** Splits at '\n', then breaks each paragraph so no line is wider than the auto-wrap width. */
	private void splitLinesWrapped(final String pText) {
		final float wrapWidth = this.mTextOptions.mAutoWrapWidth;
		final boolean byWords = this.mTextOptions.mAutoWrap == AutoWrap.WORDS;
		for(final String paragraph : pText.split("\n", -1)) {
			if(byWords) {
				StringBuilder line = new StringBuilder();
				for(final String word : paragraph.split(" ")) {
					if(word.isEmpty()) {
						continue;
					}
					final String candidate = (line.length() == 0) ? word : line + " " + word;
					if(line.length() > 0 && this.mFont.measureText(candidate) > wrapWidth) {
						this.mLines.add(line.toString());
						line = new StringBuilder(word);
					} else {
						line = new StringBuilder(candidate);
					}
				}
				this.mLines.add(line.toString());
			} else {
				StringBuilder line = new StringBuilder();
				for(int i = 0; i < paragraph.length(); i++) {
					final char c = paragraph.charAt(i);
					if(line.length() > 0 && this.mFont.measureText(line.toString() + c) > wrapWidth) {
						this.mLines.add(line.toString());
						line = new StringBuilder();
					}
					line.append(c);
				}
				this.mLines.add(line.toString());
			}
		}
	}
}
