/*
 * Shows a list of unfinished requirements and runs the actions on each row. getView turns a row's
 * status (0 to 7) into a state label, a reward line and a choice of which of two buttons show,
 * then binds fresh listeners that hold the row position. The listeners and async tasks in this
 * package reach back through the package-visible fields. They read and change the shared
 * requirements list, start server calls with the activity's user session, and call
 * notifyDataSetChanged through the adapter field to redraw.
 */
package com.cybelor.repairhelperfactorys.demand.adapter;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.api.RequirementRepository;
import com.cybelor.repairhelperfactorys.base.BaseFragmentActivity;
import com.cybelor.repairhelperfactorys.entity.RequirementInfo;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;

import java.util.List;

public class UnfinishedRequirementAdapter extends BaseAdapter {

    /**
     * Log tag that StatusUpdateTask uses when the server returns a negative status.
     */
    String tag = "UnfinishedAdapter";
    /**
     * Holds the caller's list by reference. StatusUpdateTask and SetStatusTask change statuses and
     * remove entries in it, and the positions held by listeners index into it.
     */
    List<RequirementInfo> requirements;
    BaseFragmentActivity activity;
    /**
     * Points at this adapter itself, set in the constructor, so helper classes can call
     * adapter.adapter.notifyDataSetChanged().
     */
    UnfinishedRequirementAdapter adapter;

    public UnfinishedRequirementAdapter(BaseFragmentActivity activity, List<RequirementInfo> requirements) {

        this.activity = activity;
        this.adapter = this;
        this.requirements = requirements;
    }

    @Override
    public int getCount() {
        return requirements.size();
    }

    @Override
    public Object getItem(int position) {
        return requirements.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Binds one row. A holder is created and stored only for a new view. Every bind resets the
     * reward text, its colour and the remark view, then sets the status text and button visibility
     * for the row's status.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ItemHolder mItemHolder;
        if (null == convertView) {
            mItemHolder = new ItemHolder(this);
            // Inflating with the parent but attachToRoot false gives the row root layout
            // parameters from the ListView while leaving attachment to it.
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.home_unfinished_listview_itme, parent, false);

            mItemHolder.itemView = convertView.findViewById(R.id.home_unfinished_all_view);
            mItemHolder.actionButton = (Button) convertView.findViewById(R.id.License_button);// 车牌号
            mItemHolder.titleView = (TextView) convertView.findViewById(R.id.unfinished_carbrandname);// 标题
            mItemHolder.priceView = (TextView) convertView.findViewById(R.id.unfinished_cartypename);
            mItemHolder.timeView = (TextView) convertView.findViewById(R.id.unfinished_reward);
            mItemHolder.addressView = (TextView) convertView.findViewById(R.id.unfinished_time);
            mItemHolder.statusView = (TextView) convertView.findViewById(R.id.release_state);// 状态
            mItemHolder.leftButton = (Button) convertView.findViewById(R.id.morderStateButtonLeft);// 左键
            mItemHolder.remarkView = (TextView) convertView.findViewById(R.id.unfinished_reward_personally);
            mItemHolder.rightButton = (Button) convertView.findViewById(R.id.morderStateButtonRigh);// 右键
            mItemHolder.countView = (TextView) convertView.findViewById(R.id.unfinished_reward_text);// 文字说明
            convertView.setTag(mItemHolder);
        } else {
            mItemHolder = (ItemHolder) convertView.getTag();
        }
        // Uses the same plate format as the ended list, so "AB12345" becomes "AB•12345". The plate
        // must hold at least two characters.
        mItemHolder.actionButton.setText(String.format("%s•%s",
                requirements.get(position).getmPlateNum().substring(0, 2),
                requirements.get(position).getmPlateNum().substring(2, requirements.get(position).getmPlateNum().length())));
        mItemHolder.titleView.setText(requirements.get(position).getmCarBrandName());
        mItemHolder.titleView.setText(requirements.get(position).getmCarBrandName());
        mItemHolder.priceView.setText(requirements.get(position).getmCarTypeName());
        mItemHolder.addressView.setText(requirements.get(position).getmPublishTime());
        // The amount and its label start empty and the remark view hidden. Each status branch then
        // fills them from a reward or shows the remark view.
        mItemHolder.timeView.setText("");
        mItemHolder.countView.setText("");

        // Two colours are loaded: csl (blue_text) marks the planned reward of status 0 and 1, and
        // ct2 (end_text) the actual reward of status 2 and up.
        Resources resource = activity.getBaseContext()
                .getResources();
        @SuppressWarnings("deprecation")
        ColorStateList csl = resource.getColorStateList(R.color.blue_text);
        mItemHolder.timeView.setTextColor(csl);
        @SuppressWarnings("deprecation")
        ColorStateList ct2 = resource.getColorStateList(R.color.end_text);
        mItemHolder.remarkView.setVisibility(View.GONE);

