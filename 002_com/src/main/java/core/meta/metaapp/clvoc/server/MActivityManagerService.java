/*
 * Extends the virtual activity manager with helpers that compute activity start parameters without
 * launching anything, and with queries and kills over real running processes. Process lists come
 * from the real ActivityManager while the GetRunningAppProcesses proxy is switched off. Two flags,
 * both off by default, gate the kill calls: setAutoPluginProcess gates autoPluginProcess, and
 * setKillHostEnableWhenPlugin gates killHostProcess. Most checks match processes on this process's
 * own uid.
 */
package core.meta.metaapp.clvoc.server;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;

import core.meta.metaapp.clvoc.client.AppHolder;
import core.meta.metaapp.clvoc.interfaces.IMActivityManager;
import core.meta.metaapp.clvoc.server.item.StartActivitiesParams;
import core.meta.metaapp.clvoc.server.item.StartActivityParams;
import core.meta.metaapp.debug.Debug;

import java.util.List;

import meta.core.client.core.VirtualCore;
import meta.core.client.hook.proxies.am.MethodProxies;
import meta.core.server.am.VActivityManagerService;

public class MActivityManagerService extends VActivityManagerService
		implements IMActivityManager {

    /**
     * While this is false, killHostProcess returns without doing anything.
     */
    private  boolean killHostEnabled = false;

	public static MActivityManagerService get() {
		return serviceSingleton.get();
	}
	
	@Override
	public void setKillHostEnableWhenPlugin(boolean enable) {
		killHostEnabled = enable;
	}
	
	@Override
	public StartActivitiesParams argsForStartActivitiesLocally(
									Intent[] intents, 
									String[] resolvedTypes,
									IBinder resultTo, 
									Bundle options, 
									int userId,
									int callingPid) {
		// Resolves every intent first. If any intent has no matching activity for the user, the
		// method returns null and nothing is built; otherwise the resolved infos go to the
		// activity stack in intent order, under the service lock.
		synchronized (this) {
			ActivityInfo [] activityInfos = new ActivityInfo[intents.length];
			for(int i = 0;i < intents.length;++i){
				ActivityInfo info = VirtualCore.get().resolveActivityInfo(intents[i],userId);
				if(info == null){
					return null;
				}
				activityInfos[i] = info;
			}
			return
					activityStack.getStartActivitiesLockedParams(userId,
																  intents,
																  activityInfos,
																  resolvedTypes, 
																  resultTo, 
																  options, callingPid);
		}
	}
	@Override
	public StartActivityParams argsForStartActivityLocally(Intent intent,
														ActivityInfo activityInfo, 
														IBinder token,
														Bundle options, 
														String resultWho,
														int requestCode, 
														int callingUid, 
														int userId) {
		synchronized (this) {
			// The caller supplies the ActivityInfo here, so unlike the batch version no resolution
			// happens.
			return
					activityStack.getStartActivityLockedParams(callingUid,
																 intent,
																 activityInfo,
																 token,
																 options,
																 resultWho,
																 requestCode,
																 userId);
		}
	}
	
	private void logProcessInfo(ActivityManager.RunningAppProcessInfo info){
		Debug.logT("MActivityManagerService", info.processName,"pid",info.pid,"uid",info.uid);
	}

	/**
	 * 杀死本应用中进程名称不以指定package name开头的插件app进程
	 */
	private boolean autoPluginProcessEnabled = false;
	@Override
	public void setAutoPluginProcess(boolean enable) {
		autoPluginProcessEnabled = enable;
	}

	@Override
	public void autoPluginProcess(String pkg) {
		if(!autoPluginProcessEnabled)
			return;
		// Only processes under this uid are examined. Each one whose name from getAppProcessName
		// is non-null and does not start with pkg is killed: with pkg com.a, com.a:remote survives
		// and com.b is killed. A process with a null name is left alone.
		int uid = getSelfUid();
		List<ActivityManager.RunningAppProcessInfo> lai = queryRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo ai : lai) {
			if (ai.uid == uid) {
				String packageName = getAppProcessName(ai.pid);
				if (packageName != null && !packageName.startsWith(pkg)) {
					Process.killProcess(ai.pid);
					Debug.logT("MActivityManagerService", "auto plugin process kill:",packageName);
				}
			}
		}
		
	}


	@Override
	public void killHostProcess(){
		if(!killHostEnabled)
			return;
		List<ActivityManager.RunningAppProcessInfo> lai = queryRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo ai : lai) {
			// Matches the host package name exactly, so host sub-processes such as host:x are not
			// killed.
			if (ai.processName.equals(AppHolder.get().getHostPkg())) {
				Process.killProcess(ai.pid);
			}
		}
	}

	private List<ActivityManager.RunningAppProcessInfo> queryRunningAppProcesses() {
		// Locking on the proxy class keeps two callers from interleaving the shared flag's
		// switch-off and switch-on around the query.
		synchronized (MethodProxies.GetRunningAppProcesses.class) {
			MethodProxies.GetRunningAppProcesses.enable = false;
			List<ActivityManager.RunningAppProcessInfo> lai = AppHolder.get().getActivityManager()
					.getRunningAppProcesses();
			MethodProxies.GetRunningAppProcesses.enable = true;
			return lai;
		}
	}

	private int getSelfUid() {
		return Process.myUid();
	}

	@Override
	public boolean isProcessAlive(String processName) {
		List<ActivityManager.RunningAppProcessInfo> lai = queryRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo ai : lai) {
			// Uses a suffix match on all running processes, not only this uid: remote matches
			// com.a:remote.
			if (ai.processName.endsWith(processName)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean isAppAlive(String pkg) {
		if (pkg == null) return false;
		int uid = getSelfUid();
		List<ActivityManager.RunningAppProcessInfo> lai = queryRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo ai : lai) {
			// An app counts as alive if any same-uid process has pkg in its package list from
			// getProcessPkgList, not only by process name.
			if (ai.uid == uid) {
				for (String name : getProcessPkgList(ai.pid)) {
					if (name.equals(pkg)) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	@Override
	public boolean isPluginPid(int pid) {
		int uid = getSelfUid();
		List<ActivityManager.RunningAppProcessInfo> lai = queryRunningAppProcesses();
		boolean b = false; 
		for (ActivityManager.RunningAppProcessInfo ai : lai) {
			// True only when pid runs under this uid and getAppProcessName has a name for it.
			if (ai.uid == uid && ai.pid == pid) {
				String name = getAppProcessName(ai.pid);
				if(name != null) {
					b = true;
					break;
				}
			}
		}
		return b;
	}

	@Override
	public void show() {
		// Calls the activity manager directly, not through queryRunningAppProcesses, so the proxy
		// flag is left as it is.
		List<ActivityManager.RunningAppProcessInfo> lai = AppHolder.get().getActivityManager()
				.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo ai : lai) {
			logProcessInfo(ai);
		}
	}
	
}
