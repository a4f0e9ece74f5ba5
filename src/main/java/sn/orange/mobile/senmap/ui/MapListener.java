package sn.orange.mobile.senmap.ui;

import android.location.Location;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;

/**
 * Interface which must be inherited by any activity using a {@link MapFragment}.
 * Consists in a set of methods that will be called by the MapFragment.
 *
 */
public interface MapListener {

	/**
	 * Receives updated {@link Location} objects.
	 * 
	 */
	public void onMyLocationChanged(Location location);
	
	/**
	 * Receives updated {@link CameraPosition}.
	 * 
	 */
	public void onCameraChanged(CameraPosition cameraPosition);
	
	/**
	 * Called when user hits the marker's info bubble.
	 * 
	 * @param marker
	 */
	public void onMarkerInfoClick(Marker marker);
}
