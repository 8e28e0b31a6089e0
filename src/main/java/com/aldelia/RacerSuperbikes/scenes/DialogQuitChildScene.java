/*
 * Shows a quit-confirmation dialog as a child scene over the engine's current scene, with a QUIT
 * button that finishes the activity and a CONTINUE button that closes the dialog. Touch handling
 * enlarges a button on press and shrinks it back when the finger moves away. A release only counts
 * if it lands on the same button while that button is still enlarged. The flags zoomInOnce,
 * zoomOutOnce and isAreaButtonPressActive, shared by both touch listeners, keep repeated move
 * events from restarting the animations. startDialogScene attaches the dialog and zooms it in, and
 * closeDialogScene zooms it out and removes it after a delay.
 */
package com.aldelia.RacerSuperbikes.scenes;

import android.app.Activity;
import android.os.Handler;

import com.aldelia.RacerSuperbikes.CommonTools;
import com.aldelia.RacerSuperbikes.GameData;
import com.aldelia.RacerSuperbikes.GameResources;
import com.aldelia.RacerSuperbikes.sprites.ButtonWithTitleSprite;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class DialogQuitChildScene extends Scene implements IOnSceneTouchListener, IOnAreaTouchListener {


    private Activity mActivity;
    private Handler animationHandler;
    /**
     * Set true by startDialogScene and false by closeDialogScene as soon as the zoom-out starts,
     * before the child scene is actually removed.
     */
    public boolean isDisplayed = false;

    private Sprite spriteQuitButton;
    private Sprite spriteKeepPlayButton;

    protected Sprite pressedSprite;
    private boolean zoomInOnce = false;
    private boolean zoomOutOnce = true;
    /**
     * True while a button is enlarged, which blocks the other button from zooming until the
     * pressed one is restored.
     */
    private boolean isAreaButtonPressActive = false;

    private org.andengine.engine.Engine mEngine;


    public DialogQuitChildScene(Activity activity, org.andengine.engine.Engine engine, GameResources resources, String language) {

        // Shifts both button x positions left by the same amount, so the QUIT button sits at 185 -
        // adjustment.
        int screenAdjustment = (int) GameData.SCREEN_ADJ;
        this.setBackgroundEnabled(false);
        this.mEngine = engine;
        this.mActivity = activity;

        spriteQuitButton = new ButtonWithTitleSprite(185 - screenAdjustment, 212, resources.resTitleScene.tRegionTitleMainButton, resources.resGameFont.mBostonFont, "QUIT", engine.getVertexBufferObjectManager());
        spriteKeepPlayButton = new ButtonWithTitleSprite(437 - screenAdjustment, 212, resources.resTitleScene.tRegionTitleMainButton, resources.resGameFont.mBostonFont, "CONTINUE", engine.getVertexBufferObjectManager());
        attachChild(spriteQuitButton);
        attachChild(spriteKeepPlayButton);
        registerTouchArea(spriteQuitButton);
        registerTouchArea(spriteKeepPlayButton);
        setOnAreaTouchListener(this);
        setOnSceneTouchListener(this);

        // Start hidden; startDialogScene zooms the dialog in
        this.setScale(0);
        this.animationHandler = new Handler();
        // Starts as the QUIT button so ZoomNormalButtonSprite never dereferences null, even before
        // the first press.
        pressedSprite = this.spriteQuitButton;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea,
                                 float pTouchAreaLocalX, float pTouchAreaLocalY) {
        boolean isApplied = false;
        // The cast holds because the only registered touch areas are the two sprites.
        Sprite releasedSprite = (Sprite) pTouchArea;

        if (pSceneTouchEvent.isActionDown()) {
            // change sprite state
            if (releasedSprite == this.spriteQuitButton || releasedSprite == this.spriteKeepPlayButton) {
                // Ignores a second press while one button is still enlarged.
                if (isAreaButtonPressActive) return false;
                ZoomButtonSprite(releasedSprite);
                pressedSprite = releasedSprite;
                zoomInOnce = true;
                zoomOutOnce = false;
            }
            isApplied = true;

        } else if (pSceneTouchEvent.isActionUp()) {

            // A button at scale 1 was never pressed or was restored by a move, so lifting the
            // finger there cancels instead of acting.
            if (releasedSprite.getScaleX() == 1) return false; // Not applied
            if (pressedSprite == releasedSprite) {
                if (releasedSprite == this.spriteQuitButton) {
                    mActivity.finish();
                } else if (releasedSprite == this.spriteKeepPlayButton) {
                    ZoomNormalButtonSprite();
                    closeDialogScene();
                }
                isApplied = true;
            }

        } else if (pSceneTouchEvent.isActionMove()) {

            // The finger moved onto the other button while the pressed one is enlarged, so that
            // button is restored once.
            if (pressedSprite != releasedSprite && !zoomOutOnce) {
                if (releasedSprite.getScaleX() == 1) return false;
                // Reset the pressed button to its normal size
                ZoomNormalButtonSprite();
                zoomOutOnce = true;
                zoomInOnce = false;
                isApplied = true;
            } else if (pressedSprite == releasedSprite && !zoomInOnce) {
                if (!isAreaButtonPressActive) {
                    pressedSprite = releasedSprite;
                    ZoomButtonSprite(releasedSprite);

                    zoomInOnce = true;
                    zoomOutOnce = false;
                } else return false;
                isApplied = true;
            }
            // Any move that reaches here is reported as handled, even when neither branch ran.
            isApplied = true;
        }
        return isApplied;
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        boolean isApplied = false;

        // A move handled at scene level restores the pressed button, as if the finger had left it.
        if (pSceneTouchEvent.isActionMove()) {
            // Reset the pressed button to its normal size
            ZoomNormalButtonSprite();
            isApplied = true;
            zoomOutOnce = true;
            zoomInOnce = false;
        }

        return isApplied;
    }

    public void startDialogScene() {
        // Keeps the dialog from being attached a second time while it is already the child scene.
        if (this.mEngine.getScene().getChildScene() != this) {
            this.setScale(0);
            // In AndEngine's (scene, modalDraw, modalUpdate, modalTouch) form, this keeps drawing
            // the parent scene but stops its updates and touches.
            this.mEngine.getScene().setChildScene(this, false, true, true);
            CommonTools.sceneZoomIn(this);
            isDisplayed = true;
        }
    }

    public void closeDialogScene() {
        CommonTools.sceneZoomOut(this);
        // Remove the child scene once the zoom-out animation has had time to run
        animationHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Runs on the looper of the thread that built the dialog, 170 ms after the
                // zoom-out began.
                mEngine.getScene().clearChildScene();
            }
        }, 170);
        isDisplayed = false;
    }

    private void ZoomButtonSprite(Sprite categoryButtonSprite) {
        // The scale-1 checks in onAreaTouched rely on ZoomNormalButtonSprite animating back to
        // exactly 1.
        CommonTools.zoomAnimateSprite(categoryButtonSprite, 0.05f, 1, 1.08f);
        isAreaButtonPressActive = true;
    }

    private void ZoomNormalButtonSprite() {
        // Only pressedSprite is restored, and the press flag is cleared only when an enlarged
        // button is actually shrunk.
        if (pressedSprite.getScaleX() != 1) {
            CommonTools.zoomAnimateSprite(pressedSprite, 0.05f, 1.08f, 1);
            isAreaButtonPressActive = false;
        }
    }

}
