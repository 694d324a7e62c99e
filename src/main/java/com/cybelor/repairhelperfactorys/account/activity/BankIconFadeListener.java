package com.cybelor.repairhelperfactorys.account.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class BankIconFadeListener extends SimpleImageLoadingListener {
    final AccountBindingActivity activity;
    /**
     * Holds each URI whose bitmap has been handled once; this class only ever adds to it.
     */
    public final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());
    public BankIconFadeListener(AccountBindingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
        if(loadedImage != null) {
            ImageView imageView = (ImageView) view;
            // The fade-in runs only on the first non-null bitmap for a URI; later loads of that
            // URI skip it.
            boolean firstDisplay = !loadedUrls.contains(uri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                loadedUrls.add(uri);
            }
        }
    }
}
