/*
 * Waits for the first layout pass of the about content, detaches itself so it runs once, then
 * computes the scroll limit from the measured heights and starts auto-scroll.
 */
package sn.orange.mobile.senmap;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

class AboutLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final AboutActivity activity;

	AboutLayoutListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
	public void onGlobalLayout() {

		// The listener-removal method was renamed in Jelly Bean; older releases only have the
		// deprecated name.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			activity.contentLayout.getViewTreeObserver()
					.removeOnGlobalLayoutListener(this);
		} else {
			activity.contentLayout.getViewTreeObserver()
					.removeGlobalOnLayoutListener(this);
		}

		activity.computeScrollMax();
		activity.startScroll();
	}
}
