/*
 * Image-loader listener for PersonalCenterFragmet. It fades an image in only the first time a
 * given URI finishes loading, and remembers the URIs it has displayed.
 */
package com.cybelor.repairhelperfactorys.uesr.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 图片加载完成回调
 */
public class ImageLoadListener extends SimpleImageLoadingListener {
	final PersonalCenterFragmet fragment;

	public ImageLoadListener(PersonalCenterFragmet fragment) {
		this.fragment = fragment;
	}

	/**
	 * Collections.synchronizedList makes each add and contains synchronized. Nothing here clears
	 * the list, so it grows by one entry for each distinct URI displayed.
	 */
	public final List<String> displayedImageUrls = Collections
			.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A failed or empty load passes a null bitmap and gets no animation.
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedImageUrls.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				displayedImageUrls.add(imageUri);
			}
		}
	}
}
