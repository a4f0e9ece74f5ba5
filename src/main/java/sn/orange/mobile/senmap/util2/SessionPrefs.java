/*
 * Wraps the default shared preferences, keying every value by a string resource, for session,
 * camera, drawing, rating and tutorial settings. Each setter opens a fresh editor, writes one
 * value and commits synchronously. saveSession marks the session active, stores a new random UUID
 * and then asks the server to create a folder for it. submitLocation and createFolder run a
 * PostTask and block the calling thread on its result until the POST finishes.
 */
package sn.orange.mobile.senmap.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.GoogleMap;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import sn.orange.mobile.senmap.R;
import sn.orange.mobile.senmap.data.PlaceXmlParser;

public class SessionPrefs {
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	private Resources resources;
	
	public SessionPrefs(Context context) {
		this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
		this.resources = context.getResources();
	}
	
	/**
	 * Builds BASE_URL, then the uid, then a slash and the file name; a file places.xml ends the
	 * path with the uid followed by /places.xml, with no separator added between BASE_URL and the
	 * uid.
	 */
	public String buildPath(String fileName) {
		StringBuilder ret = new StringBuilder(PlaceXmlParser.BASE_URL);
		ret.append(this.getUid());
		ret.append('/').append(fileName);
		
		return ret.toString();
	}
	
	/**
	 * Saves an isSessionActive boolean variable
	 * inside session file.
	 */
	public void saveSession() {
		editor = prefs.edit();
		editor.putBoolean(resources.getString(R.string.isSessionActive), true);
		// A new UUID is written on each call, so calling saveSession again replaces the previous
		// uid.
		editor.putString(resources.getString(R.string.uidKey), this.generateUid());
		editor.commit();

		// Runs after the commit so that getUid inside createFolder reads the uid just stored; its
		// result is discarded here.
		this.createFolder();
	}
	
	public void setZoomSize(float size) {
		editor = prefs.edit();
		editor.putFloat(resources.getString(R.string.zoomSize), size);
		editor.commit();
	}
	
	public void setRateCounter(int i) {
		editor = prefs.edit();
		editor.putInt(resources.getString(R.string.rateOnPlayStoreCounterKey), i);
		editor.commit();			
	}
	
	public void setShowTuto(boolean show) {
		editor = prefs.edit();
		editor.putBoolean(resources.getString(R.string.showTutoKey), show);
		editor.commit();
	}

	/**
	 * Query parameters are appended directly to the wsGenerateXml resource, so that resource
	 * supplies everything that comes before uid=.
	 */
	public boolean submitLocation(String lat, String lon) {
		//Building wevservice url
		StringBuilder wsUrl = new StringBuilder(resources.getString(R.string.wsGenerateXml));
		wsUrl.append("uid=");
		wsUrl.append(this.getUid());
		wsUrl.append("&lat=");
		wsUrl.append(lat);
		wsUrl.append("&lng=");
		wsUrl.append(lon);
		
		boolean ret = false;
		//Sending url to server
		PostTask task = new PostTask(this);
		task.execute(new String[] { wsUrl.toString() });
		try {
			// get() waits for the POST; on interruption or failure ret stays false.
			ret = task.get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}

		//Updating prefs if success in sending location
		if(ret) {
			// The former coordinates change only when the POST succeeded.
			setFormerLat(lat);
			setFormerLng(lon);
		}
		
		return ret;
	}
	
	public void incrementRateCounter() {
		// Reads the count, then writes it back plus one; a counter of 2 becomes 3, which makes
		// isRateDue true.
		this.setRateCounter(this.getRateCounter() + 1  );
	}
	
	public void setDrawColor(int c) {
		editor = prefs.edit();
		editor.putInt(resources.getString(R.string.drawColor), c);
		editor.commit();
	}

	public void setFormerLat(String lat) {
		editor = prefs.edit();
		editor.putString(resources.getString(R.string.formerLat), lat);
		editor.commit();		
	}
	
