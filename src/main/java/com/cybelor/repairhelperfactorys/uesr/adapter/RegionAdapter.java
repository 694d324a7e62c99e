/*
 * Feeds a list of RegionInfo entries to a list view, one row per region showing its name. The
 * adapter keeps the list reference it is given, so changes to that list show up after the adapter
 * is notified. Rows are reused through a RegionViewHolder stored as each view's tag, which saves a
 * findViewById call on every bind.
 */
package com.cybelor.repairhelperfactorys.uesr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.entity.RegionInfo;

import java.util.List;

/**
 * 选择地区Adapter
 */
public class RegionAdapter extends BaseAdapter {

    private Context context;
    private List<RegionInfo> regions;

    public RegionAdapter(Context context, List<RegionInfo> regions) {
        this.context = context;
        this.regions = regions;
    }

    @Override
    public int getCount() {
        return regions.size();
    }

    @Override
    public Object getItem(int position) {
        return regions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RegionInfo regionInfo = (RegionInfo) getItem(position);
        RegionViewHolder holder;
        if (convertView == null) {
            holder = new RegionViewHolder(this);
            // The row is inflated against the parent for its layout parameters but not attached,
            // because the list view attaches it.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.select_area_listview_item, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.area_name);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so only the text is updated below.
            holder = (RegionViewHolder) convertView.getTag();
        }
        holder.nameView.setText(regionInfo.getmName());
        return convertView;
    }
}
