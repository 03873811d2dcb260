/*
 * Two logging styles share this class. The Android Log wrappers pass tag and text straight
 * through. The varargs helpers join their arguments with spaces and print to System.out or
 * System.err, with a level mark and the process type name set by initProcessType. Every path
 * except logS is gated by DEBUG.
 */
package core.meta.metaapp.common.utils;

import android.text.TextUtils;
import android.util.Log;

import core.meta.metaapp.common.G.Constant;

import java.io.PrintStream;

public class LOG
{
    /**
     * This is a compile-time constant set to true, so every guarded call runs. Setting it to false
     * silences everything except logS.
     */
    public static final boolean DEBUG = true;
    /**
     * This value is passed to Constant.ProcessType.getString for each varargs line, and it stays 0
     * until initProcessType is called.
     */
    private static int PROCESS_TYPE = 0;

    public static void d(String tag, String desc)
    {
        if (DEBUG)
        {
            Log.d(tag, desc);
        }
    }

    public static void d(String tag, String desc, Throwable tr)
    {
        if (DEBUG)
        {
            Log.d(tag, desc, tr);
        }
    }

    public static void v(String tag, String desc)
    {
        if (DEBUG)
        {
            Log.v(tag, desc);
        }
    }

    public static void v(String tag, String desc, Throwable tr)
    {
        if (DEBUG)
        {
            Log.v(tag, desc, tr);
        }
    }

    public static void w(String tag, String desc)
    {
        if (DEBUG)
        {
            Log.w(tag, desc);
        }
    }

    /**
     * This overload logs only the throwable and its stack trace, with no message text.
     */
    public static void w(String tag, Throwable tr)
    {
        if (DEBUG)
        {
            Log.w(tag, tr);
        }
    }

    public static void w(String tag, String desc, Throwable throwable)
    {
        if (DEBUG)
        {
            Log.w(tag, desc, throwable);
        }
    }

    public static void i(String tag, String desc)
    {
        if (DEBUG)
        {
            Log.i(tag, desc);
        }
    }

    public static void i(String tag, String desc, Throwable tr)
    {
        if (DEBUG)
        {
            Log.i(tag, desc, tr);
        }
    }

    public static void e(String tag, String desc)
    {
        if (DEBUG)
        {
            Log.e(tag, desc);
        }
    }

    public static void e(String tag, String desc, Throwable tr)
    {
        if (DEBUG)
        {
            Log.e(tag, desc, tr);
        }
    }

    public static void initProcessType(int type)
    {
        PROCESS_TYPE = type;
    }


    private static final String SPACE = " ";
    private static final String TAG = "Debug";

    public static void error(Object... args)
    {
        __log_e__(TAG, args);
    }

    /**
     * The tag may be any object; it is printed with its %s form.
     */
    public static void errorT(Object tag, Object... args)
    {
        __log_e__(tag, args);
    }

    public static void warning(Object... args)
    {
        __log_w__(TAG, args);
    }

    public static void warningT(Object tag, Object... args)
    {
        __log_w__(tag, args);
    }

    public static void log(Object... args)
    {
        __log_i__(TAG, args);
    }

    public static void logT(Object tag, Object... args)
    {
        __log_i__(tag, args);
    }

    /**
     * Unlike the other helpers, this one ignores DEBUG and prints the joined text with no prefix.
     */
    public static void logS(Object... args)
    {
        System.err.println(join(SPACE, args));
    }

    private static void __log_i__(Object tag, Object[] args)
    {
        if (DEBUG)
        {
            // Info lines go to standard output, while the warning and error helpers write to
            // standard error.
            _print_("I:", System.out, tag, args);
        }
    }

    private static void __log_w__(Object tag, Object[] args)
    {
        if (DEBUG)
        {
            _print_("W:", System.err, tag, args);
        }
    }

    private static void __log_e__(Object tag, Object[] args)
    {
        if (DEBUG)
        {
            _print_("E:", System.err, tag, args);
        }
    }

    private static void _print_(String head, PrintStream printer, Object tag, Object[] args)
    {
        // Because head already ends with a colon, error("a", 1) prints " [E::p:<name>][Debug] a
        // 1", with a doubled colon.
        printer.println(String.format(" [%s:p:%s][%s] %s", head, Constant.ProcessType.getString(PROCESS_TYPE), tag, join(SPACE, args)));
    }

    /**
     * Each null becomes "null", each Throwable becomes its full stack trace text, and any other
     * value uses toString. An empty argument list gives an empty string.
     */
    public static String join(CharSequence delimiter, Object[] vo)
    {
        int len = vo.length;
        final String[] s = new String[len];
        for (int i = 0; i < len; i++)
        {
            final Object o = vo[i];
            if (o == null)
            {
                s[i] = "null";
            }
            else if (o instanceof Throwable)
            {
                s[i] = Log.getStackTraceString((Throwable) o);
            }
            else
            {
                s[i] = o.toString();
            }
        }
        return TextUtils.join(delimiter, s);
    }
}
