/*
 * List adapter that shows places in rows with an icon, a coloured name and an address. items is
 * the list on screen. ObjectFilter fills originalItems with the full list on its first run and
 * then replaces items with each set of matches, so counts, rows and positions refer to the
 * filtered list.
 */
package sn.orange.mobile.senmap.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import sn.orange.mobile.senmap.R;
import sn.orange.mobile.senmap.data.MyObject;

public class ObjectListAdapter extends BaseAdapter implements Filterable {

    private Activity context;
    ArrayList<MyObject> originalItems;
    ArrayList<MyObject> items;
    LayoutInflater inflater;

    public ObjectListAdapter(final Activity context, final ArrayList<MyObject> items) {
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        // A null list counts as empty, so an adapter made without items shows no rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new filter; all of them share this adapter's lists.
        return new ObjectFilter(this);
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // Ids are positions, so after filtering an id no longer points to the same place.
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        // Only new rows are inflated and have their child views looked up; recycled rows reuse the
        // ViewHolder kept in their tag.
        if (view == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.list_item, null);
            final ViewHolder viewHolder = new ViewHolder(this);
            viewHolder.image = (ImageView) view.findViewById(R.id.imageListView);
            viewHolder.name = (TextView) view.findViewById(R.id.nomListView);
            viewHolder.address = (TextView) view.findViewById(R.id.adresseListView);
            view.setTag(viewHolder);
        }

        final ViewHolder holder = (ViewHolder) view.getTag();
        holder.name.setText(items.get(position).getName());
        holder.name.setTextColor(items.get(position).getMarkerColor());
        holder.address.setText(items.get(position).getAddress());
        holder.image.setImageDrawable(items.get(position).getIconDrawable());

        return view;
    }
}
