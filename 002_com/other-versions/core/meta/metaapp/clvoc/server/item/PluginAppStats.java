/*
 * Holds stats for one plugin app: its storage use, running flag, main process, processes keyed by
 * name and memory info. The getters return -1 when the process or memory info is absent. kill ends
 * every recorded process and resets this state.
 */
package core.meta.metaapp.clvoc.server.item;

import android.app.ActivityManager;
import android.os.Debug;

import java.util.HashMap;
import java.util.Map;

public class PluginAppStats
{

	private long storageUsed = 0;

	private String packageName = null;

	private boolean running = false;

	private ActivityManager.RunningAppProcessInfo runningProcess = null;

	private Map<String, ActivityManager.RunningAppProcessInfo> processes = new HashMap<String, ActivityManager.RunningAppProcessInfo>();

	private Debug.MemoryInfo memoryInfo = null;

	public int getMemSize()
	{
		if (memoryInfo == null)
		{
			return -1;
		}
		// getTotalPrivateDirty reports kilobytes, so 2048 becomes 2097152 bytes. The int result
		// overflows past about 2 GB.
		return memoryInfo.getTotalPrivateDirty() * 1024;
	}

	public String getPackageName()
	{
		return packageName;
	}

	public int getPid()
	{
		if (runningProcess == null)
		{
			return -1;
		}
		return runningProcess.pid;
	}

	public long getStorageUsed()
	{
		return storageUsed;
	}

	/**
	 * Compares against each process's processName, not the map keys.
	 */
	public boolean isContainsProcess(String pName)
	{
		for (ActivityManager.RunningAppProcessInfo ai : processes.values())
		{
			if (ai.processName.equals(pName))
			{
				return true;
			}
		}
		return false;
	}

	public boolean isRunning()
	{
		return running;
	}

	public synchronized void kill()
	{
		// Kills each recorded pid, then clears the state, so isRunning turns false and getPid and
		// getMemSize return -1.
		for (ActivityManager.RunningAppProcessInfo ai : processes.values())
		{
			android.os.Process.killProcess(ai.pid);
		}
		running = false;
		runningProcess = null;
		processes.clear();
		memoryInfo = null;
	}

	@Override
	public String toString()
	{
		return "packageName " + packageName + "\n" +
				"storageUsed " + storageUsed + "\n" +
				"running" + running + "\n" +
				"memSize " + getMemSize() + "\n" +
				"pid " + getPid();
	}

}
