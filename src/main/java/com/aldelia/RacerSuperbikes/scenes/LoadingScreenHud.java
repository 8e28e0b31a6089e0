/*
 * Holds a full-screen overlay made of the title background and a "Loading..." label. setHud
 * attaches it to the shared zoom camera and shows it; unsetHud hides it half a second later
 * through a one-shot timer.
 */
package com.aldelia.RacerSuperbikes.scenes;

import com.aldelia.RacerSuperbikes.GameData;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

//------- Loading HUD -----------//
public class LoadingScreenHud
{
	private HUD blankHud;

	public LoadingScreenHud(Engine engine)
	{
		blankHud = new HUD();
		Sprite blankScreen = new Sprite(0, 0, GameData.mResource.resTitleScene.tRegionBackground, engine.getVertexBufferObjectManager());
		blankHud.attachChild(blankScreen);

		// The label sits 80 pixels above the bottom edge, shifted left by the same screen offset
		// the scenes use.
		Text loadingText = new Text(100-GameData.SCREEN_ADJ, GameData.CAMERA_HEIGHT - 80,
									GameData.mResource.resGameFont.mYanoneFont, "Loading...", engine.getVertexBufferObjectManager());
		blankHud.attachChild(loadingText);
	}
	//------------------------------------------------------------------------//
	public void setHud()
	{
		GameData.mZoomCamera.setHUD(blankHud);
		blankHud.setVisible(true);
	}
	//------------------------------------------------------------------------//
	public void unsetHud()
	{
		// The 0.5 second one-shot timer keeps the overlay up briefly after the new scene is set,
		// and the handler unregisters itself once it fires.
		blankHud.registerUpdateHandler(new TimerHandler(0.5f, false,  new ITimerCallback()
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) 
			{
				blankHud.setVisible(false);
				blankHud.unregisterUpdateHandler(pTimerHandler);
				try {
					finalize();
				}
				catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}));
	}
}
