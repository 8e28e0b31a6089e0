/*
 * Wraps an AndEngine TexturedMesh drawn as triangles from a polygon outline. The outline, kept as
 * separate x and y arrays, is ear-clipped by one triangulator shared by every instance. The
 * resulting triangle vertices are packed into a buffer of five floats per vertex, and the mesh is
 * built from that buffer. updateVertices triangulates a new outline and rewrites positions in that
 * same buffer before asking the mesh to refresh, so the buffer size fixed at construction bounds
 * later outlines.
 */
package com.aldelia.RacerSuperbikes.game;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.primitive.TexturedMesh;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.extension.physics.box2d.util.triangulation.EarClippingTriangulator;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TexturedPolygon extends TexturedMesh implements IAreaShape {
    private static final float VERTEX_SIZE_DEFAULT_RATIO = 1.0f;

    /**
     * Static, so every instance and both triangulation paths use this one object.
     */
    protected static EarClippingTriangulator mTriangulator = new EarClippingTriangulator();

    /**
     * The untriangulated outline of the polygon, x and y coordinates kept in separate arrays.
     */
    protected float[] mVertexX;
    protected float[] mVertexY;

    // ===========================================================
    // Constructors
    // ===========================================================

    public TexturedPolygon(final float pX, final float pY, final float[] pVertexX, final float[] pVertexY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pVertexX, pVertexY, pTextureRegion, pVertexBufferObjectManager, DrawType.STATIC);
    }

    public TexturedPolygon(final float pX, final float pY, final float[] pVertexX, final float[] pVertexY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType) {
        // The outline is triangulated before the superclass exists, because the buffer must be
        // built inside the this(...) call. The outline fields are only set afterwards, so they are
        // null while the superclass constructor runs.
        this(pX, pY, buildVertexList(TexturedPolygon.mTriangulator.computeTriangles(TexturedPolygon.buildListOfVector2(pVertexX, pVertexY))), TexturedPolygon.VERTEX_SIZE_DEFAULT_RATIO, pTextureRegion, pVertexBufferObjectManager, pDrawType);
        assert(pVertexX.length == pVertexY.length);
        this.mVertexX = pVertexX;
        this.mVertexY = pVertexY;
    }

    public TexturedPolygon(final float pX, final float pY, final float[] pBufferData, final float pVertexSizeRatio, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType) {
        // The vertex count is the buffer length divided by 5, then scaled by the ratio; integer
        // division happens before the scaling. With the default ratio 1, a square outline
        // triangulated into two triangles gives 6 vertices from a 30-float buffer.
        super(pX, pY, (int)(pBufferData.length / 5 * pVertexSizeRatio), DrawMode.TRIANGLES, pTextureRegion, new TexturedMesh.HighPerformanceTexturedMeshVertexBufferObject(pVertexBufferObjectManager, pBufferData, (int)(pBufferData.length / 5 * pVertexSizeRatio), pDrawType, true, TexturedMesh.VERTEXBUFFEROBJECTATTRIBUTES_DEFAULT));
    }

    // ===========================================================
    // Getters and Setters
    // ===========================================================

    public float[] getVertexX() {
        return this.mVertexX;
    }

    public float[] getVertexY() {
        return this.mVertexY;
    }

    /**
     * Returns false and leaves the drawn triangles unchanged when triangulation yields nothing.
     * The outline fields are already replaced by then, so getVertexX and getVertexY report the new
     * arrays either way.
     */
    public boolean updateVertices(final float[] pVertexX, final float[] pVertexY) {
        this.mVertexX = pVertexX;
        this.mVertexY = pVertexY;

        assert(this.mVertexX.length == this.mVertexY.length);

        final List<Vector2> verticesVectors = TexturedPolygon.mTriangulator.computeTriangles(TexturedPolygon.buildListOfVector2(pVertexX, pVertexY));
        if(verticesVectors.size() == 0) {
            Log.e("AndEngine", "Error: Polygon - Polygon can't be triangulated. Will not update vertices");
            return false;
        } else {
            // Writes into the buffer sized at construction. More triangle vertices than that would
            // index past its end, and fewer leave the old trailing vertices in place, since the
            // vertex count is not changed here.
            TexturedPolygon.updateVertices(verticesVectors, this.getBufferData());
            this.onUpdateVertices();
            return true;
        }
    }

    // ===========================================================
    // Methods
    // ===========================================================

    protected static List<Vector2> buildListOfVector2(final float[] pX, final float[] pY) {
        assert(pX.length == pY.length);

        final ArrayList<Vector2> vectors = new ArrayList<Vector2>(pX.length);
        for(int i = 0; i < pX.length; i++) {
            vectors.add(new Vector2(pX[i] ,pY[i]));
        }
        return vectors;
    }

    protected static float[] buildVertexList(final List<Vector2> pVertices) {
        // Java zero-fills the new array, so every slot that updateVertices skips starts at 0.
        float[] pBufferData = new float[pVertices.size() * 5];

        TexturedPolygon.updateVertices(pVertices, pBufferData);

        return pBufferData;
    }

    // writes only the position of each vertex; each vertex takes 5 floats in the buffer
    protected static void updateVertices(final List<Vector2> pVertices, final float[] pBufferData) {
        int i = 0;
        // Vertices go in list order, so vertex i's x lands at index 5i and its y at 5i+1; vertex 2
        // fills indices 10 and 11.
        for(Vector2 vector: pVertices) {
            pBufferData[(i * 5) + 0] = vector.x;
            pBufferData[(i * 5) + 1] = vector.y;
            i++;
        }
    }

    @Override
    public float getWidth() {

        return 0;
    }

    @Override
    public float getWidthScaled() {

        return 0;
    }

    @Override
    public float getHeight() {

        return 0;
    }

    @Override
    public float getHeightScaled() {

        return 0;
    }

    @Override
    public void setWidth(float pWidth) {

    }

    @Override
    public void setHeight(float pHeight) {

    }

    @Override
    public void setSize(float pWidth, float pHeight) {

    }
}
