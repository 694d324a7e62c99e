/*
 * After a new profile photo is uploaded, shows the bitmap in PersonalCenterFragmet's user image
 * view. It stores the returned URL on the session user and saves that user to the cache.
 */
package com.cybelor.repairhelperfactorys.uesr.activity;

import android.graphics.Bitmap;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.base.BaseFragmentActivity;
import com.cybelor.repairhelperfactorys.base.cache.ServiceUserCache;
import com.cybelor.repairhelperfactorys.entity.ServiceUserInfo;

/**
 * 上传完成后把图片显示出来，并保存新的头像地址
 */
class UploadPhotoTask extends AsyncLoadTask<Void, Void, String> {

	final PersonalCenterFragmet fragment;
	
	private final Bitmap bitmap;

	UploadPhotoTask(PersonalCenterFragmet fragment, BaseFragmentActivity activity, Bitmap bitmap) {
		super(activity);
		this.fragment = fragment;
		this.bitmap = bitmap;
	}

	@Override
	public void onSuccess(String newUrl) {
		applyPhotoUrl(newUrl);
	}

	/**
	 * The session's user object is changed in place and then saved, so the session and the cache
	 * both hold newUrl.
	 */
	public void applyPhotoUrl(String newUrl) {
		fragment.userImageView.setImageBitmap(bitmap);
		ServiceUserInfo userInfo = fragment.userSession.getUserInfo();
		userInfo.setmPhotoUrl(newUrl);
		ServiceUserCache.saveServiceUserInfo(userInfo);
	}
}
