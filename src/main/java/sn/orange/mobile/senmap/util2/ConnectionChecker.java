package sn.orange.mobile.senmap.util2;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * This class is used to check if a network connection
 * is active (3g or wifi).
 *
 */
public class ConnectionChecker {
	//Activity from which the class is called
	//Dialog helpers
	private Activity activity;
	private DialogHelper dialogs;

	/**
	 * Builds a connectionChecker instance for the given activity.
	 * 
	 * @param activity
	 */
	public ConnectionChecker(Activity activity) {
		this.activity = activity;
		this.dialogs = new DialogHelper(activity);
	}
	
	/**
	 * Returns true if the internet connection is active,
	 * without prompting the user.
	 * 
	 * @return True if wifi or 3g is activated, false otherwise.
	 */
	public boolean isConnected() {
		return isConnectedOrPrompt(false);
	}
	
	/**
	 * Returns true if the internet connection is active.
	 * 
	 * If no network is available and prompt is true, opens a dialog
	 * alerting that user should activate one of the connections.
	 */
	public boolean isConnectedOrPrompt(boolean prompt) {
		boolean ret = true;
		
		ConnectivityManager connManager = (ConnectivityManager) activity
				.getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();

		//Checking is wifi or 3G is connected
		if (activeNetwork == null) {
			// With no active network the result is false, and this is the only place a prompt can
			// appear.
			ret = false;
			if(prompt) dialogs.showActivationDialog();
		} else if(activeNetwork != null) {
			// A network that exists but is down returns false without any prompt. A network that
			// is still connecting already counts as connected.
			ret = activeNetwork.isConnectedOrConnecting();
		}		
		
		return ret;
	}
}
