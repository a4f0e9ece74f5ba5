/*
 * Search box listener that filters the adapter of the main list fragment as the user types;
 * submitting the query does nothing further.
 */
package sn.orange.mobile.senmap;

import com.actionbarsherlock.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final MainActivity activity;

    SearchQueryListener(MainActivity mainActivity){
        this.activity = mainActivity;
    }


    @Override
    public boolean onQueryTextChange(String searchQuery) {
        // An empty query skips filtering and only tells the adapter to redraw from its current
        // items.
        if(!searchQuery.equals("")){
            if(activity.listFragment != null){
                if(activity.listFragment.getAdapter()!=null){
                    activity.listFragment.getAdapter().getFilter().filter(searchQuery);
                }
            }
        }else if(activity.listFragment != null && activity.listFragment.getAdapter()!=null){
            activity.listFragment.getAdapter().notifyDataSetChanged();
        }

        // Returning false lets the search view carry on with its default handling, such as showing
        // suggestions.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return true;
    }
}
