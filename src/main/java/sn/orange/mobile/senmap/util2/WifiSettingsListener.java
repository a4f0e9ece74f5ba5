/*
 * Opens the system Wi-Fi settings screen from the helper's activity on click. The helper's shown
 * flag is left true, so the activation dialog will not be shown again.
 */
package sn.orange.mobile.senmap.util2;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Redirects user to wifi settings page
 */
class WifiSettingsListener implements DialogInterface.OnClickListener {
	final DialogHelper helper;

	WifiSettingsListener(DialogHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		helper.activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
	}
}
