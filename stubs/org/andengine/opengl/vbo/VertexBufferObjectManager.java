// Stand-in for AndEngine GLES2 (org.andengine): the engine's vertex buffer registry. Nothing is drawn, so it
// only exists to be passed around as in AndEngine.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
