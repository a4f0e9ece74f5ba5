/*
 * Finishes the activity that owns the DialogHelper when this button is pressed; which button fired
 * is ignored.
 */
package sn.orange.mobile.senmap.util2;

import android.content.DialogInterface;

/**
 * Finishes app
 */
class ExitListener implements DialogInterface.OnClickListener {
	final DialogHelper helper;

	ExitListener(DialogHelper helper) {
		this.helper = helper;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		helper.activity.finish();
	}
}
