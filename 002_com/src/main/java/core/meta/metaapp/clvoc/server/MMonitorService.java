/*
 * Started services that pass the nid extra to the native engine and report back by broadcast.
 * MetaService starts K for monitorKS, and H or X for monitorStartup. K only calls
 * MNativeEngine.ks, and X calls monitorNid and broadcasts an mcr of -1. H calls monitorNid, then
 * on a new thread derives a code with packToLong and adjustCode, stores it in result and
 * broadcasts it. onCreate resets the protected fields before the first start command, and no
 * service accepts binding.
 */
package core.meta.metaapp.clvoc.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import core.meta.metaapp.clvoc.MNativeEngine;

public class MMonitorService extends Service
{
	protected int state;
	protected long lastTime;
	protected int result;
	protected int count;
	/**
	 * prefix is set to an empty string in onCreate, so adjustCode's character scan finds nothing
	 * until something else assigns it.
	 */
	protected String prefix;

	/**
	 * Mask v doubles each pass (1, 2, 4, ...) while shift i counts down from 31, so bit k of value
	 * is tested and shifted left by 31 - k. Each int shift result is widened to long before it is
	 * ORed into r. The return shifts r up 32 bits and ORs in value; for value 0 every mask test
	 * gives 0 and the result is 0.
	 */
	public static long packToLong(int value)
	{
		int v = 1;
		long r = 0;
		for (int i = 31; i >= 0; --i)
		{
			r |= (long)((value & v) << i);
			v *= 2;
		}
		return ((r << 32) | value);
	}
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
	/**
	 * Trusted codes and codes above 0xff come back unchanged. Otherwise the code is incremented
	 * when more than 30 ms have passed since val, or else set to 'a' if prefix holds any character
	 * below 'a', and the result is then capped at 'z'. Example from H: nid 0 is untrusted and val
	 * = packToLong(0) = 0, so far more than 30 ms have passed, code becomes 1, and 1 stays under
	 * the cap.
	 */
	protected int adjustCode(int code, long val, boolean trusted)
	{
		if (!trusted)
		{
			if (code > 0xff)
				return code;
			if ((System.currentTimeMillis() - val) > 30)
			{
				long t = lastTime - System.currentTimeMillis();
				++code;
			}
			else if (prefix != null)
			{
				char[] cs = prefix.toCharArray();
				for (char c : cs)
				{
					if (c<'a') 
					{
						code = 'a';
						break;
					}
				}
			}
			if (code >= 'z')
				code = 'z';
		}
		return code;
	}
	@Override
	public void onCreate()
	{
		super.onCreate();
		state = 0;
		lastTime = 0;
		result = 0;
		count = 0;
		prefix = "";
	}

	/**
	 * Started by MetaService.monitorKS; each start command calls MNativeEngine.ks, prints any
	 * failure, then defers to Service for the restart mode.
	 */
	public static class K extends MMonitorService
	{
		@Override
		public int onStartCommand(Intent intent, int flags, int startId)
		{
			try
			{
				try
				{
					MNativeEngine.ks();
				}
				catch (Throwable e)
				{
					e.printStackTrace();
				}
			}
			catch (Throwable ignored)
			{
			}
			return super.onStartCommand(intent, flags, startId);
		}
	}

	/**
	 * Used by MetaService.monitorStartup on API 22 and below; it reports a fixed mcr of -1 rather
	 * than a computed code.
	 */
	public static class X extends MMonitorService
	{
		@Override
		public int onStartCommand(Intent intent, int flags, int startId)
		{
			try
			{
				try
				{
					// A null intent throws here and is caught below, so no broadcast is sent for
					// it.
					MNativeEngine.monitorNid(this, intent.getIntExtra("nid", 144229));
					Intent i = new Intent("ACT.MONITOR.MC.X");
					i.putExtra("mcr", -1);
					sendBroadcast(i);
				}
				catch (Throwable e)
				{
					e.printStackTrace();
				}
			}
			catch (Throwable ignored)
			{
			}
			return super.onStartCommand(intent, flags, startId);
		}
	}

	/**
	 * Used by MetaService.monitorStartup on API 23 and above.
	 */
	public static class H extends MMonitorService
	{
		@Override
		public int onStartCommand(final Intent intent, int flags, int startId)
		{
			try
			{
				try
				{
					final int nid = intent.getIntExtra("nid", 2307686);
					MNativeEngine.monitorNid(this, nid);

					// val is computed on the calling thread, while the code is worked out and
					// broadcast on a separate thread, so onStartCommand returns without waiting.
					final long val = packToLong(nid);
					new Thread()
					{
						@Override
						public void run()
						{
							try
							{
								// nid != 0 is passed as trusted, so any non-zero nid is broadcast
								// unchanged and only nid 0 goes through adjustCode's rules.
								final int code = adjustCode(nid, val, nid != 0);
								result = code;
								// Receivers of ACT.MONITOR.MC.H get the code in the mcr extra.
								Intent i = new Intent("ACT.MONITOR.MC.H");
								i.putExtra("mcr", code);
								sendBroadcast(i);
							}
							catch (Throwable ignored)
							{
							}
						}
					}.start();
				}
				catch (Throwable e)
				{
					e.printStackTrace();
				}
			}
			catch (Throwable ignored)
			{
			}
			return super.onStartCommand(intent, flags, startId);
		}
	}
}
