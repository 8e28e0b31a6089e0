/*
 * Builds a playable level from an XML asset by registering SAX element handlers that create
 * physics polygons, stars, hazards, camera settings, the background and the bike while the file is
 * parsed. Elements are handled in document order, and several depend on earlier ones. The polygon,
 * vertex and endvertex elements share the temporary polygon fields. Jointbody polygons fill
 * bodyJoint1 and bodyJoint2 for the next joint element. Bike placement moves the mid background
 * layer that the background element creates. Results are published through static fields of
 * GameData, GameScoreSystem and this class.
 */
package com.aldelia.RacerSuperbikes.game;

import android.content.Context;
import android.graphics.Color;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.aldelia.RacerSuperbikes.CommonTools;
import com.aldelia.RacerSuperbikes.GameData;
import com.aldelia.RacerSuperbikes.GameResources;
import com.aldelia.RacerSuperbikes.MainActivity;
import com.aldelia.RacerSuperbikes.UserData;
import com.aldelia.RacerSuperbikes.scenes.GameScene;
import com.aldelia.RacerSuperbikes.scenes.ResultGameScene;
import com.aldelia.RacerSuperbikes.sprites.GaugeMeterSprite;
import com.aldelia.RacerSuperbikes.sprites.StarBackItemSprite;
import com.aldelia.RacerSuperbikes.sprites.StarFrontItemSprite;
import com.aldelia.RacerSuperbikes.sprites.StarItemSprite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.SAXUtils;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.debug.Debug;
import org.andengine.util.level.IEntityLoader;
import org.andengine.util.level.LevelLoader;
import org.xml.sax.Attributes;

/**
 * The temporary fields below carry state between separate SAX callbacks, because one polygon or
 * one joint chain is spread over several XML elements.
 */
public class GameLevelLoader
{
	private Context mContext;
	private Engine mEngine;
	private GameResources mResource;
	private Scene mScene;
	private LevelLoader levelLoader;
	PhysicsWorld mPhysicsWorld;
	private UserData mUserData;


	/* holds camera center position and time to remain */
	public static List<Float> cameraCenters = new ArrayList<Float>();
	/**
	 * Sum of all cameracenter delays, kept alongside cameraCenters, which stores flat x, y, delay
	 * triples in document order; for example, two centers with delays 7 and 3 give six list
	 * entries and a total of 10.
	 */
	public static float cameraDelay = 0;


	//============================================================
	/* temporary variables for polygon object creation */
	List<Vector2> polygonVertices = new LinkedList<Vector2>();
	/**
	 * Polygon attributes read on the polygon element and used later when endvertex builds the
	 * object; the kinematic fields are only set for kinematic bodies.
	 */
	private String polygonTexture;
	private BodyType bodyTypeAttr;
	private float densityAttr,elasticityAttr,frictionAttr;
	private boolean softBodyAttr, jointBodyAttr;
	private String colorOverlayAttr,kinematicMotion;
	private float centerJointX,centerJointY,kinTorque,kinSpeed;
	private boolean physicsAttr;
	/**
	 * Pixels per physics-world unit, set to 32 in the constructor; joint anchors in the XML are in
	 * pixels and are divided by it, so x = 320 becomes 10.
	 */
	private float pixelRatio;
	/**
	 * First and second bodies of the pending joint, filled by jointbody polygons and consumed by
	 * the next joint element.
	 */
	private Body bodyJoint1;
	private Body bodyJoint2;
	/**
	 * How many of bodyJoint1 and bodyJoint2 are filled (0, 1 or 2); only the 0 and 1 cases assign,
	 * so further jointbody polygons are not recorded until a joint element resets it.
	 */
	private int jointCount = 0;
	/**
	 * Set once the bike passes the flag so that the finish sequence in onPhysicsUpdate runs only
	 * once.
	 */
	private boolean isFinished = false;
	//============================================================


