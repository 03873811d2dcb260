/*
 * Gives the directory name for streaming APKs, which depends on whether Mode.CURRENT equals 3.
 */
package core.meta.metaapp.common.G.constant;

import core.meta.metaapp.common.G.Constant;
import core.meta.metaapp.setting.Mode;

public class Server extends Constant {
    public static String STREAMING_APK_DIR(){
        // A method rather than a constant, so Mode.CURRENT is read on every call.
        return Mode.CURRENT != 3 ? "streaming.apk.maker" : "streaming.apk";
    }
}
