/*
 * Records exceptions in two ways. If debug mode was set through init, the date and stack trace
 * overwrite a plain log file on external storage. In every case, the exception is turned into a
 * JSON event. That event carries the message, the trace, suppressed exceptions, causes, and app
 * and device details, and is appended as one line to an event file. init must run first, or the
 * version fields keep their defaults and the debug file is never written.
 */
package core.meta.metaapp.debug;

import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import core.meta.metaapp.utils.CommonFileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class GlobalExceptionHandler {

    private static boolean DEBUG = false;

    private static String VERSION_NAME = "NOT_SET";

    private static int VERSION_CODE = 0;

    public static void init(boolean debug, String versionName, int versionCode) {
        DEBUG = debug;
        VERSION_NAME = versionName;
        VERSION_CODE = versionCode;
    }


    /**
     * This is a public mutable path under external storage, and it is read each time an event is
     * written. Changing it redirects later events.
     */
    public static String filePath = Environment.getExternalStorageDirectory() + "/MetaApp" + File.separator + "event" + File.separator;
    public static final String FILE_NAME_APP_EXCEPTION_EVENT = "appExceptionEvent.event";

    public static void sendException(Throwable throwable) {
        sendException(throwable, "Constant Function");
    }

    public static void sendException(Throwable throwable, String exceptionFromClass) {
        // new PrintWriter(File) truncates the file, so it holds only the most recent exception. A
        // missing directory or denied access ends up in the FileNotFoundException branch.
        File errorFile = new File(Environment.getExternalStorageDirectory() + "/MetaApp/error.log.txt"); // output file to system sd, written only when DEBUG

        if (DEBUG) {
            String date = getCurDateStr();
            CommonFileUtil.initPath();

            PrintWriter errorStream;
            try {
                errorStream = new PrintWriter(errorFile);
                errorStream.append(date).append("\n");
                ThrowableExtension.printStackTrace(throwable, errorStream);
                errorStream.close();
            } catch (FileNotFoundException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

        // Any failure while building or appending the event is caught and printed, so
        // sendException never throws to its caller.
        try {
            ThrowableExtension.printStackTrace(throwable);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("kind", "app_exception_log");
            jsonObject.put("exception_from", "global/core");
            // If getMessage() returns null, org.json's put removes the key, so the event has no
            // exception_message field.
            jsonObject.put("exception_message", throwable.getMessage());
            jsonObject.put("exception_from_class", exceptionFromClass);

            StackTraceElement[] elements = throwable.getStackTrace();
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(throwable).append(CommonFileUtil.lineSeparator);
            if (elements != null) {
                for (StackTraceElement stackTraceElement : elements) {
                    stringBuffer.append(stackTraceElement).append(CommonFileUtil.lineSeparator);
                }
            }

            // Suppressed exceptions are only collected on API 19 and up. On older devices the
            // exception_suppressed key is absent, not empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                StringBuffer stringBuffer1 = new StringBuffer();
                Throwable[] suppresseds = ThrowableExtension.getSuppressed(throwable);
                if (suppresseds != null) {
                    for (Throwable throwable1 : suppresseds) {
                        addCrashMessage(stringBuffer1, throwable1);
                    }
                }
                jsonObject.put("exception_suppressed", stringBuffer1.toString());
            }

            StringBuffer stringBuffer2 = new StringBuffer();
            addCrashMessage(stringBuffer2, throwable.getCause());
            jsonObject.put("exception_cause", stringBuffer2.toString());
            jsonObject.put("exception_stackTrace", stringBuffer.toString());

            // Every value becomes a String here. The analytics fields added next keep their own
            // types (int, long), so in the final JSON those fields are numbers and all others are
            // strings.
            HashMap<String, Object> params = jsonToMap(jsonObject);
            addAnalyticsParam(params);

            JSONObject writedData = mapToJson(params);
            File errorEventFile = new File(filePath + FILE_NAME_APP_EXCEPTION_EVENT);
            // The third argument appends rather than overwrites, so the file grows by one JSON
            // line per exception.
            CommonFileUtil.writeText(writedData.toString() + CommonFileUtil.lineSeparator, errorEventFile, true);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Writes the given throwable and its trace, then at most one level of its own cause. Deeper
     * causes are not included. A null throwable leaves the buffer empty, which gives an empty
     * exception_cause.
     */
    private static void addCrashMessage(StringBuffer stringBuffer, Throwable throwable) {
        if (throwable != null) {
            stringBuffer.append("Caused by: ").append(throwable).append(CommonFileUtil.lineSeparator);
            StackTraceElement[] stackTraceElements = throwable.getStackTrace();
            if (stackTraceElements != null) {
                for (StackTraceElement stackTraceElement1 : stackTraceElements) {
                    stringBuffer.append(stackTraceElement1).append(CommonFileUtil.lineSeparator);
                }
            }
            Throwable cause = throwable.getCause();
            if (cause != null) {
                stringBuffer.append("Caused by: ").append(cause).append(CommonFileUtil.lineSeparator);
                StackTraceElement[] stackTraceElements1 = cause.getStackTrace();
                if (stackTraceElements1 != null) {
                    for (StackTraceElement stackTraceElement : stackTraceElements1) {
                        stringBuffer.append(stackTraceElement).append(CommonFileUtil.lineSeparator);
                    }
                }
            }
        }
    }

    @NonNull
    public static JSONObject mapToJson(Map<String, Object> params) {
        JSONObject jsonData = new JSONObject();

        try {
            for (String key : params.keySet()) {
                jsonData.put(key, params.get(key));
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return jsonData;
    }

    @NonNull
    public static HashMap<String, Object> jsonToMap(JSONObject jsonObject) {
        Iterator<String> iterator = jsonObject.keys();
        HashMap<String, Object> map = new HashMap<>();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = jsonObject.opt(key);
            // Calls toString() on each value. opt only returns null for a missing key, and every
            // key here comes from the iterator.
            map.put(key, value.toString());
        }
        return map;
    }

    public static String getCurDateStr() {
        Calendar t = Calendar.getInstance();
        t.setTime(new Date());
        // Calendar months start at 0, hence the +1. Fields are not zero-padded, so 9:07:03 prints
        // as "9:7:3" and month index 2 prints as "3".
        return t.get(Calendar.YEAR) + "-" + (t.get(Calendar.MONTH) + 1) + "-" + t.get(Calendar.DAY_OF_MONTH)
                + "-" + t.get(Calendar.HOUR_OF_DAY) + ":" + t.get(Calendar.MINUTE) + ":" + t.get(Calendar.SECOND);
    }

    public static void addAnalyticsParam(Map<String, Object> params) {
        if (params != null) {
            params.put("appVersionName", VERSION_NAME);
            params.put("appVersionCode", VERSION_CODE);

            params.put("deviceManufacturer", android.os.Build.MANUFACTURER);//设备厂商
            params.put("deviceModel", android.os.Build.MODEL);//设备型号
            // Build.TIME is the build time of the device firmware, not the current clock; the
            // current clock goes in "timestamp" below.
            params.put("deviceTime", android.os.Build.TIME);

            params.put("timestamp", System.currentTimeMillis());
        }
    }
}
