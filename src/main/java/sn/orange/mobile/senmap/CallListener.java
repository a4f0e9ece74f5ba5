package sn.orange.mobile.senmap;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Dials the place's phone number when the call button is clicked.
 */
public class CallListener implements View.OnClickListener {
	final Activity activity;
	private String phone;

	public CallListener(Activity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim())));
	}
}
