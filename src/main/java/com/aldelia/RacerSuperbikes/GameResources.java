/*
 * Creates, loads and releases the game's textures, fonts, music tracks and sound effects, grouped
 * into one inner holder per scene plus holders for fonts, music and sounds. The constructor takes
 * the engine's texture, font, sound and music managers, sets the base folder for each asset
 * factory and creates the holders, but it loads no asset. loadCommonResources then loads the
 * fonts, the shared sound effects and the intro and menu tracks. Most scene holders build their
 * atlases in a private setResource step, upload them in loadResources and release them in
 * unloadResources, so each scene's load must come before its unload. Playback goes through the
 * static isMusicOn and isSoundOn switches, and several bike and stage assets are picked by index
 * in switch statements.
 */
package com.aldelia.RacerSuperbikes;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.debug.Debug;

/**
 * The holders are non-static inner classes, so each one reads textureManager, fontManager,
 * assetManager and mContext from its enclosing GameResources instance. The constructor sets those
 * fields, so no holder method may run on an instance whose constructor has not finished.
 */
public class GameResources {
	
	/**
	 * Engine whose managers are copied into the fields below. ResGameFont also asks it for the
	 * font manager directly, and ResMusic asks it for the current scene when it resumes music.
	 */
	public Engine mEngine;
	public Context mContext;
	/**
	 * Every BitmapTextureAtlas in the holders is created against this manager. Its load() and
	 * unload() calls hand each atlas to the manager to upload or release.
	 */
	public TextureManager textureManager;
	public FontManager fontManager;
	/**
	 * Used where a Typeface or font file is read straight from the assets. ResGameFont's
	 * Typeface.createFromAsset calls go through it and bypass the factory base path, which is why
	 * their paths spell out the font/ folder.
	 */
	public AssetManager assetManager;
	/**
	 * Colour constants in Android's packed int form, usable wherever a Color int is expected.
	 * Nothing in this class reads them.
	 */
	public static final int BLUE_TEXT_COLOR = -16757915;
	public static final int WHITE_TEXT_COLOR = -15;
	/**
	 * These values are the indices that ResSoundEffects.playSound, pauseSound and resumeSound
	 * switch on.
	 */
	public static final int SOUND_DUST =0;
	/**
	 * The SOUND_ values run from 0 to 8 with no gaps. They must stay distinct compile-time
	 * constants because the sound switch statements use them directly as case labels, and a
	 * duplicate value would stop the code from compiling.
	 */
	public static final int SOUND_WHEELDETACH =1;
	public static final int SOUND_BODYDAMAGE =2;
	public static final int SOUND_STARGET =3;
	public static final int SOUND_WHIP =4;
	public static final int SOUND_BUTTON =5;
	/**
	 * SOUND_ENGINE and SOUND_DUST point at the per-bike loops that loadBikeEngineSound replaces.
	 * What plays under these indices therefore changes with the last bike loaded.
	 */
	public static final int SOUND_ENGINE =6;
	public static final int SOUND_CARSETUP =7;
	public static final int SOUND_FIRE =8;
	private UserData mUserData;
	/**
	 * Static, so every instance and every holder shares the sound manager taken in the most recent
	 * constructor. The common effects are created on it, while the engine and dust loops get a
	 * separate manager.
	 */
	private static SoundManager soundManager;
	/**
	 * Static for the same reason. Every music track in ResMusic is created on this manager.
	 */
	private static MusicManager musicManager;
	/**
	 * Global music switch. Every ResMusic method except loadResource checks it first and does
	 * nothing when it is false, and that includes pause requests, so switching it off does not by
	 * itself stop a track that is already playing.
	 */
	public static boolean isMusicOn = true;
	/**
	 * Global sound switch. The ResSoundEffects methods for play, pause, resume, rate change and
	 * engine loading return at once when it is false. loadResource and loadFireSound ignore it, so
	 * the shared effects and the fire loop are still created.
	 */
	public static boolean isSoundOn = true;
	/**
	 * Starts at 2. loadBikeEngineSound lowers it to 1.5 whenever sound is on, whether it loaded a
	 * new engine sound or found the same bike already loaded. Nothing in this class raises it
	 * again.
	 */
	public static float startGameDelay =2f;
	
	/**
	 * One holder per scene or asset group, all created in the constructor. Each holder's atlases,
	 * fonts or sounds stay null until its own load method runs.
	 */
	public ResTitleScene resTitleScene;
	public ResGameFont resGameFont;
	public ResOptionsScene resOptionsScene;
	public ResStageSelectScene resStageSelectScene;
	public ResLevelSelectScene resLevelSelectScene;
	public ResBikeSelectScene resBikeSelectScene;
	public ResCarSelectScene resCarSelectScene;
	public ResCarSetupScene resCarSetupScene;
	/**
	 * Holds the rider and bike part regions for the bike passed to
	 * ResMainBikeSprite.loadResources.
	 */
	public ResMainBikeSprite resMainCarSprite;
	public ResResultAndPauseScene resResultAndPauseScene;
	public ResGameScene resGameScene;
	public ResSoundEffects resSoundEffects;
	public ResMusic resMusic;
	
	/**
	 * Only copies references, sets the static asset base paths and creates the holders. No
	 * texture, font, sound or music is created or loaded until loadCommonResources and the
	 * per-scene load methods run.
	 */
	public GameResources(Engine engine,Context context,UserData userData){
		mEngine = engine;
		mContext = context;
		mUserData = userData;
		
			textureManager = mEngine.getTextureManager();
			fontManager = mEngine.getFontManager();
			assetManager = mContext.getAssets();
			// Assigns the static managers. Building a second GameResources therefore points the
			// holders of every instance at this engine's sound and music managers.
			soundManager = mEngine.getSoundManager();
			musicManager = mEngine.getMusicManager();
			
		// Each base path is static on its factory and is put in front of every later
		// createFromAsset path, so the holders pass relative paths. For example,
		// scene_bg/titlebg.png resolves to gfx/scene_bg/titlebg.png, and Music/themeMusic1.ogg
		// resolves to mfx/Music/themeMusic1.ogg.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// FontFactory.createFromAsset calls in ResGameFont resolve under this folder, so
		// digital.ttf is read from font/digital.ttf.
		FontFactory.setAssetBasePath("font/");
		// Sounds and music share the mfx/ base. Their paths keep them apart with the SoundEffects/
		// and Music/ subfolders.
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");
			
		// Building a holder runs only its field initializers, so the order of these lines has no
		// effect. The first asset work happens in loadCommonResources.
		resTitleScene = new ResTitleScene();
		resGameFont = new ResGameFont();
		resOptionsScene = new ResOptionsScene();
		resStageSelectScene = new ResStageSelectScene();
		resLevelSelectScene = new ResLevelSelectScene();
		resBikeSelectScene = new ResBikeSelectScene();
		resCarSelectScene = new ResCarSelectScene();
		resCarSetupScene = new ResCarSetupScene();
		resMainCarSprite = new ResMainBikeSprite();
		resResultAndPauseScene = new ResResultAndPauseScene();
		resGameScene = new ResGameScene();
		resSoundEffects = new ResSoundEffects();
		resMusic = new ResMusic();
	}
	
	/**
	 * Loads the assets used across scenes: the six fonts, the shared sound effects, and the intro
	 * and menu tracks. Run it once after construction and before any button sound or menu music is
	 * requested, because those calls use the objects created here.
	 */
	public void loadCommonResources(){
		resGameFont.loadResource();
		// ResSoundEffects.loadResource is private, but Java lets an enclosing class call the
		// private members of its inner classes.
		resSoundEffects.loadResource();
		resMusic.loadResource();
		
	};
	
	
	/***** BIKE SELECTION SCENE *****/
	  
     public class ResBikeSelectScene{
    	 
    	/**
    	 * Bike selection screen: a background, a guide strip, a lock overlay, a logo button and
    	 * one tile per bike. Each image gets its own atlas, sized to match the dimensions passed
    	 * here.
    	 */
    	private BitmapTextureAtlas mBGTexture;
    	private BitmapTextureAtlas mBikeGuideTexture;
    	private BitmapTextureAtlas mFacebookTexture;
    	public ITextureRegion tRegionCarSetupBg;
    	public ITextureRegion tRegionBikeGuide;
    	public ITextureRegion tRegionFacebook;
    	
    	private BitmapTextureAtlas mLockTexture;
    	public ITextureRegion tRegionLock;
    	
    	private BitmapTextureAtlas mBikeR6Texture;
    	private BitmapTextureAtlas mBikeCBR600Texture;
    	private BitmapTextureAtlas mBikeNinja636Texture;
    	private BitmapTextureAtlas mBikeDaytona675Texture;
    	private BitmapTextureAtlas mBikeR1Texture;
    	private BitmapTextureAtlas mBikePanigaleTexture;
    	private BitmapTextureAtlas mBikeMVF4Texture;
    	private BitmapTextureAtlas mBikeBMWS1000Texture;
    	private BitmapTextureAtlas mBikeRSV4Texture;
    	
    	public ITextureRegion tRegionBikeR6;
    	public ITextureRegion tRegionBikeCBR600;
    	public ITextureRegion tRegionBikeNinja636;
    	public ITextureRegion tRegionBikeDaytona675;
    	public ITextureRegion tRegionBikeR1;
    	public ITextureRegion tRegionBikePanigale;
    	public ITextureRegion tRegionBikeMVF4;
    	public ITextureRegion tRegionBikeBMWS1000;
    	public ITextureRegion tRegionBikeRSV4;
    	
