/*
 * Prints tagged log lines to standard output or standard error. The static factories choose the
 * tag and whether printing is on. Both i and e format through print0, which returns at once when
 * printing is off, and e also prints the stack traces of any Throwable arguments after its text
 * line. When os.name contains "win", each line also carries the time and the calling thread's name
 * and id.
 */
package com.meta.plugin.loader.debug;

import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Logger {

    private static final boolean isWin = System.getProperties().getProperty("os.name").toLowerCase().contains("win");

    private static final String TAG = "meta-plugin";

    /**
     * Scans the stack from the innermost frame for the first method whose name contains '<', which
     * is a constructor or static initializer. It uses that class's name after the last dot, so
     * com.a.B$C gives B$C. With no such frame the default tag is used.
     */
    public static Logger curr() {
        // 获取当前调用栈
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // 获取执行操作的类
        for (StackTraceElement stackTraceElement : stackTraceElements) {
            if (stackTraceElement.getMethodName().contains("<")) {
                String className = stackTraceElement.getClassName();
                String[] split = className.split("[.]");
                return new Logger(split[split.length - 1], true);
            }
        }

        return new Logger(TAG, true);
    }

    public static Logger close() {
        return new Logger(TAG, false);
    }

    public void i(Object... messages) {
        print0(System.out, messages);
    }

    public void e(Object... messages) {

        List<Object> message0 = new ArrayList<>(messages.length);
        List<Throwable> throwable = new ArrayList<>(messages.length);

        for (Object message : messages) {
            if (message instanceof Throwable) throwable.add((Throwable) message);
            else message0.add(message);
        }

        // Throwables are kept out of the text line; if every argument is a Throwable, the line
        // holds only the tag.
        print0(System.err, message0.toArray());

        if (!open) return;
        for (Throwable e : throwable) {
            e.printStackTrace();
        }
    }

    public final String name;
    private final boolean open;

    public Logger(Object tag, boolean open) {
        this.open = open;
        if (tag == null) {
            this.name = "[" + TAG + "] ";
        } else if (tag instanceof Class<?>) {
            this.name = "[" + ((Class<?>) tag).getSimpleName() + "] ";
        } else {
            this.name = "[" + tag + "] ";
        }
    }

    private void print0(PrintStream stream, Object[] messages) {
        if (!open) return;
        StringBuilder builder = new StringBuilder(Math.max(16, messages.length * 4 + name.length()));
        builder.append(this.name);
        if (isWin) {
            builder.append(date("<HH:mm:ss.SSS> ", System.currentTimeMillis()));
            Thread thread = Thread.currentThread();
            builder.append('<').append(thread.getName()).append(" - ").append(thread.getId()).append("> ");
        }

        if (messages.length > 0) {
            builder.append(messages[0]);
            for (int i = 1; i < messages.length; i++) {
                builder.append(' ');
                builder.append(messages[i]);
            }
        }

        stream.println(builder);
    }

    /**
     * A new formatter is built on each call, so no formatter instance is shared between threads.
     */
    public static String date(String pattern, long date) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(date));
    }
}
