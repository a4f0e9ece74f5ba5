/** Stand-in for the Google Maps UI settings (a map renderer that can't be had here): keeps the flags the app sets. */
package com.google.android.gms.maps;

public final class UiSettings {

	private boolean zoomControlsEnabled;
	private boolean compassEnabled;

	UiSettings() {
	}

	/** Enables or disables the zoom controls. */
	public final void setZoomControlsEnabled(boolean enabled) {
		zoomControlsEnabled = enabled;
	}

	/** Enables or disables the compass. */
	public final void setCompassEnabled(boolean enabled) {
		compassEnabled = enabled;
	}
}
