// Stand-in for AndEngine GLES2 (org.andengine) TexturedMesh: a textured triangle mesh whose vertices live in a
// float buffer (x, y, colour, u, v per vertex). Draws nothing; keeps the buffer (onUpdateVertices, inherited
// from Shape, has nothing to upload).
package org.andengine.entity.primitive;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

public class TexturedMesh extends Shape {
	private static final int VERTEX_SIZE = 5;
	public static final VertexBufferObjectAttributes VERTEXBUFFEROBJECTATTRIBUTES_DEFAULT = new VertexBufferObjectAttributes();

	public static enum DrawMode {
		POINTS, LINES, LINE_LOOP, LINE_STRIP, TRIANGLES, TRIANGLE_STRIP, TRIANGLE_FAN;
	}

	protected final ITexturedMeshVertexBufferObject mMeshVertexBufferObject;
	protected final ITextureRegion mTextureRegion;
	protected int mVertexCountToDraw;
	protected final DrawMode mDrawMode;

	public TexturedMesh(final float pX, final float pY, final int pVertexCount, final DrawMode pDrawMode, final ITextureRegion pTextureRegion, final ITexturedMeshVertexBufferObject pMeshVertexBufferObject) {
		super(pX, pY);
		this.mDrawMode = pDrawMode;
		this.mTextureRegion = pTextureRegion;
		this.mMeshVertexBufferObject = pMeshVertexBufferObject;
		this.mVertexCountToDraw = pVertexCount;
	}

	public float[] getBufferData() { return this.mMeshVertexBufferObject.getBufferData(); }

	/** A mesh is not a touch target. */
	@Override
	public boolean contains(final float pX, final float pY) {
		return false;
	}

	/** The outline as the scene-space bounding box of the vertices drawn. */
	@Override
	protected float[] getSceneVertices() {
		final float[] data = this.getBufferData();
		final int count = Math.min(this.mVertexCountToDraw, data.length / VERTEX_SIZE);
		if(count == 0) {
			return null;
		}
		float minX = Float.POSITIVE_INFINITY, minY = Float.POSITIVE_INFINITY, maxX = Float.NEGATIVE_INFINITY, maxY = Float.NEGATIVE_INFINITY;
		for(int i = 0; i < count; i++) {
			final float[] p = this.convertLocalToSceneCoordinates(data[i * VERTEX_SIZE], data[i * VERTEX_SIZE + 1]);
			minX = Math.min(minX, p[0]);
			minY = Math.min(minY, p[1]);
			maxX = Math.max(maxX, p[0]);
			maxY = Math.max(maxY, p[1]);
		}
		return new float[] { minX, minY, maxX, minY, maxX, maxY, minX, maxY };
	}

	public static interface ITexturedMeshVertexBufferObject {
		public float[] getBufferData();
	}

	/** Holds the vertex data; there is no GPU buffer to fill. */
	public static class HighPerformanceTexturedMeshVertexBufferObject implements ITexturedMeshVertexBufferObject {
		protected final float[] mBufferData;

		public HighPerformanceTexturedMeshVertexBufferObject(final VertexBufferObjectManager pVertexBufferObjectManager, final float[] pBufferData, final int pVertexCount, final DrawType pDrawType, final boolean pAutoDispose, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
			this.mBufferData = pBufferData;
		}

		@Override
		public float[] getBufferData() { return this.mBufferData; }
	}
}
