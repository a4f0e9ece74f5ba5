/*
 * Clears the helper's shown flag when the activation dialog is cancelled, so showActivationDialog
 * can display it again.
 */
package sn.orange.mobile.senmap.util2;

import android.content.DialogInterface;

/**
 * Describes behavior when user cancels dialog
 */
class ActivationCancelListener implements DialogInterface.OnCancelListener {
	final DialogHelper helper;

	ActivationCancelListener(DialogHelper helper) {
		this.helper = helper;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		helper.shown = false;
	}
}
