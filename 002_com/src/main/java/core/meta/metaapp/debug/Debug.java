/*
 * Provides static logging helpers that format their arguments and print them to System.out or
 * System.err instead of the Android log. Each line carries a level letter, the current process
 * type and a tag. join() turns varargs into text, and Throwables become full stack traces.
 * initProcessType should run early, because every printed line reads the process type.
 */
package core.meta.metaapp.debug;

import android.text.TextUtils;
import android.util.Log;

import core.meta.metaapp.G.Constant;

import java.io.PrintStream;

public class Debug {
    /**
     * Stays 0 until initProcessType is called. It is read on every print, so lines written before
     * that call show the text for type 0.
     */
    private static int PROCESS_TYPE = 0;

    public static void initProcessType(int type) {
        PROCESS_TYPE = type;
    }

    private static final String TAG = "Debug";

    private static final String SPACE = " ";

    private static final String LINE_BREAK = "\n";

    public static void error(Object... sth) {
        __log_e__(TAG, SPACE, sth);
    }

    public static void errorT(Object tag, Object... sth) {
        __log_e__(tag, SPACE, sth);
    }

    public static void warning(Object... sth) {
        __log_w__(TAG, SPACE, sth);
    }

    public static void warningT(Object tag, Object... sth) {
        __log_w__(tag, SPACE, sth);
    }

    public static void log(Object... sth) {
        __log_i__(TAG, SPACE, sth);
    }

    public static void logT(Object tag, Object... sth) {
        __log_i__(tag, SPACE, sth);
    }

    /**
     * Uses a newline instead of a space as the separator, so each argument appears on its own line
     * under a single prefix.
     */
    public static void logN(Object... sth) {
        __log_i__(TAG, LINE_BREAK, sth);
    }

    /**
     * Writes the space-joined arguments to System.err with no level, process or tag prefix.
     */
    public static void logS(Object... sth) {
        System.err.println(join(SPACE, sth));
    }

    /**
     * Info lines go to System.out, while the warning and error helpers below go to System.err.
     */
    private static void __log_i__(Object tag, CharSequence break_line, Object[] sth) {
        _print_("I:", System.out, tag, break_line, sth);
    }

    private static void __log_w__(Object tag, CharSequence break_line, Object[] sth) {
        _print_("W:", System.err, tag, break_line, sth);
    }

    private static void __log_e__(Object tag, CharSequence break_line, Object[] sth) {
        _print_("E:", System.err, tag, break_line, sth);
    }

    private static void _print_(String level, PrintStream stream, Object tag, CharSequence break_line, Object[] sth) {
        // Produces lines such as "I:[p:<process text>][Debug] a b" for log("a", "b"). The process
        // text comes from Constant.ProcessType.getString.
        stream.println(level + "[p:" + Constant.ProcessType.getString(PROCESS_TYPE) + "][" + tag + "] " + join(break_line, sth));
    }

    /**
     * Maps each element to text: null becomes "null", a Throwable becomes its full stack trace
     * through Log.getStackTraceString, and anything else uses toString(). A call with no varargs
     * yields an empty string. A null array throws on sth.length.
     */
    public static String join(CharSequence separator, Object[] sth) {
        int size = sth.length;
        String[] strs = new String[size];
        for (int i = 0; i < size; ++i) {
            if (sth[i] == null) {
                strs[i] = "null";
            } else if (sth[i] instanceof Throwable) {
                strs[i] = Log.getStackTraceString((Throwable) sth[i]);
            } else {
                strs[i] = sth[i].toString();
            }
        }

        return TextUtils.join(separator, strs);
    }
}
