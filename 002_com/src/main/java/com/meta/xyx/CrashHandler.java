/*
 * Uncaught-exception handler that turns a crash into a JSON analytics record, writes it to an
 * event file and then kills the process. uncaughtException collects the message, the top-level
 * stack, suppressed exceptions and the cause chain, using addCrashMessage for the nested parts. It
 * then merges in shared analytics parameters before writing. Each method first asks the Robust
 * PatchProxy whether a hot patch replaces it, and if one does, the patch runs instead of the body.
 */
package com.meta.xyx;

import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.data.FileUtil;
import com.meta.xyx.utils.JsonUtil;
import com.meta.xyx.utils.LogUtil;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private File mErrlogFileName = new File(Constants.FILE_BASE + "/error.log.txt");

    /**
     * Appends "Caused by:" and the frames of throwable, then the same for its direct cause only;
     * deeper causes are not followed. A null throwable appends nothing.
     */
    private void addCrashMessage(StringBuffer message, Throwable throwable) {
        // Index 9 identifies this method to the patch dispatcher; when a patch matches, the body
        // is skipped.
        if (PatchProxy.isSupport(new Object[]{message, throwable}, this, changeQuickRedirect, false, 9, new Class[]{StringBuffer.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{message, throwable}, this, changeQuickRedirect, false, 9, new Class[]{StringBuffer.class, Throwable.class}, Void.TYPE);
            return;
        }
        if (throwable != null) {
            message.append("Caused by: ").append(throwable).append(FileUtil.lineSeparator);
            StackTraceElement[] stackTraceElements = throwable.getStackTrace();
            if (stackTraceElements != null) {
                for (StackTraceElement stackTraceElement : stackTraceElements) {
                    message.append(stackTraceElement).append(FileUtil.lineSeparator);
                }
            }
            Throwable cause = throwable.getCause();
            if (cause != null) {
                message.append("Caused by: ").append(cause).append(FileUtil.lineSeparator);
                StackTraceElement[] causeStackTraceElements = cause.getStackTrace();

                if (causeStackTraceElements != null) {
                    for (StackTraceElement stackTraceElement : causeStackTraceElements) {
                        message.append(stackTraceElement).append(FileUtil.lineSeparator);
                    }
                }
            }
        }
    }

    /**
     * @param thread    出错的线程
     * @param throwable 引起崩溃的异常
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{thread, throwable}, this, changeQuickRedirect, false, 8, new Class[]{Thread.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{thread, throwable}, this, changeQuickRedirect, false, 8, new Class[]{Thread.class, Throwable.class}, Void.TYPE);
            return;
        }
        LogUtil.d("crashdebug:" + throwable.getMessage());
        try {
            throwable.printStackTrace();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("kind", "app_crash_log");
            // getMessage may be null; this key then carries no message.
            jsonObject.put("exception_message", throwable.getMessage());
            StackTraceElement[] stackTraceElements = throwable.getStackTrace();

            StringBuffer exception = new StringBuffer();
            exception.append(throwable).append(FileUtil.lineSeparator);
            if (stackTraceElements != null) {
                for (StackTraceElement stackTraceElement : stackTraceElements) {
                    exception.append(stackTraceElement).append(FileUtil.lineSeparator);
                }
            }

            // Throwable.getSuppressed exists only from API 19, so the exception_suppressed key is
            // absent on older devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                StringBuffer exceptionSuppressed = new StringBuffer();
                Throwable[] allSuppressedExceptions = throwable.getSuppressed();

                if (allSuppressedExceptions != null) {
                    for (Throwable allSuppressedException : allSuppressedExceptions) {
                        addCrashMessage(exceptionSuppressed, allSuppressedException);
                    }
                }
                jsonObject.put("exception_suppressed", exceptionSuppressed.toString());
            }

            StringBuffer exceptionCause = new StringBuffer();
            // The cause goes to addCrashMessage, which adds it and its own cause; a null cause
            // leaves an empty string.
            addCrashMessage(exceptionCause, throwable.getCause());

            jsonObject.put("exception_cause", exceptionCause.toString());

            jsonObject.put("exception_stackTrace", exception.toString());

            // The JSON is turned into a map so addAnalyticsParam can add shared fields, then
            // converted back before writing.
            HashMap<String, Object> map = JsonUtil.jsonToMap(jsonObject);
            PublicInterfaceDataManager.addAnalyticsParam(map);
            jsonObject = JsonUtil.mapToJson(map);
            File file = new File(PublicInterfaceDataManager.filePath + "appCrashEvent" + ".event");
            // A line separator follows the record so each crash stays on its own line in
            // appCrashEvent.event.
            FileUtil.writeText(jsonObject.toString() + FileUtil.lineSeparator, file, true);

        } catch (Exception e) {
            LogUtil.e(e);
            PublicInterfaceDataManager.sendException(e, CrashHandler.class.getSimpleName());
            e.printStackTrace();
        }
        // Runs on every path and ends the app instead of returning to the crashing thread; no
        // other handler is called.
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    /**
     * Read by the PatchProxy checks in both methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
