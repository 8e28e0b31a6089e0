/*
 * Shows a horizontally swipeable row of five stage tiles, a select button and a back button, and
 * moves on to level selection or back to the title scene. Dragging on an invisible strip over the
 * row shifts every tile by the finger's offset from positions saved at drag start. A tile that
 * passes near the center slot becomes the selected one, scales up and sets the stage title, and on
 * release all tiles glide so that tile sits in the slot. Buttons zoom on press and act on release
 * only while still zoomed. startScene shows the scene and restores the selection from
 * GameData.selectedStage; closeScene tears it down.
 */
package com.aldelia.RacerSuperbikes.scenes;

import com.aldelia.RacerSuperbikes.CommonTools;
import com.aldelia.RacerSuperbikes.GameData;
import com.aldelia.RacerSuperbikes.GameResources;
import com.aldelia.RacerSuperbikes.SceneManager;
import com.aldelia.RacerSuperbikes.UserData;
import com.aldelia.RacerSuperbikes.sprites.ButtonWithTitleSprite;
import com.aldelia.RacerSuperbikes.sprites.StagePanelSprite;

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

public class StageSelectScene extends Scene implements IOnSceneTouchListener, IOnAreaTouchListener {
	private Engine mEngine;
	private UserData mUserData;
	private VertexBufferObjectManager vertexObjManager;
	/**
	 * Track whether the pressed button is zoomed in or out, so move events apply each zoom change
	 * once instead of on every event.
	 */
	private boolean zoomInOnce=false, zoomOutOnce=true;
	/**
	 * True while a button is zoomed. It blocks a second button from zooming until
	 * ZoomNormalButtonSprite clears it.
	 */
	private boolean isAreaButtonPressActive = false;
	/**
	 * Screen offset from GameData.SCREEN_ADJ, truncated to int and subtracted from every layout x.
	 */
	private int xPosition;
	//stages
	private Text titleSprite;
	private Sprite spriteSelectButton;
	private StagePanelSprite spriteStage1, spriteStage2, spriteStage3, spriteStage4, spriteStage5;
	private Sprite spriteSelectedStage, spriteTouchArea;
	private Sprite backButton;   
	/**
	 * initialXscroll is the finger x at drag start. The tile x values are snapshots from that
	 * moment, so each move sets a tile to its snapshot minus the drag distance instead of adding
	 * up small steps.
	 */
	private float initialXscroll=0, stageTile1Xpos=0, stageTile2Xpos=0, stageTile3Xpos=0, stageTile4Xpos=0, stageTile5Xpos=0;
	/**
	 * Starts as backButton so ZoomNormalButtonSprite never reads null before the first press.
	 */
	protected Sprite pressedSprite;
	private Text stageTitle;
	
