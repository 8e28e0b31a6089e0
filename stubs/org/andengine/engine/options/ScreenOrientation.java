// Stand-in for AndEngine GLES2 (org.andengine): the orientation the game runs in.
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED;
}
