package sn.orange.mobile.senmap.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a list row's name, address and image views so recycled rows skip repeated view lookups.
 */
public class ViewHolder {
    public TextView name;
    public TextView address;
    public ImageView image;
    final ObjectListAdapter adapter;
    public ViewHolder(ObjectListAdapter objectListAdapter){
        this.adapter = objectListAdapter;
    }
}
