/** Stand-in for the Google Maps camera change listener (a map renderer that can't be had here). */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public interface i {

	/** Called after every camera move. */
	void a(CameraPosition position);
}
