/*
 * Fades an image in over 500 ms the first time a given URI finishes loading, and shows later loads
 * of the same URI at once.
 */
package com.cybelor.repairhelperfactorys.evaluate.activity;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 动画加载图片
 */
public class FadeInDisplayListener extends SimpleImageLoadingListener {
	final EvaluateActivity activity;

	/**
	 * URIs already faded in. The synchronizedList wrapper guards each single call, and entries are
	 * never removed while the listener lives.
	 */
	public final List<String> displayedUris = Collections
			.synchronizedList(new LinkedList<String>());

	public FadeInDisplayListener(EvaluateActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Null bitmaps are skipped and not recorded, so a later successful load of that URI still
		// fades in.
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedUris.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				displayedUris.add(imageUri);
			}
		}
	}
}
