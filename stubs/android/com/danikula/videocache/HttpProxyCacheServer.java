// Stands in for AndroidVideoCache's HttpProxyCacheServer (com.danikula:videocache, not on Maven Central): no local proxy, videos stream from their own URL.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    /** The URL the player opens: here the video's own URL (nothing is cached). */
    public String getProxyUrl(String url) {
        return url;
    }
}
