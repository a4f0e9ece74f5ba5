/** Stand-in for the Google Maps info window adapter (a map renderer that can't be had here). */
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.Marker;

public interface h {

	/** @return the whole info window for the marker, or null for the default frame */
	View a(Marker marker);

	/** @return the info window contents for the marker, or null for the default */
	View b(Marker marker);
}
