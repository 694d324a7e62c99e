package com.cybelor.repairhelperfactorys.technician.activity;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 图片监听
 */
public class PhotoLoadListener extends SimpleImageLoadingListener {

    /**
     * 已显示过的图片地址
     */
    public final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

    final TechnicianDetailsActivity activity;

    public PhotoLoadListener(TechnicianDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Runs with the loaded bitmap. FadeInBitmapDisplayer.animate with 500 is called only the first time each URI is shown,
     * and the URI is then recorded. A null bitmap records nothing.
     */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !loadedUrls.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                loadedUrls.add(imageUri);
            }
        }
    }

}
