/*
 * Opens AboutActivity from the host SettingsFragment when its preference is clicked.
 */
package sn.orange.mobile.senmap.ui;

import android.content.Intent;
import android.preference.Preference;

import sn.orange.mobile.senmap.AboutActivity;

class AboutClickListener implements Preference.OnPreferenceClickListener {
	
	final SettingsFragment host;

	AboutClickListener(SettingsFragment host) {
		this.host = host;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		host.startActivity(new Intent(host.getActivity(), AboutActivity.class));
		// Returning true tells the preference framework that the click was handled.
		return true;
	}
}
