/*
 * Watches the device log for caller-given keywords on a background HandlerThread and tells
 * registered callbacks about each match. startWatch brings the thread up through onInit and posts
 * the keyword list as START_WATCH. The handler then runs watchLog, which reads a logcat child
 * process until the stream ends, reading fails or mQuit is seen. stopWatch only sets mQuit. When
 * watchLog exits it calls onQuit, which either keeps the thread for a queued watch or shuts it
 * down so onInit can make a new one.
 */
package com.meta.metalibrary.performancetools;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * logcat日志监控器
 */
public class LogcatMonitor {

    public final static String TAG = "LogcatMonitor";

    public static final boolean DEBUG = true;

    public static final int START_WATCH = 1;

    // 单例
    private static LogcatMonitor mInstance = null;

    // 不可被外部调用
    private LogcatMonitor() {
    }

    /**
     * Double-checked lazy creation, so all callers share one monitor, its callbacks and its
     * thread.
     */
    public static LogcatMonitor getInstance() {
        if (mInstance == null) {
            synchronized (LooperMonitor.class) {
                if (mInstance == null) {
                    mInstance = new LogcatMonitor();
                }
            }
        }
        return mInstance;
    }

    // 用于停止监听线程
    private volatile boolean mQuit = false;

    private volatile boolean mInited = false;

    private HandlerThread mMonitorHandlerThread = new HandlerThread(TAG);

    private Handler mMonitorHandler;

    /**
     * Callbacks run on the monitor thread, not on the thread that registered them.
     */
    private CopyOnWriteArrayList<LogcatMonitorCallback> mCallabcks = new CopyOnWriteArrayList<>();

    public class myHandler extends Handler {

        public myHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            ArrayList<String> keyWords = (ArrayList<String>) msg.obj;
            switch (what) {
                case START_WATCH:
                    // This call blocks the thread until the watch ends, so a second START_WATCH
                    // waits in the queue behind it.
                    LogcatMonitor.this.watchLog(keyWords);
                    break;

                default:
                    break;

            }
        }
    }

    /**
     * 监听结果的回调
     */
    public static interface LogcatMonitorCallback {
        void onKeyWordFound(String keyWord);
    }

    /**
     * 增加回调
     *
     * @param callback
     */
    public void addCallback(LogcatMonitorCallback callback) {
        // Equal listeners are skipped so one listener is not told twice per match.
        if (mCallabcks.contains(callback))
            return;
        mCallabcks.add(callback);
    }

    /**
     * 移除回调
     *
     * @param callback
     */
    public void removeCallback(LogcatMonitorCallback callback) {
        mCallabcks.remove(callback);
    }

    /**
     * 开始监听
     */
    public synchronized void startWatch(ArrayList<String> keyWords) {
        // onInit must run first so mMonitorHandler exists; while the thread is already up it
        // changes nothing.
        onInit();
        Message msg = mMonitorHandler.obtainMessage(START_WATCH);
        msg.obj = keyWords;
        mMonitorHandler.sendMessage(msg);
    }

    /**
     * 停止监听
     */
    public void stopWatch() {
        // watchLog checks this only after readLine returns, so the watch ends when the next log
        // line arrives.
        mQuit = true;
    }

    /**
     * 监听实现
     *
     * @param keyWords
     */
    private void watchLog(ArrayList<String> keyWords) {
        BufferedReader raf = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"logcat"});
            raf = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String readLine = null;
            while ((readLine = raf.readLine()) != null) {
                if (mQuit)
                    break;
                if (TextUtils.isEmpty(readLine))
                    continue;
                if (keyWords != null) {
                    for (int i = 0; i < keyWords.size(); i++) {
                        // Each keyword is tested on each line, so one line can fire several
                        // notifications: keywords ["ANR", "crash"] and the line "ANR after crash"
                        // notify every callback twice.
                        if (readLine.contains(keyWords.get(i))) {
                            for (int j = 0; j < mCallabcks.size(); j++) {
                                mCallabcks.get(j).onKeyWordFound(keyWords.get(i));
                            }
                        }
                    }
                }

            }
        } catch (IOException e) {
            // 读取失败时直接结束监听
        } finally {
            // Runs on every exit path. Unless another watch is queued, it tears down the thread
            // and clears mInited, so the next startWatch builds a fresh HandlerThread.
            onQuit();
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
    }

    public synchronized void onInit() {
        Log.d(TAG, "onInit");
        if (!mInited) {
            // 已退出的线程不能再次启动
            if (mMonitorHandlerThread.getState() != Thread.State.NEW) {
                mMonitorHandlerThread = new HandlerThread(TAG);
            }
            mMonitorHandlerThread.start();
            mMonitorHandler = new myHandler(mMonitorHandlerThread.getLooper());
            mInited = true;
            mQuit = false;
        }
    }

    public synchronized void onQuit() {
        Log.d(TAG, "onQuit");
        if (mInited) {
            // 已有新的监听在排队时保留线程
            if (mMonitorHandler != null && mMonitorHandler.hasMessages(START_WATCH)) {
                // Suppose stopWatch and then startWatch are called during a blocked read. mQuit
                // stays true because onInit skips its reset while mInited holds, so the old loop
                // breaks at the next line, and clearing mQuit here lets the queued watch run.
                mQuit = false;
                return;
            }
            if (mMonitorHandler != null) {
                mMonitorHandler.removeCallbacksAndMessages(null);
            }
            if (mMonitorHandlerThread != null) {
                // quitSafely exists from API 18 and lets messages that are already due finish;
                // quit on older versions drops them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    mMonitorHandlerThread.quitSafely();
                } else {
                    mMonitorHandlerThread.quit();
                }
            }
            mInited = false;
            mQuit = false;
        }
    }
}
