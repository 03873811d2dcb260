/*
 * Holds the feed server address and a request path, and picks the streaming APK name from the
 * current mode.
 */
package core.meta.metaapp.G.constant;

import core.meta.metaapp.G.Constant;

import setting.Mode;

public class Server extends Constant {

    public static class BaseUrl{

        public static final String DOUYIN_FEED = "http://feed.example:8082/";
    }

    public static class Request{

        public static final String DOUYTN = "showGame/selectGameOnDouYin";
    }

    public static String STREAMING_APK_DIR(){
        // Mode 3 selects streaming.apk; any other mode gets streaming.apk.maker.
        return (Mode.CURRENT == 3) ? "streaming.apk" : "streaming.apk.maker";
    }

}
