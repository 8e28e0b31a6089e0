/*
 * Runs one race level: the constructor builds a fixed-step Box2D world, loads the level through
 * GameLevelLoader and lays out a HUD with pedals, gauges, skip and pause buttons and a start panel
 * showing medal times. Play is held by an empty modal child scene while a half-second timer pans
 * the camera over the level in view mode, or simply waits, before the start panel appears; the
 * skip button jumps straight to that panel. Tapping start clears the hold, starts the score timer
 * and enables the pedals and pause button. State is shared through GameData statics (physics
 * world, bike, camera, gauges, score system), which closeScene tears down in a fixed order.
 */
package com.aldelia.RacerSuperbikes.scenes;

import com.badlogic.gdx.math.Vector2;
import com.aldelia.RacerSuperbikes.CommonTools;
import com.aldelia.RacerSuperbikes.GameData;
import com.aldelia.RacerSuperbikes.GameResources;
import com.aldelia.RacerSuperbikes.MainActivity;
import com.aldelia.RacerSuperbikes.UserData;
import com.aldelia.RacerSuperbikes.game.GameLevelLoader;
import com.aldelia.RacerSuperbikes.game.GameScoreSystem;
import com.aldelia.RacerSuperbikes.sprites.GaugeMeterSprite;
import com.aldelia.RacerSuperbikes.sprites.RoundButtonSprite;
import com.aldelia.RacerSuperbikes.sprites.SpeedoMeterSprite;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleLayoutGameActivity;
import org.andengine.util.color.Color;

/**
 * Acts as its own scene and area touch listener; all on-screen controls live on inGameHud, which
 * is installed as the zoom camera's HUD.
 */
public class GameScene extends Scene implements IOnSceneTouchListener, IOnAreaTouchListener {

	private Engine mEngine;
	private GameResources mResource;
	private UserData mUserData;
	private SimpleLayoutGameActivity mContext;
	private VertexBufferObjectManager vertexObjManager;

	private GameLevelLoader gameLoader;

	private Sprite brakePadSprite;
	private Sprite acceleratePadSprite;

	private Sprite skipButtonSprite;
	private Sprite pauseButtonSprite;

	private Sprite startSprite;
	private Sprite goldSprite, silverSprite, bronzeSprite;
	private Text goldTime, silverTime, bronzeTime;

	private Rectangle darkStartBorder;
	private Text levelNumText;

	/**
	 * Both advance in 0.5 s steps from the preview timer: elapsedTime counts time since the timer
	 * was registered, delayTime counts time spent at the current camera center.
	 */
	private float elapsedTime = 0;
	private float delayTime = 0;
	private HUD inGameHud = new HUD();
	/**
	 * Last sprite that received ACTION_DOWN; the restore zoom and the scene move handler act on
	 * it, and the constructor seeds it so it is never null.
	 */
	private Sprite pressedSprite;

	public TimerHandler animationTimer;
	public boolean isGameStarted = false;

	/**
	 * Index into the flattened camera center list, which is read as triples of x, y and dwell
	 * time, so it moves in steps of 3.
	 */
	private int cameraCenterCounter = 0;
	/**
	 * True plays the camera preview over the level before the start panel; false just waits one
	 * second.
	 */
	private boolean isViewMode = true;
	private float startDelay = 1;

	/**
	 * Screen adjustment subtracted from every HUD x coordinate, shifting the whole layout left.
	 */
	private float xPosition;

