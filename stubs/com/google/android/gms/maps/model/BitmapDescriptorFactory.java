/** Stand-in for the Google Maps marker icon factory (a map renderer that can't be had here). */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

	public static final float HUE_RED = 0f;
	public static final float HUE_ORANGE = 30f;
	public static final float HUE_YELLOW = 60f;
	public static final float HUE_GREEN = 120f;
	public static final float HUE_BLUE = 240f;

	private BitmapDescriptorFactory() {
	}

	/** @return a default marker icon of the given hue (degrees) */
	public static BitmapDescriptor defaultMarker(float hue) {
		return new BitmapDescriptor(hue);
	}
}
