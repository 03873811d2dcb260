/*
 * Joins varargs into one line and prints it, to System.out for info or System.err for warnings and
 * errors. Each line is tagged with a severity head, the process type set by initProcessType, and
 * either the caller's tag or the default one.
 */
package core.meta.metaapp.common.debug;

import android.text.TextUtils;
import android.util.Log;

import core.meta.metaapp.common.G.Constant;

import java.io.PrintStream;

public class Debug {
    private static final String SPACE = " ";
    private static final String TAG = "Debug";

    /**
     * Stays 0 until initProcessType is called, and every line renders it through
     * Constant.ProcessType.getString.
     */
    private static int PROCESS_TYPE = 0;

    public static void initProcessType(int processType) {
        PROCESS_TYPE = processType;
    }

    public static void error(Object... objs) {
        __log_e__(TAG, objs);
    }

    public static void errorT(Object tag, Object... objs) {
        __log_e__(tag, objs);
    }

    public static void warning(Object... objs) {
        __log_w__(TAG, objs);
    }

    public static void warningT(Object tag, Object... objs) {
        __log_w__(tag, objs);
    }

    public static void log(Object... objs) {
        __log_i__(TAG, objs);
    }

    public static void logT(Object tag, Object... objs) {
        __log_i__(tag, objs);
    }

    /**
     * Prints only the joined values to System.err, with none of the head, process or tag prefix.
     */
    public static void logS(Object... objs) {
        System.err.println(join(SPACE, objs));
    }

    private static void __log_i__(Object tag, Object[] objs) {
        _print_("I:", System.out, tag, objs);
    }

    private static void __log_w__(Object tag, Object[] objs) {
        _print_("W:", System.err, tag, objs);
    }

    private static void __log_e__(Object tag, Object[] objs) {
        _print_("E:", System.err, tag, objs);
    }

    private static void _print_(String head, PrintStream ps, Object tag, Object[] objs) {
        // With head "I:", tag "Debug" and values ("a", null), this prints "
        // [I::p:<process>][Debug] a null". The colon is doubled because the head already ends in
        // one.
        ps.println(String.format(SPACE + "[%s:p:%s][%s] %s", head,
                Constant.ProcessType.getString(PROCESS_TYPE),
                tag, join(SPACE, objs)));
    }

    public static String join(CharSequence delimiter, Object[] tokens) {
        final int length = tokens.length;
        String[] conv = new String[length];
        for (int i = 0; i < length; i++) {
            Object o = tokens[i];
            if (o == null) {
                conv[i] = "null";
            } else if (o instanceof Throwable) {
                conv[i] = Log.getStackTraceString((Throwable) o);
            } else {
                conv[i] = o.toString();
            }
        }
        return TextUtils.join(delimiter, conv);
    }
}
