/*
 * Hosts the main screen: a five-tab pager over place categories, each tab with a map fragment and
 * an optional list fragment swapped into R.id.mainLayout. Places for each tab live in the static
 * objectLists, indexed by tab, while haveToDownload flags which tabs still need a DataLoadTask
 * run; downloads start from menu creation, the refresh action and camera moves that travel far
 * enough. Location comes from the network provider and from the map, is kept in the static
 * currentLocation and stored in SessionPrefs. Tapping a marker or list row opens a
 * call-or-directions dialog built by the static showObject through the static instance, which
 * onCreate sets. Only the current tab's list is saved across recreation.
 */
package sn.orange.mobile.senmap;

import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.tyczj.mapnavigator.Navigator;

import java.util.ArrayList;
import java.util.Objects;

import sn.orange.mobile.senmap.data.MyObject;
import sn.orange.mobile.senmap.dialog.CallOrDirectionDialog;
import sn.orange.mobile.senmap.ui.MapFragment;
import sn.orange.mobile.senmap.ui.MapListener;
import sn.orange.mobile.senmap.ui.SettingsFragment;
import sn.orange.mobile.senmap.ui.TabListFragment;
import sn.orange.mobile.senmap.ui.TabSelectListener;
import sn.orange.mobile.senmap.ui.TutorialFragment;
import sn.orange.mobile.senmap.util2.ConnectionChecker;
import sn.orange.mobile.senmap.util2.DialogHelper;
import sn.orange.mobile.senmap.util2.SessionPrefs;

