/** Stand-in for the Google Maps map object (a map renderer that can't be had here): keeps the state the app sets and reads. */
package com.google.android.gms.maps;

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

	//Listeners
	private h infoWindowAdapter;
	private i cameraChangeListener;
	private j infoWindowClickListener;
	private k myLocationChangeListener;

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

	/** Sets the info window adapter. */
	public final void a(h adapter) {
		infoWindowAdapter = adapter;
	}

	/** Sets the camera change listener. */
	public final void a(i listener) {
		cameraChangeListener = listener;
	}

	/** Sets the info window click listener. */
	public final void a(j listener) {
		infoWindowClickListener = listener;
	}

	/** Sets the my-location change listener. */
	public final void a(k listener) {
		myLocationChangeListener = listener;
	}

	/** @return the UI settings of this map */
	public final UiSettings e() {
		return uiSettings;
	}

	/** Sets the map type. */
	public final void a(int type) {
		mapType = type;
	}

	public final void setMapType(int type) {
		mapType = type;
	}

	public final int getMapType() {
		return mapType;
	}

	/** Enables or disables the my-location layer. */
	public final void a(boolean enabled) {
		myLocationEnabled = enabled;
	}

	/** Enables or disables the traffic layer. */
	public final void b(boolean enabled) {
		trafficEnabled = enabled;
	}

	/** Moves the camera at once. */
	public final void a(CameraUpdate update) {
		moveCamera(update);
	}

	/** Animates the camera (here: moves it at once). */
	public final void b(CameraUpdate update) {
		moveCamera(update);
	}

	private void moveCamera(CameraUpdate update) {
		cameraPosition = update.position;
		if (cameraChangeListener != null) {
			cameraChangeListener.a(cameraPosition);
		}
	}

	public final CameraPosition getCameraPosition() {
		return cameraPosition;
	}

	/** Adds a marker and returns it. */
	public final Marker a(MarkerOptions options) {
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
	public final void c() {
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
