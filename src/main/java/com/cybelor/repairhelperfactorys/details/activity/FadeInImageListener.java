/*
 * Image-load listener that fades a loaded bitmap in over 500 ms the first time its URI completes,
 * and leaves it shown plainly on later loads. Shown URIs are kept in a list for the listener's
 * lifetime, so reloading the same URI skips the animation.
 */
package com.cybelor.repairhelperfactorys.details.activity;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 为图片首次显示增加渐入动画效果的监听器
 */
public class FadeInImageListener extends SimpleImageLoadingListener{

	final DetailsActivity activity;
	
	public FadeInImageListener(DetailsActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Gains one entry per distinct URI and is never trimmed, so each contains check scans all URIs
	 * shown so far.
	 */
	public final List<String> displayedUris = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(
			String imageUri, View view,
			Bitmap loadedBitmap) {
		// A null bitmap leaves the URI unrecorded, so a later successful load of it still fades
		// in.
		if (loadedBitmap != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedUris.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				displayedUris.add(imageUri);
			}
		}
	}
}
