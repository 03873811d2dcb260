/*
 * A static logging facade in which every level method funnels into println. println writes to
 * logcat when debug is set, and to an optional LogOutput sink when outputEnable is set and a sink
 * exists. Each line has the calling frame appended, found by walking the stack past L's own
 * frames. Every level method returns one shared TracePrint, whose traceAll dumps the full stack at
 * the priority of the latest call. That priority lives in a single static object, so calls from
 * other threads can overwrite it.
 */
package com.meta.log;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

/**
 * 自定义log
 */
public class L {
    /**
     * Gates only console and logcat output. The sink is governed separately by outputEnable.
     */
    static boolean debug;
    private static boolean outputEnable;
    private static final String TAG = "--L--";
    private static LogOutput logOutput;
    private static DefaultTracePrint tracePrint = new DefaultTracePrint();
    /**
     * Maximum characters per logcat line. Longer messages are split into chunks of this size.
     */
    private static final int SUB_LENGTH = 3500;

    private L() {
    }

    public static void setDebug(boolean debug) {
        L.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setOutputEnable(boolean outputEnable) {
        L.outputEnable = outputEnable;
    }

    public static void setLogOutput(LogOutput logOutput) {
        L.logOutput = logOutput;
    }

    /**
     * With no explicit tag, the arguments are passed on as the message under the default TAG.
     */
    public static TracePrint v(Object... tag) {
        v(TAG, tag);
        return tracePrint;
    }

    public static TracePrint v(String tag, Object... msg) {
        println(tag, Log.VERBOSE, msg);
        return tracePrint;
    }

    public static TracePrint d(Object... msg) {
        d(TAG, msg);
        return tracePrint;
    }

    public static TracePrint d(String tag, Object... msg) {
        println(tag, Log.DEBUG, msg);
        return tracePrint;
    }

    public static TracePrint i(Object... msg) {
        i(TAG, msg);
        return tracePrint;
    }

    public static TracePrint i(String tag, Object... msg) {
        println(tag, Log.INFO, msg);
        return tracePrint;
    }

    public static TracePrint w(Object... msg) {
        w(TAG, msg);
        return tracePrint;
    }

    public static TracePrint w(String tag, Object... msg) {
        println(tag, Log.WARN, msg);
        return tracePrint;
    }

    public static TracePrint e(Object... msg) {
        e(TAG, msg);
        return tracePrint;
    }

    public static TracePrint e(String tag, Object... msg) {
        println(tag, Log.ERROR, msg);
        return tracePrint;
    }

    public static TracePrint a(Object... msg) {
        println(TAG, Log.ASSERT, msg);
        return tracePrint;
    }

    public static TracePrint s(Object... msg) {
        // Log.VERBOSE - 1 equals 1, a priority that println sends to System.out instead of logcat.
        println(TAG, Log.VERBOSE - 1, msg);
        return tracePrint;
    }

    private static void println(String tag, int priority, Object... msg) {
        if (debug) {
            tracePrint.setPriority(priority);
            String stack = printStackTrace(false);
            if (priority <= Log.VERBOSE - 1) {
                System.out.println(tag + ":" + TextUtils.join("   ", msg) + stack);
            } else {
                // With a null msg array, the tag text itself is logged as the message.
                String msgString = tag;
                if (msg != null) {
                    msgString = TextUtils.join("   ", msg);
                }
                String substr;
                // For example, 3600 characters give two chunks, 0–3500 and 3500–3600. Exactly 7000
                // gives three chunks, the last one empty, so an empty line is logged. An empty
                // message gives one empty chunk.
                int count = msgString.length() / (SUB_LENGTH) + 1;
                for (int i = 0; i < count; i++) {
                    int startIndex = i * (SUB_LENGTH);
                    int endIndex = (i + 1) * (SUB_LENGTH);
                    if (endIndex > msgString.length()) {
                        endIndex = msgString.length();
                    }
                    substr = msgString.substring(startIndex, endIndex);
                    // Lines tagged "--HTTP--" are logged without the caller trace. Every other
                    // chunk gets the trace recomputed for it.
                    if (!TextUtils.equals("--HTTP--", tag)) {
                        android.util.Log.println(priority, tag, substr + "       _" + printStackTrace(false));
                    } else {
                        android.util.Log.println(priority, tag, substr);
                    }
                }
            }
        }
        // Runs whether or not debug is set. The sink gets the raw, unsplit msg array.
        if (outputEnable && logOutput != null) {
            logOutput.println(priority, tag, msg, printStackTrace(false));
        }
    }

    /**
     * With printAll false, frames are skipped until one whose class name contains L's name.
     * Returned is the first frame after that run of L frames, which is the caller. For
     * getStackTrace, L.printStackTrace, L.println, L.d, Foo.bar, the result is
     * "[Trace:Foo.bar(...)]". The result is empty if no frame follows. With printAll true, every
     * frame is listed, one per line.
     */
    public static String printStackTrace(boolean printAll) {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        boolean find = false;
        StringBuilder msg = new StringBuilder();
        for (StackTraceElement aElement : elements) {
            if (printAll) {
                msg.append(aElement).append("\n");
            } else {
                // contains also matches nested classes such as L$DefaultTracePrint, so their
                // frames are skipped too.
                if (!isEmpty(aElement.getClassName()) && aElement.getClassName().contains(L.class.getName())) {
                    find = true;
                } else if (find) {
                    msg.append("[Trace:").append(aElement).append("]");
                    break;
                }
            }
        }
        return msg.toString();
    }

    private static boolean isEmpty(@Nullable CharSequence str) {
        return str == null || str.length() == 0;
    }

    public interface TracePrint {
        /**
         * 调用堆栈打印所有元素
         */
        void traceAll();
    }

    /**
     * Remembers the priority of the most recent println call so that traceAll logs at the same
     * level.
     */
    private static class DefaultTracePrint implements TracePrint {
        private int priority;

        void setPriority(int priority) {
            this.priority = priority;
        }

        @Override
        public void traceAll() {
            // The early return also skips the sink, so with debug off nothing is written even if
            // outputEnable is set.
            if (!debug) {
                return;
            }
            String msg = printStackTrace(true);
            if (priority <= Log.VERBOSE - 1) {
                System.out.println(TAG + ":" + msg);
            } else {
                android.util.Log.println(priority, TAG, msg);
            }
            if (outputEnable && logOutput != null) {
                logOutput.println(priority, TAG, msg);
            }
        }


    }
}
