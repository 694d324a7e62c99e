/*
 * Fills DetailsActivity's technician row once the engineer request started by loadEngineerInfo
 * succeeds: name, grade, photo and car brands. It also stores the phone for callEngineer and wires
 * the call button. A null result is only logged, and the row and engineerPhone stay as they were.
 */
package com.cybelor.repairhelperfactorys.details.activity;

import android.util.Log;

import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.entity.EngineerUserInfo_V2;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;

class EngineerInfoTask extends AsyncLoadTask<Void, Void, EngineerUserInfo_V2> {
    final DetailsActivity activity;

    EngineerInfoTask(DetailsActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity =activity;
    }

    @Override
    public void onSuccess(EngineerUserInfo_V2 result) {
        if (null == result) {
            Log.e("AAA", "----->nul");
            return;
        } else {
            Log.e("AAA", "----->" + result.toString());
        }
         activity.technicianNameText.setText(result.getmRealName());
         // The grade must be non-null; it is shown with the points suffix appended.
         activity.technicianGradeText.setText(result.getmGrade().toString() + "分");
         activity.engineerPhone = result.getmPhone();
         activity.callEngineerButton.setOnClickListener(new CallEngineerClickListener(activity, result.getmPhone()));
         activity.imageLoader.displayImage(result.getmPhotoImg(),  activity.engineerPhotoView,  activity.imageOptions,
                 activity.imageLoadListener);
        StringBuffer sb = new StringBuffer();
        // Brand names are joined with "、" and no trailing separator, e.g. brands A, B, C give
        // "A、B、C"; an empty list leaves the text empty.
        for (int i = 0; i < result.getmCarBrands().size(); i++) {
            if (i + 1 == result.getmCarBrands().size()) {
                sb.append(result.getmCarBrands().get(i).getmName());
            } else {
                sb.append(result.getmCarBrands().get(i).getmName() + "、");
            }
        }
         activity.majorTypeText.setText(sb);
    }

    @Override
    public void onError(RequestException e) {
        super.onError(e);
    }
}
