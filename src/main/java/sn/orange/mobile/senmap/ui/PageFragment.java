/*
 * Builds a tutorial page whose title, text and image resource are kept in the fragment's arguments
 * bundle, so they come back when the framework recreates it. onCreateView fills the two text views
 * from that bundle, and getImageResource lets the caller read the image back.
 */
package sn.orange.mobile.senmap.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import sn.orange.mobile.senmap.R;

/**
 * One tutorial page: its title and text, and the image that TutorialFragment shows beside it.
 */
public class PageFragment extends SherlockFragment {

	/**
	 * Use this factory rather than the constructor: it writes the title, text and image keys that
	 * onCreateView and getImageResource read.
	 */
	public static PageFragment newInstance(String title, String text, int imageResource) {
		PageFragment fragment = new PageFragment();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("text", text);
		args.putInt("image", imageResource);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Works only on fragments made by newInstance, whose arguments hold the image key.
	 */
	public int getImageResource() {
		return getArguments().getInt("image");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.page_fragment, container, false);
		((TextView) view.findViewById(R.id.pageTitle)).setText(getArguments().getString("title"));
		((TextView) view.findViewById(R.id.pageText)).setText(getArguments().getString("text"));
		return view;
	}
}
