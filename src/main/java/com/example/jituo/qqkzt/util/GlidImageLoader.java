/*
 * Passes each banner image to Glide, converting the path object to a string first, so a null path
 * becomes the text "null".
 */
package com.example.jituo.qqkzt.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

// 轮播图的图片加载器
public class GlidImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(String.valueOf(path)).into(imageView);
    }
}
