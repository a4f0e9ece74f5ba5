/*
 * Lets the host activity receive the position of a clicked list row.
 */
package sn.orange.mobile.senmap.ui;

public interface TabSelectListener {
	public void onListItemSelected(int position);
}
