package com.meta.xyx.newdetail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.data.FileUtil;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.utils.threadpool.MetaRunnable;

import fake.utils.VEnvironment;

import java.io.File;

/**
 * Background task that shows, in a toast, the package name, whether the package's
 * apk_url_info.record file exists under user 0's data directory, and the file's contents.
 */
public class GameDetailActivity$1 implements MetaRunnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final GameDetailActivity outer;
    final String packageName;
    GameDetailActivity$1(final GameDetailActivity gameDetailActivity, final String packageName) {
        this.outer = gameDetailActivity;
        this.packageName = packageName;
    }

    @Override
    public void metaRun() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5633, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 5633, null, Void.TYPE);
            return;
        }
        try {
            final String s = new File(VEnvironment.getUserDataDirectory(0), this.packageName).getAbsolutePath();
            final File file = new File(s, "apk_url_info.record");
            // The toast shows the literal text "null" when the record file does not exist.
            String s2 = "null";
            if (file.exists()) {
                if (LogUtil.isLog()) {
                    s2 = FileUtil.file2String(file);
                }
                else {
                    // only the last 16 characters are shown outside of log mode
                    s2 = FileUtil.file2String(file);
                    if (s2.length() > 16) {
                        s2 = s2.substring(s2.length() - 16);
                    }
                }
            }
            final StringBuilder sb = new StringBuilder();
            sb.append(this.packageName);
            sb.append("   |");
            sb.append(file.exists());
            sb.append("\n");
            sb.append(s2);
            // This runs on a worker thread, so the toast must be posted to the UI thread.
            ToastUtil.toastOnUIThread(sb.toString());
        }
        catch (Exception ex) {
            // Any failure, including a read error, is logged and reported here rather than thrown
            // out of the worker.
            LogUtil.e(ex);
            InterfaceDataManager.sendException(ex, this.getClass().getSimpleName());
            ex.printStackTrace();
        }
    }
}
