/*
 * Empty placeholder fragment; newInstance returns a fresh instance with no arguments.
 */
package sn.orange.mobile.senmap.ui;

import com.actionbarsherlock.app.SherlockFragment;

public class BlankFragment extends SherlockFragment {

	public static BlankFragment newInstance() {
		return new BlankFragment();
	}
}