	public GameLevelLoader(Context context, Engine mEngine, PhysicsWorld physicsWorld, GameScene gameScene,
			GameResources gameResources, UserData userDataManager, HUD controlHud)
	{
		this.mContext = context;
		this.mEngine = mEngine;
		this.mResource = gameResources;
		this.mScene = gameScene;
		this.mPhysicsWorld = physicsWorld;
		this.mUserData = userDataManager;


		// Asset names resolve under level/, so LoadLevel("x") reads level/x.xml.
		levelLoader = new LevelLoader();
		levelLoader.setAssetBasePath("level/");

		// The star totals start at zero here, and each star element of the matching kind adds one,
		// so after parsing they hold the number of collectable stars.
		GameScoreSystem.totalStars = 0;
		GameScoreSystem.totalStarsFront = 0;
		GameScoreSystem.totalStarsBack = 0;

		isFinished = false;
		pixelRatio = 32f;
	}

	/**
	 * Registers every element handler before parsing, because each element is dispatched to the
	 * handler registered for its name when it is read. Replacing cameraCenters and zeroing
	 * cameraDelay keeps camera stops from a previous level from carrying over.
	 */
	public void LoadLevel(String pLevelName)
	{			
		/* initialize all static variables */
		cameraCenters = new ArrayList<Float>();
		cameraDelay = 0;

		levelLoader.registerEntityLoader("level", new IEntityLoader()
		{
			@Override
			public IEntity onLoadEntity(String pEntityName, Attributes pAttributes)
			{
				// Width and height are only required to exist; their values are discarded, and if
				// either is missing the parse throws.
				SAXUtils.getIntAttributeOrThrow(pAttributes, "width");
				SAXUtils.getIntAttributeOrThrow(pAttributes, "height");

				// The root element maps to the game scene itself; every other handler returns null
				// and attaches its own objects.
				return mScene; 
			}
		});

		levelInformationLoader();
		entityLoader();
		polygonLoader();

		try
		{
			// An IOException is only logged, and LoadLevel returns normally.
			levelLoader.loadLevelFromAsset(mContext.getAssets(), pLevelName + ".xml");
		} catch (final IOException e)
		{
			Debug.e(e);
		}
	}


	/**
	 * Handles the metadata elements. Most of them only log; background loads a theme, and
	 * timelimits sets the medal thresholds.
	 */
	private void levelInformationLoader()
	{
		String[] entityNames = {"info", "name", "description", 
				"author", "date", "background",
				"timelimits" };
		levelLoader.registerEntityLoader(entityNames, new IEntityLoader()
		{
			@Override
			public IEntity onLoadEntity(String pEntityName, Attributes pAttributes)
			{

				if(pEntityName.contentEquals("info"))
				{
					GameData.log("info TAG");
				}
				else if(pEntityName.contentEquals("name"))
				{
					GameData.log("name TAG");
				}
				else if(pEntityName.contentEquals("description"))
				{
					GameData.log("description TAG");
				}
				else if(pEntityName.contentEquals("author"))
				{
					GameData.log("author TAG");
				}
				else if(pEntityName.contentEquals("date"))
				{
					GameData.log("date TAG");
				}
				else if(pEntityName.contentEquals("background"))
				{
					GameData.log("background TAG");
					// The theme attribute is required and is passed on to choose the background
					// textures.
					setBackground(SAXUtils.getAttributeOrThrow(pAttributes, "theme"));
				}
				else if(pEntityName.contentEquals("timelimits"))
				{
					GameData.log("timelimits TAG");
					/* medal time limits for the level */
					GameScoreSystem.timeGoldLimit = SAXUtils.getFloatAttributeOrThrow(pAttributes, "gold");
					GameScoreSystem.timeSilverLimit = SAXUtils.getFloatAttributeOrThrow(pAttributes, "silver");
					GameScoreSystem.timeBronzeLimit = SAXUtils.getFloatAttributeOrThrow(pAttributes, "bronze");
				}


				return null;		
			}
		});
	}

