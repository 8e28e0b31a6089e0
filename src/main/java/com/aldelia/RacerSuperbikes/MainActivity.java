package com.aldelia.RacerSuperbikes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.aldelia.RacerSuperbikes.scenes.DialogQuitChildScene;

import java.util.Locale;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.ui.activity.SimpleLayoutGameActivity;

import services.Billing;
import services.Facebook;
import services.GamesService;

/**
 * Starts the game: builds the camera, the shared game objects and the title, follows the bike
 * with the camera during a race, and connects the outside services (games service, ads, billing,
 * Facebook), which the scenes reach through the static members below.
 */
public class MainActivity extends SimpleLayoutGameActivity {

	private static final String TAG = "MainActivity";

	/**
	 * The running activity.
	 */
	public static Context mContext;
	/**
	 * The manifest's debuggable flag, read at start. When set, the stage and bike locks are
	 * skipped and the debug log is written.
	 */
	public static boolean isDebuggable = false;
	/**
	 * The store build: the title shows MORE APPS and the options show the Rate star.
	 */
	public static boolean isGooglePlayStore = true;
	public static GamesService gooGameService;

	private static Billing billing;
	private static Facebook facebook;

	/**
	 * The billing item that unlockAllBikes buys and checkPurchases restores.
	 */
	private static final String ITEM_UNLOCK_ALL_BIKES = "unlock_all_bikes";
	/**
	 * The game's market page, which the options' Rate star also opens.
	 */
	private static final String MARKET_PAGE = "market://details?id=com.aldelia.RacerSuperbikes";
	/**
	 * UserData's UserRated counter counts the races begun since the last offer; at this count the
	 * rating is offered. 0 means the player went to rate the game, and it is never offered again.
	 */
	private static final int RATE_OFFER_RACES = 10;

	/**
	 * The camera moves at most this many pixels a second and zooms by at most this factor a
	 * second; the race and its preview set their own velocities.
	 */
	private static final float CAMERA_MAX_VELOCITY = 60000f;
	private static final float CAMERA_MAX_ZOOM_FACTOR_CHANGE = 1f;
	/**
	 * The zoom while the camera follows the bike, which the follow returns to after the preview's
	 * zoomed-out view.
	 */
	private static final float RACE_ZOOM_FACTOR = 1f;

	private DialogQuitChildScene dialogQuitScene;

