/** Stand-in for the Google Maps marker icon (a map renderer that can't be had here): keeps the hue of a default marker. */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

	private final float hue;

	BitmapDescriptor(float hue) {
		this.hue = hue;
	}
}
