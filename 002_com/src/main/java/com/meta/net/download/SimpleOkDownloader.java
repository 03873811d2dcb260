/*
 * Queues file downloads through one shared okdownload DownloadContext that runs its tasks one
 * after another, and passes each task's start, progress and end events to a static list of
 * OkCallback listeners. Callers get an OkBuilder from build(url), and its startDownload creates a
 * DownloadTask, binds it into the shared builder and restarts the context so the whole bound set
 * runs serially. All state is static and shared: builder holds the bound tasks, downloadContext is
 * rebuilt from it on each start or removal, and okCallbackList is read by OkDownloadListener on
 * every event. A new task for a url that is already queued replaces the older task and takes over
 * its tags.
 */
package com.meta.net.download;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.liulishuo.okdownload.DownloadContext;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.meta.net.ContextProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * description: Simple Ok download
 */

public class SimpleOkDownloader {
    /**
     * Used when an OkBuilder has no path; it is computed at class load, so
     * ContextProvider.providerContext must be set before this class is first used.
     */
    public static final String DOWNLOAD_DIR = ContextProvider.providerContext.getFilesDir().getAbsolutePath() + "/Download";
    private static OkDownloadListener listener = new OkDownloadListener();
    /**
     * Incremented once per built task, so the first task gets priority 1, the second 2, and so on.
     */
    private static int priority = 0;
    static List<OkCallback> okCallbackList = new ArrayList<>();
    /**
     * Key of the task tag that holds the callback set on its OkBuilder.
     */
    private static final int OK_CALLBACK_KEY = 1;
    /**
     * Holds the set of bound tasks, with progress callbacks spaced at least 500 ms apart.
     */
    private static DownloadContext.Builder builder = new DownloadContext.QueueSet()
            .setMinIntervalMillisCallbackProcess(500)
            .commit();
    /**
     * A built context keeps the task list it was built with, so it is rebuilt after every bind or
     * unbind.
     */
    private static DownloadContext downloadContext = builder.build();


    public static OkBuilder build(String url) {
        return new OkBuilder(url);
    }

    /**
     * The running context is stopped and replaced by one built from the whole bound set, then
     * started serially with the shared listener, so the new task joins the queue.
     */
    private static void startDownload(DownloadTask task) {
        builder.bindSetTask(task);
        downloadContext.stop();
        downloadContext = builder.build();
        downloadContext.startOnSerial(listener);
    }

    @Nullable
    public static DownloadTask getTask(String url) {
        // Tasks are matched by their own url, so a queued task that has not reached infoReady is
        // found too. Any exception here yields null.
        try {
            for (DownloadTask task : downloadContext.getTasks()) {
                if (task.getUrl().equals(url)) {
                    return task;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Does nothing when no queued task has this url; otherwise the task is cancelled and unbound,
     * and the context is rebuilt and restarted without it.
     */
    public static void removeTask(String url) {
        DownloadTask task = getTask(url);
        if (task != null) {
            task.cancel();
            builder.unbind(task);
            downloadContext.stop();
            downloadContext = builder.build();
            downloadContext.startOnSerial(listener);
        }
    }

    /**
     * Callbacks added here are never removed. Every callback hears about every task, and one added
     * twice is called twice.
     */
    public static void addOkCallback(OkCallback callback) {
        okCallbackList.add(callback);
    }

    /**
     * Halts the current context but keeps every task bound, so restart can run the same set again.
     */
    public static void stop() {
        downloadContext.stop();
    }

    public static void restart() {
        downloadContext.startOnSerial(listener);
    }


    /**
     * Reports whether the current context is started, and each rebuild starts a new one.
     */
    public static boolean isDownloading() {
        return downloadContext.isStarted();
    }


    /**
     * Passed to every startOnSerial call, and forwards each event to every callback in
     * okCallbackList.
     */
    private static class OkDownloadListener extends SimpleOkListener {

        @Override
        public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
            super.infoReady(task, info, fromBreakpoint, model);
            for (OkCallback callback : okCallbackList) {
                callback.startDownload(task, info);
            }
        }

        @Override
        public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
            super.progress(task, currentOffset, taskSpeed);
            for (OkCallback callback : okCallbackList) {
                try {
                    // getInfo can be null before the info is ready; the NullPointerException is
                    // caught per callback. For example, 250 of 1000 bytes gives 0.25, while a
                    // total of 0 gives Infinity, or NaN at offset 0.
                    long total = task.getInfo().getTotalLength();
                    callback.progress(task, currentOffset, total, currentOffset / (float) total, taskSpeed);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
            super.taskEnd(task, cause, realCause, taskSpeed);
            for (OkCallback callback : okCallbackList) {
                // Only COMPLETED reaches onSuccess, and every other cause, cancellation included,
                // goes to onFail.
                if (cause.equals(EndCause.COMPLETED)) {
                    callback.onSuccess(task);
                } else {
                    callback.onFail(task, cause, realCause);
                }
            }
            // The callback set on the task's OkBuilder is dropped once the task completes or is no
            // longer queued, so it does not hear the tasks started after it.
            if (cause.equals(EndCause.COMPLETED) || getTask(task.getUrl()) == null) {
                okCallbackList.remove(task.getTag(OK_CALLBACK_KEY));
                task.removeTag(OK_CALLBACK_KEY);
            }
        }
    }


    /**
     * Collects the options for one task; nothing is queued until startDownload is called.
     */
    public static class OkBuilder {
        String url, fileName, path;
        OkCallback callback;
        Object tag;
        /**
         * When true, a file that is already fully downloaded is passed instead of fetched again.
         */
        boolean passIfDownloaded = true;

        public OkBuilder(@NonNull String url) {
            this.url = url;
        }

        public OkBuilder setPath(String path) {
            this.path = path;
            return this;
        }

        public OkBuilder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public OkBuilder setOkCallback(OkCallback callback) {
            this.callback = callback;
            return this;
        }

        public OkBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }


        public OkBuilder setPassIfDownloaded(boolean bool) {
            this.passIfDownloaded = bool;
            return this;
        }


        public DownloadTask startDownload() {
            // An empty or null path falls back to DOWNLOAD_DIR; each task uses three connections.
            DownloadTask task = new DownloadTask.Builder(url, TextUtils.isEmpty(path) ? DOWNLOAD_DIR : path, fileName)
                    .setConnectionCount(3)
                    .setPriority(++priority)
                    .setPassIfAlreadyCompleted(passIfDownloaded)
                    .build();
            // The new task copies the tags of an earlier task with the same url, including its
            // callback key, and the old task is unbound so that one task per url stays queued; the
            // tag from setTag applies only when there is no earlier task.
            DownloadTask exist = getTask(url);
            if (exist != null) {
                task.setTags(exist);
                builder.unbind(exist);
            } else {
                task.setTag(tag);
            }
            // The callback joins the global list, so it also hears other tasks' events until
            // taskEnd removes it through this key.
            if (callback != null) {
                okCallbackList.add(callback);
                task.addTag(OK_CALLBACK_KEY, callback);
            }
            SimpleOkDownloader.startDownload(task);
            return task;
        }


    }


}