        if (requirements.get(position).getmStatus() == 0) {
            mItemHolder.statusView.setText(R.string.requirementinfo_stay);
            mItemHolder.leftButton.setVisibility(View.INVISIBLE);
            mItemHolder.rightButton.setVisibility(View.VISIBLE);
            mItemHolder.rightButton.setText(R.string.requirementinfo_button1);
            // The null test comes first because the getter returns a boxed value, which the == 0.0
            // comparison unboxes. A null or 0.0 value shows the remark view instead of an amount.
            if (requirements.get(position).getmPlainReward() == null || requirements.get(position).getmPlainReward() == 0.0) {
                mItemHolder.remarkView.setVisibility(View.VISIBLE);
            } else {
                mItemHolder.countView.setText("预计报酬");
                mItemHolder.countView.setTextColor(csl);
                // Uses two decimal places, so a reward of 12.5 shows as "¥12.50". %.2f formats
                // with the default locale.
                mItemHolder.timeView.setText(String.format("¥%s", String.format("%.2f", requirements.get(position).getmPlainReward())));
            }
        } else if (1 == requirements.get(position).getmStatus()) {

            // Among statuses 0 to 3, only status 1 shows the left button, where
            // LeftButtonClickListener opens the confirmation dialog.
            mItemHolder.statusView.setText(R.string.requirementinfo_stay_affirm);//待确认
            mItemHolder.leftButton.setVisibility(View.VISIBLE);
            mItemHolder.rightButton.setVisibility(View.VISIBLE);
            mItemHolder.rightButton.setText(R.string.requirementinfo_button1_right);
            mItemHolder.leftButton.setText(R.string.requirementinfo_button2_left);
            if (requirements.get(position).getmPlainReward() == null || requirements.get(position).getmPlainReward() == 0.0) {
                mItemHolder.remarkView.setVisibility(View.VISIBLE);
            } else {
                mItemHolder.timeView.setTextColor(csl);
                mItemHolder.countView.setText("预计报酬");
                mItemHolder.countView.setTextColor(csl);
                mItemHolder.timeView.setText(String.format("¥%s", String.format("%.2f", requirements.get(position).getmPlainReward())));
            }

        } else if (2 == requirements.get(position).getmStatus()) {

            mItemHolder.leftButton.setVisibility(View.INVISIBLE);
            mItemHolder.rightButton.setVisibility(View.VISIBLE);
            mItemHolder.rightButton.setText(R.string.requirementinfo_cheang_ep);
            mItemHolder.statusView.setText(R.string.requirementinfo_stay_construct);//待施工
            // From status 2 on, the actual reward replaces the planned one under the same null or
            // 0.0 rule.
            if (requirements.get(position).getmActualReward() == null || requirements.get(position).getmActualReward() == 0.0) {
                mItemHolder.remarkView.setVisibility(View.VISIBLE);
            } else {
                mItemHolder.timeView.setTextColor(ct2);
                mItemHolder.countView.setText("实际报酬");
                mItemHolder.countView.setTextColor(ct2);
                mItemHolder.timeView.setText(String.format("¥%s", String.format("%.2f", requirements.get(position).getmActualReward())));
            }
        } else if (3 == requirements.get(position).getmStatus()) {

            mItemHolder.statusView.setText(R.string.requirementinfo_construct);//施工中
            mItemHolder.leftButton.setVisibility(View.INVISIBLE);
            mItemHolder.rightButton.setVisibility(View.VISIBLE);
            mItemHolder.rightButton.setText(R.string.requirementinfo_cancel_e);
            if (requirements.get(position).getmActualReward() == null || requirements.get(position).getmActualReward() == 0.0) {
                mItemHolder.remarkView.setVisibility(View.VISIBLE);
            } else {
                mItemHolder.timeView.setTextColor(ct2);
                mItemHolder.countView.setText("实际报酬");
                mItemHolder.countView.setTextColor(ct2);
                mItemHolder.timeView.setText(String.format("¥%s", String.format("%.2f", requirements.get(position).getmActualReward())));
            }
        } else if (4 == requirements.get(position).getmStatus()) {

            // Status 4 is the other state that shows both buttons. Here the left button looks up
            // the engineer's phone through fetchEngineerInfo.
            mItemHolder.statusView.setText(R.string.requirementinfo_construct_complete);//施工完成
            mItemHolder.leftButton.setVisibility(View.VISIBLE);
            mItemHolder.rightButton.setVisibility(View.VISIBLE);
            mItemHolder.leftButton.setText(R.string.requirementinfo_button3_pay_yj);
            mItemHolder.rightButton.setText(R.string.requirementinfo_button3_pay);

            if (requirements.get(position).getmActualReward() == null || requirements.get(position).getmActualReward() == 0.0) {
                mItemHolder.remarkView.setVisibility(View.VISIBLE);
            } else {
                mItemHolder.timeView.setTextColor(ct2);
                mItemHolder.countView.setText("请支付");
                mItemHolder.countView.setTextColor(ct2);
                mItemHolder.timeView.setText(String.format("¥%s", String.format("%.2f", requirements.get(position).getmActualReward())));
            }
        } else if (5 == requirements.get(position).getmStatus()) {
            mItemHolder.statusView.setText(R.string.requirementinfo_construct_cancellation);//已取消
            mItemHolder.leftButton.setVisibility(View.INVISIBLE);
            mItemHolder.rightButton.setVisibility(View.INVISIBLE);
            // For statuses 5 to 7 only the label takes ct2, and the amount keeps the csl colour
            // set before the branches.
            if (requirements.get(position).getmActualReward() == null || requirements.get(position).getmActualReward() == 0.0) {
                mItemHolder.remarkView.setVisibility(View.VISIBLE);
            } else {
                mItemHolder.countView.setText("实际报酬");
                mItemHolder.countView.setTextColor(ct2);
                mItemHolder.timeView.setText(String.format("¥%s", String.format("%.2f", requirements.get(position).getmActualReward())));

            }
        } else if (6 == requirements.get(position).getmStatus()) {
            if (requirements.get(position).getmActualReward() == null || requirements.get(position).getmActualReward() == 0.0) {
                mItemHolder.remarkView.setVisibility(View.VISIBLE);
            } else {
                mItemHolder.countView.setText("实际报酬");
                mItemHolder.countView.setTextColor(ct2);
                mItemHolder.timeView.setText(String.format("¥%s", String.format("%.2f", requirements.get(position).getmActualReward())));

            }
            // Status 6 shows only the right button, with the button4 label that the ended list
            // also gives its evaluate button.
            mItemHolder.statusView.setText(R.string.requirementinfo_construct_end);
            mItemHolder.leftButton.setVisibility(View.INVISIBLE);
            mItemHolder.rightButton.setVisibility(View.VISIBLE);
            mItemHolder.rightButton.setText(R.string.requirementinfo_button4);

        } else if (7 == requirements.get(position).getmStatus()) {
            // Status 7 is the value SetStatusTask writes after completeRequirement succeeds, and
            // both buttons are hidden.
            mItemHolder.statusView.setText(R.string.requirementinfo_construct_yj);
            mItemHolder.leftButton.setVisibility(View.INVISIBLE);
            mItemHolder.rightButton.setVisibility(View.INVISIBLE);
            if (requirements.get(position).getmActualReward() == null || requirements.get(position).getmActualReward() == 0.0) {
                mItemHolder.remarkView.setVisibility(View.VISIBLE);
            } else {
                mItemHolder.countView.setText("实际报酬");
                mItemHolder.countView.setTextColor(ct2);
                mItemHolder.timeView.setText(String.format("¥%s", String.format("%.2f", requirements.get(position).getmActualReward())));
            }
        }

