/*
 * Builds and runs the title menu: the constructor lays out a background, logo, version text and
 * several buttons just off the left of the screen, startScene makes the scene current, and
 * registerButtons then turns on touches and slides everything into place. All buttons share one
 * press pattern through pressedSprite: a press zooms the button and remembers it, and a release
 * fires the button's action only if that same button is still remembered. onSceneTouchEvent undoes
 * the zoom and forgets the press for touches that start off the buttons. A green and a gray
 * indicator sprite show the Google Play games sign-in state, and setGPlayOnline and
 * setGPlayOffline switch between them.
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

import org.andengine.engine.Engine;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TitleScene extends Scene implements IOnSceneTouchListener {
   
   private VertexBufferObjectManager  vertexObjManager;
   private UserData mUserData;
   private Engine mEngine;
   /**
    * Whole-pixel horizontal shift, truncated from GameData.SCREEN_ADJ by the int cast, that is
    * subtracted from most x positions here and in animateInControls.
    */
   private int xPosition;
   private Sprite titleSprite;
   protected Sprite spriteFacebookButton;
   protected Sprite scoreloopSprite;
   protected Sprite gPlayGreenSprite;
   protected Sprite gPlayGraySprite;
   /**
    * Button that got the last ACTION_DOWN, or titleSprite after a press off the buttons; release
    * handlers compare against it, and it is never null once the constructor has run.
    */
   protected Sprite pressedSprite;
   protected Sprite andEngineSprite;
   ButtonWithTitleSprite spritePlayButton;
   ButtonWithTitleSprite spriteScoreloopButton;
   ButtonWithTitleSprite spriteOptionsButton;
   ButtonWithTitleSprite spriteMoreAppsButton;
   private Sprite badgeSprite;

   public TitleScene(Engine engine, GameResources resource, UserData userData) {

       this.mEngine = engine;
       this.mUserData = userData;
       
       this.vertexObjManager = mEngine.getVertexBufferObjectManager();
       
       xPosition = (int)GameData.SCREEN_ADJ;
       
       // The scene's own clear color is off; BgSprite is attached first, so it is drawn beneath
       // every later child.
       this.setBackgroundEnabled(false);
       
       Sprite BgSprite = new Sprite(0-xPosition, 0,
             resource.resTitleScene.tRegionBackground, vertexObjManager);
       attachChild(BgSprite);
       
       // Starts off to the left of the screen; animateInControls moves it in, so the constructor x
       // values matter only until registerButtons runs.
       titleSprite = new Sprite(-500-xPosition, 22, resource.resTitleScene.tRegionTitle, vertexObjManager);
       attachChild(titleSprite);
       
       andEngineSprite = new Sprite(-100-xPosition, 100, resource.resTitleScene.tRegionAndEngine, vertexObjManager);
       andEngineSprite.setScale(0.5f);
       andEngineSprite.setScaleCenter(0, 0);
       attachChild(andEngineSprite);
       
      String version = "Version " +  CommonTools.getAppVersion(MainActivity.mContext) + 
    		  			"     Acme Games \u00A9 2013";
      
      Text company = new Text(120-xPosition, GameData.CAMERA_HEIGHT-35, resource.resGameFont.mYanoneFont, version, vertexObjManager);
      company.setScaleCenter(0, 0);
      company.setScale(0.5f);
      company.setColor(.3f, .3f, .4f);
      attachChild(company);
       
       /* Facebook button */
       spriteFacebookButton = new Sprite(-512-xPosition, 401, resource.resTitleScene.tRegionFacebook, vertexObjManager ) {

          // Same press handling as every other button here: a press zooms and records the button,
          // a slide near its edge shrinks it, and a release acts only if this button is still
          // pressedSprite.
          @Override
          public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                float pTouchAreaLocalX, float pTouchAreaLocalY) {
             switch (pSceneTouchEvent.getAction()) {
             case TouchEvent.ACTION_DOWN:
             	pressedSprite = this;
             	ZoomButtonSprite(this);
                break;
    
             case TouchEvent.ACTION_MOVE:
                // Shrinking does not clear pressedSprite, so sliding back onto this button and
                // releasing it still fires the action.
                if (isTouchOutside(this, pTouchAreaLocalX, pTouchAreaLocalY)) {
                	ZoomNormalButtonSprite(this);
                }
                break;
    
             case TouchEvent.ACTION_UP:
            	 // For example, pressing PLAY, sliding to OPTIONS and releasing leaves
            	 // pressedSprite as PLAY, so OPTIONS does nothing and PLAY never sees the release.
            	 if (pressedSprite == this) {
            		 GameData.mResource.resSoundEffects.playSound(GameResources.SOUND_BUTTON);
            		 MainActivity.facebookLogIn();
            	 }
            	 ZoomNormalButtonSprite(this);
                break;
             default:
                break;

             }
             // Returning true consumes every action on the button, including ones that trigger
             // nothing.
             return true;
          }
       };
       // With a fixed 56 by 56 size, isTouchOutside treats only local coordinates from 10 to 46 as
       // inside.
       spriteFacebookButton.setSize(56, 56);
       attachChild(spriteFacebookButton);
       
       // Rows step by 67: PLAY at 200, Google Play at 267, OPTIONS at 334 and MORE APPS, when
       // present, at 401.
       int buttonYPos = 200;
       /* Play button */
       spritePlayButton = new ButtonWithTitleSprite(-512-xPosition, buttonYPos,
             resource.resTitleScene.tRegionTitleMainButton, resource.resGameFont.mBostonFont, "PLAY", vertexObjManager ) {

          @Override
          public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                float pTouchAreaLocalX, float pTouchAreaLocalY) {
             switch (pSceneTouchEvent.getAction()) {
             case TouchEvent.ACTION_DOWN:
             	pressedSprite = this;
             	ZoomButtonSprite(this);
                break;
    
             case TouchEvent.ACTION_MOVE:
                if (isTouchOutside(this, pTouchAreaLocalX, pTouchAreaLocalY)) {
                	ZoomNormalButtonSprite(this);
                }
                break;
    
             case TouchEvent.ACTION_UP:
            	 if (pressedSprite == this) {
            		 GameData.mResource.resSoundEffects.playSound(GameResources.SOUND_BUTTON);
                   // The stage select scene is loaded before this scene is unloaded, and the
                   // interstitial is requested last.
                   SceneManager.loadStageSelectScene(false);
                   SceneManager.unloadTitleScene();
                   MainActivity.showAdInterstitial();
            	 }
            	 ZoomNormalButtonSprite(this);
                break;
             default:
                break;

             }
             return true;
          }
       };

       // Both indicator sprites start attached; animateInControls later keeps only one through
       // setGPlayOnline or setGPlayOffline.
       gPlayGreenSprite = new Sprite(-512-xPosition, buttonYPos, resource.resTitleScene.tRegionGooglePlayGreen, vertexObjManager );
       gPlayGreenSprite.setSize(56,56);
       attachChild(gPlayGreenSprite);
       
       gPlayGraySprite = new Sprite(-512-xPosition, buttonYPos, resource.resTitleScene.tRegionGooglePlayGray, vertexObjManager );
       gPlayGraySprite.setSize(56,56);
       attachChild(gPlayGraySprite);
       buttonYPos += 50 + 17;

       /* Google Play button */
       spriteScoreloopButton = new ButtonWithTitleSprite(-512, buttonYPos,
    		   resource.resTitleScene.tRegionTitleMainButton, resource.resGameFont.mBostonFont, "Google Play", vertexObjManager ) {

          @Override
          public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                float pTouchAreaLocalX, float pTouchAreaLocalY) {
             switch (pSceneTouchEvent.getAction()) {
             case TouchEvent.ACTION_DOWN:
            	pressedSprite = this;
            	ZoomButtonSprite(this);
                break;
    
             case TouchEvent.ACTION_MOVE:
                if (isTouchOutside(this, pTouchAreaLocalX, pTouchAreaLocalY)) {
                	ZoomNormalButtonSprite(this);
                }
                break;
    
             case TouchEvent.ACTION_UP:
            	 if (pressedSprite == this) {
            		 GameData.mResource.resSoundEffects.playSound(GameResources.SOUND_BUTTON);
                  MainActivity.gooGameService.userSignIn();
            	 }
            	 ZoomNormalButtonSprite(this);
                break;
             default:
                break;

             }
             return true;
          }
       };
       
       buttonYPos += 50 + 17;

       /* Options button */
       spriteOptionsButton = new ButtonWithTitleSprite(-512, buttonYPos,
    		   resource.resTitleScene.tRegionTitleMainButton, resource.resGameFont.mBostonFont, "OPTIONS", vertexObjManager ) {

          @Override
          public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                float pTouchAreaLocalX, float pTouchAreaLocalY) {
             switch (pSceneTouchEvent.getAction()) {
             case TouchEvent.ACTION_DOWN:
            	 pressedSprite = this;
            	 ZoomButtonSprite(this);
                break;
    
             case TouchEvent.ACTION_MOVE:
                if (isTouchOutside(this, pTouchAreaLocalX, pTouchAreaLocalY)) {
                	ZoomNormalButtonSprite(this);
                }
                break;
    
             case TouchEvent.ACTION_UP:
            	 if (pressedSprite == this) {
            		 GameData.mResource.resSoundEffects.playSound(GameResources.SOUND_BUTTON);
            		 // Same order as PLAY: the next scene is loaded before this one is unloaded.
            		 SceneManager.loadOptionsScene();
						SceneManager.unloadTitleScene();
            	 }
            	 ZoomNormalButtonSprite(this); 
                break;
             default:
                break;

             }
             return true;
          }
       };
       
       // spriteMoreAppsButton stays null when this flag is false, which is why registerButtons and
       // animateInControls test the same flag before using it.
       if (MainActivity.isGooglePlayStore) {
          buttonYPos += 50 + 17;
          /* More Apps button */
          spriteMoreAppsButton = new ButtonWithTitleSprite(-512, buttonYPos,
                resource.resTitleScene.tRegionTitleMainButton, resource.resGameFont.mBostonFont, "MORE APPS", vertexObjManager ) {

             @Override
             public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                   float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                case TouchEvent.ACTION_DOWN:
                	pressedSprite = this;
                	ZoomButtonSprite(this);
                   break;
       
                case TouchEvent.ACTION_MOVE:
                   if (isTouchOutside(this, pTouchAreaLocalX, pTouchAreaLocalY)) {
                	   ZoomNormalButtonSprite(this);
                   }
                   break;
       
                case TouchEvent.ACTION_UP:
                	if (pressedSprite == this) {
                		GameData.mResource.resSoundEffects.playSound(GameResources.SOUND_BUTTON);
                		MainActivity.mContext.startActivity(
                				new Intent(
                						Intent.ACTION_VIEW, 
                						Uri.parse("market://search?q=pub:Acme+Games")));
                	} 
                	ZoomNormalButtonSprite(this);
                	break;
                default:
                   break;
   
                }
                return true;
             }
          };
          
          attachChild(spriteMoreAppsButton);
       }    

       // Children draw in the order they are attached, so MORE APPS, when present, is attached
       // before these three, and the badge below is drawn after all of them.
       attachChild(spritePlayButton);
       attachChild(spriteOptionsButton);
       attachChild(spriteScoreloopButton);
       
       setOnSceneTouchListener(this);
       
       badgeSprite = new Sprite(-623-xPosition, 130, resource.resTitleScene.tRegionBadge, vertexObjManager);
       badgeSprite.setSize(306, 256);
       attachChild(badgeSprite);
       
       // Gives pressedSprite a value before any touch, so the first scene touch has a sprite to
       // pass to ZoomNormalButtonSprite.
       pressedSprite = spritePlayButton;
       
       // The loading HUD is built here and kept in GameData for other code to use.
       GameData.loadingHud = new LoadingScreenHud(mEngine);

   }

	/**
	 * Scene-level handling of touches the buttons do not consume; it always returns true.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Touching the scene outside a button resets the last pressed button
		if ((pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) ||
				(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)) {
				ZoomNormalButtonSprite(pressedSprite);
		}
		// A press that begins off the buttons leaves none pressed (the title is no button), so a
		// drag from there onto a button and a release on it fire nothing.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
			pressedSprite = titleSprite;

		return true;
	}

   /**
    * Switches the engine to this scene and recenters the camera only when the scene is not already
    * current. Calling it before registerButtons matters, because the indicator switch run from
    * animateInControls only acts while this scene is current.
    */
   public void startScene() {
	   
      if (mEngine.getScene() != this) {
         mEngine.setScene(this);
         GameData.mZoomCamera.setCenter(GameData.getScreenCenterX(), GameData.getScreenCenterY());
      }

   }
   
   /**
    * Detaches the scene from its parent and then disposes it, so the instance must not be used
    * afterwards.
    */
   public void closeScene() {
	   
       this.detachSelf();
       this.dispose();
   }
   
   /**
    * Treats a 10-pixel band inside each edge as outside. For example, with a 56-wide button, local
    * x 5 or 47 returns true and x 30 returns false.
    */
   private boolean isTouchOutside(Sprite sp, float pTouchAreaLocalX, float pTouchAreaLocalY) {


      // Local coordinates are unscaled, so they are compared with the unscaled size.
      float xMax = sp.getWidth();
      float yMax = sp.getHeight();
   
      if ((pTouchAreaLocalX < 10) || 
            (pTouchAreaLocalX> (xMax - 10)) ||
            ((pTouchAreaLocalY < 10)) ||
            (pTouchAreaLocalY > (yMax - 10))) { 
         return true;
      }
   
      return false;
   }

   /**
    * Skips the animation when the sprite is already above scale 1, so repeated presses do not
    * restart the zoom; otherwise it animates from 1 to 1.10.
    */
   private void ZoomButtonSprite(Sprite bs) {
     
      if (bs.getScaleX() > 1f) {
    	  return;
      }
      
     CommonTools.zoomAnimateSprite(bs, 0.05f, 1f, 1.10f);
  }

   /**
    * Mirror of ZoomButtonSprite: it acts only when the sprite is above scale 1 and animates back
    * from 1.1 to 1.
    */
   private void ZoomNormalButtonSprite(Sprite bs) {
      
      if (bs.getScaleX() <= 1f) {
    	  return;
      }
     
      CommonTools.zoomAnimateSprite(bs, 0.05f, 1.1f, 1f);
   }
   
   /**
    * Registers the same buttons the constructor attached, with MORE APPS under the store flag,
    * then starts the slide-in animation.
    */
   public void registerButtons() {
	   registerTouchArea(spritePlayButton);
       registerTouchArea(spriteOptionsButton); 
       registerTouchArea(spriteScoreloopButton); 
       if (MainActivity.isGooglePlayStore) {
          registerTouchArea(spriteMoreAppsButton);
       }       
       registerTouchArea(spriteFacebookButton);
       
       animateInControls();
   }

   /**
    * The y values repeat the constructor's rows (200, 267, 334, 401), so a layout change has to be
    * made in both places. The last argument differs per sprite, from 0.5 to 0.9 here.
    */
   private void animateInControls() {
      final float xStartVal = 0.2f;


      CommonTools.alphaMoveSprite(titleSprite, -512-xPosition, 525-xPosition, 22, 22, xStartVal + 0.3f);
      CommonTools.alphaMoveSprite(andEngineSprite, -512-xPosition, 30-xPosition, 70, 70, xStartVal + 0.7f);
      
      int buttonYPos = 200;
      CommonTools.alphaMoveSprite(spritePlayButton, -512-xPosition, 550-xPosition, buttonYPos, buttonYPos, xStartVal + 0.4f);
       
      buttonYPos += 50 + 17;
      CommonTools.alphaMoveSprite(spriteScoreloopButton, -512-xPosition, 550-xPosition, buttonYPos, buttonYPos, xStartVal + 0.6f);

      buttonYPos += 50 + 17;
      CommonTools.alphaMoveSprite(spriteOptionsButton, -512-xPosition, 550-xPosition, buttonYPos, buttonYPos, xStartVal + 0.5f);
      
       if (MainActivity.isGooglePlayStore) {
          buttonYPos += 50 + 17;
          CommonTools.alphaMoveSprite(spriteMoreAppsButton, -512-xPosition, 550-xPosition, buttonYPos, buttonYPos, xStartVal + 0.7f);
       }
       
       // The badge starts from its current x rather than a fixed one, and its y changes from 130
       // to 180.
       CommonTools.alphaMoveSprite(badgeSprite, badgeSprite.getX(), 90-xPosition, 180, 180, xStartVal + 0.5f);
       
       
       CommonTools.alphaMoveSprite(spriteFacebookButton, -512-xPosition, 487-xPosition, 200, 200, xStartVal + 0.5f);
       // Both indicators end at y 267, the Google Play button's row, next to where that button
       // ends up.
       CommonTools.alphaMoveSprite(gPlayGreenSprite, -512-xPosition, 487-xPosition, 200, 200 + 67, xStartVal + 0.5f);
       CommonTools.alphaMoveSprite(gPlayGraySprite, -512-xPosition, 487-xPosition, 200, 200 + 67, xStartVal + 0.5f);
       ((MainActivity) MainActivity.mContext).startGooglePlayService();
       if  (MainActivity.gooGameService.isSignedIn()) {
    	   setGPlayOnline();
       }
       else {
    	   setGPlayOffline();
       }
       
    }
   
   /**
    * Does nothing unless this scene is current; the hasParent checks keep the green sprite from
    * being attached twice and avoid detaching the gray one when it is absent.
    */
   public void setGPlayOnline() {
	   if (mEngine.getScene() == this) {
		   if (!gPlayGreenSprite.hasParent()) {
			   attachChild(gPlayGreenSprite);
		   }
		   
		   if (gPlayGraySprite.hasParent()) {
			   detachChild(gPlayGraySprite);
		   }
	   }
   }

   /**
    * Counterpart of setGPlayOnline: it shows the gray indicator and removes the green one, again
    * only while this scene is current.
    */
   public void setGPlayOffline() {
	   if (mEngine.getScene() == this) {
		   if (!gPlayGraySprite.hasParent()) {
			   attachChild(gPlayGraySprite);
		   }
		   
		   if (gPlayGreenSprite.hasParent()) {
			   detachChild(gPlayGreenSprite);
		   }
	   }
   }   
   
}
