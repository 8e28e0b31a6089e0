// Stand-in for AndEngine GLES2 (org.andengine): horizontal text alignment (the game centres only).
package org.andengine.util;

public enum HorizontalAlign {
	CENTER;
}
