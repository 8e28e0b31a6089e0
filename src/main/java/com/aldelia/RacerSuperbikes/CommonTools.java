package com.aldelia.RacerSuperbikes;

import android.content.Context;
import android.content.pm.PackageManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

/**
 * Static helpers shared by the scenes: the app version and the entity modifiers behind the
 * menus' slide-ins, button zooms, dialog zooms and the race's text effects. Every helper adds its
 * modifier to the ones already running on the entity; a later modifier on the same value wins
 * while both run.
 */
public class CommonTools {

	/**
	 * Duration of the quit dialog's zoom-in.
	 */
	private static final float SCENE_ZOOM_IN_TIME = 0.2f;
	/**
	 * Shorter than the 170 ms after which DialogQuitChildScene clears itself, so the dialog is
	 * gone before it is detached.
	 */
	private static final float SCENE_ZOOM_OUT_TIME = 0.15f;

	/**
	 * The manifest's versionName, or an empty string when the package cannot be read.
	 */
	public static String getAppVersion(Context pContext) {
		try {
			return pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * Scales the entity from pFromScale to pToScale about its scale centre (a sprite's centre).
	 */
	public static void zoomAnimateSprite(IEntity pEntity, float pDuration, float pFromScale, float pToScale) {
		pEntity.registerEntityModifier(new ScaleModifier(pDuration, pFromScale, pToScale));
	}

	/**
	 * Fades the sprite in from transparent while it moves from (pFromX, pFromY) to (pToX, pToY).
	 */
	public static void alphaMoveSprite(Sprite pSprite, float pFromX, float pToX, float pFromY, float pToY, float pDuration) {
		alphaMove(pSprite, pFromX, pToX, pFromY, pToY, pDuration);
	}

	/**
	 * The same fade-in and move as alphaMoveSprite, for a text.
	 */
	public static void alphaMoveText(Text pText, float pFromX, float pToX, float pFromY, float pToY, float pDuration) {
		alphaMove(pText, pFromX, pToX, pFromY, pToY, pDuration);
	}

	private static void alphaMove(IEntity pEntity, float pFromX, float pToX, float pFromY, float pToY, float pDuration) {
		pEntity.registerEntityModifier(new ParallelEntityModifier(
				new AlphaModifier(pDuration, 0f, 1f),
				new MoveModifier(pDuration, pFromX, pToX, pFromY, pToY)));
	}

	/**
	 * Slaps a sprite or text onto the screen: it fades in from transparent while its scale drops
	 * from pFromScale (large) to pToScale.
	 */
	public static void zoomSlapEffect(IEntity pEntity, float pDuration, float pFromScale, float pToScale) {
		pEntity.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(pDuration, pFromScale, pToScale),
				new AlphaModifier(pDuration, 0f, 1f)));
	}

	/**
	 * Fades the text from pFromAlpha to pToAlpha.
	 */
	public static void alphaText(Text pText, float pDuration, float pFromAlpha, float pToAlpha) {
		pText.registerEntityModifier(new AlphaModifier(pDuration, pFromAlpha, pToAlpha));
	}

	/**
	 * Waits pDelay seconds, then fades the text from pFromAlpha to pToAlpha.
	 */
	public static void alphaTextDelay(Text pText, float pDelay, float pDuration, float pFromAlpha, float pToAlpha) {
		pText.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(pDelay),
				new AlphaModifier(pDuration, pFromAlpha, pToAlpha)));
	}

	/**
	 * Turns the sprite from pFromRotation to pToRotation degrees in pDuration seconds, over and
	 * over for as long as it lives.
	 */
	public static void rotate(Sprite pSprite, float pDuration, float pFromRotation, float pToRotation) {
		pSprite.registerEntityModifier(new LoopEntityModifier(new RotationModifier(pDuration, pFromRotation, pToRotation)));
	}

	/**
	 * Grows the scene from nothing to full size about the centre of the screen.
	 */
	public static void sceneZoomIn(Scene pScene) {
		pScene.setScaleCenter(GameData.getScreenCenterX(), GameData.getScreenCenterY());
		pScene.registerEntityModifier(new ScaleModifier(SCENE_ZOOM_IN_TIME, 0f, 1f));
	}

	/**
	 * Shrinks the scene to nothing about the centre of the screen.
	 */
	public static void sceneZoomOut(Scene pScene) {
		pScene.setScaleCenter(GameData.getScreenCenterX(), GameData.getScreenCenterY());
		pScene.registerEntityModifier(new ScaleModifier(SCENE_ZOOM_OUT_TIME, 1f, 0f));
	}

	/**
	 * Grows the scene from the point (pX, pY) to full size, so it seems to open out of the button
	 * that was pressed there.
	 */
	public static void sceneZoomInCarSelection(Scene pScene, float pDuration, float pX, float pY) {
		pScene.setScaleCenter(pX, pY);
		pScene.registerEntityModifier(new ScaleModifier(pDuration, 0f, 1f));
	}

	/**
	 * Shrinks the scene into the point (pX, pY).
	 */
	public static void sceneZoomOutCarSelection(Scene pScene, float pDuration, float pX, float pY) {
		pScene.setScaleCenter(pX, pY);
		pScene.registerEntityModifier(new ScaleModifier(pDuration, 1f, 0f));
	}

	/**
	 * Blows the entity up from pFromScale to pToScale about the centre of the screen while it and
	 * everything attached to it fade out. A parent's alpha does not reach its children, so each
	 * one gets its own fade.
	 */
	public static void zoomFadeOutEffect(IEntity pEntity, float pDuration, float pFromScale, float pToScale) {
		pEntity.setScaleCenter(GameData.getScreenCenterX(), GameData.getScreenCenterY());
		pEntity.registerEntityModifier(new ScaleModifier(pDuration, pFromScale, pToScale));
		fadeOut(pEntity, pDuration);
	}

	private static void fadeOut(IEntity pEntity, float pDuration) {
		pEntity.registerEntityModifier(new AlphaModifier(pDuration, pEntity.getAlpha(), 0f));
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			fadeOut(pEntity.getChildByIndex(i), pDuration);
		}
	}
}
