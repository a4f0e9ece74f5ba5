/*
 * Receives the colour dialog's result on behalf of ColorClickListener and saves the chosen colour
 * through the owner's preferences.
 */
package sn.orange.mobile.senmap.ui;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

class ColorPickListener implements OnAmbilWarnaListener {
	
	final ColorClickListener host;

	ColorPickListener(ColorClickListener host) {
		this.host = host;
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog) {
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
			// Saves the chosen colour, then refreshes the colour preference's view. onCancel does
			// neither, so cancelling keeps the old colour.
			host.owner.prefs.setDrawColor(color);
			host.owner.colorPref.updateColorView();
	}
}
