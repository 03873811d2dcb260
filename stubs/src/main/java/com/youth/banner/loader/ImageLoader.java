// Stand-in for Banner 1.4's com.youth.banner.loader.ImageLoader, which no registry serves: makes the
// image view of a banner page and loads a picture into it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