	public StageSelectScene(Engine engine, GameResources resource, UserData userData) {
		mEngine = engine;
		mUserData = userData;
		vertexObjManager = mEngine.getVertexBufferObjectManager();
		xPosition = (int) GameData.SCREEN_ADJ;
		
		this.setBackgroundEnabled(false);
		
		//scene background
		Sprite BgSprite = new Sprite(0-xPosition, 0, resource.resTitleScene.tRegionBackground, vertexObjManager);
		attachChild(BgSprite);
		
		//title
		titleSprite = new Text(46-xPosition, 76, resource.resGameFont.mBostonFont,"Select Stage", vertexObjManager);
		titleSprite.setScaleCenter(0, 0);
		titleSprite.setScale(0.9f);
		attachChild(titleSprite);
	
		//select button
		spriteSelectButton = new ButtonWithTitleSprite(311-xPosition, 410, resource.resTitleScene.tRegionTitleMainButton, resource.resGameFont.mBostonFont, "SELECT", vertexObjManager);
		spriteSelectButton.setSize(232, 56);
		attachChild(spriteSelectButton);
		registerTouchArea(spriteSelectButton);
		
		//stages
		int stageX = 318-xPosition;
		int xSpacer = 227;
		spriteStage1 = new StagePanelSprite(stageX, 180f, resource.resStageSelectScene.tRegionStage1, resource, vertexObjManager, 1);
		attachChild(spriteStage1);
		stageX = stageX + xSpacer;
		spriteStage2 = new StagePanelSprite(stageX, 180f, resource.resStageSelectScene.tRegionStage2, resource, vertexObjManager, 2);
		attachChild(spriteStage2);
		stageX = stageX + xSpacer;
		spriteStage3 = new StagePanelSprite(stageX, 180f, resource.resStageSelectScene.tRegionStage3, resource, vertexObjManager, 3);
		attachChild(spriteStage3);
		stageX = stageX + xSpacer;
		// Tiles 4 and 5 use the shared tile region and pass 0 where the first three pass their
		// stage number.
		spriteStage4 = new StagePanelSprite(stageX, 180f, resource.resStageSelectScene.tRegionStageTile, resource, vertexObjManager, 0);
		attachChild(spriteStage4);
		stageX = stageX + xSpacer;
		spriteStage5 = new StagePanelSprite(stageX, 180f, resource.resStageSelectScene.tRegionStageTile, resource, vertexObjManager, 0);
		attachChild(spriteStage5);
	
		// Every tile rests at 0.8; only the centered tile is scaled up to 1 by modifiers.
		spriteStage1.setScale(0.8f);
		spriteStage2.setScale(0.8f);
		spriteStage3.setScale(0.8f);
		spriteStage4.setScale(0.8f);
		spriteStage5.setScale(0.8f);
		
		spriteSelectedStage = spriteStage1;
		
		//touch sprite detection of stage tiles
		spriteTouchArea = new Sprite(0, 200, GameData.CAMERA_WIDTH, 200,resource.resTitleScene.tRegionBack, vertexObjManager);
		spriteTouchArea.setColor(0f, 0f, 0f, 0f);
		attachChild(spriteTouchArea);
		registerTouchArea(spriteTouchArea);
		//back button
		backButton = new Sprite(350+373-xPosition, 78, resource.resTitleScene.tRegionBack, vertexObjManager);
		backButton.setSize(92, 65);
		attachChild(backButton);
		registerTouchArea(backButton);
		
		setOnAreaTouchListener(this);
		setOnSceneTouchListener(this);
		
		pressedSprite=backButton;
		
		// The 200 reserves room for longer stage names passed to setText later.
		stageTitle = new Text(0, 170, resource.resGameFont.mStrokeScreenFont, "Stage Title", 200, vertexObjManager);
		stageTitle.setPosition(GameData.CAMERA_WIDTH/2f-stageTitle.getWidth()/2+10, 170);
		stageTitle.setScaleCenter(GameData.CAMERA_WIDTH/2f, GameData.CAMERA_HEIGHT/2f+100);
		stageTitle.setScale(0.8f);
		attachChild(stageTitle);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		//set Animations
		Sprite sprite = (Sprite)pTouchArea;
		// Buttons zoom on down and fire on up; the strip records the drag on down, moves tiles on
		// move and snaps them on up.
		switch(pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:	
				if(sprite==backButton || sprite==spriteSelectButton) {
					// Ignore a new button press while another button is still zoomed.
					if(isAreaButtonPressActive) return false;
					ZoomButtonSprite(sprite);
					pressedSprite=sprite;
					zoomInOnce = true;
					zoomOutOnce = false;
				}
				if(sprite==spriteTouchArea) {
					// Start of a swipe: remember the finger x and snapshot the tile positions that
					// moves are measured against.
					initialXscroll = pSceneTouchEvent.getX();
					saveTilesPositions();
				}
			break;
			case TouchEvent.ACTION_MOVE:
				// The finger slid onto another area while a button was zoomed: unzoom the pressed
				// button. If the area under the finger is not scaled, the event is reported
				// unhandled.
				if(pressedSprite!=sprite && !zoomOutOnce) {
					if(sprite.getScaleX()!=1) {
						ZoomNormalButtonSprite();
						zoomOutOnce=true;
						zoomInOnce=false;
						return true;
					}
					return false;
				} else if(pressedSprite==sprite && !zoomInOnce) {
					if(isAreaButtonPressActive) return false;
					ZoomButtonSprite(sprite);
					pressedSprite=sprite;
					zoomInOnce = true;
					zoomOutOnce = false;
					break;
				}
				if(sprite==spriteTouchArea) {
					// Example: swipe starts at x 400 and the finger is now at 350, so deltaX is 50
					// and each tile sits 50 left of its snapshot.
					float deltaX = initialXscroll-pSceneTouchEvent.getX();			
					int yPos = 180;
					spriteStage1.setPosition(stageTile1Xpos-deltaX, yPos);
					spriteStage2.setPosition(stageTile2Xpos-deltaX, yPos);
					spriteStage3.setPosition(stageTile3Xpos-deltaX, yPos);
					spriteStage4.setPosition(stageTile4Xpos-deltaX, yPos);
					spriteStage5.setPosition(stageTile5Xpos-deltaX, yPos);
					
					// Each tile is tested; the one inside the center window becomes the selection.
					zoomTileOnCenter(spriteStage1);
					zoomTileOnCenter(spriteStage2);
					zoomTileOnCenter(spriteStage3);
					zoomTileOnCenter(spriteStage4);
					zoomTileOnCenter(spriteStage5);
				}
			break;
			case TouchEvent.ACTION_UP:
				//scrolling
				//check if user scrolled to the middle of tiles
				if(sprite==spriteTouchArea) {
					// Snap the row so the selected tile lands on the center slot.
					adjustTilesOnCenter();
				}
					
				// Scale 1 means no button is zoomed, for example after the finger slid off, so the
				// release does nothing; the strip's scale is never changed, so a swipe release
				// also stops here after snapping.
				if(sprite.getScaleX()==1) return false;
					if(pressedSprite==sprite) {
						ZoomNormalButtonSprite();
						if(sprite==backButton) {
							// Title scene is loaded before this one is unloaded, then its buttons
							// are registered again.
							SceneManager.loadTitleScene();
							SceneManager.unloadStageSelectScene();
							GameData.titleScene.registerButtons();
							GameData.mResource.resSoundEffects.playSound(GameResources.SOUND_BUTTON);
						} else if(sprite==spriteSelectButton) {
							selectStage(sprite);
						}
					}
					
			break;
			}
		return true;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// A move here resets the swipe origin, snaps the tiles and unzooms any pressed button; any
		// other action refreshes the tile snapshots.
		if(pSceneTouchEvent.isActionMove()) {
			//register this for screen swip motion
			initialXscroll = pSceneTouchEvent.getX();
			//have the centered tile zoom after swipe ends
			adjustTilesOnCenter();
			ZoomNormalButtonSprite();
			zoomOutOnce=true;
			zoomInOnce=false;
			return true;
		}
		saveTilesPositions();
		return false;
	}
	
