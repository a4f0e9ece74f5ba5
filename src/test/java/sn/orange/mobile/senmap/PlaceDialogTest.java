/*
 * Exercises the place interactions on tab 0 after its download: the marker popup, and the place
 * dialog opened from a marker or a list row. It covers the dialog's call and itinerary buttons,
 * list mode with the search box, and cycling the map types. Some tests first give the activity a
 * network location, since distance, snippets and the itinerary button depend on a known position.
 * Static MainActivity fields such as markers, objectLists and currentDialog are read directly.
 */
package sn.orange.mobile.senmap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.widget.SearchView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import sn.orange.mobile.senmap.data.MyObject;
import sn.orange.mobile.senmap.ui.MapFragment;
import sn.orange.mobile.senmap.ui.TabListFragment;

/** Jobs 5 to 11: popup, place dialog, call, directions, list mode, search and map type. */
public class PlaceDialogTest extends AppTestBase {

	/**
	 * Serves both as the expected start of a drawn route and as the reference for snippets and
	 * distances.
	 */
	private static final LatLng FIX = new LatLng(14.7402, -17.4470);

	/**
	 * Passes the location through onLocationChanged after the download, so the app sees a known
	 * position as it would from a provider.
	 */
	private MainActivity startWithFix() {
		MainActivity activity = start();
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(FIX.latitude);
		fix.setLongitude(FIX.longitude);
		activity.onLocationChanged(fix);
		return activity;
	}

	/**
	 * markers holds one entry per place of the current tab, in the same order as
	 * objectLists.get(0), so marker(n) belongs to place(n).
	 */
	private static Marker marker(int index) {
		return (Marker) MainActivity.markers.get(index);
	}

	private static MyObject place(int index) {
		return MainActivity.objectLists.get(0).get(index);
	}

	@Test
	public void popupShowsNameInKindColourLogoAndSnippet() {
		MainActivity activity = start();

		// getInfoContents builds the popup view directly, without the map having to show an info
		// window.
		View popup = activity.mapFragment.getInfoContents(marker(1));
		TextView title = (TextView) popup.findViewById(R.id.popupTitle);
		assertEquals(place(1).getName(), title.getText().toString());
		assertEquals(MyObject.COLOR_ORANGE, title.getCurrentTextColor());
		assertNotNull(((ImageView) popup.findViewById(R.id.popupLogo)).getDrawable());
		// The snippet is the phone, then the address, each followed by a newline.
		assertEquals(place(1).getPhone() + "\n" + place(1).getAddress() + "\n",
				((TextView) popup.findViewById(R.id.popupDesc)).getText().toString());
	}

	@Test
	public void infoWindowClickOpensDialogWithoutItineraryBeforeFix() {
		MainActivity activity = start();

		activity.mapFragment.onInfoWindowClick(marker(0));
		assertTrue(MainActivity.currentDialog.isShowing());
		assertEquals(place(0).getName(), dialogText(R.id.dialogTitle));
		assertEquals(place(0).getAddress(), dialogText(R.id.dialogAddress));
		assertEquals(place(0).getPhone(), dialogText(R.id.dialogNumber));
		// With no position yet, the distance text is empty and the itinerary button is disabled
		// while calling stays possible.
		assertEquals("", dialogText(R.id.dialogDistance));
		assertNotNull(((ImageView) MainActivity.currentDialog.findViewById(R.id.dialogLogo)).getDrawable());
		assertTrue(MainActivity.currentDialog.getCallButton().isEnabled());
		assertFalse(MainActivity.currentDialog.getItineraryButton().isEnabled());

		// A phone made of a single space counts as no number, so the call button is disabled for
		// it.
		MainActivity.showObject(new MyObject(activity).setName("Sans numéro").setAddress("Dakar").setPhone(" "));
		assertFalse(MainActivity.currentDialog.getCallButton().isEnabled());
	}

