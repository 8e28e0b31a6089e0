/*
 * Shows a translucent pause overlay over the running game as a child scene, with its own HUD that
 * holds four round buttons. The buttons resume, reload the game scene with false or with true, or
 * go back to level select. The constructor builds the HUD and installs it on the camera straight
 * away. startDialogScene attaches the scene and pauses audio, and endScene puts back the game HUD
 * and detaches the scene. Pressing a button shrinks it and records it in pressedSprite; releasing
 * it or any move grows that button back.
 */
package com.aldelia.RacerSuperbikes.scenes;

import com.aldelia.RacerSuperbikes.CommonTools;
import com.aldelia.RacerSuperbikes.GameData;
import com.aldelia.RacerSuperbikes.GameResources;
import com.aldelia.RacerSuperbikes.MainActivity;
import com.aldelia.RacerSuperbikes.SceneManager;
import com.aldelia.RacerSuperbikes.UserData;
import com.aldelia.RacerSuperbikes.sprites.RoundButtonSprite;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class PauseGameScene extends Scene implements IOnSceneTouchListener {
	private Engine mEngine;
	private GameResources mResource;
	/**
	 * mGameHud is the HUD that endScene puts back on the camera; pauseHud holds the overlay, the
	 * label and the buttons.
	 */
	private HUD mGameHud,pauseHud=new HUD();
	/**
	 * The button last touched down, which ZoomNormalButtonSprite scales back; it starts as the
	 * play button so it is never null.
	 */
	private Sprite pressedSprite;
	private Sprite playButtonSprite,retryButtonSprite,viewButtonSprite,menuButtonSprite;
	private VertexBufferObjectManager vertexObjManager;
	
	/**
	 * Set true by startDialogScene and false by endScene.
	 */
	public boolean isDisplayed=false;

	public PauseGameScene(Engine engine, HUD gameHud, GameResources resource,
			UserData userData){
		final int xPosition = (int) GameData.SCREEN_ADJ;
		// With no background, the game scene stays visible under the translucent rectangles.
		this.setBackgroundEnabled(false);
		this.mEngine = engine;
		this.mResource=resource;
		this.mGameHud = gameHud;
		vertexObjManager = mEngine.getVertexBufferObjectManager();
		
		final Rectangle rectBgFull = new Rectangle(0, 0, GameData.CAMERA_WIDTH,
				GameData.CAMERA_HEIGHT, vertexObjManager);
		rectBgFull.setColor(Color.BLACK);
		rectBgFull.setAlpha(0.4f);
		
		pauseHud.attachChild(rectBgFull);
		
		// Starts 170 px from the right edge but is 200 wide, so it runs 30 px past the camera
		// width; it darkens the button column again on top of the full overlay.
		final Rectangle rectBgSide = new Rectangle(GameData.CAMERA_WIDTH - 170.0f, 0,  200,
				GameData.CAMERA_HEIGHT, vertexObjManager);
		rectBgSide.setColor(Color.BLACK);
		rectBgSide.setAlpha(0.4f);
		pauseHud.attachChild(rectBgSide);
		String levelString = "Paused   ( Level: "+GameData.getselectedLevelCode()+ " )";
		Text textLevel = new Text(150 - xPosition, 430,
				mResource.resGameFont.mStrokeScreenFont, levelString, vertexObjManager);
		// Scaling from the top-left corner keeps the label anchored at its position while it
		// shrinks to 70%.
		textLevel.setScaleCenter(0, 0);
		textLevel.setScale(0.7f);
		textLevel.setColor(0.95f, 0.95f, 0.95f);
		pauseHud.attachChild(textLevel);
		
		/////play///////////
		playButtonSprite = new RoundButtonSprite(GameData.CAMERA_WIDTH - 130.0f, 50, resource.resResultAndPauseScene.tRegionRoundButton, resource.resResultAndPauseScene.tRegionPlay,
				vertexObjManager) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// Every button follows the same pattern: ACTION_DOWN only shrinks it, ACTION_UP
				// runs its action, and all actions return true so the touch is consumed.
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					pressedSprite=this;
					ZoomButtonSprite(this);
					break;
				case TouchEvent.ACTION_UP:
					ZoomNormalButtonSprite();
					 mResource.resSoundEffects.playSound(GameResources.SOUND_BUTTON);
					 MainActivity.hideAdrect();
					 // Sounds and music are resumed before endScene swaps the HUD and detaches
					 // this scene.
					 mResource.resSoundEffects.resumeGameSounds();
					 mResource.resMusic.playGameMusic(true);
					endScene();
					break;
				}
				return true;
			}
		};

		pauseHud.attachChild(playButtonSprite);
		pauseHud.registerTouchArea(playButtonSprite);

		//////retry///////////
		retryButtonSprite = new RoundButtonSprite(GameData.CAMERA_WIDTH - 130.0f, 150, resource.resResultAndPauseScene.tRegionRoundButton, resource.resResultAndPauseScene.tRegionRestart,
				vertexObjManager) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					pressedSprite=this;
					ZoomButtonSprite(this);
					break;
				case TouchEvent.ACTION_UP:
					ZoomNormalButtonSprite();
					 mResource.resSoundEffects.playSound(GameResources.SOUND_BUTTON);
					mResource.resMusic.playGameMusic(true);
					// The game scene is unloaded before it is reloaded; false here versus true on
					// the next button is the only difference between the two.
					SceneManager.unloadGameScene();
					SceneManager.loadGameScene(false);
					MainActivity.hideAdrect();
					MainActivity.showAd();
					break;
				}
				return true;
			}
		};

		pauseHud.attachChild(retryButtonSprite);
		pauseHud.registerTouchArea(retryButtonSprite);

		//////view///////////
		viewButtonSprite = new RoundButtonSprite(GameData.CAMERA_WIDTH - 130.0f, 250, resource.resResultAndPauseScene.tRegionRoundButton, resource.resResultAndPauseScene.tRegionView,
				vertexObjManager) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					pressedSprite=this;
					ZoomButtonSprite(this);
					break;
				case TouchEvent.ACTION_UP:
					ZoomNormalButtonSprite();
					 mResource.resSoundEffects.playSound(GameResources.SOUND_BUTTON);
					mResource.resMusic.playGameMusic(true);
					SceneManager.unloadGameScene();
					SceneManager.loadGameScene(true);
					MainActivity.hideAdrect();
					MainActivity.showAd();
					break;
				}
				return true;
			}
		};

		pauseHud.attachChild(viewButtonSprite);
		pauseHud.registerTouchArea(viewButtonSprite);

		//////menu///////////
		menuButtonSprite = new RoundButtonSprite(GameData.CAMERA_WIDTH - 130.0f, 350, resource.resResultAndPauseScene.tRegionRoundButton, resource.resResultAndPauseScene.tRegionMenu,
				vertexObjManager) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					pressedSprite=this;
					ZoomButtonSprite(this);
					break;
				case TouchEvent.ACTION_UP:
					 mResource.resSoundEffects.playSound(GameResources.SOUND_BUTTON);
					 // Unlike resume, this keeps game sounds paused, and it calls endScene before
					 // unloading so the game HUD is back before the scene changes.
					 mResource.resSoundEffects.pauseGameSounds();
					ZoomNormalButtonSprite();
					endScene();
					MainActivity.hideAdrect();
					SceneManager.unloadGameScene();
					SceneManager.loadLevelSelectScene(true);
					MainActivity.showAd();
					break;
				}
				return true;
			}
		};

		pauseHud.attachChild(menuButtonSprite);
		pauseHud.registerTouchArea(menuButtonSprite);
		pressedSprite=playButtonSprite;
		GameData.mZoomCamera.setHUD(pauseHud);
		// The scene-level listener only catches moves; button presses go through the registered
		// touch areas.
		this.setOnSceneTouchListener(this);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		boolean handled=false;
		// A move anywhere returns the pressed button to full size, so dragging off a button does
		// not leave it shrunk; other actions return false.
		if(pSceneTouchEvent.isActionMove()){
			ZoomNormalButtonSprite();
			handled=true;
		}
		return handled;
	}

	

	public void startDialogScene() {
		// Guards against attaching the scene and pausing audio twice when it is already shown.
		if (mEngine.getScene().getChildScene()!= this) {
			// In AndEngine these flags keep the parent drawing but stop its updates and touches
			// while this scene is shown.
			mEngine.getScene().setChildScene(this,false, true,true);
			// Aligns the overlay with the zoom camera's current view, for example a center of
			// (600, 240) with an 800 by 480 camera gives (200, 0).
			setPosition(GameData.mZoomCamera.getCenterX()- GameData.CAMERA_WIDTH/2.0f, GameData.mZoomCamera.getCenterY()- GameData.CAMERA_HEIGHT/2.0f);
			mResource.resSoundEffects.pauseGameSounds();
			mResource.resMusic.pauseAllMusic();
			isDisplayed=true;
		}
	}
	
	
	public void endScene() {
		
		// The game HUD goes back first, because the constructor replaced it with pauseHud.
		GameData.mZoomCamera.setHUD(mGameHud);
		mEngine.getScene().clearChildScene();
		// When the game scene reports it has not started, holdGameScene is called on it after the
		// pause is cleared.
		if(GameData.gameScene.isGameStarted==false){
		  GameData.gameScene.holdGameScene();
		}
		
		isDisplayed=false;
	}
	
	private void ZoomButtonSprite(Sprite aSprite){
		// Its 1.0 and 0.9 values are the reverse of those in ZoomNormalButtonSprite.
		CommonTools.zoomAnimateSprite(aSprite, 0.05f, 1.0f, 0.9f);
	}
	
	private void ZoomNormalButtonSprite(){
		// Skips the animation when the button is already at full scale, so repeated moves do not
		// restart it.
		if(pressedSprite.getScaleX()!=1.0f){
			CommonTools.zoomAnimateSprite(pressedSprite, 0.05f,0.9f,1.0f);
		}
	}

}
