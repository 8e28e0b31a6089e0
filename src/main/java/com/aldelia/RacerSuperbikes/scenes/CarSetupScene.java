/*
 * Builds the car setup screen, where the player tunes four settings of the selected car with left
 * and right toggle buttons, sees each value as a number, and sees power, weight and torque stat
 * bars. Every button follows one press pattern: ACTION_DOWN stores the sprite in pressedSprite and
 * enlarges it, and ACTION_UP applies the change only when the same sprite was pressed, then
 * shrinks it back. A move anywhere on the scene also shrinks the last pressed sprite. startScene
 * zooms the scene in as a child of the engine's scene from a given point, and endScene zooms it
 * back out to that point before leaving.
 */
package com.aldelia.RacerSuperbikes.scenes;

import com.aldelia.RacerSuperbikes.CommonTools;
import com.aldelia.RacerSuperbikes.GameData;
import com.aldelia.RacerSuperbikes.GameResources;
import com.aldelia.RacerSuperbikes.SceneManager;
import com.aldelia.RacerSuperbikes.UserData;
import com.aldelia.RacerSuperbikes.sprites.ButtonWithTitleSprite;
import com.aldelia.RacerSuperbikes.sprites.ChangeableTextSprite;
import com.aldelia.RacerSuperbikes.sprites.SetupCarSprite;
import com.aldelia.RacerSuperbikes.sprites.StatsBarSprite;

