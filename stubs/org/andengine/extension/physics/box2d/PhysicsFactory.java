// Stand-in for AndEngine GLES2's Box2D extension (org.andengine.extension.physics.box2d): PhysicsFactory, making gdx-box2d bodies and fixtures from shapes in pixels.
package org.andengine.extension.physics.box2d;

import java.util.List;

import org.andengine.entity.primitive.Line;
import org.andengine.entity.shape.IAreaShape;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

/**
 * Stand-in: bodies from shapes are placed at the shape's centre in scene coordinates
 * (convertLocalToSceneCoordinates of half its width and height) divided by 32 pixels per meter,
 * turned by the shape's rotation (degrees to radians).
 */
public class PhysicsFactory implements PhysicsConstants {
	// ===========================================================
	// Constants
	// ===========================================================

	/**
	 * gdx-box2d's native PolygonShape.set aborts the whole process (a failed native assertion)
	 * on a triangle whose points are closer than half of Box2D's linear slop (0.005 m) or whose
	 * area is not above FLT_EPSILON, so such triangles, which add no area, are left out.
	 */
	private static final float TRIANGLE_WELD_DISTANCE = 0.5f * 0.005f;
	private static final float TRIANGLE_AREA_MIN = 1.0e-6f;

	// ===========================================================
	// Methods
	// ===========================================================

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction, final boolean pSensor, final short pCategoryBits, final short pMaskBits, final short pGroupIndex) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		fixtureDef.isSensor = pSensor;
		fixtureDef.filter.categoryBits = pCategoryBits;
		fixtureDef.filter.maskBits = pMaskBits;
		fixtureDef.filter.groupIndex = pGroupIndex;
		return fixtureDef;
	}

	/**
	 * A box of the shape's scaled width and height.
	 */
	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pAreaShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final Body boxBody = PhysicsFactory.createBodyAtCenter(pPhysicsWorld, pAreaShape, pBodyType);

		final PolygonShape boxPoly = new PolygonShape();
		boxPoly.setAsBox(pAreaShape.getWidthScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT, pAreaShape.getHeightScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT);
		PhysicsFactory.createFixture(boxBody, boxPoly, pFixtureDef);

		return boxBody;
	}

	/**
	 * A circle whose diameter is the shape's scaled width.
	 */
	public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pAreaShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final Body circleBody = PhysicsFactory.createBodyAtCenter(pPhysicsWorld, pAreaShape, pBodyType);

		final CircleShape circlePoly = new CircleShape();
		circlePoly.setRadius(pAreaShape.getWidthScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT);
		PhysicsFactory.createFixture(circleBody, circlePoly, pFixtureDef);

		return circleBody;
	}

	/**
	 * A static edge from the line's (x1, y1) to its (x2, y2), in pixels.
	 */
	public static Body createLineBody(final PhysicsWorld pPhysicsWorld, final Line pLine, final FixtureDef pFixtureDef) {
		final BodyDef lineBodyDef = new BodyDef();
		lineBodyDef.type = BodyType.StaticBody;
		final Body lineBody = pPhysicsWorld.createBody(lineBodyDef);

		final EdgeShape linePoly = new EdgeShape();
		linePoly.set(pLine.getX1() / PIXEL_TO_METER_RATIO_DEFAULT, pLine.getY1() / PIXEL_TO_METER_RATIO_DEFAULT, pLine.getX2() / PIXEL_TO_METER_RATIO_DEFAULT, pLine.getY2() / PIXEL_TO_METER_RATIO_DEFAULT);
		PhysicsFactory.createFixture(lineBody, linePoly, pFixtureDef);

		return lineBody;
	}

	/**
	 * One fixture per triangle. As in AndEngine, pTriangleVertices are already in meters, relative
	 * to the body (the shape's centre), three per triangle (as EarClippingTriangulator gives them);
	 * the callers divide their pixel outlines by 32 before triangulating.
	 */
	public static Body createTrianglulatedBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pAreaShape, final List<Vector2> pTriangleVertices, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final Body triangulatedBody = PhysicsFactory.createBodyAtCenter(pPhysicsWorld, pAreaShape, pBodyType);

		final Vector2[] triangle = new Vector2[3];
		final int vertexCount = pTriangleVertices.size();
		for(int i = 0; i + 2 < vertexCount; i += 3) {
			triangle[0] = pTriangleVertices.get(i);
			triangle[1] = pTriangleVertices.get(i + 1);
			triangle[2] = pTriangleVertices.get(i + 2);

			if(PhysicsFactory.isDegenerate(triangle)) {
				continue;
			}

			final PolygonShape trianglePoly = new PolygonShape();
			trianglePoly.set(triangle);
			PhysicsFactory.createFixture(triangulatedBody, trianglePoly, pFixtureDef);
		}

		return triangulatedBody;
	}

	private static Body createBodyAtCenter(final PhysicsWorld pPhysicsWorld, final IAreaShape pAreaShape, final BodyType pBodyType) {
		final float[] sceneCenterCoordinates = pAreaShape.convertLocalToSceneCoordinates(pAreaShape.getWidth() * 0.5f, pAreaShape.getHeight() * 0.5f);

		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.x = sceneCenterCoordinates[0] / PIXEL_TO_METER_RATIO_DEFAULT;
		bodyDef.position.y = sceneCenterCoordinates[1] / PIXEL_TO_METER_RATIO_DEFAULT;
		bodyDef.angle = (float) Math.toRadians(pAreaShape.getRotation());

		return pPhysicsWorld.createBody(bodyDef);
	}

	private static void createFixture(final Body pBody, final Shape pShape, final FixtureDef pFixtureDef) {
		pFixtureDef.shape = pShape;
		pBody.createFixture(pFixtureDef);
		// The fixture holds its own copy; the caller's FixtureDef must not keep a disposed shape.
		pFixtureDef.shape = null;
		pShape.dispose();
	}

	private static boolean isDegenerate(final Vector2[] pTriangle) {
		final Vector2 a = pTriangle[0];
		final Vector2 b = pTriangle[1];
		final Vector2 c = pTriangle[2];

		final float weld2 = TRIANGLE_WELD_DISTANCE * TRIANGLE_WELD_DISTANCE;
		if(a.dst2(b) < weld2 || b.dst2(c) < weld2 || c.dst2(a) < weld2) {
			return true;
		}

		final float doubleArea = (b.x - a.x) * (c.y - a.y) - (b.y - a.y) * (c.x - a.x);
		return Math.abs(doubleArea) * 0.5f <= TRIANGLE_AREA_MIN;
	}
}
