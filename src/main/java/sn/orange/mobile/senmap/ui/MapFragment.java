package sn.orange.mobile.senmap.ui;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

import sn.orange.mobile.senmap.MainActivity;
import sn.orange.mobile.senmap.R;
import sn.orange.mobile.senmap.data.MyObject;
import sn.orange.mobile.senmap.util2.SessionPrefs;

/**
 * This class displays a google map on which is displayed
 * all the markers. It forwards location, camera and info window events
 * to the hosting activity through {@link MapListener}.
 * 
 *
 */
public class MapFragment extends SupportMapFragment implements
		GoogleMap.OnMyLocationChangeListener, GoogleMap.OnCameraChangeListener,
		GoogleMap.OnInfoWindowClickListener, GoogleMap.InfoWindowAdapter,
		android.support.v4.app.Watson.OnPrepareOptionsMenuListener {

	//Log tag
	public static final String TAG = MapFragment.class.getSimpleName();
	
	//Google map instance
	private GoogleMap map;
	
	//Map type (and object list type)
	private int mapType;
	
	//Activity notified of map events
	private MapListener listener;

	/**
	 * Build a Map fragment, using the type of markers considered
	 * 
	 * @param mapType
	 * @return the fragment instance
	 */
	public static MapFragment newInstance(int mapType) {
		// The type is kept in the arguments so it survives re-creation. onCreate reads it back and
		// uses 0 when it is absent.
		MapFragment fragment = new MapFragment();
		Bundle args = new Bundle();
		args.putInt("type", mapType);
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * Initializes the map and the associated markers.
	 */
	private void setUpMap() {
		// Called from onResume only while map is null, so listeners and markers are set up once
		// per map.
		SessionPrefs prefs;
		UiSettings options;
		int resultCode;
		
		resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
		
		//0 means Google Play services are available
		if (resultCode == 0) {
			
			//Registering listeners and retrieving map
			super.getMap().setOnInfoWindowClickListener(this);
			super.getMap().setOnCameraChangeListener(this);
			super.getMap().setInfoWindowAdapter(this);
			super.getMap().setOnMyLocationChangeListener(this);
			map = super.getMap();
			// prefs supplies the map type, camera target and zoom. Coordinates are stored as
			// strings, so a malformed value makes parseDouble throw.
			prefs = new SessionPrefs(getActivity().getApplicationContext());
			
			//Enabling UI controls
			options = map.getUiSettings();
			options.setCompassEnabled(true);
			options.setZoomControlsEnabled(true);
			
			//Setting map type (hybrid...)
			map.setMapType(prefs.getMapDefaultType());
			
			//Enabling map features
			map.setTrafficEnabled(true);
			map.setMyLocationEnabled(true);
			
			//Moving camera to the saved animate-to location
			LatLng coordinates = new LatLng(Double.parseDouble(prefs.getAnimeToLat()), Double.parseDouble(prefs.getAnimeToLng()));
            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(coordinates, prefs.getZoomSize());
            map.moveCamera(cu);

			
			//Adding markers
			addMarkers();
		} else {
			//Handling unavailable Google Play services
			GooglePlayServicesUtil.showErrorDialogFragment(resultCode, getActivity(),
					0, new FinishOnCancelListener(this));
		}
	}
	
	@Override
	public View getInfoWindow(Marker marker) {
		//Using the default info window frame
		return null;
	}

	/**
	 * Builds {@link MarkerOptions} objects using all the general information a marker
	 * can provide (title, icon), and the equivalent {@link MyObject} a marker represents.
	 * 
	 * Additional text depends on whether user current location is known.
	 * 
	 * @param o The myObject corresponding to represent as a marker.
	 * @return The created {@link MarkerOptions}.
	 */
	public MarkerOptions createMarkerOptions(MyObject o) {
		MarkerOptions ret = new MarkerOptions();
		ret
			.title(o.getName())
			.icon(o.getMarkerIcon())
			.position(o.getLatLng());
		// The snippet is fixed when the marker is built. A later change of currentLocation shows
		// up only after refreshMarkers.
		ret.snippet(MainActivity.currentLocation != null ? o.getInfoText(MainActivity.currentLocation) : o.getDescription());
		return ret;
	}
	
	@Override
	public void onMyLocationChange(Location location) {
		// listener is the host activity, cast in onCreate. A host that does not implement
		// MapListener throws ClassCastException there.
		listener.onMyLocationChanged(location);
	}

	@Override
	public void onCameraChange(CameraPosition position) {
		listener.onCameraChanged(position);
	}
	
	@Override
	public View getInfoContents(Marker marker) {
		//Inflates popup into the layout
		View v = getActivity().getLayoutInflater().inflate(R.layout.info_window_layout, null);
		TextView txtTitle = (TextView) v.findViewById(R.id.popupTitle);
		TextView txtDesc = (TextView) v.findViewById(R.id.popupDesc);
		ImageView imgLogo = (ImageView) v.findViewById(R.id.popupLogo);

		//Retrieving the corresponding MyObject
		int index = MainActivity.markers.indexOf(marker);
		// Relies on markers having the same order as objectLists.get(mapType), as addMarkers
		// builds them. An unknown marker gives index -1, and get throws.
		MyObject o = MainActivity.objectLists.get(mapType).get(index);
		
		//Setting content on view elements
		txtTitle.setText(marker.getTitle());
		txtTitle.setTextColor(o.getMarkerColor());
		imgLogo.setImageDrawable(o.getIconDrawable());
		txtDesc.setText(marker.getSnippet());
		
		//Returning view
		return v;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		//Notifying listener that the info window was clicked
		listener.onMarkerInfoClick(marker);
	}
	
	public GoogleMap getMap() {
		return this.map;
	}
		
	/**
	 * This method retrieves a list of all the places for the map type and adds
	 * them to the map.
	 */
    public void addMarkers() {
    	// Replaces the shared static list on every call, so marker indices start again at 0 and
    	// match the object list positions.
    	MainActivity.markers = new ArrayList<Marker>();
		// A null list for this type leaves the map and the markers list empty.
		if (MainActivity.objectLists.get(mapType) != null) {
			for (int i = 0; i < MainActivity.objectLists.get(mapType).size(); i++) {
				//Creating the corresponding marker on the map
				Marker marker = map
						.addMarker(createMarkerOptions(MainActivity.objectLists.get(mapType).get(i)));
				MainActivity.markers.add(marker);	//Adding to marker list
			}
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		
		//Setting listener
		listener = (MapListener) getActivity();
		
		//Setting map type
		mapType = getArguments() != null ? getArguments().getInt("type") : 0;
		
		//Recovering map
		if (savedInstanceState != null) {
			// Fetches the fragment stored under "map" by onSaveInstanceState. If its map is
			// non-null, onResume skips setUpMap.
			MapFragment mapFragment = (MapFragment) getFragmentManager()
					.getFragment(savedInstanceState, "map");
			map = mapFragment.getMap();
		}		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
		
	@Override
	public void onPause() {
		super.onPause();
	}


	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Map mode shows the list toggle and refresh and hides the map toggle and search.
		// TabListFragment does the reverse.
		menu.findItem(R.id.action_mode_list).setVisible(true);
		menu.findItem(R.id.action_change_view_type).setVisible(true);

		//Showing refresh and settings buttons
		menu.findItem(R.id.action_refresh).setVisible(true);
		menu.findItem(R.id.action_settings).setVisible(true);
		menu.findItem(R.id.action_mode_map).setVisible(false);
		menu.findItem(R.id.action_search).setVisible(false);
				
		//Toggling visibility of help button based on pref value
		SessionPrefs prefs = new SessionPrefs(getActivity());
		boolean isHelpVisible = prefs.isShowHelpButton();
		menu.findItem(R.id.action_help).setVisible(isHelpVisible);
		
		if(MainActivity.DEBUG) {
			Log.i(MainActivity.TAG, "" + isHelpVisible);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Setup runs only once. Later marker changes go through refreshMarkers.
		if (map == null) {
			setUpMap();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The key "map" must match the lookup in onCreate.
		getActivity().getSupportFragmentManager().putFragment(outState, "map",
				this);		
	}
	
	public void refreshMarkers() {
		// Does nothing before setUpMap has assigned map.
		if (map != null) {
			//Clearing the map before adding the markers again
			map.clear();
			// Rebuilds MainActivity.markers so that it matches the cleared map.
			addMarkers();
		}
	}
}
