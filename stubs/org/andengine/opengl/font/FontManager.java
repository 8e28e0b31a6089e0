// Stand-in for AndEngine GLES2 (org.andengine): records the fonts that were loaded.
package org.andengine.opengl.font;

import java.util.ArrayList;
import java.util.List;

public class FontManager {
	private final List<Font> mFontsManaged = new ArrayList<Font>();

	/** Every font given must have been made: a missing one (null) is an error. */
	public void loadFonts(final Font... pFonts) {
		for(final Font font : pFonts) {
			if(font == null) {
				throw new IllegalArgumentException("A font to load is missing (null)");
			}
			if(!this.mFontsManaged.contains(font)) {
				this.mFontsManaged.add(font);
			}
		}
	}
}
