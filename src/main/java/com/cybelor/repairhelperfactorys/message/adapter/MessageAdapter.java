/*
 * Binds MessageInfo items to list rows, reusing each row's MessageViewHolder to avoid repeated
 * view lookups. The list is held by reference, so callers that change it must call
 * notifyDataSetChanged to redraw. Each row's type label and its read or unread styling are chosen
 * from the item's type and status codes.
 */
package com.cybelor.repairhelperfactorys.message.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.entity.MessageInfo;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

    /**
     * The same list instance the caller passes in; the constructor stores it without copying.
     */
    private List<MessageInfo> messages;

    private Context context;

    public MessageAdapter(Context context, List<MessageInfo> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when rows are inserted or cleared.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageInfo msg = (MessageInfo) getItem(position);
        MessageViewHolder mViewHolder = null;
        // A new row is inflated and its views looked up once; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            mViewHolder = new MessageViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.activity_message_listview_item, parent, false);
            mViewHolder.title = (TextView) convertView.findViewById(R.id.Title);
            mViewHolder.type = (TextView) convertView.findViewById(R.id.Type);
            mViewHolder.time = (TextView) convertView.findViewById(R.id.Time);
            mViewHolder.status = (TextView) convertView
                    .findViewById(R.id.Status);
            mViewHolder.desc = (TextView) convertView.findViewById(R.id.Desc);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (MessageViewHolder) convertView.getTag();
        }
        mViewHolder.title.setText(msg.getmTitle());
        mViewHolder.time.setText(msg.getmTime());
        mViewHolder.desc.setText(msg.getmDesc());
        // 0: system message, 1: personal message
        if (msg.getmType() == 0) {
            mViewHolder.type.setText("系统");
        } else if (msg.getmType() == 1) {
            mViewHolder.type.setText("个人");
        }
        // Status 0 is unread, with message_blue_icon behind the type label; status 1 is read, with
        // message_gray_icon. Any other value keeps whatever styling the recycled row carried.
        if (msg.getmStatus() == 0) {
            mViewHolder.status.setText("未读");
            mViewHolder.status.setTextColor(Color.parseColor("#00aeef"));
            mViewHolder.type.setBackgroundResource(R.drawable.message_blue_icon);
            mViewHolder.title.setTextColor(Color.parseColor("#333e4c"));
            mViewHolder.desc.setTextColor(Color.parseColor("#898989"));
        } else if (msg.getmStatus() == 1) {
            mViewHolder.status.setText("已读");
            mViewHolder.status.setTextColor(Color.parseColor("#b8b8b8"));
            mViewHolder.type.setBackgroundResource(R.drawable.message_gray_icon);
            mViewHolder.title.setTextColor(Color.parseColor("#b8b8b8"));
            mViewHolder.desc.setTextColor(Color.parseColor("#b8b8b8"));
        }
        return convertView;
    }
}
