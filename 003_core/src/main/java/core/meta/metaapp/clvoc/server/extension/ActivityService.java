package core.meta.metaapp.clvoc.server.extension;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

import core.meta.metaapp.clvoc.client.MetaCore;
import core.meta.metaapp.clvoc.server.item.IStartActivityCallback;
import core.meta.metaapp.clvoc.server.override.MActivityManagerService;
import core.meta.metaapp.common.async.Async;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.hqyH.FMTool;
import core.meta.metaapp.tool.NHE;

import java.lang.reflect.Field;
import java.util.List;

import meta.core.client.core.VirtualCore;
import meta.core.client.hook.proxies.am.MethodProxies;
import meta.core.helper.compat.ActivityManagerCompat;
import meta.core.helper.utils.Singleton;
import meta.core.os.VBinder;
import meta.core.server.am.VActivityManagerService;

public class ActivityService extends IActivityService.Stub
{

    private static final String TAG = "ActivityService";
    private static final Singleton<ActivityService> gService = new Singleton<ActivityService>() {
        @Override
        protected ActivityService create() {
            return new ActivityService();
        }
    };

    /**
     * 表示是否进行auto plugin 服务
     */
    private boolean AUTO_PLUGIN_PROCESS = false;

    @Override
    public String getProcessNameByVpid(int pid) {
        return MActivityManagerService.get().getProcessNameByVpid(pid);
    }

    public static ActivityService get() {
        return gService.get();
    }


    @Override
    public void show()
    {
        List<ActivityManager.RunningAppProcessInfo> infos = MetaCore.get().getActivityManager().getRunningAppProcesses();
        for(ActivityManager.RunningAppProcessInfo one : infos)
            show(one);
    }

    private void show(ActivityManager.RunningAppProcessInfo one)
    {
        Debug.logT(TAG, one.processName, "pid", one.pid, "uid", one.uid);
    }

    /**
     * 获取所有运行中的进程，此函数是没有经过hook的
     */
    public List<ActivityManager.RunningAppProcessInfo> getUnhookedRunningAppProcesses()
    {
        synchronized (MethodProxies.GetRunningAppProcesses.class)
        {
            MethodProxies.GetRunningAppProcesses.enable = false;
            List<ActivityManager.RunningAppProcessInfo> infos  = MetaCore.get().getActivityManager().getRunningAppProcesses();
            MethodProxies.GetRunningAppProcesses.enable = true;
            return infos;
        }
    }

    /**
     * 是否插件里面后台应用能做主
     * @param allow 是否允许
     */
    @Override
    public void setAutoPluginProcess(boolean allow)
    {
        this.AUTO_PLUGIN_PROCESS = allow;
    }

    private int recommended_life_period = -1;
    private long birth_time = System.currentTimeMillis();

