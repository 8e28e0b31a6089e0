package com.aldelia.RacerSuperbikes;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.aldelia.RacerSuperbikes.game.Bike;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the device's part for the launcher and the tests: starts MainActivity through Robolectric,
 * touches its render view, advances the engine and the main looper, and prints what the screen
 * shows and what is saved.
 */
public class Player {
	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	public final Engine engine;
	private final View view;

	public Player() {
		// A new process on a device starts with the statics at their first values: no scenes, nothing
		// selected, the default setup, music and sound on.
		for (Field field : GameData.class.getFields()) {
			if (Scene.class.isAssignableFrom(field.getType()) || field.getType() == Bike.class) {
				try {
					field.set(null, null);
				} catch (IllegalAccessException e) {
					throw new AssertionError(e);
				}
			}
		}
		GameData.selectedStage = GameData.selectedLevel = GameData.selectedBike = GameData.selectedCar = 0;
		GameData.wheelSizeIndexSelected = GameData.wheelSizeIndexDefault;
		GameData.carHeightIndexSelected = GameData.carHeightIndexDefault;
		GameData.suspensionTravelIndexSelected = GameData.suspensionTravelIndexDefault;
		GameData.suspensionStiffnessIndexSelected = GameData.suspensionStiffnessIndexDefault;
		GameResources.isMusicOn = GameResources.isSoundOn = true;
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		engine = activity.getEngine();
		view = activity.findViewById(R.id.xmllayoutRenderSurfaceView);
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A finger's tap: down, held for a tenth of a second (buttons zoom meanwhile), then up. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		waitSeconds(0.1f);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A finger that presses, holds 0.1 s, drags to another point, holds 0.1 s there and is lifted there. */
	public void dragOff(float x, float y, float toX, float toY) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		waitSeconds(0.1f);
		touch(MotionEvent.ACTION_MOVE, toX, toY);
		waitSeconds(0.1f);
		touch(MotionEvent.ACTION_UP, toX, toY);
	}

	/** Advances the engine by the given seconds in steps of 1/60 s, the main looper's clock along with it. */
	public void waitSeconds(float seconds) {
		for (int i = Math.round(seconds * 60); i > 0; i--) {
			engine.advance(1 / 60f);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(1_000_000_000L / 60));
		}
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** The current scene and its child scenes, then every visible Text and touch area of the HUD and the scene tree. */
	public String show() {
		StringBuilder out = new StringBuilder();
		Scene scene = engine.getScene();
		out.append("scene ").append(scene.getClass().getName());
		for (Scene child = scene.getChildScene(); child != null; child = child.getChildScene()) {
			out.append(" > ").append(child.getClass().getName());
		}
		out.append('\n');
		HUD hud = engine.getCamera().getHUD();
		if (hud != null && hud.isVisible()) {
			showScene("hud", hud, out);
		}
		for (Scene s = scene; s != null; s = s.getChildScene()) {
			showScene(s.getClass().getSimpleName(), s, out);
		}
		return out.toString();
	}

	private void showScene(String name, Scene scene, StringBuilder out) {
		showTexts(name, scene, out);
		for (ITouchArea area : scene.getTouchAreas()) {
			if (area instanceof Sprite && ((Sprite) area).getTextureRegion() != null) {
				Sprite sprite = (Sprite) area;
				float[] xy = sprite.convertLocalToSceneCoordinates(0, 0);
				out.append(String.format("  %s area %s at %.0f,%.0f size %.0fx%.0f%n", name, sprite.getTextureRegion().getAssetPath(),
						xy[0], xy[1], sprite.getWidthScaled(), sprite.getHeightScaled()));
			}
		}
	}

	private void showTexts(String name, IEntity entity, StringBuilder out) {
		if (!entity.isVisible()) {
			return;
		}
		if (entity instanceof Text) {
			float[] xy = entity.convertLocalToSceneCoordinates(0, 0);
			out.append(String.format("  %s text \"%s\" at %.0f,%.0f%n", name, ((Text) entity).getText(), xy[0], xy[1]));
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			showTexts(name, entity.getChildByIndex(i), out);
		}
	}

	/** Both preference files: the settings and the progress. */
	public String prefs() {
		StringBuilder out = new StringBuilder();
		for (String file : new String[] { "Settings", "GameData" }) {
			SharedPreferences preferences = activity.getSharedPreferences(file, 0);
			out.append(file).append(' ').append(new TreeMap<String, Object>((Map<String, Object>) preferences.getAll())).append('\n');
		}
		return out.toString();
	}
}
