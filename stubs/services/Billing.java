// Stand-in for in-app billing (Google Play Billing), which cannot be had here: no payment can be
// made, so every purchase answers unpaid and nothing is bought. Only a test's own subclass that
// overrides pay acts as a store that took the payment; an item bought then is kept as owned on the
// device and reported by isOwned, as the store reports a restored purchase.
package services;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class Billing {

	private static final String TAG = "Billing";

	private final SharedPreferences mOwnedItems;

	public Billing(Context pContext) {
		mOwnedItems = pContext.getSharedPreferences("BillingStandIn", Context.MODE_PRIVATE);
	}

	/**
	 * Asks for the payment of the item: no payment can be made here.
	 */
	protected boolean pay(String pItem) {
		return false;
	}

	/**
	 * Buys the item and answers whether it was paid for.
	 */
	public boolean purchase(String pItem) {
		if (!pay(pItem)) {
			Log.i(TAG, "Purchase of " + pItem + " not paid");
			return false;
		}
		mOwnedItems.edit().putBoolean(pItem, true).commit();
		Log.i(TAG, "Purchase of " + pItem + " paid");
		return true;
	}

	/**
	 * Whether the item was bought before, as a restore of purchases reports it.
	 */
	public boolean isOwned(String pItem) {
		return mOwnedItems.getBoolean(pItem, false);
	}
}
