/*
 * Shows nine bike tiles in a horizontal strip that the player drags sideways. The tile that comes
 * within the centre window grows to full size and becomes the selection, which sets the name shown
 * above the strip and whether the main button reads SELECT or UNLOCK. When a drag starts, the
 * scene records the finger's x and each tile's x. While dragging, every tile moves to its saved x
 * minus the drag distance, and on release all tiles glide so the selection sits exactly on centre.
 * Pressing the button on an unlocked bike stores its index in GameData.selectedBike and moves to
 * the game scene, while a locked bike opens an UnlockBikeScene. startScene must run before the
 * scene is shown, and closeScene tears it down.
 */
package com.aldelia.RacerSuperbikes.scenes;

import com.aldelia.RacerSuperbikes.CommonTools;
import com.aldelia.RacerSuperbikes.GameData;
import com.aldelia.RacerSuperbikes.GameResources;
import com.aldelia.RacerSuperbikes.MainActivity;
import com.aldelia.RacerSuperbikes.SceneManager;
import com.aldelia.RacerSuperbikes.UserData;
import com.aldelia.RacerSuperbikes.sprites.BikePanelSprite;
import com.aldelia.RacerSuperbikes.sprites.ButtonWithTitleSprite;
import com.aldelia.RacerSuperbikes.sprites.LevelButtonSprite;

