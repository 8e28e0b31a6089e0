/*
 * Builds and runs the level picker for the selected stage: a title, stage icon, back button and a
 * grid of ten level buttons in two rows of five. The constructor lays everything out and registers
 * touch areas, startScene makes it the engine's scene and slides the controls in, and touches then
 * drive navigation. A button enlarges on press; the scene's move handler and each release shrink
 * it back. The shared field pressedSprite records which button went down, and a level is chosen
 * only when the release happens on that same button.
 */
package com.aldelia.RacerSuperbikes.scenes;

import com.aldelia.RacerSuperbikes.CommonTools;
import com.aldelia.RacerSuperbikes.GameData;
import com.aldelia.RacerSuperbikes.GameResources;
import com.aldelia.RacerSuperbikes.SceneManager;
import com.aldelia.RacerSuperbikes.UserData;
import com.aldelia.RacerSuperbikes.sprites.LevelButtonSprite;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LevelSelectScene extends Scene implements 
				IOnSceneTouchListener, IOnAreaTouchListener
{
	/**
	 * Handles its own touches through an overridden onAreaTouched, so it needs no branch in
	 * levelButtonFunction.
	 */
	private Sprite backButton;
	private LevelButtonSprite level1Sprite;
	private LevelButtonSprite level2Sprite;
	private LevelButtonSprite level3Sprite;
	private LevelButtonSprite level4Sprite;
	private LevelButtonSprite level5Sprite;
	private LevelButtonSprite level6Sprite;
	private LevelButtonSprite level7Sprite;
	private LevelButtonSprite level8Sprite;
	private LevelButtonSprite level9Sprite;
	private LevelButtonSprite level10Sprite;
	private Sprite stageSprite;
	private Text titleSprite;
	/**
	 * Last button that received ACTION_DOWN; ZoomNormalButtonSprite shrinks it and
	 * levelButtonFunction compares the released button against it.
	 */
	protected Sprite pressedSprite;
	
	private VertexBufferObjectManager vertexObjManager;
	private Engine mEngine;
	private UserData mUserData;
	private SurfaceScrollDetector mScrollDetector;
	/**
	 * Horizontal offset taken from GameData.SCREEN_ADJ and subtracted from every x coordinate in
	 * this class, so the whole layout shifts left by the same amount.
	 */
	private int xPosition;
	
	//--------------------------------- Level Select ------------------------------------//

	public LevelSelectScene(final Engine engine, GameResources resource, UserData userData) 
	{
		mEngine = engine;
		mUserData = userData;
		vertexObjManager = mEngine.getVertexBufferObjectManager();
		xPosition = (int)GameData.SCREEN_ADJ;
		// Sets the level-select background from the currently selected stage before any sprite is
		// created.
		resource.resLevelSelectScene.setBackground(GameData.selectedStage);
		setBackgroundEnabled(false);
		// With the scene background disabled, this full-screen sprite at x = -xPosition acts as
		// the backdrop.
		Sprite BgSprite = new Sprite(0-xPosition, 0, resource.resTitleScene.tRegionBackground, vertexObjManager);
		this.attachChild(BgSprite);

		titleSprite = new Text(46-xPosition, 76, resource.resGameFont.mBostonFont, "Select Level", vertexObjManager);
		titleSprite.setScaleCenter(0, 0);
		titleSprite.setScale(0.9f);
		this.attachChild(titleSprite);
		
		stageSprite = new Sprite(530-xPosition, 50, resource.resLevelSelectScene.tRegionStageIcon, vertexObjManager);
		stageSprite.setScaleCenter(0, 0);
		stageSprite.setScale(0.55f);
		this.attachChild(stageSprite);
		
		backButton = new Sprite(723-xPosition, 78, resource.resTitleScene.tRegionBack, vertexObjManager)
		{
		    @Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
		    {
		       switch (pSceneTouchEvent.getAction())
		    	{
	    			case TouchEvent.ACTION_DOWN:
			    		  pressedSprite = this;
			    		  ZoomButtonSprite(this);
	    			break;

		    		case TouchEvent.ACTION_UP:
		    			GameData.mResource.resSoundEffects.playSound(GameResources.SOUND_BUTTON);
		    			ZoomNormalButtonSprite();
		    			// Passes true so the stage scene is started in its "back" mode, then this
		    			// scene is unloaded.
		    			SceneManager.loadStageSelectScene(true);
						SceneManager.unloadLevelSelectScene();
			    	break;
		    	}
		    	
                return true;
		    }
		};
		// Forces a fixed touch size of 92 by 65 regardless of the texture region's size.
		backButton.setSize(92, 65);
		this.attachChild(backButton);
		this.registerTouchArea(backButton);


		// Grid layout: five columns 142 apart starting at 87 - xPosition, rows at y 200 and 332.
		// With xPosition 0 the columns sit at 87, 229, 371, 513 and 655.
		int initialForward = 87-xPosition;
		level1Sprite = new LevelButtonSprite(initialForward, 200, resource, vertexObjManager, 1);
		this.attachChild(level1Sprite); 
		initialForward += 142;
		level2Sprite = new LevelButtonSprite(initialForward, 200, resource, vertexObjManager, 2);
		this.attachChild(level2Sprite);
		initialForward += 142;
		level3Sprite = new LevelButtonSprite(initialForward, 200, resource, vertexObjManager, 3);
		this.attachChild(level3Sprite);
		initialForward += 142;
		level4Sprite = new LevelButtonSprite(initialForward, 200, resource, vertexObjManager, 4);
		this.attachChild(level4Sprite);
		initialForward += 142;
		level5Sprite = new LevelButtonSprite(initialForward, 200, resource, vertexObjManager, 5);
		this.attachChild(level5Sprite);
		// Resets x to the first column for the second row, levels 6 to 10.
		initialForward = 87-xPosition;
		level6Sprite = new LevelButtonSprite(initialForward, 200 + 132, resource, vertexObjManager, 6);
		this.attachChild(level6Sprite);
		initialForward += 142;
		level7Sprite = new LevelButtonSprite(initialForward, 200 + 132, resource, vertexObjManager, 7);
		this.attachChild(level7Sprite);
		initialForward += 142;
		level8Sprite = new LevelButtonSprite(initialForward, 200 + 132, resource, vertexObjManager, 8);
		this.attachChild(level8Sprite);
		initialForward += 142;
		level9Sprite = new LevelButtonSprite(initialForward, 200 + 132, resource, vertexObjManager, 9);
		this.attachChild(level9Sprite);
		initialForward += 142;
		level10Sprite = new LevelButtonSprite(initialForward, 200 + 132, resource, vertexObjManager, 10);
		this.attachChild(level10Sprite);

		// Only registered areas get touches; these, with the back button, are the only areas, and
		// onAreaTouched casts every one of them to Sprite.
		this.registerTouchArea(level1Sprite);
		this.registerTouchArea(level2Sprite);
		this.registerTouchArea(level3Sprite);
		this.registerTouchArea(level4Sprite);
		this.registerTouchArea(level5Sprite);
		this.registerTouchArea(level6Sprite);
		this.registerTouchArea(level7Sprite);
		this.registerTouchArea(level8Sprite);
		this.registerTouchArea(level9Sprite);
		this.registerTouchArea(level10Sprite);

		
		// Gives pressedSprite a non-null starting value so a move or release before any press can
		// call getScaleX safely.
		pressedSprite = backButton; // So zoom won't break
        this.setOnAreaTouchListener(this);
        this.setOnSceneTouchListener(this);
	}
	//------------------------------------------------------------------------//

	
	//------------------------------------------------------------------------//
	public void startScene(boolean isBack)
	{
		// Skips everything if this scene is already showing, so the slide-in animation and menu
		// music are not restarted.
		if(mEngine.getScene() != this)
		{
			mEngine.setScene(this);
			// isBack picks the side the controls slide in from: -500 (left) when returning, 894
			// (right) otherwise.
			if(isBack)
				animateInControlsBack();
			else
				animateInControls();
			
			GameData.mZoomCamera.setCenter(GameData.getScreenCenterX(), GameData.getScreenCenterY());
			// Hides the loading overlay once this scene is in place; the HUD itself waits half a
			// second before going invisible.
			GameData.loadingHud.unsetHud();
			
			// Start menu music
			GameData.mResource.resMusic.playMenuMusic(true);
		}
	}
	//------------------------------------------------------------------------//
	public void closeScene()
	{
		// Removes the scene from its parent and then frees it; the instance should not be started
		// again afterwards.
		this.detachSelf();
		this.dispose();
	}
	//------------------------------------------------------------------------//
	private void animateInControls()
	{
		// Every control starts off-screen at x 894 - xPosition; the end x values repeat the
		// constructor's grid, so a layout change must be made in the constructor and in both
		// animate methods.
		float initTime = 0;
		CommonTools.alphaMoveText(titleSprite, 525-xPosition,  46-xPosition, 76, 76, initTime + 0.3f);
		CommonTools.alphaMoveSprite(backButton, 894-xPosition, 723-xPosition,  78,   78, initTime + 0.5f);
		CommonTools.alphaMoveSprite(stageSprite, 894-xPosition, 510-xPosition,  50,   50, initTime + 0.5f);
		
		int initialForward = 87-xPosition;
		CommonTools.alphaMoveSprite(level1Sprite, 894-xPosition, initialForward,  200,   200, initTime + 0.5f);
		initialForward += 142;
		CommonTools.alphaMoveSprite(level2Sprite, 894-xPosition, initialForward,  200,   200, initTime + 0.5f);
		initialForward += 142;
		CommonTools.alphaMoveSprite(level3Sprite, 894-xPosition, initialForward,  200,   200, initTime + 0.5f);
		initialForward += 142;
		CommonTools.alphaMoveSprite(level4Sprite, 894-xPosition, initialForward,  200,   200, initTime + 0.5f);
		initialForward += 142;
		CommonTools.alphaMoveSprite(level5Sprite, 894-xPosition, initialForward,  200,   200, initTime + 0.5f);
		
		initialForward = 87-xPosition;
		CommonTools.alphaMoveSprite(level6Sprite, 894-xPosition, initialForward,  332,   332, initTime + 0.5f);
		initialForward += 142;
		CommonTools.alphaMoveSprite(level7Sprite, 894-xPosition, initialForward,  332,   332, initTime + 0.5f);
		initialForward += 142;
		CommonTools.alphaMoveSprite(level8Sprite, 894-xPosition, initialForward,  332,   332, initTime + 0.5f);
		initialForward += 142;
		CommonTools.alphaMoveSprite(level9Sprite, 894-xPosition, initialForward,  332,   332, initTime + 0.5f);
		initialForward += 142;
		CommonTools.alphaMoveSprite(level10Sprite, 894-xPosition, initialForward,  332,   332, initTime + 0.5f);
		
	}
	//------------------------------------------------------------------------//
	private void animateInControlsBack()
	{
		float initTime = 0;
		// Mirror of animateInControls with every control starting at x -500 - xPosition, on the
		// left side.
		CommonTools.alphaMoveText(titleSprite, -500-xPosition,  46-xPosition, 76, 76, initTime + 0.3f);
		CommonTools.alphaMoveSprite(backButton, -500-xPosition, 723-xPosition,  78,   78, initTime + 0.5f);
		CommonTools.alphaMoveSprite(stageSprite, -500-xPosition, 510-xPosition,  50,   50, initTime + 0.5f);
		
		int initialForward = 87-xPosition;
		CommonTools.alphaMoveSprite(level1Sprite, -500-xPosition, initialForward,  200,   200, initTime + 0.5f);
		initialForward += 142;
		CommonTools.alphaMoveSprite(level2Sprite, -500-xPosition, initialForward,  200,   200, initTime + 0.5f);
		initialForward += 142;
		CommonTools.alphaMoveSprite(level3Sprite, -500-xPosition, initialForward,  200,   200, initTime + 0.5f);
		initialForward += 142;
		CommonTools.alphaMoveSprite(level4Sprite, -500-xPosition, initialForward,  200,   200, initTime + 0.5f);
		initialForward += 142;
		CommonTools.alphaMoveSprite(level5Sprite, -500-xPosition, initialForward,  200,   200, initTime + 0.5f);
		
		initialForward = 87-xPosition;
		CommonTools.alphaMoveSprite(level6Sprite, -500-xPosition, initialForward,  332,   332, initTime + 0.5f);
		initialForward += 142;
		CommonTools.alphaMoveSprite(level7Sprite, -500-xPosition, initialForward,  332,   332, initTime + 0.5f);
		initialForward += 142;
		CommonTools.alphaMoveSprite(level8Sprite, -500-xPosition, initialForward,  332,   332, initTime + 0.5f);
		initialForward += 142;
		CommonTools.alphaMoveSprite(level9Sprite, -500-xPosition, initialForward,  332,   332, initTime + 0.5f);
		initialForward += 142;
		CommonTools.alphaMoveSprite(level10Sprite, -500-xPosition, initialForward,  332,   332, initTime + 0.5f);
	}
	//------------------------------------------------------------------------//

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)  
	{
		boolean handled = false;
		
		// Any finger movement anywhere on the scene cancels the press enlargement, so dragging off
		// a button visibly releases it.
		if (pSceneTouchEvent.isActionMove()) 
		{
			ZoomNormalButtonSprite();
			handled = true;
		}
		
		return handled;
	}
	//------------------------------------------------------------------------//
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) 
	{
		// Cast is valid only because every registered area is a Sprite; registering a non-Sprite
		// area would throw here.
		Sprite startButton = (Sprite) pTouchArea;
    	switch (pSceneTouchEvent.getAction())
    	{
    		case TouchEvent.ACTION_DOWN:
    		  pressedSprite = startButton;
    		  ZoomButtonSprite(startButton);
    		break;
    			 
    		case TouchEvent.ACTION_UP:
    			 // Shrinks the previously pressed button before deciding whether the release
    			 // counts as a selection.
    			 ZoomNormalButtonSprite();
    			 levelButtonFunction(startButton);
	    	break;
    	}
    	return true;
	}
	//------------------------------------------------------------------------//
	private void levelButtonFunction(Sprite buttonPressed)
	{
		// A press on one button and release on another leaves pressedSprite unequal to the
		// released button, so nothing is selected.
		if(buttonPressed == pressedSprite)
		{
			int selectedLevel = 0;
	    	// Level 1 has no lock check; levels 2 to 10 return early when their button is locked,
	    	// with no sound and no scene change.
	    	if(buttonPressed == level1Sprite)
	    		selectedLevel = 1;
	    	else if(buttonPressed == level2Sprite)
	    	{
	    		if(level2Sprite.isLocked) return;
	    		else selectedLevel = 2;
	    	}
	    	else if(buttonPressed == level3Sprite)
	    	{
	    		if(level3Sprite.isLocked) return;
	    		else selectedLevel = 3;
	    	}
	    	else if(buttonPressed == level4Sprite)
	    	{
	    		if(level4Sprite.isLocked) return;
	    		else selectedLevel = 4;
	    	}
	    	else if(buttonPressed == level5Sprite)
	    	{
	    		if(level5Sprite.isLocked) return;
	    		else selectedLevel = 5;
	    	}
	    	else if(buttonPressed == level6Sprite)
	    	{
	    		if(level6Sprite.isLocked) return;
	    		else selectedLevel = 6;
	    	}
	    	else if(buttonPressed == level7Sprite)
	    	{
	    		if(level7Sprite.isLocked) return;
	    		else selectedLevel = 7;
	    	}
	    	else if(buttonPressed == level8Sprite)
	    	{
	    		if(level8Sprite.isLocked) return;
	    		else selectedLevel = 8;
	    	}
	    	else if(buttonPressed == level9Sprite)
	    	{
	    		if(level9Sprite.isLocked) return;
	    		else selectedLevel = 9;
	    	}
	    	else if(buttonPressed == level10Sprite)
	    	{
	    		if(level10Sprite.isLocked) return;
	    		else selectedLevel = 10;
	    	}

	    	// Set selected level so bike loads settings
	    	if(selectedLevel != GameData.selectedLevel)
	    		GameData.setUserCarSetting(GameData.selectedStage +"-"+ selectedLevel);
	    		
	    	GameData.mResource.resSoundEffects.playSound(GameResources.SOUND_BUTTON);
			// Stored after the comparison above, so that check sees the previously selected level.
			GameData.selectedLevel = selectedLevel;
			// The bike selection scene is loaded before this scene is unloaded and disposed.
			SceneManager.loadBikeSelectScene(false);
			SceneManager.unloadLevelSelectScene();
	    }
	}
	//------------------------------------------------------------------------//
	private void ZoomButtonSprite(Sprite sprite)
	{
		// Enlarges the sprite from scale 1.0 to 1.1, used as press feedback.
		CommonTools.zoomAnimateSprite(sprite, 0.05f, 1.0f, 1.1f);
	} // ZoomButtonSprite()
	//------------------------------------------------------------------------//
	private void ZoomNormalButtonSprite()
	{
		// Runs the shrink only when the last pressed button is still enlarged, so repeated move
		// events don't restart the animation at normal size.
		if(pressedSprite.getScaleX() != 1.0f)
			CommonTools.zoomAnimateSprite(pressedSprite, 0.05f, 1.1f, 1.0f);
	}
	//------------------------------------------------------------------------//
}
