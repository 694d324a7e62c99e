/*
 * Fades each brand logo in over 500 ms the first time its URI finishes loading, and shows it
 * without animation on later loads of that URI.
 */
package com.cybelor.repairhelperfactorys.postneeds.adapter;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 
 * @Description 车辆品牌图片加载监听类
 */
public class CarBrandImageListener extends SimpleImageLoadingListener {
	/** 适配器 */
	final CarBrandAdapter adapter;
	/** 已显示过的图片地址集合 */
	public final List<String> loadedUrls = Collections
			.synchronizedList(new LinkedList<String>());

	/**
	 * 构造函数
	 * 
	 * @param adapter
	 *            适配器对象
	 */
	public CarBrandImageListener(CarBrandAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			// loadedUrls only grows, so a URI seen once, even in another row, never fades in
			// again; a null bitmap is ignored.
			boolean firstDisplay = !loadedUrls.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				loadedUrls.add(imageUri);
			}
		}
	}
}
