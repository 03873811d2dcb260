/*
 * Caches package-name-to-APK-path lookups in three maps: installed system packages, APK files in
 * the saved-apps directory, and APK files added from anywhere else. The first lookup triggers
 * scanApps, which refills the system map from the unhooked package manager and the saved map from
 * the directory. Later lookups reuse the maps and drop any entry whose file has vanished.
 * getApkPath searches the system map, then asks the package manager directly, then tries the saved
 * and other maps. Map access is guarded by the instance lock, and one shared instance serves the
 * IApkCacheManager binder interface.
 */
package core.meta.metaapp.clvoc.server;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import core.meta.metaapp.G.Constant;
import core.meta.metaapp.clvoc.client.AppHolder;
import core.meta.metaapp.clvoc.interfaces.IApkCacheManager;
import core.meta.metaapp.debug.Debug;
import core.meta.metaapp.http.HttpDownloader;
import core.meta.metaapp.item.Result;
import core.meta.metaapp.progress.Progress;
import core.meta.metaapp.utils.FileOp;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import meta.core.helper.utils.Singleton;

public class ApkCacheManagerService extends IApkCacheManager.Stub {

	protected final static Singleton<ApkCacheManagerService> serviceHolder = new Singleton<ApkCacheManagerService>() {
		@Override
		protected ApkCacheManagerService create() {
			return new ApkCacheManagerService();
		}
	};
	private Map<String,String> systemApkPaths = new HashMap<>();//系统应用PATH
	private Map<String,String> savedApkPaths = new HashMap<>();//托管应用PATH
	/**
	 * Holds APK files registered through addApk from outside the saved-apps directory; scanApps
	 * never clears this map.
	 */
	private Map<String,String> otherApkPaths = new HashMap<>();
	/**
	 * Counts scans started by scanAppsIfNeeded, so an empty system map is not rescanned on every
	 * lookup forever.
	 */
	private int scanCount = 0;

	/**
	 * Returns the cached path only while its file still exists; a stale entry is removed so the
	 * next lookup misses instead of returning a dead path. A null pkg or map gives null.
	 */
	private String getValidApkPath(String pkg,Map<String,String> m) {
		if(pkg == null)
			return null;
		if(m == null)
			return null;
		synchronized (this) {
			if(m.containsKey(pkg)){
				String path = m.get(pkg);
				if(new File(path).exists())
					return path;
				else
					m.remove(pkg);
			}
		}
		return null;
	}

	private void scanAppsIfNeeded() {//扫描，用来更新所有应用的APK路径缓存
		synchronized (this){
			// A non-empty system map means a scan already found packages. While it stays empty,
			// counts 0 through 5 each allow another scan, so at most six scans run.
			if(systemApkPaths.size() > 0)
				return;
			if(scanCount > 5)
				return;
		}
		// scanApps takes the lock itself, so it is called after the block above has released it.
		scanApps();
		++scanCount;
	}

