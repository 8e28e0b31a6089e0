/*
 * Pairs a textured polygon with a Box2D body of the same outline. Each constructor shifts the
 * vertices by half of x and y, then builds and attaches the TexturedPolygon. It converts the
 * shifted vertices to physics units and ear-clips them into triangles. PhysicsFactory turns those
 * triangles into one body of the requested type, and a PhysicsConnector makes the drawn shape
 * follow that body. The two constructors differ only in taking an array or a list and in how they
 * convert pixels to physics units.
 */
package com.aldelia.RacerSuperbikes.game;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.triangulation.EarClippingTriangulator;
import org.andengine.opengl.texture.region.ITextureRegion;

public class TexturedPolygonObject {
    private PhysicsWorld mPhysicsWorld;
    private Engine mEngine;
    private Scene mScene;
    private TexturedPolygon texturedSpriteShape;
    /**
     * The body built from the triangulated outline; getBody returns it.
     */
    private Body body;

    public TexturedPolygonObject(final Scene pScene, final Engine pEngine, PhysicsWorld pPhysicsWorld, FixtureDef mFixtureDef, final BodyDef.BodyType pBodyType, final ITextureRegion pTextureRegion, Vector2[] pVertices, float x, float y) {

        mPhysicsWorld = pPhysicsWorld;
        mEngine = pEngine;
        mScene = pScene;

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

        // The entity sits at half of x and y while each vertex also carries that shift, as in the
        // list constructor.
        texturedSpriteShape = new TexturedPolygon(mXinset, mYinset, mVertexX, mVertexY, pTextureRegion, pEngine.getVertexBufferObjectManager());
        pScene.attachChild(texturedSpriteShape);

        final Vector2[] b2dVector2 = new Vector2[mVertexX.length];

        // pixels to physics units (32 pixels per unit)
        for (i = 0; i < mVertexX.length; i++) {
            b2dVector2[i] = new Vector2(mVertexX[i] / 32.0f, mVertexY[i] / 32.0f);
        }

        final EarClippingTriangulator myEar = new EarClippingTriangulator();

        // This triangulator is separate from the one TexturedPolygon shares, and its result is in
        // physics units. Each three consecutive vectors in the list make one triangle for
        // createTrianglulatedBody, which uses the given body type and fixture definition for the
        // body.
        final List<Vector2> newVectorList = myEar.computeTriangles(Arrays.asList(b2dVector2));
        body = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld, texturedSpriteShape, newVectorList, pBodyType, mFixtureDef);

        // Static bodies get the two-argument connector. Other types pass true for both position
        // and rotation updates, so the shape moves and turns with the body.
        if (pBodyType == BodyDef.BodyType.StaticBody) {
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(texturedSpriteShape, body));
        } else {
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(texturedSpriteShape, body, true, true));
        }
    }

    public TexturedPolygonObject(final Scene pScene, final Engine pEngine, PhysicsWorld pPhysicsWorld, FixtureDef mFixtureDef, final BodyDef.BodyType pBodyType, final ITextureRegion pTextureRegion, final List<Vector2> pVertices, float x, float y) {

        mPhysicsWorld = pPhysicsWorld;
        mEngine = pEngine;
        mScene = pScene;

        // The list is copied into an array in order, so the same shifting code as in the array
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

        final Vector2[] b2dVector2 = new Vector2[mVertexX.length];

        // pixels (truncated to whole pixels) to physics units (32 pixels per unit)
        for (i = 0; i < mVertexX.length; i++) {
            // The array constructor divides without this truncation. Here 110.7 becomes 110 and
            // then 3.4375 units, where the array path gives 3.459375; negative coordinates move
            // toward zero.
            b2dVector2[i] = new Vector2((int)mVertexX[i] / 32.0f, (int)mVertexY[i] / 32.0f);
        }

        final EarClippingTriangulator myEar = new EarClippingTriangulator();

        final List<Vector2> newVectorList = myEar.computeTriangles(Arrays.asList(b2dVector2));
        body = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld, texturedSpriteShape, newVectorList, pBodyType, mFixtureDef);

        if (pBodyType == BodyDef.BodyType.StaticBody) {
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(texturedSpriteShape, body));
        } else {
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(texturedSpriteShape, body, true, true));
        }
    }

    private void createPhysicsLine(float[] mVertexX, float[] mVertexY, FixtureDef mFixtureDef) {
        for(int i=0;i<mVertexX.length;i++)
        {
            int j = i + 1;
            if(j == mVertexX.length)
                j = 0;
            Line lineShape = new Line(mVertexX[i], mVertexY[i], mVertexX[j], mVertexY[j], 1, mEngine.getVertexBufferObjectManager());
            lineShape.setAlpha(0f);
            PhysicsFactory.createLineBody(mPhysicsWorld, lineShape, mFixtureDef);
            mScene.attachChild(lineShape);
        }
    }

    public Body getBody(){return body;}

    public TexturedPolygon getPolygonShape(){return texturedSpriteShape;}
}
