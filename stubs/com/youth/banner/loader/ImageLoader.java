// Stands in for com.youth.banner.loader.ImageLoader of the 1.4 com.youth.banner library (not served;
// 2.x has no loader package): the image loader a banner page asks to show each image.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
