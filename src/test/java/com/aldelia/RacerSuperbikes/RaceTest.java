package com.aldelia.RacerSuperbikes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.view.MotionEvent;

import com.aldelia.RacerSuperbikes.game.Bike;
import com.aldelia.RacerSuperbikes.game.GameLevelLoader;
import com.aldelia.RacerSuperbikes.game.GameScoreSystem;
import com.aldelia.RacerSuperbikes.scenes.BikeSelectScene;
import com.aldelia.RacerSuperbikes.scenes.GameScene;
import com.aldelia.RacerSuperbikes.scenes.LevelSelectScene;
import com.aldelia.RacerSuperbikes.scenes.PauseGameScene;
import com.aldelia.RacerSuperbikes.scenes.ResultGameScene;
import com.aldelia.RacerSuperbikes.scenes.StageCompleteScene;
import com.aldelia.RacerSuperbikes.scenes.StageSelectScene;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.color.Color;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The race, its pause and result dialogs, the stage-complete screen and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class RaceTest {
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private Player player;

	// ---------------------------------------------------------------- the jobs

	@Test
	public void skipStartThrottleBrakeAndFinishSavesTheResult() throws ReflectiveOperationException {
		toStageSelect();
		toRace(139, 252);
		player.tap(781, 51); // skip the preview
		player.waitSeconds(0.2f);
		assertTrue(player.show().contains("\"LEVEL 1-1\""));
		assertTrue(player.show().contains("startButton2.png"));

		player.tap(576, 236); // START
		assertTrue(GameData.gameScene.isGameStarted);
		assertEquals("stage 1 tints the bike cool blue", "0.8666667 0.93333334 1.0", color(GameData.bike.carSprite));
		float x0 = GameData.bike.carSprite.getX();
		player.touch(MotionEvent.ACTION_DOWN, 760, 400);
		player.waitSeconds(1.3f);
		player.touch(MotionEvent.ACTION_UP, 760, 400);
		assertTrue(GameData.bike.carSprite.getX() > x0 + 100);
		player.touch(MotionEvent.ACTION_DOWN, 94, 400);
		player.waitSeconds(2);
		float braking = GameData.bike.carSprite.getX();
		player.waitSeconds(3); // back near the start: the throttle then takes the ramp fast enough for its stars
		assertTrue("reverse spins the back wheel up to its cap", backWheelSpin() < -40);
		player.touch(MotionEvent.ACTION_UP, 94, 400);
		assertTrue("the brake reverses the bike", GameData.bike.carSprite.getX() < braking);

		finishRace(false);
		SharedPreferences saved = prefs();
		float time = saved.getFloat("GameTime_1-1", 0);
		assertTrue(time > 3 && time < 30);
		assertEquals(1, saved.getInt("GameMedal_1-1", -1));
		assertEquals(5, saved.getInt("LevelStarsFront_1-1", -1));
		assertEquals(5, saved.getInt("LevelStarsBack_1-1", -1));
		String shown = player.show();
		assertTrue(shown, shown.contains("\"" + GameData.getTimerString(time) + "\""));
		assertTrue(shown.contains("hud text \"5\" at 508,322") && shown.contains("hud text \"5\" at 633,322"));
		assertTrue(hudImages().contains("medalGold.png"));
	}

	@Test
	public void pauseButtonBackKeyAndActivityPauseOpenThePauseDialog() {
		toStageSelect();
		startRace(139, 252);
		player.tap(781, 51); // pause button
		assertPausedAndResume("the pause button");
		player.back();
		assertPausedAndResume("the back key");
		player.controller.pause();
		player.controller.resume();
		assertPausedAndResume("the activity's pause");
	}

	@Test
	public void pauseRetryViewAndMenu() {
		toStageSelect();
		startRace(139, 252);
		GameScene first = GameData.gameScene;
		player.tap(781, 51);
		player.tap(765, 191); // retry: the race again, without the preview
		player.waitSeconds(1.5f);
		assertNotSame(first, GameData.gameScene);
		assertSame(GameData.gameScene, player.engine.getScene());
		assertFalse(player.show().contains("roundButton.png at 740,10"));
		assertTrue(player.show().contains("\"LEVEL 1-1\""));

		player.tap(576, 236);
		player.tap(781, 51);
		player.tap(765, 291); // view: the race again, with the preview
		player.waitSeconds(1);
		assertTrue(player.show().contains("roundButton.png at 740,10"));
		assertFalse(player.show().contains("\"LEVEL 1-1\""));

		player.back(); // paused during the preview, play returns to the held scene
		assertTrue(child() instanceof PauseGameScene);
		player.tap(765, 91);
		assertSame(Scene.class, child().getClass());
		assertFalse(GameData.gameScene.isGameStarted);

		player.back();
		player.tap(765, 391); // menu
		player.waitSeconds(1.5f);
		assertTrue(player.engine.getScene() instanceof LevelSelectScene);
		assertNull(GameData.gameScene);
	}

	@Test
	public void resultRetryForwardViewAndMenu() {
		toStageSelect();
		startRace(139, 252);
		finishRace(false);
		String shown = player.show();
		assertTrue(shown.contains("at 474,380") && shown.contains("at 566,380") && shown.contains("at 658,380"));
		GameScene first = GameData.gameScene;
		player.tap(607, 421); // retry
		player.waitSeconds(1.5f);
		assertNotSame(first, GameData.gameScene);
		assertTrue(player.show().contains("\"LEVEL 1-1\""));

		player.tap(576, 236);
		finishRace(false);
		player.tap(699, 421); // forward: the next level, with its preview
		player.waitSeconds(0.5f);
		assertEquals(2, GameData.selectedLevel);
		assertTrue(player.show().contains("roundButton.png at 740,10"));

		player.tap(781, 51);
		player.waitSeconds(0.2f);
		assertTrue(player.show().contains("\"LEVEL 1-2\""));
		player.tap(576, 236);
		finishRace(true); // the ramp's stars missed: view takes forward's place, the race failed
		assertTrue(hudImages().contains("failedText.png"));
		assertEquals(4, prefs().getInt("LevelStarsFront_1-2", -1));
		assertEquals(4, prefs().getInt("LevelStarsBack_1-2", -1));
		assertFalse(prefs().contains("GameTime_1-2") || prefs().contains("GameMedal_1-2"));
		GameScene missed = GameData.gameScene;
		player.tap(699, 421); // view
		player.waitSeconds(0.5f);
		assertNotSame(missed, GameData.gameScene);
		assertEquals(2, GameData.selectedLevel);
		assertTrue(player.show().contains("roundButton.png at 740,10"));

		skipAndStart();
		player.back(); // VIEW closed the result: the back key pauses the race
		assertTrue(child() instanceof PauseGameScene);
		player.tap(765, 91);
		finishRace(false);
		player.tap(515, 421); // menu
		player.waitSeconds(1.5f);
		assertTrue(player.engine.getScene() instanceof LevelSelectScene);
		assertNull(GameData.gameScene);
		player.tap(423, 252); // level 3: opened by the ride with all stars
		player.waitSeconds(1.5f);
		assertTrue(player.engine.getScene() instanceof BikeSelectScene);
	}

	@Test
	public void tenGoldsCompleteTheStageUnlockingBikeTwoAndNextGoesToStageSelect() throws ReflectiveOperationException {
		player = new Player();
		saveStageProgress(9);
		player.waitSeconds(2);
		player.tap(666, 295); // Google Play: signed in
		toStageSelect();
		startRace(707, 384); // level 10
		finishRace(false);
		assertFalse("no menu button after level 10", player.show().contains("at 474,380"));
		assertTrue(player.show().contains("scoreloop.png at 20,390"));
		player.tap(60, 420); // the leaderboard, with the stage's time just submitted
		assertTrue(ShadowLog.getLogsForTag("GamesService").stream().anyMatch(log -> log.msg.startsWith("Leaderboard of stage 1: best ")));
		player.tap(699, 421); // forward
		player.waitSeconds(2);
		assertTrue(child() instanceof StageCompleteScene);
		String shown = player.show();
		assertTrue(shown, shown.contains("\"Awesome Riding!!!\"") && shown.contains("\"UNLOCKED\"") && shown.contains("\"10\""));
		assertTrue(GameData.userData.getUnlockedBike(2));

		// A press on NEXT that drags off it gives the button back its size and goes nowhere.
		Sprite next = (Sprite) player.engine.getCamera().getHUD().getTouchAreas().get(0);
		player.dragOff(775, 391, 400, 240);
		assertEquals(1, next.getScaleX(), 0);
		assertTrue(child() instanceof StageCompleteScene);
		player.tap(775, 391); // NEXT
		player.waitSeconds(1.5f);
		assertTrue(player.engine.getScene() instanceof StageSelectScene);
		assertFalse("loading overlay still over stage select", player.show().contains("\"Loading...\""));
		assertNull(GameData.gameScene);

		Object stageOneTrack = gameMusic(); // stage 2, now open: its race releases stage 1's track
		player.dragOff(600, 300, 380, 300);
		player.waitSeconds(1);
		toRace(139, 252);
		assertEquals(2, GameData.selectedStage);
		assertTrue(stageOneTrack.toString().endsWith(" released]"));
		assertTrue(gameMusic().toString().startsWith("Music[mfx/Music/gameMusic2.ogg"));
	}

	// ---------------------------------------------------------------- the rules

	@Test
	public void fiveGoldsUnlockBikeTwoButFourDoNot() {
		player = new Player();
		saveStageProgress(3); // with level 10's gold: 4
		toStageSelect();
		startRace(707, 384);
		finishRace(false);
		player.tap(699, 421);
		player.waitSeconds(2);
		assertTrue(player.show().contains("\"No bikes unlocked.\""));
		assertFalse(player.show().contains("\"UNLOCKED\""));
		assertFalse(GameData.userData.getUnlockedBike(2));

		player.tap(775, 391);
		player.waitSeconds(1.5f);
		GameData.userData.setMedal("1-4", GameScoreSystem.MEDALGOLD); // 5
		startRace(707, 384);
		finishRace(false);
		player.tap(699, 421);
		player.waitSeconds(2);
		assertTrue(player.show().contains("\"Great Control!!\""));
		assertTrue(player.show().contains("\"UNLOCKED\""));
		assertTrue(GameData.userData.getUnlockedBike(2));
	}

	@Test
	public void medalFollowsTheTimeLimitsInclusively() {
		toStageSelect();
		startRace(139, 252);
		GameScoreSystem.timeGoldLimit = 1;
		GameScoreSystem.timeSilverLimit = 2;
		GameScoreSystem.timeBronzeLimit = 3;
		String[] medalAtTick = new String[40]; // the HUD's medal at each tick of the race clock
		while (tick() < 40) {
			String images = hudImages();
			medalAtTick[tick()] = images.contains("miniGold") ? "gold" : images.contains("miniSilver") ? "silver"
					: images.contains("miniBronze") ? "bronze" : "none";
			player.waitSeconds(1 / 60f);
		}
		assertEquals("gold", medalAtTick[10]);
		assertEquals("silver", medalAtTick[11]);
		assertEquals("silver", medalAtTick[20]);
		assertEquals("bronze", medalAtTick[21]);
		assertEquals("bronze", medalAtTick[30]);
		assertEquals("none", medalAtTick[31]);

		finishRace(false); // all stars but over the bronze limit: no medal shown, medal 0 saved
		assertFalse(hudImages().contains("medal"));
		assertEquals(0, prefs().getInt("GameMedal_1-1", -1));
	}

	@Test
	public void aBetterResultReplacesTheSavedOneAWorseOneDoesNot() {
		player = new Player();
		UserData saved = GameData.userData;
		saved.setBestTimeFinished("1-1", 3f);
		saved.setMedal("1-1", GameScoreSystem.MEDALSILVER);
		toStageSelect();
		startRace(139, 252);
		finishRace(false); // gold in about 6 s: slower than the saved 3 s
		assertEquals(3f, saved.getBestTimeFinished("1-1"), 0);
		assertEquals(GameScoreSystem.MEDALSILVER, saved.getMedal("1-1"));
		assertFalse(hudImages().contains("newRecord.png"));

		saved.setBestTimeFinished("1-1", 99f);
		saved.setMedal("1-1", GameScoreSystem.MEDALBRONZE);
		saved.setLevelStarFrontNo("1-1", 4);
		saved.setLevelStarBackNo("1-1", 4);
		player.tap(607, 421); // retry
		player.waitSeconds(1.5f);
		player.tap(576, 236);
		finishRace(false);
		float time = saved.getBestTimeFinished("1-1");
		assertTrue(time > 3 && time < 30);
		assertEquals(GameScoreSystem.MEDALGOLD, saved.getMedal("1-1"));
		assertEquals(5, saved.getLevelStarFrontNo("1-1"));
		assertEquals(5, saved.getLevelStarBackNo("1-1"));
		assertTrue(hudImages().contains("newRecord.png"));
	}

	@Test
	public void timeShowsMinutesSecondsAndTenths() {
		assertEquals("--", GameData.getTimerString(UserData.NO_SCORE));
		assertEquals("00:00.0", GameData.getTimerString(0));
		assertEquals("00:05.8", GameData.getTimerString(5.8f));
		assertEquals("00:59.9", GameData.getTimerString(59.94f));
		assertEquals("01:00.0", GameData.getTimerString(59.96f));
		assertEquals("02:05.4", GameData.getTimerString(125.37f));

		// The race clock: 600 ticks of 0.1 s make one minute.
		toStageSelect();
		startRace(139, 252);
		while (tick() < 600) {
			player.waitSeconds(1 / 60f);
		}
		assertTrue(player.show(), player.show().contains("hud text \"01:00.0\" at 83,2"));
	}

	@Test
	public void aLevelMissingARequiredAttributeFailsToLoad() throws Exception {
		toStageSelect();
		startRace(139, 252);
		String[] bad = {
				"<level width='10'/>",
				"<level width='10' height='10'><background/></level>",
				"<level width='10' height='10'><timelimits gold='1' silver='2'/></level>",
				"<level width='10' height='10'><entity x='1' y='1'/></level>",
				"<level width='10' height='10'><entity type='cqflag' x='1'/></level>",
				"<level width='10' height='10'><entity type='star' y='1'/></level>",
		};
		// Robolectric serves the app's assets from src/main/assets only: the test levels go into an
		// asset package of their own, handed to the loader through its Context.
		File apk = temp.newFile("levels.apk");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			for (int i = 0; i < bad.length; i++) {
				zip.putNextEntry(new ZipEntry("assets/level/bad" + i + ".xml"));
				zip.write(bad[i].getBytes(StandardCharsets.UTF_8));
			}
			zip.putNextEntry(new ZipEntry("assets/level/good.xml"));
			zip.write("<level width='10' height='10'><entity type='cameracenter' x='1' y='2'/></level>".getBytes(StandardCharsets.UTF_8));
		}
		AssetManager assets = AssetManager.class.getConstructor().newInstance();
		AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
		Context context = new ContextWrapper(player.activity) {
			@Override
			public AssetManager getAssets() {
				return assets;
			}
		};
		GameScene scene = GameData.gameScene;
		for (int i = 0; i < bad.length; i++) {
			try {
				loader(context, scene).LoadLevel("bad" + i);
				fail("loaded " + bad[i]);
			} catch (IllegalArgumentException expected) {
			}
		}
		loader(context, scene).LoadLevel("good"); // an optional attribute may be left out
		assertEquals(7f, GameLevelLoader.cameraDelay, 0);
		loader(context, scene).LoadLevel("missing"); // a missing file is only logged
	}

	// ---------------------------------------------------------------- helpers

	private GameLevelLoader loader(Context context, GameScene scene) {
		return new GameLevelLoader(context, player.engine, GameData.mPhysicsWorld, scene, GameData.mResource, GameData.userData,
				scene.getControlHud());
	}

	/** Starts the game (unless a test already did, to save progress first) and taps PLAY. */
	private void toStageSelect() {
		if (player == null) {
			player = new Player();
		}
		player.waitSeconds(2);
		player.tap(660, 228);
		player.waitSeconds(1.5f);
	}

	/** From the stage select: SELECT, the level's tile and the first bike: the race's preview starts. */
	private void toRace(float tileX, float tileY) {
		player.tap(427, 438);
		player.waitSeconds(1.5f);
		player.tap(tileX, tileY);
		player.waitSeconds(1.5f);
		player.tap(427, 438);
		player.waitSeconds(0.2f);
		assertTrue(player.engine.getScene() instanceof GameScene);
	}

	/** To the race, skipping its preview, and START. */
	private void startRace(float tileX, float tileY) {
		toRace(tileX, tileY);
		skipAndStart();
	}

	/** Skips the preview and presses START. */
	private void skipAndStart() {
		player.tap(781, 51);
		player.waitSeconds(0.2f);
		player.tap(576, 236);
	}

	/**
	 * Holds the throttle to the finish flag; the result dialog then shows with its buttons. To miss the stars
	 * above the ramp, the throttle is let off from the first stars until the ramp is passed.
	 */
	private void finishRace(boolean missTheRampStars) {
		player.touch(MotionEvent.ACTION_DOWN, 760, 400);
		boolean coasting = false;
		for (int i = 0; i < 30 * 60 && !(child() instanceof ResultGameScene); i++) {
			float x = GameData.bike.carSprite.getX();
			if (missTheRampStars && x > 500) {
				player.touch(MotionEvent.ACTION_UP, 760, 400);
				missTheRampStars = false;
				coasting = true;
			} else if (coasting && x > 2200) {
				player.touch(MotionEvent.ACTION_DOWN, 760, 400);
				coasting = false;
			}
			player.waitSeconds(1 / 60f);
		}
		player.touch(MotionEvent.ACTION_UP, 760, 400);
		assertTrue("the result shows", child() instanceof ResultGameScene);
		player.waitSeconds(1);
	}

	private void assertPausedAndResume(String how) {
		assertTrue(how, child() instanceof PauseGameScene);
		assertTrue(how, player.show().contains("\"Paused   ( Level: 1-1 )\""));
		float time = GameData.scoreSystem.getTimeFinishedFloat();
		player.waitSeconds(1);
		assertEquals(how + ": the race clock stops", time, GameData.scoreSystem.getTimeFinishedFloat(), 0);
		player.tap(765, 91); // play
		assertNull(how, child());
		player.waitSeconds(0.5f);
		assertTrue(how + ": the race goes on", GameData.scoreSystem.getTimeFinishedFloat() > time);
	}

	/** Red, green and blue of an entity's colour. */
	private static String color(IEntity entity) throws ReflectiveOperationException {
		Object color = field(Entity.class, "mColor").get(entity);
		return field(Color.class, "mRed").get(color) + " " + field(Color.class, "mGreen").get(color) + " " + field(Color.class, "mBlue").get(color);
	}

	/** The bike's back wheel's angular velocity; below 0 it turns backward. */
	private static float backWheelSpin() throws ReflectiveOperationException {
		return ((Body) field(Bike.class, "backWheelBody").get(GameData.bike)).getAngularVelocity();
	}

	private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	private static Object gameMusic() throws ReflectiveOperationException {
		return field(GameData.mResource.resMusic.getClass(), "gameMusicloop").get(GameData.mResource.resMusic);
	}

	/** Race-clock ticks of 0.1 s so far. */
	private int tick() {
		return Math.round(GameData.scoreSystem.getTimeFinishedFloat() * 10);
	}

	private Scene child() {
		return player.engine.getScene().getChildScene();
	}

	private SharedPreferences prefs() {
		return player.activity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
	}

	/** Stars 5 + 5 on levels 1 to 9 of stage 1 (level 10 opens) and gold on the first golds of them, silver on the rest. */
	private void saveStageProgress(int golds) {
		for (int level = 1; level <= 9; level++) {
			GameData.userData.setLevelStarFrontNo("1-" + level, 5);
			GameData.userData.setLevelStarBackNo("1-" + level, 5);
			GameData.userData.setMedal("1-" + level, level <= golds ? GameScoreSystem.MEDALGOLD : GameScoreSystem.MEDALSILVER);
		}
	}

	/** The images of the visible sprites on the camera's HUD. */
	private String hudImages() {
		StringBuilder out = new StringBuilder();
		images(player.engine.getCamera().getHUD(), out);
		return out.toString();
	}

	private static void images(IEntity entity, StringBuilder out) {
		if (!entity.isVisible()) {
			return;
		}
		if (entity instanceof Sprite && ((Sprite) entity).getTextureRegion() != null) {
			out.append(((Sprite) entity).getTextureRegion().getAssetPath()).append(' ');
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			images(entity.getChildByIndex(i), out);
		}
	}
}
