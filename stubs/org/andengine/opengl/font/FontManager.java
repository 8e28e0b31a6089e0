// Stand-in for AndEngine GLES2 (org.andengine): records the fonts that were loaded.
package org.andengine.opengl.font;

import java.util.ArrayList;
import java.util.List;

public class FontManager {
	private final List<Font> mFontsManaged = new ArrayList<Font>();

	public synchronized void loadFonts(final Font ... pFonts) {
		for(final Font font : pFonts) {
			if(font == null) {
				throw new IllegalArgumentException("pFont must not be null!");
			}
			if(!this.mFontsManaged.contains(font)) {
				this.mFontsManaged.add(font);
			}
		}
	}
}
