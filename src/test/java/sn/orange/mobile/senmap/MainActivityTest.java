package sn.orange.mobile.senmap;

import static org.junit.Assert.*;

import android.support.v4.app.Fragment;

import com.actionbarsherlock.view.Menu;

import org.junit.Test;

import sn.orange.mobile.senmap.data.MyObject;
import sn.orange.mobile.senmap.ui.MapFragment;

public class MainActivityTest extends AppTestBase {

	@Test
	public void startShowsTabsMapOfFirstTabAndMenu() {
		MainActivity activity = start();

		assertEquals(5, MainActivity.pager.getAdapter().getCount());
		String[] titles = { "Orange Money", "Pharmacies", "Urgences", "Hotels", "Stations" };
		for (int i = 0; i < 5; i++) {
			assertEquals(titles[i], MainActivity.pager.getAdapter().getPageTitle(i));
		}
		assertEquals(MyObject.COLOR_ORANGE, MainActivity.tabStrip.getTabIndicatorColor());

		Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.mainLayout);
		assertTrue(shown instanceof MapFragment);
		assertEquals(MapFragment.TAG + 0, shown.getTag());
		assertNotNull(((MapFragment) shown).getMap());

		Menu menu = activity.menu;
		int[] items = { R.id.action_search, R.id.action_refresh, R.id.action_mode_list, R.id.action_mode_map,
				R.id.action_change_view_type, R.id.action_help, R.id.action_settings };
		for (int id : items) {
			assertNotNull(menu.findItem(id));
		}
	}
}
