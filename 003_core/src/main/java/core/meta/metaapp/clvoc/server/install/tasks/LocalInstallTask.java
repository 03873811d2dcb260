/*
 * Installs a package from a local APK path or a URL in two serial stages. First the APK is
 * obtained into apk; then dex2oat and native-library extraction run in parallel. Each stage is a
 * TaskGroup polled every 10 ms while progress is refreshed. abiMatch, shared with the assets
 * subclass, selects the ABI and prunes libNames before lib extraction.
 */
package core.meta.metaapp.clvoc.server.install.tasks;

import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import core.meta.metaapp.clvoc.server.install.Install;
import core.meta.metaapp.clvoc.server.install.utils.ApkFilter;
import core.meta.metaapp.common.async.Task;
import core.meta.metaapp.common.async.TaskGroup;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.file.FileManager;
import core.meta.metaapp.common.progress.ChildListener;
import core.meta.metaapp.common.progress.Progress;
import core.meta.metaapp.common.serialize.item.Result;
import core.meta.metaapp.common.utils.Lazy;
import core.meta.metaapp.streamingII.Streaming;

import java.io.File;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 本地安装
 */

public class LocalInstallTask extends Install {
    private static final String TAG = "LocalInstallTask";

    private final String srcApkPath;

    /**
     * Protected so the assets subclass reports its copy through the same progress share.
     */
    protected final ChildListener copyApkListener = new ChildListener(8, "copy apk");

    public LocalInstallTask(String packageName, String srcApkPath, Progress.Listener listener,
            Result result, long taskId) {
        super(packageName, listener, result, taskId);
        listenerImpl.add(copyApkListener);
        this.srcApkPath = srcApkPath;
    }

    @Override
    public String getDesc() {
        return String.format("%s id(%s) %s %s", TAG, taskId, packageName, srcApkPath);
    }

    @NonNull
    @Override
    public Result _start_() throws Throwable {
        Task copyTask = new Task("local install copy", () -> {
            // A path containing :// is treated as a streaming URL; if that fails,
            // TRY_NEXT_INSTALL_TASK is recorded, which makes _start_ return after this stage.
            if (srcApkPath.contains("://")) {
                if (!Streaming
                        .downloadAndUnpackPackageApkFile(srcApkPath, packageName, copyApkListener)) {
                    result.add(Result.TRY_NEXT_INSTALL_TASK,
                            "it's may not a streaming II url");
                }
            } else if (!Streaming.unpackPackageApkFile(srcApkPath, packageName, copyApkListener)) {
                if (!FileManager.copyFile(new File(srcApkPath), apk, p -> {
                    copyApkListener.progress = p;
                })) {
                    result.add(Result.COPY_FILE_FAILED, "copy apk failed",
                            String.format("{copy_src:%s}", srcApkPath),
                            String.format("{copy_dst:%s}", apk.getAbsolutePath()));
                }
            }
        });
        Task dex2oatTask = new Task("local install dex2oat", () -> {
            if (dex2oat()) {
                Debug.logT(TAG, "dex2oat success");
            } else {
                result.add(Result.SOMETHING_WRONG, "install failed at dex2oat");
            }
        }).handle(e -> {
            result.add(Result.EXCEPTION, e);
        });
        Task unzipLibTask = new Task("local install unzip lib", () -> {
            if (abiMatch() && unzipLibSo(apk, apk)) {
                Debug.logT(TAG, "unzip lib success");
            } else {
                result.add(Result.SOMETHING_WRONG, "install failed at unzip lib");
            }
        }).handle(e -> {
            result.add(Result.EXCEPTION, e);
        });

        // Stages run in order and the tasks within a stage run in parallel, so dex2oat and unzip
        // start only after the copy stage is done.
        @SuppressWarnings("unchecked") Task[][] taskSerials = new Task[][]{
                new Task[]{copyTask},
                new Task[]{dex2oatTask, unzipLibTask}};

        for (Task[] taskPairs : taskSerials) {
            TaskGroup group = new TaskGroup();
            group.add(taskPairs);
            group.start();

            while (!group.isDone()) {
                updateProgress();
                SystemClock.sleep(10);
            }

            // A URL that failed as streaming ends the task here, before dex2oat and lib extraction
            // run.
            if (result.is(Result.TRY_NEXT_INSTALL_TASK)) {
                return result;
            }
        }

        return result;
    }

    @Override
    protected String getTaskName() {
        return TAG;
    }

    /**
     * Reads apk's entry names, collects the ABI directories of its lib entries, lets Lazy.getAbi
     * pick one, and prunes libNames to that ABI. Any exception, including an unreadable zip, is
     * recorded in the result and yields false; the zip is passed to Lazy.close in either case.
     */
    protected boolean abiMatch() {
        Set<String> allAbi = new HashSet<>();
        ZipFile zf = null;
        try {
            zf = new ZipFile(apk);
            Enumeration<? extends ZipEntry> enumeration = zf.entries();
            while (enumeration.hasMoreElements()) {
                ZipEntry ze = enumeration.nextElement();
                String name = ze.getName();
                if (ApkFilter.isType(name, 1)) {
                    // For lib/<abi>/name.so, the second path segment is the ABI.
                    allAbi.add(name.split("/")[1]);
                    libNames.add(name);
                }
            }
            abi = Lazy.getAbi(allAbi);

            Iterator<String> iter = libNames.iterator();
            while (iter.hasNext()) {
                String curr = iter.next();
                // Keeps the entries of the chosen ABI's directory. If abi is null and any lib entry
                // exists, this throws NullPointerException, and this returns false.
                if (!abi.equals(curr.split("/")[1])) {
                    iter.remove();
                }
            }
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
            result.add(Result.EXCEPTION, e);
            return false;
        } finally {
            Lazy.close(zf);
        }
        return true;
    }
}
