// Stand-in for AndEngine GLES2 (org.andengine): a textured triangle mesh whose vertices live in a float buffer
// (x, y, colour, u, v per vertex). Draws nothing; keeps the buffer.
package org.andengine.entity.primitive;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TexturedMesh extends Entity {
	/** The vertex layout handed to the buffer; nothing is uploaded, so it stands for nothing more. */
	public static final Object VERTEXBUFFEROBJECTATTRIBUTES_DEFAULT = new Object();

	public static enum DrawMode {
		TRIANGLES;
	}

	private final HighPerformanceTexturedMeshVertexBufferObject mMeshVertexBufferObject;

	public TexturedMesh(final float pX, final float pY, final int pVertexCount, final DrawMode pDrawMode, final ITextureRegion pTextureRegion, final HighPerformanceTexturedMeshVertexBufferObject pMeshVertexBufferObject) {
		super(pX, pY);
		this.mMeshVertexBufferObject = pMeshVertexBufferObject;
	}

	public float[] getBufferData() { return this.mMeshVertexBufferObject.mBufferData; }

	/** Called after the buffer's vertices were changed; there is nothing to upload. */
	protected void onUpdateVertices() { }

	/** Holds the vertex data; there is no GPU buffer to fill. */
	public static class HighPerformanceTexturedMeshVertexBufferObject {
		private final float[] mBufferData;

		public HighPerformanceTexturedMeshVertexBufferObject(final VertexBufferObjectManager pVertexBufferObjectManager, final float[] pBufferData, final int pVertexCount, final DrawType pDrawType, final boolean pAutoDispose, final Object pVertexBufferObjectAttributes) {
			this.mBufferData = pBufferData;
		}
	}
}
