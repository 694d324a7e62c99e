/*
 * Shows one zoomable image whose URL arrives through the fragment arguments. newInstance stores
 * the URL, onCreate reads it back, onCreateView inflates the layout and attaches PhotoViewAttacher
 * to the image, and onActivityCreated starts the load once the view exists.
 */
package com.cybelor.repairhelperfactorys.details.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.base.BaseFragment;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片详细信息
 */
public class ImageDetailFragment extends BaseFragment {
    private String imageUrl;
    private ImageView imageView; // 显示Image控件
    ProgressBar loadingBar; // 进度条
    PhotoViewAttacher photoViewAttacher; // 支持缩放控制

    public static ImageDetailFragment newInstance(String imageUrl) {
        ImageDetailFragment f = new ImageDetailFragment();
        Bundle args = new Bundle();
        // The framework keeps the arguments when it recreates the fragment, so the URL survives
        // that, unlike a constructor parameter.
        args.putString("url", imageUrl);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, imageUrl stays null.
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_image_detail, container, false);
        imageView = (ImageView) v.findViewById(R.id.image);
        photoViewAttacher = new PhotoViewAttacher(imageView);
        photoViewAttacher.setOnPhotoTapListener(new PhotoTapListener(this));
        loadingBar = (ProgressBar) v.findViewById(R.id.loading);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so imageView already exists; ImageLoader is a process-wide
        // singleton and must already be initialized, which DetailsActivity.onCreate does.
        ImageLoader.getInstance().displayImage(imageUrl, imageView, new ImageLoadingListener(this));
    }
}
