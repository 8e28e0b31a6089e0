/*
 * Shows a race's scoring on the HUD: the running clock, the best time, a medal, star counters,
 * trick timers and flip counts. The constructor creates every text and sprite once and attaches
 * them to the HUD. startGameTimer registers a 0.1 s repeating TimerHandler on the scene. On each
 * tick it advances the race clock, picks the medal from the static time limits and advances any
 * active wheelie, stoppie or air timer. The trick start/stop methods only flip flags that this
 * tick reads, and on stop they save new bests to UserData. The static star totals and medal limits
 * must be set before construction or before the timer starts.
 */
package com.aldelia.RacerSuperbikes.game;

import com.aldelia.RacerSuperbikes.CommonTools;
import com.aldelia.RacerSuperbikes.GameData;
import com.aldelia.RacerSuperbikes.GameResources;
import com.aldelia.RacerSuperbikes.UserData;

import java.text.DecimalFormat;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class GameScoreSystem {
	/**
	 * elapsedTime is race seconds, grown by 0.1 on each tick; blinkTimer grows alongside it and
	 * drives the timer icon's colour.
	 */
	private float elapsedTime = 0, blinkTimer;
	private short backflipCount = 0, frontflipCount = 0;
	private float elapsedWheelieTime = 0, elapsedStoppieTime = 0, elapsedAirTime = 0;
	private boolean isWheelieStarted = false, isStoppieStarted = false, isBigAirStarted = false;
	/**
	 * Public bests start at 0 and only rise, inside the stop methods, which also write each new
	 * best to UserData.
	 */
	public float bestWheelieTime = 0, bestStoppieTime = 0, bestAirTime = 0;
	private TimerHandler gameDisplayTimerHandle;
	private Scene mScene;
	private HUD mHud;
	private Engine mEngine;
	private GameResources mResource;
	private UserData mUserData;
	private DecimalFormat nft;
	private DecimalFormat nft2;
	private Text textGameTimer, textWheelieTimer, textStoppieTimer, textAirTimer;
	private Text textBackflipCount, textFrontflipCount;
	private Sprite timerIconSprite;
	private Sprite goldSprite, silverSprite, bronzeSprite;
	private Text textStarsCollected, textStarsBackCollected, textStarsFrontCollected;
	private Sprite starBack, starFront;
	
	public GameScoreSystem(Engine engine, Scene s, HUD h, GameResources g, UserData userData) {
		mScene = s;
		mHud = h;
		mResource = g;
		mUserData = userData;
		// This offset is subtracted from every HUD x coordinate below, so all widgets shift
		// together.
		float xPosition = GameData.SCREEN_ADJ;
		// nft pads minutes to two digits; nft2 gives seconds two integer digits and one decimal,
		// e.g. 5.4 becomes "05.4".
		nft = new DecimalFormat("00");
		nft.setDecimalSeparatorAlwaysShown(false);
		nft2 = new DecimalFormat("00.0");
		nft2.setDecimalSeparatorAlwaysShown(false);
		
		// Add track timer text
		final String initialTimeString = "00:00.0";
		textGameTimer = new Text(60.0f - xPosition,    //X
				-5.0f,    //Y
				g.resGameFont.mStrokeScreenFont, //Font
				initialTimeString, //Initial text
				engine.getVertexBufferObjectManager());
		textGameTimer.setScale(0.8f);
		mHud.attachChild(textGameTimer);
		
		// The best-time label is built once from UserData for the selected level and is not
		// refreshed during the race.
		String bestTime = "Best: " + GameData.getTimerString(mUserData.getBestTimeFinished(GameData.getselectedLevelCode()));
		bestTime = bestTime + " (" + GameData.getBikeNames(mUserData.getBikeUsed(GameData.getselectedLevelCode())) + ")";
		Text textBestTime = new Text(36.0f - xPosition, 50.0f, g.resGameFont.mStrokeScreenFont, bestTime, engine.getVertexBufferObjectManager());
		textBestTime.setScaleCenter(0f,0f);
		textBestTime.setScale(0.4f);
		mHud.attachChild(textBestTime);

		// Add timer icon sprite
		timerIconSprite = new Sprite(36.0f - xPosition, 4.0f, g.resGameScene.tRegionTimerIcon, engine.getVertexBufferObjectManager()); //X, Y
		// The icon stays dim (0.3 grey) until startGameTimer turns it white; stopGameTimer dims it
		// again.
		timerIconSprite.setColor(0.3f, 0.3f, 0.3f);
		mHud.attachChild(timerIconSprite);
		
		// Add finsihed gold, silver, bronze sprite
		int medalPosx = (int) (246.0f - xPosition);
		goldSprite = new Sprite(medalPosx, 8.0f, g.resGameScene.tRegionGold, engine.getVertexBufferObjectManager()); //X, Y
		silverSprite = new Sprite(medalPosx, 8.0f, g.resGameScene.tRegionSilver, engine.getVertexBufferObjectManager()); //X, Y
		bronzeSprite = new Sprite(medalPosx, 8.0f, g.resGameScene.tRegionBronze, engine.getVertexBufferObjectManager()); //X, Y
		
		// For stars
		if (totalStars > 0) {
			Sprite star = new Sprite(385.0f - xPosition, 5.0f, g.resGameScene.tRegionStar, engine.getVertexBufferObjectManager());
			mHud.attachChild(star);
			starsCollected = 0;
			textStarsCollected = new Text(300.0f - xPosition, -5.0f, g.resGameFont.mStrokeScreenFont, "0/"+totalStars, engine.getVertexBufferObjectManager());
			textStarsCollected.setScale(0.8f);
			mHud.attachChild(textStarsCollected);
		}
		if (totalStarsBack > 0) {
			starBack = new Sprite(385.0f - xPosition, 5.0f, g.resGameScene.tRegionStar, engine.getVertexBufferObjectManager());
			starBack.setColor(1f, 0.8f, 0f);
			mHud.attachChild(starBack);
			starsBackCollected = 0;
			textStarsBackCollected = new Text(300.0f - xPosition, -5.0f, g.resGameFont.mStrokeScreenFont, "0/"+totalStarsBack, engine.getVertexBufferObjectManager());
			textStarsBackCollected.setScale(0.8f);
			textStarsBackCollected.setColor(1f, 0.8f, 0f);
			mHud.attachChild(textStarsBackCollected);
		}
		if (totalStarsFront > 0) {
			starFront = new Sprite(525.0f - xPosition, 5.0f, g.resGameScene.tRegionStar, engine.getVertexBufferObjectManager());
			starFront.setColor(1f, 0.4f, 0f);
			mHud.attachChild(starFront);
			starsFrontCollected = 0;
			textStarsFrontCollected = new Text(440.0f - xPosition, -5.0f, g.resGameFont.mStrokeScreenFont, "0/"+totalStarsFront, engine.getVertexBufferObjectManager());
			textStarsFrontCollected.setScale(0.8f);
			textStarsFrontCollected.setColor(1f, 0.3f, 0f);
			mHud.attachChild(textStarsFrontCollected);
		}
		// Trick texts start fully transparent (alpha 0) and appear only when a start or flip
		// method fades them in.
		final String initialWheelieString = "Wheelie: 00:00.0";
		textWheelieTimer = new Text(-115.0f - xPosition,    //X
				50.0f,    //Y
				g.resGameFont.mBostonFont, //Font
				initialWheelieString, //Initial text
				engine.getVertexBufferObjectManager());
		textWheelieTimer.setScaleCenter(0f,0f);
		textWheelieTimer.setScale(0.4f);
		textWheelieTimer.setAlpha(0f);
		mHud.attachChild(textWheelieTimer);
		final String initialStoppieString = "Stoppie: 00:00.0";
		textStoppieTimer = new Text(-115.0f - xPosition,    //X
				50.0f,    //Y
				g.resGameFont.mBostonFont, //Font
				initialStoppieString, //Initial text
				engine.getVertexBufferObjectManager());
		textStoppieTimer.setScaleCenter(0f,0f);
		textStoppieTimer.setScale(0.4f);
		textStoppieTimer.setAlpha(0f);
		mHud.attachChild(textStoppieTimer);
		final String initialAirString = "Big Air: 00:00.0";
		textAirTimer = new Text(-105.0f - xPosition,    //X
				50.0f,    //Y
				g.resGameFont.mBostonFont, //Font
				initialAirString, //Initial text
				engine.getVertexBufferObjectManager());
		textAirTimer.setScaleCenter(0f,0f);
		textAirTimer.setScale(0.4f);
		textAirTimer.setAlpha(0f);
		mHud.attachChild(textAirTimer);
		
		//Flip count display
		final String initialBackflipString = "Backflip: 0";
		textBackflipCount = new Text(-60.0f - xPosition,    //X
				80.0f,    //Y
				g.resGameFont.mBostonFont, //Font
				initialBackflipString, //Initial text
				engine.getVertexBufferObjectManager());
		textBackflipCount.setScaleCenter(0f,0f);
		textBackflipCount.setScale(0.4f);
		textBackflipCount.setAlpha(0f);
		mHud.attachChild(textBackflipCount);
		final String initialFrontflipString = "Frontflip: 0";
		textFrontflipCount = new Text(-65.0f - xPosition,    //X
				80.0f,    //Y
				g.resGameFont.mBostonFont, //Font
				initialFrontflipString, //Initial text
				engine.getVertexBufferObjectManager());
		textFrontflipCount.setScaleCenter(0f,0f);
		textFrontflipCount.setScale(0.4f);
		textFrontflipCount.setAlpha(0f);
		mHud.attachChild(textFrontflipCount);
	}
	/**
	 * Unregistering the previous handler before a new one is registered keeps a restart from
	 * running two callbacks that each add 0.1 s.
	 */
	private void resetGameTimers() {
		elapsedTime = 0;
		mScene.unregisterUpdateHandler(gameDisplayTimerHandle);
		gameDisplayTimerHandle = null;
	}
	/**
	 * Rounded to tenths before the minutes are split off. Example: 125.4 gives min 2 and sec 5.4,
	 * shown as "02:05.4"; 59.96 gives "01:00.0".
	 */
	private String getTimerString(float timerSec) {
		int tenths = Math.round(timerSec * 10);
		int min = tenths / 600;
		float sec = (tenths % 600) / 10f;
		return nft.format(min) + ":" + nft2.format(sec);
	}
	
	/**
	 * Static counters are shared by every instance; the constructor resets a collected count only
	 * when its total is positive.
	 */
	public static int starsCollected = 0;
	public static int starsBackCollected = 0;
	public static int starsFrontCollected = 0;
	public static int totalStars = 0;
	public static int totalStarsBack = 0;
	public static int totalStarsFront = 0;
	public void incrementStarCount() {
		starsCollected++;
		textStarsCollected.setText(String.valueOf(starsCollected) + "/" + String.valueOf(totalStars));
	}
	public void incrementStarFrontCount() {
		starsFrontCollected++;
		textStarsFrontCollected.setText(String.valueOf(starsFrontCollected) + "/" + String.valueOf(totalStarsFront));
		CommonTools.zoomSlapEffect(textStarsFrontCollected, 0.1f, 1.2f, 0.8f);
		CommonTools.zoomSlapEffect(starFront, 0.1f, 1.5f, 1.0f);
	}
	public void incrementStarBackCount() {
		starsBackCollected++;
		textStarsBackCollected.setText(String.valueOf(starsBackCollected) + "/" + String.valueOf(totalStarsBack));
		CommonTools.zoomSlapEffect(textStarsBackCollected, 0.1f, 1.2f, 0.8f);
		CommonTools.zoomSlapEffect(starBack, 0.1f, 1.5f, 1.0f);
	}
	public int getStarsCount() {
		return starsCollected;
	}
	/**
	 * medalEarned holds one of the MEDAL* codes and is changed only inside the medal setters.
	 */
	public static int medalEarned = 0;
	public static float timeGoldLimit=0f, timeSilverLimit=0f, timeBronzeLimit=0f;
	public static short MEDALZERO = 0, MEDALGOLD = 1, MEDALSILVER = 2, MEDALBRONZE = 3; 
	
	/**
	 * Returns the HUD text itself, so the value is the clock as of the last tick, formatted by
	 * getTimerString.
	 */
	public String getTimeFinishedString() {
		return textGameTimer.getText().toString();
	}
	public float getTimeFinishedFloat() {
		return elapsedTime;
	}
	/**
	 * Checking hasParent first means the attach/detach work happens only when the medal changes,
	 * not on every tick that calls this.
	 */
	public void setGoldTime() {
		if (goldSprite.hasParent() == false) {
			mHud.attachChild(goldSprite);
			mHud.detachChild(silverSprite);
			mHud.detachChild(bronzeSprite);
			medalEarned = MEDALGOLD;
		}
	}
	public void setSilverTime() {
		if (silverSprite.hasParent() == false) {
			mHud.detachChild(goldSprite);
			mHud.attachChild(silverSprite);
			mHud.detachChild(bronzeSprite);
			medalEarned = MEDALSILVER;
		}
	}
	public void setBronzeTime() {
		if (bronzeSprite.hasParent() == false) {
			mHud.detachChild(goldSprite);
			mHud.detachChild(silverSprite);
			mHud.attachChild(bronzeSprite);
			medalEarned = MEDALBRONZE;
		}
	}
	/**
	 * Only the bronze sprite is checked and detached here.
	 */
	public void setNoMedalTime() {
		if (bronzeSprite.hasParent() == true) {
			mHud.detachChild(bronzeSprite);
			medalEarned = MEDALZERO;
		}
	}
	
	public void startGameTimer() {
		resetGameTimers();
		timerIconSprite.setColor(1.0f, 1.0f, 1.0f);
		textGameTimer.setText(getTimerString(0f));

		ITimerCallback tDisplayCallback = new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// The clock counts ticks, not real time; for example, three ticks give about 0.3
				// and display "00:00.3".
				elapsedTime += 0.1f;
				textGameTimer.setText(getTimerString(elapsedTime));
				// Flash the timer icon every half second
				blinkTimer += 0.1f;
				if (blinkTimer == 0.5f) {
					timerIconSprite.setColor(1.0f, 1.0f, 1.0f);
					blinkTimer = 0f;
				} else {
					timerIconSprite.setColor(0.3f, 0.3f, 0.3f);
				}
				// Rounding to tenths first absorbs the error from adding 0.1f again and again;
				// e.g. 30.0000019 rounds to 30.0 and still meets a 30.0 gold limit. The checks run
				// gold, then silver, then bronze, and the first match wins. With limits 30/40/50,
				// a time of 35.2 gives silver and 55 gives no medal.
				float roundTime = Math.round(elapsedTime * 10) / 10f;
				if (roundTime <= timeGoldLimit) {
					setGoldTime();
				} else if (roundTime <= timeSilverLimit) {
					setSilverTime();
				} else if (roundTime <= timeBronzeLimit) {
					setBronzeTime();
				} else {
					setNoMedalTime();
				}
				// The trick timers advance on the same tick, so they only run while the game timer
				// is registered.
				if (isWheelieStarted) {
					elapsedWheelieTime += 0.1f;
					textWheelieTimer.setText("Wheelie: " + getTimerString(elapsedWheelieTime));
				}
				if (isStoppieStarted) {
					elapsedStoppieTime += 0.1f;
					textStoppieTimer.setText("Stoppie: " + getTimerString(elapsedStoppieTime));
				}
				if (isBigAirStarted) {
					elapsedAirTime += 0.1f;
					textAirTimer.setText("Big Air: " + getTimerString(elapsedAirTime));
				}
			}

		};
		// An interval of 0.1 with auto-reset true makes the callback fire repeatedly rather than
		// once.
		gameDisplayTimerHandle = new TimerHandler(0.1f, true, tDisplayCallback);
		mScene.registerUpdateHandler(gameDisplayTimerHandle);
	}
	
	/**
	 * elapsedTime is kept here so getTimeFinishedFloat can read the final time; it is cleared only
	 * when startGameTimer calls resetGameTimers.
	 */
	public void stopGameTimer() {
		timerIconSprite.setColor(0.3f, 0.3f, 0.3f);
		mScene.unregisterUpdateHandler(gameDisplayTimerHandle);
	}
	
	/**
	 * Any fully shown trick text is faded out first. The wheelie count starts at 1.0 s, not 0, and
	 * grows on each tick while isWheelieStarted is true.
	 */
	public void startWheelieTimer() {
		hideAllAcrobaticsText();
		elapsedWheelieTime = 1f;
		textWheelieTimer.setText("Wheelie: " + getTimerString(elapsedWheelieTime));
		CommonTools.alphaText(textWheelieTimer, 0.5f, 0f, 1f);
		isWheelieStarted = true;
	}
	/**
	 * The comparison includes the starting 1.0 s, so every stopped wheelie counts at least 1.0
	 * toward the best.
	 */
	public void stopWheelieTimer() {
		CommonTools.alphaText(textWheelieTimer, 0.25f, 1f, 0f);
		isWheelieStarted = false;
		if (elapsedWheelieTime > bestWheelieTime) {
			bestWheelieTime = elapsedWheelieTime;
			mUserData.setLongestWheelie(bestWheelieTime);
		}
	}
	/**
	 * Works like startWheelieTimer, using the stoppie text and flag.
	 */
	public void startStoppieTimer() {
		hideAllAcrobaticsText();
		elapsedStoppieTime = 1f;
		textStoppieTimer.setText("Stoppie: " + getTimerString(elapsedStoppieTime));
		CommonTools.alphaText(textStoppieTimer, 0.5f, 0f, 1f);
		isStoppieStarted = true;
	}
	public void stopStoppieTimer() {
		CommonTools.alphaText(textStoppieTimer, 0.25f, 1f, 0f);
		isStoppieStarted = false;
		if (elapsedStoppieTime > bestStoppieTime) {
			bestStoppieTime = elapsedStoppieTime;
			mUserData.setLongestStoppie(bestStoppieTime);
		}
	}
	/**
	 * Works like startWheelieTimer, using the big-air text and flag.
	 */
	public void startAirTimer() {
		hideAllAcrobaticsText();
		elapsedAirTime = 1f;
		textAirTimer.setText("Big Air: " + getTimerString(elapsedAirTime));
		CommonTools.alphaText(textAirTimer, 0.5f, 0f, 1f);
		isBigAirStarted = true;
	}
	public void stopAirTimer() {
		CommonTools.alphaText(textAirTimer, 0.25f, 1f, 0f);
		isBigAirStarted = false;
		if (elapsedAirTime > bestAirTime) {
			bestAirTime = elapsedAirTime;
			mUserData.setLongestAir(bestAirTime);
		}
	}
	/**
	 * Each call raises the count, fades the text in over 0.2 s, then makes a delayed call that
	 * takes its alpha from 1 back to 0.
	 */
	public void startBackflipCount() {
		backflipCount++;
		textBackflipCount.setText("Backflip: " + backflipCount);
		CommonTools.alphaText(textBackflipCount, 0.2f, 0f, 1f);
		CommonTools.alphaTextDelay(textBackflipCount, 2f, 0.2f, 1f, 0f);
	}
	public void startFrontflipCount() {
		frontflipCount++;
		textFrontflipCount.setText("Frontflip: " + frontflipCount);
		CommonTools.alphaText(textFrontflipCount, 0.2f, 0f, 1f);
		CommonTools.alphaTextDelay(textFrontflipCount, 2f, 0.2f, 1f, 0f);
		mUserData.setLongestAir(bestAirTime);
	}
	/**
	 * The exact == 1f test only fades texts that are fully shown; a text that is still fading in
	 * or out is left alone.
	 */
	private void hideAllAcrobaticsText() {
		if (textWheelieTimer.getAlpha() == 1f) {
			CommonTools.alphaText(textWheelieTimer, 0.25f, 1f, 0f);
		}
		if (textStoppieTimer.getAlpha() == 1f) {
			CommonTools.alphaText(textStoppieTimer, 0.25f, 1f, 0f);
		}
		if (textAirTimer.getAlpha() == 1f) {
			CommonTools.alphaText(textAirTimer, 0.25f, 1f, 0f);
		}
	}
}
