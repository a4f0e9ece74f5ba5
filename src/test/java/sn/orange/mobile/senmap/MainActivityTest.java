/*
 * Drives MainActivity through Robolectric against the local places server set up by AppTestBase.
 * It checks the start screen with its five tabs, map and menu, and the location provider toasts.
 * It checks that the tab, places, download flags and list mode survive recreation and a process
 * restart. It also checks the error dialog shown when the shadowed Play services check reports a
 * failure code.
 */
package sn.orange.mobile.senmap;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.view.Menu;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sn.orange.mobile.senmap.data.MyObject;
import sn.orange.mobile.senmap.ui.MapFragment;
import sn.orange.mobile.senmap.ui.TabListFragment;

public class MainActivityTest extends AppTestBase {

	@Test
	public void startShowsTabsMapOfFirstTabAndMenu() {
		// start() returns only after tab 0's download is done, so the map and menu are already in
		// place.
		MainActivity activity = start();

		assertEquals(5, MainActivity.pager.getAdapter().getCount());
		String[] titles = { "Orange Money", "Pharmacies", "Urgences", "Hotels", "Stations" };
		for (int i = 0; i < 5; i++) {
			assertEquals(titles[i], MainActivity.pager.getAdapter().getPageTitle(i));
		}
		// The indicator takes the colour of the selected tab's kind, here tab 0.
		assertEquals(MyObject.COLOR_ORANGE, MainActivity.tabStrip.getTabIndicatorColor());

		Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.mainLayout);
		assertTrue(shown instanceof MapFragment);
		// Map fragments are tagged with MapFragment.TAG followed by the tab index, so tab 0 gives
		// TAG + 0.
		assertEquals(MapFragment.TAG + 0, shown.getTag());
		assertNotNull(((MapFragment) shown).getMap());

		Menu menu = activity.menu;
		int[] items = { R.id.action_search, R.id.action_refresh, R.id.action_mode_list, R.id.action_mode_map,
				R.id.action_change_view_type, R.id.action_help, R.id.action_settings };
		for (int id : items) {
			assertNotNull(menu.findItem(id));
		}
	}

	@Test
	public void providerChangesShowTheirToasts() {
		MainActivity activity = start();
		// The third provider is neither GPS nor network, so the test expects the generic
		// providerOn and providerOff texts for it.
		String[] providers = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, "passive" };
		int[] on = { R.string.gpsProviderOn, R.string.netProviderOn, R.string.providerOn };
		int[] off = { R.string.gpsProviderOff, R.string.netProviderOff, R.string.providerOff };
		for (int i = 0; i < providers.length; i++) {
			activity.onProviderEnabled(providers[i]);
			assertEquals(activity.getString(on[i]), ShadowToast.getTextOfLatestToast());
			activity.onProviderDisabled(providers[i]);
			assertEquals(activity.getString(off[i]), ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void recreationKeepsTabPlacesFlagsAndListMode() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		waitForDownload(controller.get());
		// Selecting tab 1 starts that tab's own download, which must finish before list mode is
		// shown.
		MainActivity.pager.setCurrentItem(1);
		waitForDownload(controller.get());
		shadowOf(controller.get()).clickMenuItem(R.id.action_mode_list);
		idle();
		// Kept for comparison after recreation; objectLists is static, so it outlives the activity
		// instance.
		ArrayList<MyObject> pharmacies = MainActivity.objectLists.get(1);

		MainActivity activity = controller.recreate().get();
		idle();
		assertEquals(1, activity.currentTab);
		assertEquals(1, MainActivity.pager.getCurrentItem());
		assertEquals(pharmacies, MainActivity.objectLists.get(1));
		// Only the two tabs visited, 0 and 1, have downloaded; tabs 2 to 4 still wait.
		assertArrayEquals(new boolean[] { false, false, true, true, true }, activity.haveToDownload);
		assertTrue(activity.listVisible);
		Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.mainLayout);
		assertEquals(TabListFragment.TAG + 1, shown.getTag());
		assertEquals(3, ((TabListFragment) shown).getListView().getCount());
		LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		// The recreated activity must be the only registered location listener, so the old
		// instance must not stay registered.
		assertEquals(Collections.singletonList(activity), shadowOf(locations).getLocationUpdateListeners());

		// After a process restart the statics are gone: the tab's places come back from the saved
		// state, and the other tabs load again.
		Bundle saved = new Bundle();
		// Round-trips the saved bundle through a Parcel, so every place really is written and read
		// back as after a process restart, instead of the same objects being passed on.
		controller.saveInstanceState(saved);
		Parcel parcel = Parcel.obtain();
		saved.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		saved = parcel.readBundle(MainActivity.class.getClassLoader());
		// Clearing the static lists has the same effect as the process being killed.
		MainActivity.objectLists = null;
		activity = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
		idle();
		// Names are compared because the places are new objects rebuilt from the parcel.
		assertEquals(names(pharmacies), names(MainActivity.objectLists.get(1)));
		shown = activity.getSupportFragmentManager().findFragmentById(R.id.mainLayout);
		assertEquals(3, ((TabListFragment) shown).getListView().getCount());
		MainActivity.pager.setCurrentItem(0);
		// Tab 0's places were not in the saved state, so selecting it downloads them again and
		// yields the server's three places.
		waitForDownload(activity);
		assertEquals(3, MainActivity.objectLists.get(0).size());
	}

	@Test
	public void missingPlayServicesShowErrorDialogWhoseCancelCloses() {
		// Any code other than the 0 set by AppTestBase makes the activity show the error dialog;
		// cancelling that dialog must finish the activity.
		GooglePlayServicesUtil.setResultCode(9);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();

		Dialog error = ShadowDialog.getLatestDialog();
		assertTrue(error.isShowing());
		error.cancel();
		idle();
		assertTrue(activity.isFinishing());
	}
}