        // New listeners are made on each bind so every button carries the position this recycled
        // view now shows. The listeners read the status again when tapped.
        mItemHolder.leftButton.setOnClickListener(new LeftButtonClickListener(this, activity, position));

        mItemHolder.rightButton.setOnClickListener(new RequirementClickListener(this, activity, position));

        mItemHolder.itemView.setOnClickListener(new UnfinishedDetailsClickListener(this, position));

        return convertView;
    }

    /**
     * Hands the action code to StatusUpdateTask, which applies it on success. Actions 0 and 1
     * store the returned status, 3 removes the row, and 4 removes it and shows a dialog.
     */
    public AsyncLoadTask<Void, Void, Integer> createUpdateTask(int position, int action) {
        return new StatusUpdateTask(this, activity, action, position);
    }

    /**
     * Asks the server to update the reward for the row's pid. On success, SetStatusTask sets the
     * row to status 7 and redraws.
     */
    public void completeRequirement(int position) {
        SetStatusTask task = new SetStatusTask(this, activity, position);
        RequirementRepository.getInstance().requestUpdateReward(activity.getUserSession(), requirements.get(position).getmPid(), task);
    }

    /**
     * pid here is the engineer's pid, passed by LeftButtonClickListener. FetchEngineerPhoneTask
     * then shows a call dialog with the returned phone number.
     */
    public void fetchEngineerInfo(String pid, int position) {
        FetchEngineerPhoneTask task = new FetchEngineerPhoneTask(this, activity, position);
        RequirementRepository.getInstance().loadEngineerUser(activity.getUserSession(), pid, task);
    }

}
