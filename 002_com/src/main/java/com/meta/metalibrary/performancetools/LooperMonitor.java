/*
 * Detects slow main-thread work by acting as a Looper message-logging Printer. Each dispatch-start
 * line schedules a CHECK_OVERTIME message on a private HandlerThread after mMonitorOverTime
 * milliseconds, and the matching end line cancels it. If a message runs longer than the threshold,
 * the delayed message fires first and logs the start line plus the main looper thread's current
 * stack. Nothing is scheduled until enableMonitor(true) is called.
 */
package com.meta.metalibrary.performancetools;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Printer;

/**
 * Each println call marks the start (">>>>>" prefix) or the end of one measured message, so calls
 * come in begin/end pairs.
 */
public class LooperMonitor implements Printer {

    public static final String TAG = "LooperMonitor";

    private HandlerThread mMonitorHandlerThread;

    private Handler mMonitorHandler;

    private static LooperMonitor mInstance = null;

    public static final int CHECK_OVERTIME = 1;

    // 默认的卡顿阈值
    public static final int DEFAULT_MONITOR_OVER_TIME = 300;

    // 卡顿阈值
    private int mMonitorOverTime = DEFAULT_MONITOR_OVER_TIME;

    // 计时开关
    private boolean mIsStartLogPrint = true;

    // 是否开启卡顿监听
    private boolean mEnableMonitor;

    // 不可被外部调用
    private LooperMonitor() {

        // The monitor thread starts with the singleton and is never quit here, so it stays alive
        // once created.
        if (mMonitorHandler == null) {
            mMonitorHandlerThread = new HandlerThread(TAG);
            mMonitorHandlerThread.start();
            mMonitorHandler = new myHandler(mMonitorHandlerThread.getLooper());
        }

        mEnableMonitor = false;
    }

    public static LooperMonitor getInstance() {
        if (mInstance == null) {
            synchronized (LooperMonitor.class) {
                if (mInstance == null) {
                    mInstance = new LooperMonitor();
                }
            }
        }
        return mInstance;
    }

    public static class myHandler extends Handler {

        public myHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CHECK_OVERTIME:
                    Log.d(TAG, "find ui function exec overtime issue!!");
                    Log.d(TAG, (String) msg.obj);
                    printStack();
                    Log.d(TAG, "finish print function exec overtime isue");
                    Log.d(TAG, "");
                    break;

                default:
                    break;

            }
        }

    }

    /**
     * 设置卡顿阈值
     */
    public void setDefaultMonitorOverTimeValue(int time) {
        mMonitorOverTime = time;
    }

    /**
     * 设置卡顿监听开关
     */
    public void enableMonitor(boolean enable) {
        mEnableMonitor = enable;
    }

    @Override
    public void println(String x) {
        if (x != null && mEnableMonitor) {
            // With the default 300 ms, a start line at 0 ms queues the check for 300 ms. An end
            // line at 250 ms removes it and nothing is logged, while an end line at 400 ms arrives
            // after the check has already dumped the stack mid-message.
            mIsStartLogPrint = x.startsWith(">>>>>");
            if (mIsStartLogPrint) {
                Message msg = mMonitorHandler.obtainMessage(CHECK_OVERTIME);
                msg.obj = x;
                mMonitorHandler.sendMessageDelayed(msg, mMonitorOverTime);
            } else {
                // Removes every pending check, not just one, which is enough because begin and end
                // lines alternate.
                mMonitorHandler.removeMessages(CHECK_OVERTIME);
            }
        }
    }

    private static void printStack() {
        // The stack is sampled on the monitor thread while the main thread is still inside the
        // slow message, so the trace shows where it is stuck.
        StackTraceElement[] trace = Looper.getMainLooper().getThread()
                .getStackTrace();
        StringBuffer strbuf = new StringBuffer();
        for (int i = 0; i < trace.length; i++) {
            StackTraceElement temp = trace[i];
            strbuf.append(temp.getClassName() + "." + temp.getMethodName() + "(" + temp.getLineNumber()
                    + ")" + "\n");
        }
        Log.d(TAG, strbuf.toString());
    }
}