	@Override
	protected int getLayoutID() {
		return R.layout.main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutRenderSurfaceView;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		mContext = this;
		isDebuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		GameData.androidSDKVersion = Build.VERSION.SDK_INT;

		GameData.mZoomCamera = new SmoothCamera(0, 0, GameData.CAMERA_WIDTH, GameData.CAMERA_HEIGHT,
				CAMERA_MAX_VELOCITY, CAMERA_MAX_VELOCITY, CAMERA_MAX_ZOOM_FACTOR_CHANGE);

		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(GameData.CAMERA_WIDTH, GameData.CAMERA_HEIGHT), GameData.mZoomCamera);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		return engineOptions;
	}

	@Override
	protected void onCreateResources() {
		GameData.gameHandler = new Handler();
		GameData.userData = new UserData(this);

		// The saved options, read before any sound, music or particle system is made.
		GameResources.isMusicOn = GameData.userData.getMusicSetting();
		GameResources.isSoundOn = GameData.userData.getSoundSetting();
		GameData.particleEffects = GameData.userData.getParticleEffectsSetting();

		// GameScene resets these filters and fails without them.
		GameData.setCameraFilters();

		GameData.mResource = new GameResources(getEngine(), this, GameData.userData);
		GameData.mResource.loadCommonResources();
		GameData.sceneManager = new SceneManager(this, getEngine(), GameData.mResource, GameData.userData);

		billing = new Billing(this);
		facebook = new Facebook();
		gooGameService = new GamesService(new GamesService.Listener() {
			@Override
			public void onSignInSucceeded() {
				GameData.userData.setGPSLoginFlag(true);
				showGooglePlayState();
			}
		});

		// Purchases are restored once, on the first start.
		if (!GameData.userData.getRunCheckPurchaseFlag()) {
			checkPurchases();
			GameData.userData.setRunCheckPurchaseFlag();
		}

		getEngine().registerUpdateHandler(cameraFollowHandler);
	}

	@Override
	protected Scene onCreateScene() {
		SceneManager.loadTitleScene();
		GameData.titleScene.registerButtons();
		GameData.mResource.resMusic.playIntro();
		return GameData.titleScene;
	}

	/**
	 * Back on the title opens the quit dialog, or closes it while it shows. During a race with no
	 * dialog open it pauses the race. Anywhere else Android's default applies.
	 */
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		if (pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getRepeatCount() == 0) {
			if (GameData.titleScene != null && getEngine().getScene() == GameData.titleScene) {
				if (dialogQuitScene == null) {
					dialogQuitScene = new DialogQuitChildScene(this, getEngine(), GameData.mResource, Locale.getDefault().getLanguage());
				}
				if (dialogQuitScene.isDisplayed) {
					dialogQuitScene.closeDialogScene();
				} else {
					dialogQuitScene.startDialogScene();
				}
				return true;
			}
			if (isRaceWithoutDialog()) {
				GameData.gameScene.pauseGame();
				return true;
			}
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (isRaceWithoutDialog()) {
			GameData.gameScene.pauseGame();
		}
		if (GameData.mResource != null) {
			GameData.mResource.resMusic.pauseAllMusic();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (GameData.mResource != null) {
			GameData.mResource.resMusic.resumeAllMusic();
		}
	}

	/**
	 * True while the game scene is shown and none of its dialogs (pause, result, stage complete)
	 * is open.
	 */
	private boolean isRaceWithoutDialog() {
		if (GameData.gameScene == null || getEngine().getScene() != GameData.gameScene) {
			return false;
		}
		return !((GameData.pauseGameScene != null && GameData.pauseGameScene.isDisplayed)
				|| (GameData.resultGameScene != null && GameData.resultGameScene.isDisplayed)
				|| (GameData.stageCompleteScene != null && GameData.stageCompleteScene.isDisplayed));
	}

	/**
	 * Follows the bike with the camera while GameData.isCameraFocusOnBike is set: the camera
	 * centre goes cameraXOffset ahead of the rider, its movement smoothed by the two movement
	 * filters, and the zoom returns to the race zoom through the zoom filter until the bike
	 * reaches the finish flag, where the finish sets its own zoom. The mid background layer keeps
	 * the placement GameLevelLoader.loadBike gives it at start.
	 */
	private final IUpdateHandler cameraFollowHandler = new IUpdateHandler() {

		@Override
		public void onUpdate(float pSecondsElapsed) {
			if (!GameData.isCameraFocusOnBike || GameData.bike == null) {
				return;
			}
			final Sprite bikeSprite = GameData.bike.carSprite;
			final SmoothCamera camera = GameData.mZoomCamera;

			final float bikeX = bikeSprite.getX();
			final float bikeY = bikeSprite.getY();
			final float targetX = bikeX + bikeSprite.getWidth() / 2 + GameData.cameraXOffset;
			final float targetY = bikeY + bikeSprite.getHeight() / 2;

			final float centerX = camera.getCenterX();
			final float centerY = camera.getCenterY();
			camera.setCenter(centerX + GameData.lowPassFilterCamMovementX.lowPassFilter(targetX - centerX),
					centerY + GameData.lowPassFilterCamMovementY.lowPassFilter(targetY - centerY));

			final boolean isPastFinish = GameData.cqFlagSprite != null
					&& bikeX + bikeSprite.getWidth() >= GameData.cqFlagSprite.getX();
			if (!isPastFinish) {
				final float zoom = camera.getZoomFactor();
				camera.setZoomFactor(zoom + GameData.lowPassFilterZoom.lowPassFilter(RACE_ZOOM_FACTOR - zoom));
			}

			if (GameData.bgMidLayerSprite != null) {
				GameData.bgMidLayerSprite.setPosition(-850f - (bikeX / 25f), 40f - (bikeY / 50f));
			}
		}

		@Override
		public void reset() {
		}
	};

	// ===========================================================
	// Google Play Games
	// ===========================================================

	/**
	 * Connects the games service when the player signed in before, and shows on the title whether
	 * it is connected.
	 */
	public void startGooglePlayService() {
		if (GameData.userData.getGPSLoginFlag() && !gooGameService.isSignedIn()) {
			gooGameService.userSignIn();
		}
		showGooglePlayState();
	}

	private static void showGooglePlayState() {
		if (GameData.titleScene == null) {
			return;
		}
		if (gooGameService.isSignedIn()) {
			GameData.titleScene.setGPlayOnline();
		} else {
			GameData.titleScene.setGPlayOffline();
		}
	}

	// ===========================================================
	// Ads: the layout's adView (banner) and adViewRect (rectangle)
	// ===========================================================

	public static void showAd() {
		setAdVisible(R.id.adView, true);
	}

	public static void hideAd() {
		setAdVisible(R.id.adView, false);
	}

	public static void showAdrect() {
		setAdVisible(R.id.adViewRect, true);
	}

	public static void hideAdrect() {
		setAdVisible(R.id.adViewRect, false);
	}

	public static void showAdInterstitial() {
		if (!GameData.userData.getNoAdsFlag()) {
			Log.i(TAG, "Interstitial ad");
		}
	}

	/**
	 * Shows or hides the ad view on the UI thread. No ad shows once the player has no-ads.
	 */
	private static void setAdVisible(final int pViewId, final boolean pVisible) {
		final Activity activity = (Activity) mContext;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final View adView = activity.findViewById(pViewId);
				if (adView != null) {
					final boolean show = pVisible && !GameData.userData.getNoAdsFlag();
					adView.setVisibility(show ? View.VISIBLE : View.GONE);
				}
			}
		});
	}

	// ===========================================================
	// Facebook and billing
	// ===========================================================

	/**
	 * Logs in to Facebook for the like of the game's page. No like can be confirmed, so bike 1
	 * stays locked and the unconfirmed like is counted.
	 */
	public static void facebookLogIn() {
		if (!facebook.isLoggedIn()) {
			facebook.logIn();
		}
		GameData.userData.incrLikePageFailCount();
		Log.i(TAG, "Like of the page not confirmed (" + GameData.userData.getLikePageFailCount() + ")");
	}

	/**
	 * Buys "unlock all bikes"; the bikes unlock only when the purchase is paid.
	 */
	public static void unlockAllBikes() {
		if (billing.purchase(ITEM_UNLOCK_ALL_BIKES)) {
			GameData.userData.unlockAllBikes();
			hideAd();
			hideAdrect();
		}
	}

	/**
	 * Restores what was bought: the bikes unlock only when "unlock all bikes" is owned.
	 */
	public static void checkPurchases() {
		if (billing.isOwned(ITEM_UNLOCK_ALL_BIKES)) {
			GameData.userData.unlockAllBikes();
			Log.i(TAG, "Purchase restored: " + ITEM_UNLOCK_ALL_BIKES);
		} else {
			Log.i(TAG, "No purchase to restore");
		}
	}

	// ===========================================================
	// Rating
	// ===========================================================

	/**
	 * Called as each race is built. Every RATE_OFFER_RACES races, until the player goes to rate
	 * it, offers the game's market page, the page the options' Rate star opens.
	 */
	public static void checkGameRated() {
		if (!isGooglePlayStore) {
			return;
		}
		final UserData userData = GameData.userData;
		final int racesCount = userData.getUserRated();
		if (racesCount <= 0) {
			return;
		}
		if (racesCount < RATE_OFFER_RACES) {
			userData.setUserRated(racesCount + 1);
			return;
		}
		userData.setUserRated(1);

		final Activity activity = (Activity) mContext;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(activity)
						.setTitle("Rate this Game")
						.setMessage("Enjoying the game? Please rate it.")
						.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface pDialog, int pWhich) {
								userData.setUserRated(0);
								try {
									activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_PAGE)));
								} catch (ActivityNotFoundException e) {
									Log.w(TAG, "No market app for " + MARKET_PAGE);
								}
							}
						})
						.setNegativeButton("Later", null)
						.show();
			}
		});
	}
}
