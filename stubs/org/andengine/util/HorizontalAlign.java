// Stand-in for AndEngine GLES2 (org.andengine): horizontal text alignment.
package org.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT;
}
