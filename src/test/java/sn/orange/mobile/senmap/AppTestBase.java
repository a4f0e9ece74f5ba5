package sn.orange.mobile.senmap;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import placesserver.PlacesServer;
import sn.orange.mobile.senmap.data.MyObject;
import sn.orange.mobile.senmap.data.PlaceXmlParser;
import sn.orange.mobile.senmap.util2.SessionPrefs;

/**
 * Runs each test against the places server stand-in, on the port that the app's own server
 * addresses name, with the statics that outlive an activity reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected PlacesServer server;
	protected File serverRoot;
	protected SessionPrefs prefs;

	@Before
	public void startServer() throws Exception {
		serverRoot = Files.createTempDirectory("places").toFile();
		server = startPlacesServer(serverRoot);
		MainActivity.currentLocation = null;
		GooglePlayServicesUtil.setResultCode(0);
		prefs = new SessionPrefs(RuntimeEnvironment.getApplication());
		prefs.setShowTuto(false);
	}

	/** Starts the server on the port of the app's server addresses and points the downloads at it. */
	static PlacesServer startPlacesServer(File root) throws IOException {
		int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.wsGenerateXml)).getPort();
		PlacesServer server = new PlacesServer(root);
		server.start(port);
		PlaceXmlParser.BASE_URL = "http://127.0.0.1:" + port + "/xml_files/";
		return server;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected MainActivity start() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		waitForDownload(controller.get());
		return controller.get();
	}

	/** Lets the current tab's download run in the background and its result reach the UI thread. */
	protected static void waitForDownload(final MainActivity activity) {
		waitUntil(() -> !activity.haveToDownload[activity.currentTab]);
	}

	/** Runs the UI thread until the condition holds, while background work goes on. */
	protected static void waitUntil(BooleanSupplier condition) {
		idle();
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			idle();
		}
		assertTrue("still waiting", condition.getAsBoolean());
	}

	protected static ArrayList<String> names(ArrayList<MyObject> places) {
		ArrayList<String> names = new ArrayList<String>();
		for (MyObject place : places) {
			names.add(place.getName());
		}
		return names;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
