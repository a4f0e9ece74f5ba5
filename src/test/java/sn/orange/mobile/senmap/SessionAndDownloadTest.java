/*
 * Checks the session created at the first start against the local places server, along with the
 * per-kind XML files the server writes under that session's folder. It covers the places and
 * markers a download yields, the refresh item, and a tab switch made while a refresh is under way.
 * It also covers how camera moves decide whether places are loaded again. Assertions read both the
 * server's files and SessionPrefs.
 */
package sn.orange.mobile.senmap;

import static org.junit.Assert.*;

import android.location.Location;
import android.location.LocationManager;

import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Shadows;

import sn.orange.mobile.senmap.data.MyObject;
import sn.orange.mobile.senmap.ui.MapFragment;

/** Jobs 2, 3, 4 and 12: the session, the downloads, tab switches and camera moves, against the server. */
public class SessionAndDownloadTest extends AppTestBase {

	/**
	 * The file names the server is expected to write, one per tab, in tab order.
	 */
	private static final String[] KINDS = { "orange_money", "pharmacie", "urgence", "hotel", "station" };

	@Test
	public void firstStartCreatesSessionAndServerFiles() throws Exception {
		start();

		assertTrue(prefs.isSessionActive());
		// The session's uid names the folder that the server created for it.
		File folder = new File(serverRoot, prefs.getUid());
		assertTrue(folder.isDirectory());
		for (String kind : KINDS) {
			assertTrue(kind, new File(folder, kind + ".xml").isFile());
		}
		String pharmacies = new String(Files.readAllBytes(new File(folder, "pharmacie.xml").toPath()), "UTF-8");
		assertTrue(pharmacies.contains("Pharmacie de Dieuppeul"));
		// At the starting position the file holds only nearby places, not those of the far town
		// used in the camera test.
		assertFalse(pharmacies.contains("Thiès"));
		// The position of the first request is stored as the former position, which later camera
		// moves are measured against.
		assertEquals("14.741629", prefs.getFormerLat());
		assertEquals("-17.445221", prefs.getFormerLng());
	}

	@Test
	public void downloadStoresPlacesAndMarkersAndRefreshLoadsAgain() {
		MainActivity activity = start();

		ArrayList<MyObject> places = MainActivity.objectLists.get(0);
		assertEquals(3, places.size());
		assertEquals("Point Money Liberté 2", places.get(0).getName());
		// One marker per place, in the same order.
		assertEquals(places.size(), MainActivity.markers.size());
		for (int i = 0; i < places.size(); i++) {
			assertEquals(places.get(i).getName(), ((Marker) MainActivity.markers.get(i)).getTitle());
		}
		assertEquals(3, activity.mapFragment.getMap().getMarkers().size());

		Shadows.shadowOf(activity).clickMenuItem(R.id.action_refresh);
		MenuItem refresh = activity.menu.findItem(R.id.action_refresh);
		assertNotNull(refresh.getActionView());
		// waitForDownload returns as soon as the flag is false, so raising it by hand makes the
		// test wait for the refreshed list.
		activity.haveToDownload[0] = true;
		waitForDownload(activity);
		// The progress view on the refresh item is removed once the download finishes.
		assertNull(refresh.getActionView());
		// A new list holding the same names shows that the places were loaded again rather than
		// kept.
		assertNotSame(places, MainActivity.objectLists.get(0));
		assertEquals(names(places), names(MainActivity.objectLists.get(0)));
	}

	@Test
	public void selectingTabShowsItsMapAndLoadsItsPlaces() {
		MainActivity activity = start();
		ArrayList<String> orangeMoney = names(MainActivity.objectLists.get(0));

		// A refresh of tab 0 still under way when tab 1 is selected lands in tab 0.
		Shadows.shadowOf(activity).clickMenuItem(R.id.action_refresh);
		// The late result of tab 0's refresh must land in tab 0, as the names check at the end
		// shows, and must not overwrite tab 1.
		MainActivity.pager.setCurrentItem(1);
		waitForDownload(activity);

		assertEquals(1, activity.currentTab);
		assertEquals(MyObject.COLOR_GREEN, MainActivity.tabStrip.getTabIndicatorColor());
		assertEquals(MapFragment.TAG + 1,
				activity.getSupportFragmentManager().findFragmentById(R.id.mainLayout).getTag());
		ArrayList<MyObject> pharmacies = MainActivity.objectLists.get(1);
		assertEquals(3, pharmacies.size());
		for (MyObject place : pharmacies) {
			// Every place shown in tab 1 carries type 1.
			assertEquals(1, place.getType());
			assertTrue(place.getName().startsWith("Pharmacie"));
		}
		assertEquals(orangeMoney, names(MainActivity.objectLists.get(0)));
	}

	@Test
	public void locationFixCentresMapAndFarCameraMoveReloads() {
		MainActivity activity = start();
		GoogleMap map = activity.mapFragment.getMap();

		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(14.7402);
		fix.setLongitude(-17.4470);
		activity.onLocationChanged(fix);
		assertEquals(new LatLng(14.7402, -17.4470), MainActivity.currentLocation);
		assertEquals("14.7402", prefs.getAnimeToLat());
		// The location centres the map at zoom 17 and is saved as the animation target.
		assertEquals(17f, map.getCameraPosition().zoom, 0f);
		assertEquals(14.7402, map.getCameraPosition().target.latitude, 1e-9);

		// About 1 km away: stored, nothing posted.
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(14.7490, -17.4470), 13f));
		// A move of about 1 km from the former position leaves that position unchanged and flags
		// no download.
		assertEquals("14.741629", prefs.getFormerLat());
		assertFalse(activity.haveToDownload[0]);

		// Thiès, some 55 km away, at zoom 12: posted, and the tab then holds the places around it.
		activity.haveToDownload[0] = true;
		// The flag is raised first, so that waitForDownload waits for the result of the request
		// this far move posts.
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(14.79, -16.93), 12f));
		waitForDownload(activity);
		assertEquals("14.79", prefs.getFormerLat());
		ArrayList<MyObject> places = MainActivity.objectLists.get(0);
		// The server now returns the two places around the new position.
		assertEquals(2, places.size());
		for (MyObject place : places) {
			assertTrue(place.getAddress().endsWith("Thiès"));
		}
	}
}