	public void startScene(boolean isBack) {
		// Runs only when this scene is not already current. setSelectedStage must come before the
		// animations, which place the row from the selected tile's x.
		if(mEngine.getScene()!=this) {
			mEngine.setScene(this);
			setSelectedStage();
			if(isBack) {
				animateInControlsBack();
			} else {
				animateInControls();
			}
			updateTitle(getStageIndex());
			//set camera center
			GameData.mZoomCamera.setCenter(GameData.getScreenCenterX(), GameData.getScreenCenterY());
			GameData.loadingHud.unsetHud();
			GameData.mResource.resMusic.playMenuMusic(true);
		}	
	}
	
	public void closeScene() {
		// Handlers and modifiers are cleared before detach and dispose, so none of them runs on
		// disposed entities.
		clearUpdateHandlers();
		clearEntityModifiers();
		detachSelf();
		dispose();
	}
	
	private void saveTilesPositions() {
		stageTile1Xpos = spriteStage1.getX();
		stageTile2Xpos = spriteStage2.getX();
		stageTile3Xpos = spriteStage3.getX();
		stageTile4Xpos = spriteStage4.getX();
		stageTile5Xpos = spriteStage5.getX();
	}
	
	private void adjustTilesOnCenter() {
		//check which tile was located in the middle and adjust other tiles position
		int centerX = 318 - xPosition;
		// Example: selected tile at 350 with center 318 gives 32, so every tile glides 32 left
		// over 0.15 s.
		float xAdjust =  spriteSelectedStage.getX()-centerX;
		int yPos = 180;
		float animDuration = 0.15f;
		spriteStage1.registerEntityModifier(new MoveModifier(animDuration, spriteStage1.getX(), spriteStage1.getX()-xAdjust, yPos, yPos));
		spriteStage2.registerEntityModifier(new MoveModifier(animDuration, spriteStage2.getX(), spriteStage2.getX()-xAdjust, yPos, yPos));
		spriteStage3.registerEntityModifier(new MoveModifier(animDuration, spriteStage3.getX(), spriteStage3.getX()-xAdjust, yPos, yPos));
		spriteStage4.registerEntityModifier(new MoveModifier(animDuration, spriteStage4.getX(), spriteStage4.getX()-xAdjust, yPos, yPos));
		spriteStage5.registerEntityModifier(new MoveModifier(animDuration, spriteStage5.getX(), spriteStage5.getX()-xAdjust, yPos, yPos));
		saveTilesPositions();
		//make up sure the middle tiles is scaled to 1
		zoomTileOnCenter();
	}
	
