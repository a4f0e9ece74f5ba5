/*
 * Opens the settings screen from the menu and checks the path colour picker, path width, default
 * map type, help button switch and about entry. It checks that the screen hides the tabs and menu
 * and restores them on back, and that its title survives recreation. The last test runs
 * AboutActivity with the main looper driven in real time, checking its six notices, the automatic
 * scrolling, the pause on a logo tap and the wrap back to the top.
 */
package sn.orange.mobile.senmap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.preference.ListPreference;
import android.preference.Preference;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import sn.orange.mobile.senmap.ui.MapFragment;
import sn.orange.mobile.senmap.ui.SettingsFragment;

/** Jobs 13 and 14: the settings screen and the about screen. */
public class SettingsAndAboutTest extends AppTestBase {

	/**
	 * The settings fragment replaces the content of the main layout.
	 */
	private SettingsFragment showSettings(MainActivity activity) {
		shadowOf(activity).clickMenuItem(R.id.action_settings);
		idle();
		return (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainLayout);
	}

	@Test
	public void colourEntryPicksAndSavesPathColourShownInSwatch() {
		MainActivity activity = start();
		SettingsFragment settings = showSettings(activity);
		// While settings are shown, the tab pager is gone, the action bar carries the settings
		// title and every menu item is hidden.
		assertEquals(View.GONE, MainActivity.pager.getVisibility());
		assertEquals(activity.getString(R.string.action_settings), activity.getSupportActionBar().getTitle());
		for (int i = 0; i < activity.menu.size(); i++) {
			assertFalse(activity.menu.getItem(i).isVisible());
		}

		Preference colour = settings.findPreference(activity.getString(R.string.pathColorKey));
		colour.performClick(settings.getPreferenceScreen());
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		idle();
		View hue = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue);
		// A touch half-way down the hue bar picks another hue, so the colour saved on OK is
		// expected to differ from 0xffff0000.
		hue.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, hue.getMeasuredHeight() / 2f, 0));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		int picked = prefs.getDrawColor();
		assertNotEquals(0xffff0000, picked);

		ListView list = (ListView) settings.getView().findViewById(android.R.id.list);
		// The first row of the preference list is the colour entry, and its swatch shows the saved
		// colour.
		View swatch = list.getChildAt(0).findViewById(yuku.ambilwarna.R.id.ambilwarna_pref_widget_box);
		assertEquals(picked, ((ColorDrawable) swatch.getBackground()).getColor());

		colour.performClick(settings.getPreferenceScreen());
		idle();
		// Cancelling a second pick leaves the saved colour as it was.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(picked, prefs.getDrawColor());

		// Back leaves settings and brings back the tabs, the map and the menu items.
		activity.onBackPressed();
		idle();
		assertEquals(View.VISIBLE, MainActivity.pager.getVisibility());
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.mainLayout) instanceof MapFragment);
		assertTrue(activity.menu.findItem(R.id.action_refresh).isVisible());
	}

	@Test
	public void widthMapTypeHelpAndAboutEntries() {
		MainActivity activity = start();
		SettingsFragment settings = showSettings(activity);

		((ListPreference) settings.findPreference(activity.getString(R.string.pathWidthKey))).setValue("14");
		// Setting the list value writes the preference, which is read back as a float width.
		assertEquals(14f, prefs.getPathWidth(), 0f);
		((ListPreference) settings.findPreference(activity.getString(R.string.mapDefaultTypeKey))).setValue("2");
		((android.preference.CheckBoxPreference) settings.findPreference(activity.getString(R.string.showHelpButtonKey)))
				.setChecked(false);
		// Unchecking the help entry switches the help button off in the prefs; the second start
		// below reads that setting.
		assertFalse(prefs.isShowHelpButton());

		Preference about = settings.findPreference(activity.getString(R.string.aboutKey));
		assertEquals("Version 2.0", about.getSummary().toString());
		about.performClick(settings.getPreferenceScreen());
		assertEquals(AboutActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// A second start reads the saved settings: map type value 2 gives the satellite map, and
		// the help item is hidden once the menu is rebuilt.
		MainActivity again = start();
		assertEquals(GoogleMap.MAP_TYPE_SATELLITE, again.mapFragment.getMap().getMapType());
		again.supportInvalidateOptionsMenu();
		idle();
		assertFalse(again.menu.findItem(R.id.action_help).isVisible());
	}

	/**
	 * idleFor moves the paused main looper's clock on by 10 ms and runs what is due, while the
	 * sleep keeps the wall clock in step, so animations and posted scroll steps run as they would
	 * on a device.
	 */
	private static void runFor(long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
		}
	}

	@Test
	public void settingsKeepTheirTitleAfterRecreation() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		waitForDownload(controller.get());
		showSettings(controller.get());

		// After recreation, settings are still shown with their title, and the pager stays hidden.
		MainActivity activity = controller.recreate().get();
		idle();
		assertEquals(activity.getString(R.string.action_settings), activity.getSupportActionBar().getTitle());
		assertEquals(View.GONE, MainActivity.pager.getVisibility());
	}

	/** A screen taller than 768 px, so that the end of the scroll range depends on the view's height. */
	@Test
	@Config(qualifiers = "h1000dp")
	public void aboutShowsSixNoticesThatScrollAndPauseOnLogoTap() {
		ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
		AboutActivity about = controller.get();
		LinearLayout rows = (LinearLayout) about.findViewById(R.id.vertical_outer_layout_id);
		ScrollView scroll = (ScrollView) about.findViewById(R.id.vertical_scrollview_id);

		// Six rows hold the three notices twice, which is why the titles are checked against
		// titles[i % 3].
		assertEquals(6, rows.getChildCount());
		String[] titles = { "SENMAP", "SONATEL", "ORANGE" };
		for (int i = 0; i < 6; i++) {
			View row = rows.getChildAt(i);
			assertTrue(((TextView) row.findViewById(R.id.aboutTitle)).getText().toString().startsWith(titles[i % 3]));
			assertTrue(((TextView) row.findViewById(R.id.aboutDesc)).getText() instanceof Spanned);
			assertNotNull(row.findViewById(R.id.aboutImage).getBackground());
		}
		// The about screen hides the action bar.
		assertFalse(about.getSupportActionBar().isShowing());

		// After 1.3 s the view has scrolled down on its own.
		runFor(1300);
		assertTrue(scroll.getScrollY() > 0);

		// A tap stops scrolling and grows the logo; it shrinks back and scrolling resumes.
		Button logo = (Button) rows.getChildAt(1).findViewById(R.id.aboutImage);
		// Tapping a logo selects it and starts its grow animation.
		logo.performClick();
		assertTrue(logo.isSelected());
		android.view.animation.Animation grow = logo.getAnimation();
		assertNotNull(grow);
		runFor(400);
		// While the logo is grown, scrolling is paused: the position stays the same over the next
		// 400 ms.
		int paused = scroll.getScrollY();
		runFor(400);
		assertEquals(paused, scroll.getScrollY());
		// Once the logo has shrunk back, a new animation is set, taps are allowed again and
		// scrolling has resumed.
		runFor(2200);
		assertNotSame(grow, logo.getAnimation());
		assertTrue(about.clickEnabled);
		assertTrue(scroll.getScrollY() > paused);

		// From the end of the range the next step wraps to the top.
		scroll.scrollTo(0, rows.getHeight());
		// A step taken at the end of the range resets the position to 0 instead of going further.
		about.scrollStep();
		assertEquals(0, scroll.getScrollY());

		// Pausing finishes the about activity.
		controller.pause();
		assertTrue(about.isFinishing());
	}
}
