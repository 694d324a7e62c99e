/*
 * Overrides only three callbacks of SimpleImageLoadingListener. A cancelled load keeps that
 * class's empty handler, so the loading bar stays visible. All three callbacks reach into the
 * fragment's loadingBar and photoViewAttacher, so both must be set before loading starts.
 */
package com.cybelor.repairhelperfactorys.details.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows the fragment's loading bar while its picture loads, and fits the zoom to the picture once
 * it is there.
 */
class ImageLoadingListener extends SimpleImageLoadingListener {

	private final ImageDetailFragment fragment;

	ImageLoadingListener(ImageDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		fragment.loadingBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// The bar is hidden on failure too; no error message or image is shown here.
		fragment.loadingBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		fragment.loadingBar.setVisibility(View.GONE);
		// This runs after the picture is in place, so the attacher fits its zoom to the loaded
		// bitmap.
		fragment.photoViewAttacher.update();
	}
}
