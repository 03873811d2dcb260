// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: a loaded ad for a feed.
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
}
