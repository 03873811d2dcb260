/*
 * Fixed package and process names, file paths, a download URL, supported version strings and a
 * broadcast action. SAVED_APPS_DIR is resolved once, when the class is initialised, under
 * VirtualStorage's root directory.
 */
package core.meta.metaapp.G;

import java.io.File;

import meta.core.os.VirtualStorage;

public class Const {
    private static final String TAG = "Const";

    public static final String WE_CHAT_PACKAGE_NAME = "com.tencent.mm";
    /**
     * The push process name is the package name plus ":push"; the stub suffix ":p15" pairs with
     * index 15 below.
     */
    public static final String WE_CHAT_PUSH_SERVICE_PROGRESS = WE_CHAT_PACKAGE_NAME + ":push";
    public static final String WE_CHAT_PUSH_SERVICE_PROGRESS_STUB = ":p15";
    public static final String WE_CHAT_URL = "http://dldir1.qq.com/weixin/android/weixin662android1240.apk";

    public static final String[] USING_WE_CHAT_VERSION = new String[]{"6.6.0", "6.6.1", "6.6.2", "6.6.3"};

    public static final int WE_CHAT_PUSH_SERVICE_PROGRESS_STUB_INDEX = 15;
    public static final String WE_CHAT_RED_PACKET_SHARE_PIC_PATH = "/storage/emulated/0/game233/share/wxredpacketv1.png";

    public static final String SAVED_APPS = "saved_apps";
    public static final File SAVED_APPS_DIR = new File(VirtualStorage.getRootDir(), SAVED_APPS);

    public static final String ACTIVITY_BROADCAST_FILTER = "core.meta.metaapp.ACTIVITY_STATUS";

    public static final boolean isNativeHttpCdnBug = false;
}
