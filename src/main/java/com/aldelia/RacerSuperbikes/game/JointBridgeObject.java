package com.aldelia.RacerSuperbikes.game;

import com.aldelia.RacerSuperbikes.GameData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Builds a bridge from panels placed 100 px apart and chained with revolute joints.
 */
public class JointBridgeObject {
	private Engine mEngine;
	private Scene mScene;
	private PhysicsWorld mPhysicsWorld;

	public JointBridgeObject(Scene s, Engine e, PhysicsWorld w, ITextureRegion textureRegion, float startX, float startY, float length) {
		this.mEngine = e;
		this.mScene = s;
		this.mPhysicsWorld = w;
		
		float tmpX = startX, tmpY = startY;
		
		// Change coordinate as per path required
		final float PanelSize = 100f, PanelEdge = 7.5f, PanelThickness = 25f;
		final Vector2[] polygonVertices = 
							{new Vector2(0,0),
							 new Vector2(PanelSize+PanelEdge,0),
							 new Vector2(PanelSize+PanelEdge,PanelThickness),
							 new Vector2(0,PanelThickness)};	
		
		// Example: length 500 gives newLength 507 and lastPanelIndex 5, so there are six panels, and
		// the last starts at startX + 500. Each panel is 107.5 px wide, so neighbours overlap by 7.5 px.
		final float newLength = (length + PanelEdge - 0.5f);
		final int lastPanelIndex = (int) (newLength /PanelSize); 

		Body previousPanel = null;
		
		for (int i=0;i<=lastPanelIndex;i++) {
			
			// Density 10, elasticity 0, friction 0.5, category 1, mask 63.
			FixtureDef objFixtureDef = PhysicsFactory.createFixtureDef(10f, 0.0f, 0.5f, false, GameData.CATEGORYBIT_ALL, GameData.MASKBITS_ALL, (short)0);
			// First and last panels are fixed, the rest swing
			BodyDef.BodyType bodyType = BodyDef.BodyType.DynamicBody;
			if ((i==0)||(i==lastPanelIndex))
				bodyType = BodyDef.BodyType.StaticBody;
			
			TexturedPolygonObject bridgePanel = new TexturedPolygonObject(mScene, mEngine,			//Scene & Engine
					mPhysicsWorld,														//Physics World
					objFixtureDef,				//Fixture
					bodyType,				//Body Type
					textureRegion,				//Texture Region
					polygonVertices,					//PolygonVertices
					tmpX,				//XStart
					tmpY);			//YStart
					
			Body currentPanel = bridgePanel.getBody();
		
			// The first panel has no predecessor to hinge to.
			if (i>0) {
				// Hinge at the left edge of the current panel, in meters (32 px per meter)
				final RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
				revoluteJointDef.initialize(previousPanel, currentPanel, new Vector2(tmpX/32f , (tmpY + PanelEdge)/32f));
				// Neighbouring panels overlap, so collision between joined bodies stays off to
				// keep them from pushing apart.
				revoluteJointDef.collideConnected = false;
				revoluteJointDef.enableMotor = false;
				revoluteJointDef.enableLimit = false;
				mPhysicsWorld.createJoint(revoluteJointDef);
				
			}
			
			previousPanel = bridgePanel.getBody();
			
			tmpX += PanelSize;
			
		}  // End for loop
	}
}
