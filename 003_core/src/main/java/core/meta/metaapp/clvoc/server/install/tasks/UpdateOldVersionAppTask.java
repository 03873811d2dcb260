/*
 * Refreshes the saved package record of an app whose APK is already in place. _start_ only calls
 * generateVPackageAndSave with an empty progress listener, and deleteCache and installDone do no
 * work, so no download or file move takes place.
 */
package core.meta.metaapp.clvoc.server.install.tasks;

import android.support.annotation.NonNull;

import core.meta.metaapp.clvoc.server.install.Install;
import core.meta.metaapp.common.progress.Progress;
import core.meta.metaapp.common.progress.interfaces.IProgress;
import core.meta.metaapp.common.serialize.item.Result;

public class UpdateOldVersionAppTask extends Install {

    private static final String TAG = "UpdateOldVersionAppTask";

    public UpdateOldVersionAppTask(String pkg,
                                   Progress.Listener userListener,
                                   Result result,
                                   long id) {
        super(pkg, userListener, result, id);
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
    public Result _start_() {
        boolean ok = generateVPackageAndSave(IProgress.EMPTY);// 保存vapp
        if (!ok) {
            // Failure is reported as a GO_NEXT result carrying the current APK size instead of
            // being thrown.
            return result.add(Result.GO_NEXT, "generateVPackageAndSave failed", "apk size", apk.length());
        }
        return result;
    }

    @Override
    protected String getTaskName() {
        return TAG;
    }
}
