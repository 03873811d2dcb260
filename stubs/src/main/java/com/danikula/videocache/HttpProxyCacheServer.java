// Stand-in for the AndroidVideoCache library's HttpProxyCacheServer (no registry serves it):
// getProxyUrl hands the URL back unchanged, so videos play straight from their source, with no cache.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
