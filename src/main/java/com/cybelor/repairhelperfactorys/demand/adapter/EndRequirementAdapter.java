/*
 * Binds a list of finished requirements to list rows without changing the list. getView inflates a
 * row once, caches its views in an EndViewHolder tag, then fills in plate, brand, type, time and
 * status on each bind. It attaches two listeners that hold the row position: tapping the row body
 * opens details, and the action button opens the evaluation screen.
 */
package com.cybelor.repairhelperfactorys.demand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.entity.RequirementInfo;

import java.util.List;

public class EndRequirementAdapter extends BaseAdapter {

    /**
     * Package-visible so the click listeners can start activities from it.
     */
    Context context;
    private List<RequirementInfo> requirements;

    public EndRequirementAdapter(Context context, List<RequirementInfo> requirements) {

        this.context = context;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EndViewHolder mEndViewHolder;
        // Only a fresh row is inflated and searched for views. A recycled convertView already
        // carries its holder as its tag, and the line after this block reads it back in both
        // cases.
        if (convertView == null) {

            mEndViewHolder = new EndViewHolder(this);

            convertView = LayoutInflater.from(context).inflate(R.layout.home_end_listview_itme, null);
            mEndViewHolder.timeText = (TextView) convertView.findViewById(R.id.end_time);
            mEndViewHolder.stateText = (TextView) convertView.findViewById(R.id.end_state);
            mEndViewHolder.licenseButton = (Button) convertView.findViewById(R.id.License_button);
            mEndViewHolder.modelsText = (TextView) convertView.findViewById(R.id.end_models);
            mEndViewHolder.typeText = (TextView) convertView.findViewById(R.id.end_type);
            mEndViewHolder.itemView = convertView.findViewById(R.id.end_itme_view);
            mEndViewHolder.actionButton = (Button) convertView.findViewById(R.id.end_morderStateButtonRigh);
            mEndViewHolder.buttonItem = convertView.findViewById(R.id.button_itme);
            convertView.setTag(mEndViewHolder);
        }

        mEndViewHolder = (EndViewHolder) convertView.getTag();

        // Evaluated rows hide the whole button area, so the evaluate action can only be reached
        // for rows not yet evaluated.
        if (requirements.get(position).ismIsEvaluated()) {
            mEndViewHolder.buttonItem.setVisibility(View.GONE);
        } else {
            mEndViewHolder.buttonItem.setVisibility(View.VISIBLE);
        }

        mEndViewHolder.timeText.setText(requirements.get(position).getmPublishTime());
        mEndViewHolder.modelsText.setText(requirements.get(position).getmCarBrandName());
        // The plate is split after its first two characters with a bullet between, so "AB12345"
        // shows as "AB•12345". A plate shorter than two characters makes substring throw.
        mEndViewHolder.licenseButton.setText(String.format("%s•%s",
                requirements.get(position).getmPlateNum().substring(0, 2),
                requirements.get(position).getmPlateNum().substring(2, requirements.get(position).getmPlateNum().length())));
        // A new listener is made on every bind so it carries the position this recycled view now
        // shows.
        mEndViewHolder.actionButton.setOnClickListener(new EvaluateClickListener(this, position));

        mEndViewHolder.typeText.setText(requirements.get(position).getmCarTypeName());
        // Statuses 0 to 6 each pick one state string. Only 5 and 6 touch the action button: status
        // 5 hides it, and status 6 shows it with the button4 label.
        if (requirements.get(position).getmStatus() == 0) {
            mEndViewHolder.stateText.setText(R.string.requirementinfo_stay);
        } else if (1 == requirements.get(position).getmStatus()) {
            mEndViewHolder.stateText.setText(R.string.requirementinfo_stay_construct);
        } else if (2 == requirements.get(position).getmStatus()) {
            mEndViewHolder.stateText.setText(R.string.requirementinfo_stay_affirm);
        } else if (3 == requirements.get(position).getmStatus()) {
            mEndViewHolder.stateText.setText(R.string.requirementinfo_construct);
        } else if (4 == requirements.get(position).getmStatus()) {
            mEndViewHolder.stateText.setText(R.string.requirementinfo_construct_complete);
        } else if (5 == requirements.get(position).getmStatus()) {
            mEndViewHolder.stateText.setText(R.string.requirementinfo_construct_cancellation);
            mEndViewHolder.actionButton.setVisibility(View.GONE);
        } else if (6 == requirements.get(position).getmStatus()) {
            mEndViewHolder.actionButton.setText(R.string.requirementinfo_button4);
            mEndViewHolder.actionButton.setVisibility(View.VISIBLE);
            mEndViewHolder.stateText.setText(R.string.requirementinfo_construct_end);
        }
        mEndViewHolder.itemView.setOnClickListener(new EndDetailsClickListener(this, position));

        return convertView;

    }
}
