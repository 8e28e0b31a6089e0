/*
 * Creates, starts, closes and frees the game's screens. The constructor stores the activity,
 * engine, resources and user data in static fields that every static method then uses. Each load
 * method loads that screen's resource group, builds the scene with the shared objects, keeps it in
 * the matching GameData field and starts it. Each unload method closes the scene, clears the
 * GameData field and unloads the resource group. The select-screen loaders do nothing while their
 * field is non-null, so their unload must run before a fresh load.
 */
package com.aldelia.RacerSuperbikes;

import android.app.Activity;

import com.aldelia.RacerSuperbikes.scenes.BikeSelectScene;
import com.aldelia.RacerSuperbikes.scenes.CarSelectScene;
import com.aldelia.RacerSuperbikes.scenes.CarSetupScene;
import com.aldelia.RacerSuperbikes.scenes.GameScene;
import com.aldelia.RacerSuperbikes.scenes.LevelSelectScene;
import com.aldelia.RacerSuperbikes.scenes.OptionsScene;
import com.aldelia.RacerSuperbikes.scenes.StageSelectScene;
import com.aldelia.RacerSuperbikes.scenes.TitleScene;

import org.andengine.engine.Engine;
import org.andengine.ui.activity.SimpleLayoutGameActivity;

public class SceneManager {

	/**
	 * These four static fields are set only by the constructor. Every static method reads them, so
	 * an instance must be built before the first load or unload call. Building a second instance
	 * replaces the values for all callers.
	 */
	private static Activity mActivity;
	private static Engine mEngine;
	private static GameResources mResource;
	private static UserData mUserData;
	
	public SceneManager(Activity activity, Engine engine, GameResources resource, UserData userData) {
		mActivity = activity;
		mEngine = engine;
		mResource = resource;
		mUserData = userData;	
	}
	
	public static void loadTitleScene() {
       	// Unlike the select screens there is no null guard here, so each call loads the resources
       	// and builds a new TitleScene.
       	mResource.resTitleScene.loadResources();
        GameData.titleScene = new TitleScene(mEngine, mResource, mUserData);
        GameData.titleScene.startScene();
	}

	public static void unloadTitleScene() {
		// The scene is closed while its resources are still loaded, and the resource group is
		// freed last.
		GameData.titleScene.closeScene();	
		GameData.titleScene = null;
		mResource.resTitleScene.unloadResources();
	}
	
	public static void loadOptionsScene() {
       	mResource.resOptionsScene.loadResources();
        GameData.optionsScene = new OptionsScene(mEngine, mResource, mUserData);
        GameData.optionsScene.startScene();		
	}
	
	public static void unloadOptionsScene() {
		GameData.optionsScene.closeScene();
		GameData.optionsScene = null;
		mResource.resOptionsScene.unloadResources();		
	}
	
	public static void loadStageSelectScene(boolean isBack) {
		// The null check makes a repeat call a no-op, and its isBack is then ignored. Only
		// unloadStageSelectScene clears the field, which lets the next call build a new scene.
		if (GameData.stageSelectScene == null) {
	    	mResource.resStageSelectScene.loadResources();
	        GameData.stageSelectScene = new StageSelectScene(mEngine, mResource, mUserData);
	        GameData.stageSelectScene.startScene(isBack);
		}
	}

	public static void unloadStageSelectScene() {
		// Clearing the field is what re-arms the null check in loadStageSelectScene.
		GameData.stageSelectScene.closeScene();
		GameData.stageSelectScene = null;
		mResource.resStageSelectScene.unloadResources();
	}

	public static void loadLevelSelectScene(boolean isBack) {
		// Same guard as the stage select: while a LevelSelectScene exists, the call does nothing.
		if (GameData.levelSelectScene == null) {
	       	mResource.resLevelSelectScene.loadResources();
	       	GameData.levelSelectScene = new LevelSelectScene(mEngine, mResource, mUserData);
	       	GameData.levelSelectScene.startScene(isBack);
		}
	}

	public static void unloadLevelSelectScene() {
		GameData.levelSelectScene.closeScene();
		GameData.levelSelectScene = null;
		mResource.resLevelSelectScene.unloadResources();
	}
	
	public static void loadBikeSelectScene(boolean isBack) {
		// Same guard: the resources load and a new scene is built only when no BikeSelectScene is
		// held.
		if (GameData.bikeSelectScene == null) {
	       	mResource.resBikeSelectScene.loadResources();
	       	GameData.bikeSelectScene = new BikeSelectScene(mEngine, mResource, mUserData);
	       	GameData.bikeSelectScene.startScene(isBack);
		}
	}

	public static void unloadBikeSelectScene() {
		GameData.bikeSelectScene.closeScene();
		GameData.bikeSelectScene = null;
		mResource.resBikeSelectScene.unloadResources();
	}

	public static void loadCarSelectScene(boolean isBack, boolean isSetup) {
		if (GameData.carSelectScene == null) {
	       	mResource.resCarSelectScene.loadResources();
	       	GameData.carSelectScene = new CarSelectScene(mEngine, mResource, mUserData);
	       	// Both flags go straight to startScene; this class does not read them.
	       	GameData.carSelectScene.startScene(isBack, isSetup);
		}
	}

	public static void unloadCarSelectScene() {
		GameData.carSelectScene.closeScene();
		GameData.carSelectScene = null;
		mResource.resCarSelectScene.unloadResources();
	}

	public static void loadCarSetupScene(float xPos, float yPos) {
		if (GameData.carSetupScene == null) {
	    	mResource.resCarSetupScene.loadResources();
	       	GameData.carSetupScene = new CarSetupScene(mEngine, mResource, mUserData);
	       	// The xPos and yPos values are passed to startScene unchanged.
	       	GameData.carSetupScene.startScene(xPos, yPos);
		}
	}

	public static void unloadCarSetupScene() {
		GameData.carSetupScene = null;
		mResource.resCarSetupScene.unloadResources();
	}
	
	public static void loadGameScene(boolean viewMode) {
		// The bike engine sound and the stage music are loaded on the UI thread.
		((Activity)MainActivity.mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
        		mResource.resSoundEffects.loadBikeEngineSound(GameData.selectedBike);
        		mResource.resMusic.loadGameMusic(GameData.selectedStage);
            }
        });	
		mResource.resGameScene.loadResources();
		mResource.resResultAndPauseScene.loadResources();
       	// The cast needs mActivity to be a SimpleLayoutGameActivity; any other Activity throws
       	// ClassCastException here.
       	GameData.gameScene = new GameScene(mEngine, mResource, mUserData, ((SimpleLayoutGameActivity)mActivity), viewMode);
       	GameData.gameScene.startScene();
	}

	public static void unloadGameScene() {
		GameData.gameScene.closeScene();
		mResource.resGameScene.unloadResources();
		mResource.resResultAndPauseScene.unloadResources();
		// pauseGameScene is cleared with gameScene because the result-and-pause resources it would
		// use were just unloaded.
		GameData.pauseGameScene = null;
		GameData.gameScene = null;

	} 
	
}
