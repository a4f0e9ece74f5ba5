/*
 * On any message, shrinks the selected logo back from its grown size if it is still marked
 * selected.
 */
package sn.orange.mobile.senmap;

import android.os.Handler;
import android.os.Message;

class AboutHandler extends Handler {
	final AboutActivity activity;

	AboutHandler(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		if (activity.selectedButton.isSelected())
			activity.selectedButton.startAnimation(activity
					.createShrinkAnimation(500));
	}
}
