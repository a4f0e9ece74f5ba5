package sn.orange.mobile.senmap.ui;

import android.preference.Preference;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Opens a color picker, with the application's current color considered when selecting default value.
 * 
 */
class ColorClickListener implements Preference.OnPreferenceClickListener {
	final SettingsFragment owner;

	ColorClickListener(SettingsFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		// The picker starts on the saved draw color, or red when none is stored. Returning true
		// marks the click as handled.
		new AmbilWarnaDialog(owner.getActivity(), owner.prefs.getDrawColor(), new ColorPickListener(this)).show();
		return true;
	}
}