	public GameScene(Engine pEngine, GameResources pResource, UserData userData, SimpleLayoutGameActivity pContext, boolean viewMode) {
		mEngine = pEngine;
		mResource = pResource;
		mUserData = userData;
		mContext = pContext;
		vertexObjManager = mEngine.getVertexBufferObjectManager();
		GameData.resetCameraFilters();
		isViewMode = viewMode;

		xPosition = GameData.SCREEN_ADJ;

		// Arguments are steps per second, max steps per update, gravity, sleep allowed, and
		// velocity and position iterations; with one step per update a slow frame slows the
		// simulation rather than catching up, and older SDKs step 50 times a second instead of 60.
		if (GameData.androidSDKVersion >= 11)
		{
			GameData.mPhysicsWorld = new FixedStepPhysicsWorld(60, 1, new Vector2(0, GameData.GAME_GRAVITY), true, 8, 3);
		} else 
		{
			GameData.mPhysicsWorld = new FixedStepPhysicsWorld(50, 1, new Vector2(0, GameData.GAME_GRAVITY), true, 8, 3);
		}
		// Continuous collision detection is turned off.
		GameData.mPhysicsWorld.setContinuousPhysics(false);
		// Stepped only while this scene updates, so the modal hold scene set later freezes the
		// physics until start is tapped.
		registerUpdateHandler(GameData.mPhysicsWorld);

		Sprite vignetteEffect = new Sprite(0, 0, mResource.resGameScene.tRegionVignette, vertexObjManager);
		vignetteEffect.setSize(GameData.CAMERA_WIDTH, GameData.CAMERA_HEIGHT);
		inGameHud.attachChild(vignetteEffect);

		// set the acceleration and brake pedal
		brakePadSprite = new Sprite(30-xPosition, 290, pResource.resGameScene.tRegionBrakePedal, vertexObjManager) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					pressedSprite = this;
					ZoomButtonSprite(this);
					GameData.bike.goBackward();
					ZoomNormalButtonSprite(acceleratePadSprite);
					break;
				case TouchEvent.ACTION_UP:
					ZoomNormalButtonSprite();
					GameData.bike.setNeutral();
					break;
				}
				return true;
			};
		};

		acceleratePadSprite = new Sprite(696-xPosition, 290, pResource.resGameScene.tRegionAccelPedal, vertexObjManager) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					pressedSprite = this;
					ZoomButtonSprite(this);
					GameData.bike.goForward();
					ZoomNormalButtonSprite(brakePadSprite);
					break;
				case TouchEvent.ACTION_UP:
					ZoomNormalButtonSprite();
					GameData.bike.setNeutral();
					break;
				}
				return true;
			};
		};

		// Skip Button;
		skipButtonSprite = new RoundButtonSprite(740-xPosition, 10, pResource.resResultAndPauseScene.tRegionRoundButton,
				pResource.resResultAndPauseScene.tRegionPlay, vertexObjManager) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					pressedSprite = this;
					ZoomButtonSprite(this);
					break;
				case TouchEvent.ACTION_UP:
					GameData.mResource.resSoundEffects.playSound(GameResources.SOUND_BUTTON);
					CommonTools.zoomSlapEffect(startSprite, 0.2f, 5f, 1f);
					inGameHud.registerTouchArea(startSprite);
					ZoomNormalButtonSprite();
					inGameHud.unregisterUpdateHandler(animationTimer);
					mResource.resMusic.playGameMusic(true);
					GameData.mZoomCamera.setMaxVelocity(60000, 60000);
					GameData.isCameraFocusOnBike = true;
					attachLevelInfo();
					inGameHud.detachChild(this);
					inGameHud.unregisterTouchArea(this);
					MainActivity.hideAd();
					break;
				}
				return true;
			};
		};
		// Only skip is touchable at first; the pause button shares its position and is attached
		// only when start is tapped.
		inGameHud.attachChild(skipButtonSprite);
		inGameHud.registerTouchArea(skipButtonSprite);

		// Pause Button;
		pauseButtonSprite = new RoundButtonSprite(740-xPosition, 10, pResource.resResultAndPauseScene.tRegionRoundButton, pResource.resResultAndPauseScene.tRegionPause, vertexObjManager) {

			// Each release builds a new PauseGameScene over the HUD and stores it in
			// GameData.pauseGameScene.
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					pressedSprite = this;
					ZoomButtonSprite(this);
					break;
				case TouchEvent.ACTION_UP:
					GameData.mResource.resSoundEffects.playSound(GameResources.SOUND_BUTTON);
					ZoomNormalButtonSprite();
					GameData.pauseGameScene = new PauseGameScene(mEngine, inGameHud, mResource, mUserData);
					GameData.pauseGameScene.startDialogScene();
					MainActivity.showAdrect();
					break;
				}
				return true;
			}
		};

		inGameHud.setVisible(true);
		// The camera draws the HUD over the scene and checks its touch areas before the scene's
		// own handling.
		GameData.mZoomCamera.setHUD(inGameHud);

		setOnAreaTouchListener(this);
		setOnSceneTouchListener(this);

		// The gauges are kept as GameData statics and join the HUD only in attachLevelInfo.
		GameData.rpmGaugeSprite = new GaugeMeterSprite(280-xPosition, 362, pResource, vertexObjManager, "RPM");
		GameData.rpmGaugeSprite.offset = 16;
		GameData.speedGaugeSprite = new SpeedoMeterSprite(395-xPosition, 390, pResource, vertexObjManager, "KPH");

		// The level is loaded first; later steps read GameLevelLoader's static camera centers and
		// delay and GameScoreSystem's medal time limits.
		gameLoader = new GameLevelLoader(MainActivity.mContext, pEngine, GameData.mPhysicsWorld, this, pResource, userData, inGameHud);
		String levelString = GameData.getselectedDirString();

		GameData.log("LEVEL: " + levelString);
		gameLoader.LoadLevel(levelString);
		GameData.scoreSystem = new GameScoreSystem(pEngine, this, inGameHud, pResource, userData);

		// Translucent black backdrop behind the level number, start button and medal times.
		darkStartBorder = new Rectangle(171-xPosition, 101, 514, 245, vertexObjManager);
		darkStartBorder.setColor(Color.BLACK);
		darkStartBorder.setAlpha(0.5f);

		// Start button; the release acts only on the first start, detected by the pause button not
		// yet having a parent.
		startSprite = new Sprite(500-xPosition, (GameData.CAMERA_HEIGHT / 2.0f) - 80, pResource.resGameScene.tRegionStartButton, vertexObjManager) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					pressedSprite = this;
					ZoomButtonSprite(this);
					break;
				case TouchEvent.ACTION_UP:

					// Ignores a release whose press began on another sprite, such as a finger
					// dragged onto the button.
					if (pressedSprite == this) {
						ZoomNormalButtonSprite();
						if (!pauseButtonSprite.hasParent()) {

							if (GameData.scoreSystem != null) {
								GameData.scoreSystem.startGameTimer();
							}
							registerHudButtons();
							inGameHud.attachChild(pauseButtonSprite);
							inGameHud.detachChild(this);
							inGameHud.detachChild(goldSprite);
							inGameHud.detachChild(silverSprite);
							inGameHud.detachChild(bronzeSprite);
							inGameHud.detachChild(goldTime);
							inGameHud.detachChild(silverTime);
							inGameHud.detachChild(bronzeTime);
							inGameHud.detachChild(levelNumText);
							inGameHud.unregisterTouchArea(this);
							inGameHud.detachChild(darkStartBorder);
							MainActivity.hideAd();
							// Removing the hold scene lets this scene, and with it the physics
							// world, update and take touches again.
							clearChildScene();
							isGameStarted = true;
							mResource.resSoundEffects.playGameSounds();
						}
					}

					break;
				}
				return true;
			};
		};

		String levelName = "LEVEL " + GameData.getselectedLevelCode();
		levelNumText = new Text(171-xPosition, 85, pResource.resGameFont.mSpeedoFont, levelName, vertexObjManager);
		levelNumText.setScale(0.75f);
		// Re-centred horizontally from the unscaled text width.
		levelNumText.setPosition((GameData.CAMERA_WIDTH / 2.0f) - (levelNumText.getWidth() / 2), 105);

		// Medals stack 60 px apart from y 160 (160, 220, 280); each time text sits 30 px right of
		// and 9 px above its medal (151, 211, 271).
		int medalPosx = (int) (215-xPosition);
		int medalPosy =  160;

		goldTime = new Text(medalPosx + 30, 151, pResource.resGameFont.mSpeedoFont, GameData.getTimerString(GameScoreSystem.timeGoldLimit), vertexObjManager);
		goldTime.setScale(0.7f);
		goldSprite = new Sprite(medalPosx, medalPosy, pResource.resGameScene.tRegionGold, vertexObjManager);
		medalPosy += 60;

		silverTime = new Text(medalPosx + 30, 211, pResource.resGameFont.mSpeedoFont, GameData.getTimerString(GameScoreSystem.timeSilverLimit), vertexObjManager);
		silverTime.setScale(0.7f);
		silverSprite = new Sprite(medalPosx, medalPosy, pResource.resGameScene.tRegionSilver, vertexObjManager);
		medalPosy += 60;

		bronzeTime = new Text(medalPosx + 30, 271, pResource.resGameFont.mSpeedoFont, GameData.getTimerString(GameScoreSystem.timeBronzeLimit), vertexObjManager);
		bronzeTime.setScale(0.7f);
		bronzeSprite = new Sprite(medalPosx, medalPosy, pResource.resGameScene.tRegionBronze, vertexObjManager);

		startSprite.setAlpha(0f);
		// Seeded with the pause button so ZoomNormalButtonSprite() has a sprite even when a scene
		// move arrives before any button was pressed.
		pressedSprite = pauseButtonSprite;

		// The preview timer is registered on the HUD, which the camera updates apart from the
		// scene, so it keeps ticking while holdGameScene freezes the scene.
		displayStartPanel();
		holdGameScene();

		MainActivity.checkGameRated();
	}

	/**
	 * Called by both the skip button and the timer's final tick; the brake pedal's hasParent guard
	 * stops a second batch of attaches, which AndEngine rejects for entities that already have a
	 * parent.
	 */
	private void attachLevelInfo() {
		if (!brakePadSprite.hasParent()) {
			inGameHud.attachChild(brakePadSprite);
			inGameHud.attachChild(acceleratePadSprite);
			inGameHud.attachChild(GameData.rpmGaugeSprite);
			inGameHud.attachChild(GameData.speedGaugeSprite);

			inGameHud.attachChild(darkStartBorder);
			inGameHud.attachChild(levelNumText);
			inGameHud.attachChild(startSprite);
			inGameHud.attachChild(goldSprite);
			inGameHud.attachChild(silverSprite);
			inGameHud.attachChild(bronzeSprite);
			inGameHud.attachChild(goldTime);
			inGameHud.attachChild(silverTime);
			inGameHud.attachChild(bronzeTime);
		}
	}

	/**
	 * The empty child scene draws nothing but is modal for updates and touches, so this scene's
	 * update handlers and its own touch handling pause until the start button calls
	 * clearChildScene; the HUD keeps working.
	 */
	public void holdGameScene() {
		Scene holdScene = new Scene();
		holdScene.setBackgroundEnabled(false);
		this.setChildScene(holdScene, false, true, true);
	}

	private void displayStartPanel() {
		/**
		 * sets the start animation ( scroll animation).
		 **/
		startDelay = GameLevelLoader.cameraDelay + .5f;
		// Centers are flattened triples of x, y and dwell time; the view-mode branch reads the
		// first pair directly, so it needs at least one triple.
		final Float[] centerXY = GameLevelLoader.cameraCenters.toArray(new Float[GameLevelLoader.cameraCenters.size()]);

		// View mode detaches the camera from the bike, caps its speed at 1200 so setCenter pans
		// instead of jumping, and places it at the first center at half zoom.
		if (isViewMode) {
			GameData.isCameraFocusOnBike = false;
			GameData.mZoomCamera.setMaxVelocity(1200, 1200);
			GameData.mZoomCamera.setCenterDirect(centerXY[cameraCenterCounter], centerXY[cameraCenterCounter + 1]);
			GameData.mZoomCamera.setZoomFactorDirect(.5f);
		} else {
			// With startDelay 1, ticks at 0.5 s, 1.0 s and 1.5 s see elapsedTime 0, 0.5 and 1.0,
			// so the third tick shows the panel.
			startDelay = 1;
		}
		delayTime = 0;
		// Timer that pans the camera through the level preview, then shows the start panel;
		ITimerCallback tDisplayCallback = new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Panning runs from the second tick until startDelay; with a dwell of 1.0 the
				// qualifying ticks see delayTime 0, 0.5 and 1.0, and the third moves the camera to
				// the next triple.
				if (elapsedTime < startDelay && elapsedTime >= 0.5 && isViewMode) {

					if (cameraCenterCounter < GameLevelLoader.cameraCenters.size() && delayTime >= centerXY[cameraCenterCounter + 2]) {
						GameData.log("Camera delayTime: " + delayTime + " " + centerXY[cameraCenterCounter + 2]);
						cameraCenterCounter++;
						cameraCenterCounter++;
						cameraCenterCounter++;
						delayTime = 0;
						GameData.mZoomCamera.setCenter(centerXY[cameraCenterCounter], centerXY[cameraCenterCounter + 1]);
						GameData.mZoomCamera.setZoomFactor(.5f);

					}
					delayTime += .5f;
				}

				// Final tick: enables the start button, hands the camera back to the bike at an
				// effectively unlimited speed, attaches the level info, and removes the skip
				// button and this timer.
				if (elapsedTime >= startDelay) {
					CommonTools.zoomSlapEffect(startSprite, 0.2f, 5f, 1f);
					inGameHud.registerTouchArea(startSprite);

					mResource.resMusic.playGameMusic(true);
					GameData.mZoomCamera.setMaxVelocity(60000, 60000);
					GameData.isCameraFocusOnBike = true;
					attachLevelInfo();
					inGameHud.detachChild(skipButtonSprite);
					inGameHud.unregisterTouchArea(skipButtonSprite);
					inGameHud.unregisterUpdateHandler(animationTimer);
					cameraCenterCounter = 0;
				}

				elapsedTime += .5f;
			}
		};

		// Repeating half-second timer, registered on the HUD.
		animationTimer = new TimerHandler(.5f, true, tDisplayCallback);
		inGameHud.registerUpdateHandler(animationTimer);
	}

	/**
	 * Called once, from the start button; skip's area may already be unregistered if skip was
	 * used.
	 */
	private void registerHudButtons() {
		inGameHud.registerTouchArea(brakePadSprite);
		inGameHud.registerTouchArea(acceleratePadSprite);
		inGameHud.registerTouchArea(pauseButtonSprite);
		inGameHud.unregisterTouchArea(skipButtonSprite);
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		// Pedal handlers consume events inside their bounds, so a move reaching the scene comes
		// from elsewhere, e.g. a finger slid off a pedal; it puts the bike in neutral, restores
		// the pressed button's scale and consumes the move.
		boolean result = false;

		if (pSceneTouchEvent.isActionMove()) {
			if (pressedSprite == acceleratePadSprite || pressedSprite == brakePadSprite) {
				GameData.bike.setNeutral();
			}
			result = true;
			ZoomNormalButtonSprite();
		}
		return result;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// Never claims an area event.
		return false;
	}

	public void startScene() {
		// Only an actual switch to this scene resets the preview counter and calls playMenuMusic
		// with false.
		if (mEngine.getScene() != this) {
			cameraCenterCounter = 0;
			mEngine.setScene(this);
			mResource.resMusic.playMenuMusic(false);

		}
	}

	/**
	 * Tears down the HUD, bike, camera chase and score system before the physics world. The world
	 * is unregistered from this scene and disposed before the shared reference is cleared, so no
	 * update steps a null or freed world.
	 */
	public void closeScene() {
		// Input is cut off first so no control fires during teardown.
		inGameHud.setVisible(false);
		inGameHud.clearTouchAreas();
		GameData.loadingHud.setHud();

		GameData.mZoomCamera.setZoomFactorDirect(1f);

		if (GameData.bike != null) {
			// The bike sprite is moved to the origin before the shared reference is dropped.
			GameData.bike.carSprite.setPosition(0, 0);
			GameData.bike = null;
		}

		GameData.mZoomCamera.setChaseEntity(null);
		GameData.mZoomCamera.setCenter(GameData.getScreenCenterX(), GameData.getScreenCenterY());

		GameData.scoreSystem = null;

		this.detachChild(inGameHud);
		// Call closeScene once per scene: it nulls inGameHud here and GameData.mPhysicsWorld
		// below, and its earlier lines use both.
		this.inGameHud = null;
		GameData.mPhysicsWorld.clearForces();
		unregisterUpdateHandler(GameData.mPhysicsWorld);
		GameData.mPhysicsWorld.dispose();
		GameData.mPhysicsWorld = null;

		mResource.resMusic.playGameMusic(false);
		this.detachSelf();
		this.dispose();
	}

	/**
	 * Presses a button in with a 0.05 s zoom from scale 1 toward 0.9; both ZoomNormalButtonSprite
	 * overloads run the reverse zoom.
	 */
	private void ZoomButtonSprite(final Sprite sprite) {
		CommonTools.zoomAnimateSprite(sprite, .05f, 1f, .9f);
	}

	private void ZoomNormalButtonSprite() {
		// Skipped when the scale is exactly 1, so a button at rest is not animated again.
		if (pressedSprite.getScaleX() != 1) {
			CommonTools.zoomAnimateSprite(pressedSprite, .05f, .9f, 1f);
		}
	}

	/**
	 * Same restore for a given sprite, used on the opposite pedal.
	 */
	private void ZoomNormalButtonSprite(final Sprite sprite) {
		if (sprite.getScaleX() != 1) {
			CommonTools.zoomAnimateSprite(sprite, .05f, .9f, 1f);
		}
	}

	public HUD getControlHud() {
		// Null once closeScene has run.
		return inGameHud;
	}

	public void pauseGame() {
		// Opens the same pause dialog as the pause button for callers outside the HUD, calling
		// hideAd before showAdrect.
		MainActivity.hideAd();
		MainActivity.showAdrect();
		GameData.pauseGameScene = new PauseGameScene(mEngine, inGameHud, mResource, mUserData);
		GameData.pauseGameScene.startDialogScene();
	}
}