	@Test
	public void withFixDialogShowsDistanceAndCallDials() {
		MainActivity activity = startWithFix();

		activity.mapFragment.onInfoWindowClick(marker(0));
		// Once a position is known, the marker snippet becomes the place's info text measured from
		// FIX.
		assertEquals(place(0).getInfoText(FIX), marker(0).getSnippet());
		assertTrue(dialogText(R.id.dialogDistance).endsWith(" mètres"));
		assertTrue(MainActivity.currentDialog.getItineraryButton().isEnabled());

		// The call opens the dialer with ACTION_DIAL rather than placing the call, and the number
		// is given as a tel: URI.
		MainActivity.currentDialog.getCallButton().performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + place(0).getPhone(), dial.getData().toString());
	}

	@Test
	public void itineraryDrawsOneRouteInSavedColourAndWidth() {
		MainActivity activity = startWithFix();
		// The route drawn below is expected to use this saved colour.
		prefs.setDrawColor(0xff00aa00);
		GoogleMap map = activity.mapFragment.getMap();

		activity.mapFragment.onInfoWindowClick(marker(0));
		MainActivity.currentDialog.getItineraryButton().performClick();
		assertFalse(MainActivity.currentDialog.isShowing());
		// A second itinerary replaces the first, so only one polyline remains, running from FIX to
		// place 2.
		activity.mapFragment.onInfoWindowClick(marker(2));
		MainActivity.currentDialog.getItineraryButton().performClick();

		assertEquals(1, map.getPolylines().size());
		Polyline route = map.getPolylines().get(0);
		assertEquals(FIX, route.getPoints().get(0));
		assertEquals(place(2).getLatLng(), route.getPoints().get(route.getPoints().size() - 1));
		assertEquals(0xff00aa00, route.getColor());
		// No width was saved in this test, so the route is expected at width 8.
		assertEquals(8f, route.getWidth(), 0f);
		assertFalse(MainActivity.currentDialog.isShowing());

		// Without a connection nothing is drawn and the dialog stays.
		activity.navigator.removePathPolylines();
		// The previous route was cleared just above, so the empty check below concerns only this
		// attempt, made with no active network.
		shadowOf((ConnectivityManager) activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		activity.mapFragment.onInfoWindowClick(marker(1));
		MainActivity.currentDialog.getItineraryButton().performClick();
		assertTrue(map.getPolylines().isEmpty());
		assertTrue(MainActivity.currentDialog.isShowing());
	}

	/**
	 * Switches to list mode through the menu; idle() lets the fragment transaction run before the
	 * list fragment is looked up.
	 */
	private ListView showList(MainActivity activity) {
		shadowOf(activity).clickMenuItem(R.id.action_mode_list);
		idle();
		Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.mainLayout);
		assertTrue(shown instanceof TabListFragment);
		return ((TabListFragment) shown).getListView();
	}

	/**
	 * Clicks by row index, passing the same index as position and as id.
	 */
	private static void clickRow(ListView list, int row) {
		list.performItemClick(list.getChildAt(row), row, row);
	}

	@Test
	public void listModeShowsPlacesRowOpensDialogAndMapItemGoesBack() {
		MainActivity activity = start();
		ListView list = showList(activity);

		// One row per place of tab 0.
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getChildAt(2);
		TextView name = (TextView) row.findViewById(R.id.nomListView);
		assertEquals(place(2).getName(), name.getText().toString());
		assertEquals(MyObject.COLOR_ORANGE, name.getCurrentTextColor());
		assertEquals(place(2).getAddress(), ((TextView) row.findViewById(R.id.adresseListView)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.imageListView)).getDrawable());

		clickRow(list, 2);
		assertEquals(place(2).getName(), dialogText(R.id.dialogTitle));
		MainActivity.currentDialog.dismiss();

		// The map item, and below it the home button, both leave list mode and bring back the map
		// fragment.
		shadowOf(activity).clickMenuItem(R.id.action_mode_map);
		idle();
		assertFalse(activity.listVisible);
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.mainLayout) instanceof MapFragment);

		showList(activity);
		shadowOf(activity).clickMenuItem(android.R.id.home);
		idle();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.mainLayout) instanceof MapFragment);
	}

	@Test
	public void searchFiltersRowsAndTappedRowOpensItsOwnPlace() {
		MainActivity activity = start();
		final ListView list = showList(activity);

		// Expands the search action so that its SearchView exists before a query is typed.
		activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.action_search, 0);
		SearchView search = (SearchView) activity.menu.findItem(R.id.action_search).getActionView();
		// A lower-case query without an accent is expected to match the accented name; the
		// filtering is waited for rather than assumed to be immediate.
		search.setQuery("medina", false);
		waitUntil(() -> list.getAdapter().getCount() == 1);
		idle();

		// The tapped row must open the filtered place, not the one at the same index in the
		// unfiltered list.
		MyObject found = (MyObject) list.getAdapter().getItem(0);
		assertEquals("Point Money Médina Rue 6", found.getName());
		clickRow(list, 0);
		assertEquals(found.getName(), dialogText(R.id.dialogTitle));
	}

	@Test
	public void viewTypeItemCyclesMapTypesWithToasts() {
		MainActivity activity = start();
		GoogleMap map = activity.mapFragment.getMap();
		// Each click moves to the next type in this order, ending back at normal, and a toast
		// names the new type.
		int[] types = { GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_TERRAIN, GoogleMap.MAP_TYPE_HYBRID,
				GoogleMap.MAP_TYPE_NORMAL };
		int[] toasts = { R.string.mapTypeSatellite, R.string.mapTypeStreet, R.string.mapTypeHybrid,
				R.string.mapTypeNormal };

		assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
		for (int i = 0; i < types.length; i++) {
			shadowOf(activity).clickMenuItem(R.id.action_change_view_type);
			assertEquals(types[i], map.getMapType());
			assertEquals(activity.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
		}
	}

	/** Reads one of the shown place dialog's text views. */
	private static String dialogText(int id) {
		return ((TextView) MainActivity.currentDialog.findViewById(id)).getText().toString();
	}
}
