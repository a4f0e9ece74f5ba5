/*
 * Writes the tutorial checkbox state into the tutorial fragment's SessionPrefs each time the box
 * changes.
 */
package sn.orange.mobile.senmap.ui;

import android.widget.CompoundButton;

class DoNotShowCheckListener implements CompoundButton.OnCheckedChangeListener {

	final TutorialFragment fragment;

	DoNotShowCheckListener(TutorialFragment tutorialFragment) {
		fragment = tutorialFragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The checked value is stored as it is through setShowTuto, the same flag the fragment
		// reads back with isShowTuto to set the box.
		fragment.preferences.setShowTuto(isChecked);

	}
}
