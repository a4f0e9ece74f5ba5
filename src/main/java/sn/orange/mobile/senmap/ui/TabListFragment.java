package sn.orange.mobile.senmap.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockListFragment;
import com.actionbarsherlock.view.Menu;

import sn.orange.mobile.senmap.MainActivity;
import sn.orange.mobile.senmap.R;
import sn.orange.mobile.senmap.adapter.ObjectListAdapter;
import sn.orange.mobile.senmap.util2.SessionPrefs;

/**
 * This class displays a list containing all the objects of a tab.
 * 
 *
 */
public class TabListFragment extends SherlockListFragment {
		
	//Log tag
	public static final String TAG = TabListFragment.class.getSimpleName();
	
	//Id of the tab the list is currently displaying (and corresponding object list type)
	private int tabId;
	
	//Adapter used to link the list with the object list
	private ObjectListAdapter adapter;
	
	//Activity notified of list item clicks
	private TabSelectListener listener;

	/**
	 * Builds a ListFragment instance.
	 * 
	 * @param listType The type of objects to be displayed.
	 * @return The fragment instance
	 */
	public static TabListFragment newInstance(int listType) {
		// tab_id is kept in the arguments so it survives re-creation. onCreate uses 0 when it is
		// absent.
		TabListFragment fragment = new TabListFragment();
		Bundle args = new Bundle();
		args.putInt("tab_id", listType);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * @return The {@link ObjectListAdapter} that generates the layout for each element.
	 */
	public ObjectListAdapter getAdapter() {
		return adapter;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter wraps the shared list for tabId, so it must be built after onCreate has read
		// tabId.
		adapter = new ObjectListAdapter(getActivity(), MainActivity.objectLists.get(tabId));       
		setListAdapter(adapter);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		tabId = getArguments() != null ? getArguments().getInt("tab_id") : 0;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//Initializing the layout
		return inflater.inflate(R.layout.list_fragment, container, false);
	}
	
	@Override
	public void onListItemClick(ListView l, View v, final int position, long id) {	
		//Simply notifying activity
		listener = (TabSelectListener) getActivity();
		// Passes the clicked row position on. A host that does not implement TabSelectListener
		// makes the cast throw ClassCastException.
		listener.onListItemSelected(position);
	}

	@Override
	public void onPause() {
		super.onPause();
        // Undoes the up arrow and title set in onResume, so the next fragment starts from the
        // default bar.
        ActionBar ab = getSherlockActivity().getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(false);
		ab.setTitle(R.string.app_name);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

		// List mode hides the list toggle, view type and refresh, and shows the map toggle and
		// search. MapFragment does the reverse.
		menu.findItem(R.id.action_mode_list).setVisible(false);
		menu.findItem(R.id.action_change_view_type).setVisible(false);

		menu.findItem(R.id.action_refresh).setVisible(false);
		menu.findItem(R.id.action_mode_map).setVisible(true);
		menu.findItem(R.id.action_search).setVisible(true);
		menu.findItem(R.id.action_settings).setVisible(true);
		
		//Setting help item visibility according to prefs
		SessionPrefs prefs = new SessionPrefs(getActivity());
		menu.findItem(R.id.action_help).setVisible(prefs.isShowHelpButton());
	}
	
	@Override
	public void onResume() {
		super.onResume();
        ActionBar ab = getSherlockActivity().getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
		ab.setTitle(R.string.listTitle);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		getSherlockActivity().getSupportFragmentManager().putFragment(outState, "list",
				this);
	}
}
