/*
 * Click handler that does nothing, so pressing its button only closes the dialog by default.
 */
package sn.orange.mobile.senmap.util2;

import android.content.DialogInterface;

/**
 * Does nothing
 */
class NoopListener implements DialogInterface.OnClickListener {
	final DialogHelper helper;

	NoopListener(DialogHelper helper) {
		this.helper = helper;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//Does nothing
	}
}
