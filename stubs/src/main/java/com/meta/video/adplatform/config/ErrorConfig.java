// Stand-in for the reward-video ad SDK (com.meta.video.adplatform), which no registry serves: the errors it reports.
package com.meta.video.adplatform.config;

import com.meta.video.adplatform.o.bean.AdError;

public class ErrorConfig {
    public static final AdError ERROR_UNKNOWN = new AdError("unknown");
    public static final AdError ERROR_SERVICE = new AdError("service");
    public static final AdError ERROR_GET_INFO_FAIL = new AdError("get info fail");
    public static final AdError EMPTY = new AdError("empty");
    public static final AdError ERROR_ID = new AdError("id");
    public static final AdError ERROR_UNIT_ID = new AdError("unit id");
    public static final AdError ERROR_UN_LOAD = new AdError("un load");
    public static final AdError ERROR_DOWNLOAD_VIDEO_FAIL = new AdError("download video fail");
}
