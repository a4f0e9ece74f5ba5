/** Stand-in for the Google Maps map object (a map renderer that can't be had here): keeps the state the app sets and reads. */
package com.google.android.gms.maps;

import android.location.Location;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {

	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;
	public static final int MAP_TYPE_TERRAIN = 3;
	public static final int MAP_TYPE_HYBRID = 4;

	/** Builds the views of a marker's info window. */
	public interface InfoWindowAdapter {

		/** @return the whole info window for the marker, or null for the default frame */
		View getInfoWindow(Marker marker);

		/** @return the info window contents for the marker, or null for the default */
		View getInfoContents(Marker marker);
	}

	/** Called after every camera move. */
	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);
	}

	/** Called when a marker's info window is clicked. */
	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	/** Called when the user's location changes. */
	public interface OnMyLocationChangeListener {
		void onMyLocationChange(Location location);
	}

	//Listeners
	private InfoWindowAdapter infoWindowAdapter;
	private OnCameraChangeListener cameraChangeListener;
	private OnInfoWindowClickListener infoWindowClickListener;
	private OnMyLocationChangeListener myLocationChangeListener;

	private final UiSettings uiSettings = new UiSettings();
	private int mapType = MAP_TYPE_NORMAL;
	private boolean myLocationEnabled;
	private boolean trafficEnabled;
	private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2);

	//What is drawn on the map, in the order it was added
	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<Polyline> polylines = new ArrayList<Polyline>();

	public GoogleMap() {
	}

	public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public final void setOnCameraChangeListener(OnCameraChangeListener listener) {
		cameraChangeListener = listener;
	}

	public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	public final void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
		myLocationChangeListener = listener;
	}

	public final UiSettings getUiSettings() {
		return uiSettings;
	}

	public final void setMapType(int type) {
		mapType = type;
	}

	public final int getMapType() {
		return mapType;
	}

	/** Enables or disables the my-location layer. */
	public final void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	/** Enables or disables the traffic layer. */
	public final void setTrafficEnabled(boolean enabled) {
		trafficEnabled = enabled;
	}

	/** Moves the camera at once. */
	public final void moveCamera(CameraUpdate update) {
		cameraPosition = update.position;
		if (cameraChangeListener != null) {
			cameraChangeListener.onCameraChange(cameraPosition);
		}
	}

	/** Animates the camera (here: moves it at once). */
	public final void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	public final CameraPosition getCameraPosition() {
		return cameraPosition;
	}

	/** Adds a marker and returns it. */
	public final Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	public final Polyline addPolyline(PolylineOptions options) {
		Polyline polyline = new Polyline(options, polylines);
		polylines.add(polyline);
		return polyline;
	}

	/** Clears the map: removes all markers and polylines. */
	public final void clear() {
		markers.clear();
		polylines.clear();
	}

	/** @return the markers on the map, in the order they were added (read-only view) */
	public final List<Marker> getMarkers() {
		return Collections.unmodifiableList(markers);
	}

	/** @return the polylines on the map, in the order they were added (read-only view) */
	public final List<Polyline> getPolylines() {
		return Collections.unmodifiableList(polylines);
	}
}