	/**
	 * Dispatches generic entity elements on their type attribute; an unrecognised type creates
	 * nothing and returns null.
	 */
	private void entityLoader()
	{
		levelLoader.registerEntityLoader("entity", new IEntityLoader()
		{
			@Override
			public IEntity onLoadEntity(String pEntityName, Attributes pAttributes)
			{
				final String type = SAXUtils.getAttributeOrThrow(pAttributes, "type");

				if(type.contentEquals("car"))
				{
					final float x = SAXUtils.getFloatAttributeOrThrow(pAttributes, "x");
					final float y = SAXUtils.getFloatAttributeOrThrow(pAttributes, "y");

					String colorOverlay;
					// Stages 1 and 2 force fixed tints and ignore the element's coloroverlay;
					// other stages use the attribute, or opaque white when it is absent.
					if(GameData.selectedStage == 1)
						colorOverlay = "#FFDDEEFF"; /* cool color*/
					else if(GameData.selectedStage == 2)
						colorOverlay = "#FFFFEEDD"; /* warm color*/
					else
						colorOverlay = SAXUtils.getAttribute(pAttributes, "coloroverlay", "#FFFFFFFF");

					// The optional carburn flag (default false) is set on the shared car sprite
					// before the bike is built from it.
					boolean isBurnEnabled = SAXUtils.getBooleanAttribute(pAttributes,"carburn", false);
					mResource.resMainCarSprite.setBurnEnabled(isBurnEnabled);

					loadBike(x, y, colorOverlay);
				}
				else if(type.contentEquals("bridge"))
				{
					final float startx = SAXUtils.getFloatAttributeOrThrow(pAttributes, "startx");
					final float starty = SAXUtils.getFloatAttributeOrThrow(pAttributes, "starty");
					final float length = SAXUtils.getFloatAttributeOrThrow(pAttributes, "length");

					// Bridge planks always use the wood1 texture and span from startx, starty over
					// the given length.
					new JointBridgeObject(mScene, mEngine, mPhysicsWorld, mResource.resGameScene.getWood1Texture(), startx, starty, length);
				}
				else if(type.contentEquals("cqflag"))
				{
					final float x = SAXUtils.getFloatAttributeOrThrow(pAttributes, "x");
					final float y = SAXUtils.getFloatAttributeOrThrow(pAttributes, "y");
					final String colorOverlay = SAXUtils.getAttribute(pAttributes, "coloroverlay", "#FFFFFFFF");

					// The flag sprite is kept in GameData because the bike's physics update
					// compares against its x as the finish line.
					GameData.cqFlagSprite = new Sprite(x,y,mResource.resGameScene.tRegionCqFlag,mEngine.getVertexBufferObjectManager());
					GameData.cqFlagSprite.setColor(ColorUtils.convertARGBPackedIntToColor(Color.parseColor(colorOverlay)));
					mScene.attachChild(GameData.cqFlagSprite);
				}
				else if(type.contentEquals("star"))
				{
					final float x = SAXUtils.getFloatAttributeOrThrow(pAttributes, "x");
					final float y = SAXUtils.getFloatAttributeOrThrow(pAttributes, "y");
					final String colorOverlay = SAXUtils.getAttribute(pAttributes, "coloroverlay", "#FFFFFFFF");

					StarItemSprite star = new StarItemSprite(x,y,mResource,mEngine.getVertexBufferObjectManager());
					mScene.attachChild(star);
					star.setColorOverlay(colorOverlay);
					star.listenToCollision(mScene,mPhysicsWorld);
					// Counting each kind separately lets scoring know how many front, back and
					// plain stars exist.
					GameScoreSystem.totalStars++;
				}
				else if(type.contentEquals("starfront"))
				{
					final float x = SAXUtils.getFloatAttributeOrThrow(pAttributes, "x");
					final float y = SAXUtils.getFloatAttributeOrThrow(pAttributes, "y");
					final String colorOverlay = SAXUtils.getAttribute(pAttributes, "coloroverlay", "#FFFFFFFF");

					StarFrontItemSprite star = new StarFrontItemSprite(x,y,mResource,mEngine.getVertexBufferObjectManager());
					mScene.attachChild(star);
					star.setColorOverlay(colorOverlay);
					star.listenToCollision(mScene,mPhysicsWorld);
					GameScoreSystem.totalStarsFront++;
				}
				else if(type.contentEquals("starback"))
				{
					final float x = SAXUtils.getFloatAttributeOrThrow(pAttributes, "x");
					final float y = SAXUtils.getFloatAttributeOrThrow(pAttributes, "y");
					final String colorOverlay = SAXUtils.getAttribute(pAttributes, "coloroverlay", "#FFFFFFFF");

					StarBackItemSprite star = new StarBackItemSprite(x,y,mResource,mEngine.getVertexBufferObjectManager());
					mScene.attachChild(star);
					star.setColorOverlay(colorOverlay);
					star.listenToCollision(mScene,mPhysicsWorld);
					GameScoreSystem.totalStarsBack++;
				}
				else if(type.contentEquals("flamethrower"))
				{
					final float x = SAXUtils.getFloatAttributeOrThrow(pAttributes, "x");
					final float y = SAXUtils.getFloatAttributeOrThrow(pAttributes, "y");
					final int angle = SAXUtils.getIntAttributeOrThrow(pAttributes, "angle");
					final float timeon = SAXUtils.getFloatAttributeOrThrow(pAttributes, "timeon");
					final float timeoff = SAXUtils.getFloatAttributeOrThrow(pAttributes, "timeoff");
					// Velocity is optional with a default of 500; position, angle and the on and
					// off times are required.
					final int velocity = SAXUtils.getIntAttribute(pAttributes, "velocity", 500);

					new FireParticles(mEngine, mResource, mScene, x, y, angle, timeon, timeoff, velocity);
				}
				else if(type.contentEquals("camerabounds"))
				{
					final float pBoundsXMin = SAXUtils.getFloatAttributeOrThrow(pAttributes, "xmin");
					final float pBoundsYMin = SAXUtils.getFloatAttributeOrThrow(pAttributes, "ymin");
					final float pBoundsXMax = SAXUtils.getFloatAttributeOrThrow(pAttributes, "xmax");
					final float pBoundsYMax = SAXUtils.getFloatAttributeOrThrow(pAttributes, "ymax");

					// Camera bounds are enabled only when the level contains a camerabounds
					// element.
					GameData.mZoomCamera.setBoundsEnabled(true);
					GameData.mZoomCamera.setBounds(pBoundsXMin,pBoundsYMin ,pBoundsXMax ,pBoundsYMax);
				}
				else if(type.contentEquals("cameracenter"))
				{
					final float x = SAXUtils.getFloatAttributeOrThrow(pAttributes, "x");
					final float y = SAXUtils.getFloatAttributeOrThrow(pAttributes, "y");
					// The delay defaults to 7 when the attribute is absent and is added both to
					// the running total and to the list.
					final float delay = SAXUtils.getFloatAttribute(pAttributes, "delay", 7f);

					cameraDelay += delay;
					cameraCenters.add(x);
					cameraCenters.add(y);
					cameraCenters.add(delay);

				}
				else if(type.contentEquals("joint"))
				{
					final float x = SAXUtils.getFloatAttributeOrThrow(pAttributes, "x");
					final float y = SAXUtils.getFloatAttributeOrThrow(pAttributes, "y");
					boolean isEndJoint = SAXUtils.getBooleanAttribute(pAttributes,"endjoint",false);
					float frequency = SAXUtils.getFloatAttribute(pAttributes, "freq",20f);

					// Joins the two recorded jointbody polygons at (x, y) converted to world
					// units; both bodies must have been set by earlier endvertex elements.
					final RevoluteJointDef revJointDef = new RevoluteJointDef();
					revJointDef.initialize(bodyJoint1, bodyJoint2, new Vector2(x/pixelRatio, y/pixelRatio));
					revJointDef.collideConnected = false;

					// With a positive freq (default 20) the hinge motor is enabled with a maximum
					// torque of 50. Its motor speed stays at Box2D's default of zero, so the motor
					// resists turning rather than driving it. A freq of 0 or less gives a free
					// hinge and no spring.
					if(frequency > 0f)
					{
						revJointDef.enableMotor = true;
						revJointDef.maxMotorTorque = 50f;
					}
					else
						revJointDef.enableMotor = false;

					mPhysicsWorld.createJoint(revJointDef);

					if(frequency > 0f)
					{
						/* spring between the two body centers */
						final DistanceJointDef distJointDef = new DistanceJointDef();
						distJointDef.initialize(bodyJoint1, bodyJoint2, bodyJoint1.getWorldCenter(), bodyJoint2.getWorldCenter());
						distJointDef.collideConnected = false;
						// A damping ratio of 1 critically damps the spring, so it settles without
						// oscillating at the given frequency.
						distJointDef.frequencyHz = frequency;
						distJointDef.dampingRatio = 1f;

						mPhysicsWorld.createJoint(distJointDef);
					}
					/* if joining the end shut down joint system */
					if(isEndJoint)
					{
						// An end joint clears the chain, so the next jointbody polygon starts a
						// new pair.
						jointCount = 0;
						bodyJoint1 = null;
						bodyJoint2 = null;
					}
					else
					{
						// Otherwise the second body becomes the first of the next pair; polygons
						// A, B, joint, C, joint give A–B and then B–C.
						bodyJoint1 = bodyJoint2;
						jointCount = 1;
					}
				}

				return null;		
			}
		});
	}

