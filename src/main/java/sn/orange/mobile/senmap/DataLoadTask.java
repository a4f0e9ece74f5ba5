/*
 * Downloads the place list for one tab in the background and stores it for the main activity.
 * onPreExecute turns the menu's refresh item into a progress bar. doInBackground casts its
 * parameters to Integer and passes them to fetchItems, which sends an HTTP GET to the URL built
 * for the tab and parses the XML reply with PlaceXmlParser. onPostExecute then passes that list to
 * applyItems on the UI thread. The tab and refreshItem fields carry state from the earlier steps
 * to applyItems.
 */
package sn.orange.mobile.senmap;

import android.os.AsyncTask;
import android.util.Log;

import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

import sn.orange.mobile.senmap.util.UrlBuilder;
import sn.orange.mobile.senmap.data.PlaceXmlParser;

public class DataLoadTask extends AsyncTask {
    ArrayList results;
    final MainActivity activity;
    /** The tab whose places are fetched; the result is stored for it, whichever tab shows then. */
    private int tab;


    public DataLoadTask(MainActivity caller) {
        this.activity = caller;
    }
    private MenuItem refreshItem;
    /**
     * Only the first index is used. Any failure in the request or the parsing is printed and
     * swallowed, so results keeps whatever it held before, which is null for a new task.
     */
    protected ArrayList fetchItems(Integer... placeIndex) {
        if(MainActivity.DEBUG) {
            Log.i(MainActivity.TAG, UrlBuilder.buildUrl(activity.getApplicationContext(), placeIndex[0]));
        }
        if(placeIndex.length>0)
        {
            tab = placeIndex[0];
            HttpClient httpclient = new DefaultHttpClient();
            String url = UrlBuilder.buildUrl(activity.getApplicationContext(), placeIndex[0]);
            HttpGet httpget = new HttpGet(url);
            BasicResponseHandler responseHandler = new BasicResponseHandler();
            try {
                String response = httpclient.execute(httpget, responseHandler);
                PlaceXmlParser parser = new PlaceXmlParser(activity.getApplicationContext());
                results = parser.parsePlaces(placeIndex[0], response);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on success and on failure, so the client's connections are released either
                // way.
                httpclient.getConnectionManager().shutdown();
            }
        }
        return results;
    }
    /**
     * Runs on the UI thread. A null or empty result leaves the stored list as it was. The refresh
     * spinner is still cleared; the tab is marked as downloaded only when a result came, so
     * onCreateOptionsMenu tries a failed download again.
     */
    protected void applyItems(ArrayList result){
        super.onPostExecute(result);
        if(result != null){
            if (result.size() != 0) {
                // Replaces the tab's entry in the shared static list, then refreshes the markers
                // and, if a route is shown, redraws it too.
                MainActivity.objectLists.set(tab, result);
                activity.mapFragment.refreshMarkers();

                if (activity.navigator != null && activity.navigator.isPathDrawn()) {
                    activity.navigator.redrawPath();
                }
            }
            activity.haveToDownload[tab] = false;
        }
        if(refreshItem != null){
            refreshItem.collapseActionView();
            refreshItem.setActionView(null);
        }

    }

    @Override
    protected Object doInBackground(Object... params) {
        Integer[] p = new Integer[params.length];
        // Each parameter must be an Integer, otherwise the cast throws.
        for(int i=0;i<p.length;i++)p[i] = (Integer) params[i];
        return fetchItems(p);
    }

    @Override
    protected void onPostExecute(Object result) {

        applyItems((ArrayList) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(activity.menu != null){
            refreshItem = activity.menu.findItem(R.id.action_refresh);
            refreshItem.setActionView(R.layout.progressbar_layout);
            refreshItem.expandActionView();
        }

    }
}
