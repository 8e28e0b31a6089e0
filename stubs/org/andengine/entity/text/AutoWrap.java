// Stand-in for AndEngine GLES2 (org.andengine): how Text breaks lines wider than its auto-wrap width.
package org.andengine.entity.text;

public enum AutoWrap {
	NONE, WORDS;
}
