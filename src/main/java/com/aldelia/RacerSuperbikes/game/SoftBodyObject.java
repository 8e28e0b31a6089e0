/*
 * Builds a soft-body outline from a list of pixel vertices. A textured polygon is drawn from the
 * shifted outline, and every edge of that outline becomes a thin dynamic Box2D box whose rectangle
 * follows its body. Neighbouring edge bodies are linked in a ring by revolute joints at their
 * shared vertex, and consecutive pairs are also linked by stiff distance joints between their
 * centres, so the ring can bend but keeps its spacing. The constructor does all of this in one
 * pass. getBody returns the first edge's body and getPolygonShape returns the textured polygon,
 * which gets no PhysicsConnector in this class.
 */
package com.aldelia.RacerSuperbikes.game;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import java.util.Iterator;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;

public class SoftBodyObject {

    private Engine mEngine;
    private Scene mScene;
    private PhysicsWorld mPhysicsWorld;
    private TexturedPolygon texturedSpriteShape;
    /**
     * Body of edge 0; the closing joint needs it after the loop, and getBody returns it.
     */
    private Body body;
    /**
     * Loop state: holds the previous edge's body while joints are built, and after the loop the
     * last edge's body, which the closing joint joins to edge 0.
     */
    private Body prevBody;

    public SoftBodyObject(final Scene pScene, final Engine pEngine, PhysicsWorld pPhysicsWorld, FixtureDef mFixtureDef, final BodyDef.BodyType pBodyType, final ITextureRegion pTextureRegion, final List<Vector2> pVertices, float x, float y) {
        mEngine = pEngine;
        mPhysicsWorld = pPhysicsWorld;
        mScene = pScene;

        // The list is copied into an array in iteration order, and that order fixes which vertices
        // become neighbouring edges.
        final Iterator<Vector2> preVi = pVertices.iterator();
        final Vector2[] vertices = new Vector2[pVertices.size()];
        int i = 0;
        while(preVi.hasNext()) {
            vertices[i++] = preVi.next();
        }

        i=0;
        // Every vertex is shifted by half of x and y, and the polygon is drawn at 0,0 on those
        // shifted vertices, as the edges are. For example, x=200 and y=100 turn vertex (10,20)
        // into (110,70).
        float mXinset = x/2;
        float mYinset = y/2;

        float[] mVertexX = new float[vertices.length];
        float[] mVertexY = new float[vertices.length];

        for (Vector2 mVect: vertices) {
            mVertexX[i] = mVect.x + mXinset;
            mVertexY[i] = mVect.y + mYinset;
            i++;
        }

        texturedSpriteShape = new TexturedPolygon(0, 0, mVertexX, mVertexY, pTextureRegion, pEngine.getVertexBufferObjectManager());
        pScene.attachChild(texturedSpriteShape);

        // Edge i runs from vertex i to vertex i+1, and the last edge wraps back to vertex 0, so a
        // triangle gives edges 0-1, 1-2 and 2-0.
        for(i=0;i<mVertexX.length;i++)
        {
            int j = i + 1;
            if(j == mVertexX.length)
                j = 0;

            Rectangle rectShape = createRectangle(mVertexX[i], mVertexY[i], mVertexX[j], mVertexY[j], mFixtureDef);

            pScene.attachChild(rectShape);
            // Every edge body is dynamic whatever pBodyType is, and the connector copies the
            // body's position and rotation back to its rectangle each step.
            Body bd = PhysicsFactory.createBoxBody(mPhysicsWorld, rectShape, BodyDef.BodyType.DynamicBody, mFixtureDef);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(rectShape, bd, true, true));

            // Edge 0 has no earlier body to join here; each edge i is joined to edge i-1, and the
            // last edge to edge 0 after the loop, giving n joints in all.
            if(i == 0)
                body = bd;
            if(i > 0) {
                RevoluteJointDef revJointDef = new RevoluteJointDef();
                // anchor is converted from pixels to physics units (32 pixels per unit)
                revJointDef.initialize(bd, prevBody, new Vector2(mVertexX[i] / 32, mVertexY[i] / 32));
                revJointDef.collideConnected = false;
                // With the motor enabled and its speed left at the default, the motor resists
                // relative turning at the vertex up to 50 torque instead of leaving the hinge
                // free.
                revJointDef.enableMotor = true;
                revJointDef.maxMotorTorque = 50.0f;
                mPhysicsWorld.createJoint(revJointDef);

                DistanceJointDef distJointDef = new DistanceJointDef();
                // Anchoring at both centres makes the rest length the current distance between
                // them, and 40 Hz with damping ratio 1 makes a stiff spring with no bounce. Only
                // consecutive pairs inside the loop get one, so the last and first edges share
                // just the revolute joint.
                distJointDef.initialize(bd, prevBody, bd.getWorldCenter(), prevBody.getWorldCenter());
                distJointDef.collideConnected = true;
                distJointDef.frequencyHz = 40.0f;
                distJointDef.dampingRatio = 1.0f;
                mPhysicsWorld.createJoint(distJointDef);
            }

            prevBody = bd;
        }

        // Closes the outline at vertex 0, joining the last edge to the first.
        RevoluteJointDef closeJointDef = new RevoluteJointDef();
        // Needs at least one vertex, as index 0 is read here.
        closeJointDef.initialize(body, prevBody, new Vector2(mVertexX[0] / 32, mVertexY[0] / 32));
        closeJointDef.collideConnected = false;
        closeJointDef.enableMotor = true;
        closeJointDef.maxMotorTorque = 50.0f;
        mPhysicsWorld.createJoint(closeJointDef);
    }

    public Body getBody(){return body;}

    public TexturedPolygon getPolygonShape(){return texturedSpriteShape;}

    /**
     * Returns a rectangle 5 pixels thick whose top-left corner sits at (x1, y1), whose length is
     * the distance to (x2, y2), and which is turned by the edge angle in degrees. From (0,0) to
     * (10,10) this gives a length of about 14.14 at 45 degrees.
     */
    private Rectangle createRectangle(float x1, float y1, float x2, float y2, FixtureDef md) {
        Vector2 vect1 = new Vector2(x1, y1);
        Vector2 vect2 = new Vector2(x2, y2);
        float distance = vect1.dst(vect2);
        float angle =  (float)(Math.atan2(y2-y1, x2-x1) * 180.0d / Math.PI);

        Rectangle rect = new Rectangle(x1, y1, distance, 5, mEngine.getVertexBufferObjectManager());
        // Rotating about the local corner keeps the rectangle's start on vertex i, so it lies
        // along the edge on one side rather than centred on it.
        rect.setRotationCenter(0, 0);
        rect.setRotation(angle);
        return rect;
    }
}
