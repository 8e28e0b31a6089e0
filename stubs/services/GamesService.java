// Stand-in for Google Play Games services (sign-in and leaderboards), which cannot be had here:
// signing in succeeds at once, each stage's leaderboard keeps the best (lowest) score submitted
// to it while the app runs, and showing a leaderboard writes it to the log.
package services;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class GamesService {

	private static final String TAG = "GamesService";

	/**
	 * Told when a sign-in has succeeded.
	 */
	public interface Listener {
		void onSignInSucceeded();
	}

	private final Listener mListener;
	private boolean mSignedIn = false;
	/**
	 * Best score of each stage's leaderboard. The scores are race times in milliseconds, so the
	 * lowest is the best.
	 */
	private final Map<Integer, Long> mBestScores = new HashMap<Integer, Long>();

	public GamesService(Listener pListener) {
		mListener = pListener;
	}

	public void userSignIn() {
		mSignedIn = true;
		Log.i(TAG, "Signed in (stand-in)");
		if (mListener != null) {
			mListener.onSignInSucceeded();
		}
	}

	public boolean isSignedIn() {
		return mSignedIn;
	}

	/**
	 * Like the real service, nothing is recorded while signed out.
	 */
	public void submitScore(int pStage, long pScore) {
		if (!mSignedIn) {
			Log.i(TAG, "Not signed in: score " + pScore + " of stage " + pStage + " not submitted");
			return;
		}
		final Long best = mBestScores.get(pStage);
		if (best == null || pScore < best) {
			mBestScores.put(pStage, pScore);
		}
	}

	public void showLeaderboard(int pStage) {
		final Long best = mBestScores.get(pStage);
		Log.i(TAG, "Leaderboard of stage " + pStage + ": " + (best == null ? "no score yet" : "best " + best + " ms"));
	}
}
