/** Stand-in for the Google Maps marker (a map renderer that can't be had here): keeps its title, snippet, position and icon. */
package com.google.android.gms.maps.model;

public final class Marker {

	private final String title;
	private String snippet;
	private final LatLng position;
	private final BitmapDescriptor icon;

	/** Built by the map from the options given to it. */
	public Marker(MarkerOptions options) {
		this.title = options.title;
		this.snippet = options.snippet;
		this.position = options.position;
		this.icon = options.icon;
	}

	/** @return the title */
	public String getTitle() {
		return title;
	}

	/** @return the snippet */
	public String getSnippet() {
		return snippet;
	}

	/** Sets the snippet. */
	public void setSnippet(String snippet) {
		this.snippet = snippet;
	}
}
