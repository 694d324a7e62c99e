/*
 * Receives the engineer record loaded in the background and writes it into the views of
 * TechnicianDetailsActivity. The activity is passed in twice: once as the owner of the views and
 * once as the BaseActivity handler given to AsyncLoadTask. onSuccess sets the text fields and
 * hands the photo URL to the activity's image loader with its options and listener. It also builds
 * two strings: the car brand names joined by "、", and the skills text split on "、" with one skill
 * per line.
 */
package com.cybelor.repairhelperfactorys.technician.activity;

import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.entity.CarBrandInfo;
import com.cybelor.repairhelperfactorys.entity.EngineerUserInfo_V2;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;

/**
 * 加载工程师数据
 */
class LoadEngineerTask extends
        AsyncLoadTask<Void, Void, EngineerUserInfo_V2> {

    final TechnicianDetailsActivity activity;

    LoadEngineerTask(TechnicianDetailsActivity activity, BaseActivity handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onSuccess(EngineerUserInfo_V2 result) {
        activity.nameView.setText(result.getmRealName());
        // The grade's toString is followed by 分.
        activity.gradeView.setText(result.getmGrade().toString() + "分");
        activity.phoneView.setText(result.getmPhone());
        activity.selfEvaluationView.setText(result.getmSelfEvaluation());
        activity.workDateView.setText(result.getmWorkBeginDate());
        // City and district names are joined by two spaces.
        activity.addressView.setText(result.getmAddress().getmCityName() + "  "
                + result.getmAddress().getmDistName());
        activity.imageLoader.displayImage(result.getmPhotoImg(),
                activity.photoView, activity.displayOptions, activity.photoListener);
        // "、" goes only between names, so brands A, B, C give "A、B、C". An empty brand list leaves
        // the text empty.
        StringBuffer brand = new StringBuffer();
        for (int i = 0; i < result.getmCarBrands().size(); i++) {
            if (i + 1 == result.getmCarBrands().size()) {
                brand.append(((CarBrandInfo) result.getmCarBrands().get(i)).getmName());
            } else {
                brand.append(((CarBrandInfo) result.getmCarBrands().get(i)).getmName() + "、");
            }
        }

        activity.introView.setText(brand);
        // The same buffer is cleared here so it can be reused for the skills text.
        brand.setLength(0);
        // "x、y" is shown as "x" and "y" on two lines. A string with no "、" stays on one line as it
        // is.
        String[] str = result.getmSkills().split("、");
        for (int i = 0; i < str.length; i++) {
            brand.append(str[i]);
            if (i != str.length - 1) {
                brand.append("\n");
            }
        }
        activity.skillsView.setText(brand);

    }

}
