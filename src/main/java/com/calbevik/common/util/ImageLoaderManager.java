/*
 * Static Glide helpers that load a resource, URL or path into an ImageView as a circle or with
 * rounded corners.
 */
package com.calbevik.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 图片加载：圆形与圆角
 */
public class ImageLoaderManager {
    public static void loadCircleImage(Context context, int resId, ImageView imageView) {
        // circleCropTransform crops the image to the largest centred circle.
        Glide.with(context).load(resId).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadRoundImage(Context context, String path, ImageView imageView, int radius) {
        // The centre crop runs before the rounding, and radius is in pixels, so 16 rounds each
        // corner by 16 px.
        Glide.with(context).load(path).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }
}
