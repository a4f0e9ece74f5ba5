/** Stand-in for the Google Maps polyline (a map renderer that can't be had here): keeps its points, colour and width, and the map list it is on. */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Polyline {

	private final List<LatLng> points;
	private final int color;
	private final float width;

	//The map's list of polylines, which remove() takes this line out of
	private final List<Polyline> owner;

	/** Built by the map, which passes its own polyline list as owner. */
	public Polyline(PolylineOptions options, List<Polyline> owner) {
		this.points = Collections.unmodifiableList(new ArrayList<LatLng>(options.points));
		this.color = options.color;
		this.width = options.width;
		this.owner = owner;
	}

	public List<LatLng> getPoints() {
		return points;
	}

	public int getColor() {
		return color;
	}

	public float getWidth() {
		return width;
	}

	/** Takes this line off its map (does nothing if it is already off). */
	public void remove() {
		if (owner != null) {
			owner.remove(this);
		}
	}
}
