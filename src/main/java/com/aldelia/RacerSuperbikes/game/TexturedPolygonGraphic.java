/*
 * Draws a textured polygon with no physics. The vertices, given as an array or a list, are shifted
 * by half of x and y, and the resulting TexturedPolygon is attached to the scene and kept for
 * getPolygonShape.
 */
package com.aldelia.RacerSuperbikes.game;

import com.badlogic.gdx.math.Vector2;

import java.util.Iterator;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.ITextureRegion;

public class TexturedPolygonGraphic {

    private TexturedPolygon texturedSpriteShape;

    public TexturedPolygonGraphic(Scene pScene, Engine pEngine, ITextureRegion pTextureRegion, Vector2[] pVertices, float x, float y) {

        int i = 0;
        float mXinset = x / 2;
        float mYinset = y / 2;

        float[] mVertexX = new float[pVertices.length];
        float[] mVertexY = new float[pVertices.length];

        for (Vector2 mVect : pVertices) {
            mVertexX[i] = mVect.x + mXinset;
            mVertexY[i] = mVect.y + mYinset;
            i++;
        }

        // The entity is also placed at half of x and y, on top of the same shift in every vertex.
        // With x=200 and y=100, vertex (10,20) becomes (110,70) inside an entity placed at
        // (100,50).
        texturedSpriteShape = new TexturedPolygon(mXinset, mYinset, mVertexX, mVertexY, pTextureRegion, pEngine.getVertexBufferObjectManager());
        pScene.attachChild(texturedSpriteShape);
    }

    public TexturedPolygonGraphic(Scene pScene, Engine pEngine, ITextureRegion pTextureRegion, List<Vector2> pVertices, float x, float y) {

        // The list is copied into an array first, so the same shifting loop as in the array
        // constructor applies.
        final Iterator<Vector2> preVi = pVertices.iterator();
        final Vector2[] vertices = new Vector2[pVertices.size()];
        int i = 0;
        while(preVi.hasNext()) {
            vertices[i++] = preVi.next();
        }

        i=0;
        float mXinset = x/2;
        float mYinset = y/2;

        float[] mVertexX = new float[vertices.length];
        float[] mVertexY = new float[vertices.length];

        for (Vector2 mVect: vertices) {
            mVertexX[i] = mVect.x + mXinset;
            mVertexY[i] = mVect.y + mYinset;
            i++;
        }

        texturedSpriteShape = new TexturedPolygon(mXinset, mYinset, mVertexX, mVertexY, pTextureRegion, pEngine.getVertexBufferObjectManager());
        pScene.attachChild(texturedSpriteShape);
    }

    public TexturedPolygon getPolygonShape(){return texturedSpriteShape;}
}
