/*
 * Shows the help tutorial as a full-screen pager of PageFragments, with previous, next and close
 * controls and a checkbox tied to the showTuto preference. onViewCreated looks up the views,
 * mostly through the activity. onActivityCreated then installs a child-fragment adapter and the
 * preference wiring, so both must run before any paging or clicks. While resumed, the fragment
 * hides the action bar and MainActivity's static pager, and onPause restores them along with the
 * app title. Page changes and arrow clicks meet in onPageSelected, which sets the arrow images and
 * clickability from the position and swaps in that page's image.
 */
package sn.orange.mobile.senmap.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;

import java.util.ArrayList;

import sn.orange.mobile.senmap.MainActivity;
import sn.orange.mobile.senmap.R;
import sn.orange.mobile.senmap.adapter.FragmentListAdapter;
import sn.orange.mobile.senmap.util2.SessionPrefs;
import sn.orange.mobile.senmap.data.TutorialData;

public class TutorialFragment extends SherlockFragment implements
		OnPageChangeListener, OnClickListener {

	public static final String TAG = TutorialFragment.class.getSimpleName();
	// Adapter
	private ViewPager pager;

	// DATA
	private ArrayList<PageFragment> pages;

	// UI ELEMENTS
	private Button closeButton;
	private CheckBox doNotShowAgain;
	private ImageView demoImage;
	private ImageView nextButton, prevButton;

	/**
	 * Package-visible so DoNotShowCheckListener can write through it. It is only created in
	 * onActivityCreated.
	 */
	SessionPrefs preferences;

	public static TutorialFragment newInstance() {
		return new TutorialFragment();
	}

	/**
	 * Hides the activity's action bar and its static pager so the tutorial gets the whole screen;
	 * showActionBar undoes both.
	 */
	public void hideActionBar() {
		ActionBar ab = getSherlockActivity().getSupportActionBar();
		ab.hide();
		MainActivity.pager.setVisibility(View.GONE);
	}

	public void showActionBar() {
		ActionBar ab = getSherlockActivity().getSupportActionBar();
		ab.show();
		MainActivity.pager.setVisibility(View.VISIBLE);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		preferences = new SessionPrefs(getActivity());
		pages = TutorialData.getTutorialPages();
		// Replaces the adapter set in onViewCreated with one on the child fragment manager, built
		// over a fresh page list that onPageSelected then indexes.
		FragmentListAdapter adapter = new FragmentListAdapter(
				getChildFragmentManager(), pages);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(this);

		// The box is set from the stored flag before the listener is attached, so this first
		// setChecked writes nothing back.
		doNotShowAgain.setChecked(preferences.isShowTuto());
		doNotShowAgain
				.setOnCheckedChangeListener(new DoNotShowCheckListener(this));

	}

	@Override
	public void onClick(View v) {
		// Close pops the top entry of the activity fragment manager's back stack. The arrows move
		// one page with animation; ViewPager keeps the index inside the page range, and each page
		// change updates the arrows through onPageSelected.
		switch (v.getId()) {
		case R.id.closeButton:
			getSherlockActivity().getSupportFragmentManager()
					.popBackStack();
			break;
		case R.id.prevPage:
			pager.setCurrentItem(pager.getCurrentItem() - 1, true);
			break;
		case R.id.nextPage:
			pager.setCurrentItem(pager.getCurrentItem() + 1, true);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed so that onPrepareOptionsMenu runs and hides the activity's menu items while the
		// tutorial is shown.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.tuto_layout, container, false);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	// position is based on 0
	@SuppressWarnings("deprecation")
	@Override
	public void onPageSelected(int position) {

		demoImage.setBackgroundDrawable(getActivity().getResources()
				.getDrawable(R.drawable.tuto_phone));
		// The three checks are independent. With 6 pages, position 0 greys and disables the
		// previous arrow, positions 1 to 4 enable both arrows, and position 5 greys and disables
		// the next arrow.
		if (position == 0) {
			prevButton.setImageResource(R.drawable.ic_navigation_previous_item);
			prevButton.setClickable(false);
			nextButton
					.setImageResource(R.drawable.ic_navigation_next_item_orange);
			nextButton.setClickable(true);
		}

		if (position > 0 && position < pages.size() - 1) {
			prevButton
					.setImageResource(R.drawable.ic_navigation_previous_item_orange);
			prevButton.setClickable(true);
			nextButton
					.setImageResource(R.drawable.ic_navigation_next_item_orange);
			nextButton.setClickable(true);
		}

		if (position == pages.size() - 1) {
			prevButton
					.setImageResource(R.drawable.ic_navigation_previous_item_orange);
			prevButton.setClickable(true);
			nextButton.setImageResource(R.drawable.ic_navigation_next_item);
			nextButton.setClickable(false);
		}

		// The demo view then shows the image resource of the selected page, taken from the list
		// built in TutorialData.
		int demoImageId = pages.get(position).getImageResource();
		demoImage.setImageDrawable(getActivity().getResources().getDrawable(demoImageId));
	}

	@Override
	public void onPause() {
		super.onPause();
		// Reverses onResume: up navigation goes off, the title returns to the app name, and the
		// action bar and main pager are shown again.
		final ActionBar ab = getSherlockActivity().getSupportActionBar();
		ab.setDisplayHomeAsUpEnabled(false);
		ab.setTitle(R.string.app_name);
		showActionBar();
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// findItem's result is used directly, so each of these ids must exist in the menu the
		// activity inflated.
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
		ActionBar ab = getSherlockActivity().getSupportActionBar();
		// Turns on up navigation and the help title, then hides the bar; onPause must stay the
		// mirror of these steps.
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setTitle(R.string.help);
		hideActionBar();
	}

	// UI initialization
	@SuppressWarnings("deprecation")
	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		// Adapter initialization
		pages = TutorialData.getTutorialPages();
		// Only the pager is looked up in the fragment's own view; the other controls are found
		// through the activity's whole view hierarchy.
		pager = (ViewPager) v.findViewById(R.id.pager);
		closeButton = (Button) getActivity().findViewById(R.id.closeButton);

		doNotShowAgain = (CheckBox) getActivity().findViewById(
				R.id.doNotShowAgain);
		demoImage = (ImageView) getActivity().findViewById(R.id.imageDemo);
		nextButton = (ImageView) getActivity().findViewById(R.id.nextPage);
		prevButton = (ImageView) getActivity().findViewById(R.id.prevPage);

		// setting the adapter to the view
		pager.setAdapter(new FragmentListAdapter(getFragmentManager(), pages));

		// setting on change and click listeners
		pager.setOnPageChangeListener(this);
		// All three controls share onClick, which tells them apart by view id.
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}

}
