/*
 * Opens the system location-source settings screen from the helper's activity on click, whichever
 * button fired. The helper's shown flag is left true, so the activation dialog will not be shown
 * again.
 */
package sn.orange.mobile.senmap.util2;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Redirects user to default phone GPS localization settings page
 */
class LocationSettingsListener implements DialogInterface.OnClickListener {
	final DialogHelper helper;

	LocationSettingsListener(DialogHelper helper) {
		this.helper = helper;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		helper.activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}
}
