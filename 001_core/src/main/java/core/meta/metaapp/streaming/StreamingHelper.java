/*
 * Converts a saved segment file in a package's data directory into a sibling file with a ".bytes"
 * suffix through Segments.trans2bytes. When Mode.CURRENT is not 3, the result is also copied to a
 * per-package folder under the saved-apps directory.
 */
package core.meta.metaapp.streaming;

import core.meta.metaapp.common.G.Constant;
import core.meta.metaapp.common.utils.FileOp;
import core.meta.metaapp.setting.Mode;

import java.io.File;

import meta.core.os.VEnvironment;

public class StreamingHelper {

    private static final boolean DEBUG = Mode.CURRENT != 3;

    /**
     * 把段转换成单一文件
     *
     * @param pkg       包名，这也是存储路径里的包目录
     * @param fileName  段特征文件名称
     */
    public static boolean transSeg2Bytes(String pkg, String fileName) {
        File dir = VEnvironment.getDataAppPackageDirectory(pkg);
        File saveFile = new File(dir, fileName);
        if (!saveFile.exists()) {
            return false;
        }
        Segments segments = Segments.load(saveFile);
        if (segments == null) {
            return false;
        }
        File targetFile = new File(dir, fileName + ".bytes");
        // An existing target counts as success and is not rebuilt, so no copy is made either.
        if (targetFile.exists()) {
            return true;
        }
        boolean rst = segments.trans2bytes(targetFile);
        if (DEBUG) {
            try {
                File debugDir = new File(Constant.Path.SAVED_APPS_DIR, pkg);
                FileOp.copy(targetFile, new File(debugDir, fileName + ".bytes"));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return rst;
    }
}
