/*
 * Shows a stage-complete overlay on the zoom camera's HUD: a dimmed backdrop, the stage title, the
 * player's gold, silver and bronze medal counts for the selected stage, and a forward button. The
 * constructor builds the HUD and installs it on the camera. It then reads the medal totals, picks
 * an unlock branch from the stage number and gold count, records the unlocked bikes, and starts a
 * repeating 0.1 s timer. That timer reveals the message, the stage icon or text, the bike icons
 * and an "UNLOCKED" stamp in turn. startDialogScene attaches the scene as the engine scene's
 * child, and releasing the forward button tears everything down through endScene before loading
 * stage select.
 */
package com.aldelia.RacerSuperbikes.scenes;

import com.aldelia.RacerSuperbikes.CommonTools;
import com.aldelia.RacerSuperbikes.GameData;
import com.aldelia.RacerSuperbikes.GameResources;
import com.aldelia.RacerSuperbikes.MainActivity;
import com.aldelia.RacerSuperbikes.SceneManager;
import com.aldelia.RacerSuperbikes.UserData;
import com.aldelia.RacerSuperbikes.game.GameScoreSystem;
import com.aldelia.RacerSuperbikes.sprites.RoundButtonSprite;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class StageCompleteScene extends Scene implements IOnSceneTouchListener {
	
	/**
	 * Holds every visible element of the dialog. It is put on the camera in the constructor and
	 * swapped back for the game's control HUD in endScene.
	 */
	private HUD stageCompleteHud = new HUD();
	/**
	 * Set to true by startDialogScene and back to false by endScene, so callers can check whether
	 * the dialog is up.
	 */
	public boolean isDisplayed = false;
	/**
	 * Horizontal offset, cut to an int, that is subtracted from most x coordinates below.
	 */
	int xPosition = (int) GameData.SCREEN_ADJ;
	int totalStars = 0;
	/**
	 * Holds the single repeating timer created by whichever unlockItemsStageN ran; its own
	 * callback unregisters it through this field.
	 */
	private TimerHandler animationTimer;
	/**
	 * Seconds added up by the timer callback in 0.1 steps, starting from the field default of 0;
	 * the reveal steps test this value.
	 */
	private float elapsedTime;
	/**
	 * Both are built in displayTotalMedals but only attached to the HUD later, by the timer
	 * callback.
	 */
	private Text messageText, unlockedText;
	private Sprite nextButtonSprite;
	/**
	 * The button that last received ACTION_DOWN, which ZoomNormalButtonSprite scales back; the
	 * constructor sets it so it is never null before the first touch.
	 */
	private Sprite pressedSprite;
	private Sprite medalBronzeSprite, medalSilverSprite, medalGoldSprite;
	/**
	 * Medal counts for the selected stage; totalGold alone picks the unlock branch.
	 */
	int totalBronze, totalSilver, totalGold;
	private Engine mEngine;
	private GameResources mResource;
	private VertexBufferObjectManager vertexObjManager;
	private UserData mUserData;
	
	public StageCompleteScene(Engine engine, GameResources resource, UserData userData) {
		super();
		// With the background off, the game scene stays visible under the translucent rectangles.
		setBackgroundEnabled(false);
		setOnSceneTouchListener(this);
		mEngine = engine;
		mResource = resource;
		mUserData = userData;
		vertexObjManager = mEngine.getVertexBufferObjectManager();
		
		// Colour filter of background
		Rectangle rectBgFull = new Rectangle(0, 0, GameData.CAMERA_WIDTH, GameData.CAMERA_HEIGHT, vertexObjManager);
		// Two 40%-alpha black layers overlap in the inset panel, so the centre is darker: only 0.6
		// × 0.6 = 36% of the game shows through, against 60% at the border.
		rectBgFull.setColor(Color.BLACK);
		rectBgFull.setAlpha(0.4f);
		stageCompleteHud.attachChild(rectBgFull);
		
		// Inset panel 30 px in from each edge, hence the size minus 60.
		Rectangle rectBgCenter = new Rectangle(30, 30, GameData.CAMERA_WIDTH - 60, GameData.CAMERA_HEIGHT - 60, vertexObjManager);
		rectBgCenter.setColor(Color.BLACK);
		rectBgCenter.setAlpha(0.4f);
		stageCompleteHud.attachChild(rectBgCenter);
		
		// Update level text
		String levelString = GameData.getStageNames(GameData.selectedStage)+ " Completed!";
		// This first position is thrown away; once the text exists and its width is known, the
		// title is centred horizontally at y 40.
		Text textLevel = new Text(150 - xPosition, 430, mResource.resGameFont.mYanoneFont, levelString, vertexObjManager);
		textLevel.setColor(1, 0.8f, 0);
		textLevel.setScale(1.2f);
		stageCompleteHud.attachChild(textLevel);
		textLevel.setPosition(GameData.CAMERA_WIDTH / 2 - textLevel.getWidth() / 2, 40);
		
		// Forward button near the right edge; its touch handler is the only way out of the dialog.
		nextButtonSprite = new RoundButtonSprite(GameData.CAMERA_WIDTH - 120, 350, resource.resResultAndPauseScene.tRegionRoundButton,
				resource.resResultAndPauseScene.tRegionForward, vertexObjManager){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				// ACTION_DOWN shrinks the button and records it; ACTION_UP plays a click, restores
				// the scale and leaves the scene. Every action is consumed by returning true.
				switch (pSceneTouchEvent.getAction()) {
		        case TouchEvent.ACTION_DOWN:
		        	pressedSprite = this;
		        	ZoomButtonSprite(this);
		            break;
		        case TouchEvent.ACTION_UP:
		        	mResource.resSoundEffects.playSound(GameResources.SOUND_BUTTON);
		        	ZoomNormalButtonSprite();
		    		// endScene goes first, while GameData.gameScene still supplies the control HUD
		    		// it restores. Only then does the scene manager move to stage select and
		    		// unload the game scene.
		    		endScene();
		    		SceneManager.loadStageSelectScene(true);
		    		SceneManager.unloadGameScene();
		    		MainActivity.showAd();
		            
		            break;
		        }
				return true;
			}
			
		};
		stageCompleteHud.attachChild(nextButtonSprite);
		// Without registering as a touch area, onAreaTouched would never be called for the button.
		stageCompleteHud.registerTouchArea(nextButtonSprite);
		pressedSprite = nextButtonSprite;
		
		// The HUD goes on the camera at construction, before startDialogScene, replacing whatever
		// HUD the camera had.
		GameData.mZoomCamera.setHUD(stageCompleteHud);
		// Add all elements to hud
		displayTotalMedals();
		unlockables(GameData.selectedStage);
	}
	/** Update item in the dialog scene**/
	private void displayTotalMedals() {
		// Medal icons are stacked at y 110, 190 and 270 at half scale. Each has its count attached
		// as a child text at local (170, 25), so the number moves with its icon.
		int yPos = 110;
		medalGoldSprite = new Sprite(80 - xPosition, yPos, mResource.resResultAndPauseScene.tRegionGold, vertexObjManager);
		yPos = yPos + 80;
		medalSilverSprite = new Sprite(80 - xPosition, yPos, mResource.resResultAndPauseScene.tRegionSilver, vertexObjManager);
		yPos = yPos + 80;
		medalBronzeSprite = new Sprite(80 - xPosition, yPos, mResource.resResultAndPauseScene.tRegionBronze, vertexObjManager);
		yPos = yPos + 120;
		medalGoldSprite.setScale(0.5f);
		medalSilverSprite.setScale(0.5f);
		medalBronzeSprite.setScale(0.5f);
		// Totals are looked up per stage, so the same user can show different counts on different
		// stages.
		totalGold = mUserData.getTotalMedal(GameData.selectedStage, GameScoreSystem.MEDALGOLD);
		totalSilver = mUserData.getTotalMedal(GameData.selectedStage, GameScoreSystem.MEDALSILVER);
		totalBronze = mUserData.getTotalMedal(GameData.selectedStage, GameScoreSystem.MEDALBRONZE);
		Text goldText = new Text(170, 25, mResource.resGameFont.mStrokeScreenFont, Integer.toString(totalGold), vertexObjManager);
		Text silverText = new Text(170, 25, mResource.resGameFont.mStrokeScreenFont, Integer.toString(totalSilver), vertexObjManager);
		Text bronzeText = new Text(170, 25, mResource.resGameFont.mStrokeScreenFont, Integer.toString(totalBronze), vertexObjManager);
		goldText.setScale(1.5f);
		silverText.setScale(1.5f);
		bronzeText.setScale(1.5f);
		medalGoldSprite.attachChild(goldText);
		medalSilverSprite.attachChild(silverText);
		medalBronzeSprite.attachChild(bronzeText);
		stageCompleteHud.attachChild(medalGoldSprite);
		stageCompleteHud.attachChild(medalSilverSprite);
		stageCompleteHud.attachChild(medalBronzeSprite);
		// Will be attach to Hud after unlocked
		messageText = new Text(360 - xPosition, 120, mResource.resGameFont.mYanoneFont, "Awesome Driving!!!", vertexObjManager);
		unlockedText = new Text(350 - xPosition, 260, mResource.resGameFont.mBostonFont, "UNLOCKED", vertexObjManager);
		// Tilted green stamp, attached only when something was unlocked.
		unlockedText.setRotation(-30f);
		unlockedText.setColor(0.4f, 0.8f, 0f);
	}
	/** Unlocked section **/
	private void unlockables(int stageNo) {
		// A stage number outside 1–4 matches no case, so no timer starts, no bike is unlocked and
		// messageText is never shown.
		switch(stageNo) {
		case 1:
			stage1Unlockables();
			break;
		case 2:
			stage2Unlockables();
			break;
		case 3:
			stage3Unlockables();
			break;
		case 4:
			stage4Unlockables();
			break;

		}

	}

	private void stage1Unlockables() {
		// Exactly 10 golds gives set 2 and 5–9 golds gives set 1, but both unlock bike 2. For
		// example, totalGold 7 takes the second branch with "Great Control!!". Below 5, only the
		// message is shown.
		if(totalGold == 10) {
			messageText.setText("Awesome Riding!!!");
			unlockItemsStage1(2);
			GameData.userData.setUnlockedBike(2);
		}
		else if(totalGold >= 5 ){
			messageText.setText("Great Control!!");
			unlockItemsStage1(1);
			GameData.userData.setUnlockedBike(2);
		}

		else  {
			// A new Text object rather than setText; the timer attaches whatever object
			// messageText holds when it fires.
			messageText = new Text(360 - xPosition, 120, mResource.resGameFont.mYanoneFont, "No bikes unlocked.", vertexObjManager);
			unlockItemsStage1(0);
		}

	}
	/**
	 * Reveal timeline for stage 1: the message near 0.3 s, the stage 2 icon around 0.6–0.7 s, the
	 * bike 2 icon around 1.0–1.1 s, then the stamp at 1.5 s. Set values 1 and 2 look the same
	 * here, since only set ≥ 1 is tested.
	 */
	private void unlockItemsStage1(int set) {

		ITimerCallback tDisplayCallback = new ITimerCallback(){
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				elapsedTime = elapsedTime + 0.1f;
				if(elapsedTime == 0.3f) {
					stageCompleteHud.attachChild(messageText);
					CommonTools.zoomSlapEffect(messageText, 0.2f, 5.0f, 1.0f);
					mResource.resSoundEffects.playSound(GameResources.SOUND_WHIP);
				}

				// Only set ≥ 1 shows unlock visuals; with set 0 the timeline shows just the
				// message before stopping.
				if(elapsedTime >= 0.6f && elapsedTime <= 0.7f && set >= 1) {
					Sprite stageSprite = new Sprite(380 - xPosition, 200, mResource.resResultAndPauseScene.getStageIcon(2), vertexObjManager);
					stageSprite.setScale(0.7f); 
					// With the scale centre at the top-left corner, the slap zoom grows the icon
					// out from its corner.
					stageSprite.setScaleCenter(0, 0);
					stageCompleteHud.attachChild(stageSprite);
					mResource.resSoundEffects.playSound(GameResources.SOUND_WHIP);
					CommonTools.zoomSlapEffect(stageSprite, 0.2f, 5.0f, 0.7f);							
				}
				if(elapsedTime >= 1.0f && elapsedTime <= 1.1f && set >= 1) {
					// x works out to 410 − xPosition, and the icon is forced to 250 × 140 whatever
					// its texture size.
					Sprite bikeSprite = new Sprite(350 - xPosition + 60, 260, mResource.resResultAndPauseScene.getBikeIcon(2), vertexObjManager);
					bikeSprite.setSize(250, 140);
					bikeSprite.setScaleCenter(0, 0);
					stageCompleteHud.attachChild(bikeSprite);
					mResource.resSoundEffects.playSound(GameResources.SOUND_WHIP);
					CommonTools.zoomSlapEffect(bikeSprite, 0.2f, 5.0f, 0.8f);
				}
				// Final step: the stamp is added once, then the handler is removed so no further
				// ticks run.
				if(elapsedTime >= 1.5f) {
					if(set > 0) {
						stageCompleteHud.attachChild(unlockedText);
						CommonTools.zoomSlapEffect(unlockedText, 0.2f, 5.0f, 1.0f);
						mResource.resSoundEffects.playSound(GameResources.SOUND_WHIP);
					}
					stageCompleteHud.unregisterUpdateHandler(animationTimer);
				} 
			}

		};

		// Fires every 0.1 s and repeats until the callback unregisters it.
		animationTimer = new TimerHandler(0.1f, true, tDisplayCallback);
		stageCompleteHud.registerUpdateHandler(animationTimer);	
	}

	/**
	 * 10 golds unlocks bikes 3 and 4 (set 2); 5–9 golds unlocks bike 3 only (set 1).
	 */
	private void stage2Unlockables() {
		if(totalGold == 10) {
			messageText.setText("Awesome Riding!!!");
			unlockItemsStage2(2);
			GameData.userData.setUnlockedBike(4);
			GameData.userData.setUnlockedBike(3);
		}
		else if(totalGold >= 5 ){
			messageText.setText("Great Control!!");
			unlockItemsStage2(1);
			GameData.userData.setUnlockedBike(3);
		}

		else  {
			messageText = new Text(360 - xPosition, 120, mResource.resGameFont.mYanoneFont, "No bikes unlocked.", vertexObjManager);
			unlockItemsStage2(0);
		}

	}

	/**
	 * Same timeline as stage 1, but it shows the stage 3 icon and bike 3, and with set 2 also bike
	 * 4.
	 */
	private void unlockItemsStage2(int set) {

		ITimerCallback tDisplayCallback = new ITimerCallback(){
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				elapsedTime = elapsedTime + 0.1f;
				if(elapsedTime == 0.3f) {
					stageCompleteHud.attachChild(messageText);
					CommonTools.zoomSlapEffect(messageText, 0.2f, 5.0f, 1.0f);
					mResource.resSoundEffects.playSound(GameResources.SOUND_WHIP);
				}

				if(elapsedTime >= 0.6f && elapsedTime <= 0.7f && set >= 1) {
					Sprite stageSprite = new Sprite(380 - xPosition, 200, mResource.resResultAndPauseScene.getStageIcon(3), vertexObjManager);
					stageSprite.setScale(0.7f); 
					stageSprite.setScaleCenter(0, 0);
					stageCompleteHud.attachChild(stageSprite);
					mResource.resSoundEffects.playSound(GameResources.SOUND_WHIP);
					CommonTools.zoomSlapEffect(stageSprite, 0.2f, 5.0f, 0.7f);							
				}
				if(elapsedTime >= 1.0f && elapsedTime <= 1.1f && set >= 1) {
					Sprite bikeSprite = new Sprite(350 - xPosition + 60, 260, mResource.resResultAndPauseScene.getBikeIcon(3), vertexObjManager);
					bikeSprite.setSize(250, 140);
					bikeSprite.setScaleCenter(0, 0);
					stageCompleteHud.attachChild(bikeSprite);
					mResource.resSoundEffects.playSound(GameResources.SOUND_WHIP);
					CommonTools.zoomSlapEffect(bikeSprite, 0.2f, 5.0f, 0.8f);
					if(set >= 2) {
						// The second bike sits 100 px right of the first, and its zoomSlapEffect
						// gets 0.4 instead of 0.2.
						Sprite bikeSprite2 = new Sprite(450 - xPosition + 60, 260, mResource.resResultAndPauseScene.getBikeIcon(4), vertexObjManager);
						bikeSprite2.setSize(250, 140);
						bikeSprite2.setScaleCenter(0, 0);
						stageCompleteHud.attachChild(bikeSprite2);
						mResource.resSoundEffects.playSound(GameResources.SOUND_WHIP);
						CommonTools.zoomSlapEffect(bikeSprite2, 0.4f, 5.0f, 0.8f);
					}
				}
				if(elapsedTime >= 1.5f) {
					if(set > 0) {
						stageCompleteHud.attachChild(unlockedText);
						CommonTools.zoomSlapEffect(unlockedText, 0.2f, 5.0f, 1.0f);
						mResource.resSoundEffects.playSound(GameResources.SOUND_WHIP);
					}
					stageCompleteHud.unregisterUpdateHandler(animationTimer);
				} 
			}

		};

		animationTimer = new TimerHandler(0.1f, true, tDisplayCallback);
		stageCompleteHud.registerUpdateHandler(animationTimer);	
	}

	/**
	 * 10 golds unlocks bikes 5 and 6; 5–9 golds unlocks bike 5.
	 */
	private void stage3Unlockables() {
		if(totalGold == 10) {
			messageText.setText("Awesome Riding!!!");
			unlockItemsStage3(2);
			GameData.userData.setUnlockedBike(5);
			GameData.userData.setUnlockedBike(6);
		}
		else if(totalGold >= 5 ){
			messageText.setText("Great Control!!");
			unlockItemsStage3(1);
			GameData.userData.setUnlockedBike(5);
		}

		else  {
			messageText = new Text(360 - xPosition, 120, mResource.resGameFont.mYanoneFont, "No bikes unlocked.", vertexObjManager);
			unlockItemsStage3(0);
		}

	}

	/**
	 * Like stage 2, but a silent "New Stage Coming..." text takes the place of a stage icon.
	 */
	private void unlockItemsStage3(int set) {

		ITimerCallback tDisplayCallback = new ITimerCallback(){
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				elapsedTime = elapsedTime + 0.1f;
				if(elapsedTime == 0.3f) {
					stageCompleteHud.attachChild(messageText);
					CommonTools.zoomSlapEffect(messageText, 0.2f, 5.0f, 1.0f);
					mResource.resSoundEffects.playSound(GameResources.SOUND_WHIP);
				}

				if(elapsedTime >= 0.6f && elapsedTime <= 0.7f && set >= 1) {
					// No whip sound here, unlike the other reveal steps.
					Text newStageText = new Text(380 - xPosition, 200, mResource.resGameFont.mYanoneFont, "New Stage Coming...", vertexObjManager);
					stageCompleteHud.attachChild(newStageText);
					CommonTools.zoomSlapEffect(newStageText, 0.2f, 5.0f, 1.0f);					
				}
				if(elapsedTime >= 1.0f && elapsedTime <= 1.1f && set >= 1) {
					Sprite bikeSprite = new Sprite(350 - xPosition + 60, 260, mResource.resResultAndPauseScene.getBikeIcon(5), vertexObjManager);
					bikeSprite.setSize(250, 140);
					bikeSprite.setScaleCenter(0, 0);
					stageCompleteHud.attachChild(bikeSprite);
					mResource.resSoundEffects.playSound(GameResources.SOUND_WHIP);
					CommonTools.zoomSlapEffect(bikeSprite, 0.2f, 5.0f, 0.8f);
					if(set >= 2) {
						Sprite bikeSprite2 = new Sprite(450 - xPosition + 60, 260, mResource.resResultAndPauseScene.getBikeIcon(6), vertexObjManager);
						bikeSprite2.setSize(250, 140);
						bikeSprite2.setScaleCenter(0, 0);
						stageCompleteHud.attachChild(bikeSprite2);
						mResource.resSoundEffects.playSound(GameResources.SOUND_WHIP);
						CommonTools.zoomSlapEffect(bikeSprite2, 0.4f, 5.0f, 0.8f);
					}
				}
				if(elapsedTime >= 1.5f) {
					if(set > 0) {
						stageCompleteHud.attachChild(unlockedText);
						CommonTools.zoomSlapEffect(unlockedText, 0.2f, 5.0f, 1.0f);
						mResource.resSoundEffects.playSound(GameResources.SOUND_WHIP);
					}
					stageCompleteHud.unregisterUpdateHandler(animationTimer);
				} 
			}

		};

		animationTimer = new TimerHandler(0.1f, true, tDisplayCallback);
		stageCompleteHud.registerUpdateHandler(animationTimer);	
	}

	/**
	 * Both gold branches pass set 1 and unlock bike 7; they differ only in the message text.
	 */
	private void stage4Unlockables() {
		if(totalGold == 10) {
			messageText.setText("Awesome Riding!!!");
			unlockItemsStage4(1);
			GameData.userData.setUnlockedBike(7);
		}
		else if(totalGold >= 5 ){
			messageText.setText("Great Control!!");
			unlockItemsStage4(1);
			GameData.userData.setUnlockedBike(7);
		}

		else  {
			messageText = new Text(360 - xPosition, 120, mResource.resGameFont.mYanoneFont, "No bikes unlocked.", vertexObjManager);
			unlockItemsStage4(0);
		}

	}

	/**
	 * Like stage 3 but with a single bike, bike 7.
	 */
	private void unlockItemsStage4(int set) {

		ITimerCallback tDisplayCallback = new ITimerCallback(){
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				elapsedTime = elapsedTime + 0.1f;
				if(elapsedTime == 0.3f) {
					stageCompleteHud.attachChild(messageText);
					CommonTools.zoomSlapEffect(messageText, 0.2f, 5.0f, 1.0f);
					mResource.resSoundEffects.playSound(GameResources.SOUND_WHIP);
				}

				if(elapsedTime >= 0.6f && elapsedTime <= 0.7f && set >= 1) {
					Text newStageText = new Text(380 - xPosition, 200, mResource.resGameFont.mYanoneFont, "New Stage Coming...", vertexObjManager);
					stageCompleteHud.attachChild(newStageText);
					CommonTools.zoomSlapEffect(newStageText, 0.2f, 5.0f, 1.0f);					
				}
				if(elapsedTime >= 1.0f && elapsedTime <= 1.1f && set >= 1) {
					Sprite bikeSprite = new Sprite(350 - xPosition + 60, 260, mResource.resResultAndPauseScene.getBikeIcon(7), vertexObjManager);
					bikeSprite.setSize(250, 140);
					bikeSprite.setScaleCenter(0, 0);
					stageCompleteHud.attachChild(bikeSprite);
					mResource.resSoundEffects.playSound(GameResources.SOUND_WHIP);
					CommonTools.zoomSlapEffect(bikeSprite, 0.2f, 5.0f, 0.8f);
				}
				if(elapsedTime >= 1.5f) {
					if(set > 0) {
						stageCompleteHud.attachChild(unlockedText);
						CommonTools.zoomSlapEffect(unlockedText, 0.2f, 5.0f, 1.0f);
						mResource.resSoundEffects.playSound(GameResources.SOUND_WHIP);
					}
					stageCompleteHud.unregisterUpdateHandler(animationTimer);
				} 
			}

		};

		animationTimer = new TimerHandler(0.1f, true, tDisplayCallback);
		stageCompleteHud.registerUpdateHandler(animationTimer);	
	}
	
	
	/** Dialog Scene Used **/
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// A move anywhere on this scene restores the pressed button's scale, so dragging off after
		// ACTION_DOWN does not leave it shrunk; other actions are left unhandled by returning
		// false.
		boolean returnValue = false;
		if (pSceneTouchEvent.isActionMove()) {
			ZoomNormalButtonSprite();
			returnValue = true;
		} else { 
			returnValue = false; 
		} 
		return returnValue;
	}

	public void startDialogScene() {
		// The guard stops a second attach when this scene is already the child.
		if (mEngine.getScene().getChildScene() != this) {
			// With AndEngine's flags (modal draw false, modal update true, modal touch true), the
			// parent keeps drawing, but its updates and touches are blocked while the dialog is
			// shown.
			mEngine.getScene().setChildScene(this, false, true, true);
			// Lines the scene's origin up with the visible top-left corner. For example, a camera
			// centred at (1000, 240) with an 800 × 480 view gives (600, 0).
			setPosition(GameData.mZoomCamera.getCenterX() - GameData.CAMERA_WIDTH / 2
					, GameData.mZoomCamera.getCenterY() - GameData.CAMERA_HEIGHT / 2);
			isDisplayed = true;
		}
	}

	public void endScene() {
		// The control HUD is put back before the child scene is cleared and disposed.
		GameData.mZoomCamera.setHUD(GameData.gameScene.getControlHud());
		mEngine.getScene().clearChildScene(); 
		dispose();
		isDisplayed = false;
	}

	private void ZoomButtonSprite(Sprite sprite) {
		// Shrinks the button from 1 to 0.9 over 0.05 s as press feedback.
		CommonTools.zoomAnimateSprite(sprite, 0.05f, 1f, 0.9f);
	}

	private void ZoomNormalButtonSprite() {
		// Animates back only when the button is not already at scale 1, so a move event on an
		// unpressed button starts no animation.
		if (pressedSprite.getScaleX() != 1)
			CommonTools.zoomAnimateSprite(pressedSprite, 0.05f, 0.9f, 1f);
	}

}