	private void scanApkFile(Context context,File f,Map<String,String> pathMap) {
		PackageInfo pkgInfo = null;
		try {
			String path = f.getAbsolutePath();
			// Parses the archive without installing it, then sets both source dirs to this file's
			// path so putPackageApkPath records this file. If parsing gives null, the next line
			// throws into the catch and nothing is stored.
			pkgInfo = context.getPackageManager().getPackageArchiveInfo(path,0);
			pkgInfo.applicationInfo.sourceDir = path;
			pkgInfo.applicationInfo.publicSourceDir = path;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(pkgInfo != null)
			putPackageApkPath(pkgInfo,pathMap);
	}

	private void scanApkDirectory(Context context,String dir,Map<String,String> pathMap){
		if(dir == null)
			return;
		File d = new File(dir);
		if(!d.exists())
			return;
		File[] fs = d.listFiles();
		if(fs == null)
			return;
		for(File f:fs){
			// The match ignores case, so Game.APK is scanned too; subdirectories are not descended
			// into.
			if(f.getName().toLowerCase().endsWith(".apk")){
				scanApkFile(context,f,pathMap);
			}
		}
	}

	private void putPackageApkPath(PackageInfo info,Map<String,String> m) {
		ApplicationInfo ai = info.applicationInfo;
		String path = null;
		// publicSourceDir is preferred over sourceDir, an entry with neither is skipped, and a
		// later put for the same package replaces the earlier path.
		if(ai.publicSourceDir != null)
			path = ai.publicSourceDir;
		else
			path = ai.sourceDir;
		String pkg = info.packageName;
		if(path != null)
			m.put(pkg,path);
	}

	private void putPackageApkPaths(List<PackageInfo> pkgInfos,Map<String,String> m) {
		for(PackageInfo info:pkgInfos) {
			putPackageApkPath(info,m);
		}
	}
	
	public static ApkCacheManagerService get() {
		return serviceHolder.get();
	}


	@Override
	public void clear() {
		synchronized (this) {
			// Removes the directory on disk and the saved map; the system and other maps are kept.
			FileOp.delete(Constant.Path.SAVED_APPS_DIR);
			savedApkPaths.clear();
		}
	}

	@Override
	public void addApk(String path) {
		File f = new File(path);
		if(!f.exists())
			return;
		if(!f.isFile())
			return;
		if(!path.toLowerCase().endsWith(".apk")){
			return;
		}
		// Files directly inside the saved-apps directory go into the saved map, where scanApps will also
		// find them. All other files go into the other map.
		if(new File(Constant.Path.SAVED_APPS_DIR).getAbsolutePath().equals(f.getAbsoluteFile().getParent())){
			scanApkFile(AppHolder.get().getContext(),f,savedApkPaths);
		} else {
			scanApkFile(AppHolder.get().getContext(),f,otherApkPaths);
		}
	}

	@Override
	public void scanApps() {
		synchronized (this) {
			AppPerformanceService.get().actionBegin("OtherPerformance|SEARCH_PACKAGE_LOCAL_PATH");
			synchronized (this) {
				// Clearing first drops packages uninstalled or files deleted since the last scan;
				// otherApkPaths survives.
				systemApkPaths.clear();
				savedApkPaths.clear();
				Context context = AppHolder.get().getContext();
				//首先取得所有系统已安装应用
				List<PackageInfo> pkgInfos = AppHolder.get().getUnHookPackageManager().getInstalledPackages(0);
				//将系统应用添加到系统应用APK信息表中
				putPackageApkPaths(pkgInfos,systemApkPaths);
				scanApkDirectory(context,Constant.Path.SAVED_APPS_DIR,savedApkPaths);
			}
			AppPerformanceService.get().actionEnd("OtherPerformance|SEARCH_PACKAGE_LOCAL_PATH");
		}
	}

	@Override
	public String getApkPathFromSystem(String pkg) {
		scanAppsIfNeeded();
		return getValidApkPath(pkg,systemApkPaths);
	}

	@Override
	public String getApkPathFromSavedApps(String pkg) {
		scanAppsIfNeeded();
		return getValidApkPath(pkg,savedApkPaths);
	}

	@Override
	public String getApkPath(String pkg) {
		scanAppsIfNeeded();
		String path = getValidApkPath(pkg,systemApkPaths);
		if(path == null){
			try {
				// On a miss, the package manager is asked for just this package and the answer is
				// cached, which covers packages installed after the last scan. If the query
				// throws, for example because the package is not found, the search moves on to the
				// saved map and then the other map.
				PackageInfo info = AppHolder.get().getUnHookPackageManager().getPackageInfo(pkg,0);
				synchronized (this) {
					putPackageApkPath(info,systemApkPaths);
				}
				path = getValidApkPath(pkg,systemApkPaths);
				if(path != null)
					return path;
			} catch (Throwable e){

			}
			path = getValidApkPath(pkg,savedApkPaths);
			if(path == null)
				path = getValidApkPath(pkg,otherApkPaths);
		}
		return path;
	}

	@Override
	public Result download(String remoteFilename, String localFilename, Progress.Listener l) {
		// The local name is resolved inside the saved-apps directory first; a name that escapes it
		// throws IllegalArgumentException before any download starts.
		return HttpDownloader.download(remoteFilename,resolveSavedApkFile(localFilename).getAbsolutePath(),l);
	}

	private static File resolveSavedApkFile(String localFilename) {
		File target = new File(Constant.Path.SAVED_APPS_DIR,localFilename);
		try {
			// Canonical paths resolve .. and symlinks, so ../x.apk ends up outside the base and
			// fails the prefix test. Appending the separator stops a sibling directory whose name
			// merely starts with the base name from passing. An IOException during resolution is
			// rejected the same way.
			String basePath = new File(Constant.Path.SAVED_APPS_DIR,".").getCanonicalPath();
			String targetPath = target.getCanonicalPath();
			String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
			if(!targetPath.startsWith(prefix))
				throw new IllegalArgumentException("Invalid local file name: " + localFilename);
		} catch (IOException e) {
			throw new IllegalArgumentException("Invalid local file name: " + localFilename);
		}
		return target;
	}

	@Override
	public synchronized void showInfo(){
		StringBuilder sb = new StringBuilder();
		String newln = "\n";
		sb.append("------- package to path map --------").append(newln);
		sb.append("system").append(":");
		for(Map.Entry<String,String> me:systemApkPaths.entrySet()){
			sb.append(newln).append(me.getKey() + " : " + me.getValue());
		}
		Debug.logT("ApkCacheManagerService",sb.toString());
		sb = new StringBuilder();
		sb.append(newln);
		sb.append("saved_apps").append(":");
		for(Map.Entry<String,String> me:savedApkPaths.entrySet()){
			sb.append(newln).append(me.getKey() + " : " + me.getValue());
		}
		Debug.logT("ApkCacheManagerService",sb.toString());
		sb = new StringBuilder();
		sb.append(newln);
		sb.append("other").append(":");
		for(Map.Entry<String,String> me:otherApkPaths.entrySet()){
			sb.append(newln).append(me.getKey() + " : " + me.getValue());
		}
		Debug.logT("ApkCacheManagerService",sb.toString());
	}
}