	/**
	 * A polygon spans several elements. Polygon reads the attributes and starts a new vertex list.
	 * Each vertex appends a point, and endvertex appends the last point and builds the object. A
	 * vertex arriving without a preceding polygon element goes into whatever list is current.
	 */
	private void polygonLoader()
	{
		String[] entityNames = {"polygon", "vertex", "endvertex" };
		levelLoader.registerEntityLoader(entityNames, new IEntityLoader()
		{
			@Override
			public IEntity onLoadEntity(String pEntityName, Attributes pAttributes)
			{

				if(pEntityName.contentEquals("polygon"))
				{
					polygonVertices = new LinkedList<Vector2>();
					polygonTexture = SAXUtils.getAttributeOrThrow(pAttributes, "texture");
					// Physics is required; when it is false the shape becomes a graphic only, with
					// no body.
					physicsAttr = SAXUtils.getBooleanAttributeOrThrow(pAttributes, "physics");

					if(physicsAttr)
					{
						// Any bodytype other than static, dynamic or kinematic maps to static in
						// getBodyType.
						bodyTypeAttr = getBodyType(SAXUtils.getAttributeOrThrow(pAttributes,"bodytype"));
						densityAttr = SAXUtils.getFloatAttributeOrThrow(pAttributes,"density");
						elasticityAttr = SAXUtils.getFloatAttributeOrThrow(pAttributes,"elasticity");
						frictionAttr = SAXUtils.getFloatAttributeOrThrow(pAttributes,"friction");
						softBodyAttr = SAXUtils.getBooleanAttribute(pAttributes,"softbody",false);
						jointBodyAttr = SAXUtils.getBooleanAttribute(pAttributes,"jointbody",false);

						/* if body type is kinematic create special joints */
						if(bodyTypeAttr == BodyType.KinematicBody)
						{
							// Kinematic polygons must also carry motion, jointX, jointY, torque
							// and speed; kinematicMotion later uses these to make the body a
							// motor-driven dynamic body.
							kinematicMotion = SAXUtils.getAttributeOrThrow(pAttributes,"motion");
							centerJointX = SAXUtils.getFloatAttributeOrThrow(pAttributes,"jointX");
							centerJointY = SAXUtils.getFloatAttributeOrThrow(pAttributes,"jointY");
							kinTorque = SAXUtils.getFloatAttributeOrThrow(pAttributes,"torque");
							kinSpeed = SAXUtils.getFloatAttributeOrThrow(pAttributes,"speed");
						}

					}
					else
					{
						// These give the shared fields defined values; the non-physics path at
						// endvertex builds a graphic without reading them.
						bodyTypeAttr = BodyType.StaticBody;
						densityAttr = 1f;
						elasticityAttr = 0.5f;
						frictionAttr = 0.5f;
					}

					// Coloroverlay is required for every polygon; it is parsed at endvertex by
					// Color.parseColor, which throws IllegalArgumentException on an unrecognised
					// string.
					colorOverlayAttr = SAXUtils.getAttributeOrThrow(pAttributes,"coloroverlay");
				}
				else if(pEntityName.contentEquals("vertex"))
				{
					final float x = SAXUtils.getFloatAttributeOrThrow(pAttributes, "x");
					final float y = SAXUtils.getFloatAttributeOrThrow(pAttributes, "y");

					polygonVertices.add(new Vector2(x,y));
				}
				else if(pEntityName.contentEquals("endvertex"))
				{
					final float x = SAXUtils.getFloatAttributeOrThrow(pAttributes, "x");
					final float y = SAXUtils.getFloatAttributeOrThrow(pAttributes, "y");

					polygonVertices.add(new Vector2(x,y));

					if(physicsAttr)
					{
						// Every physics polygon gets a non-sensor fixture with the all-category
						// collision bits and the density, elasticity and friction read on the
						// polygon element.
						FixtureDef objFixture = PhysicsFactory.createFixtureDef(densityAttr, elasticityAttr, frictionAttr,false,
								GameData.CATEGORYBIT_ALL, GameData.MASKBITS_ALL, (short) 0);

						// Only polygons without softbody are built in this branch.
						if(!softBodyAttr)
						{
							final TexturedPolygonObject tObj = new TexturedPolygonObject(mScene, mEngine, mPhysicsWorld, objFixture,
									bodyTypeAttr, getTexture(polygonTexture), polygonVertices, 0, 0);
							tObj.getPolygonShape().setColor(ColorUtils.convertARGBPackedIntToColor(
									Color.parseColor(colorOverlayAttr)));

							// A kinematic polygon is first created as kinematic and is then
							// converted and pinned by kinematicMotion.
							if(bodyTypeAttr == BodyType.KinematicBody)
								kinematicMotion(tObj.getBody(),kinematicMotion);

							if(jointBodyAttr)
							{
								// Only the first two jointbody polygons since the last reset are
								// recorded; further ones fall through both branches.
								GameData.log("Joint Body");
								/* if jointnumber zero , first body (bodyJoint1) */
								if(jointCount == 0)
								{	
									bodyJoint1 = tObj.getBody();
									jointCount++;
								}	
								/* if jointnumber == 1 , second body (bodyJoint2) */
								else if(jointCount == 1)
								{
									bodyJoint2 = tObj.getBody();
									jointCount++;
								}
							}
						}
					}
					else
					{
						// A non-physics polygon is drawn as a textured graphic with the same tint
						// handling but no body.
						TexturedPolygonGraphic tPoly = new TexturedPolygonGraphic(mScene, mEngine, getTexture(polygonTexture), polygonVertices, 0, 0);
						tPoly.getPolygonShape().setColor(ColorUtils.convertARGBPackedIntToColor(Color.parseColor(colorOverlayAttr)));
					}
				}

				return null;
			}
		});
	}

