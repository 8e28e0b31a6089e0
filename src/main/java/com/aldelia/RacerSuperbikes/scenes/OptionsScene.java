/*
 * Builds the options menu scene: a background, a title, music and sound check buttons, a
 * purchase-retrieve button, a back arrow, a rate icon shown only for one store build, an email
 * icon and three about lines, with every x shifted left by a screen adjustment. All buttons share
 * one press pattern: ACTION_DOWN stores the sprite in pressedSprite and zooms it up, and ACTION_UP
 * runs the action only if pressedSprite is still that sprite, then zooms it back down. Scene-level
 * ACTION_MOVE events zoom the stored sprite back down. startScene shows the scene and animates the
 * controls in, and closeScene detaches and disposes it. The music and sound toggles keep the check
 * button, UserData and the static GameResources flags in step.
 */
package com.aldelia.RacerSuperbikes.scenes;

import android.content.Intent;
import android.net.Uri;

import com.aldelia.RacerSuperbikes.CommonTools;
import com.aldelia.RacerSuperbikes.GameData;
import com.aldelia.RacerSuperbikes.GameResources;
import com.aldelia.RacerSuperbikes.MainActivity;
import com.aldelia.RacerSuperbikes.SceneManager;
import com.aldelia.RacerSuperbikes.UserData;
import com.aldelia.RacerSuperbikes.sprites.ButtonWithTitleSprite;
import com.aldelia.RacerSuperbikes.sprites.CheckButtonWithTitleSprite;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class OptionsScene extends Scene implements IOnSceneTouchListener{
private Engine mEngine;
private GameResources mResource;
private UserData mUserData;
private VertexBufferObjectManager vertexObjManager;

/**
 * Subtracted from every x coordinate in the constructor and in animateInControls. For example, a
 * SCREEN_ADJ of 40.7 is truncated to 40, which puts the title at x 6 instead of 46.
 */
private int xPosition; // Screen X Position for Centering and gravitated to upper left
private boolean zoomInOnce = false;
private boolean zoomOutOnce = true;

//CheckButtonWithTitleSprite
private CheckButtonWithTitleSprite spriteParticleEffectsButton;
private CheckButtonWithTitleSprite spriteMusicButton;
private CheckButtonWithTitleSprite spriteSoundsButton;
private ButtonWithTitleSprite spriteRestorePurchases;
private Sprite starSprite;
private Sprite gmailSprite;
private Sprite backButton;
private boolean isAreaButtonPressActive = false;


/**
 * Written by each button's anonymous onAreaTouched override and read back on ACTION_UP and by
 * onSceneTouchEvent. It is set to the music button at the end of the constructor, so it is never
 * null when a move event zooms it back.
 */
protected Sprite pressedSprite;

private Text titleSprite;

private Text textTitleAbout;
private Text textSBMAbout;
private Text textWebsiteAbout;

//Constructor
public OptionsScene(Engine engine, GameResources resource, UserData userData) {
	mEngine = engine;
	mResource = resource;
	mUserData = userData;
	vertexObjManager = mEngine.getVertexBufferObjectManager();

	//Scaled x position used to center on devices bigger and smaller screen x postion.
	xPosition = (int) GameData.SCREEN_ADJ;
	
	//Attach background sprite with xPostion adjustment for center setup.  Y position static. 
	setBackgroundEnabled(false);
	// Starts at x 0 minus the adjustment, so on an adjusted screen the background extends past the
	// left edge rather than leaving a gap.
	Sprite BgSprite = new Sprite(0 - xPosition, 0, resource.resTitleScene.tRegionBackground, vertexObjManager);
	attachChild(BgSprite);
	
	// Top of Title Sprite
	titleSprite = new Text(46 - xPosition, 76, resource.resGameFont.mBostonFont, "Options", vertexObjManager);
	// Scaling about the top-left corner shrinks the title to 0.9 while keeping its left edge at 46
	// minus the adjustment.
	titleSprite.setScaleCenter(0,0);
	titleSprite.setScale(.9f);
	attachChild(titleSprite);

	//Buttons
        // check buttons  
        spriteMusicButton = new CheckButtonWithTitleSprite(70 - xPosition, 200 , resource, "MUSIC", vertexObjManager){
        	@Override
    		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
            {
                switch(pSceneTouchEvent.getAction())
                {
                    case TouchEvent.ACTION_DOWN:
                    	pressedSprite = this;
                    	ZoomButtonSprite(this);
                        break;
                    case TouchEvent.ACTION_UP:
                    	// pressedSprite holds whichever sprite last received ACTION_DOWN, so a
                    	// release here after pressing a different button does not toggle music.
                    	if(pressedSprite == this)					// check again that there is not movement between press and release
                		{
                    		GameData.mResource.resSoundEffects.playSound(GameResources.SOUND_BUTTON);
                    		toggleMusic();
                		}
                    	// Runs whether or not the action fired, so a button pressed elsewhere and
                    	// released here is still returned to normal scale.
                    	ZoomNormalButtonSprite(this);
                        break;
                        default:
                        	break;
                }
                return true;
            }
        };
        
        spriteSoundsButton = new CheckButtonWithTitleSprite(70 - xPosition, 267 , resource, "SOUND", vertexObjManager){
	    @Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
        {
            switch(pSceneTouchEvent.getAction())
            {
                case TouchEvent.ACTION_DOWN:
                	pressedSprite = this;
                	ZoomButtonSprite(this);
                    break;
                case TouchEvent.ACTION_UP:
                	if(pressedSprite == this)					// check again that there is not movement between press and release
            		{
                		GameData.mResource.resSoundEffects.playSound(GameResources.SOUND_BUTTON);
                		toggleSound();
            		}
                	ZoomNormalButtonSprite(this);
                    break;
                    default:
                    	break;
            }
            return true;
        }
	};
  
  // Unlike the two check buttons, this one takes its texture and font directly. Its release action
  // hands off to MainActivity.checkPurchases.
  spriteRestorePurchases = new ButtonWithTitleSprite(70 - xPosition, 334, resource.resTitleScene.tRegionTitleMainButton, resource.resGameFont.mBostonFont,
			"RETRIEVE", vertexObjManager)
            {
	    @Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
        {
            switch(pSceneTouchEvent.getAction())
            {
                case TouchEvent.ACTION_DOWN:
                	pressedSprite = this;
                	ZoomButtonSprite(this);
                    break;
                case TouchEvent.ACTION_UP:
                	if(pressedSprite == this)					// check again that there is not movement between press and release
            		{
                		GameData.mResource.resSoundEffects.playSound(GameResources.SOUND_BUTTON);
                		MainActivity.checkPurchases();
            		}
                	ZoomNormalButtonSprite(this);
                    break;
                    default:
                    	break;
            }
            return true;
        }
        };
      
        // Attaching only draws the buttons. Each one also needs registerTouchArea below, or its
        // onAreaTouched override never runs.
        attachChild(spriteMusicButton);
        attachChild(spriteSoundsButton);
        attachChild(spriteRestorePurchases);
        
        registerTouchArea(spriteMusicButton);
        registerTouchArea(spriteSoundsButton);
        registerTouchArea(spriteRestorePurchases);
        
        //Back arrow Sprite
      	backButton = new Sprite(723 - xPosition, 78, resource.resTitleScene.tRegionBack, vertexObjManager) 
      	        {
      			    @Override
      	            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
      	            {
      	                switch(pSceneTouchEvent.getAction())
      	                {
      	                    case TouchEvent.ACTION_DOWN:
      	                    	pressedSprite = this;
      	                    	ZoomButtonSprite(this);
      	                        break;
      	                    case TouchEvent.ACTION_UP:
      	                    	if(pressedSprite == this)					// check again that there is not movement between press and release
      	                		{
      	                    		GameData.mResource.resSoundEffects.playSound(GameResources.SOUND_BUTTON);
      	                    		// Loads the title scene, unloads this one, then calls
      	                    		// registerButtons on GameData.titleScene, all from inside this
      	                    		// sprite's handler. ZoomNormalButtonSprite still runs on this
      	                    		// sprite afterwards.
      	                    		SceneManager.loadTitleScene();
                      	    	    SceneManager.unloadOptionsScene();
                      	    	    GameData.titleScene.registerButtons();
      	                		}
      	                    	ZoomNormalButtonSprite(this);
      	                        break;
      	                        default:
      	                        	break;
      	                }
      	                return true;
      	            }
        };
        
        // Sets a fixed on-screen size of 92 by 65, whatever the size of the back texture region.
        backButton.setSize(92f, 65f);
        // starSprite is only created under this flag and stays null otherwise. animateInControls
        // checks the same flag before animating it.
        if(MainActivity.isGooglePlayStore == true){
			   starSprite = new Sprite(447 - xPosition, 198, resource.resOptionsScene.tRegionRateStar, vertexObjManager) 
			   {
				    @Override
				    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
							float pTouchAreaLocalX,
							float pTouchAreaLocalY) {
				    	switch(pSceneTouchEvent.getAction())
		                {
		                    case TouchEvent.ACTION_DOWN:
		                    	pressedSprite = this;
		                    	ZoomButtonSprite(this);
		                        break;
		                    case TouchEvent.ACTION_UP:
		                    	if(pressedSprite == this)					// check again that there is not movement between press and release
		                		{
		                    		GameData.mResource.resSoundEffects.playSound(GameResources.SOUND_BUTTON);
		                    		    // Opens the store listing through an ACTION_VIEW intent on
		                    		    // a market URI, started from MainActivity's static
		                    		    // context.
		                    		    MainActivity.mContext.startActivity(new Intent(Intent.ACTION_VIEW,
		                    		            Uri.parse("market://details?id=com.aldelia.RacerSuperbikes")));
		                		}
		                    	ZoomNormalButtonSprite(this);
		                        break;
		                        default:
		                        	break;
		                }
		                return true;
				    }
		       };
			   // The label is a child of the star sprite, so its position of 40, 0 is local. It
			   // sits 40 units right of the icon's origin and moves with it during the slide-in
			   // animation.
			   Text rateText = new Text(40, 0, resource.resGameFont.mYanoneFont, "Rate this Game", vertexObjManager);
			   rateText.setScale(.7f);
			   rateText.setColor(0,0,0);
			   starSprite.attachChild(rateText);
			   starSprite.setSize(59f, 59f);
			   attachChild(starSprite);
			   registerTouchArea(starSprite);
		}
 
        //gmail sprites
        gmailSprite = new Sprite(447 - xPosition, 270, resource.resOptionsScene.tRegionEmail, vertexObjManager) 
        {
		    @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
            {
                switch(pSceneTouchEvent.getAction())
                {
                    case TouchEvent.ACTION_DOWN:
                    	pressedSprite = this;
                    	ZoomButtonSprite(this);
                        break;
                    case TouchEvent.ACTION_UP:
                    	if(pressedSprite == this)					// check again that there is not movement between press and release
                		{
                    		// ACTION_SEND with a text/plain type, one recipient, a subject and an
                    		// empty body. Wrapping it in createChooser lets the user pick which
                    		// app sends it.
                    		final android.content.Intent email = new android.content.Intent(android.content.Intent.ACTION_SEND);

                    		  /* Fill it with Data */
                    		  email.setType("text/plain");
                    		  email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"support@examplestudio.example"});
                    		  email.putExtra(android.content.Intent.EXTRA_SUBJECT, "Racer: Superbikes");
                    		  email.putExtra(android.content.Intent.EXTRA_TEXT, "");

                    		  /* Send it off to the Activity-Chooser */
                    		  MainActivity.mContext.startActivity(android.content.Intent.createChooser(email, "Send mail..."));
                		}
                    	ZoomNormalButtonSprite(this);
                        break;
                        default:
                        	break;
                }
                return true;
            }
        };
	    // Built the same way as the rate label: a scaled, black child text at local x 40 beside
	    // the 59 by 59 icon.
	    Text mailText = new Text(40, 0, resource.resGameFont.mYanoneFont, "Email Developer", vertexObjManager);
		   mailText.setScale(.7f);
		   mailText.setColor(0,0,0);
		   gmailSprite.attachChild(mailText);
		   gmailSprite.setSize(59f, 59f);

		   attachChild(backButton);
		   attachChild(gmailSprite);
        registerTouchArea(backButton);
        registerTouchArea(gmailSprite);
        
		// Appends the installed app version, read through CommonTools.getAppVersion, so the about
		// line tracks each release without edits here.
		String titleString = "Racer: Superbikes v" + CommonTools.getAppVersion(resource.mContext);
		
	    textTitleAbout = new Text(504 - xPosition, 352, resource.resGameFont.mYanoneFont, titleString, vertexObjManager);
	    textTitleAbout.setColor(0,0,0);
		textTitleAbout.setScale(.5f);
		final float textTitleAboutMiddle = 550;
		// Recentres the line on x 550 using its unscaled width; for example, a width of 200 places
		// it at 450. This replaces the constructor's x and applies no xPosition offset, matching
		// the end x given in animateInControls.
		textTitleAbout.setPosition(textTitleAboutMiddle - ((textTitleAbout.getWidth()) / 2), 352);
		attachChild(textTitleAbout);
      
       textSBMAbout = new Text(528 - xPosition, 382, resource.resGameFont.mYanoneFont, "Example Studio", vertexObjManager);
       textSBMAbout.setColor(0,0,0);
       textSBMAbout.setScale(.5f);
       final float textSBMAboutMiddle = 550;
		textSBMAbout.setPosition(textSBMAboutMiddle - ((textSBMAbout.getWidth()) / 2), 382);
		attachChild(textSBMAbout);
		
		 textWebsiteAbout = new Text(491 - xPosition, 412, resource.resGameFont.mYanoneFont, "www.examplestudio.example", vertexObjManager);
		 textWebsiteAbout.setScale(.5f);
		 textWebsiteAbout.setColor(0,0,0);
		final float textWebsiteAboutMiddle = 550;
		textWebsiteAbout.setPosition(textWebsiteAboutMiddle - ((textWebsiteAbout.getWidth()) / 2), 412);
		attachChild(textWebsiteAbout);
       
		// The three about lines start fully transparent. After this, only animateInControls
		// changes them, through CommonTools.alphaMoveText.
		textTitleAbout.setAlpha(0);
		textSBMAbout.setAlpha(0);
	    textWebsiteAbout.setAlpha(0);
	    
	    setOnSceneTouchListener(this);
		// Seeds pressedSprite so that a move event arriving before any press has a sprite to zoom
		// back.
		pressedSprite = spriteMusicButton;
		// The check buttons start unchecked and are checked only from the static flags. After
		// that, toggleMusic and toggleSound read isChecked to decide which way to flip.
		if (GameResources.isMusicOn)
			spriteMusicButton.checkButton();
		if (GameResources.isSoundOn)
			spriteSoundsButton.checkButton();

	}
	  
