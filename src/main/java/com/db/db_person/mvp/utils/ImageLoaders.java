/*
 * Thin wrappers over the shared ImageLoader singleton; both forward to displayImage, and the
 * second builds its options anew on each call.
 */
package com.db.db_person.mvp.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 网络图片显示，用 App 里初始化好的 Universal Image Loader
 */
public class ImageLoaders {

    /**
     * Uses whatever default display options the singleton was configured with.
     */
    public static void display(ImageView imageView, String url) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    /**
     * 加载中、地址为空和加载失败时显示 defaultResId
     */
    public static void display(ImageView imageView, String url, int defaultResId) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultResId)
                .showImageForEmptyUri(defaultResId)
                .showImageOnFail(defaultResId)
                .build();
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
