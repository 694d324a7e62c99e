package com.cybelor.repairhelperfactorys.technician.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.a.a.b.f.c_2;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 图片监听
 */
public class PhotoLoadListener extends c_2 {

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
     * Runs with the loaded bitmap. b_2.a with 500 is called only the first time each URI is shown,
     * and the URI is then recorded. A null bitmap records nothing.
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
