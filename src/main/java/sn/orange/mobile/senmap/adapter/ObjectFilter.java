/*
 * Filter behind ObjectListAdapter. It keeps the list items whose name or address contains the
 * typed text, ignoring case, surrounding spaces and common French accents, then swaps the
 * adapter's shown items for the matches. On its first run it saves the adapter's full list in
 * originalItems, so later queries search the full list and not the last result.
 */
package sn.orange.mobile.senmap.adapter;

import android.util.Log;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.Locale;

import sn.orange.mobile.senmap.data.MyObject;

class ObjectFilter extends Filter {
    final ObjectListAdapter adapter;
    ObjectFilter(ObjectListAdapter objectListAdapter){
        this.adapter = objectListAdapter;
    }
    /**
     * Lowercases with French rules, trims, and maps accented vowels to plain letters and @ to a;
     * for example, Hôpital becomes hopital.
     */
    private String normalize(CharSequence original) {
        String string = original.toString().toLowerCase(Locale.FRANCE).trim();
            string = string.replaceAll("é", "e");
            string = string.replaceAll("è", "e");
            string = string.replaceAll("ê", "e");
            string = string.replaceAll("ë", "e");
            string = string.replaceAll("î", "i");
            string = string.replaceAll("ï", "i");
            string = string.replaceAll("ô", "o");
            string = string.replaceAll("ö", "o");
            string = string.replaceAll("û", "u");
            string = string.replaceAll("ü", "u");
            string = string.replaceAll("ù", "u");
            string = string.replaceAll("à", "a");
            string = string.replaceAll("â", "a");
            string = string.replaceAll("ä", "a");
            string = string.replaceAll("@", "a");
        return string;
    }
    protected ArrayList<MyObject> filterItems(CharSequence constraint) {
        ArrayList<MyObject> filteredItems = new ArrayList<MyObject>();
        // Before the first filter, items still holds every entry, so it becomes the fixed source
        // list.
        if(adapter.originalItems == null)adapter.originalItems = adapter.items;
        // A null constraint yields an empty list, which empties the shown list.
        if (constraint != null) {

            String query = normalize(constraint);
            for (int i = 0; i < adapter.originalItems.size(); i++) {
                String item = adapter.originalItems.get(i).getName().toLowerCase(Locale.FRANCE).trim();
                String address = adapter.originalItems.get(i).getAddress().toLowerCase(Locale.FRANCE).trim();
                if (normalize(item).contains(query) || normalize(address).contains(query)) {
                    filteredItems.add(adapter.originalItems.get(i));
                }
            }

            return filteredItems;
        }
        return filteredItems;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        final ArrayList<MyObject> filteredItems = filterItems(constraint);
        FilterResults result = new FilterResults();
        result.values = filteredItems;
        result.count = filteredItems.size();
        return result;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        Log.d("FILTER TEST", "**** PUBLISHING RESULTS for: " + constraint);
        adapter.items = (ArrayList<MyObject>) results.values;
        // With no matches, the adapter is marked invalid instead of merely changed.
        if (results.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }

}
