/** Stand-in for the Google Maps my-location change listener (a map renderer that can't be had here). */
package com.google.android.gms.maps;

import android.location.Location;

public interface k {

	/** Called when the user's location changes. */
	void a(Location location);
}
