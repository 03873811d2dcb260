/*
 * Adds move helpers that filter a tree's files by the first-level subdirectory under the source
 * root that each file sits in. getSubDirName finds that name from path strings, and both helpers
 * pass it to FileManager.move through a per-file condition.
 */
package core.meta.metaapp.common.file;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class FileSpecial extends FileManager {
    /**
     * @return 返回 curr 相对于 root 的第一层子目录
     */
    public static String getSubDirName(File root, File curr) {
        String rootPath = root.getAbsolutePath();
        String currPath = curr.getAbsolutePath();
        if (!currPath.startsWith(rootPath)) {
            return null;
        }
        String result = currPath.substring(rootPath.length());
        if (result.startsWith("/")) {
            result = result.substring(1);
        }
        // Only cuts when a separator appears after the first character, so a name with no further
        // separator is returned whole.
        if (result.lastIndexOf("/") > 0) {
            result = result.substring(0, result.indexOf("/"));
        }
        return result;
    }

    public static String getSubDirName(String root, String curr) {
        if (root == null || curr == null) {
            return null;
        }
        return getSubDirName(new File(root), new File(curr));
    }

    public static boolean movePrimarySubDirOnlyInclude(File src, File dst, String ... includes) {
        try {
            Set<String> filter = new HashSet<>();
            Collections.addAll(filter, includes);
            return move(src, dst, (srcFile, dstFile) -> {
                // An empty includes array lets every file move; otherwise only files whose
                // first-level name is in the set move, and files outside the set stay where they
                // are.
                return filter.contains(FileSpecial.getSubDirName(src, srcFile)) || includes.length == 0;
            });
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean movePrimarySubDirWithoutKeyWords(File src, File dst, String ... excludes) {
        try {
            // Files are kept back when their first-level name contains any exclude as a substring,
            // or when no name can be found.
            return move(src, dst, (srcFile, dstFile) -> {
                String subName = FileSpecial.getSubDirName(src, srcFile);
                if (subName == null) {
                    return false;
                }
                for (String exclude : excludes) {
                    if (subName.contains(exclude)) {
                        return false;
                    }
                }
                return true;
            });
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }
}
