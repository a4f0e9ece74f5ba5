package sn.orange.mobile.senmap.util2;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Redirect user to play dedicated page to rate the app.
 */
class RateListener implements DialogInterface.OnClickListener {
	final DialogHelper helper;

	RateListener(DialogHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		//Marking the app as rated
		SessionPrefs prefs = new SessionPrefs(helper.activity);
		// The flag is committed before the store is opened, so pressing OK alone marks the app as
		// rated.
		prefs.setRatedOnPlayStore();
		//Redirecting user to play store
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + helper.activity.getPackageName()));
		try {
			helper.activity.startActivity(i);
		} catch (ActivityNotFoundException e) {
			// No store app on the device: there is no page to open.
		}
	}
}
