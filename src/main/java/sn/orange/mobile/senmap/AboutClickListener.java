/*
 * Handles a tap on an about-screen logo: while clickEnabled is true, it stops auto-scroll, grows
 * the tapped button and marks it selected, then schedules a task 1.5 s later that restarts
 * scrolling.
 */
package sn.orange.mobile.senmap;

import android.view.View;
import android.widget.Button;

import java.util.Timer;

class AboutClickListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		if (activity.clickEnabled) {

			// Cancelling the earlier timer keeps a quick second tap from leaving an older restart
			// pending beside the new one.
			if (activity.clickTimer != null) {
				activity.clickTimer.cancel();
				activity.clickTimer = null;
			}

			activity.selectedButton = (Button) view;

			activity.stopScroll();
			activity.selectedButton.startAnimation(activity
					.createGrowAnimation());

			activity.selectedButton.setSelected(true);
			activity.clickTimer = new Timer();

			if (activity.resetTask != null) {
				activity.resetTask.cancel();
				activity.resetTask = null;
			}

			activity.resetTask = new ResetSelectionTask(this);
			activity.clickTimer.schedule(activity.resetTask, 1500);
		}
	}
}
