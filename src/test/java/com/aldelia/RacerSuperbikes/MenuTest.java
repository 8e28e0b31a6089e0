package com.aldelia.RacerSuperbikes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.aldelia.RacerSuperbikes.scenes.DialogQuitChildScene;
import com.aldelia.RacerSuperbikes.scenes.OptionsScene;
import com.aldelia.RacerSuperbikes.scenes.StageSelectScene;
import com.aldelia.RacerSuperbikes.scenes.TitleScene;

import java.lang.reflect.Field;

import org.andengine.audio.music.Music;
import org.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import services.Billing;

/** The title, options and quit dialog, played through Player, and the music and sound switches they rest on. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void startShowsTitleWithButtonsSlidInAndIntroPlaying() {
		Player p = new Player();
		p.waitSeconds(2);
		String screen = p.show();
		assertTrue(screen, screen.startsWith("scene " + TitleScene.class.getName() + "\n"));
		for (String button : new String[] { "PLAY", "Google Play", "OPTIONS", "MORE APPS" }) {
			assertTrue(button, screen.contains("TitleScene text \"" + button + "\""));
		}
		for (int y : new int[] { 200, 267, 334, 401 }) {
			assertTrue(screen, screen.contains("TitleScene area gfx/buttons/button.png at 550," + y + " size 232x56"));
		}
		assertTrue(screen, screen.contains("TitleScene area gfx/buttons/facebookTitle.png at 487,200 size 56x56"));
		assertTrue(music("introMusic").isPlaying());
		assertFalse(music("menuMusicLoop").isPlaying());
	}

	@Test
	public void optionsSwitchAndSaveMusicAndSoundOpenRateAndEmailAndGoBack() {
		Player p = openOptions(new Player());
		UserData user = GameData.userData;

		p.tap(186, 228); // MUSIC off, on, off: the menu track starts on "on" and stops again on "off"
		assertFalse(GameResources.isMusicOn);
		p.tap(186, 228);
		assertTrue(GameResources.isMusicOn);
		assertTrue(music("menuMusicLoop").isPlaying());
		p.tap(186, 228);
		assertFalse(music("menuMusicLoop").isPlaying());
		assertFalse(GameResources.isMusicOn);
		assertFalse(user.getMusicSetting());

		p.tap(186, 295); // SOUND off
		assertFalse(GameResources.isSoundOn);
		assertFalse(user.getSoundSetting());
		assertTrue(p.prefs(), p.prefs().contains("Settings {MusicSetting=false, SoundSetting=false}"));

		p.tap(186, 362); // RETRIEVE, nothing was bought
		assertFalse(user.getUnlockedBike(1));
		assertFalse(user.getAllBikeFlag());

		p.tap(476, 227); // Rate star
		Intent rate = shadowOf(p.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.aldelia.RacerSuperbikes", rate.getDataString());

		p.tap(476, 299); // Email
		Intent chooser = shadowOf(p.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("support@examplestudio.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		p.tap(769, 110); // back
		p.waitSeconds(1);
		assertSame(GameData.titleScene, p.engine.getScene());
		assertNull(GameData.optionsScene);
	}

	@Test
	public void titleSignsInToGooglePlayOpensMoreAppsAndCountsAnUnconfirmedLike() {
		Player p = new Player();
		p.waitSeconds(2);
		assertFalse(hasParent("gPlayGreenSprite"));

		p.tap(660, 295); // Google Play
		assertTrue(hasParent("gPlayGreenSprite"));
		assertFalse(hasParent("gPlayGraySprite"));
		assertTrue(GameData.userData.getGPSLoginFlag());

		p.tap(660, 429); // MORE APPS
		Intent store = shadowOf(p.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://search?q=pub:Acme+Games", store.getDataString());

		p.tap(515, 228); // Facebook
		assertEquals(1, GameData.userData.getLikePageFailCount());
		assertFalse(GameData.userData.getUnlockedBike(1));
		assertSame(GameData.titleScene, p.engine.getScene());
	}

	@Test
	public void backOnTitleOpensQuitDialogWhichBackOrContinueCloseAndQuitFinishes() {
		Player p = new Player();
		p.waitSeconds(2);
		p.back(); // opens, back again closes
		p.waitSeconds(1);
		assertTrue(p.engine.getScene().getChildScene() instanceof DialogQuitChildScene);
		p.back();
		p.waitSeconds(1);
		assertNull(p.engine.getScene().getChildScene());

		p.back(); // opens, CONTINUE closes
		p.waitSeconds(1);
		p.tap(553, 240);
		p.waitSeconds(1);
		assertNull(p.engine.getScene().getChildScene());
		assertFalse(p.activity.isFinishing());

		p.back(); // opens, QUIT finishes
		p.waitSeconds(1);
		p.tap(301, 240);
		assertTrue(p.activity.isFinishing());
	}

	/** Saved switches are read at the next start; with them off no music starts and taps play no click. */
	@Test
	public void savedMusicAndSoundOffSilenceTheNextStart() {
		Player first = openOptions(new Player());
		assertTrue(sound("buttonClickSnd").contains(" playing")); // sound on: the OPTIONS tap clicked
		first.tap(186, 228); // MUSIC off
		first.tap(186, 295); // SOUND off

		Player p = new Player(); // a new process: the switches start at their initial values
		assertFalse(GameResources.isMusicOn);
		assertFalse(GameResources.isSoundOn);
		assertFalse(music("introMusic").isPlaying());
		p.waitSeconds(2);
		p.tap(660, 228); // PLAY: the stage select asks for the menu music
		p.waitSeconds(1.5f);
		assertTrue(p.engine.getScene() instanceof StageSelectScene);
		assertFalse(music("menuMusicLoop").isPlaying());
		assertFalse(sound("buttonClickSnd").contains(" playing"));
	}

	/** The options show the saved switches: with music saved off, one tap on MUSIC turns it on. */
	@Test
	public void optionsShowSavedMusicOffSoOneTapTurnsItOn() {
		new Player();
		GameData.userData.setMusicSetting(false);
		openOptions(new Player()).tap(186, 228);
		assertTrue(GameResources.isMusicOn);
		assertTrue(GameData.userData.getMusicSetting());
		assertTrue(music("menuMusicLoop").isPlaying());
	}

	/** RETRIEVE restores a purchase the store reports as owned: all bikes unlock and ads go. */
	@Test
	public void retrieveRestoresAnOwnedPurchase() {
		Player p = openOptions(new Player());
		new Billing(p.activity) {
			@Override
			protected boolean pay(String pItem) {
				return true; // a store that took the payment, in test code alone
			}
		}.purchase("unlock_all_bikes");
		p.tap(186, 362);
		assertTrue(GameData.userData.getUnlockedBike(8));
		assertTrue(GameData.userData.getAllBikeFlag());
		assertTrue(GameData.userData.getNoAdsFlag());
	}

	private static Player openOptions(Player p) {
		p.waitSeconds(2);
		p.tap(660, 362);
		p.waitSeconds(2);
		assertTrue(p.engine.getScene() instanceof OptionsScene);
		return p;
	}

	private static Object field(Object owner, String name) {
		try {
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static Music music(String name) {
		return (Music) field(GameData.mResource.resMusic, name);
	}

	/** The stand-in Sound's state, e.g. "Sound[mfx/SoundEffects/buttonClick1.ogg playing ...]". */
	private static String sound(String name) {
		return field(GameData.mResource.resSoundEffects, name).toString();
	}

	private static boolean hasParent(String titleSprite) {
		return ((IEntity) field(GameData.titleScene, titleSprite)).hasParent();
	}
}