	public void resetRateCounter() {
		this.setRateCounter(0);
	}
	
	public void setFormerLng(String lon) {
		editor = prefs.edit();
		editor.putString(resources.getString(R.string.formerLng), lon);
		editor.commit();			
	}
	
	public int getRateCounter() {
		return prefs.getInt(
				resources.getString(R.string.rateOnPlayStoreCounterKey), 0);
	}

	public void setAnimeToLat(String lat) {
		editor = prefs.edit();
		editor.putString(resources.getString(R.string.animeToLat), lat);
		editor.commit();
	}
	
	public void setRatedOnPlayStore() {
		editor = prefs.edit();
		editor.putBoolean(resources.getString(R.string.ratedOnPlayStoreKey), true);
		editor.commit();		
	}
	
	public void setAnimeToLng(String lon) {
		editor = prefs.edit();
		editor.putString(resources.getString(R.string.animeToLng), lon);
		editor.commit();
	}
	
	public boolean isRatedOnPlayStore() {
		return prefs.getBoolean(resources.getString(R.string.ratedOnPlayStoreKey), false);		
	}
	
	public boolean isRateDue() {
		// True only at exactly 3; a counter past 3 is not due again until it is reset to 0.
		return getRateCounter() == 3;
	}
	
	public int getDrawColor() {
		return prefs.getInt(resources.getString(R.string.drawColor), Color.RED);
	}
	
	public float getZoomSize() {
		// Defaults to zoom 17 when setZoomSize has never been called.
		return prefs.getFloat(resources.getString(R.string.zoomSize), 17.0f);
	}
	
	/**
	 * @return the pathWidth
	 */
	public float getPathWidth() {
		// Stored as a string; Float.parseFloat throws if the stored value is not numeric.
		return Float.parseFloat(prefs.getString(resources.getString(R.string.pathWidthKey), resources.getString(R.string.pathWidthNormal)));
	}

	public String getUid() {
		// Returns the literal "UID NULL" until saveSession has stored a uid, so buildPath and the
		// web service URLs use that text before a session exists.
		return prefs.getString(resources.getString(R.string.uidKey), "UID NULL");
	}
	
	public boolean isSessionActive() {
		return prefs.getBoolean(resources.getString(R.string.isSessionActive), false);
	}
	
	public String generateUid() {
		return UUID.randomUUID().toString();
	}
	
	public boolean createFolder() {
		boolean result = false;
		
		//Creating a server side folder for specific uid
		PostTask task = new PostTask(this);
		task.execute(new String[] { resources.getString(R.string.wsCreateFolderKey) + getUid() });
		try {
			result = task.get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	public int getMapDefaultType() {
		// Stored as a string and parsed; defaults to GoogleMap.MAP_TYPE_NORMAL when unset.
		return Integer.parseInt(prefs.getString(resources.getString(R.string.mapDefaultTypeKey), String.valueOf(GoogleMap.MAP_TYPE_NORMAL)));
	}
	
	public String getFormerLat() {
		// The former and animate-to getters share one default point, kept as strings that callers
		// parse with Double.parseDouble.
		return prefs.getString(resources.getString(R.string.formerLat), "14.741629");
	}
	
	public String getFormerLng() {
		return prefs.getString(resources.getString(R.string.formerLng), "-17.445221");
	}
	
	public String getAnimeToLat() {
		return prefs.getString(resources.getString(R.string.animeToLat), "14.741629");
	}
	
	public String getAnimeToLng() {
		return prefs.getString(resources.getString(R.string.animeToLng), "-17.445221");
	}
	
	public boolean isShowTuto() {
		return prefs.getBoolean(resources.getString(R.string.showTutoKey), true);
	}
	
	public boolean isShowHelpButton() {
		return prefs.getBoolean(resources.getString(R.string.showHelpButtonKey), true);
	}
}