	/**
	 * Posted with a 200 ms delay, after the 0.15 s glide, to scale the selected tile from 0.8 to 1
	 * if it is still below 0.97.
	 */
	private void zoomTileOnCenter() {
		GameData.gameHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(spriteSelectedStage.getScaleX()<0.97f) {
					spriteSelectedStage.registerEntityModifier(new ScaleModifier(0.2f, 0.8f, 1f));
				}
			}
		}, 200);
		
	}

	/**
	 * The window is center ±113, about half the 227 spacing, so at most one evenly spaced tile
	 * qualifies. The current selection is skipped, and the scale thresholds stop a running zoom
	 * from being restarted on every move.
	 */
	private void zoomTileOnCenter(Sprite sprite) {
		//check tile X position
		//zoom tile based on X position
		if(spriteSelectedStage!=sprite) {
			int centerX = 318 - xPosition;
			if(sprite.getX()>centerX-113 && sprite.getX()<centerX+113) {
				if(sprite.getScaleX()<0.85f) {
					sprite.registerEntityModifier(new ScaleModifier(0.2f, 0.8f, 1f));
				}
				spriteSelectedStage = sprite;
				updateTitle(getStageIndex());
			} else {
				if(sprite.getScaleX()>0.95f) {
					sprite.registerEntityModifier(new ScaleModifier(0.2f, 1f, 0.8f));
				}
			}
		}
	}
	
	/**
	 * Maps 1 to 5 onto the tiles; any other value keeps the current selection, tile 1 on first
	 * entry.
	 */
	private void setSelectedStage() {
		switch(GameData.selectedStage) {
		case 1:
			spriteSelectedStage=spriteStage1;
		break;
		case 2:
			spriteSelectedStage=spriteStage2;
		break;
		case 3:
			spriteSelectedStage=spriteStage3;
		break;
		case 4:
			spriteSelectedStage=spriteStage4;
		break;
		case 5:
			spriteSelectedStage=spriteStage5;
		break;
		}
		// The restored selection is always scaled up to full size.
		spriteSelectedStage.registerEntityModifier(new ScaleModifier(0.2f, 0.8f, 1f));
	}
	
	private void ZoomButtonSprite(Sprite sprite) {
		float duration = 0.05f;
		// Button grows from 1 to 1.1 over 0.05 s.
		CommonTools.zoomAnimateSprite(sprite, duration, 1f, 1.1f);
		isAreaButtonPressActive = true;
	}
	
	private void ZoomNormalButtonSprite() {
		// Only a zoomed button is shrunk; this is the only place isAreaButtonPressActive is
		// cleared.
		if(pressedSprite.getScaleX()!=1) {
			float duration = 0.05f;
			CommonTools.zoomAnimateSprite(pressedSprite, duration, 1.1f, 1f);
			isAreaButtonPressActive = false;
		}
	}
	
	private void animateInControls() { 	
		float duration = 0.00f;
		CommonTools.alphaMoveText(titleSprite, 525-xPosition, 46-xPosition, 76, 76, duration+0.3f);
		CommonTools.alphaMoveSprite(backButton, 894-xPosition, 723-xPosition, 78, 78, duration+0.5f);
		
		// The row is laid out so the selected tile ends on the center slot. If tile 3 sits at 772
		// with center 318, xAdjust is 454, so tile 1 lands at -136, tile 2 at 91 and tile 3 at
		// 318.
		int centerX = 318 - xPosition;
		int xAdjust =  (int)(spriteSelectedStage.getX()-centerX);
		
		int stageX = 318 - xPosition - xAdjust;
		int xSpacer = 227;
		// Tiles slide in from the right at 894-xPosition; the title, back button and select button
		// take 0.3, 0.5 and 0.6 s.
		CommonTools.alphaMoveSprite(spriteStage1, 894-xPosition, stageX, 180, 180, duration+0.5f);
		stageX = stageX + xSpacer;
		CommonTools.alphaMoveSprite(spriteStage2, 894-xPosition, stageX, 180, 180, duration+0.5f);
		stageX = stageX + xSpacer;
		CommonTools.alphaMoveSprite(spriteStage3, 894-xPosition, stageX, 180, 180, duration+0.5f);
		stageX = stageX + xSpacer;
		CommonTools.alphaMoveSprite(spriteStage4, 894-xPosition, stageX, 180, 180, duration+0.5f);
		stageX = stageX + xSpacer;
		CommonTools.alphaMoveSprite(spriteStage5, 894-xPosition, stageX, 180, 180, duration+0.5f);
		
		CommonTools.alphaMoveSprite(spriteSelectButton, 894, 311-xPosition, 410, 410, duration+0.6f);
	}
	
	/**
	 * Same layout as animateInControls, but every control slides in from the left at -500.
	 */
	private void animateInControlsBack() { 	
		float duration = 0.00f;
		CommonTools.alphaMoveText(titleSprite, -500-xPosition, 46-xPosition, 76, 76, duration+0.3f);
		CommonTools.alphaMoveSprite(backButton, -500-xPosition, 723-xPosition, 78, 78, duration+0.5f);
		
		int centerX = 318 - xPosition;
		int xAdjust =  (int)(spriteSelectedStage.getX()-centerX);
		
		int stageX = 318 - xPosition - xAdjust;
		int xSpacer = 227;
		CommonTools.alphaMoveSprite(spriteStage1, -500-xPosition, stageX, 180, 180, duration+0.5f);
		stageX = stageX + xSpacer;
		CommonTools.alphaMoveSprite(spriteStage2, -500-xPosition, stageX, 180, 180, duration+0.5f);
		stageX = stageX + xSpacer;
		CommonTools.alphaMoveSprite(spriteStage3, -500-xPosition, stageX, 180, 180, duration+0.5f);
		stageX = stageX + xSpacer;
		CommonTools.alphaMoveSprite(spriteStage4, -500-xPosition, stageX, 180, 180, duration+0.5f);
		stageX = stageX + xSpacer;
		CommonTools.alphaMoveSprite(spriteStage5, -500-xPosition, stageX, 180, 180, duration+0.5f);
		
		CommonTools.alphaMoveSprite(spriteSelectButton, -500, 311-xPosition, 410, 410, duration+0.6f);
	}
	
	private void selectStage(Sprite sprite) {
		
		// Stage 1 always proceeds. Stages 2 and 3 proceed only when their tile is not locked, and
		// stages 4 and 5 do nothing. A stage that proceeds is stored in GameData.selectedStage
		// before the level-select scene loads.
		if(spriteSelectedStage == spriteStage1) {
				GameData.selectedStage=1;
				GameData.mResource.resSoundEffects.playSound(GameResources.SOUND_BUTTON);
				SceneManager.loadLevelSelectScene(false);
				SceneManager.unloadStageSelectScene();
		} else if(spriteSelectedStage == spriteStage2) {
			if(spriteStage2.isLocked==false) {
				GameData.selectedStage=2;
				GameData.mResource.resSoundEffects.playSound(GameResources.SOUND_BUTTON);
				SceneManager.loadLevelSelectScene(false);
				SceneManager.unloadStageSelectScene();
			}
		} else if(spriteSelectedStage == spriteStage3) {
			if(spriteStage3.isLocked==false) {
				GameData.selectedStage = 3;
				GameData.mResource.resSoundEffects.playSound(GameResources.SOUND_BUTTON);
				SceneManager.loadLevelSelectScene(false);
				SceneManager.unloadStageSelectScene();
			}
		} else if(spriteSelectedStage == spriteStage4) {
			
		} else if(spriteSelectedStage == spriteStage5) {
			
		}
	}
	
	/**
	 * Finds the selected tile by identity and returns 1 to 5, or 0 if it matches none.
	 */
	private int getStageIndex() {
		int index = 0;
		if(spriteSelectedStage==spriteStage1) {
			index = 1;
		} else if(spriteSelectedStage==spriteStage2) {
			index = 2;
		} else if(spriteSelectedStage==spriteStage3) {
			index = 3;
		} else if(spriteSelectedStage==spriteStage4) {
			index = 4;
		} else if(spriteSelectedStage==spriteStage5) {
			index = 5;
		}
		return index;
	}
	
	private void updateTitle(int stageNum) {
		String title = GameData.getStageNames(stageNum);
		// The text changes only when the name differs, so repeated calls during a swipe do not
		// restart the 0.8 s fade-in; the new text is re-centered on the camera width.
		if(stageTitle.getText().toString().contentEquals(title)==false) {
			stageTitle.setText(title);
			stageTitle.setPosition(GameData.CAMERA_WIDTH/2f-stageTitle.getWidth()/2, 170);
			stageTitle.registerEntityModifier(new AlphaModifier(0.8f, 0, 1));
		}
	}
	
}
