/** Stand-in for the MapNavigator route library (its directions server can't be had here): draws the route as one straight line from start to end on the map. */
package com.tyczj.mapnavigator;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

public class Navigator {

	private final GoogleMap map;
	private LatLng start;
	private LatLng end;

	//Colour of the first path, the one route drawn here
	private int firstPathColor = 0xFF0000FF;
	private float pathLineWidth = 5f;

	//The drawn route: null until findDirections, and again after removePathPolylines
	private Polyline path;

	public Navigator(GoogleMap map, LatLng start, LatLng end) {
		this.map = map;
		this.start = start;
		this.end = end;
	}

	public void setStartPosition(LatLng start) {
		this.start = start;
	}

	public void setEndPosition(LatLng end) {
		this.end = end;
	}

	public void setPathColor(int firstPath, int secondPath, int thirdPath) {
		this.firstPathColor = firstPath;
	}

	public void setPathLineWidth(float width) {
		this.pathLineWidth = width;
	}

	/**
	 * Draws the route from start to end. The alternatives, loading message and highway
	 * options have no effect here: one line is drawn.
	 */
	public void findDirections(boolean findAlternatives, String loadingMessage,
			boolean avoidHighways) {
		drawPath();
	}

	/** @return true once a route was drawn and until its lines are removed */
	public boolean isPathDrawn() {
		return path != null;
	}

	/** Removes the route's line from the map. */
	public void removePathPolylines() {
		if (path != null) {
			path.remove();
			path = null;
		}
	}

	/** Draws the route again, e.g. after the map was cleared. */
	public void redrawPath() {
		drawPath();
	}

	private void drawPath() {
		removePathPolylines();
		if (map == null || start == null || end == null) {
			return;
		}
		path = map.addPolyline(new PolylineOptions()
				.add(start, end)
				.color(firstPathColor)
				.width(pathLineWidth));
	}
}
