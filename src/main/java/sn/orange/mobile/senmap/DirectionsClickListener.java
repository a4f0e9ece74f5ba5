/*
 * Click handler that draws a route between two fixed points on the main activity's map. When it is
 * opened from the list, it first brings the map fragment back. Then, only if the network check
 * passes, it replaces any earlier Navigator with a new one styled from the user preferences, asks
 * it for directions and closes the current dialog.
 */
package sn.orange.mobile.senmap;

import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.tyczj.mapnavigator.Navigator;

import sn.orange.mobile.senmap.ui.MapFragment;

public final class DirectionsClickListener implements View.OnClickListener {
    private LatLng origin;
    final MainActivity activity;
    private LatLng destination;
    private boolean fromList;


    public DirectionsClickListener(MainActivity mainActivity, LatLng origin, LatLng destination, boolean fromList) {
        this.activity = mainActivity;
        this.origin = origin;
        this.destination = destination;
        this.fromList = fromList;
    }

    @Override
    public void onClick(View view) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // From the list, the map fragment is found by its tag plus the tab index. If it is
        // hidden, the back stack is popped to show it again.
        if (fromList) {
            if (activity.mapFragment == null) {
                activity.mapFragment = (MapFragment) fm.findFragmentByTag(MapFragment.TAG + activity.currentTab);
            }
            if (!activity.mapFragment.isVisible()) {
                fm.popBackStack();
            }
            activity.listVisible = false;
        }
        // When this check fails, nothing is drawn and the dialog stays open.
        boolean isConnected = activity.networkChecker.isConnectedOrPrompt(true);
        if (isConnected) {
            GoogleMap map = activity.mapFragment.getMap();
            // The old path's polylines are removed first, so the map shows only the new route.
            if (activity.navigator != null) {
                activity.navigator.removePathPolylines();
            }
            activity.navigator = new Navigator(map, origin, destination);
            activity.navigator.setStartPosition(origin);
            activity.navigator.setEndPosition(destination);
            activity.navigator.setPathColor(activity.preferences.getDrawColor(), Color.BLUE, Color.GREEN);
            activity.navigator.setPathLineWidth(activity.preferences.getPathWidth());
            // With no map, the navigator is still stored but no directions are requested; the
            // dialog is closed either way.
            if (map != null)
                activity.navigator.findDirections(true, "Patientez ...", false);
            MainActivity.currentDialog.dismiss();
        }
    }
}