import java.text.DecimalFormat;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CarSetupScene extends Scene implements IOnSceneTouchListener {

	private Engine mEngine;
    private UserData mUserData;
    private VertexBufferObjectManager vertexObjManager ;
	/**
	 * Set from GameData.SCREEN_ADJ and subtracted from every x coordinate, so the whole layout
	 * shifts left by that amount.
	 */
	private float xPosition;

	private Sprite wheelSizeLSprite, wheelSizeRSprite;
	private ChangeableTextSprite wheelNumberSprite;

	private Sprite carHeightLSprite, carHeightRSprite;
	private ChangeableTextSprite carHeightNumberSprite;

	private Sprite suspTravelLSprite, suspTravelRSprite;
	private ChangeableTextSprite suspTravelNumberSprite;

	private Sprite suspStiffLSprite, suspStiffRSprite;
	private ChangeableTextSprite suspStiffNumberSprite;


	private ButtonWithTitleSprite spriteRaceButton;

	private SetupCarSprite carSprite;
	private StatsBarSprite powerStatSprite;
	private StatsBarSprite weightStatSprite;
	private StatsBarSprite torqueStatSprite;

	/**
	 * Point saved by startScene and reused by endScene, so the zoom out ends where the zoom in
	 * began.
	 */
	float xPosZoom, yPosZoom;

	
	/**
	 * Order matters only for what runs during construction: the toggle handlers use carSprite only
	 * when touched, but setWeightBar is called near the end and needs the stat bars built first.
	 * The "05" and "00" labels are placeholders that the last four lines overwrite with the car's
	 * values.
	 */
	@SuppressWarnings("static-access")
	public CarSetupScene(Engine engine, GameResources resource, UserData userData) {

		mEngine = engine;
		mUserData = userData;
		vertexObjManager = mEngine.getVertexBufferObjectManager() ;
		xPosition=GameData.SCREEN_ADJ;
		this.setBackgroundEnabled(false);
		Sprite BgSprite = new Sprite(0-xPosition, 0, resource.resCarSelectScene.tRegionCarSetupBg, vertexObjManager);
		attachChild(BgSprite);


		wheelSizeLSprite = new Sprite(464-xPosition, 64, resource.resCarSetupScene.tRegionLeftToggle, vertexObjManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// Remembers which sprite got the press, so a release on a different sprite
					// changes nothing.
					pressedSprite = this;
					
					ZoomButtonSprite(this);
					break;
				case TouchEvent.ACTION_UP:
					if (pressedSprite == this) {
						//Decrease Wheel Size
						carSprite.decreaseWheelSize();
						wheelNumberSprite.setTextLabel(""+carSprite.getSelectedWheelSize());
						// Only the wheel size toggles refresh the bars, because wheel mass feeds
						// the weight bar; the other three settings leave the bars unchanged.
						setWeightBar();
					}
					// Shrinks the button on every release, whether or not the change was applied.
					ZoomNormalButtonSprite(this);
					break;
				}
				// Returning true marks the touch as handled for every action, including ones the
				// switch ignores.
				return true;
			}
		};
		attachChild(wheelSizeLSprite);
		registerTouchArea(wheelSizeLSprite);
		wheelNumberSprite = new ChangeableTextSprite(555-xPosition, 64, resource, "05", vertexObjManager);
		attachChild(wheelNumberSprite);
		
		wheelSizeRSprite = new Sprite(674-xPosition, 64, resource.resCarSetupScene.tRegionRightToggle, vertexObjManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					pressedSprite = this;
					
					ZoomButtonSprite(this);
					break;
				case TouchEvent.ACTION_UP:
					if (pressedSprite == this) {
						//increase Wheel Size
						carSprite.increaseWheelSize();
						wheelNumberSprite.setTextLabel(""+carSprite.getSelectedWheelSize());
						setWeightBar();
					}
					ZoomNormalButtonSprite(this);
					break;
				}
				return true;
			}
		};
		attachChild(wheelSizeRSprite);
		registerTouchArea(wheelSizeRSprite);
		
		Text controlLabelText = new Text(0, 0, resource.resGameFont.mYanoneFont, "Wheel Size", vertexObjManager);
		controlLabelText.setColor(0, 0, 0);
		controlLabelText.setScale(0.5f);
		// Centers the label over the number: x is half the number sprite's width minus half the
		// label's width, and y of -45 lifts it above its parent.
		controlLabelText.setPosition(wheelNumberSprite.getWidth()/2-controlLabelText.getWidth()/2,-45);
		wheelNumberSprite.attachChild(controlLabelText);
		
		
		
		// Each row sits 98 px below the one above it (64 + 34), so the rows land at y 64, 162, 260
		// and 358.
		carHeightLSprite = new Sprite(464-xPosition, wheelSizeLSprite.getY()+64+34, resource.resCarSetupScene.tRegionLeftToggle, vertexObjManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					pressedSprite = this;
					
					ZoomButtonSprite(this);
					break;
				case TouchEvent.ACTION_UP:
					if (pressedSprite == this) {
						//Decrease Car Height Size
						carSprite.decreaseCarHeight();
						carHeightNumberSprite.setTextLabel(""+carSprite.getSelectedCarHeight());
					}
					ZoomNormalButtonSprite(this);
					break;
				}
				return true;
			}
		};
		attachChild(carHeightLSprite);
		registerTouchArea(carHeightLSprite);
		carHeightNumberSprite = new ChangeableTextSprite(555-xPosition, wheelSizeLSprite.getY()+64+34, resource, "00", vertexObjManager);
		attachChild(carHeightNumberSprite);
		
		carHeightRSprite = new Sprite(674-xPosition, wheelSizeLSprite.getY()+64+34, resource.resCarSetupScene.tRegionRightToggle, vertexObjManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					pressedSprite = this;
					
					ZoomButtonSprite(this);
					break;
				case TouchEvent.ACTION_UP:
					if (pressedSprite == this) {
						//increase Car Height Size
						carSprite.increaseCarHeight();
						carHeightNumberSprite.setTextLabel(""+carSprite.getSelectedCarHeight());
					}
					ZoomNormalButtonSprite(this);
					break;
				}
				return true;
			}
		};
		attachChild(carHeightRSprite);
		registerTouchArea(carHeightRSprite);
		Text controlLabelText1 = new Text(0, 0, resource.resGameFont.mYanoneFont, "Car Height", vertexObjManager);
		controlLabelText1.setColor(0, 0, 0);
		controlLabelText1.setScale(0.5f);
		controlLabelText1.setPosition(carHeightNumberSprite.getWidth()/2-controlLabelText1.getWidth()/2,-45);
		carHeightNumberSprite.attachChild(controlLabelText1);
		

		
		
		suspTravelLSprite = new Sprite(464-xPosition, carHeightLSprite.getY()+64+34, resource.resCarSetupScene.tRegionLeftToggle, vertexObjManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					pressedSprite = this;
					
					ZoomButtonSprite(this);
					break;
				case TouchEvent.ACTION_UP:
					if (pressedSprite == this) {
						//Update car with decrease suspension travel
						suspTravelNumberSprite.setTextLabel(formatNumber(carSprite.decreaseCarSuspensionTravel()));
					}
					ZoomNormalButtonSprite(this);
					break;
				}
				return true;
			}
		};
		attachChild(suspTravelLSprite);
		registerTouchArea(suspTravelLSprite);
		suspTravelNumberSprite = new ChangeableTextSprite(555-xPosition, carHeightLSprite.getY()+64+34, resource, "00", vertexObjManager);
		attachChild(suspTravelNumberSprite);
		
		suspTravelRSprite = new Sprite(674-xPosition, carHeightLSprite.getY()+64+34, resource.resCarSetupScene.tRegionRightToggle, vertexObjManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					pressedSprite = this;
					
					ZoomButtonSprite(this);
					break;
				case TouchEvent.ACTION_UP:
					if (pressedSprite == this) {
						//Update car with increased suspension travel
						suspTravelNumberSprite.setTextLabel(formatNumber(carSprite.increaseCarSuspensionTravel()));
					}
					ZoomNormalButtonSprite(this);
					break;
				}
				return true;
			}
		};
		attachChild(suspTravelRSprite);
		registerTouchArea(suspTravelRSprite);
		
		Text controlLabelText2 = new Text(0, 0, resource.resGameFont.mYanoneFont, "Suspension Travel", vertexObjManager);
		controlLabelText2.setColor(0, 0, 0);
		controlLabelText2.setScale(0.5f);
		controlLabelText2.setPosition(suspTravelNumberSprite.getWidth()/2-controlLabelText2.getWidth()/2,-45);
		suspTravelNumberSprite.attachChild(controlLabelText2);
		
		
		suspStiffLSprite = new Sprite(464-xPosition, suspTravelLSprite.getY()+64+34, resource.resCarSetupScene.tRegionLeftToggle, vertexObjManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					pressedSprite = this;
					
					ZoomButtonSprite(this);
					break;
				case TouchEvent.ACTION_UP:
					if (pressedSprite == this) {
						//Update Sprite with Decreased suspension stiffness
						suspStiffNumberSprite.setTextLabel(formatNumber(carSprite.decreaseCarSuspensionStiffness()));
					}
					ZoomNormalButtonSprite(this);
					break;
				}
				return true;
			}
		};
		attachChild(suspStiffLSprite);
		registerTouchArea(suspStiffLSprite);
		suspStiffNumberSprite = new ChangeableTextSprite(555-xPosition, suspTravelLSprite.getY()+64+34, resource, "00", vertexObjManager);
		attachChild(suspStiffNumberSprite);
		
		suspStiffRSprite = new Sprite(674-xPosition, suspTravelLSprite.getY()+64+34, resource.resCarSetupScene.tRegionRightToggle, vertexObjManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					pressedSprite = this;
					
					ZoomButtonSprite(this);
					break;
				case TouchEvent.ACTION_UP:
					if (pressedSprite == this) {
						//Update with Increased suspension stiffness
						suspStiffNumberSprite.setTextLabel(formatNumber(carSprite.increaseCarSuspensionStiffness()));
					}
					ZoomNormalButtonSprite(this);
					break;
				}
				return true;
			}
		};
		attachChild(suspStiffRSprite);
		registerTouchArea(suspStiffRSprite);
		Text controlLabelText3 = new Text(0, 0, resource.resGameFont.mYanoneFont, "Suspension Stiffness", vertexObjManager);
		controlLabelText3.setColor(0, 0, 0);
		controlLabelText3.setScale(0.5f);
		controlLabelText3.setPosition(suspStiffNumberSprite.getWidth()/2-controlLabelText3.getWidth()/2,-45);
		suspStiffNumberSprite.attachChild(controlLabelText3);
		
		
		// Resizing after placement keeps the rows where they are, since each row's y was already
		// taken from getY of the row above.
		wheelSizeLSprite.setSize(80,51);
		wheelSizeRSprite.setSize(80,51);
		carHeightLSprite.setSize(80,51);
		carHeightRSprite.setSize(80,51);
		suspTravelLSprite.setSize(80,51);
		suspTravelRSprite.setSize(80,51);
		suspStiffLSprite.setSize(80,51);
		suspStiffRSprite.setSize(80,51);

		// Placed 100 px up from the bottom of the camera.
		spriteRaceButton = new ButtonWithTitleSprite(128-xPosition, GameData.CAMERA_HEIGHT-100, resource.resTitleScene.tRegionTitleMainButton,
				resource.resGameFont.mBostonFont, "RACE", vertexObjManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					pressedSprite = this;
					
					ZoomButtonSprite(this);
					break;
				case TouchEvent.ACTION_UP:
					if (pressedSprite == this) {
						// Plays the click, shows the loading HUD and loads the game scene before
						// unloading both this scene and the car select scene.
						GameData.mResource.resSoundEffects.playSound(GameResources.SOUND_BUTTON);
						GameData.loadingHud.setHud();
						SceneManager.loadGameScene(true);
						SceneManager.unloadCarSetupScene();
						SceneManager.unloadCarSelectScene();
					}
					ZoomNormalButtonSprite(this);
					break;
				}
				return true;
			}
		};
		spriteRaceButton.setSize(232, 56);
		attachChild(spriteRaceButton);
		registerTouchArea(spriteRaceButton);
		
		
		
		// The y values in this block are written as offsets up from the bottom of the
		// camera.
		Sprite carShadowSprite = new Sprite(120-xPosition, GameData.CAMERA_HEIGHT-295, resource.resCarSetupScene.tRegionCarShadow, vertexObjManager);
		carShadowSprite.setSize(256, 64);
		attachChild(carShadowSprite);

		// Loads the selected car's resources into the shared resource object before the car sprite
		// is built from it.
		resource.resMainCarSprite.loadResources(GameData.selectedCar);
		// The car sprite holds the current setup; every toggle handler reads and changes the
		// values through it.
		carSprite = new SetupCarSprite(140-xPosition, GameData.CAMERA_HEIGHT-390 , resource,GameData.getSelectedCarName(),vertexObjManager);
		carSprite.setScale(0.98f);
		attachChild(carSprite);

		
		
		powerStatSprite = new StatsBarSprite(160-xPosition, GameData.CAMERA_HEIGHT-220 , resource,"POWER",vertexObjManager);
		
		attachChild(powerStatSprite);
		
		weightStatSprite = new StatsBarSprite(160-xPosition, GameData.CAMERA_HEIGHT-185 , resource,"WEIGHT",vertexObjManager);
		
		attachChild(weightStatSprite);
		
		torqueStatSprite = new StatsBarSprite(160-xPosition, GameData.CAMERA_HEIGHT-150 , resource,"TORQUE",vertexObjManager);
		
		attachChild(torqueStatSprite);
		
		
		// Power is fixed at 5, while setWeightBar fills the weight and torque bars from the
		// current car data.
		powerStatSprite.setBarPercentage(5);
		setWeightBar();
		
		
		
		
		this.setOnSceneTouchListener(this);

		// Starts pointing at the race button, so a move event before any press still has a sprite
		// to shrink.
		pressedSprite = spriteRaceButton;
		//Finally update the 4 numbers with the values selected on the car
		wheelNumberSprite.setTextLabel(""+ carSprite.getSelectedWheelSize());
		carHeightNumberSprite.setTextLabel(""+ carSprite.getSelectedCarHeight());
		// The suspension values go through formatNumber, so they show at least two digits, as the
		// handlers do.
		suspTravelNumberSprite.setTextLabel(formatNumber(carSprite.getSelectedSuspensionTravel()));
		suspStiffNumberSprite.setTextLabel(formatNumber(carSprite.getSelectedSuspensionStiffness()));

	}

	/**
	 * Shared by every button handler and by onSceneTouchEvent; it is only set on press and never
	 * cleared.
	 */
	protected Sprite pressedSprite;
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
			ZoomNormalButtonSprite(pressedSprite);
		}

		return true;
	}


	/**
	 * The check stops a second call from attaching the scene again while it is already the child
	 * scene.
	 */
	public void startScene(float xPos, float yPos){
		if(
				mEngine.getScene().getChildScene()!=this
				){

			// Starting at scale 0 lets the 0.5 second zoom grow the scene from the point (xPos,
			// yPos).
			setScale(0);
			// With AndEngine's flags this draws the parent underneath but blocks its updates and
			// touches while this scene is open.
			mEngine.getScene().setChildScene(this, false, true, true);

			CommonTools.sceneZoomInCarSelection(this, 0.5f, xPos, yPos);

			xPosZoom = xPos;
			yPosZoom = yPos;
			// Recenters the zoom camera on the screen center so the layout is seen at its intended
			// place.
			GameData.mZoomCamera.setCenter(GameData.getScreenCenterX(), GameData.getScreenCenterY());
		}
	}

	/**
	 * The timer uses the same 0.3 seconds as the zoom out and does not repeat, so back() runs
	 * once, after the scene has shrunk.
	 */
	public void endScene(){
		CommonTools.sceneZoomOutCarSelection(this, 0.3f, xPosZoom, yPosZoom);
		this.registerUpdateHandler(new TimerHandler(0.3f, false, new ITimerCallback()
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				// back() detaches this child scene from the engine's scene before its resources
				// are unloaded.
				mEngine.getScene().back();
				SceneManager.unloadCarSetupScene();
			}
		}));
	}

	/**
	 * Skips when the scale is already above 1, so a second press does not restart the grow
	 * animation; otherwise it grows from 1 to 1.1 over 0.05 seconds.
	 */
	private void ZoomButtonSprite(Sprite sprite) {
		if (sprite.getScaleX() > 1)
			return;
		CommonTools.zoomAnimateSprite(sprite, 0.05f, 1f, 1.1f);
	}

	/**
	 * The reverse of ZoomButtonSprite: it acts only on an enlarged sprite and shrinks it from 1.1
	 * back to 1.
	 */
	private void ZoomNormalButtonSprite(Sprite sprite){
		if (sprite.getScaleX() <= 1)
			return;
		CommonTools.zoomAnimateSprite(sprite, 0.05f, 1.1f, 1f);
	}

	/**
	 * Weight is the car mass plus the wheel mass, and torque is scaled by 1.5, so a torque of 40
	 * fills the bar to 60.
	 */
	private void setWeightBar(){
		weightStatSprite.setBarPercentage(GameData.getSelectedCarMass()+GameData.getWheelMass());
		torqueStatSprite.setBarPercentage(GameData.getSelectedBikeTorque()*1.5f);
	}
	
	/**
	 * The pattern pads to at least two integer digits, so 5 gives "05" and 120 gives "120"; an int
	 * never has a fraction, so no decimal part appears.
	 */
	private String formatNumber(int num) {
		//number formating setup
		DecimalFormat nft = new DecimalFormat("#00.###");
		nft.setDecimalSeparatorAlwaysShown(false);
		
		return nft.format(num);
	}
}
