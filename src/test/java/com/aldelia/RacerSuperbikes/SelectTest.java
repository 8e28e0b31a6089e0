package com.aldelia.RacerSuperbikes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.aldelia.RacerSuperbikes.scenes.BikeSelectScene;
import com.aldelia.RacerSuperbikes.scenes.CarSelectScene;
import com.aldelia.RacerSuperbikes.scenes.CarSetupScene;
import com.aldelia.RacerSuperbikes.scenes.GameScene;
import com.aldelia.RacerSuperbikes.scenes.LevelSelectScene;
import com.aldelia.RacerSuperbikes.scenes.StageSelectScene;
import com.aldelia.RacerSuperbikes.scenes.TitleScene;
import com.aldelia.RacerSuperbikes.scenes.UnlockBikeScene;

import java.lang.reflect.Field;
import java.util.Set;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import services.Billing;

/**
 * The select menus driven as a player: stage, level, bike and car select, and the lock rules
 * behind them (stars of the level before, bike unlocks by purchase and by stage golds).
 */
@RunWith(RobolectricTestRunner.class)
public class SelectTest {

	private Player player;

	@Test
	public void stageSelectSwipesLockedStageStaysAndBackReturnsToTitle() {
		start();
		tapPlay();
		assertScene(StageSelectScene.class);
		assertShows("Starter");
		swipe(600, 380);
		assertShows("Hyper Jumps");
		tapSelect(); // stage 2 is locked on a new game
		assertScene(StageSelectScene.class);
		swipe(380, 600);
		assertShows("Starter");
		tapBack();
		assertScene(TitleScene.class);
		tapPlay();
		tapSelect();
		assertScene(LevelSelectScene.class);
		assertEquals(1, GameData.selectedStage);
	}

	@Test
	public void stageTwoOpensOnlyWithFiveFrontAndFiveBackStarsOnStageOneLevelTen() {
		start();
		prefs().edit().putInt("LevelStarsFront_1-1", 5).putInt("LevelStarsBack_1-1", 5).commit();
		int[][] frontBack = { { 4, 5 }, { 5, 4 }, { 5, 5 } };
		for (int[] stars : frontBack) {
			prefs().edit().putInt("LevelStarsFront_1-10", stars[0]).putInt("LevelStarsBack_1-10", stars[1]).commit();
			tapPlay();
			swipe(600, 380);
			tapSelect();
			if (stars[0] + stars[1] < 10) {
				assertScene(StageSelectScene.class);
				tapBack();
			}
		}
		assertScene(LevelSelectScene.class);
		assertEquals(2, GameData.selectedStage);
		// Stage 2's level 2 reads stage 2's level 1, not stage 1's five-star level 1.
		tapLevel(2);
		assertScene(LevelSelectScene.class);
	}

	@Test
	public void levelOpensOnlyWhenTheLevelBeforeHasFiveFrontAndFiveBackStars() throws ReflectiveOperationException {
		prefs().edit().putInt("LevelStarsFront_1-1", 5).putInt("LevelStarsBack_1-1", 5)
				.putInt("LevelStarsFront_1-2", 5).putInt("LevelStarsBack_1-2", 4)
				.putInt("LevelStarsFront_1-3", 4).putInt("LevelStarsBack_1-3", 5).commit();
		start();
		tapPlay();
		tapSelect();
		int textures = texturesLoaded();
		tapLevel(3);
		assertScene(LevelSelectScene.class);
		tapLevel(4);
		assertScene(LevelSelectScene.class);
		tapLevel(2);
		assertScene(BikeSelectScene.class);
		assertEquals(2, GameData.selectedLevel);
		tapBack();
		assertScene(LevelSelectScene.class);
		tapBack();
		assertScene(StageSelectScene.class);
		tapSelect(); // the level select's textures of the first visit are unloaded, so a new visit adds none
		assertEquals(textures, texturesLoaded());
	}

	@Test
	public void lockedBikesOpenTheUnlockDialogAndUnpaidStaysLockedOpenBikeRaces() {
		start();
		toBikeSelect();
		assertShows("NY600");
		swipe(600, 330);
		assertShows("CV600");
		assertShows("UNLOCK");
		tapSelect();
		assertChild(UnlockBikeScene.class);
		assertShows("LIKE PAGE");
		// A press on BACK that drags off it gives the button back its size and closes nothing.
		Sprite back = (Sprite) player.engine.getScene().getChildScene().getTouchAreas().get(0);
		player.dragOff(244, 408, 600, 200);
		assertEquals(1, back.getScaleX(), 0);
		assertChild(UnlockBikeScene.class);
		player.tap(606, 408); // a like can't be confirmed: bike 1 stays locked
		assertEquals(1, prefs().getInt("LikePageFailCount", 0));
		tapDialogBack();
		swipe(600, 330);
		assertShows("KN636");
		tapSelect();
		assertChild(UnlockBikeScene.class);
		assertShows("UNLOCK ALL");
		player.tap(606, 408); // unpaid
		tapDialogBack();
		assertFalse(prefs().contains("BikeUnlocked_2"));
		swipe(120, 700);
		assertShows("NY600");
		tapSelect();
		assertScene(GameScene.class);
		assertEquals(0, GameData.selectedBike);
	}

