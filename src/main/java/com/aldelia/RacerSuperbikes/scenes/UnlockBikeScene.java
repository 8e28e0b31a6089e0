/*
 * Builds a modal overlay that explains how a locked bike can be unlocked, with a back button and
 * an action button. The constructor picks the prompt, the button label, the release action and the
 * bike artwork from bikeIndex: 1 gets a like-page prompt and one bike, and 2 or more get an
 * unlock-all prompt and a fanned row of eight bikes. startScene attaches the overlay as a child
 * scene of the engine's current scene and zooms it in from a given point. endScene zooms it back
 * toward that point, has the bike selection scene reapply its locks and pops the child scene.
 */
package com.aldelia.RacerSuperbikes.scenes;

import com.aldelia.RacerSuperbikes.CommonTools;
import com.aldelia.RacerSuperbikes.GameData;
import com.aldelia.RacerSuperbikes.GameResources;
import com.aldelia.RacerSuperbikes.MainActivity;
import com.aldelia.RacerSuperbikes.UserData;
import com.aldelia.RacerSuperbikes.sprites.ButtonWithTitleSprite;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class UnlockBikeScene  extends Scene implements IOnSceneTouchListener
{
    /**
     * Button that last got ACTION_DOWN. ACTION_UP only acts when it lands on this same button, so
     * a press that began on the other button does nothing. It is never cleared, and it starts as
     * the back button so a drag before the first press has a button to restore.
     */
    protected Sprite pressedSprite;

    private Engine mEngine;
    private UserData mUserData;
    private VertexBufferObjectManager vertexObjManager;

    private ButtonWithTitleSprite spriteBackButton;
    private ButtonWithTitleSprite spriteBuyButton;

    /**
     * Zoom origin given to startScene; endScene reuses it so the overlay shrinks back toward the
     * point it grew from. Both stay 0 if endScene runs before any startScene.
     */
    float xPosZoom, yPosZoom;
    private float xPosition;

    public UnlockBikeScene(Engine engine, GameResources resource, UserData userData, final int bikeIndex)
    {
        mEngine = engine;
        mUserData = userData;

        vertexObjManager = mEngine.getVertexBufferObjectManager();

        // The background, both buttons, the title's first position and the eight-bike row are all
        // shifted left by this amount.
        xPosition = GameData.SCREEN_ADJ;
        setBackgroundEnabled(false);
        setOnSceneTouchListener(this);

        Sprite BgSprite = new Sprite(0 - xPosition, 0, resource.resBikeSelectScene.tRegionCarSetupBg, vertexObjManager);
        attachChild(BgSprite);

        // Back Button
        spriteBackButton = new ButtonWithTitleSprite( 128 - xPosition, 380, resource.resTitleScene.tRegionTitleMainButton, resource.resGameFont.mBostonFont, "BACK",vertexObjManager)
        {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
            {
                switch (pSceneTouchEvent.getAction())
                {
                    case TouchEvent.ACTION_DOWN:

                        pressedSprite = this;
                        ZoomButtonSprite(this);

                        break;

                    case TouchEvent.ACTION_UP:

                        // Only a press that started on this button closes the scene, and endScene
                        // takes 0.3 seconds before the scene is popped.
                        if(pressedSprite == this)
                        {
                            GameData.mResource.resSoundEffects.playSound(GameResources.SOUND_BUTTON);
                            endScene();
                        }

                        // This runs whether or not the release counted, so the button does not
                        // stay enlarged after a finger lifts on it.
                        ZoomNormalButtonSprite(this);

                        break;
                }

                return true;
            }

        };

        attachChild(spriteBackButton);
        registerTouchArea(spriteBackButton);
        pressedSprite = spriteBackButton;

        String buyText = "";
        String keepPlayingStr = "";

        // A bikeIndex below 1 matches neither branch and leaves both strings empty. The buy button
        // then has no label and does nothing on release, and no bike art is drawn.
        if(bikeIndex ==1 )
        {
            buyText = "LIKE PAGE";
            keepPlayingStr = "Like \"Racer: Superbikes\" Facebook page to unlock this bike.";

        }
        else if(bikeIndex >= 2)
        {
            buyText = "UNLOCK ALL";
            keepPlayingStr = "Finish Game stages to unlock bikes or UNLOCK ALL BIKES now for $2(USD).";
        }

        // Buy Button
        spriteBuyButton = new ButtonWithTitleSprite( 490 - xPosition, 380, resource.resTitleScene.tRegionTitleMainButton, resource.resGameFont.mBostonFont, buyText,vertexObjManager)
        {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
            {
                switch (pSceneTouchEvent.getAction())
                {
                    case TouchEvent.ACTION_DOWN:

                        pressedSprite = this;
                        ZoomButtonSprite(this);

                        break;

                    case TouchEvent.ACTION_UP:

                        if(pressedSprite == this)
                        {
                            GameData.mResource.resSoundEffects.playSound(GameResources.SOUND_BUTTON);

                            // This uses the same bikeIndex split as the labels: 1 calls
                            // MainActivity.facebookLogIn and 2 or more call
                            // MainActivity.unlockAllBikes. This scene stays open in either case.
                            if(bikeIndex == 1)
                                MainActivity.facebookLogIn();
                            else if(bikeIndex >= 2)
                                MainActivity.unlockAllBikes();
                        }

                        ZoomNormalButtonSprite(this);

                        break;
                }

                return true;
            }

        };

        attachChild(spriteBuyButton);
        registerTouchArea(spriteBuyButton);

        Text titleText = new Text( 0 - xPosition, 40, resource.resGameFont.mStrokeScreenFont, "UNLOCK", vertexObjManager);
        attachChild(titleText);
        titleText.setScale(0.9f);
        // The x given at creation is replaced here: half the camera width minus half the text
        // width centres the title, and xPosition is not applied.
        titleText.setPosition(GameData.CAMERA_WIDTH/2.0f - titleText.getWidth()/2, 40);

        // Words wrap within the full camera width and are centred. 200 is the character capacity,
        // which is more than either prompt needs.
        Text keepPlayingText = new Text(0, 90, resource.resGameFont.mYanoneFont, keepPlayingStr, 200, new TextOptions(AutoWrap.WORDS, GameData.CAMERA_WIDTH, HorizontalAlign.CENTER), vertexObjManager);
        attachChild(keepPlayingText);
        keepPlayingText.setScale(0.8f);


        if(bikeIndex ==1 )
        {
            // The left edge is half the camera width minus half of the 250 px width, so the single
            // bike is centred without the xPosition shift.
            Sprite bikeSprite = new Sprite(GameData.CAMERA_WIDTH/2.0f - 125, 210, resource.resBikeSelectScene.tRegionBikeCBR600, vertexObjManager);
            bikeSprite.setScaleCenter(0, 0);
            bikeSprite.setSize(250,140);
            attachChild(bikeSprite);
        }
        else if(bikeIndex >= 2)
        {
            int xSpacer = 70;
            // Each next bike sits 70 px further left, so before the shift the eight left edges are
            // 545, 475, 405, 335, 265, 195, 125 and 55. At 250 px wide they overlap, and each
            // later sprite draws over the one to its right.
            int px = (int) (545-xPosition);

            Sprite sprite = new Sprite(px, 210, resource.resBikeSelectScene.tRegionBikeCBR600, vertexObjManager);
            sprite.setSize(250, 140);
            attachChild(sprite);

            px -= xSpacer;
            sprite = new Sprite(px,210, resource.resBikeSelectScene.tRegionBikeNinja636, vertexObjManager);
            sprite.setSize(250, 140);
            attachChild(sprite);

            px -= xSpacer;
            sprite = new Sprite(px,210, resource.resBikeSelectScene.tRegionBikeDaytona675, vertexObjManager);
            sprite.setSize(250, 140);
            attachChild(sprite);

            px -= xSpacer;
            sprite = new Sprite(px,210, resource.resBikeSelectScene.tRegionBikeR1, vertexObjManager);
            sprite.setSize(250, 140);
            attachChild(sprite);

            px -= xSpacer;
            sprite = new Sprite(px,210, resource.resBikeSelectScene.tRegionBikePanigale, vertexObjManager);
            sprite.setSize(250, 140);
            attachChild(sprite);

            px -= xSpacer;
            sprite = new Sprite(px,210, resource.resBikeSelectScene.tRegionBikeMVF4, vertexObjManager);
            sprite.setSize(250, 140);
            attachChild(sprite);

            px -= xSpacer;
            sprite = new Sprite(px,210, resource.resBikeSelectScene.tRegionBikeBMWS1000, vertexObjManager);
            sprite.setSize(250, 140);
            attachChild(sprite);

            px -= xSpacer;
            sprite = new Sprite(px,210, resource.resBikeSelectScene.tRegionBikeRSV4, vertexObjManager);
            sprite.setSize(250, 140);
            attachChild(sprite);
        }

    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
    {
        // A drag that reaches the scene listener shrinks the last-pressed button back, so sliding
        // a finger off a button undoes its enlarged look.
        if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE)
        {
            ZoomNormalButtonSprite(pressedSprite);

        }

        return true;
    }

    public void startScene(float xPos, float yPos)
    {
        // This skips a second open while this scene is already the child scene; reopening would
        // restart the zoom and overwrite the stored origin.
        if (mEngine.getScene().getChildScene() != this)
        {
            // Starting at scale zero hides the overlay until the zoom grows it. The child scene is
            // attached with modal update and touch but not modal draw, so the scene beneath stays
            // visible but stops updating and taking touches.
            setScale(0.0f);

            // smooth zoom in effect when you open the scene.
            mEngine.getScene().setChildScene(this, false, true, true);
            CommonTools.sceneZoomInCarSelection(this, 0.5f, xPos, yPos);
            xPosZoom = xPos;
            yPosZoom = yPos;

            GameData.mZoomCamera.setCenter( GameData.getScreenCenterX(), GameData.getScreenCenterY());
        }
    }

    public void endScene()
    {
        // zoom out heading to open position
        CommonTools.sceneZoomOutCarSelection( this, 0.3f, xPosZoom, yPosZoom );

        // The 0.3 second delay matches the zoom-out duration above, so the scene is popped only
        // after it has shrunk.
        registerUpdateHandler(new TimerHandler(0.3f, false, new ITimerCallback()
        {

            @Override
            public void onTimePassed(TimerHandler pTimerHandler)
            {
                // Locks are reapplied on the bike selection scene before back() removes this child
                // scene.
                GameData.bikeSelectScene.setLockedBikes();
                mEngine.getScene().back();
            }
        }));
    }

    private void ZoomButtonSprite(Sprite sprite)
    {
        // A scale above 1.0 means the button is already enlarged or growing, so a repeated press
        // does not restart the 0.05 second zoom from 1.0 to 1.1.
        if(sprite.getScaleX() > 1.0f)
            return;

        CommonTools.zoomAnimateSprite(sprite,  0.05f, 1.0f, 1.1f);
    }

    private void ZoomNormalButtonSprite(Sprite sprite)
    {
        // This mirrors ZoomButtonSprite: a button at 1.0 or below is left alone; otherwise it
        // zooms from 1.1 back to 1.0.
        if(sprite.getScaleX() <= 1.0f)
            return;

        CommonTools.zoomAnimateSprite(sprite, 0.05f, 1.1f, 1.0f);
    }

}
