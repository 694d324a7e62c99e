/*
 * Closes the hosting activity on any tap on the enlarged photo; the tap coordinates are not read.
 */
package com.cybelor.repairhelperfactorys.details.activity;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 点击大图关闭页面的监听器
 */
class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

	final ImageDetailFragment fragment;
	
	PhotoTapListener(ImageDetailFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onPhotoTap(View view, float x,
			float y) {
		fragment.getActivity().finish();
	}
}