/**
 * Handles scene-level touches. On ACTION_MOVE it zooms the last pressed sprite back to normal;
 * every other action is ignored. It always returns true.
 */
public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
{

		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE){
		ZoomNormalButtonSprite(pressedSprite);

		}
	return true;
}
	
	/**
	 * Does nothing if the engine already shows this scene, so repeated calls do not recentre the
	 * camera or replay the slide-in. Otherwise it centres the zoom camera on the screen centre
	 * before switching scenes and animating.
	 */
	public void startScene()
	{
		 if(mEngine.getScene() != this){
			 GameData.mZoomCamera.setCenter(GameData.getScreenCenterX(), GameData.getScreenCenterY());
		     mEngine.setScene(this);
		     animateInControls();
		 }
	}
	
	/**
	 * Detaches the scene from its parent and then disposes it, so the instance should not be
	 * started again afterwards.
	 */
	public void closeScene()
	{
		this.detachSelf();
		this.dispose();
	    
	}
	
	/**
	 * Zooms up only when the x scale is at most 1. A second ACTION_DOWN on an already enlarged
	 * sprite does not restart the animation.
	 */
	private void ZoomButtonSprite(Sprite sprite)
	{
		if(sprite.getScaleX() > 1f)
		{
			//Do nothing
		}else{
			// Passes 0.05 and a scale pair of 1 and 1.1; ZoomNormalButtonSprite passes the same
			// pair reversed.
			CommonTools.zoomAnimateSprite(sprite, .05f, 1f, 1.1f);
		}
	}
	
	/**
	 * The mirror of ZoomButtonSprite: it animates only when the x scale is above 1, so calling it
	 * on a sprite already at normal scale does nothing.
	 */
	private void ZoomNormalButtonSprite(Sprite sprite)
	{
		if(sprite.getScaleX() <= 1f)
		{
			//Do nothing
		}else{
			CommonTools.zoomAnimateSprite(sprite, .05f, 1.1f, 1f);
		}
	}
	
	/**
	 * For each control, the x values run from a start on the right (550 or 894, minus the
	 * adjustment) to the resting x set in the constructor, and y stays fixed. The last argument
	 * increases from 0.3 for the title up to 0.7 for the retrieve button.
	 */
	private void animateInControls(){
		final float delay = 0;
		
		CommonTools.alphaMoveText(titleSprite, (525 - xPosition), 46  - xPosition, 76 , 76 , .3f + delay);
		
		CommonTools.alphaMoveSprite(spriteMusicButton, 550  - xPosition, 70  - xPosition, 200 , 200 , .4f + delay);
		CommonTools.alphaMoveSprite(spriteSoundsButton, 550  - xPosition, 70  - xPosition, 267 , 267 , .5f + delay);
		CommonTools.alphaMoveSprite(spriteRestorePurchases, 550  - xPosition, 70  - xPosition, 334 , 334 , .7f + delay);
		
		// The end x repeats the constructor's centring on 550 minus half the text width, so the
		// about lines land where they were placed.
		CommonTools.alphaMoveText(textTitleAbout, (894 - xPosition), 550 - (((textTitleAbout.getWidth()) / 2)), 352, 352, .6f + delay);
		CommonTools.alphaMoveText(textSBMAbout, (894 - xPosition), 550 - (((textSBMAbout.getWidth()) / 2)), 382 , 382 , .6f + delay);
		CommonTools.alphaMoveText(textWebsiteAbout, (894 - xPosition), 550 - (((textWebsiteAbout.getWidth()) / 2)), 412, 412, .6f + delay);
		CommonTools.alphaMoveSprite(backButton, (894 - xPosition), 723  - xPosition, 78 ,78 , .4f + delay);
		if(MainActivity.isGooglePlayStore == true){
			CommonTools.alphaMoveSprite(starSprite, (894 - xPosition), 447  - xPosition, 198 , 198 , .5f + delay);
		}
		CommonTools.alphaMoveSprite(gmailSprite, (894 - xPosition), 447  - xPosition, 270 , 270 , .5f + delay);
	}
	
	/**
	 * The button's isChecked decides the direction. Switching off stops the menu music before
	 * clearing GameResources.isMusicOn, while switching on sets the flag before calling
	 * playMenuMusic(true). Either way, the choice is also stored through UserData.
	 */
	private void toggleMusic()
	{
		if (spriteMusicButton.isChecked){
			spriteMusicButton.uncheckButton();
			mUserData.setMusicSetting(false);
			mResource.resMusic.playMenuMusic(false);
			GameResources.isMusicOn = false;
		}
		else
		{
			spriteMusicButton.checkButton();
			mUserData.setMusicSetting(true); 
			GameResources.isMusicOn = true;
			mResource.resMusic.playMenuMusic(true);
		}
	}
	
	/**
	 * Flips the sound check button and mirrors the new state into UserData and
	 * GameResources.isSoundOn. Unlike music, nothing here starts or stops playback.
	 */
	private void toggleSound()
	{
		if (spriteSoundsButton.isChecked)
		{
			spriteSoundsButton.uncheckButton();
			mUserData.setSoundSetting(false); 
			GameResources.isSoundOn = false;
		}
		else
		{
			spriteSoundsButton.checkButton();
			mUserData.setSoundSetting(true); 
			GameResources.isSoundOn = true;
		}
	}
	
	private void toggleEffects()
	{
		if (spriteParticleEffectsButton.isChecked){
			spriteParticleEffectsButton.uncheckButton();
			mUserData.setParticleEffectsSetting(false); 
			GameData.particleEffects = false;
		}
		else
		{
			spriteParticleEffectsButton.checkButton();
			mUserData.setParticleEffectsSetting(true); 
			GameData.particleEffects = true;
		}
	}
}