    	/**
    	 * Creates atlases and regions only. createFromAsset reads the image and places it at the
    	 * given offset inside its atlas; the offset is always 0,0 here because each atlas holds a
    	 * single image. Nothing is uploaded until loadResources calls load().
    	 */
    	private void setResource(){
    		mBGTexture = new BitmapTextureAtlas(textureManager,854, 480,TextureOptions.BILINEAR);
    		tRegionCarSetupBg =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBGTexture, mContext, "scene_bg/carSetupBg.png", 0, 0);
    		// Lock overlay atlas, 115 by 158. ResStageSelectScene builds its own atlas from the
    		// same image, so the two screens load and unload their copies independently.
    		mLockTexture = new BitmapTextureAtlas(textureManager,115, 158, TextureOptions.BILINEAR);
    		tRegionLock =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mLockTexture, mContext, "buttons/stageLock.png",0,0);
    		mBikeGuideTexture = new BitmapTextureAtlas(textureManager,854, 102, TextureOptions.BILINEAR);
    		tRegionBikeGuide =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBikeGuideTexture, mContext, "bikes/SelectionTiles/bikeSelectionGuide.png",0,0);
    		mFacebookTexture = new BitmapTextureAtlas(textureManager,60, 60,TextureOptions.BILINEAR);
    		tRegionFacebook = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFacebookTexture, mContext, "buttons/facebook_logo60.png",0,0);
    		// Each of the nine bike tiles gets its own 512 by 286 atlas, so no tile image may be
    		// larger than that. ResResultAndPauseScene.getBikeIcon reuses these files at the same
    		// size.
    		mBikeR6Texture = new BitmapTextureAtlas(textureManager,512, 286, TextureOptions.BILINEAR);
    		tRegionBikeR6 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBikeR6Texture, mContext, "bikes/SelectionTiles/R6.png",0,0);
    		
    		mBikeCBR600Texture = new BitmapTextureAtlas(textureManager,512, 286, TextureOptions.BILINEAR);
    		tRegionBikeCBR600 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBikeCBR600Texture, mContext, "bikes/SelectionTiles/CBR600.png",0,0);
    		
    		mBikeNinja636Texture = new BitmapTextureAtlas(textureManager,512, 286, TextureOptions.BILINEAR);
    		tRegionBikeNinja636 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBikeNinja636Texture, mContext, "bikes/SelectionTiles/Ninja636.png",0,0);
    		
    		mBikeDaytona675Texture = new BitmapTextureAtlas(textureManager,512, 286, TextureOptions.BILINEAR);
    		tRegionBikeDaytona675 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBikeDaytona675Texture, mContext, "bikes/SelectionTiles/Daytona675.png",0,0);
    		
    		mBikeR1Texture = new BitmapTextureAtlas(textureManager,512, 286, TextureOptions.BILINEAR);
    		tRegionBikeR1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBikeR1Texture, mContext, "bikes/SelectionTiles/R1.png",0,0);
    		
      		mBikePanigaleTexture = new BitmapTextureAtlas(textureManager,512, 286, TextureOptions.BILINEAR);
    		tRegionBikePanigale = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBikePanigaleTexture, mContext, "bikes/SelectionTiles/Panigale.png",0,0);
    		
      		mBikeMVF4Texture = new BitmapTextureAtlas(textureManager,512, 286, TextureOptions.BILINEAR);
    		tRegionBikeMVF4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBikeMVF4Texture, mContext, "bikes/SelectionTiles/MVF4.png",0,0);
    		
      		mBikeBMWS1000Texture = new BitmapTextureAtlas(textureManager,512, 286, TextureOptions.BILINEAR);
    		tRegionBikeBMWS1000 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBikeBMWS1000Texture, mContext, "bikes/SelectionTiles/BMWS1000.png",0,0);
    		
      		mBikeRSV4Texture = new BitmapTextureAtlas(textureManager,512, 286, TextureOptions.BILINEAR);
    		tRegionBikeRSV4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBikeRSV4Texture, mContext, "bikes/SelectionTiles/RSV4.png",0,0);
    	}
    	
    	/**
    	 * Drops the atlas references after unloading so the objects can be collected, and the next
    	 * loadResources builds fresh ones through setResource. The public regions keep pointing at
    	 * the unloaded atlases until then, so sprites should not draw from them between an unload
    	 * and the next load.
    	 */
    	private void unsetResource(){
    		mBGTexture = null;
    		mBikeGuideTexture = null;
    		mFacebookTexture = null;
    		mBikeR6Texture = null;
        	mBikeCBR600Texture = null;
        	mBikeNinja636Texture = null;
        	mBikeDaytona675Texture = null;
        	mBikeR1Texture = null;
        	mBikePanigaleTexture = null;
        	mBikeMVF4Texture = null;
        	mBikeBMWS1000Texture = null;
        	mBikeRSV4Texture = null;
    	}
    	
    	/**
    	 * setResource has to run first, because each load() call uses an atlas that it creates.
    	 * Each load() hands its atlas to the texture manager for upload to the GPU.
    	 */
    	public void loadResources(){
    		setResource();
    		mBGTexture.load();
    		mLockTexture.load();
    		mBikeGuideTexture.load();
    		mFacebookTexture.load();
    		mBikeR6Texture.load();
        	mBikeCBR600Texture.load();
        	mBikeNinja636Texture.load();
        	mBikeDaytona675Texture.load();
        	mBikeR1Texture.load();
        	mBikePanigaleTexture.load();
        	mBikeMVF4Texture.load();
        	mBikeBMWS1000Texture.load();
        	mBikeRSV4Texture.load();
    	}
    	
    	/**
    	 * Needs a loadResources call since the last unload, because every atlas is used here
    	 * without a null check. The references are dropped only after all the unload calls, so
    	 * each atlas is still reachable while it is released.
    	 */
    	public void unloadResources(){
    		mBGTexture.unload();
    		mLockTexture.unload();
    		mBikeGuideTexture.unload();
    		mFacebookTexture.unload();
    		mBikeR6Texture.unload();
        	mBikeCBR600Texture.unload();
        	mBikeNinja636Texture.unload();
        	mBikeDaytona675Texture.unload();
        	mBikeR1Texture.unload();
        	mBikePanigaleTexture.unload();
        	mBikeMVF4Texture.unload();
        	mBikeBMWS1000Texture.unload();
        	mBikeRSV4Texture.unload();
    		
    		unsetResource();
    	}
    		
    			
     };//End of Bike Select Scene GameResources
       
	/***** CAR SELECTION SCENE *****/
	  
     public class ResCarSelectScene{
    	 
    	/**
    	 * Car selection screen: a title, a background, a frame, a logo button, and sixteen car
    	 * tiles plus selection, lock and unavailable markers packed into two shared atlases.
    	 */
    	private BitmapTextureAtlas mBGTexture;
    	private BitmapTextureAtlas mCarTileTexture;
    	private BitmapTextureAtlas mSpecialCarTileTexture;
    	private BitmapTextureAtlas mTitleTexture;
    	private BitmapTextureAtlas mTileFrameTexture;
    	private BitmapTextureAtlas mFacebookTexture;
    	public ITextureRegion tRegionCarSetupBg;
    	public ITextureRegion tRegionTitle;
    	public ITextureRegion tRegionCarTile1;
    	public ITextureRegion tRegionCarTile2;
    	public ITextureRegion tRegionCarTile3;
    	public ITextureRegion tRegionCarTile4;
    	public ITextureRegion tRegionCarTile5;
    	public ITextureRegion tRegionCarTile6;
    	public ITextureRegion tRegionCarTile7;
    	public ITextureRegion tRegionCarTile8;
    	public ITextureRegion tRegionCarTile9;
    	public ITextureRegion tRegionCarTile10;
    	public ITextureRegion tRegionCarTile11;
    	public ITextureRegion tRegionCarTile12;
    	
    	public ITextureRegion tRegionCarTile13;
    	public ITextureRegion tRegionCarTile14;
    	public ITextureRegion tRegionCarTile15;
    	public ITextureRegion tRegionCarTile16;
    	public ITextureRegion tRegionCarLock;
    	public ITextureRegion tRegionCarNA;
    	public ITextureRegion tRegionCarSelection;
    	public ITextureRegion tRegionTileFrame;
    	public ITextureRegion tRegionFacebook;
    	
    	
    	private void setResource(){
    		// The title atlas uses premultiplied alpha, as do the tile and frame atlases, while
    		// the background and logo atlases use plain bilinear filtering.
    		mTitleTexture = new BitmapTextureAtlas(textureManager,272, 56, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    		tRegionTitle =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTitleTexture, mContext, "buttons/select_car.png",0,0);
    		mBGTexture = new BitmapTextureAtlas(textureManager,854, 480,TextureOptions.BILINEAR);
    		tRegionCarSetupBg =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBGTexture, mContext, "scene_bg/carSetupBg.png", 0, 0);
    		
    		// Packs fifteen images into a 1024 by 1024 grid: three columns at x 0, 256 and 512 and
    		// five rows at y 0, 200, 400, 600 and 800. Each image must fit in 256 by 200, or it
    		// would overlap its neighbour in the grid.
    		mCarTileTexture = new BitmapTextureAtlas(textureManager,1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    		// The number in a field name and the number at the start of its file name differ for
    		// several tiles; for example, tRegionCarTile5 reads the file numbered 11. Callers
    		// therefore pick tiles by field, not by file number.
    		tRegionCarTile1 =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mCarTileTexture, mContext, "cars_tile/1_Wrangler.png",0,0);
    		tRegionCarTile2 =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mCarTileTexture, mContext, "cars_tile/2_Urus.png",0,200);
    		tRegionCarTile3 =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mCarTileTexture, mContext, "cars_tile/3_Evoque.png",0,400);
    		tRegionCarTile4 =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mCarTileTexture, mContext, "cars_tile/4_HX.png",0,600);
    		tRegionCarTile5 =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mCarTileTexture, mContext, "cars_tile/11_AMG_SLS.png",0,800);
    		tRegionCarTile6 =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mCarTileTexture, mContext, "cars_tile/5_Aventador.png",256,0);
    		tRegionCarTile7 =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mCarTileTexture, mContext, "cars_tile/8_F458.png",256,200);
    		tRegionCarTile8 =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mCarTileTexture, mContext, "cars_tile/12_MP4.png",256,400);
    		tRegionCarTile9 =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mCarTileTexture, mContext, "cars_tile/10_GT40.png",256,600);
    		tRegionCarTile10 =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mCarTileTexture, mContext, "cars_tile/9_Huayra.png",256,800);
    		tRegionCarTile11 =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mCarTileTexture, mContext, "cars_tile/7_Agera.png",512,0);
    		tRegionCarTile12 =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mCarTileTexture, mContext, "cars_tile/6_Veyron.png",512,200);
    		// The selection, lock and unavailable markers fill the rest of the third column under
    		// tiles 11 and 12, at y 400, 600 and 800.
    		tRegionCarSelection = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mCarTileTexture, mContext, "cars_tile/car_selection.png",512,400);
    		tRegionCarLock = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mCarTileTexture, mContext, "cars_tile/car_lock.png",512,600);
    		tRegionCarNA = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mCarTileTexture, mContext, "cars_tile/car_NA.png",512,800);
    		
    		// A 1024 by 199 strip that holds tiles 13 to 16 side by side at x 0, 256, 512 and 768.
    		// Each image must be at most 256 wide and 199 tall.
    		mSpecialCarTileTexture = new BitmapTextureAtlas(textureManager,1024, 199, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    		tRegionCarTile13 =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSpecialCarTileTexture, mContext, "cars_tile/13_ThePast.png",0,0);
    		tRegionCarTile14 =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSpecialCarTileTexture, mContext, "cars_tile/14_TheFuture.png",256,0);
    		tRegionCarTile15 =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSpecialCarTileTexture, mContext, "cars_tile/15_theBat.png",512,0);
    		tRegionCarTile16 =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSpecialCarTileTexture, mContext, "cars_tile/16_theConcept.png",768,0);
    		
    		// A single 633 by 223 atlas that holds only the frame drawn around the selected tile.
    		mTileFrameTexture = new BitmapTextureAtlas(textureManager,633, 223, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    		tRegionTileFrame = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTileFrameTexture, mContext, "cars_tile/carSelectFrame.png",0,0);
    		
    		mFacebookTexture = new BitmapTextureAtlas(textureManager,60, 60,TextureOptions.BILINEAR);
    		tRegionFacebook = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFacebookTexture, mContext, "buttons/facebook_logo60.png",0,0);

    	}
    	
    	private void unsetResource(){
    		mBGTexture = null;
    		mTitleTexture = null;
    		mCarTileTexture = null;
    		mFacebookTexture = null;
    		mSpecialCarTileTexture = null;
    	}
    	
    	/**
    	 * Builds everything through setResource and then uploads all six atlases. The order of the
    	 * load() calls only changes the order in which they are queued.
    	 */
    	public void loadResources(){
    		setResource();
    		mTitleTexture.load();
    		mCarTileTexture.load();
    		mTileFrameTexture.load();
    		mBGTexture.load();
    		mFacebookTexture.load();
    		mSpecialCarTileTexture.load();
    	}
    	
    	/**
    	 * Unloads the same six atlases. It needs a loadResources call since the last unload,
    	 * because none of them is checked for null.
    	 */
    	public void unloadResources(){
    		mTitleTexture.unload();
    		mCarTileTexture.unload();
    		mTileFrameTexture.unload();
    		mBGTexture.unload();
    		mFacebookTexture.unload();
    		mSpecialCarTileTexture.unload();
    		unsetResource();
    	}
     } //End of Car Select Scene Resources
    
     /***** CAR SETUP SCENE *****/
	  
     public class ResCarSetupScene{
    	 
    	/**
    	 * Car setup screen: two toggle buttons, a number pad, a power meter, a green bar segment
    	 * and a car shadow.
    	 */
    	private BitmapTextureAtlas mButtonsTexture;
    	private BitmapTextureAtlas mBarMeterTexture;
    	private BitmapTextureAtlas mGreenBarTexture;
    	private BitmapTextureAtlas mCarShadowTexture;
    	public ITextureRegion tRegionRightToggle;
    	public ITextureRegion tRegionLeftToggle;
    	public ITextureRegion tRegionBarMeter;
    	public ITextureRegion tRegionGreenBar;
    	public ITextureRegion tRegionCarShadow;
    	public ITextureRegion tRegionNumPad;
    	
        
    	private void setResource(){
    		// A 302 by 63 atlas with three images side by side: the right toggle at x 0, the left
    		// toggle at x 98 and the number pad at x 196. Each toggle must fit in 98 pixels of
    		// width and the pad in 106 (302 minus 196), and all three must be at most 63 tall.
    		mButtonsTexture = new BitmapTextureAtlas(textureManager,302, 63, TextureOptions.BILINEAR);
    		tRegionRightToggle =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mButtonsTexture, mContext, "buttons/rightToggle.png",0,0);
    		tRegionLeftToggle =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mButtonsTexture, mContext, "buttons/leftToggle.png",98,0);
    		tRegionNumPad =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mButtonsTexture, mContext, "buttons/setupNumpad.png",196, 0);
    		
    		// The power meter and the car shadow each get a 256 by 32 atlas of their own, so
    		// either can be replaced without touching the button atlas.
    		mBarMeterTexture = new BitmapTextureAtlas(textureManager,256, 32, TextureOptions.BILINEAR);
    		tRegionBarMeter =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBarMeterTexture, mContext, "buttons/powerLevel.png",0,0);
    		
    		// An 8 by 24 atlas for the single green bar segment. It is kept as its own region so
    		// callers can draw it as many times as they need.
    		mGreenBarTexture = new BitmapTextureAtlas(textureManager,8, 24, TextureOptions.BILINEAR);
    		tRegionGreenBar =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGreenBarTexture, mContext, "buttons/greenBar.png",0,0);
    		
    		mCarShadowTexture = new BitmapTextureAtlas(textureManager,256, 32, TextureOptions.BILINEAR);
    		tRegionCarShadow =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mCarShadowTexture, mContext, "buttons/carShadow.png",0,0);
    		
    	}
    	
    	private void unsetResource(){
    		mButtonsTexture = null;
    		mBarMeterTexture = null;
    		mCarShadowTexture = null;
    		mGreenBarTexture = null;
    	}
    	
    	/**
    	 * setResource must run before the four load() calls, for the same reason as in the other
    	 * holders.
    	 */
    	public void loadResources(){
    		setResource();
    		mButtonsTexture.load();
    		mBarMeterTexture.load();
    		mCarShadowTexture.load();
    		mGreenBarTexture.load();
    	}
    	
    	/**
    	 * Unloads all four atlases and then drops them. It needs a loadResources call since the
    	 * last unload.
    	 */
    	public void unloadResources(){
    		mButtonsTexture.unload();
    		mBarMeterTexture.unload();
    		mCarShadowTexture.unload();
    		mGreenBarTexture.unload();
    		unsetResource();
    	}
    		
    			
     };//End of Car Setup Scene GameResources
      
    /***** MAIN BIKE SPRITES ****/
     public class ResMainBikeSprite{
    	 
    	/**
    	 * Holds the ten rider part regions and the five part regions of one bike. Only one bike's
    	 * parts exist at a time, because every bike loader writes the same five fields.
    	 */
    	private BitmapTextureAtlas mArmLeftTexture;
    	private BitmapTextureAtlas mArmRightTexture;
    	private BitmapTextureAtlas mFeetLeftTexture;
    	private BitmapTextureAtlas mFeetRightTexture;
    	private BitmapTextureAtlas mHandLeftTexture;
    	private BitmapTextureAtlas mHandRightTexture;
    	private BitmapTextureAtlas mThighLeftTexture;
    	private BitmapTextureAtlas mThighRightTexture;
    	private BitmapTextureAtlas mRiderBodyTexture;
    	private BitmapTextureAtlas mHeadTexture;
    	private BitmapTextureAtlas mBikeBodyTexture;
    	private BitmapTextureAtlas mSwingarmTexture;
    	private BitmapTextureAtlas mFrontBrakeTexture;
    	private BitmapTextureAtlas mFrontWheelTexture;
    	private BitmapTextureAtlas mBackWheelTexture;

    	
    	public ITextureRegion tRegionArmLeft;
    	public ITextureRegion tRegionArmRight;
    	public ITextureRegion tRegionFeetLeft;
    	public ITextureRegion tRegionFeetRight;
    	public ITextureRegion tRegionHandLeft;
    	public ITextureRegion tRegionHandRight;
    	public ITextureRegion tRegionThighLeft;
    	public ITextureRegion tRegionThighRight;
    	public ITextureRegion tRegionRiderBody;
    	public ITextureRegion tRegionHead;
    	public ITextureRegion tRegionBikeBody;
    	public ITextureRegion tRegionSwingarm;
    	public ITextureRegion tRegionFrontBrake;
    	public ITextureRegion tRegionFrontWheel;
    	public ITextureRegion tRegionBackWheel;

    	/**
    	 * Unlike the scene holders, each bike loader creates and uploads one part's atlas before
    	 * moving to the next. The sizes are: body 200 by 110, swingarm 60 by 35, brake 44 by 37,
    	 * front wheel 57 square and rear wheel 60 square.
    	 */
    	private void loadR6Bike(){
    		mBikeBodyTexture = new BitmapTextureAtlas(textureManager,200, 110, TextureOptions.BILINEAR);
    		tRegionBikeBody =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBikeBodyTexture, mContext, "bikes/R6/BikeBody.png",0,0);
    		mBikeBodyTexture.load();
    		mSwingarmTexture = new BitmapTextureAtlas(textureManager,60, 35, TextureOptions.BILINEAR);
    		tRegionSwingarm =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSwingarmTexture, mContext, "bikes/R6/SwingArm.png",0,0);
    		mSwingarmTexture.load();
    		mFrontBrakeTexture = new BitmapTextureAtlas(textureManager,44, 37, TextureOptions.BILINEAR);
    		tRegionFrontBrake =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFrontBrakeTexture, mContext, "bikes/R6/FrontBrakes.png",0,0);
    		mFrontBrakeTexture.load();
    		mFrontWheelTexture = new BitmapTextureAtlas(textureManager,57, 57, TextureOptions.BILINEAR);
    		tRegionFrontWheel =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFrontWheelTexture, mContext, "bikes/R6/FrontWheel.png",0,0);
    		mFrontWheelTexture.load();
    		mBackWheelTexture = new BitmapTextureAtlas(textureManager,60, 60, TextureOptions.BILINEAR);
    		tRegionBackWheel =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBackWheelTexture, mContext, "bikes/R6/BackWheel.png",0,0);
    		mBackWheelTexture.load();
    	}
    	
    	/**
    	 * Same atlas sizes and order as loadR6Bike, reading the five parts from this bike's own
    	 * bikes/ subfolder.
    	 */
    	private void loadCBR600Bike(){
    		mBikeBodyTexture = new BitmapTextureAtlas(textureManager,200, 110, TextureOptions.BILINEAR);
    		tRegionBikeBody =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBikeBodyTexture, mContext, "bikes/CBR600/BikeBody.png",0,0);
    		mBikeBodyTexture.load();
    		mSwingarmTexture = new BitmapTextureAtlas(textureManager,60, 35, TextureOptions.BILINEAR);
    		tRegionSwingarm =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSwingarmTexture, mContext, "bikes/CBR600/SwingArm.png",0,0);
    		mSwingarmTexture.load();
    		mFrontBrakeTexture = new BitmapTextureAtlas(textureManager,44, 37, TextureOptions.BILINEAR);
    		tRegionFrontBrake =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFrontBrakeTexture, mContext, "bikes/CBR600/FrontBrakes.png",0,0);
    		mFrontBrakeTexture.load();
    		mFrontWheelTexture = new BitmapTextureAtlas(textureManager,57, 57, TextureOptions.BILINEAR);
    		tRegionFrontWheel =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFrontWheelTexture, mContext, "bikes/CBR600/FrontWheel.png",0,0);
    		mFrontWheelTexture.load();
    		mBackWheelTexture = new BitmapTextureAtlas(textureManager,60, 60, TextureOptions.BILINEAR);
    		tRegionBackWheel =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBackWheelTexture, mContext, "bikes/CBR600/BackWheel.png",0,0);
    		mBackWheelTexture.load();
    	}
    	
    	/**
    	 * Same sizes as loadR6Bike. Only the folder differs, so the part images in that folder
    	 * must fit the same atlas sizes.
    	 */
    	private void loadNinja636Bike(){
    		mBikeBodyTexture = new BitmapTextureAtlas(textureManager,200, 110, TextureOptions.BILINEAR);
    		tRegionBikeBody =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBikeBodyTexture, mContext, "bikes/Ninja636/BikeBody.png",0,0);
    		mBikeBodyTexture.load();
    		mSwingarmTexture = new BitmapTextureAtlas(textureManager,60, 35, TextureOptions.BILINEAR);
    		tRegionSwingarm =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSwingarmTexture, mContext, "bikes/Ninja636/SwingArm.png",0,0);
    		mSwingarmTexture.load();
    		mFrontBrakeTexture = new BitmapTextureAtlas(textureManager,44, 37, TextureOptions.BILINEAR);
    		tRegionFrontBrake =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFrontBrakeTexture, mContext, "bikes/Ninja636/FrontBrakes.png",0,0);
    		mFrontBrakeTexture.load();
    		mFrontWheelTexture = new BitmapTextureAtlas(textureManager,57, 57, TextureOptions.BILINEAR);
    		tRegionFrontWheel =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFrontWheelTexture, mContext, "bikes/Ninja636/FrontWheel.png",0,0);
    		mFrontWheelTexture.load();
    		mBackWheelTexture = new BitmapTextureAtlas(textureManager,60, 60, TextureOptions.BILINEAR);
    		tRegionBackWheel =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBackWheelTexture, mContext, "bikes/Ninja636/BackWheel.png",0,0);
    		mBackWheelTexture.load();
    	}
    	
    	/**
    	 * The last of the four loaders reached from the BIKE_600_ cases, all of which share the
    	 * smaller swingarm and wheel atlas sizes.
    	 */
    	private void loadDaytona675Bike(){
    		mBikeBodyTexture = new BitmapTextureAtlas(textureManager,200, 110, TextureOptions.BILINEAR);
    		tRegionBikeBody =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBikeBodyTexture, mContext, "bikes/Daytona675/BikeBody.png",0,0);
    		mBikeBodyTexture.load();
    		mSwingarmTexture = new BitmapTextureAtlas(textureManager,60, 35, TextureOptions.BILINEAR);
    		tRegionSwingarm =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSwingarmTexture, mContext, "bikes/Daytona675/SwingArm.png",0,0);
    		mSwingarmTexture.load();
    		mFrontBrakeTexture = new BitmapTextureAtlas(textureManager,44, 37, TextureOptions.BILINEAR);
    		tRegionFrontBrake =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFrontBrakeTexture, mContext, "bikes/Daytona675/FrontBrakes.png",0,0);
    		mFrontBrakeTexture.load();
    		mFrontWheelTexture = new BitmapTextureAtlas(textureManager,57, 57, TextureOptions.BILINEAR);
    		tRegionFrontWheel =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFrontWheelTexture, mContext, "bikes/Daytona675/FrontWheel.png",0,0);
    		mFrontWheelTexture.load();
    		mBackWheelTexture = new BitmapTextureAtlas(textureManager,60, 60, TextureOptions.BILINEAR);
    		tRegionBackWheel =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBackWheelTexture, mContext, "bikes/Daytona675/BackWheel.png",0,0);
    		mBackWheelTexture.load();
    	}
    	
    	/**
    	 * The five loaders reached from the BIKE_1000_ cases, starting with this one, use larger
    	 * atlases than the four reached from the BIKE_600_ cases: swingarm 74 by 47, front wheel
    	 * 59 square and rear wheel 64 square. The body and brake sizes are unchanged.
    	 */
    	private void loadPanigaleBike(){
    		mBikeBodyTexture = new BitmapTextureAtlas(textureManager,200, 110, TextureOptions.BILINEAR);
    		tRegionBikeBody =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBikeBodyTexture, mContext, "bikes/Panigale/BikeBody.png",0,0);
    		mBikeBodyTexture.load();
    		mSwingarmTexture = new BitmapTextureAtlas(textureManager,74, 47, TextureOptions.BILINEAR);
    		tRegionSwingarm =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSwingarmTexture, mContext, "bikes/Panigale/SwingArm.png",0,0);
    		mSwingarmTexture.load();
    		mFrontBrakeTexture = new BitmapTextureAtlas(textureManager,44, 37, TextureOptions.BILINEAR);
    		tRegionFrontBrake =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFrontBrakeTexture, mContext, "bikes/Panigale/FrontBrakes.png",0,0);
    		mFrontBrakeTexture.load();
    		mFrontWheelTexture = new BitmapTextureAtlas(textureManager,59, 59, TextureOptions.BILINEAR);
    		tRegionFrontWheel =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFrontWheelTexture, mContext, "bikes/Panigale/FrontWheel.png",0,0);
    		mFrontWheelTexture.load();
    		mBackWheelTexture = new BitmapTextureAtlas(textureManager,64, 64, TextureOptions.BILINEAR);
    		tRegionBackWheel =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBackWheelTexture, mContext, "bikes/Panigale/BackWheel.png",0,0);
    		mBackWheelTexture.load();
    	}
    	
    	/**
    	 * Same sizes as the other loaders reached from BIKE_1000_ cases, with the parts read from
    	 * this bike's own subfolder.
    	 */
    	private void loadMVF4Bike(){
    		mBikeBodyTexture = new BitmapTextureAtlas(textureManager,200, 110, TextureOptions.BILINEAR);
    		tRegionBikeBody =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBikeBodyTexture, mContext, "bikes/MVF4/BikeBody.png",0,0);
    		mBikeBodyTexture.load();
    		mSwingarmTexture = new BitmapTextureAtlas(textureManager,74, 47, TextureOptions.BILINEAR);
    		tRegionSwingarm =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSwingarmTexture, mContext, "bikes/MVF4/SwingArm.png",0,0);
    		mSwingarmTexture.load();
    		mFrontBrakeTexture = new BitmapTextureAtlas(textureManager,44, 37, TextureOptions.BILINEAR);
    		tRegionFrontBrake =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFrontBrakeTexture, mContext, "bikes/MVF4/FrontBrakes.png",0,0);
    		mFrontBrakeTexture.load();
    		mFrontWheelTexture = new BitmapTextureAtlas(textureManager,59, 59, TextureOptions.BILINEAR);
    		tRegionFrontWheel =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFrontWheelTexture, mContext, "bikes/MVF4/FrontWheel.png",0,0);
    		mFrontWheelTexture.load();
    		mBackWheelTexture = new BitmapTextureAtlas(textureManager,64, 64, TextureOptions.BILINEAR);
    		tRegionBackWheel =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBackWheelTexture, mContext, "bikes/MVF4/BackWheel.png",0,0);
    		mBackWheelTexture.load();
    	}
    	/**
    	 * Same sizes as the other loaders reached from BIKE_1000_ cases. It writes the same five
    	 * fields, so it replaces whichever bike was loaded before.
    	 */
    	private void loadBMWS1000Bike(){
    		mBikeBodyTexture = new BitmapTextureAtlas(textureManager,200, 110, TextureOptions.BILINEAR);
    		tRegionBikeBody =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBikeBodyTexture, mContext, "bikes/BMWS1000/BikeBody.png",0,0);
    		mBikeBodyTexture.load();
    		mSwingarmTexture = new BitmapTextureAtlas(textureManager,74, 47, TextureOptions.BILINEAR);
    		tRegionSwingarm =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSwingarmTexture, mContext, "bikes/BMWS1000/SwingArm.png",0,0);
    		mSwingarmTexture.load();
    		mFrontBrakeTexture = new BitmapTextureAtlas(textureManager,44, 37, TextureOptions.BILINEAR);
    		tRegionFrontBrake =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFrontBrakeTexture, mContext, "bikes/BMWS1000/FrontBrakes.png",0,0);
    		mFrontBrakeTexture.load();
    		mFrontWheelTexture = new BitmapTextureAtlas(textureManager,59, 59, TextureOptions.BILINEAR);
    		tRegionFrontWheel =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFrontWheelTexture, mContext, "bikes/BMWS1000/FrontWheel.png",0,0);
    		mFrontWheelTexture.load();
    		mBackWheelTexture = new BitmapTextureAtlas(textureManager,64, 64, TextureOptions.BILINEAR);
    		tRegionBackWheel =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBackWheelTexture, mContext, "bikes/BMWS1000/BackWheel.png",0,0);
    		mBackWheelTexture.load();
    	}
    	/**
    	 * Same sizes as the other loaders reached from BIKE_1000_ cases. Like every bike loader,
    	 * it uploads each atlas right after filling it.
    	 */
    	private void loadR1Bike(){
    		mBikeBodyTexture = new BitmapTextureAtlas(textureManager,200, 110, TextureOptions.BILINEAR);
    		tRegionBikeBody =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBikeBodyTexture, mContext, "bikes/R1/BikeBody.png",0,0);
    		mBikeBodyTexture.load();
    		mSwingarmTexture = new BitmapTextureAtlas(textureManager,74, 47, TextureOptions.BILINEAR);
    		tRegionSwingarm =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSwingarmTexture, mContext, "bikes/R1/SwingArm.png",0,0);
    		mSwingarmTexture.load();
    		mFrontBrakeTexture = new BitmapTextureAtlas(textureManager,44, 37, TextureOptions.BILINEAR);
    		tRegionFrontBrake =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFrontBrakeTexture, mContext, "bikes/R1/FrontBrakes.png",0,0);
    		mFrontBrakeTexture.load();
    		mFrontWheelTexture = new BitmapTextureAtlas(textureManager,59, 59, TextureOptions.BILINEAR);
    		tRegionFrontWheel =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFrontWheelTexture, mContext, "bikes/R1/FrontWheel.png",0,0);
    		mFrontWheelTexture.load();
    		mBackWheelTexture = new BitmapTextureAtlas(textureManager,64, 64, TextureOptions.BILINEAR);
    		tRegionBackWheel =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBackWheelTexture, mContext, "bikes/R1/BackWheel.png",0,0);
    		mBackWheelTexture.load();
    	}
    	
    	/**
    	 * Same sizes as the other loaders reached from BIKE_1000_ cases, reading from its own
    	 * subfolder.
    	 */
    	private void loadRSV4Bike(){
    		mBikeBodyTexture = new BitmapTextureAtlas(textureManager,200, 110, TextureOptions.BILINEAR);
    		tRegionBikeBody =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBikeBodyTexture, mContext, "bikes/RSV4/BikeBody.png",0,0);
    		mBikeBodyTexture.load();
    		mSwingarmTexture = new BitmapTextureAtlas(textureManager,74, 47, TextureOptions.BILINEAR);
    		tRegionSwingarm =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSwingarmTexture, mContext, "bikes/RSV4/SwingArm.png",0,0);
    		mSwingarmTexture.load();
    		mFrontBrakeTexture = new BitmapTextureAtlas(textureManager,44, 37, TextureOptions.BILINEAR);
    		tRegionFrontBrake =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFrontBrakeTexture, mContext, "bikes/RSV4/FrontBrakes.png",0,0);
    		mFrontBrakeTexture.load();
    		mFrontWheelTexture = new BitmapTextureAtlas(textureManager,59, 59, TextureOptions.BILINEAR);
    		tRegionFrontWheel =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFrontWheelTexture, mContext, "bikes/RSV4/FrontWheel.png",0,0);
    		mFrontWheelTexture.load();
    		mBackWheelTexture = new BitmapTextureAtlas(textureManager,64, 64, TextureOptions.BILINEAR);
    		tRegionBackWheel =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBackWheelTexture, mContext, "bikes/RSV4/BackWheel.png",0,0);
    		mBackWheelTexture.load();
    	}
    	
    	/**
    	 * The rider parts are shared by all bikes and are loaded on every loadResources call,
    	 * whatever bikeType is. Each of the ten parts gets an atlas sized for that part, for
    	 * example 20 by 27 for the left arm.
    	 */
    	private void loadRiderTextures(){ 	
    		mArmLeftTexture = new BitmapTextureAtlas(textureManager,20, 27, TextureOptions.BILINEAR);
    		tRegionArmLeft =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mArmLeftTexture, mContext, "rider_body/ArmLeft.png",0,0);
    		mArmLeftTexture.load();
    		
    		mArmRightTexture = new BitmapTextureAtlas(textureManager,22, 37, TextureOptions.BILINEAR);
    		tRegionArmRight =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mArmRightTexture, mContext, "rider_body/ArmRight.png",0,0);
    		mArmRightTexture.load();
    		
    		mFeetLeftTexture = new BitmapTextureAtlas(textureManager,32, 50, TextureOptions.BILINEAR);
    		tRegionFeetLeft =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFeetLeftTexture, mContext, "rider_body/FeetLeft.png",0,0);
    		mFeetLeftTexture.load();
    		
    		mFeetRightTexture = new BitmapTextureAtlas(textureManager,44, 53, TextureOptions.BILINEAR);
    		// The right foot and the head read the files with a 2 suffix (FeetRight2.png and
    		// Head2.png), while the other parts read the files without a suffix.
    		tRegionFeetRight =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFeetRightTexture, mContext, "rider_body/FeetRight2.png",0,0);
    		mFeetRightTexture.load();
    		
    		mHandLeftTexture = new BitmapTextureAtlas(textureManager,32, 18, TextureOptions.BILINEAR);
    		tRegionHandLeft =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mHandLeftTexture, mContext, "rider_body/HandLeft.png",0,0);
    		mHandLeftTexture.load();
    		
    		mHandRightTexture = new BitmapTextureAtlas(textureManager,44, 19, TextureOptions.BILINEAR);
    		tRegionHandRight =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mHandRightTexture, mContext, "rider_body/HandRight.png",0,0);
    		mHandRightTexture.load();
    		
    		mThighLeftTexture = new BitmapTextureAtlas(textureManager,49, 20, TextureOptions.BILINEAR);
    		tRegionThighLeft =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mThighLeftTexture, mContext, "rider_body/ThighLeft.png",0,0);
    		mThighLeftTexture.load();
    		
    		mThighRightTexture = new BitmapTextureAtlas(textureManager,51, 26, TextureOptions.BILINEAR);
    		tRegionThighRight =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mThighRightTexture, mContext, "rider_body/ThighRight.png",0,0);
    		mThighRightTexture.load();
    		
    		mRiderBodyTexture = new BitmapTextureAtlas(textureManager,62, 56, TextureOptions.BILINEAR);
    		tRegionRiderBody =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mRiderBodyTexture, mContext, "rider_body/RiderBody.png",0,0);
    		mRiderBodyTexture.load();
    		
     		mHeadTexture = new BitmapTextureAtlas(textureManager,29, 36, TextureOptions.BILINEAR);
    		tRegionHead =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mHeadTexture, mContext, "rider_body/Head2.png",0,0);
    		mHeadTexture.load();
    		
    	}
   
    	/**
    	 * Drops all fifteen atlas references after unloadResources. The regions stay in place
    	 * until the next loadResources replaces them.
    	 */
    	private void unsetResource(){
    		mArmLeftTexture = null;
        	mArmRightTexture = null;
        	mFeetLeftTexture = null;
        	mFeetRightTexture = null;
        	mHandLeftTexture = null;
        	mHandRightTexture = null;
        	mThighLeftTexture = null;
        	mThighRightTexture = null;
        	mRiderBodyTexture = null;
        	mHeadTexture = null;
        	mBikeBodyTexture = null;
        	mSwingarmTexture = null;
        	mFrontBrakeTexture = null;
        	mFrontWheelTexture = null;
        	mBackWheelTexture = null;
    	}
    	
    	public void setBurnEnabled(boolean set){
    	}
    	
    	/**
    	 * Loads the rider first, then the bike chosen by bikeType from the GameData BIKE_
    	 * constants. A value that matches no case loads only the rider parts.
    	 */
    	public void loadResources(int bikeType){	
    		loadRiderTextures();
    		switch(bikeType){
    		case GameData.BIKE_600_R6: loadR6Bike(); break;
    		case GameData.BIKE_600_CBR600: loadCBR600Bike(); break;
    		case GameData.BIKE_600_NINJA636: loadNinja636Bike(); break;
    		case GameData.BIKE_600_DAYTONA675: loadDaytona675Bike(); break;
    		case GameData.BIKE_1000_R1: loadR1Bike(); break;
    		case GameData.BIKE_1000_PANIGALE: loadPanigaleBike(); break;
    		case GameData.BIKE_1000_MVF4: loadMVF4Bike(); break;
    		case GameData.BIKE_1000_BMWS1000: loadBMWS1000Bike(); break;
    		case GameData.BIKE_1000_RSV4: loadRSV4Bike(); break;
    		}
    	}

    	
    	/**
    	 * Unloads all fifteen atlases without null checks. It therefore needs a loadResources call
    	 * since the last unload whose bikeType matched a case, so that the five bike atlases
    	 * exist.
    	 */
    	public void unloadResources(){
    		mArmLeftTexture.unload();
        	mArmRightTexture.unload();
        	mFeetLeftTexture.unload();
        	mFeetRightTexture.unload();
        	mHandLeftTexture.unload();
        	mHandRightTexture.unload();
        	mThighLeftTexture.unload();
        	mThighRightTexture.unload();
        	mRiderBodyTexture.unload();
        	mHeadTexture.unload();
        	mBikeBodyTexture.unload();
        	mSwingarmTexture.unload();
        	mFrontBrakeTexture.unload();
        	mFrontWheelTexture.unload();
        	mBackWheelTexture.unload();
    		unsetResource();
    		
    	}
    		
    			
     };//End of Main Bike Sprite GameResources
     
    
    /***** RESULT AND PAUSE SCENE RESOURCES ****/
     public class ResResultAndPauseScene{
    	 
    	 /**
    	  * Pause and result overlays: a round button, six button icons, a chequered flag, three
    	  * medals, two result captions, a new-record caption and a logo, plus a stage icon and a
    	  * bike icon that are built on demand.
    	  */
    	 private BitmapTextureAtlas mRoundButtonTexture;
    	 private BitmapTextureAtlas mButtonImageTexture;
    	 private BitmapTextureAtlas mCheckFlagTexture;
    	 private BitmapTextureAtlas mMedalsTexture;
    	 private BitmapTextureAtlas mTextImagesTexture;
    	 private BitmapTextureAtlas mTextNewRecordTexture;
    	 private BitmapTextureAtlas mStageIconTexture;
    	 private BitmapTextureAtlas mBikeIconTexture;
    	 private BitmapTextureAtlas mScoreloopTexture;
    	 public ITextureRegion tRegionRoundButton;
    	 public ITextureRegion tRegionPlay;
    	 public ITextureRegion tRegionPause;
    	 public ITextureRegion tRegionRestart;
    	 public ITextureRegion tRegionForward;
    	 public ITextureRegion tRegionMenu;
    	 public ITextureRegion tRegionView;
    	 public ITextureRegion tRegionFailed;
    	 public ITextureRegion tRegionStageIcon;
    	 public ITextureRegion tRegionBikeIcon;
    	 public ITextureRegion tRegionGoodDrive;
    	 public ITextureRegion tRegionNewRecord;
    	 public ITextureRegion tRegionCheckFlag;
    	 public ITextureRegion tRegionGold;
    	 public ITextureRegion tRegionSilver;
    	 public ITextureRegion tRegionBronze;
    	 public ITextureRegion tRegionScoreloop;
    	 
    	 
    	 
    	private void setResource(){
    		 mRoundButtonTexture = new BitmapTextureAtlas(textureManager,82, 82, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    		 tRegionRoundButton=  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mRoundButtonTexture, mContext, "buttons/roundButton.png",0,0);
    		 
    		 // A 192 by 128 atlas laid out as a 3 by 2 grid of 64 pixel cells. Play, pause and
    		 // forward sit in the top row at x 0, 64 and 128, and retry, menu and view sit in the
    		 // row at y 64, so each icon must fit in 64 by 64.
    		 mButtonImageTexture = new BitmapTextureAtlas(textureManager,192, 128, TextureOptions.BILINEAR);
    		 tRegionPlay=  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mButtonImageTexture, mContext, "buttons/playButtonImage.png",0,0);
    		 tRegionPause=  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mButtonImageTexture, mContext, "buttons/pauseButtonImage.png",64,0);
    		 tRegionForward=  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mButtonImageTexture, mContext, "buttons/forwardButtonImage.png",128,0);
    		 tRegionRestart=  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mButtonImageTexture, mContext, "buttons/retryButtonImage.png",0,64);
    		 tRegionMenu=  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mButtonImageTexture, mContext, "buttons/menuButtonImage.png",64,64);
    		 tRegionView=  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mButtonImageTexture, mContext, "buttons/viewButtonImage.png",128,64);
    		
    		 // The chequered flag gets a 640 by 200 atlas of its own with premultiplied alpha, as
    		 // the round button does.
    		 mCheckFlagTexture = new BitmapTextureAtlas(textureManager,640,200, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    		 tRegionCheckFlag=  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mCheckFlagTexture, mContext, "buttons/chequeredFlag.png",0,0);
    		 
    		 // The medals are stacked at y 0, 136 and 272 in a 136 by 408 atlas, giving each medal
    		 // a 136 pixel square cell.
    		 mMedalsTexture = new BitmapTextureAtlas(textureManager,136, 408, TextureOptions.BILINEAR);
    		 tRegionGold=  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMedalsTexture, mContext, "buttons/medalGold.png",0,0);
    		 tRegionSilver=  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMedalsTexture, mContext, "buttons/medalSilver.png",0,136);
    		 tRegionBronze=  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMedalsTexture, mContext, "buttons/medalBronze.png",0,272);
    		 
    		 // Two captions are stacked at y 0 and 89 in a 245 by 178 atlas, so each caption may
    		 // be at most 89 tall.
    		 mTextImagesTexture = new BitmapTextureAtlas(textureManager,245,178, TextureOptions.BILINEAR);
    		 tRegionGoodDrive=  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextImagesTexture, mContext, "buttons/goodDriving.png",0,0);
    		 tRegionFailed=  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextImagesTexture, mContext, "buttons/failedText.png",0,89);
    		 
    		 mTextNewRecordTexture = new BitmapTextureAtlas(textureManager,188,82, TextureOptions.BILINEAR);
    		 tRegionNewRecord=  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextNewRecordTexture, mContext, "buttons/newRecord.png",0,0);
    		 
    		 mScoreloopTexture = new BitmapTextureAtlas(textureManager,160,110, TextureOptions.BILINEAR);
    		 tRegionScoreloop =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreloopTexture, mContext, "buttons/scoreloop.png",0,0);
    	}
    	
    	/**
    	 * Builds a new 227 square atlas for stage 2, 3 or 4, uploads it and returns its region.
    	 * unloadResources checks this atlas for null before unloading it, because this method may
    	 * never have been called.
    	 */
    	public ITextureRegion getStageIcon(int stageNum){	
    		switch(stageNum){
    		case 2:
    			mStageIconTexture = new BitmapTextureAtlas(textureManager,227, 227, TextureOptions.BILINEAR);
    			tRegionStageIcon=  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mStageIconTexture, mContext, "buttons/panelStage2.png",0,0);
    			break;
    		case 3:
    			mStageIconTexture = new BitmapTextureAtlas(textureManager,227, 227, TextureOptions.BILINEAR);
    			tRegionStageIcon=  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mStageIconTexture, mContext, "buttons/panelStage3.png",0,0);
    			break;
    		case 4:
    			mStageIconTexture = new BitmapTextureAtlas(textureManager,227, 227, TextureOptions.BILINEAR);
    			tRegionStageIcon=  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mStageIconTexture, mContext, "buttons/panelStage4.png",0,0);
    			break;
    			}
    		mStageIconTexture.load();
    		return tRegionStageIcon;
    	}
    	
    	/**
    	 * Follows the same on-demand pattern for the seven bike indices listed, building a 512 by
    	 * 286 atlas from the same tile image the bike selection screen uses. It returns the region
    	 * once the atlas is uploaded.
    	 */
    	public ITextureRegion getBikeIcon(int bikeIndex){
    		switch(bikeIndex){
    		case GameData.BIKE_600_NINJA636:
    			mBikeIconTexture = new BitmapTextureAtlas(textureManager,512,286, TextureOptions.BILINEAR);
    			tRegionBikeIcon=  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBikeIconTexture, mContext, "bikes/SelectionTiles/Ninja636.png",0,0);
    			break;
    		case GameData.BIKE_600_DAYTONA675:
    			mBikeIconTexture = new BitmapTextureAtlas(textureManager,512,286, TextureOptions.BILINEAR);
    			tRegionBikeIcon=  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBikeIconTexture, mContext, "bikes/SelectionTiles/Daytona675.png",0,0);
    			break;
    		case GameData.BIKE_1000_R1:
    			mBikeIconTexture = new BitmapTextureAtlas(textureManager,512,286, TextureOptions.BILINEAR);
    			tRegionBikeIcon=  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBikeIconTexture, mContext, "bikes/SelectionTiles/R1.png",0,0);
    			break;
    		case GameData.BIKE_1000_PANIGALE:
    			mBikeIconTexture = new BitmapTextureAtlas(textureManager,512,286, TextureOptions.BILINEAR);
    			tRegionBikeIcon=  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBikeIconTexture, mContext, "bikes/SelectionTiles/Panigale.png",0,0);
    			break;
    		case GameData.BIKE_1000_MVF4:
    			mBikeIconTexture = new BitmapTextureAtlas(textureManager,512,286, TextureOptions.BILINEAR);
    			tRegionBikeIcon=  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBikeIconTexture, mContext, "bikes/SelectionTiles/MVF4.png",0,0);
    			break;
    		case GameData.BIKE_1000_BMWS1000:
    			mBikeIconTexture = new BitmapTextureAtlas(textureManager,512,286, TextureOptions.BILINEAR);
    			tRegionBikeIcon=  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBikeIconTexture, mContext, "bikes/SelectionTiles/BMWS1000.png",0,0);
    			break;
    		case GameData.BIKE_1000_RSV4:
    			mBikeIconTexture = new BitmapTextureAtlas(textureManager,512,286, TextureOptions.BILINEAR);
    			tRegionBikeIcon=  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBikeIconTexture, mContext, "bikes/SelectionTiles/RSV4.png",0,0);
    			break;
    		}
    		mBikeIconTexture.load();
    		return tRegionBikeIcon;
    	}
    	
    	/**
    	 * Also clears the two on-demand icon atlases, so after an unload the getters build new
    	 * ones.
    	 */
    	private void unsetResource(){
    		mRoundButtonTexture = null;
    		mButtonImageTexture = null;
    		mCheckFlagTexture = null;
    		mMedalsTexture = null;
    		mTextImagesTexture = null;
    		mTextNewRecordTexture = null;
    		mStageIconTexture = null;
    		mBikeIconTexture = null;
    		mScoreloopTexture = null;
    	}
    	
    	/**
    	 * Uploads the seven fixed atlases. The stage and bike icon atlases are loaded separately
    	 * by their getters.
    	 */
    	public void loadResources(){
    		setResource();
    		mRoundButtonTexture.load();
    		mButtonImageTexture.load();
    		mCheckFlagTexture.load();
    		mMedalsTexture.load();
    		mTextImagesTexture.load();
    		mTextNewRecordTexture.load();
    		mScoreloopTexture.load();
    	}
    	
    	/**
    	 * The seven fixed atlases are unloaded without checks, so loadResources must have run
    	 * since the last unload.
    	 */
    	public void unloadResources(){
    		mRoundButtonTexture.unload();
    		mButtonImageTexture.unload();
    		mCheckFlagTexture.unload();
    		mMedalsTexture.unload();
    		mTextImagesTexture.unload();
    		mTextNewRecordTexture.unload();
    		mScoreloopTexture.unload();
    		// The icon atlases exist only if their getters ran, which is why they get null checks
    		// that the fixed atlases do not need.
    		if(mStageIconTexture != null)
    		mStageIconTexture.unload();
    		if(mBikeIconTexture != null)
    		mBikeIconTexture.unload();
    		unsetResource();
    	}
    		
    			
     }; //End of Result & Pause GameResources
     
    /**
     * Race screen textures in three groups. loadResources builds the fixed HUD items,
     * setBackGroundTextures builds the sky, middle layer and particle for the stage, and the
     * getters build the ground and prop textures the first time each is asked for. unloadResources
     * releases all three groups and clears the references so the next race starts with none
     * loaded.
     */
    public class ResGameScene{
    	 
    	 private BitmapTextureAtlas mBGTexture;
    	 private BitmapTextureAtlas mVignetteTexture;
    	 private BitmapTextureAtlas mGuageBgTexture;
    	 private BitmapTextureAtlas mGuagePointerTexture;
    	 private BitmapTextureAtlas mTimerIconTexture;
    	 private BitmapTextureAtlas mPedalsTexture;
    	 private BitmapTextureAtlas mCqFlagTexture;
    	 private BitmapTextureAtlas mStarBlankTexture;
    	 private BitmapTextureAtlas mStarBgTexture;
    	 private BitmapTextureAtlas mStarBurstTexture;
    	 private BitmapTextureAtlas mMiniMedalsTexture;
    	 private BitmapTextureAtlas mStartButtonTexture;
    	 private BitmapTextureAtlas mParticlesTexture;
    	 private BitmapTextureAtlas mSpeedoTexture;
    	 private BitmapTextureAtlas mMidBgTexture;
    	 
    	 
    	 /**
    	  * The public HUD and background regions are assigned by setCommonResource and
    	  * setBackGroundTextures, and the mini medal regions here belong to this holder's own
    	  * atlas.
    	  */
    	 public ITextureRegion tRegionBackground;
    	 public ITextureRegion tRegionVignette;
    	 public ITextureRegion tRegionGuageBg;
    	 public ITextureRegion tRegionGuagePointer;
    	 public ITextureRegion tRegionTimerIcon;
    	 public ITextureRegion tRegionBrakePedal;
    	 public ITextureRegion tRegionAccelPedal;
    	 public ITextureRegion tRegionCqFlag;
    	 public ITextureRegion tRegionStarBurst;
    	 public ITextureRegion tRegionStarBlank;
    	 public ITextureRegion tRegionStarBg;
    	 public ITextureRegion tRegionStar;
    	 public ITextureRegion tRegionGold;
    	 public ITextureRegion tRegionSilver;
    	 public ITextureRegion tRegionBronze;
    	 public ITextureRegion tRegionStartButton;
    	 public ITextureRegion tRegionDirtClod;
    	 public ITextureRegion tRegionFireBall;
    	 public ITextureRegion tRegionSpeedoFrame;
    	 public ITextureRegion tRegionMidBackground;
    	 
    	 /**
    	  * Ground and prop atlases built on first request. Null means the texture has not been
    	  * asked for since the last unload, and both the getters and unloadResources rely on that.
    	  */
    	 private BitmapTextureAtlas mWoodTexture1;
    	 private BitmapTextureAtlas mWoodTexture2;
    	 private BitmapTextureAtlas mStoneTexture1;
    	 private BitmapTextureAtlas mStoneTexture2;
    	 private BitmapTextureAtlas mGrassTexture1;
    	 private BitmapTextureAtlas mGrassTexture2;
    	 private BitmapTextureAtlas mSandTexture1;
    	 private BitmapTextureAtlas mSandTexture2;
    	 private BitmapTextureAtlas mSnowTexture1;
    	 private BitmapTextureAtlas mSnowTexture2;
    	 private BitmapTextureAtlas mIceTexture1;
    	 private BitmapTextureAtlas mIceTexture2;
    	 private BitmapTextureAtlas mLavaTexture1;
    	 private BitmapTextureAtlas mEarthTexture1;
    	 private BitmapTextureAtlas mEarthTexture2;
    	 private BitmapTextureAtlas mConcrete1Texture;
    	 private BitmapTextureAtlas mFence1Texture;
    	 private BitmapTextureAtlas mTree1Texture;
    	 private BitmapTextureAtlas mTree2Texture;
    	 private BitmapTextureAtlas mCone1Texture;
    	 
    	 /**
    	  * Private regions that can only be reached through the getters, so callers always receive
    	  * a region whose atlas has been built and loaded.
    	  */
    	 private ITextureRegion tRegionWood1;
    	 private ITextureRegion tRegionWood2;
    	 private ITextureRegion tRegionStone1;
    	 private ITextureRegion tRegionStone2;
    	 private ITextureRegion tRegionGrass1;
    	 private ITextureRegion tRegionGrass2;
    	 private ITextureRegion tRegionSand1;
    	 private ITextureRegion tRegionSand2;
    	 private ITextureRegion tRegionSnow1;
    	 private ITextureRegion tRegionSnow2;
    	 private ITextureRegion tRegionIce1;
    	 private ITextureRegion tRegionIce2;
    	 private ITextureRegion tRegionLava1;
    	 private ITextureRegion tRegionEarth1;
    	 private ITextureRegion tRegionEarth2;
    	 private ITextureRegion tRegionConcrete;
    	 private ITextureRegion tRegionFence1;
    	 private ITextureRegion tRegionTree1;
    	 private ITextureRegion tRegionTree2;
    	 private ITextureRegion tRegionCone1;
    	 
    	 
    	 /**
    	  * The first call builds a 128 square atlas, reads the image into it and uploads it. Later
    	  * calls return the cached region until unloadResources clears the atlas field. This is
    	  * the only getter that uses the premultiplied-alpha repeating option.
    	  */
    	 public ITextureRegion getCone1Texture(){
				if(mCone1Texture == null){
					mCone1Texture = new BitmapTextureAtlas(textureManager,128, 128, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
					tRegionCone1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mCone1Texture, mContext, "textures/tcone1.png",0,0);
					mCone1Texture.load();
				}
				return tRegionCone1;
			}
    	 
    	 public ITextureRegion getTree2Texture(){
				if(mTree2Texture == null){
					// Repeating wrap lets a region be drawn with texture coordinates beyond its
					// 128 pixels, so the image tiles. 128 is a power of two, which repeat wrapping
					// needs on OpenGL ES 2.0.
					mTree2Texture = new BitmapTextureAtlas(textureManager,128, 128, TextureOptions.REPEATING_BILINEAR);
					tRegionTree2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTree2Texture, mContext, "textures/tree2.png",0,0);
					mTree2Texture.load();
				}
				return tRegionTree2;
			}
    	 
    	 /**
    	  * Independent of getTree2Texture: asking for one tree never builds the other's atlas.
    	  */
    	 public ITextureRegion getTree1Texture(){
				if(mTree1Texture == null){
					mTree1Texture = new BitmapTextureAtlas(textureManager,128, 128, TextureOptions.REPEATING_BILINEAR);
					tRegionTree1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTree1Texture, mContext, "textures/tree1.png",0,0);
					mTree1Texture.load();
				}
				return tRegionTree1;
			}
    	 
    	 /**
    	  * Fence, tree and cone read PNG files, while the ground getters below read JPEG files.
    	  */
    	 public ITextureRegion getFence1Texture(){
				if(mFence1Texture == null){
					mFence1Texture = new BitmapTextureAtlas(textureManager,128, 128, TextureOptions.REPEATING_BILINEAR);
					tRegionFence1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFence1Texture, mContext, "textures/fence1.png",0,0);
					mFence1Texture.load();
				}
				return tRegionFence1;
			}
    	 
    	 /**
    	  * This texture is stored in tRegionConcrete; the other getters use numbered region
    	  * fields.
    	  */
    	 public ITextureRegion getConcrete1Texture(){
				if(mConcrete1Texture == null){
					mConcrete1Texture = new BitmapTextureAtlas(textureManager,128, 128, TextureOptions.REPEATING_BILINEAR);
					tRegionConcrete = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mConcrete1Texture, mContext, "textures/concrete1.jpg",0,0);
					mConcrete1Texture.load();
				}
				return tRegionConcrete;
			}
    	 
    	 /**
    	  * The two earth variants have separate atlases and flags, so a level that uses only one
    	  * of them loads only that one.
    	  */
    	 public ITextureRegion getEarth2Texture(){
				if(mEarthTexture2 == null){
					mEarthTexture2 = new BitmapTextureAtlas(textureManager,128, 128, TextureOptions.REPEATING_BILINEAR);
					tRegionEarth2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mEarthTexture2, mContext, "textures/earth2.jpg",0,0);
					mEarthTexture2.load();
				}
				return tRegionEarth2;
			}
    	 /**
    	  * Same lazy pattern: build, read and upload on the first call, then return the cached
    	  * region.
    	  */
    	 public ITextureRegion getEarth1Texture(){
				if(mEarthTexture1 == null){
					mEarthTexture1 = new BitmapTextureAtlas(textureManager,128, 128, TextureOptions.REPEATING_BILINEAR);
					tRegionEarth1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mEarthTexture1, mContext, "textures/earth1.jpg",0,0);
					mEarthTexture1.load();
				}
				return tRegionEarth1;
			}
    	 
    	 /**
    	  * Lava has only one variant. Like the others, it is unloaded at the end of the race only
    	  * if it was requested.
    	  */
    	 public ITextureRegion getLava1Texture(){
				if(mLavaTexture1 == null){
					mLavaTexture1 = new BitmapTextureAtlas(textureManager,128, 128, TextureOptions.REPEATING_BILINEAR);
					tRegionLava1= BitmapTextureAtlasTextureRegionFactory.createFromAsset(mLavaTexture1, mContext, "textures/lava1.jpg",0,0);
					mLavaTexture1.load();
				}
				return tRegionLava1;
			}
    	 
    	 
    	 /**
    	  * Ice variant 2. Its atlas is separate from ice variant 1, so each is built only when
    	  * asked for.
    	  */
    	 public ITextureRegion getIce2Texture(){
				if(mIceTexture2 == null){
					mIceTexture2 = new BitmapTextureAtlas(textureManager,128, 128, TextureOptions.REPEATING_BILINEAR);
					tRegionIce2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mIceTexture2, mContext, "textures/ice2.jpg",0,0);
					mIceTexture2.load();
				}
				return tRegionIce2;
			}
    	 
    	 /**
    	  * Ice variant 1, a 128 square repeating texture read from ice1.jpg.
    	  */
    	 public ITextureRegion getIce1Texture(){
				if(mIceTexture1 == null){
					mIceTexture1 = new BitmapTextureAtlas(textureManager,128, 128, TextureOptions.REPEATING_BILINEAR);
					tRegionIce1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mIceTexture1, mContext, "textures/ice1.jpg",0,0);
					mIceTexture1.load();
				}
				return tRegionIce1;
			}
    	 
    	 /**
    	  * Snow variant 2. Null until it is first requested after an unload.
    	  */
    	 public ITextureRegion getSnow2Texture(){
				if(mSnowTexture2 == null){
					mSnowTexture2 = new BitmapTextureAtlas(textureManager,128, 128, TextureOptions.REPEATING_BILINEAR);
					tRegionSnow2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSnowTexture2, mContext, "textures/snow2.jpg",0,0);
					mSnowTexture2.load();
				}
				return tRegionSnow2;
			}
    	 
    	 /**
    	  * Snow variant 1, cached in mSnowTexture1 until unloadResources clears it.
    	  */
    	 public ITextureRegion getSnow1Texture(){
				if(mSnowTexture1 == null){
					mSnowTexture1 = new BitmapTextureAtlas(textureManager,128, 128, TextureOptions.REPEATING_BILINEAR);
					tRegionSnow1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSnowTexture1, mContext, "textures/snow1.jpg",0,0);
					mSnowTexture1.load();
				}
				return tRegionSnow1;
			}
    	 
    	 /**
    	  * Wood variant 1. Its repeating wrap lets long surfaces tile the 128 pixel image.
    	  */
    	 public ITextureRegion getWood1Texture(){
				if(mWoodTexture1 == null){
					mWoodTexture1 = new BitmapTextureAtlas(textureManager,128, 128, TextureOptions.REPEATING_BILINEAR);
					tRegionWood1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mWoodTexture1, mContext, "textures/wood1.jpg",0,0);
					mWoodTexture1.load();
				}
				return tRegionWood1;
			}
    	 
    	 /**
    	  * Wood variant 2, built and uploaded on the first call only.
    	  */
    	 public ITextureRegion getWood2Texture(){
				if(mWoodTexture2 == null){
					mWoodTexture2 = new BitmapTextureAtlas(textureManager,128, 128, TextureOptions.REPEATING_BILINEAR);
					tRegionWood2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mWoodTexture2, mContext, "textures/wood2.jpg",0,0);
					mWoodTexture2.load();
				}
				return tRegionWood2;
			}
    	 
    	 /**
    	  * Stone variant 1, built and uploaded on the first call only.
    	  */
    	 public ITextureRegion getStone1Texture(){
				if(mStoneTexture1 == null){
					mStoneTexture1 = new BitmapTextureAtlas(textureManager,128, 128, TextureOptions.REPEATING_BILINEAR);
					tRegionStone1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mStoneTexture1, mContext, "textures/stone1.jpg",0,0);
					mStoneTexture1.load();
				}
				return tRegionStone1;
			}
    	 
    	 /**
    	  * Stone variant 2. Later calls return the same region object.
    	  */
    	 public ITextureRegion getStone2Texture(){
				if(mStoneTexture2 == null){
					mStoneTexture2 = new BitmapTextureAtlas(textureManager,128, 128, TextureOptions.REPEATING_BILINEAR);
					tRegionStone2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mStoneTexture2, mContext, "textures/stone2.jpg",0,0);
					mStoneTexture2.load();
				}
				return tRegionStone2;
			}
    	 
    	 /**
    	  * Grass variant 1, cached until the end-of-race unload.
    	  */
    	 public ITextureRegion getGrass1Texture(){
				if(mGrassTexture1 == null){
					mGrassTexture1 = new BitmapTextureAtlas(textureManager,128, 128, TextureOptions.REPEATING_BILINEAR);
					tRegionGrass1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGrassTexture1, mContext, "textures/grass1.jpg",0,0);
					mGrassTexture1.load();
				}
				return tRegionGrass1;
			}
    	 
    	 /**
    	  * Grass variant 2, independent of variant 1.
    	  */
    	 public ITextureRegion getGrass2Texture(){
				if(mGrassTexture2 == null){
					mGrassTexture2 = new BitmapTextureAtlas(textureManager,128, 128, TextureOptions.REPEATING_BILINEAR);
					tRegionGrass2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGrassTexture2, mContext, "textures/grass2.jpg",0,0);
					mGrassTexture2.load();
				}
				return tRegionGrass2;
			}
    	 
    	 /**
    	  * Sand variant 1, built with repeating bilinear filtering like the other ground textures.
    	  */
    	 public ITextureRegion getSand1Texture(){
				if(mSandTexture1 == null){
					mSandTexture1 = new BitmapTextureAtlas(textureManager,128, 128, TextureOptions.REPEATING_BILINEAR);
					tRegionSand1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSandTexture1, mContext, "textures/sand1.jpg",0,0);
					mSandTexture1.load();
				}
				return tRegionSand1;
			}
    	 
    	 /**
    	  * Sand variant 2, the last of the lazily built ground textures.
    	  */
    	 public ITextureRegion getSand2Texture(){
				if(mSandTexture2 == null){
					mSandTexture2 = new BitmapTextureAtlas(textureManager,128, 128, TextureOptions.REPEATING_BILINEAR);
					tRegionSand2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSandTexture2, mContext, "textures/sand2.jpg",0,0);
					mSandTexture2.load();
				}
				return tRegionSand2;
			}
    	 
    	 /**
    	  * Builds the sky (854 by 480) and the middle layer (1024 by 580) for one of four theme
    	  * strings, plus the 32 square particle image for any theme, then uploads all three. Call
    	  * it before unloadResources, which unloads these atlases without null checks.
    	  */
    	 public void setBackGroundTextures(String theme){
    		 // The particle atlas is rebuilt on every call whatever the theme, and its single
    		 // image becomes tRegionDirtClod.
    		 mParticlesTexture = new BitmapTextureAtlas(textureManager,32, 32, TextureOptions.BILINEAR);
    		 tRegionDirtClod=  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mParticlesTexture, mContext, "textures/snowclod.png",0,0);
    		 
    		 // contentEquals compares the whole string and is case-sensitive. For example, the
    		 // theme Stage3 selects sky3.png and dubaiMid1.png, while Desert is the one theme not
    		 // named by stage number.
    		 if(theme.contentEquals("Desert")){
    			 mBGTexture = new BitmapTextureAtlas(textureManager,854, 480, TextureOptions.BILINEAR);
    		 	 tRegionBackground =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBGTexture, mContext, "game_bg/sky1.png",0,0);
    		 	 mMidBgTexture = new BitmapTextureAtlas(textureManager,1024, 580, TextureOptions.BILINEAR);
    		 	 tRegionMidBackground =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMidBgTexture, mContext, "game_bg/desertMid1.png",0,0);
    		 }
    		 else if(theme.contentEquals("Stage2")){
    			 mBGTexture = new BitmapTextureAtlas(textureManager,854, 480, TextureOptions.BILINEAR);
    		 	 tRegionBackground =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBGTexture, mContext, "game_bg/sky2.png",0,0);
    		 	 mMidBgTexture = new BitmapTextureAtlas(textureManager,1024, 580, TextureOptions.BILINEAR);
    		 	 tRegionMidBackground =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMidBgTexture, mContext, "game_bg/stage2Mid1.png",0,0);
    		 }
    		 else if(theme.contentEquals("Stage3")){
    			 mBGTexture = new BitmapTextureAtlas(textureManager,854, 480, TextureOptions.BILINEAR);
    		 	 tRegionBackground =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBGTexture, mContext, "game_bg/sky3.png",0,0);
    		 	 mMidBgTexture = new BitmapTextureAtlas(textureManager,1024, 580, TextureOptions.BILINEAR);
    		 	 tRegionMidBackground =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMidBgTexture, mContext, "game_bg/dubaiMid1.png",0,0);
    		 }
    		 else if(theme.contentEquals("Stage4")){
    			 mBGTexture = new BitmapTextureAtlas(textureManager,854, 480, TextureOptions.BILINEAR);
    		 	 tRegionBackground =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBGTexture, mContext, "game_bg/sky4.png",0,0);
    		 	 mMidBgTexture = new BitmapTextureAtlas(textureManager,1024, 580, TextureOptions.BILINEAR);
    		 	 tRegionMidBackground =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMidBgTexture, mContext, "game_bg/bridgeMid1.png",0,0);
    		 }

    		 // The three load() calls come after the branch, so whichever sky and middle pair was
    		 // chosen gets uploaded together with the particle atlas.
    		 mBGTexture.load();
    		 mMidBgTexture.load();
    		 mParticlesTexture.load();
    		 
    	 }
    	 
    	
    	/**
    	 * Builds the HUD atlases that do not depend on the stage. It is called only from
    	 * loadResources, and each call makes a new set.
    	 */
    	private void setCommonResource(){		
    		// A 320 by 180 vignette image. The region's drawn size is up to the caller.
    		mVignetteTexture = new BitmapTextureAtlas(textureManager,320, 180, TextureOptions.BILINEAR);
    		tRegionVignette =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mVignetteTexture, mContext, "game_bg/vinetteEffect320.png",0,0);
  		
    		mCqFlagTexture = new BitmapTextureAtlas(textureManager,104,256, TextureOptions.BILINEAR);
    		tRegionCqFlag = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mCqFlagTexture, mContext, "buttons/cqFlag1.png",0,0);
    		
    		mStartButtonTexture = new BitmapTextureAtlas(textureManager,153,153, TextureOptions.BILINEAR);
    		tRegionStartButton = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mStartButtonTexture, mContext, "buttons/startButton2.png",0,0);
    		
    		mGuageBgTexture = new BitmapTextureAtlas(textureManager,125,98, TextureOptions.BILINEAR);
    		tRegionGuageBg =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGuageBgTexture, mContext, "buttons/guageBg.png", 0, 0);
       	
    		mGuagePointerTexture = new BitmapTextureAtlas(textureManager,14,58, TextureOptions.BILINEAR);
    		tRegionGuagePointer =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGuagePointerTexture, mContext, "buttons/guagePointer.png", 0, 0);
    		  		
    		mTimerIconTexture = new BitmapTextureAtlas(textureManager,35,42, TextureOptions.BILINEAR);
    		tRegionTimerIcon =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTimerIconTexture, mContext, "buttons/timerIcon.png", 0, 0);
   		
    		// The two pedals sit side by side at x 0 and 128 in a 256 square atlas, so each may be
    		// up to 128 wide.
    		mPedalsTexture = new BitmapTextureAtlas(textureManager,256,256, TextureOptions.BILINEAR);
    		tRegionBrakePedal =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPedalsTexture, mContext, "buttons/breakPedal.png", 0, 0);
    		tRegionAccelPedal =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPedalsTexture, mContext, "buttons/acceleratePedal.png", 128, 0);
    		
    		mStarBlankTexture = new BitmapTextureAtlas(textureManager,39,39, TextureOptions.BILINEAR);
    		tRegionStarBlank = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mStarBlankTexture, mContext, "buttons/starBlank.png", 0, 0);
    		
    		mStarBgTexture = new BitmapTextureAtlas(textureManager,79, 79, TextureOptions.BILINEAR);
    		tRegionStarBg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mStarBgTexture, mContext, "buttons/starBg.png", 0, 0);
    		
    		mStarBurstTexture = new BitmapTextureAtlas(textureManager,64, 64, TextureOptions.BILINEAR);
    		tRegionStarBurst = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mStarBurstTexture, mContext, "buttons/starBurst.png", 0, 0);
    		
    		// A 78 square atlas laid out as a 2 by 2 grid of 39 pixel cells: star at 0,0, gold at
    		// 0,39, silver at 39,0 and bronze at 39,39.
    		mMiniMedalsTexture = new BitmapTextureAtlas(textureManager,78,78, TextureOptions.BILINEAR);
    		tRegionStar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMiniMedalsTexture, mContext, "buttons/star.png", 0, 0);
    		tRegionGold = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMiniMedalsTexture, mContext, "buttons/miniGold.png", 0,39);
    		tRegionSilver = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMiniMedalsTexture, mContext, "buttons/miniSilver.png", 39, 0);
    		tRegionBronze = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMiniMedalsTexture, mContext, "buttons/miniBronze.png", 39,39);
    		
    		// A 159 by 70 speedometer frame. The speedometer digits come from
    		// ResGameFont.mSpeedoFont.
    		mSpeedoTexture = new BitmapTextureAtlas(textureManager,159, 70, TextureOptions.BILINEAR);
    		tRegionSpeedoFrame =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSpeedoTexture, mContext, "buttons/speedoFrame.png",0,0);
    		
    	}
    	
    	/**
    	 * Nulls every atlas field, including the lazily built ones, so each getter builds its
    	 * texture again on the next call after an unload.
    	 */
    	private void unsetResource(){
    		mBGTexture = null;
    		mMidBgTexture = null;
    		mVignetteTexture = null;
    		mPedalsTexture = null;
    		mParticlesTexture = null;
    		
    		mWoodTexture1 = null;
    		mWoodTexture2 = null;
    		mStoneTexture1 = null;
    		mStoneTexture2 = null;
    		mGrassTexture1 = null;
    		mGrassTexture2 = null;
    		mSandTexture1 = null;
    		mSandTexture2 = null;
    		mSnowTexture1 = null;
    		mSnowTexture2 = null;
    		mIceTexture1 = null;
    		mIceTexture2 = null;
    		mLavaTexture1 = null;
    		mEarthTexture1 = null;
    		mEarthTexture2 = null;
    		mConcrete1Texture = null;
    		mFence1Texture = null;
    		mTree1Texture = null;
    		mTree2Texture = null;
    		mCone1Texture = null;
    		
    	
    		mCqFlagTexture = null;
    		mStartButtonTexture = null;
    		mGuageBgTexture = null;
    		mGuagePointerTexture = null;
    		mTimerIconTexture = null;
    		mMiniMedalsTexture = null;
    		mStarBgTexture = null;
    		mStarBlankTexture = null;
    		mStarBurstTexture = null;
    		mSpeedoTexture = null;
    		
    	}
    	
    	/**
    	 * Uploads only the HUD group. The theme group comes from setBackGroundTextures and the
    	 * ground group from the getters.
    	 */
    	public void loadResources(){
    		setCommonResource();
    		
    		mVignetteTexture.load();
    		mPedalsTexture.load();
    		mCqFlagTexture.load();
    		mStartButtonTexture.load();
    		mGuageBgTexture.load();
    		mGuagePointerTexture.load();
    		mTimerIconTexture.load();
    		mMiniMedalsTexture.load();
    		mStarBgTexture.load();
    		mStarBlankTexture.load();
    		mStarBurstTexture.load();
    		mSpeedoTexture.load();
    	}
    	/**
    	 * The HUD and theme atlases are unloaded without null checks, so loadResources and
    	 * setBackGroundTextures must both have run since the last unload. The lazily built ones
    	 * are unloaded only if they were requested.
    	 */
    	public void unloadResources(){
    		mBGTexture.unload();
    		mMidBgTexture.unload();
    		mVignetteTexture.unload();
    		mPedalsTexture.unload();
    		mParticlesTexture.unload();
     		
    		mCqFlagTexture.unload();
    		mStartButtonTexture.unload();
    		mGuageBgTexture.unload();
    		mGuagePointerTexture.unload();
    		mTimerIconTexture.unload();
    		mMiniMedalsTexture.unload();
    		mStarBgTexture.unload();
    		mStarBlankTexture.unload();
    		mStarBurstTexture.unload();
    		mSpeedoTexture.unload();
    		
    		// Each lazy atlas is checked for null because a race may never have asked for it.
    		if(mWoodTexture1 != null)
    		mWoodTexture1.unload();
    		if(mWoodTexture2 != null)
    		mWoodTexture2.unload();
    		if(mStoneTexture1 != null)
    		mStoneTexture1.unload();
    		if(mStoneTexture2 != null)
    		mStoneTexture2.unload();
    		if(mGrassTexture1 != null)
    		mGrassTexture1.unload();
    		if(mGrassTexture2 != null)
    		mGrassTexture2.unload();
    		if(mSandTexture1 != null)
    		mSandTexture1.unload();
    		if(mSandTexture2 != null)
    		mSandTexture2.unload();
    		if(mSnowTexture1 != null)
    		mSnowTexture1.unload();
    		if(mSnowTexture2 != null)
    		mSnowTexture2.unload();
    		if(mIceTexture1 != null)
    		mIceTexture1.unload();
    		if(mIceTexture2 != null)
    		mIceTexture2.unload();
    		if(mLavaTexture1 != null)
    		mLavaTexture1.unload();
    		if(mEarthTexture1 != null)
    		mEarthTexture1.unload();
    		if(mEarthTexture2 != null)
    		mEarthTexture2.unload();
    		if(mConcrete1Texture != null)
    		mConcrete1Texture.unload();
    		if(mFence1Texture != null)
    		mFence1Texture.unload();
    		if(mTree1Texture != null)
    		mTree1Texture.unload();
    		if(mTree2Texture != null)
    		mTree2Texture.unload();
    		if(mCone1Texture != null)
    		mCone1Texture.unload();
    		
    		// Runs last so every atlas is still reachable while unload() is called on it.
    		unsetResource();
    	}
    		
    			
     }; //End of Game Scene GameResources
     
     /**
      * Creates six fonts, each with its own atlas, uploads the atlases and registers the fonts
      * with the engine's font manager. It runs once, through loadCommonResources.
      */
     public class ResGameFont{
    	 
    	/**
    	 * A bold monospace system font at size 20, used where no asset font is needed.
    	 */
    	public Font mFont;
    	private BitmapTextureAtlas mFontTexture;
    	/**
    	 * A stroke font built from an asset typeface. It is larger than the others and gets a 1024
    	 * by 512 atlas.
    	 */
    	public StrokeFont mBostonFont;
   	 	private BitmapTextureAtlas mBostonTexture;
   	 	public Font mDigitalFont;
	 	private BitmapTextureAtlas mDigitalTexture;
	 	public Font mYanoneFont;
	 	private BitmapTextureAtlas mYanoneTexture;
	 	public Font mSpeedoFont;
	 	private BitmapTextureAtlas mSpeedoFontTexture;
	 	
	 	public StrokeFont mStrokeScreenFont;
	 	private BitmapTextureAtlas mStrokeScreenFontTexture;
    	
    	public void loadResource(){
    		 // Built from a system Typeface, so no asset path is involved. The true argument turns
    		 // on anti-aliasing, and the text is white.
    		 mFontTexture = new BitmapTextureAtlas(textureManager, 256, 256, TextureOptions.BILINEAR);
    		 mFont = new Font(fontManager, mFontTexture, Typeface.create(Typeface.MONOSPACE, Typeface.BOLD), 20, true, Color.WHITE);
    		 
    		 mBostonTexture = new BitmapTextureAtlas(textureManager, 1024, 512, TextureOptions.BILINEAR);
    		 // Typeface.createFromAsset reads through the AssetManager directly, so the path has
    		 // to include the font/ folder that FontFactory would otherwise add. Size 66, with a
    		 // black stroke of width 3 around the fill colour.
    		 mBostonFont = new StrokeFont(fontManager,mBostonTexture,Typeface.createFromAsset(assetManager, "font/amplitude.ttf"),66,true,Color.parseColor("#34C5E8"),3,Color.BLACK);
    		 
    		 mDigitalTexture = new BitmapTextureAtlas(textureManager, 256, 256, TextureOptions.BILINEAR);
    		 // FontFactory paths are relative to the font/ base set in the constructor. A 256
    		 // square atlas is used for this size 60 font.
    		 mDigitalFont = FontFactory.createFromAsset(fontManager, mDigitalTexture, assetManager, "digital.ttf", 60, true, Color.WHITE);
    		 
    		 mSpeedoFontTexture = new BitmapTextureAtlas(textureManager, 256, 256, TextureOptions.BILINEAR);
    		 // Size 50 and white, built from a monospace asset font.
    		 mSpeedoFont = FontFactory.createFromAsset(fontManager, mSpeedoFontTexture, assetManager, "Share-TechMono.ttf", 50, true, Color.WHITE);
    		 
    		 mYanoneTexture = new BitmapTextureAtlas(textureManager, 256, 256, TextureOptions.BILINEAR);
    		 mYanoneFont = FontFactory.createFromAsset(fontManager, mYanoneTexture, assetManager, "yanone.ttf", 50, true, Color.WHITE);
    		 
    		 mStrokeScreenFontTexture = new BitmapTextureAtlas(textureManager,1024, 512, TextureOptions.BILINEAR);
    		 // A second stroke font from the same typeface file, at size 55 with a black stroke of
    		 // width 2 and a white fill. It has its own 1024 by 512 atlas.
    		 mStrokeScreenFont = new StrokeFont(fontManager,mStrokeScreenFontTexture,Typeface.createFromAsset(assetManager, "font/amplitude.ttf"),55,true,Color.WHITE,2,Color.BLACK);

    		 // Each font draws its glyphs into the atlas it was given, so all six atlases are
    		 // uploaded here as well as the fonts being registered below.
    		 mFontTexture.load();
    		 mBostonTexture.load();
    		 mDigitalTexture.load();
    		 mYanoneTexture.load();
    		 mStrokeScreenFontTexture.load();
    		 mSpeedoFontTexture.load();
    		 
    		 // Registers all six fonts with the engine's font manager in one call. A font left out
    		 // here would not be managed by the engine.
    		 mEngine.getFontManager().loadFonts(mFont,mBostonFont,mDigitalFont,mYanoneFont,mStrokeScreenFont,mSpeedoFont);
    	}
     };
     
    /**
     * Holds the intro track, the looping menu track and one looping stage track, with pause flags
     * that let a play call choose between resuming and starting again.
     */
    public class ResMusic{
    	
    	private Music introMusic;
    	private Music menuMusicLoop;
    	private Music gameMusicloop;
    	/**
    	 * True only after this class paused the stage track. A play request then resumes the track
    	 * instead of calling play().
    	 */
    	private boolean isGameMusicPaused =false;
    	private boolean isMenuMusicPaused =false;
    	/**
    	 * Stage number of the loaded stage track. 99 means none has been loaded yet, and any value
    	 * other than the requested stage makes loadGameMusic reload.
    	 */
    	private int loadedGameMusic = 99;
    	
    	/**
    	 * Creates the intro track, which plays once at full volume, and the looping menu track.
    	 * Both are in one try, so a failure while reading the intro also skips the menu track. A
    	 * track that stays null is skipped by playIntro and playMenuMusic.
    	 */
    	public void loadResource(){
    		try{

    			introMusic = MusicFactory.createMusicFromAsset(musicManager, mContext,"Music/themeMusic1.ogg");
    			introMusic.setLooping(false);
    			introMusic.setVolume(1f);
    			
    			menuMusicLoop = MusicFactory.createMusicFromAsset(musicManager,mContext,"Music/menuMusic5.ogg");
    			menuMusicLoop.setLooping(true);
    		}catch (final IOException e) {
    			Debug.e(e);
    		}	
    	}
    	
    	/**
    	 * Returns early when music is off or the requested stage's track is already loaded;
    	 * otherwise it replaces the track. Stages 3, 4 and 5 all read gameMusic3.ogg but count as
    	 * different stages, so going from stage 3 to stage 4 reloads the same file.
    	 */
    	public void loadGameMusic(int stageNum){
    		if(!isMusicOn || loadedGameMusic==stageNum){
        		return;
        	} 		
    		// The previous stage's track is released before its replacement loads.
    		if(gameMusicloop != null)
    			gameMusicloop.release();
    		try{
    			switch(stageNum){
    			case 1:
    				gameMusicloop = MusicFactory.createMusicFromAsset(musicManager,mContext,"Music/gameMusic1.ogg");
    				break;
    			case 2:
    				gameMusicloop = MusicFactory.createMusicFromAsset(musicManager,mContext,"Music/gameMusic2.ogg");
    				break;
    			case 3:
    				gameMusicloop = MusicFactory.createMusicFromAsset(musicManager,mContext,"Music/gameMusic3.ogg");
    				break;
    			case 4:
    				gameMusicloop = MusicFactory.createMusicFromAsset(musicManager,mContext,"Music/gameMusic3.ogg");
    				break;
    			case 5:
    				gameMusicloop = MusicFactory.createMusicFromAsset(musicManager,mContext,"Music/gameMusic3.ogg");
    				break;

    			}
    			gameMusicloop.setLooping(true);		
    		}catch (final IOException e) {
    			Debug.e(e);
    		}
    		// Stored after the try, so the next call for the same stage returns at the first
    		// check.
    		loadedGameMusic = stageNum;
    		
    	}
    	
    	/**
    	 * Plays the intro once; it was created without looping.
    	 */
    	public void playIntro(){
    		if(isMusicOn && introMusic != null)
    			introMusic.play();
    	}
    	
    	/**
    	 * With play set to true, it resumes the track if this class paused it and otherwise starts
    	 * it; with play set to false, it pauses the track and records that. For example,
    	 * playMenuMusic(false) followed by playMenuMusic(true) continues from the paused position.
    	 */
    	public void playMenuMusic(boolean play){
    		if(isMusicOn && menuMusicLoop != null){
    			if(play){
           		  if(isMenuMusicPaused){
           			  menuMusicLoop.resume();
           		  }
           		  else{	
           			  menuMusicLoop.play();	
           		  }
           		  isMenuMusicPaused =false;
           		}
           		else{
           			menuMusicLoop.pause();
    			  isMenuMusicPaused =true;
           		}
    			
    		}
    		
    	}
    	
    	/**
    	 * Same pause-flag logic as playMenuMusic, for the stage track. It does nothing before
    	 * loadGameMusic has created a track.
    	 */
    	public void playGameMusic(boolean play){
    		
    		if(isMusicOn && gameMusicloop != null){
       		if(play){
          		  if(isGameMusicPaused){
          			  gameMusicloop.resume();
          		  }
          		  else{	
          			  gameMusicloop.play();	
          		  }
          		  isGameMusicPaused =false;
          		}
          		else{
          			gameMusicloop.pause();
          			isGameMusicPaused =true;
          		}
    		}
    	}
    	
    	/**
    	 * Pauses each track only if it is playing, and marks it paused. resumeAllMusic can then
    	 * restart just the tracks that were actually interrupted.
    	 */
    	public void pauseAllMusic(){
       	   if(isMusicOn){
    		if(gameMusicloop != null){
			  if(gameMusicloop.isPlaying()){
				  gameMusicloop.pause();
				  isGameMusicPaused =true;
			  }
		   }
		  if(menuMusicLoop.isPlaying()){
			  menuMusicLoop.pause();
			  isMenuMusicPaused =true;
		  }
    	   }
    	  }
    	
    	/**
    	 * On the game scene, the stage track is resumed only before the race starts or while the
    	 * result overlay is shown, so during a running race it stays paused. On any other scene,
    	 * the menu track is resumed if it was paused.
    	 */
    	public void resumeAllMusic(){
    		if(isMusicOn){
    			boolean resultDisplay = false;
    			// resultGameScene may not exist yet, so its display flag is read only when the
    			// scene is non-null. A missing scene counts as not displayed.
    			if(GameData.resultGameScene !=null)
    				resultDisplay = GameData.resultGameScene.isDisplayed;
    			
    			// Compares the engine's current scene with GameData.gameScene by reference, which
    			// decides whether this is a race or a menu.
    			if(mEngine.getScene() == GameData.gameScene){
    				if(isGameMusicPaused && (!GameData.gameScene.isGameStarted || resultDisplay)){
    					gameMusicloop.resume();
    					isGameMusicPaused = false;
    			   }
    			}else{
    				if(isMenuMusicPaused){
    			          menuMusicLoop.resume();
    			          isMenuMusicPaused = false;
    				}
    			}
    		}
    	}
    }
    
    /**
     * Holds the shared effects on the shared sound manager and the per-bike engine and dust loops
     * on a separate one. Flags record which bike's sound is loaded, whether race sounds are paused
     * and whether the fire loop has been started once.
     */
    public class ResSoundEffects{
    	private Sound dustSnd; //0
    	private Sound wheelDetachSnd;
    	private Sound bodyDamageSnd;
    	private Sound star3Snd;
    	private Sound whipSnd;
    	private Sound buttonClickSnd; //5
    	private Sound engineSnd;
    	private Sound carSetupSnd;
    	private Sound fireSnd;
    	private SoundManager engineSoundMngr;
    	
    	/**
    	 * Index of the bike whose engine sound is loaded. It is 999 before loadResource and 99
    	 * after it or after a failed engine load, and loadBikeEngineSound treats both values as no
    	 * engine sound, provided no bike index uses them.
    	 */
    	private int loadedCarSound  = 999;
    	/**
    	 * True between pauseGameSounds and the next resume. playGameSounds uses it to choose
    	 * between resuming and starting fresh.
    	 */
    	private boolean isGameSoundPaused = false;
    	/**
    	 * Set once playFireSound has started the fire loop. Nothing here clears it, so that first
    	 * start happens at most once per holder.
    	 */
    	private boolean isFireSoundPlayed = false;
    	
    	/**
    	 * Creates six one-shot effects on the shared manager inside one try, so a read failure
    	 * leaves that effect and every one after it null. The dust, engine and fire sounds are
    	 * created elsewhere.
    	 */
    	private void loadResource(){
    		try{
			wheelDetachSnd = SoundFactory.createSoundFromAsset(soundManager, mContext, "SoundEffects/wheelDetachSound.ogg");
			bodyDamageSnd = SoundFactory.createSoundFromAsset(soundManager, mContext, "SoundEffects/maleGrunt.ogg");
			star3Snd = SoundFactory.createSoundFromAsset(soundManager, mContext, "SoundEffects/star3.ogg");
			whipSnd = SoundFactory.createSoundFromAsset(soundManager, mContext, "SoundEffects/whip.ogg");
			buttonClickSnd = SoundFactory.createSoundFromAsset(soundManager, mContext, "SoundEffects/buttonClick1.ogg");
			carSetupSnd = SoundFactory.createSoundFromAsset(soundManager, mContext, "SoundEffects/carSetup.ogg");
    		}catch (final IOException e) {
    			Debug.e(e);
    		}
    		loadedCarSound =99;
    	}
    	
    	/**
    	 * Creates the looping fire sound only when none exists or the existing one reports it is
    	 * not loaded, so repeat calls after a successful load do nothing.
    	 */
    	public void loadFireSound(){
    		if(fireSnd == null || !fireSnd.isLoaded()){
    			SoundManager fireSoundMgr = new SoundManager();
	    		 try {
					fireSnd = SoundFactory.createSoundFromAsset(fireSoundMgr, mContext, "SoundEffects/fireburn2.ogg");
					fireSnd.setLooping(true);
					fireSnd.setVolume(5);
					GameData.log("Fire Sound Loaded");
				} catch (IOException e) {
					e.printStackTrace();
				}
	    		
    		}
    	}
    	
    	
    	
    	
    	/**
    	 * Loads the dust loop and the engine loop for bikeIndex, and skips the work when that
    	 * bike's sound is already loaded. Either way startGameDelay becomes 1.5. For example, two
    	 * calls with the same index load on the first call and only log on the second.
    	 */
    	public void loadBikeEngineSound(int bikeIndex){
    		if(!isSoundOn) return;
       		if(loadedCarSound == bikeIndex){
    			GameData.log("SAME ENGINE SOUND");
    			startGameDelay = 1.5f;
    			return;
    		}
    		
    		// The old loops are released before the new ones are created, so switching bikes frees
    		// the previous samples first.
    		if(engineSnd != null)
    		engineSnd.release();
    		if(dustSnd != null)
    		dustSnd.release();
    		
    		// Engine and dust sounds get their own SoundManager, made on the first load and kept
    		// for the later ones, instead of the engine's shared soundManager.
    		if(engineSoundMngr == null)
    			engineSoundMngr = new SoundManager();
    		// Clears the pause flag so the next playGameSounds starts the new loops instead of
    		// resuming the old ones.
    		isGameSoundPaused = false;
    		startGameDelay = 1.5f;
    		
    		try{
    			// The dust loop is loaded again with every bike change, even though it always
    			// reads the same file, because it lives on the same manager as the engine loop and
    			// was released above.
    			dustSnd = SoundFactory.createSoundFromAsset(engineSoundMngr, mContext, "SoundEffects/dustSound.ogg");
    			dustSnd.setLooping(true);
    			dustSnd.setVolume(4);
    			switch(bikeIndex){
    		case GameData.BIKE_600_R6: engineSnd = SoundFactory.createSoundFromAsset(engineSoundMngr, mContext, "SoundEffects/engine_R600.ogg"); break;
			case GameData.BIKE_600_CBR600: engineSnd = SoundFactory.createSoundFromAsset(engineSoundMngr, mContext, "SoundEffects/engine_CBR600_W.ogg"); break;
			case GameData.BIKE_600_NINJA636: engineSnd = SoundFactory.createSoundFromAsset(engineSoundMngr, mContext, "SoundEffects/engine_KN636.ogg"); break;
			case GameData.BIKE_600_DAYTONA675: engineSnd = SoundFactory.createSoundFromAsset(engineSoundMngr, mContext, "SoundEffects/engine_Daytona675.ogg"); break;
			case GameData.BIKE_1000_R1: engineSnd = SoundFactory.createSoundFromAsset(engineSoundMngr, mContext, "SoundEffects/engine_R1000_D.ogg"); break;
			case GameData.BIKE_1000_PANIGALE: engineSnd = SoundFactory.createSoundFromAsset(engineSoundMngr, mContext, "SoundEffects/engine_Panigale_Gt.ogg"); break;
			case GameData.BIKE_1000_MVF4: engineSnd = SoundFactory.createSoundFromAsset(engineSoundMngr, mContext, "SoundEffects/engine_MVF4_C.ogg"); break;
			case GameData.BIKE_1000_BMWS1000: engineSnd = SoundFactory.createSoundFromAsset(engineSoundMngr, mContext, "SoundEffects/engine_BMWS1000_As.ogg"); break;
			case GameData.BIKE_1000_RSV4: engineSnd = SoundFactory.createSoundFromAsset(engineSoundMngr, mContext, "SoundEffects/engine_RSV4.ogg"); break;
    			
    			} 	
    			engineSnd.setLooping(true);
    			// Set only after every creation step succeeded. Both catch branches reset it to
    			// 99, so the next call tries again.
    			loadedCarSound = bikeIndex; 		
    		}catch (final IOException e) {
    			Debug.e(e);
    			loadedCarSound = 99;
    		}catch (Exception e) {
    			Debug.e(e);
    			loadedCarSound = 99;
    			GameData.log("ENGINE SOUND INSTANTIATE ERROR: "+e.toString());
    		}	
    		
    	}
    	
    	/**
    	 * sound is one of the SOUND_* constants in GameResources. Other values do nothing. The
    	 * matching sound must already be loaded: dust and engine through loadBikeEngineSound, fire
    	 * through loadFireSound, and the rest through loadCommonResources.
    	 */
    	public void playSound(int sound){
    		// When sound is off, the method returns before touching any field, so no sound needs
    		// to be loaded in that case.
    		if(!isSoundOn) return;	
    		switch(sound){
    		case SOUND_DUST: dustSnd.play(); break;
    		case SOUND_WHEELDETACH: wheelDetachSnd.play(); break;
    		case SOUND_BODYDAMAGE: bodyDamageSnd.play(); break;
    		case SOUND_STARGET: star3Snd.play(); break;
    		case SOUND_WHIP: whipSnd.play(); break;
    		case SOUND_BUTTON: buttonClickSnd.play(); break;
    		case SOUND_ENGINE: engineSnd.play(); break;
    		case SOUND_CARSETUP: carSetupSnd.play(); break;
    		case SOUND_FIRE: fireSnd.play(); break;
    		}
    	}
    	
    	/**
    	 * Pauses the matching sound. Values that are not SOUND_ constants do nothing.
    	 */
    	public void pauseSound(int sound){
    		if(!isSoundOn) return;
    		switch(sound){
    		case SOUND_DUST: dustSnd.pause(); break;
    		case SOUND_WHEELDETACH: wheelDetachSnd.pause(); break;
    		case SOUND_BODYDAMAGE: bodyDamageSnd.pause(); break;
    		case SOUND_STARGET: star3Snd.pause(); break;
    		case SOUND_WHIP: whipSnd.pause(); break;
    		case SOUND_BUTTON: buttonClickSnd.pause(); break;
    		case SOUND_ENGINE: engineSnd.pause(); break;
    		case SOUND_CARSETUP: carSetupSnd.pause(); break;
    		case SOUND_FIRE: fireSnd.pause(); break;
    		}
    	}
    	
    	/**
    	 * Continues a stream that was paused earlier. For the fire loop, that stream comes from
    	 * playFireSound.
    	 */
    	public void resumeSound(int sound){
    		if(!isSoundOn) return;
    		switch(sound){
    		case SOUND_DUST: dustSnd.resume(); break;
    		case SOUND_WHEELDETACH: wheelDetachSnd.resume(); break;
    		case SOUND_BODYDAMAGE: bodyDamageSnd.resume(); break;
    		case SOUND_STARGET: star3Snd.resume(); break;
    		case SOUND_WHIP: whipSnd.resume(); break;
    		case SOUND_BUTTON: buttonClickSnd.resume(); break;
    		case SOUND_ENGINE: engineSnd.resume(); break;
    		case SOUND_CARSETUP: carSetupSnd.resume(); break;
    		case SOUND_FIRE: fireSnd.resume(); break;
    		}
    	}
    	
    	/**
    	 * The rate changes the playback speed and pitch of the engine loop. Android's SoundPool
    	 * accepts 0.5 to 2.0, so 1.5 plays it half again as fast. Needs the engine sound from
    	 * loadBikeEngineSound.
    	 */
    	public void setEngineSoundRate(float rate){
    		if(!isSoundOn) return;
    		engineSnd.setRate(rate);
    	}
    	/**
    	 * Same rate control for the dust loop, which also comes from loadBikeEngineSound.
    	 */
    	public void setDustSoundRate(float rate){
    		if(!isSoundOn) return;
    		dustSnd.setRate(rate);
    	}
    	
    	/**
    	 * Same rate control for the fire loop, which exists only after loadFireSound.
    	 */
    	public void setFireSoundRate(float rate){
    		if(!isSoundOn) return;
    		fireSnd.setRate(rate);
    	}
    	
    	/**
    	 * If race sounds were paused, it resumes engine and dust; otherwise it starts the engine
    	 * loop and, when particle effects are on, the dust loop. Both branches call playFireSound.
    	 */
    	public void playGameSounds(){
    		if(!isSoundOn) return;
    		
    		if(isGameSoundPaused) {
    			resumeGameSounds();
    			playFireSound();
    			GameData.log("playGameSounds : RESUME");
    		}
    		else{
    			GameData.log("playGameSounds : PLAY");
    			// Each loop is checked with isLoaded so that a sample still being decoded is not
    			// started.
    			if(engineSnd.isLoaded())
    			engineSnd.play();
    			if(dustSnd.isLoaded() && GameData.particleEffects)
	   			dustSnd.play(); 
    			
    			playFireSound();
	    		 
    			isGameSoundPaused =false;   
    		}
    	}
    	
    	/**
    	 * The pause flag guards it, so a second pause is ignored. The fire loop is paused only if
    	 * loadFireSound created it.
    	 */
    	public void pauseGameSounds(){
    		if(!isSoundOn || isGameSoundPaused) return;
    		engineSnd.pause();
    		dustSnd.pause();
    		if(fireSnd != null)
    		fireSnd.pause();
    		
    		isGameSoundPaused =true;  
    	}
    	
    	/**
    	 * Resumes only the engine and dust loops; the fire loop is left to
    	 * resumeSound(SOUND_FIRE).
    	 */
    	public void resumeGameSounds(){
    		if(!isSoundOn) return;
    		if(isGameSoundPaused){
	    		if(isGameSoundPaused){
	    			engineSnd.resume();
	    			dustSnd.resume(); 	
	    			isGameSoundPaused =false;  		
	    		}
    		}
    	}
    	/**
    	 * The first time the fire loop exists, it starts the loop and pauses it right away. The
    	 * loop then has a stream that later resumeSound(SOUND_FIRE) calls can continue, without
    	 * being heard now.
    	 */
    	private void playFireSound(){
    		if(!isFireSoundPlayed){
    			if(fireSnd != null){
	    			fireSnd.play();
	    			fireSnd.pause();
	    			GameData.log("Fire Sound Play");
	    			isFireSoundPlayed =true;   	
    			}
    		}
    	}
    }
    
   
	/**
	 * Options screen: two small logo buttons in one atlas.
	 */
	public class ResOptionsScene{
	    
		private BitmapTextureAtlas mOtherTexture;
		public ITextureRegion tRegionRateStar;
		public ITextureRegion tRegionEmail;
		
    	private void setResource(){
    		// A 256 square atlas with the rating image at x 0 and the email image at x 62, so the
    		// first image must fit in 62 pixels of width.
    		mOtherTexture = new BitmapTextureAtlas(textureManager,256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    		tRegionRateStar =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mOtherTexture, mContext, "buttons/rate_logo60.png",0,0);
    		tRegionEmail =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mOtherTexture, mContext, "buttons/gmail_logo60.png",62,0);
    	}
    	
    	private void unsetResource(){
    		mOtherTexture = null;
    	}
    	
    	/**
    	 * setResource builds the atlas before load() uploads it, the same two steps as the other
    	 * holders.
    	 */
    	public void loadResources(){
    		setResource();
    		mOtherTexture.load();
    		
    	}
    	
    	/**
    	 * Needs a loadResources call since the last unload.
    	 */
    	public void unloadResources(){
    		mOtherTexture.unload();
    		unsetResource();
    	}
    }
   
	/**
	 * Title screen images. The background, main button, check icons and back arrow survive an
	 * unload, while the other seven are rebuilt on every load.
	 */
	public class ResTitleScene{
    	private BitmapTextureAtlas mBGTexture;
    	public ITextureRegion tRegionBackground;
    	private BitmapTextureAtlas mTitleTexture;
    	public ITextureRegion tRegionTitle;
    	private BitmapTextureAtlas mButtonTexture;
    	public ITextureRegion tRegionTitleMainButton;
    	private BitmapTextureAtlas mCheckIconTexture;
    	public ITextureRegion tRegionGreenCheck;
    	public ITextureRegion tRegionRedCheck;
    	private BitmapTextureAtlas mButtonBackTexture;
    	public ITextureRegion tRegionBack;
    	private BitmapTextureAtlas mBadgeTexture;
    	public ITextureRegion tRegionBadge;
    	private BitmapTextureAtlas mScoreloopTexture;
    	public ITextureRegion tRegionScoreloop;
    	private BitmapTextureAtlas mAndengineTexture;
    	public ITextureRegion tRegionAndEngine;
    	private BitmapTextureAtlas mFacebookTexture;
    	public ITextureRegion tRegionFacebook;
    	private BitmapTextureAtlas mGooglePlayGreenTexture;
    	public ITextureRegion tRegionGooglePlayGreen;
    	private BitmapTextureAtlas mGooglePlayGrayTexture;
    	public ITextureRegion tRegionGooglePlayGray;
    
    	
    	private void setResource(){
    		// The background, main button, check icons and back button serve other scenes too and
    		// stay loaded, so they are made on the first load only.
    		if(mBGTexture == null){
    			mBGTexture = new BitmapTextureAtlas(textureManager,854, 480,TextureOptions.BILINEAR);
    			tRegionBackground =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBGTexture, mContext, "scene_bg/titlebg.png", 0, 0);
    		}
    		
    		// Unlike the guarded atlases, this one and those below it are built again on every
    		// call.
    		mTitleTexture = new BitmapTextureAtlas(textureManager,288, 168, TextureOptions.BILINEAR);
    		tRegionTitle =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTitleTexture, mContext, "buttons/maintitle.png",0,0);
    		
    		if(mButtonTexture == null){
    			mButtonTexture = new BitmapTextureAtlas(textureManager,232, 56, TextureOptions.BILINEAR);
    			tRegionTitleMainButton =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mButtonTexture, mContext, "buttons/button.png",0,0);
    		
    			// The green and red checks are stacked at y 0 and 40 in a 40 by 80 atlas, one 40
    			// pixel square each.
    			mCheckIconTexture = new BitmapTextureAtlas(textureManager,40, 80, TextureOptions.BILINEAR);
    			tRegionGreenCheck =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mCheckIconTexture, mContext, "buttons/check_green.png",0,0);
    			tRegionRedCheck =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mCheckIconTexture, mContext, "buttons/check_red.png",0,40);
    		
    			mButtonBackTexture = new BitmapTextureAtlas(textureManager,94, 68, TextureOptions.BILINEAR);
    			tRegionBack =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mButtonBackTexture, mContext, "buttons/left_arrow.png",0,0);
    		}
    		
    		// A 612 by 512 atlas that holds only the badge image.
    		mBadgeTexture = new BitmapTextureAtlas(textureManager,612, 512, TextureOptions.BILINEAR);
    		tRegionBadge =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBadgeTexture, mContext, "buttons/badge.png",0,0);
    		
    		mScoreloopTexture = new BitmapTextureAtlas(textureManager,160,110, TextureOptions.BILINEAR);
    		tRegionScoreloop =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreloopTexture, mContext, "buttons/scoreloop.png",0,0);
    		
    		mAndengineTexture = new BitmapTextureAtlas(textureManager,163,163, TextureOptions.BILINEAR);
    		tRegionAndEngine = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mAndengineTexture, mContext, "buttons/andEngine.png", 0, 0);
    		
    		mFacebookTexture = new BitmapTextureAtlas(textureManager,82,82, TextureOptions.BILINEAR);
    		tRegionFacebook = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFacebookTexture, mContext, "buttons/facebookTitle.png", 0, 0);

    		mGooglePlayGreenTexture = new BitmapTextureAtlas(textureManager,82,82, TextureOptions.BILINEAR);
    		tRegionGooglePlayGreen = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGooglePlayGreenTexture, mContext, "buttons/googlePlayGreen.png", 0, 0);
    		
    		mGooglePlayGrayTexture = new BitmapTextureAtlas(textureManager,82,82, TextureOptions.BILINEAR);
    		tRegionGooglePlayGray = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGooglePlayGrayTexture, mContext, "buttons/googlePlayGray.png", 0, 0);
    		
    	}
    	
    	/**
    	 * Clears only the atlases rebuilt on each load. The four kept ones stay referenced, so the
    	 * null checks in setResource skip rebuilding them.
    	 */
    	private void unsetResource(){
    		mTitleTexture = null;
    		mBadgeTexture = null;
    		mScoreloopTexture = null;
    		mAndengineTexture = null;
    		mFacebookTexture = null;
    		mGooglePlayGreenTexture = null;
    		mGooglePlayGrayTexture = null;
    		
    	}
    	
    	/**
    	 * Calls load() on all eleven atlases, including the four kept ones, on every call. Those
    	 * four are built only once.
    	 */
    	public void loadResources(){
    		setResource();
    		
    		mBGTexture.load();
    		mTitleTexture.load();
    		mBadgeTexture.load();
    		mScoreloopTexture.load();
    		mAndengineTexture.load();
    		mFacebookTexture.load();
    		mGooglePlayGreenTexture.load();
    		mGooglePlayGrayTexture.load();
    		
    		mCheckIconTexture.load();
    		mButtonTexture.load();
    		mButtonBackTexture.load();
    	}
    	
    	/**
    	 * Unloads only the seven atlases built on each load. The kept four stay on the GPU for the
    	 * other scenes that use them.
    	 */
    	public void unloadResources(){
    		mTitleTexture.unload();
    		mBadgeTexture.unload();
    		mScoreloopTexture.unload();
    		mAndengineTexture.unload();
    		mFacebookTexture.unload();
    		mGooglePlayGreenTexture.unload();
    		mGooglePlayGrayTexture.unload();
    		
    		unsetResource();
    	}
    }
   
    /**
     * Stage selection screen: a lock overlay, a generic stage tile and five stage panels, with
     * each tile and panel in its own 227 square atlas.
     */
    public class ResStageSelectScene{
    	private BitmapTextureAtlas mLockTexture;
    	public ITextureRegion tRegionLock;
    	public ITextureRegion tRegionStage1;
    	public ITextureRegion tRegionStage2;
    	public ITextureRegion tRegionStage3;
    	public ITextureRegion tRegionStage4;
    	public ITextureRegion tRegionStage5;
    	private BitmapTextureAtlas mStageTileTexture;
    	public ITextureRegion tRegionStageTile;
    	
    	private BitmapTextureAtlas mStage1Texture;
    	private BitmapTextureAtlas mStage2Texture;
    	private BitmapTextureAtlas mStage3Texture;
    	private BitmapTextureAtlas mStage4Texture;
    	private BitmapTextureAtlas mStage5Texture;
    	
    
    	/**
    	 * Builds seven atlases of one image each, all at offset 0,0.
    	 */
    	private void setResource(){
    		mLockTexture = new BitmapTextureAtlas(textureManager,115, 158, TextureOptions.BILINEAR);
    		tRegionLock =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mLockTexture, mContext, "buttons/stageLock.png",0,0);
    		mStageTileTexture = new BitmapTextureAtlas(textureManager,227, 227, TextureOptions.BILINEAR);
    		tRegionStageTile =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mStageTileTexture, mContext, "buttons/stage_tile.png",0,0);
    		mStage1Texture = new BitmapTextureAtlas(textureManager,227, 227, TextureOptions.BILINEAR);
    		tRegionStage1 =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mStage1Texture, mContext, "buttons/panelStage1.png",0,0);
    		mStage2Texture = new BitmapTextureAtlas(textureManager,227, 227, TextureOptions.BILINEAR);
    		tRegionStage2 =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mStage2Texture, mContext, "buttons/panelStage2.png",0,0);
    		mStage3Texture = new BitmapTextureAtlas(textureManager,227, 227, TextureOptions.BILINEAR);
    		tRegionStage3 =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mStage3Texture, mContext, "buttons/panelStage3.png",0,0);
    		mStage4Texture = new BitmapTextureAtlas(textureManager,227, 227, TextureOptions.BILINEAR);
    		tRegionStage4 =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mStage4Texture, mContext, "buttons/panelStage4.png",0,0);
    		mStage5Texture = new BitmapTextureAtlas(textureManager,227, 227, TextureOptions.BILINEAR);
    		tRegionStage5 =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mStage5Texture, mContext, "buttons/panelStage5.png",0,0);

    	}
    	
    	/**
    	 * Clears the tile and panel atlases and the tile region, so the tile region is null
    	 * between an unload and the next load.
    	 */
    	private void unsetResource(){
    		mStageTileTexture = null;
    		mStage1Texture = null;
    		mStage2Texture = null;
    		mStage3Texture = null;
    		mStage4Texture = null;
    		mStage5Texture = null;
    		tRegionStageTile = null;
    	}
    	
    	/**
    	 * Builds through setResource, then uploads the tile, the five panels and the lock.
    	 */
    	public void loadResources(){
    		setResource();
    		
    		mStageTileTexture.load();
    		mStage1Texture.load();
    		mStage2Texture.load();
    		mStage3Texture.load();
    		mStage4Texture.load();
    		mStage5Texture.load();
    		mLockTexture.load();
    	}
    	
    	/**
    	 * Needs a loadResources call since the last unload, because the seven atlases are unloaded
    	 * without checks.
    	 */
    	public void unloadResources(){
    		mStageTileTexture.unload();
    		mStage1Texture.unload();
    		mStage2Texture.unload();
    		mStage3Texture.unload();
    		mStage4Texture.unload();
    		mStage5Texture.unload();
    		mLockTexture.unload();
    		unsetResource();
    	}
    }
    
    /**
     * Level selection screen: a level tile, star and medal marks, a lock, a full-size gold medal,
     * and a stage icon that setBackground swaps.
     */
    public class ResLevelSelectScene{
		
    	
    	private BitmapTextureAtlas mLevelTileTexture;
    	public ITextureRegion tRegionLevelTile;
    	
    	private BitmapTextureAtlas mItemsTexture;
    	public ITextureRegion tRegionStar;
    	public ITextureRegion tRegionSilver;
    	public ITextureRegion tRegionBronze;
    	public ITextureRegion tRegionGold;
    	
    	private BitmapTextureAtlas mLockTexture;
    	public ITextureRegion tRegionLock;
    	
    	private BitmapTextureAtlas mStageTexture;
    	public ITextureRegion tRegionStageIcon;
    	
    	private BitmapTextureAtlas mGoldTexture;
    	

    	private void setResource(){
    		
    		// A 104 square atlas for the single level box image.
    		mLevelTileTexture = new BitmapTextureAtlas(textureManager,104,104, TextureOptions.BILINEAR);
    		tRegionLevelTile = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mLevelTileTexture, mContext, "buttons/levelBox.png",0, 0);
    		
    		// A 78 square atlas in 2 by 2 cells of 39 pixels: star at 0,0, silver at 0,39, bronze
    		// at 39,0 and the mini gold image at 39,39. This layout differs from ResGameScene's
    		// atlas, which has its own regions.
    		mItemsTexture = new BitmapTextureAtlas(textureManager,78, 78, TextureOptions.BILINEAR);
    		tRegionStar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mItemsTexture, mContext, "buttons/star.png",0,0);
    		tRegionSilver = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mItemsTexture, mContext, "buttons/miniSilver.png", 0,39);
    		tRegionBronze = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mItemsTexture, mContext, "buttons/miniBronze.png", 39,0);
    		BitmapTextureAtlasTextureRegionFactory.createFromAsset(mItemsTexture, mContext, "buttons/miniGold.png", 39,39);
    
    		mLockTexture = new BitmapTextureAtlas(textureManager,36, 50, TextureOptions.BILINEAR);
    		tRegionLock = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mLockTexture, mContext, "buttons/levelLock.png", 0, 0);
    		
    		// tRegionGold comes from a separate 136 square atlas that holds the full-size gold
    		// medal image.
    		mGoldTexture = new BitmapTextureAtlas(textureManager,136,136, TextureOptions.BILINEAR);
    		tRegionGold = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGoldTexture, mContext, "buttons/medalGold.png", 0, 0);
    		
    	}
    	
    	/**
    	 * stageNum 1–4 picks the matching panel and 5 uses the generic stage_tile image. Any other
    	 * value loads an empty atlas and leaves tRegionStageIcon as it was. Each call builds a new
    	 * atlas and unloads the one before.
    	 */
    	public void setBackground(int stageNum){
    		 if(mStageTexture != null)
    			 mStageTexture.unload();
    		 mStageTexture = new BitmapTextureAtlas(textureManager,227,227, TextureOptions.BILINEAR);
    		 switch(stageNum){
       		case 1:
       			tRegionStageIcon = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mStageTexture, mContext, "buttons/panelStage1.png", 0, 0);
           	 	break;
       		case 2:
       			tRegionStageIcon = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mStageTexture, mContext, "buttons/panelStage2.png", 0, 0);
           	 	break;
       		case 3:
       			tRegionStageIcon = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mStageTexture, mContext, "buttons/panelStage3.png", 0, 0);
           	 	break;
       		case 4:
       			tRegionStageIcon = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mStageTexture, mContext, "buttons/panelStage4.png", 0, 0);
           	 	break;
       		case 5:
   			tRegionStageIcon = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mStageTexture, mContext, "buttons/stage_tile.png", 0, 0);
       	 	break;
    		 }
    		 mStageTexture.load();
    	}
    	
    	/**
    	 * Empty, so the atlas references survive unloadResources, and the next loadResources
    	 * replaces them through setResource.
    	 */
    	private void unsetResource(){}
    	
    	/**
    	 * Loads the four fixed atlases. The stage icon is loaded by setBackground.
    	 */
    	public void loadResources(){
    		setResource();
    		mLevelTileTexture.load();
    		mItemsTexture.load();
    		mLockTexture.load();
    		mGoldTexture.load();
    	}
    	
    	/**
    	 * Unloads the four fixed atlases. The stage icon atlas stays loaded until the next
    	 * setBackground replaces it.
    	 */
    	public void unloadResources(){
    		mLevelTileTexture.unload();
    		mItemsTexture.unload();
    		mLockTexture.unload();
    		mGoldTexture.unload();
    		unsetResource();
    	}
     } //End of Level Select Scene Resources
    

}
