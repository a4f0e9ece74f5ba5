/*
 * Shows the app's settings screen from the preference XML, hooks click listeners onto the path
 * color and about entries, and puts the installed version name into the about summary. While
 * resumed it gives the action bar an up arrow and the settings title and hides the main pager.
 * onPause undoes both, restoring the app name as title and showing the pager again. Every menu
 * action it looks up is hidden while this fragment prepares the menu.
 */
package sn.orange.mobile.senmap.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import com.github.machinarius.preferencefragment.PreferenceFragment;
import android.util.Log;
import android.view.View;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;

import sn.orange.mobile.senmap.MainActivity;
import sn.orange.mobile.senmap.R;
import sn.orange.mobile.senmap.preferences.ColorPreference;
import sn.orange.mobile.senmap.util2.SessionPrefs;

public class SettingsFragment extends PreferenceFragment implements
		android.support.v4.app.Watson.OnPrepareOptionsMenuListener {

	//Activity that hosts the fragment, set in onCreate so that a re-created fragment has its new one
	private SherlockFragmentActivity host;
	
	public static final String TAG = SettingsFragment.class.getSimpleName();
	private Preference aboutPref;
	/**
	 * Static, so it holds the version name read by the most recently created instance; if the
	 * package lookup fails it keeps its prior value, which is null at first.
	 */
	public static String appVersion; // Current version used by the USER
	/**
	 * ColorClickListener reads the current draw color through this field, so it must be set before
	 * the color preference can be clicked.
	 */
	SessionPrefs prefs;
	ColorPreference colorPref;
	
	/**
	 * Builds an instance of the settings fragment.
	 * 
	 * @param host The activity requesting the display of the fragment.
	 * @return The fragment instance.
	 */
	public static SettingsFragment newInstance(SherlockFragmentActivity host) {
		return new SettingsFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);        
		host = (SherlockFragmentActivity) getActivity();
		setHasOptionsMenu(true);
		// The preferences must be inflated before the findPreference lookups below, which would
		// otherwise return null and fail on the listener calls.
		addPreferencesFromResource(R.xml.preference);
		
		//Setting current app version
		try {
			appVersion = getActivity().getPackageManager().getPackageInfo(
					getActivity().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		prefs = new SessionPrefs(getActivity());

		//Retrieving prefs
		colorPref = (ColorPreference) findPreference(getActivity().getResources().getString(
				R.string.pathColorKey));
		aboutPref = findPreference(host.getResources().getString(
				R.string.aboutKey));

		//Setting listeners
		colorPref.setOnPreferenceClickListener(new ColorClickListener(this));
		Log.i("COLOR", "pref: " + new SessionPrefs(getActivity()).getDrawColor());
		
		// The version name is appended to the about text with no separator; a version of 1.0 lands
		// directly after the last character of the summary string.
		aboutPref.setSummary(new StringBuilder(getActivity().getResources()
				.getString(R.string.aboutSummary)).append(appVersion)
				.toString());
		aboutPref.setOnPreferenceClickListener(new AboutClickListener(this));

		// Invalidating options menu
		getActivity().supportInvalidateOptionsMenu();
	}
	
	@Override
	public void onPause() {
		super.onPause();
        // Puts back the main screen's action bar: no up arrow and the app name as title.
        ActionBar ab = host.getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(false);
		ab.setTitle(R.string.app_name);
		//Showing view pager again
		MainActivity.pager.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
        // All seven actions are hidden, so the settings screen shows no menu items at all.
        menu.findItem(R.id.action_mode_list).setVisible(false);
        menu.findItem(R.id.action_change_view_type).setVisible(false);
        menu.findItem(R.id.action_mode_map).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_refresh).setVisible(false);
        menu.findItem(R.id.action_help).setVisible(false);
        menu.findItem(R.id.action_settings).setVisible(false);
	}

	@Override
	public void onResume() {
		super.onResume();		
        ActionBar ab = host.getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
		ab.setTitle(R.string.action_settings);
		//Hiding view pager while settings are displayed
		MainActivity.pager.setVisibility(View.GONE);
	}
}
