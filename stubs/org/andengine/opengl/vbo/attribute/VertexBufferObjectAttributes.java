// Stand-in for AndEngine GLES2 (org.andengine): the layout of one vertex in a buffer. Nothing is uploaded, so
// only the type is needed.
package org.andengine.opengl.vbo.attribute;

public class VertexBufferObjectAttributes {
	public VertexBufferObjectAttributes() { }
}
