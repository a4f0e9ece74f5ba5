/** Stand-in for the Google Play services check (a device service that can't be had here): reports "available" unless a test says otherwise. */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class GooglePlayServicesUtil {

	//Code answered by isGooglePlayServicesAvailable; 0 means available
	private static int resultCode = 0;

	private GooglePlayServicesUtil() {
	}

	/**
	 * Test-only: sets the code that {@link #isGooglePlayServicesAvailable(Context)} answers (0, the default, means available).
	 * The value is static, so a test that sets it should set it back to 0.
	 */
	public static void setResultCode(int code) {
		resultCode = code;
	}

	/** @return 0 if Google Play services are available, else an error code */
	public static int isGooglePlayServicesAvailable(Context context) {
		return resultCode;
	}

	/**
	 * Shows a dialog on the activity saying Google Play services are unavailable.
	 *
	 * @return true (a dialog was shown)
	 */
	public static boolean showErrorDialogFragment(int errorCode, Activity activity, int requestCode,
			DialogInterface.OnCancelListener cancelListener) {
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle("Services Google Play indisponibles")
				.setMessage("Cette application a besoin des services Google Play, qui sont absents ou indisponibles sur cet appareil.")
				.setCancelable(true)
				.setOnCancelListener(cancelListener)
				.create();
		dialog.show();
		return true;
	}
}
