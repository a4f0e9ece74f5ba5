/*
 * Pager adapter for the main tabs. It shows one page per entry of MainActivity.tabTitles, titles
 * each page with that entry, and backs each page with a new BlankFragment.
 */
package sn.orange.mobile.senmap;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import sn.orange.mobile.senmap.ui.BlankFragment;

class MainPagerAdapter extends FragmentPagerAdapter {
    final MainActivity activity;
    MainPagerAdapter(MainActivity mainActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = mainActivity;
    }

    @Override
    public int getCount() {
        return MainActivity.tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
        // pages are created once and then reused.
        return BlankFragment.newInstance();
    }
    @Override
    public int getItemPosition(Object object){
        //don't return POSITION_NONE, avoid fragment recreation.
        return POSITION_UNCHANGED;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return MainActivity.tabTitles[position];
    }
}
