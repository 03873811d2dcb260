package com.meta.xyx.utils;

import com.meta.xyx.Constants;

import java.util.Map;

/**
 * Whether games are installed from streamed (split) APKs in this run; events report it.
 */
public class StreamingPkgABTest {
    private static final StreamingPkgABTest INSTANCE = new StreamingPkgABTest();

    public static StreamingPkgABTest getInstance() {
        return INSTANCE;
    }

    public void addAnalyticsParams(Map<String, Object> map) {
        map.put("isStreamingApk", Constants.IS_STREAMING_APK ? 1 : 0);
    }
}
