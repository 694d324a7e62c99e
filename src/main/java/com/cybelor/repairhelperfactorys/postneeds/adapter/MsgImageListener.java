package com.cybelor.repairhelperfactorys.postneeds.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 
 * @Description 语音输入数据适配器头像显示类
 */
public class MsgImageListener extends com.a.a.b.f.c_2 {
	/** 消息适配器 */
	final MutilmediaMsgAdapter adapter;
	/** 已显示过的图片地址集合 */
	public final List<String> loadedUrls = Collections
			.synchronizedList(new LinkedList<String>());

	/**
	 * 构造函数
	 * 
	 * @param adapter
	 *            适配器对象
	 */
	public MsgImageListener(MutilmediaMsgAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Only the first non-null load of each URI triggers the call with 500, and later loads of the
	 * same URI skip it. The URI list only grows, and contains() scans it linearly.
	 */
	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !loadedUrls.contains(imageUri);
			if (firstDisplay) {
				com.a.a.b.c.b_2.a(imageView, 500);
				loadedUrls.add(imageUri);
			}
		}
	}
}