public class MainActivity extends SherlockFragmentActivity implements
		LocationListener, FragmentManager.OnBackStackChangedListener,
		ViewPager.OnPageChangeListener, MapListener, TabSelectListener {

	/**
	 * Static, and nulled in onDestroy only by the activity still held in instance.
	 */
	public static ViewPager pager;
	public static PagerTabStrip tabStrip;
	/**
	 * Five titles, one per tab; tabColors and the five-entry lists built in onCreate follow the
	 * same count and order.
	 */
	public static final String[] tabTitles = { "Orange Money",
			"Pharmacies", "Urgences", "Hotels", "Stations" };
	private static final int[] tabColors = { MyObject.COLOR_ORANGE,
			MyObject.COLOR_GREEN, Color.RED, Color.BLUE,
			MyObject.COLOR_YELLOW };

	/**
	 * One list per tab, indexed by tab position; being static it outlives the activity while the
	 * process lives, which the restore path in onCreate relies on.
	 */
	public static ArrayList<ArrayList<MyObject>> objectLists;
	/**
	 * Null until the first fix; while null, showObject disables the directions button and shows no
	 * distance.
	 */
	public static LatLng currentLocation;
	/**
	 * onMarkerInfoClick takes a marker's index in this list as the index of its place in the
	 * current tab's list.
	 */
	public static ArrayList markers;
	private DataLoadTask downloadTask;
	/**
	 * One flag per tab; a true flag for the current tab makes onCreateOptionsMenu show the spinner
	 * and start a download.
	 */
	boolean[] haveToDownload;

	static CallOrDirectionDialog currentDialog;

	int currentTab;
	public static String TAG = "SENMAP";
	public static boolean DEBUG = false;

	/**
	 * Set in onCreate and cleared in onDestroy; the static showObject passes it through
	 * requireNonNull, so calling it with no live activity throws.
	 */
	private static MainActivity instance;

	MapFragment mapFragment;
	TabListFragment listFragment;
	Navigator navigator;
	SessionPrefs preferences;
	ConnectionChecker networkChecker;

	/**
	 * True while the list is shown over the map; onPageSelected then shows the new tab's list too,
	 * and onBackStackChanged leaves the title alone.
	 */
	boolean listVisible = false;
	private boolean settingVisible = false;
	private boolean tutoVisible = false;

	Menu menu;

	private TutorialFragment tutoFragment;
	private SettingsFragment settingsFragment;
	private LocationManager locationManager;

	/**
	 * Saved as strings; ensureLocation reads them back as a fallback when there is no live fix.
	 */
	private void storeLocation(LatLng position) {
		preferences.setAnimeToLat(String.valueOf(position.latitude));
		preferences.setAnimeToLng(String.valueOf(position.longitude));
	}

	/**
	 * Marker path: the fromList flag is false.
	 */
	public static void showObject(MyObject obj) {
		showObject(obj, false);
	}

	/**
	 * The flag is true when opened from the list (onListItemSelected) and false from a marker; it is
	 * passed on to DirectionsClickListener.
	 */
	public static void showObject(MyObject obj, boolean fromList) {

		CallListener callListener = new CallListener(Objects.requireNonNull(instance),
				obj.getPhone());
		DirectionsClickListener directionsListener = new DirectionsClickListener(
				Objects.requireNonNull(instance), currentLocation,
				obj.getLatLng(), fromList);
		// The dialog is shown first and its views are filled afterwards.
		currentDialog = new CallOrDirectionDialog(instance, callListener, directionsListener);
		currentDialog.show();
		currentDialog.setTitleView(obj.getName());
		currentDialog.setAddressView(obj.getAddress());
		currentDialog.setLogoView(obj.getIconResource());
		currentDialog.getTitleView().setTextColor(obj.getMarkerColor());

		// A blank or whitespace-only number disables calling; for example " " trims to "" and the
		// call button is greyed out instead of showing an empty number.
		if (obj.getPhone().trim().equals("")) {

			currentDialog.getCallButton().setEnabled(false);
		} else {
			currentDialog.setNumberView(obj.getPhone());
			currentDialog.getNumberView().setTextColor(
					obj.getMarkerColor());
		}

		// Without a fix there is no start point, so directions are off and no distance is shown.
		if (currentLocation == null) {
			currentDialog.getItineraryButton().setEnabled(false);
		} else {
			currentDialog
					.setDistanceView(obj.getDistanceFrom(currentLocation));
		}

	}

	/**
	 * When the camera moved far enough, reload objects
	 */
	private void updateFromCamera(CameraPosition position) {

		preferences.setZoomSize(position.zoom);
		storeLocation(position.target);

		// Distance from the new camera target to the former location kept in SessionPrefs, whose
		// strings are parsed back to doubles.
		float distance = MyObject.distance(position.target.latitude,
				position.target.longitude, Double.parseDouble(preferences.getFormerLat()),
				Double.parseDouble(preferences.getFormerLng()));
		// Reload only when zoomed to level 11 or closer and the target moved more than 2000 from
		// the former point; for example zoom 10 never reloads, while zoom 14 after a 2500 move
		// does.
		if (position.zoom >= 11 && distance > 2000) {

			storeLocation(position.target);
			String lat, lng;
			lat = String.valueOf(position.target.latitude);
			lng = String.valueOf(position.target.longitude);
			// The new target goes to submitLocation as strings before the current tab's download
			// starts.
			preferences.submitLocation(lat, lng);
			startDownload();
		}
	}

	/**
	 * Called once per onCreate: until the app is marked rated, each launch either shows the rate
	 * dialog and resets the counter when one is due, or increments the counter.
	 */
	private void checkRateDialog() {
		if (DEBUG) {
			Log.i(TAG,
					"is rated : " + preferences.isRatedOnPlayStore()
							+ ", show rate dialog : "
							+ preferences.isRateDue());
		}
		if (!preferences.isRatedOnPlayStore()) {
			if (preferences.isRateDue()) {
				if (DEBUG) {
					Log.i(TAG, "preparing to show Rate On Play Store Dialog");
				}
				new DialogHelper(MainActivity.this).showRateDialog();
				preferences.resetRateCounter();
			} else {
				preferences.incrementRateCounter();
			}
		}
	}

	private void showTutoIfNeeded() {
		if (preferences.isShowTuto()) {
			showTuto();
		}
	}

	/**
	 * A new DataLoadTask for the current tab starts only when isConnectedOrPrompt(true) returns
	 * true; otherwise nothing is downloaded.
	 */
	private void startDownload() {
		if (networkChecker.isConnectedOrPrompt(true)) {
			downloadTask = new DataLoadTask(this);
			downloadTask.execute(currentTab);

		}
	}

	/**
	 * Reuses a tutorial fragment found by its tag, else creates one, then shows it animated and on
	 * the back stack.
	 */
	private void showTuto() {
		tutoFragment = (TutorialFragment) getSupportFragmentManager()
				.findFragmentByTag(TutorialFragment.TAG);
		if (tutoFragment == null) {
			tutoFragment = TutorialFragment.newInstance();
		}
		showFragment(R.id.mainLayout, tutoFragment, TutorialFragment.TAG);
	}

	@Override
	public void onListItemSelected(int position) {
		// position indexes the rows the list shows, which a search may have filtered.
		MyObject obj = (MyObject) listFragment.getAdapter().getItem(position);
		showObject(obj, true);
	}

	public void showFragment(int id, Fragment fragment, String tag) {
		showFragment(id, fragment, tag, true, true);
	}

	/**
	 * Replaces whatever sits in the container id; with backstack true, Back or popBackStack
	 * restores the previous fragment, and the last two animations of the slide set are the ones
	 * played on that pop.
	 */
	public void showFragment(int id, Fragment fragment, String tag,
			boolean animate, boolean backstack) {

		FragmentManager manager = getSupportFragmentManager();

		FragmentTransaction trans = manager.beginTransaction();
		if (animate)
			trans.setCustomAnimations(R.anim.slide_in_right,
					R.anim.slide_out_left, R.anim.slide_in_left,
					R.anim.slide_out_right);
		if (backstack)
			trans.addToBackStack(tag);
		trans.replace(id, fragment, tag);

		trans.commit();
	}

	/**
	 * Location reported by the map: unlike onLocationChanged it never moves the camera, but it may
	 * trigger a reload through updateFromCamera once the map exists.
	 */
	@Override
	public void onMyLocationChanged(Location location) {
		currentLocation = new LatLng(location.getLatitude(),
				location.getLongitude());
		if (mapFragment != null && mapFragment.getMap() != null)
			updateFromCamera(mapFragment.getMap().getCameraPosition());
	}

	public void showFragment(Fragment fragment, String tag) {
		showFragment(R.id.mainLayout, fragment, tag, true, true);
	}

	/**
	 * Used for tab switches: no back stack entry, so Back does not walk through tabs seen before.
	 */
	public void showFragment(Fragment fragment, String tag, boolean animate) {
		showFragment(R.id.mainLayout, fragment, tag, animate, false);
	}

	@Override
	public void onCameraChanged(CameraPosition position) {
		updateFromCamera(position);
	}

	@Override
	public void onMarkerInfoClick(com.google.android.gms.maps.model.Marker marker) {
		// indexOf gives -1 for a marker not in the list, which get then rejects with an exception.
		int indMarker = markers.indexOf(marker);
		MyObject obj = objectLists.get(currentTab).get(indMarker);

		// With a known position the snippet shows text relative to it, otherwise the plain
		// description.
		if (currentLocation != null) {
			marker.setSnippet(obj.getInfoText(currentLocation));
		} else {
			marker.setSnippet(obj.getDescription());
		}

		showObject(obj);
	}

	/**
	 * Submits a starting location only while isSessionActive is false: the live fix, else the
	 * stored camera or fix position when both strings are non-empty, else the fixed fallback
	 * coordinates; saveSession is called just before submitting.
	 */
	public void ensureLocation() {
		if (!preferences.isSessionActive()) {

			String lat, lng;
			if (currentLocation != null) {
				lat = currentLocation.latitude + "";
				lng = currentLocation.longitude + "";
			} else if (!preferences.getAnimeToLat().equals("")
					&& !preferences.getAnimeToLng().equals("")) {
				lat = preferences.getAnimeToLat();
				lng = preferences.getAnimeToLng();
			} else {
				lat = "14";
				lng = "-17";
			}
			preferences.saveSession();
			preferences.submitLocation(lat, lng);
		}
	}

	/**
	 * Cycles normal, satellite, terrain, hybrid and back to normal, toasting each new type; any
	 * other current type is left as is, and nothing happens before the map exists.
	 */
	public void switchMapType() {
		if (mapFragment.getMap() != null) {
			GoogleMap map = mapFragment.getMap();
			switch (map.getMapType()) {
			case GoogleMap.MAP_TYPE_NORMAL:
				map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
				Toast.makeText(getApplicationContext(), R.string.mapTypeSatellite,
						Toast.LENGTH_LONG).show();
				break;
			case GoogleMap.MAP_TYPE_SATELLITE:
				map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
				Toast.makeText(getApplicationContext(), R.string.mapTypeStreet,
						Toast.LENGTH_LONG).show();
				break;
			case GoogleMap.MAP_TYPE_TERRAIN:
				map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
				Toast.makeText(getApplicationContext(), R.string.mapTypeHybrid,
						Toast.LENGTH_LONG).show();
				break;
			case GoogleMap.MAP_TYPE_HYBRID:
				map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				Toast.makeText(getApplicationContext(), R.string.mapTypeNormal,
						Toast.LENGTH_LONG).show();
				break;
			}
		}

	}

	@Override
	public void onBackStackChanged() {
		// The title and up button are reset only back on the map: the list, and the fragments on
		// the back stack, set their own.
		if (!listVisible && getSupportFragmentManager().getBackStackEntryCount() == 0) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			getSupportActionBar().setTitle(R.string.app_name);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_main);
		// Set before anything else so the static showObject can reach this activity.
		instance = this;
		preferences = new SessionPrefs(getApplicationContext());
		networkChecker = new ConnectionChecker(this);

		pager = (ViewPager) findViewById(R.id.pager);
		tabStrip = (PagerTabStrip) findViewById(R.id.pagerTabStrip);
		final MainPagerAdapter adapter = new MainPagerAdapter(MainActivity.this,
				getSupportFragmentManager());
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(MainActivity.this);

		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();

		// if activity is being created from scratch (not oriention change)
		if (savedInstanceState == null
				|| !savedInstanceState.containsKey("myObjects")) {
			// will store object for each tab
			objectLists = new ArrayList();
			// will store knowledge about each tab download state
			haveToDownload = new boolean[5];
			// Five empty lists and five true flags, one per tab, so every tab starts out needing a
			// download.
			for (int i = 0; i < 5; i++) {
				// prepare lists
				objectLists.add(new ArrayList<MyObject>());
				haveToDownload[i] = true;
			}

			// default tab is first
			currentTab = 0;
			// prepare map fragment
			if (mapFragment == null)
				mapFragment = MapFragment.newInstance(currentTab);
			// add fragment to activity
			transaction.replace(R.id.mainLayout, mapFragment,
					MapFragment.TAG + currentTab);
			// Tab strip colors follow the selected tab, which is tab 0 on a fresh start.
			tabStrip.setTabIndicatorColor(tabColors[0]);
			tabStrip.setTextColor(tabColors[0]);
			// activity is being re created with saved state
		} else {

			// recover object of current tab
			ArrayList<MyObject> obj = savedInstanceState
					.getParcelableArrayList("myObjects");
			// A place read back from a parcel has no context for its icon.
			for (MyObject place : obj) {
				place.setContext(getApplicationContext());
			}

			currentTab = savedInstanceState.getInt("current_tab");
			// recover download state for each tab
			haveToDownload = savedInstanceState
					.getBooleanArray("have_to_download");
			// Only the current tab's list comes from the bundle; it is written into the static
			// objectLists, which a restarted process rebuilds empty, flagging the other tabs for
			// download.
			if (objectLists == null) {
				objectLists = new ArrayList();
				for (int i = 0; i < 5; i++) {
					objectLists.add(new ArrayList<MyObject>());
					// For example with currentTab 2, tabs 0, 1, 3 and 4 become true whatever was
					// saved, and tab 2 keeps its saved flag.
					haveToDownload[i] |= i != currentTab;
				}
			}
			// Runs in both cases: the saved list replaces the current tab's entry whether
			// objectLists survived or was just rebuilt.
			objectLists.set(currentTab, obj);

			// recover opened display mode (list/map - ....)
			listFragment = (TabListFragment) manager.getFragment(
					savedInstanceState, "list");
			// Uses the key written in onSaveInstanceState; a fragment that was not visible then
			// was never put, so it comes back null here.
			mapFragment = (MapFragment) manager.getFragment(savedInstanceState, "map"
					+ currentTab);
			listVisible = savedInstanceState.getBoolean("is_list_visible");
			settingVisible = savedInstanceState.getBoolean("is_setting_visible");
			tutoVisible = savedInstanceState.getBoolean("is_tuto_visible");
			tabStrip.setTabIndicatorColor(tabColors[currentTab]);
			tabStrip.setTextColor(tabColors[currentTab]);
		}
		// Committed even if state was already saved; on the restore path the transaction holds no
		// operations.
		transaction.commitAllowingStateLoss();
		manager.addOnBackStackChangedListener(this);

		// Offline, neither the session location is submitted nor the saved tab reselected in the
		// pager.
		if (networkChecker.isConnected()) {
			if (savedInstanceState == null) {
				ensureLocation();
			} else {
				pager.setCurrentItem(currentTab);
			}

		}
		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		// Network provider, at least 20 s and 15 m between updates; onLocationChanged removes them
		// after the first fix once the map is ready, and onDestroy in any case.
		locationManager.requestLocationUpdates(
				LocationManager.NETWORK_PROVIDER, 20000L, 15.0F, this);

		showTutoIfNeeded();
		checkRateDialog();

	}

	@Override
	protected void onDestroy() {
		// Location updates end with the activity, and the statics let go of its views.
		locationManager.removeUpdates(this);
		super.onDestroy();
		// Another MainActivity may already have replaced instance, so the statics are cleared only
		// while they still belong to this one.
		if (instance == this) {
			instance = null;
			pager = null;
			tabStrip = null;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getSupportMenuInflater().inflate(R.menu.main, menu);

		this.menu = menu;
		// show progress if we have network and the current tab has to be
		// downloaded
		if (networkChecker.isConnected() && haveToDownload[currentTab]) {
			// While the current tab awaits its download, the refresh item shows a progress bar in
			// place of its icon.
			MenuItem item = this.menu.findItem(R.id.action_refresh);
			if (item != null) {
				item.setActionView(R.layout.progressbar_layout);
				item.expandActionView();
			}
		}
		// A tab's first download is started from here, after the menu exists, so the spinner above
		// can be set.
		if (haveToDownload[currentTab]) {
			startDownload();
		}
		return true;
	}

	/**
	 * A provider fix is stored; once the map exists the camera moves to it at zoom 17 in normal
	 * mode and updates stop, while before that updates keep arriving.
	 */
	@Override
	public void onLocationChanged(Location location) {
		double lat = location.getLatitude();
		double lng = location.getLongitude();

		currentLocation = new LatLng(lat, lng);
		storeLocation(currentLocation);
		if (mapFragment == null)
			mapFragment = MapFragment.newInstance(currentTab);
		if (mapFragment.getMap() != null) {
			GoogleMap map = mapFragment.getMap();
			map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			map.animateCamera(CameraUpdateFactory.newLatLngZoom(
					new LatLng(location.getLatitude(), location.getLongitude()),
					17.0f));

			locationManager.removeUpdates(this);
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		FragmentManager manager = getSupportFragmentManager();
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up leaves list mode; the pop returns to whatever lies beneath the top back stack
			// entry.
			if ((listVisible || listFragment != null && listFragment.isVisible())) {
				listVisible = false;
			}
			this.getSupportFragmentManager().popBackStack();
			break;
		case R.id.action_search:
			SearchView searchView = (SearchView) item.getActionView();
			// The query listener is attached when the search item is selected, not when the menu
			// is built.
			searchView.setOnQueryTextListener(new SearchQueryListener(MainActivity.this));
			break;
		case R.id.action_refresh:
			startDownload();
			break;
		case R.id.action_change_view_type:
			switchMapType();
			break;
		case R.id.action_mode_list:
			// The tab's list fragment is reused by its tag while it still exists, so tags must
			// keep the TAG plus tab form.
			listFragment = (TabListFragment) manager
					.findFragmentByTag(TabListFragment.TAG + currentTab);
			if (listFragment == null) {
				listFragment = TabListFragment.newInstance(currentTab);
			}
			showFragment(listFragment, TabListFragment.TAG + currentTab);

			listVisible = true;
			break;
		case R.id.action_mode_map:
			// Map mode pops the top entry, then shows the map again with a new back stack entry.
			this.getSupportFragmentManager().popBackStack();
			listVisible = false;
			if (mapFragment == null) {
				mapFragment = MapFragment.newInstance(currentTab);
			}
			showFragment(mapFragment, MapFragment.TAG + currentTab);
			break;
		case R.id.action_help:
			showTuto();
			break;
		case R.id.action_settings:
			settingsFragment = (SettingsFragment) getSupportFragmentManager()
					.findFragmentByTag(SettingsFragment.TAG);
			if (settingsFragment == null) {
				settingsFragment = SettingsFragment.newInstance(MainActivity.this);
			}
			showFragment(settingsFragment, SettingsFragment.TAG);
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {

	}

	/**
	 * Switching tabs swaps in that tab's map fragment, and its list when list mode is on, without
	 * animation or back stack, creating any fragment its tag does not find.
	 */
	@Override
	public void onPageSelected(int position) {
		tabStrip.setTextColor(tabColors[position]);
		tabStrip.setTabIndicatorColor(tabColors[position]);
		// Must change before the lookups below, because the tags are built from it.
		currentTab = position;
		FragmentManager manager = getSupportFragmentManager();
		mapFragment = (MapFragment) manager.findFragmentByTag(MapFragment.TAG
				+ currentTab);
		listFragment = (TabListFragment) manager
				.findFragmentByTag(TabListFragment.TAG + currentTab);
		if (listFragment == null) {
			listFragment = TabListFragment.newInstance(currentTab);
		}
		if (mapFragment == null) {
			mapFragment = MapFragment.newInstance(currentTab);
		}

		// show the map fragment of the selected tab
		showFragment(mapFragment, MapFragment.TAG + currentTab, false);

		if (listVisible) {
			// same for list fragment
			showFragment(listFragment, TabListFragment.TAG + currentTab, false);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Keeps the latest menu so onCreateOptionsMenu's reference stays current.
		this.menu = menu;
		return super.onPrepareOptionsMenu(menu);

	}

	/**
	 * GPS and network each get their own message, any other provider a generic one.
	 */
	@Override
	public void onProviderDisabled(String provider) {
		if (provider.equals(LocationManager.GPS_PROVIDER)) {
			Toast.makeText(getApplicationContext(), R.string.gpsProviderOff,
					Toast.LENGTH_LONG).show();
		} else if (provider.equals(LocationManager.NETWORK_PROVIDER)) {
			Toast.makeText(getApplicationContext(), R.string.netProviderOff,
					Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(getApplicationContext(), R.string.providerOff,
					Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public void onProviderEnabled(String provider) {
		if (provider.equals(LocationManager.GPS_PROVIDER)) {
			Toast.makeText(getApplicationContext(), R.string.gpsProviderOn,
					Toast.LENGTH_LONG).show();
		} else if (provider.equals(LocationManager.NETWORK_PROVIDER)) {
			Toast.makeText(getApplicationContext(), R.string.netProviderOn,
					Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(getApplicationContext(), R.string.providerOn,
					Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public void onStatusChanged(String provider, int state, Bundle extras) {
	}

	@Override
	protected void onResume() {

		super.onResume();
		// The result is ignored; the call runs on every return to this screen.
		networkChecker.isConnectedOrPrompt(true);
	}

	@Override
	public void onSaveInstanceState(Bundle savedState) {
		// Only the current tab's places are saved; after a process restart onCreate rebuilds the
		// other lists empty and flags them for download.
		savedState.putParcelableArrayList("myObjects",
				objectLists.get(currentTab));
		savedState.putBooleanArray("have_to_download", haveToDownload);
		savedState.putInt("current_tab", currentTab);

		// Each fragment goes into the bundle only while visible, and only then is its flag
		// written, so the flags read in onCreate default to false.
		if (listFragment != null && listFragment.isVisible()) {
			getSupportFragmentManager().saveFragmentInstanceState(listFragment);
			getSupportFragmentManager().putFragment(savedState, "list",
					listFragment);
			savedState.putBoolean("is_list_visible", true);
		}
		if (settingsFragment != null && settingsFragment.isVisible()) {
			getSupportFragmentManager().saveFragmentInstanceState(
					settingsFragment);
			getSupportFragmentManager().putFragment(savedState, "setting",
					settingsFragment);
			savedState.putBoolean("is_setting_visible", true);
		}
		if (tutoFragment != null && tutoFragment.isVisible()) {
			getSupportFragmentManager().saveFragmentInstanceState(tutoFragment);
			getSupportFragmentManager().putFragment(savedState, "tuto",
					tutoFragment);
			savedState.putBoolean("is_tuto_visible", true);
		}
		if (mapFragment != null && mapFragment.isVisible()) {
			// same key as the one read back in onCreate
			getSupportFragmentManager().putFragment(savedState, "map" + currentTab, mapFragment);
		}
		super.onSaveInstanceState(savedState);
	}
}
