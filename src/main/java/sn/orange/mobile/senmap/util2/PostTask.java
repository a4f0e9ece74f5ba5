package sn.orange.mobile.senmap.util2;

import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Sends a POST to a given URL.
 * Returns true if the request could be executed, false otherwise.
 *
 */
class PostTask extends AsyncTask<String, Void, Boolean> {

	final SessionPrefs session;
	
	PostTask(SessionPrefs session) {
		this.session = session;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return doPost(params);
	}

	protected Boolean doPost(String... params) {
		boolean result = false;
		DefaultHttpClient client = new DefaultHttpClient();
		// Only params[0] is posted. An empty array throws ArrayIndexOutOfBoundsException.
		HttpPost httpPost = new HttpPost(params[0]);

		try {
			// Execute HTTP Post Request
			client.execute(httpPost);
			// Any response counts as success, including 4xx or 5xx. Only a thrown exception yields
			// false.
			result = true;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}

		return result;
	}
}
