package com.garmelor.basecore.widget.bannerView.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows one banner item with Glide: an Integer is a drawable resource, anything else is loaded
 * from its toString() (an image URL).
 */
public class GlideImageLoader {

    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path instanceof Integer) {
            Glide.with(context).load((Integer) path).into(imageView);
        } else {
            Glide.with(context).load(String.valueOf(path)).into(imageView);
        }
    }
}
