/** Stand-in for the Google Maps info window click listener (a map renderer that can't be had here). */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;

public interface j {

	/** Called when the marker's info window is clicked. */
	void c(Marker marker);
}
