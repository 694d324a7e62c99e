/*
 * Draws a loaded request detail into DetailsActivity's fields and views; a null result changes
 * nothing. onSuccess clears and refills the message list, sets the technician row and starts the
 * engineer load, writes the common texts and a default reward, then lets the status (0 to 7)
 * choose which bottom bar, buttons, state text and reward text appear. Finally it gives the four
 * action buttons a DetailsClickListener for that status and shows up to three issue thumbnails.
 * Each branch sets only some views; the others keep what the layout or an earlier load left them.
 */
package com.cybelor.repairhelperfactorys.details.activity;

import android.view.View;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.entity.MutilmediaMsgInfo;
import com.cybelor.repairhelperfactorys.entity.RequirementInfoDetail_V2;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;

class DetailsLoadTask extends AsyncLoadTask<Void, Void, RequirementInfoDetail_V2> {
    /**
     * The screen being drawn; its package-private fields are read and written directly.
     */
    final DetailsActivity activity;

    DetailsLoadTask(DetailsActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity =activity;
    }

    @Override
    public void onSuccess(RequirementInfoDetail_V2 result) {
        if (null != result) {
            // Cleared so that a reload does not append to the previous load's messages.
            if (null != activity.msgInfoList) {
                activity.msgInfoList.clear();
            }
            activity.engineerPid = result.getmEngineerPid();
            // Statuses 0 and 5 hide the technician row and skip the engineer request; every other
            // status, including values outside 0 to 7, shows the row and calls loadEngineerInfo.
            if (0 != result.getmStatus()&&5 != result.getmStatus()) {
                activity.technicianView.setVisibility(View.VISIBLE);
                activity.loadEngineerInfo(result.getmEngineerPid());
            } else {
                activity.technicianView.setVisibility(View.GONE);
            }
            activity. publishTimeText.setText("发布时间：" + result.getmPublishTime());
            activity. licenseButton.setText(result.getmPlateNum());
            // Inserts a dot after the first two characters, e.g. "AB1234" becomes "AB•1234"; the
            // plate must have at least two characters or substring throws.
            activity. licenseButton.setText(String.format("%s•%s", result.getmPlateNum().substring(0, 2), result
                    .getmPlateNum().substring(2, result.getmPlateNum().length())));
            activity.carBrandText.setText(result.getmCarBrandName());
            activity. carTypeText.setText(result.getmCarTypeName());
            activity. expectDoneDateText.setText(result.getmExpectDoneDate());
            activity. rewardText.setText(R.string.requirementinfo_predict_money);
            if (result.getmIssueDesc().size() > 0) {
                for (int i = 0; i < result.getmIssueDesc().size(); i++) {
                    // Each element must be a MutilmediaMsgInfo or the cast throws.
                    activity. msgInfoList.add((MutilmediaMsgInfo) result.getmIssueDesc().get(i));
                }

                activity. questionView.setVisibility(View.VISIBLE);
                activity.mutilmediaListView.setMessages(activity.msgInfoList, false);
                // INVISIBLE hides the more view but keeps its space in the layout.
                if ( activity.msgInfoList.size() == 1 ) {
                    activity. confirmCommentMoreView.setVisibility(View.INVISIBLE);
                } else {
                    activity. confirmCommentMoreView.setVisibility(View.VISIBLE);
                }
            } else { // 没有问题描述时隐藏此区域
                activity. questionView.setVisibility(View.GONE);
            }
            activity. grabTimeText.setText(result.getmAcceptTime());
            // Kept for the technician page, which receives it as the "AcceptTime" extra.
            activity.acceptTime = result.getmAcceptTime();
            // Shown by default; statuses 4, 5 and 7, and status 6 once evaluated, hide it again.
            activity. bottomView1.setVisibility(View.VISIBLE);
            // This plain-reward text remains only for statuses 0, 1 and unknown values; statuses 2
            // to 7 overwrite it from the actual reward. A null or zero amount shows the resource
            // text, otherwise two decimals, e.g. 30 becomes "30.00".
            if ( null == result.getmPlainReward() || result.getmPlainReward().doubleValue() == 0.0) {
                activity. moneyText.setText(R.string.requirementinfo_reward);
            } else {
                activity. moneyText.setText(String.format("%s", String.format("%.2f", result.getmPlainReward())));
            }
                // bottomView0, which holds the pay button, stays hidden unless the status 4 branch
                // shows it.
                activity.bottomView0.setVisibility(View.GONE);
            // Status 0 uses the big bar with only the left big button.
            if ( result.getmStatus() == 0) {
                activity.bottomView.setVisibility(View.GONE);
                activity. bottomBigView.setVisibility(View.VISIBLE);
                activity. rightBigButton.setVisibility(View.GONE);
                activity. leftBigButton.setVisibility(View.VISIBLE);
                activity. leftBigButton.setText(R.string.requirementinfo_button1);
                activity. stateText.setText(R.string.requirementinfo_stay);
            } else if ( 1 == result.getmStatus()) {
                // Status 1 uses the small bar with both of its buttons.
                activity. bottomBigView.setVisibility(View.GONE);
                activity.bottomView.setVisibility(View.VISIBLE);
                activity. leftButton.setVisibility(View.VISIBLE);
                activity. leftButton.setText(R.string.requirementinfo_button2_left);
                activity. rightButton.setText(R.string.requirementinfo_button1_right);
                activity. stateText.setText(R.string.requirementinfo_stay_affirm);
            } else if ( 2 == result.getmStatus()) {
                // Status 2 uses the big bar with the left big button and switches the money text
                // to the actual reward.
                activity. bottomView.setVisibility(View.GONE);
                activity. bottomBigView.setVisibility(View.VISIBLE);
                activity. rightBigButton.setVisibility(View.GONE);
                activity. leftBigButton.setVisibility(View.VISIBLE);
                activity. stateText.setText(R.string.requirementinfo_stay_construct);
                activity. leftBigButton.setText(R.string.requirementinfo_button2_left);

                if ( null == result.getmActualReward() || result.getmActualReward().doubleValue() == 0.0) {
                    activity. moneyText.setText(R.string.requirementinfo_reward);
                } else {
                    activity. moneyText.setText(String.format("%s", String.format("%.2f", result.getmActualReward())));
                }
                activity. rewardText.setText(R.string.requirementinfo_pay_money);
            } else if ( 3 == result.getmStatus()) {
                // Status 3 shows the right big button in the big bar; leftBigButton keeps whatever
                // visibility it already had.
                activity. bottomView.setVisibility(View.GONE);
                activity. bottomBigView.setVisibility(View.VISIBLE);
                activity. rightBigButton.setVisibility(View.VISIBLE);
                activity. rightBigButton.setText(R.string.requirementinfo_cancel_e);

                activity.stateText.setText(R.string.requirementinfo_construct);
                if (null == result.getmActualReward() || result.getmActualReward().doubleValue() == 0.0) {
                    activity.moneyText.setText(R.string.requirementinfo_reward);
                } else {
                    activity.moneyText.setText(String.format("%s", String.format("%.2f", result.getmActualReward())));
                }
                activity.rewardText.setText(R.string.requirementinfo_pay_money);
            } else if ( 4 == result.getmStatus()) {
                // Status 4 hides every bar except bottomView0 and wires payButton.
                activity.bottomView1.setVisibility(View.GONE);
                activity.bottomView0.setVisibility(View.VISIBLE);
                activity.bottomView.setVisibility(View.GONE);
                activity.leftBigButton.setVisibility(View.GONE);
                activity.bottomBigView.setVisibility(View.GONE);
                activity.rightBigButton.setVisibility(View.VISIBLE);
                // A missing actual reward counts as 0, as it does for the texts below.
                String actualReward = String.format("%.2f", null == result.getmActualReward() ? 0.0 : result.getmActualReward());
                // The listener gets the same two-decimal string that moneyTitleText shows, e.g. an
                // actual reward of 88 gives "88.00" in both places.
                PayClickListener payClickListener = new PayClickListener(activity, actualReward);
                activity.payButton.setOnClickListener(payClickListener);
                activity.moneyTitleText.setText(actualReward);
                activity.stateText.setText(R.string.requirementinfo_construct_complete);
                if (null == result.getmActualReward() || result.getmActualReward().doubleValue() == 0.0) {
                    activity.moneyText.setText(R.string.requirementinfo_reward);
                } else {
                    // Here the amount carries the pay prefix, e.g. "请支付88.00".
                    activity.moneyText.setText("请支付" + String.format("%s", String.format("%.2f", result.getmActualReward())));
                }
                activity.rewardText.setText(R.string.requirementinfo_pay_money);
            } else if ( 5 == result.getmStatus()) {
                // Status 5 hides bottomView1; the technician row was already hidden above.
                activity.bottomView1.setVisibility(View.GONE);
                activity.stateText.setText(R.string.requirementinfo_construct_cancellation);
                if ( null == result.getmActualReward() || result.getmActualReward().doubleValue() == 0.0) {
                    activity. moneyText.setText(R.string.requirementinfo_reward);
                } else {
                    activity. moneyText.setText("" + String.format("%s", String.format("%.2f", result.getmActualReward())));
                }
                activity. rewardText.setText(R.string.requirementinfo_pay_money);
            } else if ( 6 == result.getmStatus()) {
                // For status 6 the evaluated flag decides: once evaluated, both the big bar and
                // bottomView1 are hidden; otherwise the big bar shows its right button. The button
                // gets the requirementinfo_button4 text in both cases.
                if (result.ismIsEvaluated()) {
                    // 已经评价过
                    activity. bottomBigView.setVisibility(View.GONE);
                    activity.bottomView1.setVisibility(View.GONE);
                    activity.rightBigButton.setVisibility(View.GONE);
                } else {
                    activity.bottomBigView.setVisibility(View.VISIBLE);
                    activity.rightBigButton.setVisibility(View.VISIBLE);
                }
                if (null == result.getmActualReward() || result.getmActualReward().doubleValue() == 0.0) {
                    activity.moneyText.setText(R.string.requirementinfo_reward);
                } else {
                    activity.moneyText.setText("" + String.format("%s", String.format("%.2f", result.getmActualReward())));
                }
                activity. rewardText.setText(R.string.requirementinfo_pay_money);
                activity. stateText.setText(R.string.requirementinfo_construct_end);
                activity. bottomView.setVisibility(View.GONE);
                activity. leftBigButton.setVisibility(View.GONE);
                activity. rightBigButton.setText(R.string.requirementinfo_button4);
            } else if ( 7 == result.getmStatus()) {
                // Status 7 hides bottomView1 and sets the texts, without changing any other bar.
                activity. bottomView1.setVisibility(View.GONE);
                activity. stateText.setText(R.string.requirementinfo_construct_yj);
                if ( null == result.getmActualReward() || result.getmActualReward().doubleValue() == 0.0) {
                    activity. moneyText.setText(R.string.requirementinfo_reward);
                } else {
                    activity. moneyText.setText(String.format("%s", String.format("%.2f", result.getmActualReward())));
                }
                activity. rewardText.setText(R.string.requirementinfo_pay_money);
            }

            // Each button gets a new listener that carries this load's status, which replaces the
            // listeners set in onCreate or by an earlier load; all four receive the same status
            // value.
            activity.rightButton.setOnClickListener(new DetailsClickListener(activity, result.getmStatus()));
            activity.leftButton.setOnClickListener(new DetailsClickListener(activity, result.getmStatus()));
            activity.rightBigButton.setOnClickListener(new DetailsClickListener(activity, result.getmStatus()));
            activity.leftBigButton.setOnClickListener(new DetailsClickListener(activity, result.getmStatus()));
            // The activity keeps this list for the image pager; it must be non-null, since the
            // size check below reads it.
            activity.issueImageUrls =  result.getmIssueImage();
            if (  result.getmIssueImage().size() > 0) {
                activity. engineerPhotoLayout.setVisibility(View.VISIBLE);
                // Only indices 0 to 2 have a thumbnail, e.g. five URLs show three thumbnails while
                // the pager still gets all five.
                for (int i = 0; i < result.getmIssueImage().size(); i++) {
                    if (  i == 0) {
                        activity. photoImg1.setVisibility(View.VISIBLE);
                        activity.imageLoader.displayImage(result.getmIssueImage().get(i),
                                activity. photoImg1, activity. imageOptions, activity.imageLoadListener);
                    }
                    if ( i == 1) {
                        activity. photoImg2.setVisibility(View.VISIBLE);
                        activity.imageLoader.displayImage(result.getmIssueImage().get(i),
                                activity. photoImg2, activity. imageOptions, activity.imageLoadListener);
                    }
                    if (  i == 2) {
                        activity. photoImg3.setVisibility(View.VISIBLE);
                        activity.imageLoader.displayImage(result.getmIssueImage().get(i),
                                activity. photoImg3, activity. imageOptions, activity.imageLoadListener);
                    }
                }
            } else {
                activity.engineerPhotoLayout.setVisibility(View.GONE);
            }
        }
    }
}
