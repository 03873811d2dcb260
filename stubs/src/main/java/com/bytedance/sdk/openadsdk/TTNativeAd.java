// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: a loaded ad that the app draws itself.
package com.bytedance.sdk.openadsdk;

import android.graphics.Bitmap;

import java.util.List;

public interface TTNativeAd {
    Bitmap getAdLogo();

    String getTitle();

    String getDescription();

    List<TTImage> getImageList();
}
