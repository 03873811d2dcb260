/*
 * Runs a background loop that, on Wi-Fi, queues installed streaming packages picked at random and
 * drives a native pre-download for one of them at a time. start() launches tick on Async.loop.
 * tick applies any back-off and the Wi-Fi check, then tick0 switches between IDLE, which fills the
 * queue, and IN_TASK, which advances the current Task. insert() lets callers make a package the
 * current task at once, and currTask is shared between the loop and such callers under the
 * instance lock. Each Task starts the native engine lazily and then calls downloadNext once per
 * tick until it reports done.
 */
package core.meta.metaapp.streaming;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import core.meta.metaapp.clvoc.MNativeEngine;
import core.meta.metaapp.clvoc.env.MEnvironment;
import core.meta.metaapp.clvoc.server.extension.AppService;
import core.meta.metaapp.clvoc.server.override.MAppManagerService;
import core.meta.metaapp.common.async.Async;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.http.HttpSpecialDownloader;
import core.meta.metaapp.common.utils.Lazy;
import core.meta.metaapp.setting.Mode;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;

import meta.core.helper.utils.Singleton;

@SuppressWarnings("ALL")
public class MetaStreamingPreDownload {

    private static final String TAG = "PreDownload";

    public static final Singleton<MetaStreamingPreDownload> instance = new Singleton<MetaStreamingPreDownload>() {
        @Override
        protected MetaStreamingPreDownload create() {
            return new MetaStreamingPreDownload();
        }
    };

    private static Random ran = new Random();

    private void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (Throwable ignored) {}
    }

    private enum State {
        IN_TASK,
        IDLE,
    }

    private volatile State state = State.IDLE;
    /**
     * Bounded to 10; tick0 stops filling once the queue holds more than 5, so add never reaches
     * the bound from there.
     */
    private LinkedBlockingQueue<Task> queue = new LinkedBlockingQueue<>(10);
    /**
     * Task being downloaded, shared between the loop thread and insert() under the instance lock.
     */
    private Task currTask = null;
    /**
     * Pending back-off; tick spends it 256 at a time before doing any work.
     */
    private long waitTime = 0;
    private boolean isStart = false;

    private void set(State state) {
        Debug.logT(TAG, "set state to", state);
        this.state = state;
    }

    private void tick() {
        // Example: after waitTime(1000), ticks leave 744, 488, 232 and -24, sleeping 256 ms each,
        // so work resumes on the fifth tick.
        if (waitTime > 0) {
            long sleepTime = 256;
            waitTime -= sleepTime;
            sleep(sleepTime);
            return;
        }
        // Pre-download runs only on Wi-Fi; otherwise the loop idles 512 ms per tick.
        if (!Lazy.isWifi(false)) {
            sleep(512);
            return;
        }
        tick0();
    }

    /**
     * Clears any negative leftover before adding, and caps the total at 8192, which is at most 32
     * ticks of 256.
     */
    public void waitTime(long ms) {
        if (waitTime < 0) {
            waitTime = 0;
        }
        waitTime += ms;
        if (waitTime > 8192) {
            waitTime = 8192;
        }
    }

    private void tick0() {
        switch (state) {
            case IDLE:
                List<String> list = MAppManagerService.get().getInstalledStreamingNeedPreDownloadPackageNames();
                if (list.size() == 0) {
                    sleep(2048);
                    return;
                }
                // 随机挑选若干个待预下载的包加入队列
                int i = 3;
                // Each pass gives every remaining package a 50% chance. i counts picks but is
                // checked only between passes, so one pass can queue more than three. Picked names
                // are removed so none is queued twice, and the loop ends once the queue holds more
                // than 5, so it never exceeds 6.
                while (i > 0 && list.size() > 0) {
                    Iterator<String> iter = list.iterator();
                    while (iter.hasNext()) {
                        String packageName = iter.next();
                        if (ran.nextBoolean()) {
                            i -= 1;
                            if (queue.size() > 5) {
                                i = -1;
                                break;
                            }
                            iter.remove();
                            queue.add(new Task(packageName));
                        }
                    }
                }
                if (queue.size() > 0) {
                    set(State.IN_TASK);
                }
                break;
            case IN_TASK:
                Task task;
                synchronized (this) {
                    // A task set by insert() is kept in preference to anything in the queue.
                    if (currTask == null) {
                        currTask = queue.poll();
                    }

                    if (currTask == null) {
                        set(State.IDLE);
                        return;
                    }
                    task = currTask;
                }

                // While another HTTP download is running this step is skipped, AppService is
                // notified, and the task is retried after 512 ms.
                if (HttpSpecialDownloader.isAnyIO()) {
                    AppService.get().addFakeTaskForStreamingPreDownload();
                    sleep(512);
                    return;
                }

                // true means the task is finished or dropped; currTask is cleared only if insert()
                // has not replaced it in the meantime.
                if (task.downloadNext()) {
                    synchronized (this) {
                        if (currTask == task) {
                            currTask = null;
                        }
                    }
                }
                break;
        }
    }

    class Task {

        private boolean isInitialized = false;
        private String packageName;

        Task(String packageName) {
            this.packageName = packageName;
        }

        /**
         * Returns true, dropping the task, when init fails or the app is no longer installed;
         * otherwise the native engine's result decides. The 80 ms sleep spaces out the steps.
         */
        boolean downloadNext() {
            if (!init()) {
                return true;
            }
            MetaStreamingPreDownload.this.sleep(80);
            if (!MAppManagerService.get().isAppInstalled(this.packageName)) {
                return true;
            }
            return MNativeEngine.downloadNext();
        }

        /**
         * Starts the native pre-download only once, using the base URL from streaming_base.ini and
         * the files base.apk, sequence.bytes and streaming.bytes in the app directory. A missing
         * URL or a non-zero return leaves isInitialized false.
         */
        private boolean init() {
            if (isInitialized) {
                return true;
            }

            String url = MetaStreamingHelper.getBaseUrl(packageName);
            if (url == null) {
                return false;
            }

            File appDir = MEnvironment.getDataAppPackageDirectoryNoCreate(packageName);
            int ret = MNativeEngine.startStreamingPreDownload(url,
                    new File(appDir, "base.apk"),
                    new File(appDir, "sequence.bytes"),
                    new File(appDir, "streaming.bytes"));
            if (ret != 0) {
                return false;
            }

            isInitialized = true;
            return true;
        }
    }

    /**
     * Makes packageName the current task unless it already is, replacing any other current task
     * without requeueing it, and switches the loop to IN_TASK.
     */
    public synchronized void insert(String packageName) {
        try {
            if (currTask == null || !currTask.packageName.equals(packageName)) {
                currTask = new Task(packageName);
            }
            set(State.IN_TASK);
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public synchronized void start() {
        if (isStart) {
            return;
        }
        // Only mode 3 runs pre-download, so the setStreamingLog argument below is always false.
        if (Mode.CURRENT != 3) {
            return;
        }
        MNativeEngine.setStreamingLog(Mode.CURRENT != 3);
        isStart = true;
        // isStart keeps a second start() from adding another loop.
        Async.loop(MetaStreamingPreDownload.this::tick);
    }

}
