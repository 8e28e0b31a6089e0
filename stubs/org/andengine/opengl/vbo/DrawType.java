// Stand-in for AndEngine GLES2 (org.andengine): how often a vertex buffer is expected to change.
package org.andengine.opengl.vbo;

public enum DrawType {
	STATIC;
}