	/**
	 * Loads the selected bike's resources and builds the Bike with game callbacks. It then tints
	 * the scene children the bike added and positions the mid background layer from the bike's
	 * start.
	 */
	private void loadBike(float pX, float pY, String colorOverlay)
	{
		mResource.resMainCarSprite.loadResources(GameData.selectedBike);
		// The child count is recorded before construction so the tint loop covers only the bike's
		// children; for example, 40 children before and 45 after tints indices 40 to 44.
		final int firstBikeChild = mScene.getChildCount();

		GameData.bike = new Bike(mScene, mEngine, mPhysicsWorld, mResource, pX, pY)
		{	
			@Override
			public void onPhysicsUpdate(float pDeltaTime)
			{
				/*  check game end status */
				if(GameData.cqFlagSprite != null && GameData.bike != null )
				if(GameData.bike.carSprite.getX() + GameData.bike.carSprite.getWidth() >= GameData.cqFlagSprite.getX()
						&& GameData.scoreSystem != null)
				{
					/* Make sure the code called only once */
					if(isFinished)
						return;

					// Reached when the bike sprite's right edge is at or past the flag's x; for
					// example, x 980 with width 60 against a flag at 1040 triggers it. The timer
					// is stopped first, so the finish time excludes the delay below.
					GameData.scoreSystem.stopGameTimer();

					GameData.mZoomCamera.setZoomFactor(0.9f);
					GameData.bike.setFinish();

					CommonTools.zoomFadeOutEffect(GameData.gameScene.getControlHud(),
							1f, 1f, 3f);

					// The result scene appears 1000 ms later through the game handler, leaving
					// time for the zoom and the HUD fade.
					GameData.gameHandler.postDelayed(new Runnable() 
					{
						public void run()
						{
							//Finish effect complete
							GameData.resultGameScene = new ResultGameScene(mEngine,mResource,mUserData);
							GameData.resultGameScene.startDialogScene();
						}
					}, 1000);

					// The flag lives on the loader, not the bike; setting it after scheduling
					// makes later updates return before any finish step.
					isFinished = true;
					MainActivity.showAd();
				}

				// Rotation of RPM gauge pointer
				final float rpmAngle = getCarRpm() * GaugeMeterSprite.maxAngle;				
				// The pointer angle is getCarRpm scaled by maxAngle, so 0.5 gives half the maximum
				// sweep; each gauge is null-checked before it is used.
				if(GameData.rpmGaugeSprite != null)
					GameData.rpmGaugeSprite.setPointerAngle(rpmAngle);

				// Update Speed Meter All the time
				final int bikeSpeed = (int)getCarSpeed();
				// The speed is truncated toward zero before display, so 42.7 shows as 42.
				if(GameData.speedGaugeSprite != null)
					GameData.speedGaugeSprite.setSpeedText(bikeSpeed);

			}

			// Bike events are forwarded to the score system's wheelie, stoppie and air timers and
			// flip counters; the contact callbacks do nothing.
			@Override
			public void onWheelieStarted(){GameData.scoreSystem.startWheelieTimer();}
			@Override
			public void onWheelieStopped(){GameData.scoreSystem.stopWheelieTimer();}

			@Override
			public void onStoppieStarted(){GameData.scoreSystem.startStoppieTimer();}
			@Override
			public void onStoppieStopped(){GameData.scoreSystem.stopStoppieTimer();}

			@Override
			public void onAirStarted(){GameData.scoreSystem.startAirTimer();}
			@Override
			public void onAirStopped(){GameData.scoreSystem.stopAirTimer();}

			@Override
			public void onBackFlipped(){GameData.scoreSystem.startBackflipCount();}
			@Override
			public void onFrontFlipped(){GameData.scoreSystem.startFrontflipCount();}

			@Override
			public void onBeginContact(Contact contact){}	
			@Override
			public void onEndContact(Contact contact){}	
		};	
		// The stage's tint goes on everything that the bike attached to the scene.
		for(int i = firstBikeChild; i < mScene.getChildCount(); i++)
			mScene.getChildByIndex(i).setColor(ColorUtils.convertARGBPackedIntToColor(Color.parseColor(colorOverlay)));

		// Horizontal camera offset used for following the bike, set when the bike is placed.
		GameData.cameraXOffset = 200f;
		final float camX = GameData.bike.carSprite.getX();
		final float camY = GameData.bike.carSprite.getY();
		// The mid layer is placed from the bike's start: camX 1000 and camY 500 give (-890, 30).
		// It reads the bgMidLayerSprite that setBackground creates, so the background element
		// needs to come before the car entity.
		GameData.bgMidLayerSprite.setPosition(-850f-(camX/25f),40f-(camY/50f));


	}

