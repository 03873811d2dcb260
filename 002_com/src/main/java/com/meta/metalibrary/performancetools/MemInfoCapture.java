/*
 * Logs a memory report for every running process that shares this app's uid. Capture times the
 * dump, and dumpAllProcessMemory collects matching pids from ActivityManager and fetches one
 * Debug.MemoryInfo per pid. It writes name, packages, pid and total PSS for each process, plus a
 * grand total. In verbose mode it adds per-category summary figures read through reflection by
 * method name, caching the looked-up Method objects in the static mFunctions map. Any failure
 * during the dump is caught and printed, so no report is logged for that call.
 */
package com.meta.metalibrary.performancetools;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.util.Log;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MemInfoCapture {
    public static final String TAG = "MemInfoCapture";
    /**
     * The label is right-aligned in 21 characters and the value in 8: "Stack: " with 96 becomes 14
     * spaces, the label, a space and "      96".
     */
    private static final String ONE_COUNT_COLUMN  = "%21s %8d";
    static  HashMap<String, Method> mFunctions = new HashMap<String, Method>();
    public int mUid;

    public MemInfoCapture(){
        // Processes are matched on this uid, so other processes running under the same uid are
        // included.
        mUid = android.os.Process.myUid();
    }


    public void Capture(Context context, boolean bVerbose){
        // start is stamped into the report header, while start1 measures how long the dump took.
        long start = System.currentTimeMillis();
        long start1 = System.currentTimeMillis();
        dumpAllProcessMemory( context, start, bVerbose);
        Log.d(TAG, "this time dump memory total use time: "+(System.currentTimeMillis()-start1)+"ms");
    }

    private  void dumpAllProcessMemory(Context context, long start, boolean bVerbose) {

        try {
            int[] pids;
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processInfos=am.getRunningAppProcesses();
            List<Integer> pidList = new ArrayList<>();
            List<ActivityManager.RunningAppProcessInfo> infos = new ArrayList<>();
            for (ActivityManager.RunningAppProcessInfo info: processInfos) {
                // pidList and infos grow together, so index i in one refers to the same process in
                // the other.
                if (info.uid == this.mUid) {
                    pidList.add(info.pid);
                    infos.add(info);
                }
            }
            pids = new int[pidList.size()];
            for (int i = 0; i < pidList.size(); i++) {
                pids[i] = pidList.get(i);
            }
            // The loop below reads infos at the same position as each returned entry, relying on
            // results coming back in pids order.
            Debug.MemoryInfo[] memoryInfoArray = am.getProcessMemoryInfo(pids);

            StringBuilder sb = new StringBuilder();
            sb.append("dump memory info at: "+timeToDateStr(start));
            sb.append("\n");
            sb.append("begin dump all process memory info for uid: "+this.mUid);
            sb.append("\n");

            int totalMemory = 0;
            for (int position = 0; position < memoryInfoArray.length; position++) {
                Debug.MemoryInfo memInfo = memoryInfoArray[position];
                sb.append("==============================================");
                sb.append("\n");
                sb.append("进程名: " + infos.get(position).processName);
                sb.append("\n");

                for(int count = 0; count < infos.get(position).pkgList.length; count++) {
                    sb.append("包名: "+infos.get(position).pkgList[count]);
                    sb.append("\n");
                }
                sb.append("进程号: " + infos.get(position).pid);
                sb.append("\n");
                // getTotalPss is in kilobytes and is summed into an int; for example, 40000 and
                // 12000 give 52000KB.
                totalMemory = totalMemory + memInfo.getTotalPss();
                sb.append("总内存大小：" + memInfo.getTotalPss()+"KB");
                sb.append("\n");
                if(bVerbose){
                    sb.append("APP Summury: ");
                    sb.append("\n");
                    sb.append(String.format(ONE_COUNT_COLUMN, "Java Heap: ", getSummaryJavaHeap(memInfo)));
                    sb.append("\n");
                    sb.append(String.format(ONE_COUNT_COLUMN, "Native Heap: ", getSummaryNativeHeap(memInfo)));
                    sb.append("\n");
                    sb.append(String.format(ONE_COUNT_COLUMN, "Stack: ", getSummaryStack(memInfo)));
                    sb.append("\n");
                    sb.append(String.format(ONE_COUNT_COLUMN, "Code: ", getSummaryCode(memInfo)));
                    sb.append("\n");
                    sb.append(String.format(ONE_COUNT_COLUMN, "Graphic: ", getSummaryGraphics(memInfo)));
                    sb.append("\n");
                    sb.append(String.format(ONE_COUNT_COLUMN, "PrivateOther: ", getSummaryPrivateOther(memInfo)));
                    sb.append("\n");
                    sb.append(String.format(ONE_COUNT_COLUMN, "System: ", getSummarySystem(memInfo)));
                    sb.append("\n");
                }
            }
            sb.append("==============================================\n");
            sb.append("all process total used memory: "+totalMemory+"KB\n");
            sb.append("dump memory info finished");

            Log.d(TAG ,sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String timeToDateStr(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Passing a long works because DateFormat.format accepts a Number as epoch milliseconds;
        // the device's default time zone applies.
        return sdf.format(time);
    }

    private int getSummaryStack(Debug.MemoryInfo memoryInfo) {
        return callHide("getSummaryStack", memoryInfo);
    }

    private int getSummaryNativeHeap(Debug.MemoryInfo memoryInfo) {
        return callHide("getSummaryNativeHeap", memoryInfo);
    }

    public int getSummaryJavaHeap(Debug.MemoryInfo memoryInfo) {
        return callHide("getSummaryJavaHeap", memoryInfo);
    }

    public int getSummaryCode(Debug.MemoryInfo memoryInfo) {
        return callHide("getSummaryCode", memoryInfo);
    }

    public int getSummaryGraphics(Debug.MemoryInfo memoryInfo) {
        return callHide("getSummaryGraphics", memoryInfo);
    }

    public int getSummaryPrivateOther(Debug.MemoryInfo memoryInfo) {
        return callHide("getSummaryPrivateOther", memoryInfo);
    }

    public int getSummarySystem(Debug.MemoryInfo memoryInfo) {
        return callHide("getSummarySystem", memoryInfo);
    }

    private int callHide(String function, Debug.MemoryInfo memoryInfo) {
        int ret = 0;
        try {
            Method method = mFunctions.get(function);
            // The first call for a name looks the method up and caches it, and later calls reuse
            // the cached method.
            if(method == null){
                method = Debug.MemoryInfo.class.getMethod(function);
                mFunctions.put(function, method);
            }
            // Any lookup or invoke failure, including a method absent on this platform version,
            // leaves ret at 0, so the report shows 0 for that category rather than aborting.
            ret = (int) method.invoke(memoryInfo);
        } catch ( Exception e) {
        }
        return ret;
    }
}
