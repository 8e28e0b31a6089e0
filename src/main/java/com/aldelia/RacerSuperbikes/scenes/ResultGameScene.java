/*
 * Builds and runs the end-of-level result overlay: a HUD with the finish time, a verdict or medal,
 * animated star counters, buttons for menu, retry and next level or replay, and a leaderboard
 * button when the player is signed in to the game service. The constructor creates everything and
 * puts the HUD on the shared zoom camera, with the star counters transparent and the buttons not
 * yet attached. startDialogScene saves the result through UserData and registers a repeating 0.1
 * second timer. The timer's callback reveals each part at fixed elapsed times, attaches this scene
 * as the engine scene's child, then attaches the buttons and stops itself. Button touches zoom the
 * pressed sprite down and back before handing control to SceneManager, and endScene restores the
 * game scene's control HUD and disposes this scene.
 */
package com.aldelia.RacerSuperbikes.scenes;

import android.view.MotionEvent;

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

/**
 * Acts as its own scene touch listener, so a drag anywhere releases the zoom on the last pressed
 * button.
 */
public class ResultGameScene extends Scene implements IOnSceneTouchListener     
        {
		
			private Engine mEngine;
			private GameResources mResource;
			private VertexBufferObjectManager vertexObjManager;
			/**
			 * Holds every visible element of the result screen; it replaces the camera HUD from
			 * construction until endScene puts the game's control HUD back.
			 */
			private HUD resultHud = new HUD();
			private UserData mUserData;
			
			/**
			 * Set true by startDialogScene and again once the scene is attached as a child;
			 * cleared by endScene and by every button that leaves the screen, but not by the
			 * leaderboard button.
			 */
			public boolean isDisplayed = false;
			
			private Sprite menuButtonSprite;
			private Sprite retryButtonSprite;
			private Sprite forwardButtonSprite;
			private Sprite viewButtonSprite;
			private Sprite scoreloopButtonSprite;
			private Sprite medalSprite;
			private Sprite failedSprite;
			private Sprite goodDriveSprite;
			/**
			 * Kept as a field so the callback can unregister it from resultHud once the buttons
			 * are shown.
			 */
			private TimerHandler animationTimer;
			
		    /**
		     * Last button that received ACTION_DOWN, which ZoomNormalButtonSprite scales back; the
		     * constructor points it at forwardButtonSprite, so it is not null before the first
		     * press.
		     */
		    protected Sprite pressedSprite; 
			
			/**
			 * Seconds the reveal timer has run, advanced by 0.1 at the end of each tick, so the
			 * first tick sees 0, the second 0.1, and so on.
			 */
			private float elapsedTime = 0;
			/**
			 * Leftward shift for the star counters: twice GameData.SCREEN_ADJ, truncated to int.
			 */
			private int xPosition = 0;
			
			/**
			 * Next value each star counter will display; each one climbs from 0 until it passes
			 * its collected count.
			 */
			private int starCounterFront = 0;
			private int starCounterBack = 0;
			
			private Sprite starBack;
			private Text textStarsBackCollected;
			private Sprite starFront;
			private Text textStarsFrontCollected;
			
			/**
			 * Set by saveGameResult only when the finish time is strictly better than the stored
			 * best; cleared again when the run is shown as failed.
			 */
			private boolean showNewRecord = false;
			
	/**
	 * Reads the GameScoreSystem statics here to pick the medal artwork, so they must already hold
	 * the finished run's medal and star counts.
	 */
	public ResultGameScene(final Engine engine, GameResources resource, UserData userData) {
		
		// For a SCREEN_ADJ of 40 this gives 80, which places the back star below at x = 400 - 80 +
		// 140 = 460.
		xPosition  = ( (int)GameData.SCREEN_ADJ) * 2;
		
		// The result scene is laid over the running game scene, so it draws no background of its
		// own.
		this.setBackgroundEnabled(false);
		
		mEngine = engine;
		mResource = resource;
		mUserData = userData;
		
		vertexObjManager = mEngine.getVertexBufferObjectManager();
		
		Sprite vignetteEffect = new Sprite(0, 0, mResource.resGameScene.tRegionVignette, vertexObjManager);
		vignetteEffect.setSize(GameData.CAMERA_WIDTH, GameData.CAMERA_HEIGHT);
		resultHud.attachChild(vignetteEffect);
	
		// Translucent black panel from x = CAMERA_WIDTH - 400 to CAMERA_WIDTH - 100, behind the
		// buttons and the verdict.
		Rectangle rectBgSide = new Rectangle(GameData.CAMERA_WIDTH - 400, 0, 300, GameData.CAMERA_HEIGHT, vertexObjManager);
		rectBgSide.setColor(Color.BLACK);
		rectBgSide.setAlpha(0.4f);
		resultHud.attachChild(rectBgSide);		
		
		
		//-------------------------------------------------------------------------
		//Create and attach the buttons and menu icons
		//------------------------------------------------------------------------
		
		int buttonPos = 380;
		
		// Buttons sit in one row, 92 pixels apart, starting at CAMERA_WIDTH - 380: menu, retry,
		// then either forward or view. Forward and view share the third slot, and the reveal
		// attaches only one of them.
		menuButtonSprite    = new RoundButtonSprite(GameData.CAMERA_WIDTH - buttonPos, 380, 
									resource.resResultAndPauseScene.tRegionRoundButton, resource.resResultAndPauseScene.tRegionMenu, vertexObjManager)
		                                  {
													// Every button here follows the same protocol:
													// ACTION_DOWN records the button as pressedSprite
													// and shrinks it, ACTION_UP restores its scale and
													// performs the action, and every event is reported
													// as handled.
													public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 	 					
	 													 		{

							 													 		switch(pSceneTouchEvent.getAction())
							 													 		{ 

														 													 			case MotionEvent.ACTION_DOWN:
														 													 				
														 													 				pressedSprite = this;
														 													 				ZoomButtonSprite(this);															 													 					
																 				 				 
														 													 				break;
														 													 				
														 													 			case MotionEvent.ACTION_UP:
														 													 				
														 													 				ZoomNormalButtonSprite();
														 													 				
														 													 				// Menu closes this overlay first, which restores the
														 													 				// control HUD and clears the child scene, before the
														 													 				// game scene is unloaded and level selection is
														 													 				// loaded.
														 													 				endScene();
														 													 				SceneManager.unloadGameScene();
														 													 				
														 													 				SceneManager.loadLevelSelectScene(true);
														 													 				
														 													 				mResource.resSoundEffects.playSound(GameResources.SOUND_BUTTON);			

														 													 				MainActivity.showAd();			
														 													 				isDisplayed = false;
														 													 				
														 													 				break;
													   															
											   															default:
											   															
											   															break;
																								}				 												
							 																			
							 								return true;
				        						} // End onAreaTouched
		                             		}; //End Menu button sprite
		
		retryButtonSprite    = new RoundButtonSprite((GameData.CAMERA_WIDTH - buttonPos) + (92.0f), 380, 
										resource.resResultAndPauseScene.tRegionRoundButton, resource.resResultAndPauseScene.tRegionRestart, vertexObjManager)
				                                  {
															public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 	 					
			 													 		{

									 													 		switch(pSceneTouchEvent.getAction())
									 													 		{ 

																										 													 			case MotionEvent.ACTION_DOWN:
																										 													 				
																										 													 				pressedSprite = this;
																										 													 				ZoomButtonSprite(this);															 													 					
																																 				 				 
																										 													 				break;
																										 													 				
																										 													 			case MotionEvent.ACTION_UP:
																										 													 				
																										 													 				ZoomNormalButtonSprite();
																		
																										 													 				// Retry passes false to loadGameScene, where forward
																										 													 				// and view pass true.
																										 													 				SceneManager.unloadGameScene();
																										 													 				SceneManager.loadGameScene(false);
																										 													 				
																										 													 				mResource.resSoundEffects.playSound(GameResources.SOUND_BUTTON);
																		
																										 													 				MainActivity.showAd();			
																										 													 				isDisplayed = false;
																										 													 				
																										 													 				break;
																				   															
																						   															default:
																						   															
																						   															break;
																																			}
				 												
				 							return true;
				        }
				 
				 };
				 
				 forwardButtonSprite  =  new RoundButtonSprite((GameData.CAMERA_WIDTH - buttonPos) + (92.0f * 2) , 380, 
											resource.resResultAndPauseScene.tRegionRoundButton, resource.resResultAndPauseScene.tRegionForward, vertexObjManager)
					                                  {
																public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 	 					
				 													 		{
			
										 													 		switch(pSceneTouchEvent.getAction())
										 													 		{
			
																											 													 			case MotionEvent.ACTION_DOWN:
																											 													 				
																											 													 				//Init the button end assign to the pressed button object
																											 													 				pressedSprite = this;
																											 													 				ZoomButtonSprite(this);															 													 					
																																					 				 				 
																											 													 				break;
																											 													 				
																											 													 			case MotionEvent.ACTION_UP:
																											 													 				
																											 													 				ZoomNormalButtonSprite();
																											 													 				
																											 													 				mResource.resSoundEffects.playSound(GameResources.SOUND_BUTTON);
																											 													 				
																											 													 				// Below level 10 the selected level is advanced and
																											 													 				// the game scene reloaded, so level 4 becomes 5. At
																											 													 				// level 10 a fresh StageCompleteScene is stored in
																											 													 				// GameData and started instead. Above 10 neither
																											 													 				// branch runs.
																											 													 				if(GameData.selectedLevel < 10)
																											 													 				{ 						 													 				
																																						 													 				
																												 													 				GameData.selectedLevel += 1;
																												 													 				SceneManager.unloadGameScene();
																												 													 				SceneManager.loadGameScene(true);
										
																											 													 				}
																											 													 				else if(GameData.selectedLevel == 10)
																											 													 				{
																											 													 					GameData.stageCompleteScene = new StageCompleteScene(mEngine, mResource, mUserData);
																											 													 					GameData.stageCompleteScene.startDialogScene();

																											 													 				}
																											 													 				
																											    													 				isDisplayed = false;
																																			
																											 													 				break;
																				 															
																						   															default:
																						   															
																						   															break;
																				   													
																									}			
				 												
				 							return true;
				        }
				 };
				 
				 
				 viewButtonSprite  =  new RoundButtonSprite((GameData.CAMERA_WIDTH - buttonPos) + (92.0f * 2) , 380, 
											resource.resResultAndPauseScene.tRegionRoundButton, resource.resResultAndPauseScene.tRegionView, vertexObjManager)
					                                  {
																public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 	 					
				 													 		{
			
										 													 		switch(pSceneTouchEvent.getAction())
										 													 		{
			
																											 													 			case MotionEvent.ACTION_DOWN:
																											 													 				
																											 													 				//Init the button end assign to the pressed button object
																											 													 				pressedSprite = this;
																											 													 				ZoomButtonSprite(this);															 													 					
																																					 				 				 
																											 													 				break;
																											 													 				
																											 													 			case MotionEvent.ACTION_UP:
																											 													 				
																											 													 				ZoomNormalButtonSprite();
																											 													 				
																											 													 				mResource.resSoundEffects.playSound(GameResources.SOUND_BUTTON);
																											 													 				
																											 													 				// View restarts the game music and reloads the same
																											 													 				// level, since selectedLevel is left unchanged.
																											 													 				mResource.resMusic.playGameMusic(true);
																											 													 				
																						 													 					SceneManager.unloadGameScene();
																						 													 					SceneManager.loadGameScene(true);	
																						 													 					MainActivity.hideAdrect();
																						 													 					MainActivity.showAd();
																						 													 					isDisplayed = false;

																											 													 				break;
																				 															
																						   															default:
																						   															
																						   															break;
																				   													
																									}			
				 												
				 							return true;
				        }
				 };
		
		// The leaderboard button is created only when the game service reports a signed-in player;
		// otherwise scoreloopButtonSprite stays null, and the reveal checks for that.
		if(MainActivity.gooGameService.isSignedIn())
		{
			// Placed in the bottom-left corner, 90 pixels above the bottom edge and shifted left
			// by SCREEN_ADJ.
			scoreloopButtonSprite = new Sprite(20 - GameData.SCREEN_ADJ, GameData.CAMERA_HEIGHT - 90, resource.resResultAndPauseScene.tRegionScoreloop, vertexObjManager)
	                {
	
	      		 			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 	 					
										{
	
	 													 		switch(pSceneTouchEvent.getAction())
	 													 		{
										 			
			 											 			case TouchEvent.ACTION_DOWN:
			 											 				
			 											 				pressedSprite = this;
			 											 				ZoomButtonSprite(this);															 													 					
													 				 				 
			 											 				break;
			 											 				
			 											 			case TouchEvent.ACTION_UP:
			 											 				
			 											 				ZoomNormalButtonSprite();
			 											 				
			 											 				mResource.resSoundEffects.playSound(GameResources.SOUND_BUTTON);
			 											 				// Opens the leaderboard for the current stage, the
			 											 				// same id used when stage totals are submitted; the
			 											 				// overlay itself stays open.
			 											 				MainActivity.gooGameService.showLeaderboard(GameData.selectedStage);			 											 				
			 											 				break;
	
										   															default:
										   															break;
			 											
																}
	      				 												
	      							return true;
	                        		}
	                 				}; //End scoreloop button sprite 

	        // Shrinks the button by 25 pixels in each dimension from its texture size.
	        scoreloopButtonSprite.setSize(resource.resResultAndPauseScene.tRegionScoreloop.getWidth() - 25, resource.resResultAndPauseScene.tRegionScoreloop.getHeight() - 25);
		}
        
		// The check flag is attached right away rather than by the timer, so it shows as soon as
		// the HUD is installed.
		Sprite checkFlagSprite = new Sprite(GameData.CAMERA_WIDTH - 580, -40, resource.resResultAndPauseScene.tRegionCheckFlag, engine.getVertexBufferObjectManager());
		checkFlagSprite.setScale(0.60f);
		resultHud.attachChild(checkFlagSprite);
		
		// Gold artwork needs a gold medal plus all five front and all five back stars. The later
		// branches pick silver or bronze artwork from medalEarned and the star counts. The sprite
		// is attached only by the timer at 0.3 s.
		if(GameScoreSystem.medalEarned == GameScoreSystem.MEDALGOLD && GameScoreSystem.starsFrontCollected == 5 && GameScoreSystem.starsBackCollected == 5)
		{
			medalSprite = new Sprite(GameData.CAMERA_WIDTH - 315, 188, mResource.resResultAndPauseScene.tRegionGold, vertexObjManager);
		}
		else if(GameScoreSystem.medalEarned == GameScoreSystem.MEDALGOLD && GameScoreSystem.starsFrontCollected < 5 || GameScoreSystem.starsBackCollected < 5)
		{
			medalSprite = new Sprite(GameData.CAMERA_WIDTH - 315, 188, mResource.resResultAndPauseScene.tRegionSilver, vertexObjManager);
		}
		else if(GameScoreSystem.medalEarned == GameScoreSystem.MEDALSILVER)
		{
			medalSprite = new Sprite(GameData.CAMERA_WIDTH - 315, 188, mResource.resResultAndPauseScene.tRegionSilver, vertexObjManager);
		}
		else if(GameScoreSystem.medalEarned == GameScoreSystem.MEDALBRONZE)
		{
			medalSprite = new Sprite(GameData.CAMERA_WIDTH - 315, 188, mResource.resResultAndPauseScene.tRegionBronze, vertexObjManager);
		}
		
		pressedSprite =  forwardButtonSprite;
	    // Installing the HUD here makes the vignette, side panel and flag appear when the scene is
	    // constructed, before startDialogScene is called.
	    GameData.mZoomCamera.setHUD(resultHud);
        
	    short xPosPlus = 140;
	    
	    //Add the star counter
	    starBack = new Sprite(400 - xPosition + xPosPlus, 325, resource.resGameScene.tRegionStar, mEngine.getVertexBufferObjectManager());
	    // Back and front counters differ in tint and sit 125 pixels apart, with each text 35
	    // pixels left of and 10 pixels above its star.
	    starBack.setColor(1.0f, 0.8f, 0.0f);
	    resultHud.attachChild(starBack);
	    
	    textStarsBackCollected = new Text(365 - xPosition + xPosPlus, 315, mResource.resGameFont.mStrokeScreenFont, "0", mEngine.getVertexBufferObjectManager());
	    textStarsBackCollected.setScale(0.8f);
	    textStarsBackCollected.setColor(1.0f, 0.8f, 0.0f);
	    resultHud.attachChild(textStarsBackCollected);
		       
	    starFront = new Sprite(525 - xPosition + xPosPlus, 325, resource.resGameScene.tRegionStar, mEngine.getVertexBufferObjectManager());
	    starFront.setColor(1.0f, 0.4f, 0.0f);
	    resultHud.attachChild(starFront); 
	       
	    textStarsFrontCollected = new Text(490 - xPosition + xPosPlus, 315, mResource.resGameFont.mStrokeScreenFont, "0", mEngine.getVertexBufferObjectManager()); 
	    textStarsFrontCollected.setScale(0.8f);
	    textStarsFrontCollected.setColor(1.0f, 0.3f, 0.0f);
	    resultHud.attachChild(textStarsFrontCollected);
	         
	    // Counters start transparent and showing "0"; nothing else touches them until the timer's
	    // zoomSlapEffect calls from 0.9 s onward.
	    starFront.setAlpha(0.0f);
	    starBack.setAlpha(0.0f);      
	    textStarsFrontCollected.setAlpha(0.0f);
	    textStarsBackCollected.setAlpha(0.0f);
	    
	    // Registers the move handler below, so a finger dragging off a pressed button still
	    // restores that button's scale.
	    setOnSceneTouchListener(this);
	
	}
	

	/**
	 * Only move events are consumed: each one resets the pressed button's zoom and returns true,
	 * while every other action returns false.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
	{
		boolean processed = false;
		
		if (pSceneTouchEvent.isActionMove())
		{
			ZoomNormalButtonSprite();
			processed = true;
		}
		return processed;
	}
	

	/**
	 * Does nothing while this scene is already the engine scene's child. Each start also runs
	 * saveGameResult through startAnimations.
	 */
	public void startDialogScene()
	{
		if(mEngine.getScene().getChildScene() != this)
		{
			startAnimations();
	
			isDisplayed = true;			
		}

	}
	
	public void endScene()
	{
		// Puts the game scene's control HUD back on the camera before detaching and disposing this
		// scene, so the result HUD stops being drawn.
		GameData.mZoomCamera.setHUD(GameData.gameScene.getControlHud());
		mEngine.getScene().clearChildScene();

		this.dispose();
		
		isDisplayed = false;						
	}
	
	
	/**
	 * Compares this run with the records in UserData for the selected level. Star counts are
	 * stored only when neither count falls below its record: a run with 4 front and 5 back stars
	 * against records of 5 and 3 stores nothing. Medal and time need all ten stars and a time no
	 * worse than the best.
	 */
	private void saveGameResult()
	{
		String levelName = mUserData.getSelectedLevel();
		
		float timeFin = GameData.scoreSystem.getTimeFinishedFloat();
		float bestTime  = mUserData.getBestTimeFinished(levelName);
        mUserData.getMedal(levelName);
        int bestStarsFront = mUserData.getLevelStarFrontNo(levelName);
        int bestStarsBack = mUserData.getLevelStarBackNo(levelName);
        
        //Save if new record in stars
        if(GameScoreSystem.starsFrontCollected >= bestStarsFront && GameScoreSystem.starsBackCollected >= bestStarsBack)
        {
        	mUserData.setLevelStarFrontNo(levelName, GameScoreSystem.starsFrontCollected);
        	mUserData.setLevelStarBackNo(levelName, GameScoreSystem.starsBackCollected);
        }
        
        //Save if we have completed in less time and we collect all stars
        if(timeFin <= bestTime && GameScoreSystem.starsFrontCollected == 5 && GameScoreSystem.starsBackCollected == 5)
        {
        	mUserData.setMedal(levelName, GameScoreSystem.medalEarned);
        	
        	if(timeFin < bestTime)
        	{
        		mUserData.setBestTimeFinished(levelName, timeFin);
        		mUserData.setBikeUsed(levelName);
        		showNewRecord = true;
        	}
        	
        	// The stage total goes to the leaderboard only once the stage's tenth level has a
        	// stored best time. The key is the stage followed by "-10", so stage 3 gives "3-10".
        	float timeOfLastLevel = mUserData.getBestTimeFinished(GameData.selectedStage + "-10");
        	
        	if(timeOfLastLevel != UserData.NO_SCORE)
        	{
        		float totalStageTime = mUserData.getTotalStageTime(GameData.selectedStage);
        		// The total is scaled by 1000 and truncated to long for submission, so 61.5
        		// becomes 61500.
        		float longTotalTime = totalStageTime * 1000;
        		
        		MainActivity.gooGameService.submitScore(GameData.selectedStage, (long)longTotalTime);
        	}
        } 
        else if(GameData.selectedLevel == 10)
        {
    		// At level 10 the stage total is submitted even when the run set no record or missed
    		// some stars.
    		float totalStageTime = mUserData.getTotalStageTime(GameData.selectedStage);
    		float longTotalTime = totalStageTime * 1000;
    		
    		MainActivity.gooGameService.submitScore(GameData.selectedStage, (long)longTotalTime);
        }
        
	}
	
	/**
	 * Saves the result, then drives the whole reveal from one repeating 0.1 s TimerHandler on
	 * resultHud. Each tick checks elapsedTime against fixed marks: finish time at 0.1, verdict at
	 * 0.3, star counting from 0.9, record badge and child-scene attach around 1.5, and buttons
	 * around 1.8, after which the timer is unregistered.
	 */
	private void startAnimations()
	{
		
		//Save player's score
		saveGameResult();
		
		ITimerCallback tDisplayCallback = new ITimerCallback()
            	{
                    // Blocks are tested in the order written, not in time order, and elapsedTime
                    // advances only after all of them have run.
                    public void onTimePassed(final TimerHandler pTimerHandler)
                    {
                
                    	// This window ends the reveal. At level 10 with all ten stars the menu
                    	// button is left out, leaving retry and forward.
                    	if(elapsedTime >= 1.8f && elapsedTime <= 1.9f)
                    	{ 
                    		if(GameData.selectedLevel < 10 || GameScoreSystem.starsFrontCollected < 5 || GameScoreSystem.starsBackCollected < 5)
                    		{
                    			resultHud.attachChild(menuButtonSprite);
                    			resultHud.registerTouchArea(menuButtonSprite);
        					
                    			menuButtonSprite.setAlpha(0.0f);
                    			CommonTools.zoomSlapEffect(menuButtonSprite, 0.2f, 3.0f, 1.0f);
    						} 
          						
    						//Attach a menu item "restart"
    						resultHud.attachChild(retryButtonSprite);
    						resultHud.registerTouchArea(retryButtonSprite);
        					
    						retryButtonSprite.setAlpha(0.0f);
    						CommonTools.zoomSlapEffect(retryButtonSprite, 0.2f, 3.0f, 1.0f);
          					      					
    						// Ten stars put forward in the third slot; otherwise view takes it.
    						if(GameScoreSystem.starsFrontCollected >= 5 && GameScoreSystem.starsBackCollected >= 5)        					
          					{
          						resultHud.attachChild(forwardButtonSprite);
        						resultHud.registerTouchArea(forwardButtonSprite);	        					
        						forwardButtonSprite.setAlpha(0.0f);
        						CommonTools.zoomSlapEffect(forwardButtonSprite, 0.2f, 3.0f, 1.0f);
          					}
          					else
          					{
          						resultHud.attachChild(viewButtonSprite);
        						resultHud.registerTouchArea(viewButtonSprite);	        					
        						viewButtonSprite.setAlpha(0.0f);
        						CommonTools.zoomSlapEffect(viewButtonSprite, 0.2f, 3.0f, 1.0f);
          					}
    						
    						// The leaderboard button exists only when signed in.
    						if(scoreloopButtonSprite != null)
    						{
    							resultHud.attachChild(scoreloopButtonSprite);
    							resultHud.registerTouchArea(scoreloopButtonSprite);
    							scoreloopButtonSprite.setAlpha(0.0f);
    							CommonTools.zoomSlapEffect(scoreloopButtonSprite, 0.2f, 3.0f, 1.0f);
    						}
    						
    						//Pause the game sounds
    						mResource.resSoundEffects.pauseGameSounds();  
      
    						// Unregistering from inside the callback stops all further ticks. By
    						// now the counters have had about nine ticks, more than the six needed
    						// to show 0 through 5.
    						resultHud.unregisterUpdateHandler(animationTimer);
                    	}
                    	
                        if(elapsedTime >= 1.7f)
                        { 

                        }
                        
                        // A new record badge replaces a good-drive badge in the same spot. The
                        // scene is then attached as a child with modal update and touch but not
                        // modal draw, so the game keeps drawing underneath but stops updating and
                        // receiving touches.
                        if(elapsedTime >= 1.5f && elapsedTime <= 1.6f)
                        {
                        	//Display a new record sprite item
                        	if(showNewRecord == true)
                    		{ 
                    			if(goodDriveSprite != null && goodDriveSprite.hasParent())
                    			{
                    				resultHud.detachChild(goodDriveSprite);
                    			}
                    			
            
                    			// Rotated to 333 degrees like the verdict badges and placed over
                    			// their spot.
                    			Sprite newRecordSprite = new Sprite(GameData.CAMERA_WIDTH - 345 , 205, mResource.resResultAndPauseScene.tRegionNewRecord, vertexObjManager);
                    			newRecordSprite.setRotation(333.0f);
                    			resultHud.attachChild(newRecordSprite);
		        	    		newRecordSprite.setAlpha(0.0f);
		        	    		CommonTools.zoomSlapEffect(newRecordSprite, 0.2f, 5.0f, 1.0f);
		        	    		
		        	    		mResource.resSoundEffects.playSound(GameResources.SOUND_WHIP);
                    		}
              
                        	mEngine.getScene().setChildScene(ResultGameScene.this, false, true, true);
                        	// Moves the scene to the camera's top-left corner, the centre minus
                        	// half the camera size: a centre of (1000, 240) with an 800 by 480
                        	// camera gives (600, 0).
                        	ResultGameScene.this.setPosition(GameData.mZoomCamera.getCenterX() - GameData.CAMERA_WIDTH/2.0f, GameData.mZoomCamera.getCenterY() - GameData.CAMERA_HEIGHT/2.0f);
            				
                        	isDisplayed = true;
                        }
                        
                        // Runs on the second tick and shows the finish time with its icon.
                        if(elapsedTime == 0.1f)
                        { 
                        	String timeString = GameData.scoreSystem.getTimeFinishedString();
                
                        	Text textGameTimer =  new Text(GameData.CAMERA_WIDTH - 320, 120, mResource.resGameFont.mStrokeScreenFont, timeString, vertexObjManager);		       
                    		textGameTimer.setScale(0.80f);
                    		textGameTimer.setColor(1.0f, 0.8f, 0.0f);
		    				resultHud.attachChild(textGameTimer);
		    				
		        	    	textGameTimer.setAlpha(0.0f);
		        	    	CommonTools.zoomSlapEffect(textGameTimer, 0.2f, 5.0f, 0.8f);
		        	    	
		        	    	//Attach the time icon
		        	    	Sprite timerIconSprite = new Sprite(GameData.CAMERA_WIDTH - 355, 129, mResource.resGameScene.tRegionTimerIcon, vertexObjManager);
		        	    	timerIconSprite.setColor(1.0f, 0.8f, 0.0f);
		    				resultHud.attachChild(timerIconSprite);
		    				
		    				timerIconSprite.setAlpha(0.0f);
		    				CommonTools.zoomSlapEffect(timerIconSprite, 0.2f, 5.0f, 1.0f);
		    				
		    				mResource.resSoundEffects.playSound(GameResources.SOUND_WHIP);
                        		
                        }
                        
                        if(elapsedTime >= 0.9f)
                        { 
                        	// Each tick shows the current count and then advances it, so 3 front
                        	// stars show 0, 1, 2, 3 over four ticks and then stop. No sound plays
                        	// for the initial 0.
                        	if(starCounterFront <= GameScoreSystem.starsFrontCollected)
                        	{  
                        		textStarsFrontCollected.setText("" + starCounterFront);
                        		
                        		CommonTools.zoomSlapEffect(textStarsFrontCollected, 0.1f, 1.5f, 0.8f);
                        		CommonTools.zoomSlapEffect(starFront, 0.1f, 1.7f, 1.2f);    
                        		
                        		
                        		if(starCounterFront > 0)
                        		{
                        			mResource.resSoundEffects.playSound(GameResources.SOUND_STARGET);
                        		}
                        		
                        		starCounterFront += 1;
                        	}
                        	   
                        	if(starCounterBack <= GameScoreSystem.starsBackCollected)
                        	{  
                        		textStarsBackCollected.setText("" + starCounterBack);
                        		
                        		CommonTools.zoomSlapEffect(textStarsBackCollected, 0.1f, 1.5f, 0.8f);
                        		CommonTools.zoomSlapEffect(starBack, 0.1f, 1.7f, 1.2f);
                        		
                        		if(starCounterBack > 0)
                        		{
                        			mResource.resSoundEffects.playSound(GameResources.SOUND_STARGET);
                        		}
                        		
                        		starCounterBack += 1;
                        	}
                        }
                    	
                    	// On the fourth tick, all ten stars with a medal shows the medal, and all
                    	// ten stars without one shows the good-drive badge. Anything short of ten
                    	// stars shows the failed badge and cancels the new record badge.
                    	if(elapsedTime == 0.3f)
                    	{	
                        	if(GameScoreSystem.medalEarned > 0 && GameScoreSystem.starsFrontCollected == 5 && GameScoreSystem.starsBackCollected == 5)
        	    			{
                        		resultHud.attachChild(medalSprite);
                        		
                        		medalSprite.setAlpha(0.0f);
                        		CommonTools.zoomSlapEffect(medalSprite, 0.2f, 5.0f, 1.0f);	    				
        	    			}
        	    			else if(GameScoreSystem.starsFrontCollected == 5 && GameScoreSystem.starsBackCollected == 5)
        	    			{
        	    				goodDriveSprite = new Sprite(GameData.CAMERA_WIDTH - 380,  190, mResource.resResultAndPauseScene.tRegionGoodDrive, vertexObjManager);    	        			   
        	    				goodDriveSprite.setRotation(333.0f);
               			        resultHud.attachChild(goodDriveSprite);
        	    				goodDriveSprite.setAlpha(0.0f);
        	    				CommonTools.zoomSlapEffect(goodDriveSprite, 0.2f, 5.0f, 1.0f);			
        	    			}
        	    			else
        	    			{
        	    				failedSprite = new Sprite(GameData.CAMERA_WIDTH - 380,  195, mResource.resResultAndPauseScene.tRegionFailed, vertexObjManager); 
        	    				failedSprite.setRotation(333.0f);
               			        resultHud.attachChild(failedSprite);
        	    				failedSprite.setAlpha(0.0f);
        	    				CommonTools.zoomSlapEffect(failedSprite, 0.2f, 5.0f, 1.0f);			
        	    				
        	    				showNewRecord = false;
        	    			}
                        	
                        	mResource.resSoundEffects.playSound(GameResources.SOUND_WHIP);  
                    	}
                        
                    	elapsedTime += 0.1f;
                    }
            	};
		
		// Repeats every 0.1 s until the callback unregisters it in the 1.8 s window.
		animationTimer = new TimerHandler(0.1f, true, tDisplayCallback);
	    resultHud.registerUpdateHandler(animationTimer);
	}

	///Summary : Custom zoom sprite effect , the sprite given in param is zoomed down to show it is pressed  
	///Param
    /*
		sprite = The button sprite to perform this zoom sprite effect on.
	*/
	private void ZoomButtonSprite(Sprite sprite)
	{
		//Scale the button to represent pressing it
		CommonTools.zoomAnimateSprite(sprite, 0.05f, 1.0f, 0.9f);					
	}
	
	/**
	 * Restores the last pressed button to full scale only when it is not already at 1.0, so
	 * repeated move events don't restart the animation.
	 */
	private void ZoomNormalButtonSprite()
	{
		if(pressedSprite.getScaleX() != 1.0f)
		{
			CommonTools.zoomAnimateSprite(pressedSprite, 0.05f, 0.9f, 1.0f);
		}
	}
			  
}
