/*
 * Supplies the user center's fixed menu of six rows. Each row is a Button with a title and a left
 * icon. titles and icons are parallel arrays, so the same index gives a row's text and its icon.
 * Each bind attaches a UserCenterClickListener carrying the row's position, and that listener maps
 * the position to the screen it opens.
 */
package com.cybelor.repairhelperfactorys.uesr.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.cybelor.repairhelperfactorys.R;

/**
 * 个人中心界面listView Adapter
 */
public class UserCenterAdapter extends BaseAdapter {

    Context context;
    /**
     * The order must match icons and the cases 0 to 5 in UserCenterClickListener. Adding a title
     * without an icon makes getView throw at that index.
     */
    private int[] titles = {R.string.alter_register_info,
            R.string.bing_bank_car, R.string.wallet_title,
            R.string.alter_password, R.string.contact, R.string.setting};

    int[] icons = {R.drawable.user_info_modify_registration_information_button_bg,
            R.drawable.user_info_bank_car_button_bg,R.drawable.user_coupons_button_select_bg,
            R.drawable.user_info_change_password_button_bg, R.drawable.user_info_set_phone_button_bg,
            R.drawable.user_info_setting_button_bg};

    public UserCenterAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the title's string resource id, boxed as an Integer.
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        UserCenterViewHolder holder;
        if (convertView == null) {
            holder = new UserCenterViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.user_conter_listview_item, parent, false);
            holder.button = (Button) convertView.findViewById(R.id.item_button);
            convertView.setTag(holder);
        } else {
            holder = (UserCenterViewHolder) convertView.getTag();
        }
        holder.button.setText(titles[position]);
        Drawable d = context.getResources().getDrawable(icons[position]);
        // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is set
        // first.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        holder.button.setCompoundDrawables(d, null, null,
                null);
        // A new listener is made on every bind, so a recycled row always opens the screen for its
        // current position.
        holder.button.setOnClickListener(new UserCenterClickListener(this, position));
        return convertView;
    }
}
