/*
 * Copies, moves, deletes, measures and walks files and directory trees with java.io.File. Each
 * directory operation recurses over the child names from File.list() and sends regular files to a
 * per-file step: copyFile, moveFile or a filtered delete. Callers can pass predicates (ICondition,
 * ICondition2) that choose which files are deleted or moved, and an IProgress that receives copy
 * progress. String overloads return false or 0 for a null path and otherwise wrap the path in a
 * File.
 */
package core.meta.metaapp.common.file;

import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.interfaces.ICondition;
import core.meta.metaapp.common.interfaces.ICondition2;
import core.meta.metaapp.common.interfaces.IVisitor;
import core.meta.metaapp.common.progress.interfaces.IProgress;
import core.meta.metaapp.common.utils.Lazy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class FileManager {

    private static final String TAG = "FileManager";
    /**
     * Default predicates and a no-op progress listener, used by the overloads that take no
     * condition or listener.
     */
    private static final ICondition<File> ALWAYS_TRUE = (f) -> true;
    private static IProgress EMPTY_PROGRESS_LISTENER = p -> {};
    private static final ICondition2<File, File> ALWAYS_TRUE_2 = (f1, f2) -> true;

    /**
     * Compares canonical paths so that different spellings of one location match, and falls back
     * to the absolute path when canonicalisation throws.
     */
    public static boolean isSame(File f1, File f2) {
        String p1, p2;
        try {
            p1 = f1.getCanonicalPath();
        } catch (Throwable e) {
            p1 = f1.getAbsolutePath();
        }
        try {
            p2 = f2.getCanonicalPath();
        } catch (Throwable e) {
            p2 = f2.getAbsolutePath();
        }
        return p1.equals(p2);
    }
    
    public static boolean mkdirs(String path) {
        if (path == null) {
            return false;
        }
        return mkdirs(new File(path));
    }
    public static boolean mkdirs(File file) {
        if (file.exists()) {
            return true;
        }
        return file.mkdirs();
    }
    public static boolean preWrite(String path) {
        if (path == null) {
            return false;
        }
        return preWrite(new File(path));
    }
    /**
     * Ensures only the parent directory exists so the file can then be created; it returns true
     * when the file exists, the parent exists, or there is no parent, and false only if mkdirs
     * fails.
     */
    public static boolean preWrite(File file) {
        if (file.exists()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent == null || parent.exists()) {
            return true;
        }
        if (!parent.mkdirs()) {
            Debug.warningT(TAG, "preWrite failed", file);
            return false;
        }
        return true;
    }

    public static void deleteAllEmptyDir(String path) {
        deleteAllEmptyDir(new File(path));
    }
    /**
     * Walks the tree depth-first and calls delete on each directory after its children, so a
     * directory is removed only once it is empty; regular files are never deleted.
     */
    public static void deleteAllEmptyDir(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            String[] children = file.list();
            if (children != null) {
                for (String name : children) {
                    deleteAllEmptyDir(new File(file, name));
                }
            }
            file.delete();
        }
    }

    public static boolean delete(String path, long overModifiedTime) {
        if (path == null) {
            return false;
        }
        return delete(new File(path), overModifiedTime);
    }
    /**
     * Deletes files whose age, the time from Lazy.time() minus lastModified, is greater than
     * overModifiedTime; for example, with overModifiedTime 1000, a file modified 1500 units
     * earlier is removed and one modified 500 units earlier stays.
     */
    public static boolean delete(File file, long overModifiedTime) {
        // Read once so that every file in the tree is measured against the same moment.
        long currTime = Lazy.time();
        return delete(file, (f) -> {
            long t = currTime - f.lastModified();
            return t > overModifiedTime;
        });
    }
    public static boolean delete(String path) {
        if (path == null) {
            return false;
        }
        return delete(path, ALWAYS_TRUE);
    }
    public static boolean delete(File file) {
        return delete(file, ALWAYS_TRUE);
    }
    public static boolean delete(String path, ICondition<File> condition) {
        if (path == null) {
            return false;
        }
        return delete(new File(path), condition);
    }
    /**
     * @param file 删除目录或文件自身
     */
    public static boolean delete(File file, ICondition<File> condition) {
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            String[] children = file.list();
            boolean suc = true;
            if (children != null) {
                for (String name : children) {
                    // Because of the short-circuit, once one child fails, the remaining children
                    // are skipped and suc stays false.
                    suc = suc && delete(new File(file, name), condition);
                }
            }
            // Listed again because files the condition rejected keep the directory non-empty, and
            // then it must be left in place.
            children = file.list();
            if (children == null || children.length == 0) {
                return suc && file.delete();
            }
            return suc;
        } else if (file.isFile()) {
            if (condition.is(file)) {
                return file.delete();
            }
            return true;
        }
        return false;
    }

    /**
     * Mirrors src into dst recursively, creating directories as needed; a child failure stops
     * later children from being copied, and a source that cannot be listed gives false.
     */
    private static boolean copyDir(File src, File dst) {
        if (isSame(src, dst)) {
            return true;
        }
        if (!mkdirs(dst)) {
            return false;
        }
        String[] children = src.list();
        if (children == null) {
            return false;
        }
        boolean success = true;
        for (String child : children) {
            File srcFile = new File(src, child);
            File dstFile = new File(dst, child);
            if (srcFile.isDirectory()) {
                success = success && copyDir(srcFile, dstFile);
            } else {
                success = success && copyFile(srcFile, dstFile);
            }
        }
        return success;
    }
    public static boolean copyFile(File src, File dst){
        return copyFile(src, dst, EMPTY_PROGRESS_LISTENER);
    }
    /**
     * Streams src into dst through a 16 KiB buffer and reports fractional progress by dividing the
     * written channel size by the source length; copying a file onto itself reports 1.0 and
     * succeeds at once.
     */
    public static boolean copyFile(File src, File dst, IProgress progress){
        if (isSame(src, dst)) {
            progress.on(1.0F);
            return true;
        }
        if (!src.isFile()) {
            Debug.warningT(TAG, "not a file", src);
            return false;
        }
        FileChannel ic = null;
        FileChannel oc = null;
        FileInputStream in = null;
        FileOutputStream out = null;
        // Held as a double so the division at the progress report gives a fraction; an empty
        // source hits end-of-stream at once and never reaches the division.
        double fullSize = src.length();
        try {
            int zipSize = 0;
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);

            ic = in.getChannel();
            oc = out.getChannel();
            ByteBuffer buffer = ByteBuffer.allocate(16384);
            int r;
            while (true) {
                buffer.clear();
                r = ic.read(buffer);
                if (r == -1) {
                    break;
                }
                // Equivalent to flipping the buffer, so only the bytes just read are written.
                buffer.limit(buffer.position());
                buffer.position(0);
                oc.write(buffer);
                // report progress once every 64 chunks
                if (zipSize++ % 64 == 0) {
                    progress.on((float) (oc.size() / fullSize));
                }
            }
            progress.on(1.0F);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            Lazy.close(in, out);
        }
        // Reached only after an exception; dst may then be partly written.
        return false;
    }

    public static boolean copy(String src, String dst) {
        if (src == null || dst == null) {
            return false;
        }
        return copy(new File(src), new File(dst));
    }
    /**
     * Anything that is not a directory goes to copyFile, which rejects non-files and returns
     * false.
     */
    public static boolean copy(File src, File dst) {
        if (src.isDirectory()) {
            return copyDir(src, dst);
        } else {
            return copyFile(src, dst);
        }
    }

    public static long size(String path) {
        if (path == null) {
            return 0;
        }
        return size(new File(path));
    }
    /**
     * Sums file lengths recursively; missing paths, unlistable directories and paths that are
     * neither a file nor a directory count as 0.
     */
    public static long size(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        } else if (file.isDirectory()) {
            long total = 0;
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    total += size(f);
                }
            }
            return total;
        }
        return 0;
    }

    /**
     * Only regular files reach the visitor; an exception thrown by the visitor is printed and the
     * walk goes on with the next file.
     */
    public static void visit(File root, IVisitor<File> visitor) {
        if (!root.exists()) {
            return;
        }
        if (root.isDirectory()) {
            String[] children = root.list();
            if (children != null) {
                for (String child : children) {
                    visit(new File(root, child), visitor);
                }
            }
        }
        else if (root.isFile()) {
            try {
                visitor.on(root);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static List<File> children(File root) {
        List<File> result = new ArrayList<>();
        // Collects every regular file under root, in listing order; a file root yields a list
        // holding just that file.
        visit(root, result::add);
        return result;
    }

    /**
     * 移动文件和文件夹
     */
    public static boolean move(String src, String dst) {
        return move(src, dst, ALWAYS_TRUE_2);
    }
    public static boolean move(String src, String dst, ICondition2<File, File> condition) {
        if (src == null || dst == null) {
            return false;
        }
        return move(new File(src), new File(dst), condition);
    }
    public static boolean move(File src, File dst) {
        return move(src, dst, ALWAYS_TRUE_2);
    }
    /**
     * Directories are merged into dst file by file rather than renamed as a whole, so the
     * condition is checked for each file.
     */
    public static boolean move(File src, File dst, ICondition2<File, File> condition) {
        boolean suc;
        if (src.isDirectory()) {
            suc = moveDir(src, dst, condition);
        } else {
            suc = moveFile(src, dst, condition);
        }
        return suc;
    }
    /**
     * Source directories are left in place after their files move out; an unlistable source counts
     * as success once dst exists.
     */
    private static boolean moveDir(File src, File dst, ICondition2<File, File> condition) {
        try {
            if (!src.exists()) {
                return false;
            }
            if (!mkdirs(dst)) {
                return false;
            }
            String[] children = src.list();
            if (children == null) {
                return true;
            }
            boolean suc = true;
            for (String child : children) {
                File srcFile = new File(src, child);
                File dstFile = new File(dst, child);
                if (srcFile.isDirectory()) {
                    suc = suc && moveDir(srcFile, dstFile, condition);
                } else {
                    suc = suc && moveFile(srcFile, dstFile, condition);
                }
            }
            return suc;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }
    private static boolean moveFile(File src, File dst, ICondition2<File, File> condition) {
        try {
            if (!src.exists()) {
                return false;
            }
            // When the condition declines, the file stays where it is and the result is still
            // true, so skipped files do not count as failures.
            if (condition.is(src, dst)) {
                // Its result is not checked; if the parent cannot be created, renameTo fails and
                // gives false.
                preWrite(dst);
                return src.renameTo(dst);
            }
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }
}
