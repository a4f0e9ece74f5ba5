/** Stand-in for the Google Maps marker options (a map renderer that can't be had here): a chainable holder for a marker's values. */
package com.google.android.gms.maps.model;

public final class MarkerOptions {

	String title;
	String snippet;
	LatLng position;
	BitmapDescriptor icon;

	public MarkerOptions() {
	}

	/** Sets the title. */
	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	/** Sets the icon. */
	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	/** Sets the position. */
	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	/** Sets the snippet. */
	public MarkerOptions snippet(String snippet) {
		this.snippet = snippet;
		return this;
	}
}