	/**
	 * Maps the XML bodytype string to a Box2D type; any unrecognised value falls back to a static
	 * body.
	 */
	private BodyType getBodyType(String pBodyType)
	{
		if(pBodyType.contentEquals("static"))
			return BodyType.StaticBody;
		else if(pBodyType.contentEquals("dynamic"))
			return BodyType.DynamicBody;
		else if(pBodyType.contentEquals("kinematic"))
			return BodyType.KinematicBody;
		else
			return BodyType.StaticBody;
	}

	/**
	 * Maps a texture name from the XML to a game-scene texture region; an unrecognised name falls
	 * back to wood1.
	 */
	private ITextureRegion getTexture(String pTextureName)
	{
		if(pTextureName.contentEquals("wood1"))
			return mResource.resGameScene.getWood1Texture();
		else if(pTextureName.contentEquals("wood2"))
			return mResource.resGameScene.getWood2Texture();
		else if(pTextureName.contentEquals("stone1"))
			return mResource.resGameScene.getStone1Texture();
		else if(pTextureName.contentEquals("stone2"))
			return mResource.resGameScene.getStone2Texture();
		else if(pTextureName.contentEquals("grass1"))
			return mResource.resGameScene.getGrass1Texture();
		else if(pTextureName.contentEquals("grass2"))
			return mResource.resGameScene.getGrass2Texture();
		else if(pTextureName.contentEquals("sand1"))
			return mResource.resGameScene.getSand1Texture();
		else if(pTextureName.contentEquals("sand2"))
			return mResource.resGameScene.getSand2Texture();
		else if(pTextureName.contentEquals("snow1"))
			return mResource.resGameScene.getSnow1Texture();
		else if(pTextureName.contentEquals("snow2"))
			return mResource.resGameScene.getSnow2Texture();
		else if(pTextureName.contentEquals("ice1"))
			return mResource.resGameScene.getIce1Texture();
		else if(pTextureName.contentEquals("ice2"))
			return mResource.resGameScene.getIce2Texture();
		else if(pTextureName.contentEquals("lava1"))
			return mResource.resGameScene.getLava1Texture();
		else if(pTextureName.contentEquals("earth1"))
			return mResource.resGameScene.getEarth1Texture();
		else if(pTextureName.contentEquals("earth2"))
			return mResource.resGameScene.getEarth2Texture();
		else if(pTextureName.contentEquals("concrete1"))
			return mResource.resGameScene.getConcrete1Texture();
		else if(pTextureName.contentEquals("fence1"))
			return mResource.resGameScene.getFence1Texture();
		else if(pTextureName.contentEquals("tree1"))
			return mResource.resGameScene.getTree1Texture();
		else if(pTextureName.contentEquals("tree2"))
			return mResource.resGameScene.getTree2Texture();
		else if(pTextureName.contentEquals("cone1"))
			return mResource.resGameScene.getCone1Texture();
		else
			return mResource.resGameScene.getWood1Texture();
	}

