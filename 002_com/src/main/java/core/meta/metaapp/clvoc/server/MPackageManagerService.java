/*
 * Exposes the package table of the VPackageManagerService parent through IMPackageManager, reading
 * mPackages only while holding its monitor.
 */
package core.meta.metaapp.clvoc.server;

import core.meta.metaapp.clvoc.interfaces.IMPackageManager;

import java.util.ArrayList;
import java.util.List;

import meta.core.server.pm.VPackageManagerService;
import meta.core.server.pm.parser.VPackage;

public class MPackageManagerService extends VPackageManagerService implements IMPackageManager
{
	/**
	 * Returns the instance kept by MPackageManagerHolder rather than creating one.
	 */
	public static MPackageManagerService get()
	{
		return MPackageManagerHolder.get();
	}

	@Override
	public List<String> getInstalledPackageNames()
	{
		// Names are copied into a new list, so the caller may keep or change it after the lock is
		// released; the order follows mPackages.values().
		List<String> list = new ArrayList<>();
		synchronized (mPackages)
		{
			for (VPackage pkg : mPackages.values())
				list.add(pkg.packageName);
		}
		return list;
	}

	@Override
	public VPackage getVPackage(String packageName)
	{
		synchronized (mPackages)
		{
			// Returns null for a package name that is not in the table.
			return mPackages.containsKey(packageName) ? mPackages.get(packageName) : null ;
		}
	}
}