    @Override
    public boolean isPreparedToDie()
    {
        if(recommended_life_period > 0 && System.currentTimeMillis() - birth_time > recommended_life_period * 1000)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    /**
     * 准备被杀掉
     */
    private String prepare_kill = null;
    /**
     * 准备被杀掉，会清空prepare_kill的值
     */
    @Override
    public boolean isPreparedToKill(String process_name)
    {
        if(process_name != null && process_name.equals(prepare_kill))
        {
            prepare_kill = null;
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * 计划杀掉某个进程
     */
    @Override
    public void setKiller(String process_name)
    {
        prepare_kill = process_name;
    }

    @Override
    public int startActivity(Intent intent, ActivityInfo info, IBinder resultTo, Bundle options, String resultWho, int requestCode, int userId, IStartActivityCallback call) {
        synchronized (VActivityManagerService.get())
        {
            return MActivityManagerService.get().getActivityStack().startActivityLocked(userId, intent, info, resultTo, options, resultWho, requestCode, VBinder.getCallingUid(),call);
        }
    }

    @Override
    public int startActivities(Intent[] intents, String[] resolvedTypes, IBinder token, Bundle options, int userId, IStartActivityCallback call) {
        synchronized (VActivityManagerService.get()) {
            ActivityInfo[] infoList = new ActivityInfo[intents.length];
            for (int i = 0; i < intents.length; i++) {
                ActivityInfo info = VirtualCore.get().resolveActivityInfo(intents[i], userId);
                if (info == null) {
                    return ActivityManagerCompat.START_INTENT_NOT_RESOLVED;
                }
                infoList[i] = info;
            }
            return MActivityManagerService.get().getActivityStack().startActivitiesLocked(userId, intents, infoList, resolvedTypes, token, options, VBinder.getCallingUid(),call);
        }
    }

    /**
     * clvoc client:: 有时候需要设置 plugin的存活状态，
     */
    @Override
    public void setRecommendedLifePeriod(int second)
    {
        recommended_life_period = second;
    }

    @Override
    public int selfKill() {
        Async.execute(()->{
            SystemClock.sleep(100);
            NHE.exit();
        });
        return Process.myPid();
    }

    @Override
    public int myPid() {
        return Process.myPid();
    }
    @Override
    public void killHostProcess() {
        List<ActivityManager.RunningAppProcessInfo> infos = getUnhookedRunningAppProcesses();
        for(ActivityManager.RunningAppProcessInfo one: infos)
        {
            if(one.processName.equals(MetaCore.get().getHostPkg())) {
                Process.killProcess(one.pid);
                FMTool.log("xreboot: host "+one.pid+" killed!");
                break;
            }
        }
    }

    private boolean killHostEnable=false;
    @Override
    public boolean needKillBrothersEveryTime() {
        return AUTO_PLUGIN_PROCESS;
    }
    @Override
    public boolean needKillHostEveryTime() {
        return killHostEnable;
    }

    @Override
    public void setKillHostEnableWhenPlugin(boolean enable) {
        killHostEnable = enable;
    }

    /**
     * 通过进程id获得经过处理的进程名称
     * @param pid 进程id
     * @return 进程名
     */
    private String getAppProcessName(int pid)
    {
        return MActivityManagerService.get().getAppProcessName(pid);
    }

    /**
     * 通过进程id获得对应的已经安装的packagename 列表
     * @param pid 进程id
     * @return packagename 列表
     */
    private List<String> getProcessPkgList(int pid)
    {
        return MActivityManagerService.get().getProcessPkgList(pid);
    }

    /**
     * 自动插件进程主控函数
     * @param host 系统主机的pkg
     */
    @Override
    public void autoPluginProcess(String host)
    {
        if(AUTO_PLUGIN_PROCESS)
        {
            int myUid = Process.myUid();

            List<ActivityManager.RunningAppProcessInfo> infos = getUnhookedRunningAppProcesses();
            for(ActivityManager.RunningAppProcessInfo one: infos)
            {
                if(one.uid != myUid)
                    continue;
                String processName = getAppProcessName(one.pid);
                if(processName != null)
                {
                    if(processName.startsWith(host)) continue;
                    Process.killProcess(one.pid);
                    Debug.logT(TAG, "auto plugin process kill:" , processName);
                }
            }
        }
    }

    /**
     * 返回该pid是不是插件app的pid
     * @param pid 看是不是插件的pid
     * @return 是否是plugin的pid
     */
    @Override
    public boolean isPluginPid(int pid)
    {
        int myUid = Process.myUid();

        List<ActivityManager.RunningAppProcessInfo> infos = getUnhookedRunningAppProcesses();
        for(ActivityManager.RunningAppProcessInfo one: infos)
        {
            if(one.uid != myUid)
                continue;
            else if(one.pid != pid)
                continue;
            else if(getAppProcessName(one.pid) == null)
                continue;
            else
                return true;
        }
        return false;
    }

    /**
     * 返回个app是否存活
     * @param pkg_name 程序packagename
     * @return true/false
     */
    @Override
    public boolean isAppAlive(String pkg_name)
    {
        if(pkg_name == null)
            return false;
        int myUid = Process.myUid();

        List<ActivityManager.RunningAppProcessInfo> infos = getUnhookedRunningAppProcesses();
        for(ActivityManager.RunningAppProcessInfo one: infos)
        {
            if(one.uid != myUid)
                continue;
            List<String> pkg_list = getProcessPkgList(one.pid);
            for(String other: pkg_list)
            {
                if(other.equals(pkg_name))
                    return true;
            }
        }
        return false;
    }
    @Override
    public boolean isProcessAlive(String process_name)
    {
        List<ActivityManager.RunningAppProcessInfo> infos = getUnhookedRunningAppProcesses();
        for(ActivityManager.RunningAppProcessInfo one: infos)
        {
            if(one.processName.endsWith(process_name)) return true;
        }
        return false;
    }

    private boolean isAnyPluginForegroundPreLollipop() {
        Context hostContext = MetaCore.get().getContext();
        ActivityManager hostActivityManager = (ActivityManager) hostContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (hostActivityManager == null) return false;
        ComponentName currentActivity = hostActivityManager.getRunningTasks(1).get(0).topActivity;
        FMTool.log("prelollipop: current activity "+(currentActivity==null?"null":currentActivity.toString()));
        if (currentActivity != null && MetaCore.get().isAppInstalled(currentActivity.getPackageName())) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isAnyPluginForeground() {
        Field field;
        int topValue;
        // processState 与 PROCESS_STATE_TOP 取不到时退回旧版判断
        try {
            field = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
            field.setAccessible(true);
            topValue = ActivityManager.class.getDeclaredField("PROCESS_STATE_TOP").getInt(null);
        } catch (Exception e) {
            return isAnyPluginForegroundPreLollipop();
        }
        FMTool.log("topValue of process state "+ topValue);

        Debug.logT("isAnyPluginForeground", "--------------------------------------------------------------");
        boolean found = false;
        List<ActivityManager.RunningAppProcessInfo> infos = getUnhookedRunningAppProcesses();
        for(ActivityManager.RunningAppProcessInfo one: infos)
        {
            Debug.logT("isAnyPluginForeground", one.processName, one.importanceReasonComponent ,
                    "importance", one.importance ,
                    "importanceReasonCode",one.importanceReasonCode,
                    "importanceReasonPid", one.importanceReasonPid,
                    "pid", one.pid);
            if (one.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) continue;
            if (one.importanceReasonCode != ActivityManager.RunningAppProcessInfo.REASON_UNKNOWN) continue;
            if (one.importanceReasonPid != 0) continue;
            try {
                int processState = field.getInt(one);
                Log.w("isAnyPluginForeground", "process State of " + one.processName + "(" + one.pkgList[0] + ")" + " is " + processState);
                if (processState != topValue) {
                    Log.w("isAnyPluginForeground", "isAnyPluginForeground: candidate skipped by process state check.");
                    continue;
                }
            } catch (Exception e) {
            }
            if (one.processName.equals(MetaCore.get().getHostPkg())) {
                return false;
            }
            if(VActivityManagerService.get().isAppProcess(one.processName)) {
                found = true;
            }
        }
        return found;
    }
}
