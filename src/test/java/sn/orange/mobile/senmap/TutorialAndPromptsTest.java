/*
 * Checks the tutorial shown at the first start, the rate prompt driven by a start counter in
 * SessionPrefs, and the dialog shown when no network is active. Each scenario sets the prefs or
 * the connectivity shadow before building the activity, because these checks run while the
 * activity starts.
 */
package sn.orange.mobile.senmap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import sn.orange.mobile.senmap.ui.MapFragment;
import sn.orange.mobile.senmap.ui.TutorialFragment;

/** Jobs 15, 16 and 17: the tutorial, the rate prompt and the connection check. */
public class TutorialAndPromptsTest extends AppTestBase {

	/**
	 * Presses a dialog button and lets the work it posts run.
	 */
	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	@Test
	public void tutorialShowsAtFirstStartPagesThroughAndCloses() {
		// AppTestBase switches the tutorial off for the other tests, so it is switched back on
		// here.
		prefs.setShowTuto(true);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.mainLayout) instanceof TutorialFragment);
		assertFalse(activity.getSupportActionBar().isShowing());
		assertEquals(View.GONE, MainActivity.pager.getVisibility());

		// The tutorial's own ViewPager is looked up inside the main layout, apart from the tabs
		// pager.
		ViewPager pages = (ViewPager) activity.findViewById(R.id.mainLayout).findViewById(R.id.pager);
		ImageView demo = (ImageView) activity.findViewById(R.id.imageDemo);
		View next = activity.findViewById(R.id.nextPage);
		View previous = activity.findViewById(R.id.prevPage);
		assertEquals(6, pages.getAdapter().getCount());
		// The first page shows the launcher icon, and each next page swaps the demo image to that
		// page's resource.
		assertEquals(R.drawable.ic_launcher, shadowOf(demo.getDrawable()).getCreatedFromResId());
		assertNotNull(demo.getBackground());
		next.performClick();
		assertEquals(1, pages.getCurrentItem());
		assertEquals(R.drawable.nav1, shadowOf(demo.getDrawable()).getCreatedFromResId());
		// Clicks past the last page leave it at page 5, where the next button stops being
		// clickable.
		for (int i = 0; i < 6; i++) {
			next.performClick();
		}
		assertEquals(5, pages.getCurrentItem());
		assertEquals(R.drawable.setting, shadowOf(demo.getDrawable()).getCreatedFromResId());
		assertFalse(next.isClickable());
		previous.performClick();
		assertEquals(4, pages.getCurrentItem());

		CheckBox showAtStart = (CheckBox) activity.findViewById(R.id.doNotShowAgain);
		// The box starts checked; unchecking it saves that the tutorial is not shown at start.
		assertTrue(showAtStart.isChecked());
		showAtStart.performClick();
		assertFalse(prefs.isShowTuto());

		// Closing brings back the map, the action bar and the tabs.
		activity.findViewById(R.id.closeButton).performClick();
		idle();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.mainLayout) instanceof MapFragment);
		assertTrue(activity.getSupportActionBar().isShowing());
		assertEquals(View.VISIBLE, MainActivity.pager.getVisibility());

		// The help menu item brings the tutorial back.
		shadowOf(activity).clickMenuItem(R.id.action_help);
		idle();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.mainLayout) instanceof TutorialFragment);
	}

	@Test
	public void rateDialogAtFourthStartOpensStoreOnOk() {
		// The first start counts 1 and shows no prompt.
		start();
		assertEquals(1, prefs.getRateCounter());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// With the count at 3, the next start shows the prompt and resets the count to 0.
		prefs.setRateCounter(3);
		MainActivity activity = start();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.rateOnPlayStoreText), shadowOf(rate).getMessage().toString());
		assertEquals(0, prefs.getRateCounter());
		press(rate, DialogInterface.BUTTON_POSITIVE);
		assertTrue(prefs.isRatedOnPlayStore());
		Intent store = shadowOf(activity).getNextStartedActivity();
		// OK marks the app as rated and opens the store page for this package.
		assertEquals("market://details?id=sn.orange.mobile.senmap", store.getDataString());
	}

	@Test
	public void rateCounterCancelAndRatedBranches() {
		prefs.setRateCounter(3);
		start();
		// Cancel resets the count but does not mark the app as rated.
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(prefs.isRatedOnPlayStore());
		assertEquals(0, prefs.getRateCounter());

		// Past 3 the count goes on with no dialog.
		ShadowAlertDialog.reset();
		// From 4, a start just counts on, to 5.
		prefs.setRateCounter(4);
		start();
		assertEquals(5, prefs.getRateCounter());

		// OK with no store on the device: the app is rated all the same, and nothing breaks.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// With checkActivities(true), starting the store intent fails because no activity resolves
		// it, yet the app still records the rating.
		prefs.setRateCounter(3);
		start();
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(prefs.isRatedOnPlayStore());
		ShadowAlertDialog.reset();
		// Once rated, nothing counts.
		prefs.setRateCounter(3);
		// Once the app is rated, the counter stays at 3 and no prompt appears.
		start();
		assertEquals(3, prefs.getRateCounter());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void noNetworkShowsOneActivationDialogWhoseButtonsAct() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(ConnectivityManager.class);
		// With no active network at start, exactly one activation dialog is expected.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();

		assertEquals(1, ShadowDialog.getShownDialogs().size());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Wifi", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// Both the Wi-Fi and the neutral buttons are pressed on the same dialog, opening the Wi-Fi
		// settings and then the location source settings.
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
		press(dialog, DialogInterface.BUTTON_NEUTRAL);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

		// A cancel lets the next failed check show it again.
		dialog.cancel();
		idle();
		// After the cancel, a new failed check shows a second dialog, whose negative button
		// finishes the activity.
		activity.networkChecker.isConnectedOrPrompt(true);
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
	}
}
