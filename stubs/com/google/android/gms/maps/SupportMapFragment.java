/** Stand-in for the Google Maps support fragment (a map renderer that can't be had here): shows a plain coloured view and owns one stand-in GoogleMap. */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {

	//Background colour of the empty map view
	private static final int MAP_BACKGROUND = 0xFFE8E4D8;

	//The fragment's map, created on first use
	private GoogleMap map;

	/**
	 * @return this fragment's map (always the same instance)
	 */
	public GoogleMap getMap() {
		if (map == null) {
			map = new GoogleMap();
		}
		return map;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		FrameLayout view = new FrameLayout(inflater.getContext());
		view.setBackgroundColor(MAP_BACKGROUND);
		return view;
	}
}
