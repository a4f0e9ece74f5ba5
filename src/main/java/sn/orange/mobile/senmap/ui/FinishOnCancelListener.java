package sn.orange.mobile.senmap.ui;

import android.content.DialogInterface;

/**
 * Finishes the activity when user cancels the Google Play services dialog.
 */
class FinishOnCancelListener implements DialogInterface.OnCancelListener {
	final MapFragment owner;

	FinishOnCancelListener(MapFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		// Without Play services setUpMap never builds the map, so cancelling closes the activity.
		owner.getActivity().finish();
	}
}
