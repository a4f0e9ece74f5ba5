/*
 * Pager adapter that serves pages from a fixed list of PageFragment objects, writing each page's
 * index into its arguments before handing it out.
 */
package sn.orange.mobile.senmap.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import sn.orange.mobile.senmap.ui.PageFragment;

public class FragmentListAdapter extends FragmentPagerAdapter {
    private ArrayList<PageFragment> fragments;

    public FragmentListAdapter(FragmentManager fragmentManager,
                               ArrayList<PageFragment> frags) {

        super(fragmentManager);
        this.fragments = frags;
    }

    @Override
    public Fragment getItem(int position) {
        PageFragment page = fragments.get(position);
        // The page must already have an arguments bundle; the index is added to it under the key
        // position.
        Bundle args = page.getArguments();
        args.putInt("position", position);
        page.setArguments(args);
        return page;
    }
    @Override
    public int getCount() {
        return this.fragments.size();
    }
    @Override
    public int getItemPosition(Object object){
        // POSITION_NONE makes the pager drop and re-add every page whenever the data set changes.
        return POSITION_NONE;
    }
}
