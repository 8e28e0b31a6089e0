// Stand-in for AndEngine GLES2 (org.andengine): a string in a Font. Draws nothing; keeps the string and its size
// measured with the Font: the lines are split at '\n' and, with AutoWrap.WORDS, between words so none is wider than
// the auto-wrap width; the width is the widest line (the auto-wrap width when wrapping) and the height the lines
// times the line height. A Text holds as many non-blank characters as it was made for (by default its first
// text's length): setText with more is an error.
package org.andengine.entity.text;

import java.util.ArrayList;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Rectangle {
	private final Font mFont;
	private final TextOptions mTextOptions;
	private final int mCharactersMaximum;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pCharactersMaximum, new TextOptions(AutoWrap.NONE, 0, null), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0, pVertexBufferObjectManager);
		this.mFont = pFont;
		this.mTextOptions = pTextOptions;
		this.mCharactersMaximum = pCharactersMaximum;
		this.setText(pText);
	}

	public CharSequence getText() { return this.mText; }

	public void setText(final CharSequence pText) {
		final boolean wrap = this.mTextOptions.mAutoWrap == AutoWrap.WORDS;
		final ArrayList<String> lines = new ArrayList<String>();
		for(final String paragraph : pText.toString().split("\n", -1)) {
			if(wrap) {
				this.addWrapped(paragraph, lines);
			} else {
				lines.add(paragraph);
			}
		}

		int characters = 0;
		float widest = 0;
		for(final String line : lines) {
			widest = Math.max(widest, this.mFont.measureText(line));
			for(int i = 0; i < line.length(); i++) {
				if(!Character.isWhitespace(line.charAt(i))) {
					characters++;
				}
			}
		}
		if(characters > this.mCharactersMaximum) {
			throw new IllegalArgumentException("\"" + pText + "\" has " + characters + " characters; this Text was made for " + this.mCharactersMaximum);
		}

		this.mText = pText;
		this.mWidth = wrap ? this.mTextOptions.mAutoWrapWidth : widest;
		this.mHeight = lines.size() * this.mFont.getLineHeight();
		this.centerRotationAndScale();
	}

	/** Adds the paragraph's lines, each holding as many words as fit in the auto-wrap width (at least one). */
	private void addWrapped(final String pParagraph, final ArrayList<String> pLines) {
		String line = "";
		for(final String word : pParagraph.split(" ")) {
			if(word.isEmpty()) {
				continue;
			}
			final String longer = line.isEmpty() ? word : line + " " + word;
			if(!line.isEmpty() && this.mFont.measureText(longer) > this.mTextOptions.mAutoWrapWidth) {
				pLines.add(line);
				line = word;
			} else {
				line = longer;
			}
		}
		pLines.add(line);
	}
}
