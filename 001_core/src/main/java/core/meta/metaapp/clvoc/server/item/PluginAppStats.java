/*
 * Holds a package's runtime status: a running flag, one process used for display, every process
 * keyed in a map, memory info and storage use. It can kill those processes, and its getters report
 * -1 when process or memory data is absent.
 */
package core.meta.metaapp.clvoc.server.item;

import android.app.ActivityManager;
import android.os.Debug;

import java.util.HashMap;
import java.util.Map;

public class PluginAppStats {
	private static final String TAG = "PluginAppStats";
	private static final int NONE = 0x00000000;
	private static final int RUNNING = 0x00000001;

	private long storageUsed = NONE;
	private String packageName = null;

	private boolean running = false;
	private ActivityManager.RunningAppProcessInfo processInfo = null;// 单一显示用数据信息
	private Map<String, ActivityManager.RunningAppProcessInfo> processInfos = new HashMap<String, ActivityManager.RunningAppProcessInfo>();// 单一数据包下多个过程信息
	private Debug.MemoryInfo memoryInfo = null;

	public boolean isRunning() {
		return running;
	}
	public int getPid() {
		return processInfo == null ? -1 : processInfo.pid;
	}
	/**
	 * Converts to bytes: 2048 kB gives 2097152. Totals above 2097151 kB overflow the int.
	 */
	public int getMemSize(){
		// PrivateDirty is reported in kB
		return memoryInfo == null ? -1 : memoryInfo.getTotalPrivateDirty() * 1024;
	}
	public String getPackageName() {
		return packageName;
	}
	public long getStorageUsed() {
		return storageUsed;
	}

	/**
	 * Kills every recorded pid, then resets the runtime fields so getPid and getMemSize return -1;
	 * the package name and storage use are kept.
	 */
	public synchronized void kill() {
		for (ActivityManager.RunningAppProcessInfo info : processInfos.values()) {
			android.os.Process.killProcess(info.pid);
		}
		this.running = false;
		this.processInfo = null;
		this.processInfos.clear();
		this.memoryInfo= null;
	}
    public boolean isContainsProcess(String processName) {
        // Checks each recorded process's own name for an exact match, not the map's keys.
        for (ActivityManager.RunningAppProcessInfo info : processInfos.values()) {
            if (info.processName.equals(processName)) {
                return true;
            }
        }
        return false;
    }
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("packageName ").append(this.packageName).append("\n");
		sb.append("storageUsed ").append(this.storageUsed).append("\n");
		sb.append("running").append(this.running).append("\n");
		sb.append("memSize ").append(this.getMemSize()).append("\n");
		sb.append("pid ").append(this.getPid());
		return sb.toString();
	}
}