	/**
	 * Converts the body to dynamic and pins it with a motorised revolute joint to a static 20×20
	 * box at (jointX, jointY), so the motor spins it about that pivot. The box is drawn
	 * translucent black and linked to its body through a physics connector.
	 */
	private  void kinematicMotion(Body pBody, String pMotionType)
	{
		pBody.setType(BodyType.DynamicBody);
		// center pivot
		Rectangle centerSprite = new Rectangle(centerJointX, centerJointY,20f,20f,mEngine.getVertexBufferObjectManager());
		mScene.attachChild(centerSprite);
		centerSprite.setColor(org.andengine.util.color.Color.BLACK);
		centerSprite.setAlpha(0.4f);
		FixtureDef susFixtureDef = PhysicsFactory.createFixtureDef(50f, 0.2f, 0.2f, false,(short) 4,(short) 5,(short) 0);
		final Body centerBody = PhysicsFactory.createBoxBody(mPhysicsWorld, centerSprite, BodyType.StaticBody, susFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(centerSprite, centerBody, true, true));

		final RevoluteJointDef revJoint = new RevoluteJointDef();
		revJoint.initialize(pBody, centerBody, centerBody.getWorldCenter());
		revJoint.collideConnected = false;
		revJoint.enableMotor = true;
		// kinTorque caps the force the motor can apply, so a heavy or blocked body may turn slower
		// than kinSpeed.
		revJoint.maxMotorTorque = kinTorque;
		/* rotation direction */
		if(pMotionType.contentEquals("rotatec"))
			revJoint.motorSpeed = kinSpeed*-1f;
		else if(pMotionType.contentEquals("rotatecc"))
			revJoint.motorSpeed = kinSpeed;

		// A motion other than rotatec or rotatecc leaves motorSpeed at Box2D's default of zero, so
		// the motor holds the body against turning up to kinTorque.
		mPhysicsWorld.createJoint(revJoint);
	}

	/**
	 * Loads the theme's textures and builds a two-layer parallax background that is stored in
	 * GameData and set on the scene.
	 */
	private void setBackground(String pBGName)
	{
		/* Load Related background texture data */
		GameData.log("BG " + pBGName);
		mResource.resGameScene.setBackGroundTextures(pBGName);

		/* Initialize parallax background objects and attach to scene */
		GameData.autoParallaxBackground = new AutoParallaxBackground(1f, 1f, 1f, 5);

		GameData.bgBottomLayerSprite = new Sprite(0f,0f,mResource.resGameScene.tRegionBackground,mEngine.getVertexBufferObjectManager());
		GameData.autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f,GameData.bgBottomLayerSprite));

		GameData.bgMidLayerSprite = new Sprite(0f,0f,mResource.resGameScene.tRegionMidBackground,mEngine.getVertexBufferObjectManager());
		// The mid layer is stretched to 2500 wide and keeps its texture height.
		GameData.bgMidLayerSprite.setSize(2500f, mResource.resGameScene.tRegionMidBackground.getHeight());
		GameData.autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f,GameData.bgMidLayerSprite));

		mScene.setBackground(GameData.autoParallaxBackground);
	}
}
