/** Stand-in for the Google Maps camera update (a map renderer that can't be had here): a target and a zoom. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

	//Where the camera goes
	final CameraPosition position;

	CameraUpdate(LatLng target, float zoom) {
		this.position = new CameraPosition(target, zoom);
	}
}
