// Stand-in for Matisse (not served by any registry): how the picker loads its thumbnails.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    /** Loads a square, centre-cropped thumbnail of about resize pixels of an image or video. */
    void loadThumbnail(Context context, int resize, ImageView imageView, Uri uri);
}
