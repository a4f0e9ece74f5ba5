package sn.orange.mobile.senmap;

import java.util.TimerTask;

class ResetSelectionTask extends TimerTask {
	final AboutClickListener clickListener;

	ResetSelectionTask(AboutClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		// Runs on the timer thread; startScroll only schedules, and the steps reach the UI thread
		// through UiThreadTask.
		clickListener.activity.startScroll();
	}
}
