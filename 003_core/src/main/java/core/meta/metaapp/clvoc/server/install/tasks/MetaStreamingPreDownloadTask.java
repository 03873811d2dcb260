/*
 * Placeholder install task that downloads and installs nothing under a fixed package label.
 * _start_ sleeps in 80 ms steps until watch.isTimeout(12288L) holds or the task is interrupted,
 * then returns result unchanged. deleteCache does nothing and installDone always reports success.
 */
package core.meta.metaapp.clvoc.server.install.tasks;

import android.os.SystemClock;
import android.support.annotation.NonNull;

import core.meta.metaapp.clvoc.server.install.Install;
import core.meta.metaapp.common.progress.Progress;
import core.meta.metaapp.common.serialize.item.Result;

public class MetaStreamingPreDownloadTask extends Install {

    private static final String TAG = "MetaStreamingPreDownloadTask";

    public MetaStreamingPreDownloadTask(Progress.Listener userListener,
                                        Result result,
                                        long id) {
        super("_ streaming _ pre _ download _", userListener, result, id);
    }

    @Override
    public String getDesc() {
        return String.format("%s id(%s) %s", TAG, taskId, packageName);
    }

    @Override
    public void deleteCache() {
    }

    @Override
    public boolean installDone() {
        return true;
    }

    @Override
    @NonNull
    public Result _start_() throws Throwable {
        // Interruption is checked after every 80 ms sleep, so a stop request takes effect within
        // one step.
        while (!watch.isTimeout(12288L) && !isInterrupt()) {
            SystemClock.sleep(80);
        }
        return result;
    }

    @Override
    protected String getTaskName() {
        return TAG;
    }
}
