/*
 * Installs a package whose APK is bundled in the app's assets. The asset is first copied into apk;
 * dex2oat and native-library extraction then run in parallel once the copy is done. The three
 * tasks form one TaskGroup, and _start_ refreshes progress every 10 ms until the group finishes,
 * with each step recording its errors in the shared result.
 */
package core.meta.metaapp.clvoc.server.install.tasks;

import android.os.SystemClock;
import android.support.annotation.NonNull;

import core.meta.metaapp.clvoc.client.MetaCore;
import core.meta.metaapp.common.async.Task;
import core.meta.metaapp.common.async.TaskGroup;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.file.FileIO;
import core.meta.metaapp.common.progress.Progress;
import core.meta.metaapp.common.serialize.item.Result;
import core.meta.metaapp.common.utils.TimeWatch;

import java.io.InputStream;
import java.util.concurrent.atomic.AtomicLong;

public class LocalInstallFromAssets extends LocalInstallTask {
    private static final String TAG = "LocalInstallFromAssets";

    /**
     * Shared counter that gives each instance a negative id: the first gets -2, the next -3, and
     * so on.
     */
    private static final AtomicLong taskId = new AtomicLong(-1);

    public LocalInstallFromAssets(String packageName, String assetPath, boolean fastMode,
            Progress.Listener listener) {
        this(packageName, assetPath, fastMode, listener, taskId.decrementAndGet());
    }

    /**
     * Private so that one id drawn from the counter goes to both the superclass and the id field.
     * srcApkPath is passed as empty because this class's own _start_ reads assetPath instead.
     */
    private LocalInstallFromAssets(String packageName, String assetPath, boolean fastMode,
            Progress.Listener listener, long id) {
        super(packageName,
                "",
                listener,
                new Result(TAG),
                id);
        this.id = id;
        this.assetPath = assetPath;
        this.fastMode = fastMode;
    }
    private final long id;

    private final String assetPath;

    private final boolean fastMode;

    @Override
    public String getDesc() {
        return String.format("%s id(%s) %s", TAG, id, packageName);
    }

    @NonNull
    @Override
    public Result _start_() throws Throwable {
        TimeWatch watch = new TimeWatch();
        watch.start();

        final Task unzipTask = new Task("local install from assets unzip apk", () -> {
            InputStream in = MetaCore.get().getContext().getAssets().open(assetPath);
            // Copy progress goes to the inherited copyApkListener, so it counts toward the overall
            // progress.
            if (!FileIO.save(apk, in, p -> copyApkListener.progress = p)) {
                result.add(Result.UNZIP_FAILED, "unzip from asset failed", assetPath);
            }
            Debug.logT("TEST_INSTALL_BY_ASSETS", "unzip ok", watch);
        });
        Task dex2oatTask = new Task("local install from assets dex2oat", () -> {
            // fastMode selects dex2oatFast instead of the full dex2oat.
            if (fastMode ? dex2oatFast() : dex2oat()) {
                Debug.logT(TAG, "dex2oat success");
            } else {
                result.add(Result.SOMETHING_WRONG, "install failed at dex2oat");
            }
            Debug.logT("TEST_INSTALL_BY_ASSETS", "dex2oat ok", watch);
        }).handle(e -> {
            result.add(Result.EXCEPTION, e);
        });
        Task unzipLibTask = new Task("local install from assets unzip lib", () -> {
            // abiMatch runs first and leaves only the chosen ABI's entries in libNames before
            // extraction.
            if (abiMatch() && unzipLibSo(apk, apk)) {
                Debug.logT(TAG, "unzip lib success");
            } else {
                result.add(Result.SOMETHING_WRONG, "install failed at unzip lib");
            }
            Debug.logT("TEST_INSTALL_BY_ASSETS", "unzip lib ok", watch);
        }).handle(e -> {
            result.add(Result.EXCEPTION, e);
        });

        // Both follow-up tasks need the copied apk, and they may run in parallel with each other.
        dex2oatTask.waitFor(unzipTask);
        unzipLibTask.waitFor(unzipTask);

        TaskGroup group = new TaskGroup();
        group.add(unzipTask, dex2oatTask, unzipLibTask);
        group.start();

        while (!group.isDone()) {
            updateProgress();
            SystemClock.sleep(10);
        }

        return result;
    }

    @Override
    protected String getTaskName() {
        return TAG;
    }
}
