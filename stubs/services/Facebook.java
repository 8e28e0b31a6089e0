// Stand-in for the Facebook SDK's login, which cannot be had here: logging in succeeds at once.
// Nothing here can see the game's Facebook page, so a like of it is never confirmed.
package services;

import android.util.Log;

public class Facebook {

	private static final String TAG = "Facebook";

	private boolean mLoggedIn = false;

	public void logIn() {
		mLoggedIn = true;
		Log.i(TAG, "Logged in (stand-in)");
	}

	public boolean isLoggedIn() {
		return mLoggedIn;
	}
}
