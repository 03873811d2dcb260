/*
 * Records a Throwable as a one-line JSON event appended to a file under external storage; in debug
 * mode it also writes the stack trace to a separate log file. Call init first, because every
 * report reads the debug flag and version fields it sets. The report is built as JSON, flattened
 * through jsonToMap so each value becomes a string, enriched by addAnalyticsParam, and turned back
 * into JSON by mapToJson before writeText appends it.
 */
package core.meta.metaapp.common.debug;

import android.os.Build;
import android.os.Environment;

import core.meta.metaapp.common.utils.CommonFileUtil;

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

    public static final String FILE_NAME_APP_EXCEPTION_EVENT = "appExceptionEvent.event";
    /**
     * Public and non-final, so callers may redirect where event files go; it is read each time a
     * report is saved.
     */
    public static String filePath = Environment.getExternalStorageDirectory() + "/MetaApp" +
            File.separator + "event" + File.separator;
    /**
     * Until init runs, no debug log is written and reports carry "NOT_SET" and 0 as the version.
     */
    private static boolean DEBUG = false;

    private static String VERSION_NAME = "NOT_SET";
    private static int VERSION_CODE = 0;

    public static void init(boolean debug, String versionName, int versionCode) {
        DEBUG = debug;
        VERSION_NAME = versionName;
        VERSION_CODE = versionCode;
    }

    public static void sendException(Throwable ex) {
        // Reports with a fixed placeholder in place of a class name.
        sendException(ex, "Constant Function");

    }

    public static void sendException(Throwable ex, String className) {
        File mErrlogFileName = new File(Environment.getExternalStorageDirectory() + "/MetaApp/error.log.txt");

        if (DEBUG) {
            String curDateStr = getCurDateStr();
            CommonFileUtil.initPath();
            try {
                // PrintWriter on a File truncates it, so the debug log holds only the latest
                // exception, preceded by its timestamp line.
                PrintWriter writer = new PrintWriter(mErrlogFileName);
                writer.append(curDateStr).append("\n");
                ex.printStackTrace(writer);
                writer.close();
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            }
        }

        // Failures while building or writing the JSON report are printed and swallowed, so this
        // part never throws to the caller.
        try {
            ex.printStackTrace();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("kind", "app_exception_log");
            jsonObject.put("exception_from", "global/core");
            jsonObject.put("exception_message", ex.getMessage());
            jsonObject.put("exception_from_class", className);

            StackTraceElement[] stackTrace = ex.getStackTrace();
            StringBuffer stacktraceBuffer = new StringBuffer();
            stacktraceBuffer.append(ex).append(CommonFileUtil.lineSeparator);
            if (null != stackTrace) {
                for (StackTraceElement stackTraceElement : stackTrace) {
                    stacktraceBuffer.append(stackTraceElement).append(CommonFileUtil.lineSeparator);
                }
            }

            // Throwable.getSuppressed is available on Android only from API 19, so older devices
            // omit the exception_suppressed field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                StringBuffer suppressedBuffer = new StringBuffer();
                Throwable[] throwables = ex.getSuppressed();
                if (null != throwables) {
                    for (Throwable throwable : throwables) {
                        addCrashMessage(suppressedBuffer, throwable);
                    }
                }
                jsonObject.put("exception_suppressed", suppressedBuffer.toString());
            }

            StringBuffer causeBuffer = new StringBuffer();
            Throwable cause = ex.getCause();
            // A null cause leaves the buffer empty, so exception_cause is stored as an empty
            // string.
            addCrashMessage(causeBuffer, cause);
            jsonObject.put("exception_cause", causeBuffer.toString());

            jsonObject.put("exception_stackTrace", stacktraceBuffer.toString());

            HashMap<String, Object> paramMap = jsonToMap(jsonObject);
            addAnalyticsParam(paramMap);
            JSONObject mapJson = mapToJson(paramMap);
            File file = new File(filePath + FILE_NAME_APP_EXCEPTION_EVENT);
            CommonFileUtil.writeText(mapJson.toString() + CommonFileUtil.lineSeparator, file, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the given throwable and, if present, its direct cause, each as a "Caused by:" line
     * followed by its stack frames. For a chain B caused by C caused by D, called with B, only B
     * and C are written.
     */
    private static void addCrashMessage(StringBuffer causeBuffer, Throwable cause) {
        if (null != cause) {
            causeBuffer.append("Caused by: ").append(cause).append(CommonFileUtil.lineSeparator);
            StackTraceElement[] causeStackTrace = cause.getStackTrace();
            if (null != causeStackTrace) {
                for (StackTraceElement stackTraceElement : causeStackTrace) {
                    causeBuffer.append(stackTraceElement).append(CommonFileUtil.lineSeparator);
                }
            }
            Throwable throwable = cause.getCause();
            if (null != throwable) {
                causeBuffer.append("Caused by: ").append(throwable).append(CommonFileUtil.lineSeparator);
                StackTraceElement[] thorwableStackTrace = throwable.getStackTrace();
                if (null != thorwableStackTrace) {
                    for (StackTraceElement stackTraceElement : thorwableStackTrace) {
                        causeBuffer.append(stackTraceElement).append(CommonFileUtil.lineSeparator);
                    }
                }
            }
        }
    }

    /**
     * Each key is cast to String; a failing put stops the loop and returns the entries copied so
     * far.
     */
    public static JSONObject mapToJson(Map<String, Object> map) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (Object entryO : map.keySet()) {
                String entry=(String) entryO;
                jsonObject.put(entry, map.get(entry));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static HashMap<String, Object> jsonToMap(JSONObject jsonObject) {
        Iterator<String> keys = jsonObject.keys();
        HashMap<String, Object> map = new HashMap<String, Object>();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = jsonObject.opt(key);
            // Every value is stored as its string form, so numbers and nested objects from the
            // JSON become strings.
            map.put(key, value.toString());
        }
        return map;
    }

    public static String getCurDateStr() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());

        // Calendar.MONTH is zero-based, hence the +1. No field is zero-padded, so single-digit
        // values stay one digit.
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH)
                + "-" + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND);
    }

    public static void addAnalyticsParam(Map<String, Object> map) {
        if (null != map) {
            map.put("appVersionName", VERSION_NAME);
            // These are added after jsonToMap, so they keep their numeric types in the final JSON
            // while the exception fields are strings.
            map.put("appVersionCode", VERSION_CODE);
            map.put("deviceManufacturer", Build.MANUFACTURER);
            map.put("deviceModel", Build.MODEL);
            // Build.TIME is the build time of the system image in milliseconds, not the current
            // time, which goes in timestamp.
            map.put("deviceTime", Build.TIME);
            map.put("timestamp", System.currentTimeMillis());
        }
    }
}