	@Test
	public void paidUnlockAllOpensEveryBikeAndTheBikeThenRaces() throws Exception {
		start();
		Field billing = MainActivity.class.getDeclaredField("billing");
		billing.setAccessible(true);
		billing.set(null, new Billing(player.activity) {
			@Override
			protected boolean pay(String pItem) {
				return true; // a store that took the payment, in test code alone
			}
		});
		toBikeSelect();
		swipe(700, 120);
		assertShows("KN636");
		tapSelect();
		player.tap(606, 408);
		for (int bike = 1; bike <= 8; bike++) {
			assertTrue("bike " + bike, prefs().getBoolean("BikeUnlocked_" + bike, false));
		}
		assertTrue(prefs().getBoolean("NoAdsFlag", false));
		tapDialogBack();
		tapSelect();
		assertScene(GameScene.class);
		assertEquals(2, GameData.selectedBike);
	}

	@Test
	public void carSelectRestoresSetupChoosesOpenCarAndSetupRowsChangeTheRace() {
		prefs().edit().putBoolean("CarUnlocked_2", true).putInt("CarUsed_1-1", 3)
				.putInt("LevelCarWheelSizeindex_1-1", 4).commit();
		start();
		tapPlay();
		tapSelect();
		// As a level tile does, with the car select in place of the bike select.
		GameData.setUserCarSetting("1-1");
		GameData.selectedLevel = 1;
		SceneManager.loadCarSelectScene(false, false);
		SceneManager.unloadLevelSelectScene();
		player.waitSeconds(1);
		assertScene(CarSelectScene.class);
		assertEquals("car 3 is locked: back to car 0", 0, GameData.selectedCar);
		player.tap(503, 287); // Evogue, car 2, unlocked
		assertEquals(2, GameData.selectedCar);
		player.tap(306, 438); // SETUP
		player.waitSeconds(1);
		assertChild(CarSetupScene.class);
		assertShows("80"); // saved wheel size index 4
		player.tap(714, 89); // wheel size up to the last index, then at the limit
		player.tap(714, 89);
		assertEquals(5, GameData.wheelSizeIndexSelected);
		assertShows("85");
		player.tap(504, 187); // car height down
		player.tap(714, 285); // suspension travel up
		player.tap(504, 383); // suspension stiffness down
		assertEquals(2, GameData.carHeightIndexSelected);
		assertEquals(8, GameData.suspensionTravelIndexSelected);
		assertEquals(5, GameData.suspensionStiffnessIndexSelected);
		assertShows("20");
		assertShows("09");
		assertShows("29");
		player.tap(244, 408); // RACE
		player.waitSeconds(1);
		assertScene(GameScene.class);
		assertNull(GameData.carSelectScene);
		assertNull(GameData.carSetupScene);
	}

	// ---- helpers ----

	private void start() {
		player = new Player();
		player.waitSeconds(2);
	}

	/** How many texture atlases the engine holds loaded. */
	private int texturesLoaded() throws ReflectiveOperationException {
		Field loaded = TextureManager.class.getDeclaredField("mTexturesLoaded");
		loaded.setAccessible(true);
		return ((Set<?>) loaded.get(player.engine.getTextureManager())).size();
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("GameData", 0);
	}

	private void tapPlay() {
		player.tap(660, 228);
		player.waitSeconds(1.5f);
	}

	private void tapSelect() {
		player.tap(427, 438);
		player.waitSeconds(1.5f);
	}

	private void tapBack() {
		player.tap(769, 110);
		player.waitSeconds(1.5f);
	}

	private void tapDialogBack() {
		player.tap(244, 408);
		player.waitSeconds(1);
		assertNull(player.engine.getScene().getChildScene());
	}

	private void tapLevel(int level) {
		player.tap(139 + 142 * ((level - 1) % 5), level <= 5 ? 252 : 384);
		player.waitSeconds(1.5f);
	}

	private void toBikeSelect() {
		tapPlay();
		tapSelect();
		tapLevel(1);
		assertScene(BikeSelectScene.class);
	}

	/** A drag along the tiles, then time for them to settle in the centre. */
	private void swipe(float fromX, float toX) {
		player.touch(MotionEvent.ACTION_DOWN, fromX, 300);
		for (int step = 1; step <= 4; step++) {
			player.touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 4, 300);
		}
		player.touch(MotionEvent.ACTION_UP, toX, 300);
		player.waitSeconds(1);
	}

	private void assertScene(Class<? extends Scene> expected) {
		assertEquals(player.show(), expected, player.engine.getScene().getClass());
	}

	private void assertChild(Class<? extends Scene> expected) {
		Scene child = player.engine.getScene().getChildScene();
		assertEquals(player.show(), expected, child == null ? null : child.getClass());
	}

	private void assertShows(String text) {
		String screen = player.show();
		assertTrue(screen, screen.contains("text \"" + text + "\""));
	}
}