import org.andengine.engine.Engine;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BikeSelectScene extends Scene implements IOnSceneTouchListener,
		IOnAreaTouchListener {
	/**
	 * These two flags mirror whether the pressed button is currently enlarged, so ACTION_MOVE
	 * grows or shrinks it only once each time the finger crosses its edge.
	 */
	private boolean zoomInOnce = false;
	private boolean zoomOutOnce = true;
	/**
	 * Set by ZoomButtonSprite and cleared only when ZoomNormalButtonSprite actually shrinks the
	 * button; while it is set, a new button press is refused.
	 */
	private boolean isAreaButtonPressActive = false;

	// Tile Stuff
	private float initialXscroll = 0;
	/**
	 * X of each tile as last saved by saveTilesPositions; during a drag each tile is placed at its
	 * saved x minus the drag distance, so moves never add up across events.
	 */
	private float bikeTile0Xpos = 0;
	private float bikeTile1Xpos = 0;
	private float bikeTile2Xpos = 0;
	private float bikeTile3Xpos = 0;
	private float bikeTile4Xpos = 0;
	private float bikeTile5Xpos = 0;
	private float bikeTile6Xpos = 0;
	private float bikeTile7Xpos = 0;
	private float bikeTile8Xpos = 0;

	/**
	 * Layout constants: the row's y, the centre slot's x before the screen adjustment, the gap
	 * between neighbouring tiles, and the reduced scale of tiles that are not selected (the
	 * selected tile grows to 1.0).
	 */
	private int yPosBike = 200;
	private int tileCenter = 245;
	private int xTileSpacer = 290;
	private float tileScale = 0.65f;

	private Engine mEngine;
	private GameResources mResource;
	private UserData mUserData;
	private VertexBufferObjectManager vertexObjManager;
	/**
	 * Screen adjustment truncated to int and subtracted from almost every layout x, so the whole
	 * layout shifts left by this amount.
	 */
	private int xPosition;

	private Sprite stageSprite;
	private Sprite levelSprite;
	private Text titleSprite;
	private ButtonWithTitleSprite spriteSelectButton;

	private BikePanelSprite spriteBike0;
	private BikePanelSprite spriteBike1;
	private BikePanelSprite spriteBike2;
	private BikePanelSprite spriteBike3;
	private BikePanelSprite spriteBike4;
	private BikePanelSprite spriteBike5;
	private BikePanelSprite spriteBike6;
	private BikePanelSprite spriteBike7;
	private BikePanelSprite spriteBike8;
	/**
	 * Tile currently at the centre; it drives the title, the button text and which bike selectBike
	 * picks.
	 */
	private BikePanelSprite spriteSelectedBike;

	private Sprite spriteTouchArea;
	private Sprite backButton;
	protected Sprite pressedSprite;
	private Text bikeTitle;

	public BikeSelectScene(Engine engine, GameResources resource,
			UserData userData) {
		super();

		mEngine = engine;
		mResource = resource;
		mUserData = userData;
		vertexObjManager = mEngine.getVertexBufferObjectManager();
		xPosition = (int) GameData.SCREEN_ADJ;

		// The full-screen BgSprite attached next draws the backdrop instead of the scene's own
		// background colour.
		this.setBackgroundEnabled(false);

		// Background
		Sprite BgSprite = new Sprite(0 - xPosition, 0,
				resource.resTitleScene.tRegionBackground, vertexObjManager);
		this.attachChild(BgSprite);

		stageSprite = new Sprite(510 - xPosition, 50,
				resource.resLevelSelectScene.tRegionStageIcon,
				vertexObjManager);
		stageSprite.setScaleCenter(0, 0);
		stageSprite.setScale(0.55f);
		this.attachChild(stageSprite);

		levelSprite = new LevelButtonSprite(600 - xPosition, 63, resource,
				vertexObjManager, GameData.selectedLevel);
		this.attachChild(levelSprite);

		titleSprite = new Text(46 - xPosition, 76,
				resource.resGameFont.mBostonFont, "Select Bike",
				vertexObjManager);
		titleSprite.setScaleCenter(0, 0);
		titleSprite.setScale(0.9f);
		this.attachChild(titleSprite);

		spriteSelectButton = new ButtonWithTitleSprite(311 - xPosition, 410,
				resource.resTitleScene.tRegionTitleMainButton,
				resource.resGameFont.mBostonFont, "SELECT", vertexObjManager);
		spriteSelectButton.setSize(232, 56);
		this.attachChild(spriteSelectButton);
		this.registerTouchArea(spriteSelectButton);

		// Bike Guide
		Sprite spriteBikeGuide = new Sprite(0 - xPosition, 300,
				resource.resBikeSelectScene.tRegionBikeGuide, vertexObjManager);
		this.attachChild(spriteBikeGuide);

		// initialize Tiles
		int tileX = tileCenter - xPosition;
		// Tiles start at the centre slot and each one sits 290 further right; with xPosition 0,
		// tile 0 is at 245, tile 1 at 535 and tile 8 at 245 + 8 × 290 = 2565.
		int yPos = yPosBike;
		int xSpacer = xTileSpacer;
		float sizefactor = .7f;

		spriteBike0 = new BikePanelSprite(tileX, yPos,
				resource.resBikeSelectScene.tRegionBikeR6, resource,
				vertexObjManager);
		// Every tile, not just this one, is sized from the R6 region times 0.7, so all nine share
		// one size and one spacing rule.
		spriteBike0
				.setSize(
						resource.resBikeSelectScene.tRegionBikeR6.getWidth()
								* sizefactor,
						resource.resBikeSelectScene.tRegionBikeR6.getHeight()
								* sizefactor);
		this.attachChild(spriteBike0);
		tileX += xSpacer;

		spriteBike1 = new BikePanelSprite(tileX, yPos,
				resource.resBikeSelectScene.tRegionBikeCBR600, resource,
				vertexObjManager);
		spriteBike1
				.setSize(
						resource.resBikeSelectScene.tRegionBikeR6.getWidth()
								* sizefactor,
						resource.resBikeSelectScene.tRegionBikeR6.getHeight()
								* sizefactor);
		this.attachChild(spriteBike1);
		tileX += xSpacer;

		spriteBike2 = new BikePanelSprite(tileX, yPos,
				resource.resBikeSelectScene.tRegionBikeNinja636, resource,
				vertexObjManager);
		spriteBike2
				.setSize(
						resource.resBikeSelectScene.tRegionBikeR6.getWidth()
								* sizefactor,
						resource.resBikeSelectScene.tRegionBikeR6.getHeight()
								* sizefactor);
		this.attachChild(spriteBike2);
		tileX += xSpacer;

		spriteBike3 = new BikePanelSprite(tileX, yPos,
				resource.resBikeSelectScene.tRegionBikeDaytona675, resource,
				vertexObjManager);
		spriteBike3
				.setSize(
						resource.resBikeSelectScene.tRegionBikeR6.getWidth()
								* sizefactor,
						resource.resBikeSelectScene.tRegionBikeR6.getHeight()
								* sizefactor);
		this.attachChild(spriteBike3);
		tileX += xSpacer;

		spriteBike4 = new BikePanelSprite(tileX, yPos,
				resource.resBikeSelectScene.tRegionBikeR1, resource,
				vertexObjManager);
		spriteBike4
				.setSize(
						resource.resBikeSelectScene.tRegionBikeR6.getWidth()
								* sizefactor,
						resource.resBikeSelectScene.tRegionBikeR6.getHeight()
								* sizefactor);
		this.attachChild(spriteBike4);
		tileX += xSpacer;

		spriteBike5 = new BikePanelSprite(tileX, yPos,
				resource.resBikeSelectScene.tRegionBikePanigale, resource,
				vertexObjManager);
		spriteBike5
				.setSize(
						resource.resBikeSelectScene.tRegionBikeR6.getWidth()
								* sizefactor,
						resource.resBikeSelectScene.tRegionBikeR6.getHeight()
								* sizefactor);
		this.attachChild(spriteBike5);
		tileX += xSpacer;

		spriteBike6 = new BikePanelSprite(tileX, yPos,
				resource.resBikeSelectScene.tRegionBikeMVF4, resource,
				vertexObjManager);
		spriteBike6
				.setSize(
						resource.resBikeSelectScene.tRegionBikeR6.getWidth()
								* sizefactor,
						resource.resBikeSelectScene.tRegionBikeR6.getHeight()
								* sizefactor);
		this.attachChild(spriteBike6);
		tileX += xSpacer;

		spriteBike7 = new BikePanelSprite(tileX, yPos,
				resource.resBikeSelectScene.tRegionBikeBMWS1000, resource,
				vertexObjManager);
		spriteBike7
				.setSize(
						resource.resBikeSelectScene.tRegionBikeR6.getWidth()
								* sizefactor,
						resource.resBikeSelectScene.tRegionBikeR6.getHeight()
								* sizefactor);
		this.attachChild(spriteBike7);
		tileX += xSpacer;

		spriteBike8 = new BikePanelSprite(tileX, yPos,
				resource.resBikeSelectScene.tRegionBikeRSV4, resource,
				vertexObjManager);
		spriteBike8
				.setSize(
						resource.resBikeSelectScene.tRegionBikeR6.getWidth()
								* sizefactor,
						resource.resBikeSelectScene.tRegionBikeR6.getHeight()
								* sizefactor);
		this.attachChild(spriteBike8);

		// Set the scaling center
		spriteBike0.setScaleCenter(spriteBike0.getWidth() / 2, 0);
		spriteBike1.setScaleCenter(spriteBike0.getWidth() / 2, 0);
		spriteBike2.setScaleCenter(spriteBike0.getWidth() / 2, 0);
		spriteBike3.setScaleCenter(spriteBike0.getWidth() / 2, 0);
		spriteBike4.setScaleCenter(spriteBike0.getWidth() / 2, 0);
		spriteBike5.setScaleCenter(spriteBike0.getWidth() / 2, 0);
		spriteBike6.setScaleCenter(spriteBike0.getWidth() / 2, 0);
		spriteBike7.setScaleCenter(spriteBike0.getWidth() / 2, 0);
		spriteBike8.setScaleCenter(spriteBike0.getWidth() / 2, 0);

		// All tiles start shrunk; setSelectedBike, called from startScene, grows the chosen one to
		// 1.0.
		spriteBike0.setScale(tileScale);
		spriteBike1.setScale(tileScale);
		spriteBike2.setScale(tileScale);
		spriteBike3.setScale(tileScale);
		spriteBike4.setScale(tileScale);
		spriteBike5.setScale(tileScale);
		spriteBike6.setScale(tileScale);
		spriteBike7.setScale(tileScale);
		spriteBike8.setScale(tileScale);

		// Default selection until startScene maps GameData.selectedBike to a tile.
		spriteSelectedBike = spriteBike0;

		// Touch Swipe Region
		spriteTouchArea = new Sprite(0, 200, GameData.CAMERA_WIDTH, 200,
				resource.resTitleScene.tRegionBack, vertexObjManager);
		// Alpha 0 makes this sprite invisible, so it only catches touches in the band from y 200
		// to 400 across the camera width, over the tile row.
		spriteTouchArea.setColor(0.0f, 0.0f, 0.0f, 0.0f);
		this.attachChild(spriteTouchArea);
		this.registerTouchArea(spriteTouchArea);

		// back Button
		backButton = new Sprite(723 - xPosition, 78,
				resource.resTitleScene.tRegionBack, vertexObjManager);
		backButton.setSize(92, 65);
		this.attachChild(backButton);
		this.registerTouchArea(backButton);

		// Both listeners are this scene: the area listener handles buttons and drags in the band,
		// and the scene listener gets touches that no area took.
		this.setOnAreaTouchListener(this);
		this.setOnSceneTouchListener(this);

		// Gives ZoomNormalButtonSprite a sprite to read before any button has been pressed.
		pressedSprite = backButton;

		bikeTitle = new Text(0, 170, resource.resGameFont.mStrokeScreenFont,
				"Stage Title", 200, vertexObjManager);
		// Centred on the initial text's width plus 10; updateTitle re-centres it on each real
		// name. The 200 argument caps how many characters the text can later hold.
		bikeTitle.setPosition(GameData.CAMERA_WIDTH / 2.0f
				- bikeTitle.getWidth() / 2 + 10, 170);
		bikeTitle.setScaleCenter(GameData.CAMERA_WIDTH / 2.0f,
				GameData.CAMERA_HEIGHT / 2.0f + 100);
		bikeTitle.setScale(0.8f);
		this.attachChild(bikeTitle);

		setLockedBikes();

	}

	/**
	 * Returning true consumes the event. Returning false lets the engine offer it to other areas
	 * and then to onSceneTouchEvent.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		Sprite sprite = (Sprite) pTouchArea;

		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			if (sprite == backButton || sprite == spriteSelectButton) {
				// A second press while a button is still enlarged is ignored.
				if (isAreaButtonPressActive)
					return false;
				this.ZoomButtonSprite(sprite);
				this.pressedSprite = (sprite);
				zoomInOnce = true;
				zoomOutOnce = false;
			}

			// Starting a drag: the finger's x and every tile's x become the reference for the
			// following ACTION_MOVE events.
			if (sprite == spriteTouchArea) {
				initialXscroll = pSceneTouchEvent.getX();
				this.saveTilesPositions();
			}
			break;

		case TouchEvent.ACTION_MOVE:

			// The finger has left the pressed button while it is enlarged. If the area now under
			// the finger is scaled, the button shrinks here; otherwise the event is declined, and
			// onSceneTouchEvent's move branch shrinks it.
			if (pressedSprite != sprite && zoomOutOnce == false) {
				if (sprite.getScaleX() != 1.0f) {
					this.ZoomNormalButtonSprite();
					zoomOutOnce = true;
					zoomInOnce = false;
					break;
				}
				return false;
			} else if (pressedSprite == sprite && zoomInOnce == false) {
				if (isAreaButtonPressActive)
					return false;

				this.ZoomButtonSprite(sprite);
				this.pressedSprite = (sprite);
				zoomInOnce = true;
				zoomOutOnce = false;
			} else {
				if (sprite == spriteTouchArea) {
					float deltaXscroll = initialXscroll
							- pSceneTouchEvent.getX();

					// Example: a drag that began at x 400 and is now at 340 gives a delta of 60,
					// so every tile moves to its saved x minus 60 and the strip follows the finger
					// left.
					int yPos = yPosBike;

					// Scroll the Tiles
					spriteBike0.setPosition(bikeTile0Xpos - deltaXscroll,
							yPos);
					spriteBike1.setPosition(bikeTile1Xpos - deltaXscroll,
							yPos);
					spriteBike2.setPosition(bikeTile2Xpos - deltaXscroll,
							yPos);
					spriteBike3.setPosition(bikeTile3Xpos - deltaXscroll,
							yPos);
					spriteBike4.setPosition(bikeTile4Xpos - deltaXscroll,
							yPos);
					spriteBike5.setPosition(bikeTile5Xpos - deltaXscroll,
							yPos);
					spriteBike6.setPosition(bikeTile6Xpos - deltaXscroll,
							yPos);
					spriteBike7.setPosition(bikeTile7Xpos - deltaXscroll,
							yPos);
					spriteBike8.setPosition(bikeTile8Xpos - deltaXscroll,
							yPos);

					// Zoom on Center Tiles
					this.zoomTileOnCenter(spriteBike0);
					// Every tile is re-tested after the move, so the selection and title follow
					// the finger throughout the drag rather than only on release.
					this.zoomTileOnCenter(spriteBike1);
					this.zoomTileOnCenter(spriteBike2);
					this.zoomTileOnCenter(spriteBike3);
					this.zoomTileOnCenter(spriteBike4);
					this.zoomTileOnCenter(spriteBike5);
					this.zoomTileOnCenter(spriteBike6);
					this.zoomTileOnCenter(spriteBike7);
					this.zoomTileOnCenter(spriteBike8);

				}

			}
			break;

		case TouchEvent.ACTION_UP:
			// Releasing a drag snaps the strip so the current selection lands on centre.
			if (sprite == this.spriteTouchArea)
				this.adjustTilesOnCenter();
			// A button acts only if the finger is lifted while it is still enlarged and it is the
			// one that was pressed; lifting over an unscaled sprite returns false.
			if (sprite.getScaleX() != 1.0f) {
				if (pressedSprite == sprite) {

					this.ZoomNormalButtonSprite();

					if (sprite == backButton) {
						// The next scene is loaded before this one is unloaded.
						SceneManager.loadLevelSelectScene(true);
						SceneManager.unloadBikeSelectScene();

						// Play Sound
						GameData.mResource.resSoundEffects.playSound(GameResources.SOUND_BUTTON);
					} else if (sprite == spriteSelectButton) {
						selectBike(sprite);

					}
				}
				// Reached only from the enlarged case; it leaves the switch so the method returns
				// true.
				break;
			}
			return false;
		}
		return true;
	}

	/**
	 * Handles touches outside the registered areas. Any move here ends a drag: the reference x is
	 * reset, the tiles snap to centre and the pressed button shrinks. This can run on every move
	 * event, each time snapping from the tiles' current x. Other actions only re-save tile
	 * positions and pass the event on.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene,
			TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionMove()) {
			initialXscroll = pSceneTouchEvent.getX();
			this.adjustTilesOnCenter();

			this.ZoomNormalButtonSprite();

			zoomOutOnce = true;
			zoomInOnce = false;
		} else {
			this.saveTilesPositions();
			return false;
		}
		return true;
	}

	/**
	 * Bike 0 is never locked here. Bikes 1 to 8 follow UserData's unlock flags, and a locked bike
	 * 1 also gets setFacebookIcon. Debuggable builds return early and make none of these calls.
	 */
	public void setLockedBikes() {
		// check for debug settings
		if (MainActivity.isDebuggable)
			return;

		if (!mUserData.getUnlockedBike(1)) {
			spriteBike1.lock();
			spriteBike1.setFacebookIcon();
		} else {
			spriteBike1.unlock();
		}

		if (!mUserData.getUnlockedBike(2)) {
			spriteBike2.lock();
		} else {
			spriteBike2.unlock();
		}

		if (!mUserData.getUnlockedBike(3)) {
			spriteBike3.lock();
		} else {
			spriteBike3.unlock();
		}

		if (!mUserData.getUnlockedBike(4)) {
			spriteBike4.lock();
		} else {
			spriteBike4.unlock();
		}

		if (!mUserData.getUnlockedBike(5)) {
			spriteBike5.lock();
		} else {
			spriteBike5.unlock();
		}

		if (!mUserData.getUnlockedBike(6)) {
			spriteBike6.lock();
		} else {
			spriteBike6.unlock();
		}

		if (!mUserData.getUnlockedBike(7)) {
			spriteBike7.lock();
		} else {
			spriteBike7.unlock();
		}

		if (!mUserData.getUnlockedBike(8)) {
			spriteBike8.lock();
		} else {
			spriteBike8.unlock();
		}
	}

	/**
	 * Does nothing if this scene is already the engine's scene, so repeated calls don't restart
	 * animations or music. isBack makes controls enter from the left (-500) instead of from the
	 * right (894).
	 */
	public void startScene(boolean isBack) {
		if (mEngine.getScene() != this) {
			mEngine.setScene(this);

			// Set the level scroll position
			this.setSelectedBike();

			// Animate in controls
			if (isBack) {
				animateInControlsBack();
			} else {
				animateInControls();
			}

			// updateTitle reads spriteSelectedBike, so it has to run after setSelectedBike.
			this.updateTitle(this.getBikeIndex());

			// position the camera
			GameData.mZoomCamera.setCenter(GameData.getScreenCenterX(),
					GameData.getScreenCenterY());

			// For Loading Bar
			GameData.loadingHud.unsetHud();

			// Start Music
			GameData.mResource.resMusic.playMenuMusic(true);
		}
	}

	/**
	 * Handlers and modifiers are cleared before detaching and disposing, so pending animations
	 * such as tile snaps stop running on the scene's entities.
	 */
	public void closeScene() {
		this.clearUpdateHandlers();
		this.clearEntityModifiers();
		this.detachSelf();
		this.dispose();
	}

	/**
	 * Snapshot of each tile's x, read back by ACTION_MOVE as the base for the drag offset.
	 */
	private void saveTilesPositions() {
		bikeTile0Xpos = this.spriteBike0.getX();
		bikeTile1Xpos = this.spriteBike1.getX();
		bikeTile2Xpos = this.spriteBike2.getX();
		bikeTile3Xpos = this.spriteBike3.getX();
		bikeTile4Xpos = this.spriteBike4.getX();
		bikeTile5Xpos = this.spriteBike5.getX();
		bikeTile6Xpos = this.spriteBike6.getX();
		bikeTile7Xpos = this.spriteBike7.getX();
		bikeTile8Xpos = this.spriteBike8.getX();
	}

	/**
	 * Moves every tile by the same amount over 0.15 s so the selection ends exactly on centre and
	 * the 290 spacing is kept. Example: centre 245 and selection at 300 give xAdjust 55, so every
	 * tile glides 55 to the left.
	 */
	private void adjustTilesOnCenter() {
		int centerX = tileCenter - xPosition;
		float xAdjust = this.spriteSelectedBike.getX() - centerX;
		int yPos = yPosBike;
		float animDuration = 0.15f;

		this.spriteBike0.registerEntityModifier(new MoveModifier(animDuration,
				spriteBike0.getX(), spriteBike0.getX() - xAdjust, yPos, yPos));
		this.spriteBike1.registerEntityModifier(new MoveModifier(animDuration,
				spriteBike1.getX(), spriteBike1.getX() - xAdjust, yPos, yPos));
		this.spriteBike2.registerEntityModifier(new MoveModifier(animDuration,
				spriteBike2.getX(), spriteBike2.getX() - xAdjust, yPos, yPos));
		this.spriteBike3.registerEntityModifier(new MoveModifier(animDuration,
				spriteBike3.getX(), spriteBike3.getX() - xAdjust, yPos, yPos));
		this.spriteBike4.registerEntityModifier(new MoveModifier(animDuration,
				spriteBike4.getX(), spriteBike4.getX() - xAdjust, yPos, yPos));
		this.spriteBike5.registerEntityModifier(new MoveModifier(animDuration,
				spriteBike5.getX(), spriteBike5.getX() - xAdjust, yPos, yPos));
		this.spriteBike6.registerEntityModifier(new MoveModifier(animDuration,
				spriteBike6.getX(), spriteBike6.getX() - xAdjust, yPos, yPos));
		this.spriteBike7.registerEntityModifier(new MoveModifier(animDuration,
				spriteBike7.getX(), spriteBike7.getX() - xAdjust, yPos, yPos));
		this.spriteBike8.registerEntityModifier(new MoveModifier(animDuration,
				spriteBike8.getX(), spriteBike8.getX() - xAdjust, yPos, yPos));

		this.saveTilesPositions();

		// Zoom on Center Tiles
		this.zoomTileOnCenter(this.spriteBike0);
		this.zoomTileOnCenter(this.spriteBike1);
		this.zoomTileOnCenter(this.spriteBike2);
		this.zoomTileOnCenter(this.spriteBike3);
		this.zoomTileOnCenter(this.spriteBike4);
		this.zoomTileOnCenter(this.spriteBike5);
		this.zoomTileOnCenter(this.spriteBike6);
		this.zoomTileOnCenter(this.spriteBike7);
		this.zoomTileOnCenter(this.spriteBike8);

	}

	@SuppressWarnings("unused")
	private void zoomTileOnCenter() {
		GameData.gameHandler.postDelayed(new Runnable() {
			public void run() {

				// Zoom on Selected
				if (spriteSelectedBike.getScaleX() < 0.97f) {
					spriteSelectedBike.registerEntityModifier(new ScaleModifier(
							0.2f, tileScale, 1.0f));
				}

			}
		}, 200);
	}

	/**
	 * The current selection is skipped so it never shrinks itself. A tile whose x is within 140 of
	 * centre (105 to 385 with xPosition 0) grows and becomes the selection. While tiles keep their
	 * 290 spacing, no two fit in this 280-wide window at once. The old selection is shrunk on a
	 * later call, once it is no longer selected and is outside the window. The 0.85 and 0.95
	 * thresholds keep a tile that is already grown or shrunk from restarting its animation.
	 */
	private void zoomTileOnCenter(BikePanelSprite sprite) {
		if (this.spriteSelectedBike == sprite)
			return;

		int centerX = tileCenter - xPosition;

		if (sprite.getX() > centerX - 140 && sprite.getX() < centerX + 140) {
			if (sprite.getScaleX() < 0.85f) {
				sprite.registerEntityModifier(new ScaleModifier(0.2f,
						tileScale, 1.0f));
			}
			this.spriteSelectedBike = sprite;
			this.updateTitle(this.getBikeIndex());

		} else {
			if (sprite.getScaleX() > 0.95f) {
				sprite.registerEntityModifier(new ScaleModifier(0.2f, 1.0f,
						tileScale));
			}
		}
	}

	/**
	 * Values outside 0 to 8 keep the previous selection. Whichever tile is chosen then animates
	 * from tileScale up to 1.0.
	 */
	private void setSelectedBike() {
		// Find out what the player selected
		switch (GameData.selectedBike) {
		case 0:
			this.spriteSelectedBike = spriteBike0;
			break;
		case 1:
			this.spriteSelectedBike = spriteBike1;
			break;
		case 2:
			this.spriteSelectedBike = spriteBike2;
			break;
		case 3:
			this.spriteSelectedBike = spriteBike3;
			break;
		case 4:
			this.spriteSelectedBike = spriteBike4;
			break;
		case 5:
			this.spriteSelectedBike = spriteBike5;
			break;
		case 6:
			this.spriteSelectedBike = spriteBike6;
			break;
		case 7:
			this.spriteSelectedBike = spriteBike7;
			break;
		case 8:
			this.spriteSelectedBike = spriteBike8;
			break;
		}

		this.spriteSelectedBike
				.registerEntityModifier(new ScaleModifier(0.2f, tileScale, 1.0f));
	}

	/**
	 * Enlarges the button from 1.0 to 1.1 in 0.05 s and blocks further presses until it shrinks
	 * back.
	 */
	private void ZoomButtonSprite(Sprite sprite) {
		CommonTools.zoomAnimateSprite(sprite, 0.05f, 1f, 1.1f);
		isAreaButtonPressActive = true;
	}

	/**
	 * Does nothing while the pressed sprite is at scale 1.0, so the press flag is cleared only
	 * when a shrink actually happens.
	 */
	private void ZoomNormalButtonSprite() {
		if (this.pressedSprite.getScaleX() != 1.0f) {
			CommonTools.zoomAnimateSprite(this.pressedSprite, 0.05f, 1.1f, 1f);
			isAreaButtonPressActive = false;
		}
	}

	/**
	 * Slides the controls in from the right. The tile targets shift the whole strip so the
	 * selected tile lands on centre. Example with xPosition 0 and selectedBike 2: that tile is at
	 * 825, so xAdjust is 580, tile 0's target is -335 and tile 2's target is 245.
	 */
	private void animateInControls() {
		float startTime = 0.0f;

		CommonTools
				.alphaMoveText(this.titleSprite, 525 - xPosition,
						46 - xPosition, 76, 76, startTime + 0.3f);
		CommonTools.alphaMoveSprite(this.backButton, 894 - xPosition, 723
				- xPosition, 78, 78, startTime + 0.5f);

		CommonTools.alphaMoveSprite(this.stageSprite, 894 - xPosition, 510
				- xPosition, 50, 50, startTime + 0.5f);
		CommonTools.alphaMoveSprite(this.levelSprite, 894 - xPosition, 600
				- xPosition, 63, 63, startTime + 0.5f);

		// Animate the tiles with respect to their distance to the center
		int centerX = tileCenter - xPosition;
		int xAdjust = (int) (this.spriteSelectedBike.getX() - centerX);
		int tileX = (tileCenter) - xPosition - xAdjust;
		int yPos = yPosBike;
		int xSpacer = xTileSpacer;

		CommonTools.alphaMoveSprite(this.spriteBike0, 894 - xPosition, tileX,
				yPos, yPos, startTime + 0.5f);
		tileX += xSpacer;
		CommonTools.alphaMoveSprite(this.spriteBike1, 894 - xPosition, tileX,
				yPos, yPos, startTime + 0.5f);
		tileX += xSpacer;
		CommonTools.alphaMoveSprite(this.spriteBike2, 894 - xPosition, tileX,
				yPos, yPos, startTime + 0.5f);
		tileX += xSpacer;
		CommonTools.alphaMoveSprite(this.spriteBike3, 894 - xPosition, tileX,
				yPos, yPos, startTime + 0.5f);
		tileX += xSpacer;
		CommonTools.alphaMoveSprite(this.spriteBike4, 894 - xPosition, tileX,
				yPos, yPos, startTime + 0.5f);
		tileX += xSpacer;
		CommonTools.alphaMoveSprite(this.spriteBike5, 894 - xPosition, tileX,
				yPos, yPos, startTime + 0.5f);
		tileX += xSpacer;
		CommonTools.alphaMoveSprite(this.spriteBike6, 894 - xPosition, tileX,
				yPos, yPos, startTime + 0.5f);
		tileX += xSpacer;
		CommonTools.alphaMoveSprite(this.spriteBike7, 894 - xPosition, tileX,
				yPos, yPos, startTime + 0.5f);
		tileX += xSpacer;
		CommonTools.alphaMoveSprite(this.spriteBike8, 894 - xPosition, tileX,
				yPos, yPos, startTime + 0.5f);

		CommonTools.alphaMoveSprite(this.spriteSelectButton, 894, 311
				- xPosition, 410, 410, startTime + 0.6f);
	}

	/**
	 * Same layout as animateInControls, but the title, back button, tiles and main button enter
	 * from the left; stageSprite and levelSprite are not animated here.
	 */
	private void animateInControlsBack() {
		float startTime = 0.0f;

		CommonTools.alphaMoveText(this.titleSprite, -500 - xPosition, 46
				- xPosition, 76, 76, startTime + 0.3f);
		CommonTools.alphaMoveSprite(this.backButton, -500 - xPosition, 723
				- xPosition, 78, 78, startTime + 0.5f);

		// Animate the tiles with respect to their distance to the center
		int centerX = tileCenter - xPosition;
		int xAdjust = (int) (this.spriteSelectedBike.getX() - centerX);
		int tileX = (tileCenter) - xPosition - xAdjust;
		int yPos = yPosBike;
		int xSpacer = xTileSpacer;

		CommonTools.alphaMoveSprite(this.spriteBike0, -500 - xPosition, tileX,
				yPos, yPos, startTime + 0.5f);
		tileX += xSpacer;
		CommonTools.alphaMoveSprite(this.spriteBike1, -500 - xPosition, tileX,
				yPos, yPos, startTime + 0.5f);
		tileX += xSpacer;
		CommonTools.alphaMoveSprite(this.spriteBike2, -500 - xPosition, tileX,
				yPos, yPos, startTime + 0.5f);
		tileX += xSpacer;
		CommonTools.alphaMoveSprite(this.spriteBike3, -500 - xPosition, tileX,
				yPos, yPos, startTime + 0.5f);
		tileX += xSpacer;
		CommonTools.alphaMoveSprite(this.spriteBike4, -500 - xPosition, tileX,
				yPos, yPos, startTime + 0.5f);
		tileX += xSpacer;
		CommonTools.alphaMoveSprite(this.spriteBike5, -500 - xPosition, tileX,
				yPos, yPos, startTime + 0.5f);
		tileX += xSpacer;
		CommonTools.alphaMoveSprite(this.spriteBike6, -500 - xPosition, tileX,
				yPos, yPos, startTime + 0.5f);
		tileX += xSpacer;
		CommonTools.alphaMoveSprite(this.spriteBike7, -500 - xPosition, tileX,
				yPos, yPos, startTime + 0.5f);
		tileX += xSpacer;
		CommonTools.alphaMoveSprite(this.spriteBike8, -500 - xPosition, tileX,
				yPos, yPos, startTime + 0.5f);

		CommonTools.alphaMoveSprite(this.spriteSelectButton, -500f, 311
				- xPosition, 410, 410, startTime + 0.6f);
	}

	/**
	 * Bike 0 is never checked for a lock. A locked selection opens the unlock scene from the
	 * pressed button and leaves GameData.selectedBike unchanged. Otherwise the index is stored,
	 * the game scene is loaded and this scene is unloaded.
	 */
	private void selectBike(Sprite sprite) {
		if (this.spriteSelectedBike == spriteBike0) {
			GameData.selectedBike = 0;
		} else if (this.spriteSelectedBike == spriteBike1) {
			if (spriteBike1.isLocked) {
				showUnlockBikeScene(1, sprite);
				return;
			}
			GameData.selectedBike = 1;
		} else if (this.spriteSelectedBike == spriteBike2) {
			if (spriteBike2.isLocked) {
				showUnlockBikeScene(2, sprite);
				return;
			}
			GameData.selectedBike = 2;
		} else if (this.spriteSelectedBike == spriteBike3) {
			if (spriteBike3.isLocked) {
				showUnlockBikeScene(3, sprite);
				return;
			}
			GameData.selectedBike = 3;
		} else if (this.spriteSelectedBike == spriteBike4) {
			if (spriteBike4.isLocked) {
				showUnlockBikeScene(4, sprite);
				return;
			}
			GameData.selectedBike = 4;
		} else if (this.spriteSelectedBike == spriteBike5) {
			if (spriteBike5.isLocked) {
				showUnlockBikeScene(5, sprite);
				return;
			}
			GameData.selectedBike = 5;
		} else if (this.spriteSelectedBike == spriteBike6) {
			if (spriteBike6.isLocked) {
				showUnlockBikeScene(6, sprite);
				return;
			}
			GameData.selectedBike = 6;
		} else if (this.spriteSelectedBike == spriteBike7) {
			if (spriteBike7.isLocked) {
				showUnlockBikeScene(7, sprite);
				return;
			}
			GameData.selectedBike = 7;
		} else if (this.spriteSelectedBike == spriteBike8) {
			if (spriteBike8.isLocked) {
				showUnlockBikeScene(8, sprite);
				return;
			}
			GameData.selectedBike = 8;
		}

		// Play Sound
		GameData.mResource.resSoundEffects.playSound(GameResources.SOUND_BUTTON);

		// For Loading Bar
		GameData.loadingHud.setHud();

		SceneManager.loadGameScene(true);
		SceneManager.unloadBikeSelectScene();
	}

	/**
	 * Inverse of setSelectedBike: finds the selected tile's index, or 0 if no tile matches.
	 */
	private int getBikeIndex() {
		int index = 0;
		if (this.spriteSelectedBike == spriteBike0) {
			index = 0;
		} else if (this.spriteSelectedBike == spriteBike1) {
			index = 1;
		} else if (this.spriteSelectedBike == spriteBike2) {
			index = 2;
		} else if (this.spriteSelectedBike == spriteBike3) {
			index = 3;
		} else if (this.spriteSelectedBike == spriteBike4) {
			index = 4;
		} else if (this.spriteSelectedBike == spriteBike5) {
			index = 5;
		} else if (this.spriteSelectedBike == spriteBike6) {
			index = 6;
		} else if (this.spriteSelectedBike == spriteBike7) {
			index = 7;
		} else if (this.spriteSelectedBike == spriteBike8) {
			index = 8;
		}

		return index;
	}

	/**
	 * zoomTileOnCenter calls this on every drag move, so the name-change check stops the fade-in
	 * restarting on each event. Only when the name changes is the text re-centred on its new width
	 * at y 165 and the button relabelled to match the selection's lock state.
	 */
	private void updateTitle(int bikeIndex) {
		String title = GameData.getBikeNames(bikeIndex);
		if (!bikeTitle.getText().toString().contentEquals(title)) {
			this.bikeTitle.setText(title);
			bikeTitle.setPosition(GameData.CAMERA_WIDTH / 2.0f
					- bikeTitle.getWidth() / 2, 165);
			this.bikeTitle.registerEntityModifier(new AlphaModifier(0.8f,
					0.0f, 1.0f));

			if (spriteSelectedBike.isLocked) {
				this.spriteSelectButton.setText("UNLOCK");
			} else {
				this.spriteSelectButton.setText("SELECT");
			}
		}
	}

	/**
	 * Each call creates a new UnlockBikeScene, stores it in GameData, and starts it from the
	 * centre point of the pressed sprite.
	 */
	private void showUnlockBikeScene(int bikeIndex, Sprite sprite) {
		// Unlock Bike Scene Show
		GameData.unlockBikeScene = new UnlockBikeScene(mEngine, mResource,
				mUserData, bikeIndex);
		GameData.unlockBikeScene.startScene(
				sprite.getX() + (sprite.getWidth() / 2),
				sprite.getY() + (sprite.getHeight() / 2));
	}
}
