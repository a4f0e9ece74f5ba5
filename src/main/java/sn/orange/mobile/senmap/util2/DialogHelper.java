package sn.orange.mobile.senmap.util2;

import android.app.Activity;
import android.app.AlertDialog;

import sn.orange.mobile.senmap.R;

/**
 * Builds the app's alert dialogs on one activity. The package's listeners read its activity and
 * shown fields directly.
 */
public class DialogHelper {
	boolean shown = false;
	Activity activity;
	
	public DialogHelper(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * Shows a dialog alerting the user to activate Internet and GPS
	 * connections in order to continue.
	 */
	public void showActivationDialog() {
		// shown stops repeated failed checks from stacking activation dialogs. Only a cancel
		// resets it, so after any button press this instance never shows the dialog again.
		if(!shown) {
			//Building alert
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("Activation des connexions");
			builder.setMessage("Veuillez activer les connexions Internet et GPS dans les parametres du téléphone pour continuer.");
			builder.setPositiveButton("Wifi", new WifiSettingsListener(this));	
			builder.setNeutralButton("GPS", new LocationSettingsListener(this));
			builder.setNegativeButton("Quitter", new ExitListener(this));
			builder.setCancelable(true);
			builder.setOnCancelListener(new ActivationCancelListener(this));
			
			builder.show();
			shown = true;
		}
	}

	/**
	 * Prompts the user to rate the application on
	 * play store.
	 */
	public void showRateDialog() {
		//Building alert
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Noter SenMap");
		builder.setMessage(R.string.rateOnPlayStoreText);
		builder.setPositiveButton(android.R.string.ok, new RateListener(this));	
		builder.setNegativeButton(android.R.string.cancel, new NoopListener(this));
		builder.setCancelable(true);
		
		builder.show();		
	}
}
