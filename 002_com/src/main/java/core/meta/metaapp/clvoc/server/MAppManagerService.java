package core.meta.metaapp.clvoc.server;

import android.content.pm.PackageParser;
import android.content.pm.Signature;
import android.os.SystemClock;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import core.meta.metaapp.G.CdnVersionObjects;
import core.meta.metaapp.G.Constant;
import core.meta.metaapp.G.constant.InfoTag;
import core.meta.metaapp.clvoc.Config;
import core.meta.metaapp.clvoc.interfaces.IMAppManger;
import core.meta.metaapp.clvoc.server.item.InstallInfoLocal;
import core.meta.metaapp.clvoc.server.item.UnzipAbiLibTask;
import core.meta.metaapp.clvoc.server.item.UnzipHoleApkTask;
import core.meta.metaapp.debug.Debug;
import core.meta.metaapp.http.DownloadFileFragmentInfo;
import core.meta.metaapp.http.HttpGetter;
import core.meta.metaapp.item.Result;
import core.meta.metaapp.progress.IProgressHandler;
import core.meta.metaapp.progress.Progress;
import core.meta.metaapp.serialize.item.AppInfo;
import core.meta.metaapp.utils.FileOp;
import core.meta.metaapp.utils.Lazy;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import meta.core.client.core.VirtualCore;
import meta.core.client.env.VirtualRuntime;
import meta.core.helper.OatCompiler;
import meta.core.helper.compat.NativeLibraryUnpacker;
import meta.core.helper.compat.PackageParserCompat;
import meta.core.os.VUserHandle;
import meta.core.os.AppDirs;
import meta.core.server.am.ComponentRegistry;
import meta.core.server.am.VActivityManagerService;
import meta.core.server.pm.PackageCache;
import meta.core.server.pm.PackageSetting;
import meta.core.server.pm.VAppManagerService;
import meta.core.server.pm.parser.VPackage;
import meta.core.server.pm.parser.VPackageConverter;

public class MAppManagerService extends VAppManagerService implements IMAppManger {

	private final Map<String, Progress.Listener> listeners = new HashMap<>();
	private final Object prepareLock = new Object();
	private final Object installLock = new Object();

	public static MAppManagerService get() {
		return MAppManagerHolder.get();
	}

	@Override
	protected void onPackageRemoved(PackageSetting setting) {
		super.onPackageRemoved(setting);
		synchronized (listeners) {
			listeners.remove(setting.packageName);
		}
	}

	@Override
	public AppInfo getAppInfoStatus(final AppInfo info) {
		return fillAppInfoStatus(info);
	}

	@Override
	public void prepareApp(final AppInfo info, final IProgressHandler handler, final boolean needInstall) {
		synchronized (prepareLock) {
			final Result initialResult = new Result(MAppManagerService.class.getSimpleName());
			boolean hasActiveListener = hasActiveListener(info.packageName);
			final Progress.Listener listener = getOrCreateListener(info.packageName);
			if (listener == null) {
				try {
					handler.onComplete(true);
				} catch (Throwable e) {
					ThrowableExtension.printStackTrace(e);
				}
				Debug.logT(MAppManagerService.class.getSimpleName(),
						info.packageName, "prepareApp already complete");
			} else {
				if (handler != null) {
					if (needInstall) {
						listener.addUniqueHandler(handler);
					} else {
						listener.addHandler(handler);
					}
				}
				if (hasActiveListener) {
					Debug.logT(MAppManagerService.class.getSimpleName(),
							info.packageName, "task already exist");
				} else {
					new Thread(new Runnable() {
						@Override
						public void run() {
							final String packageName = info.packageName;
							try {
								AppPerformanceService.get().actionBegin("InstallPerformance|INSTALL");
								Result result = preAppGuarded(info, listener, initialResult, true);
								listener.onResult(result);
								if (result.is(0L)) {
									AppPerformanceService.get().actionEnd("InstallPerformance|INSTALL");
								} else {
									uninstallAfterFailure(packageName, result);
									AppPerformanceService.get().actionFailed("InstallPerformance|INSTALL",
											new Throwable(result.description()));
									if (result.is(1L)) {
										listener.onFailedInfo(InfoTag.Error.INTERRUPTED);
									} else {
										listener.onFailedInfo(InfoTag.Error.UNKNOWN_ERROR);
									}
								}
							} catch (Throwable e) {
								ThrowableExtension.printStackTrace(e);
							}
							try {
								synchronized (listeners) {
									listeners.remove(packageName);
								}
							} catch (Throwable e) {
								ThrowableExtension.printStackTrace(e);
							}
						}
					}).start();
				}
			}
		}
	}

	@Override
	public void stopPrepareApp(final AppInfo info) {
		synchronized (prepareLock) {
			if (hasActiveListener(info.packageName)) {
				Progress.Listener listener = getOrCreateListener(info.packageName);
				if (listener != null) {
					listener.interrupt();
				}
			}
		}
	}

	private AppInfo fillAppInfoStatus(final AppInfo info) {
		try {
			String packageName = info.packageName;
			if (VirtualCore.get().isOutsideInstalled(packageName)) {
				info.status |= Constant.AppStatus.DEPEND_SYSTEM;
			}
			if (isAppInstalled(packageName)) {
				info.status |= Constant.AppStatus.INSTALLED;
			}
			File savedApk;
			if (CdnVersionObjects.get().getMapData(Constant.Server.STREAMING_APK_DIR()).contains(packageName)) {
				info.status |= Constant.AppStatus.STREAMING;
				savedApk = new File(Constant.Path.SAVED_APPS_DIR, "hole.7z");
				info.apkUrl = "hole.7z";
			} else {
				savedApk = new File(Constant.Path.SAVED_APPS_DIR, packageName + ".apk");
			}
			if (savedApk.exists()) {
				info.status |= Constant.AppStatus.SAVED_IN_SDCARD;
			}
			info.path = ApkCacheManagerService.get().getApkPath(packageName);
			if (info.path == null) {
				if (savedApk.exists()) {
					info.path = savedApk.getAbsolutePath();
				}
			}
			if (info.path != null) {
				savedApk = new File(info.path);
				if (savedApk.exists()) {
					info.apkSize = savedApk.length();
					info.needToDownloadSize = 0;
					info.status |= Constant.AppStatus.LOCAL;
				}
			}
			if (info.apkSize > 0) {
				Debug.logT(MAppManagerService.class.getSimpleName(), 1);
				Lazy.logProps(MAppManagerService.class.getSimpleName(), info, AppInfo.class);
				return info;
			}
			DownloadFileFragmentInfo fragmentInfo = DownloadFileFragmentInfo.get(savedApk);
			File downloadFile = new File(savedApk.getAbsolutePath() + ".dlt2");
			if (downloadFile.exists()) {
				info.apkSize = downloadFile.length();
				info.needToDownloadSize = info.apkSize - fragmentInfo.loaded();
				info.status |= Constant.AppStatus.DOWNLOADING;
				Debug.logT(MAppManagerService.class.getSimpleName(), 2);
				Lazy.logProps(MAppManagerService.class.getSimpleName(), info, AppInfo.class);
				return info;
			}
			if (info.apkUrl != null) {
				info.apkSize = -1;
				info.needToDownloadSize = -1;
				info.status |= Constant.AppStatus.REMOTE;
			}
		} catch (Throwable e) {
			Debug.logT(MAppManagerService.class.getSimpleName(), e);
		} finally {
			Debug.logT(MAppManagerService.class.getSimpleName(), 3);
			Lazy.logProps(MAppManagerService.class.getSimpleName(), info, AppInfo.class);
		}
		return info;
	}

	private Result downloadApk(final AppInfo info, final Progress.Listener listener, Result result) throws InterruptedException {
		listener.subRemainProgress(0.85F);
		if (info.apkUrl == null) {
			listener.onResult(result.add(4L, "apkUrl is null"));
			return result;
		}
		final String fileName = info.packageName + ".apk";
		final ApkCacheManagerService acm = ApkCacheManagerService.get();
		result.merge(acm.download(info.apkUrl, fileName, listener));
		listener.onResult(result);
		if (result.is(0L)) {
			final String savedPath = new File(Constant.Path.SAVED_APPS_DIR, fileName).getAbsolutePath();
			acm.addApk(savedPath);
			result.action(3, new Result.Action<Result>() {
				@Override
				public Result call() throws IOException, InterruptedException {
					return installApk(info.packageName, savedPath,
							listener, true, result);
				}
			});
			listener.onResult(result);
		} else {
			listener.onResult(result.add(8L, "download failed or save(write) file failed"));
		}
		return result;
	}

	/**
	 * get or create Listener
	 */
	private Progress.Listener getOrCreateListener(final String pkg) {
		synchronized (listeners) {
			Progress.Listener listener;
			if (isAppInstalled(pkg)) {
				listener = null;
			} else {
				if (listeners.containsKey(pkg)) {
					listener = listeners.get(pkg);
					if (listener.isInterrupt()) {
						listeners.remove(pkg);
					} else {
						return listener;
					}
				}
				listener = new Progress.Listener();
				listeners.put(pkg, listener);
			}
			return listener;
		}
	}

	private boolean hasActiveListener(final String pkg) {
		synchronized (listeners) {
			if (listeners.containsKey(pkg)) {
				Progress.Listener listener = listeners.get(pkg);
				if (listener.isInterrupt()) {
					listeners.remove(pkg);
				} else {
					return true;
				}
			}
			return false;
		}
	}

	private Result preAppGuarded(final AppInfo info, final Progress.Listener listener, Result result, boolean install) {
		try {
			listener.lockComplete(true);
			result = preAppImpl(info, listener, result, install);
			listener.lockComplete(false);
			listener.onComplete(result.is(0L));
			listener.onResult(result);
		} catch (InterruptedException e) {
			try {
				listener.onResult(result.add(1L, "interrupt"));
			} catch (Throwable thr) {
				ThrowableExtension.printStackTrace(thr);
			}
		} catch (Throwable e) {
			try {
				listener.onResult(result.add(2199023255554L, "preApp error:", e));
			} catch (Throwable thr) {
				ThrowableExtension.printStackTrace(thr);
			}
		}
		return result;
	}

	private Result preAppThenInstall(final AppInfo info, final Progress.Listener listener, Result result) throws Throwable {
		result = downloadApk(info, listener, result);
		listener.onResult(result);
		return result.is(0L) ?
				result.call(3) : result;
	}

	private Result preAppImpl(final AppInfo info, final Progress.Listener listener, Result result,
	                          boolean install) throws Throwable {
		listener.subRemainProgress(1.0F);
		String packageName = info.packageName;
		if (PackageCache.getPackage(packageName) == null) {
			final ApkCacheManagerService acm = ApkCacheManagerService.get();
			String fromLocal = acm.getApkPath(packageName);
			if (fromLocal != null) {
				Debug.logT(MAppManagerService.class.getSimpleName(), "preAppImpl FROM LOCAL");
				if (install) {
					result = installApk(packageName, fromLocal,
							listener, true, result);
				}
			} else {
				if (CdnVersionObjects.get().getMapData(Constant.Server.STREAMING_APK_DIR()).contains(packageName)) {
					if (!info.noCdn) {
						Debug.logT(MAppManagerService.class.getSimpleName(), "preAppImpl FROM CDN");
						result = prepareStreamingApp(packageName, acm, listener, install, result);
						listener.onResult(result);
						if (result.not(0L)) {
							return result;
						}
						return install ? result.call(2) : result;
					}
					String cdnDir = Constant.Server.STREAMING_APK_DIR() + "/" + packageName;
					info.apkUrl = CdnVersionObjects.get().getUrl(cdnDir, "base.apk");
				}
				if (info.apkUrl != null) {
					Debug.logT(MAppManagerService.class.getSimpleName(),
							"preAppImpl FROM URL ( no cdn ?", info.noCdn, ")", info.apkUrl);
					if (install) {
						result = preAppThenInstall(info, listener, result);
					} else {
						result = downloadApk(info, listener, result);
					}
				} else {
					listener.addSubProgressValue(0.01F);
					listener.onResult(result.add(8L, "no package found"));
				}
			}
		}
		return result;
	}

	private Result prepareStreamingApp(final String packageName, final ApkCacheManagerService apm, final Progress.Listener listener, boolean needInstall, Result result) throws InterruptedException {
		String cdnDir = Constant.Server.STREAMING_APK_DIR() + "/" + packageName;
		InstallInfoLocal local = HttpGetter.deserialize(new InstallInfoLocal(),
				CdnVersionObjects.get().getUrl(cdnDir, "install.ser"));

		listener.addSubProgressValue(0.03F);
		Object lock = new Object();
		final UnzipHoleApkTask unzipHoleApkTask = new UnzipHoleApkTask(packageName, result, listener, apm, needInstall, lock);
		unzipHoleApkTask.run();
		UnzipAbiLibTask unzipAbiLibTask = null;
		String lib = local.abiMatchLocal();
		if (lib != null) {
			unzipAbiLibTask = new UnzipAbiLibTask(packageName, result, lib, listener, apm, needInstall, lock);
			unzipAbiLibTask.run();
		}

		listener.subRemainProgress(0.1F);

		String apkStreamingName = "apkStreaming.ini";
		String excludeSegmentsName = "excludeSegments.ini";
		result.merge(apm.download(CdnVersionObjects.get().getUrl(cdnDir, "apkStreaming-zipheader.ini"),
				packageName + "/apkStreaming.ini", listener));
		if (result.not(0L)) {
			result = result.add("download apkStreaming.ini failed");
			return result;
		}

		listener.subRemainProgress(0.1F);

		result.merge(apm.download(CdnVersionObjects.get().getUrl(cdnDir, "excludeSegments.ini"),
				packageName + "/excludeSegments.ini", listener));
		if (result.not(0L)) {
			result = result.add("download excludeSegments.ini failed");
			return result;
		}

		final String savedStreamingIni = new File(Constant.Path.SAVED_APPS_DIR, packageName + "//" + apkStreamingName).getAbsolutePath();
		final String savedExcludeIni = new File(Constant.Path.SAVED_APPS_DIR, packageName + "//" + excludeSegmentsName).getAbsolutePath();
		final int signatureCount = local.getSignatureCount();
		final Signature[] signatures = new Signature[signatureCount];
		for (int i = 0; i < signatureCount; i++) {
			byte[] bytes = HttpGetter.getBytes(CdnVersionObjects.get().getUrl(cdnDir, "signature" + i + ".sig"));
			if (bytes == null) {
				Debug.errorT(MAppManagerService.class.getSimpleName(), "get sig " + i + "is null!");
			} else {
				signatures[i] = new Signature(bytes);
			}
		}

		while (!unzipHoleApkTask.isDone()) SystemClock.sleep(10);
		if (unzipAbiLibTask != null) {
			while (!unzipAbiLibTask.isDone()) SystemClock.sleep(10);
		}

		final Result finalResult = result;
		result.action(2, new Result.Action<Result>() {
			@Override
			public Result call() throws IOException, InterruptedException {
				return installStreamingApk(packageName, signatures,
						savedStreamingIni, savedExcludeIni,
						listener, finalResult);
			}
		});
		return result;
	}

	private Result installApk(final String pkg, final String path,
	                          final Progress.Listener listener, final boolean autoReleaseActions,
	                          Result result) throws IOException, InterruptedException {

		result = installApkFile(pkg, path, 7, listener,
				null, autoReleaseActions, result);

		listener.onResult(result);
		return result;
	}

	private Result installStreamingApk(final String packageName, Signature[] signatures,
	                                   String savedStreamingIni, String savedExcludeIni,
	                                   final Progress.Listener listener, Result result) throws IOException, InterruptedException {
		listener.subRemainProgress(1.0F);
		File baseDir = AppDirs.getAppDir(packageName);
		File baseApk = new File(baseDir, "base.apk");
		int mode = (Integer) Config.get(Config.PLUGIN_MODE);
		if (mode == 2) {
			File originDir = AppDirs.getUserDataDir(0, packageName);
			FileOp.copy(new File(savedStreamingIni), new File(originDir, "apkStreaming.ini"));
			FileOp.copy(new File(savedStreamingIni), new File(baseDir, "apkStreaming.ini"));
			FileOp.copy(new File(savedExcludeIni), new File(originDir, "excludeSegments.ini"));
			FileOp.copy(new File(savedExcludeIni), new File(baseDir, "excludeSegments.ini"));
		}
		listener.addSubProgressValue(0.1F);
		int flag = mode != 2 ? 4 : 0;
		installApkFile(packageName, baseApk.getAbsolutePath(), flag, listener, signatures,
				true, result);
		listener.onResult(result);
		return result;
	}

	private Result installApkFile(String packageName, String insApkPath, int flag,
	                              final Progress.Listener listener, Signature[] signatures,
	                              final boolean autoReleaseActions,
	                              Result result) throws IOException, InterruptedException {
		synchronized (installLock) {
			if (PackageCache.getPackage(packageName) != null) {
				return result.set(0L);
			}

			listener.onInfo(InfoTag.Statement.CHECKING_FILES);
			if (autoReleaseActions) {
				listener.subRemainProgress(1.0F);
			}

			if (insApkPath == null) {
				result = result.add(4L, "insApkPath is null");
				return result;
			}

			File insApk = new File(insApkPath);
			if (!insApk.exists()) {
				result = result.add(4398046511106L, "insApk not exists : " + insApkPath);
				return result;
			}

			if (!insApk.isFile()) {
				result = result.add(4398046511112L, "insApk is not a file : " + insApkPath);
				return result;
			}

			boolean parseSignature = false;
			if ((flag & 4) != 0) {
				parseSignature = true;
			}

			VPackage vPackage = parseApk(insApk, parseSignature, result, listener);
			if (vPackage == null) {
				if (insApk.getAbsolutePath().indexOf("saved_apps") > 0) {
					FileOp.delete(insApk);
				}
				listener.onFailedInfo(InfoTag.Error.BAD_APK);
				result = result.add(6597069766657L, "bad apk");
				return result;
			}

			if (signatures != null) {
				vPackage.mSignatures = signatures;
			}

			VPackage previousVersion = PackageCache.getPackage(packageName);
			File appDir = AppDirs.getAppDir(packageName);
			File libDir = new File(appDir, "lib");
			if (!FileOp.mkDir(appDir)) {
				listener.onFailedInfo(InfoTag.Error.FILE_OCCUPIED);
				result = result.add(4398046511120L, "can not make dir for appDir");
				return result;
			}
			if (!FileOp.mkDir(libDir)) {
				listener.onFailedInfo(InfoTag.Error.FILE_OCCUPIED);
				result = result.add(4398046511120L, "can not make dir for libDir");
				return result;
			}

			PackageSetting ps;
			final ApkCacheManagerService acm = ApkCacheManagerService.get();
			String systemApkPath = acm.getApkPathFromSystem(packageName);
			boolean fromSystem = systemApkPath != null;

			String pSavedApksDir = Constant.Path.SAVED_APPS_DIR;
			boolean fromSavedApks = insApkPath.startsWith(pSavedApksDir);

			if (fromSystem) {
				if (!insApk.getAbsolutePath().equals(systemApkPath)) {
					insApk = new File(systemApkPath);
				}
			} else {
				String dataDir = "/data";
				String sysDir = "/sys";
				String insLower = insApk.getAbsolutePath().toLowerCase();
				boolean insApkFromData = insLower.startsWith(dataDir);
				insApkFromData |= insLower.startsWith(sysDir);
				boolean insApkFromNormal = (insApkPath.startsWith(pSavedApksDir)) ||
						(insApkPath.startsWith(appDir.getAbsolutePath()));
				if (insApkFromData && !insApkFromNormal) {
					listener.onFailedInfo(InfoTag.Error.UNKNOWN_ERROR);
					result = result.add(6597069766658L, "insApkPath start with [" + dataDir + "] or ["
							+ sysDir + "] but not found in ApkCache : " + insApkPath);
					return result;
				}
				String tempApkCache = acm.getApkPathFromSavedApps(packageName);
				if (tempApkCache == null) {
					acm.addApk(insApkPath);
				}
			}

			listener.onInfo(InfoTag.Statement.PARSING);
			listener.subRemainProgress(1.0F);

			if (previousVersion != null) {
				ps = (PackageSetting) previousVersion.mExtras;
			} else {
				ps = new PackageSetting();
			}

			VActivityManagerService.get().killAppByPkg(packageName, -1);
			listener.addSubProgressValue(0.15F);

			final File originApk = AppDirs.getBaseApkFile(packageName);

			if (!fromSystem) {
				if ((flag & 2) != 0) {
					AppPerformanceService.get().actionBegin("InstallPerformance|MOVE_APK");
					if (!fromSavedApks) {
						FileOp.copy(insApk, originApk);
					} else {
						insApk.renameTo(originApk);
						final String screenOriginApk = originApk.getAbsolutePath();
						final String screenInsApk = insApk.getAbsolutePath();
						// undo: move the apk back to where it came from
						result.action(1, new Result.Action<Object>() {
							@Override
							public Object call() {
								File sourceApk = new File(screenOriginApk);
								sourceApk.renameTo(new File(screenInsApk));
								return null;
							}
						});
					}
					insApk = originApk;
					if (!insApk.exists()) {
						AppPerformanceService.get().actionFailed("InstallPerformance|MOVE_APK",
								new Throwable("copy or move failed!"));
					}
					AppPerformanceService.get().actionEnd("InstallPerformance|MOVE_APK");
					listener.addSubProgressValue(0.15F);
				} else {
					insApk = originApk;
				}
			}

			if (!insApk.exists() && !fromSystem) {
				result = result.add(4398046511106L, "finally found base apk not exist : " + insApk.getAbsolutePath());
				return result;
			}

			PackageCache.removePackage(packageName);

			prepareApkFile(insApk);

			if ((flag & 1) != 0) {
				AppPerformanceService.get().actionBegin("InstallPerformance|UNPACK_SO");
				listener.onInfo(InfoTag.Statement.UNZIP);
				NativeLibraryUnpacker.unpack(insApk, libDir);
				AppPerformanceService.get().actionEnd("InstallPerformance|UNPACK_SO");
				listener.addSubProgressValue(0.15F);
			}

			setupPackageForUser(0, packageName);

			ps.notCopyApk = fromSystem;
			ps.apkPath = insApk.getPath();
			ps.libPath = libDir.getPath();
			ps.packageName = packageName;
			ps.appId = VUserHandle.getAppId(PackageUids.getUid(vPackage));
			ps.firstInstallTime = System.currentTimeMillis();
			ps.lastUpdateTime = ps.firstInstallTime;
			ps.setUserState(0, false, false, true);
			listener.addSubProgressValue(0.4F);

			if (!fromSystem) {
				optimizeDex(packageName, insApk);
			}

			VPackageConverter.save(vPackage);
			PackageCache.putPackage(vPackage, ps);
			this.settingsStore.save();
			ComponentRegistry.get().addPackage(vPackage);
			listener.setProgressValue(1.0F);

			if (fromSystem) {
				// copy the system apk in the background and switch the setting over to the copy
				final File apkFile = insApk;
				final String screenPackageName = packageName;
				final PackageSetting extras = ps;
				new Thread() {
					@Override
					public void run() {
						synchronized (installLock) {
							try {
								FileOp.copy(apkFile, originApk);
								optimizeDex(screenPackageName, apkFile);
								extras.notCopyApk = false;
								extras.apkPath = originApk.getAbsolutePath();
								VPackageConverter.save(vPackage);
								PackageCache.putPackage(vPackage, extras);
							} catch (Throwable e) {
							}
						}
					}
				}.start();
			}
		}
		return result;
	}

	private void optimizeDex(final String packageName, final File dexFile) {
		boolean sucess = false;
		File optimizedDexFile = AppDirs.getOdexFile(packageName);
		if (VirtualRuntime.isArt()) {
			try {
				AppPerformanceService.get().actionBegin("InstallPerformance|DEX_TO_OAT");
				OatCompiler.compile(dexFile.getPath(), optimizedDexFile.getPath());
				sucess = true;
				AppPerformanceService.get().actionEnd("InstallPerformance|DEX_TO_OAT");
			} catch (Throwable e) {
				AppPerformanceService.get().actionFailed("InstallPerformance|DEX_TO_OAT", e);
				ThrowableExtension.printStackTrace(e);
			}
		}
		if (!sucess) {
			try {
				AppPerformanceService.get().actionBegin("InstallPerformance|DEX_TO_ODEX");
				DexFile.loadDex(dexFile.getPath(), optimizedDexFile.getPath(), 0).close();
				AppPerformanceService.get().actionEnd("InstallPerformance|DEX_TO_ODEX");
			} catch (Throwable e) {
				AppPerformanceService.get().actionFailed("InstallPerformance|DEX_TO_ODEX", e);
				ThrowableExtension.printStackTrace(e);
			}
		}
	}

	private VPackage parseApk(File insApk, boolean parseSignature,
	                          Result result, final Progress.Listener listener) throws InterruptedException {
		listener.subRemainProgress(1.0F);

		PackageParser pkgParser = null;
		PackageParser.Package pkg = null;

		try {
			long flags = 0;
			AppPerformanceService.get().actionBegin("InstallPerformance|PARSE_APK");
			pkgParser = PackageParserCompat.createParser(insApk);
			pkg = PackageParserCompat.parsePackage(pkgParser, insApk, (int) flags);
			AppPerformanceService.get().actionEnd("InstallPerformance|PARSE_APK");
		} catch (Throwable e) {
			AppPerformanceService.get().actionFailed("InstallPerformance|PARSE_APK", e);
			ThrowableExtension.printStackTrace(e);
		}

		listener.addSubProgressValue(0.2F);

		if (!parseSignature) {
			return toVPackage(pkg);
		}
		try {
			AppPerformanceService.get().actionBegin("InstallPerformance|PARSE_SIG");
			String fakeSignature = "fake-signature";
			if (pkg.requestedPermissions.contains("android.permission.FAKE_PACKAGE_SIGNATURE")
					&& pkg.mAppMetaData != null
					&& pkg.mAppMetaData.containsKey(fakeSignature)) {
				String sig = pkg.mAppMetaData.getString(fakeSignature);
				pkg.setSigningDetails(new PackageParser.SigningDetails(new Signature[]{new Signature(sig)}, 1));
				Debug.warningT(MAppManagerService.class.getSimpleName(),
						"Using fake-signature feature on :", pkg.packageName);
			} else {
				PackageParserCompat.collectCertificates(pkgParser, pkg, 1);
			}
			AppPerformanceService.get().actionEnd("InstallPerformance|PARSE_SIG");
		} catch (Throwable e) {
			AppPerformanceService.get().actionFailed("InstallPerformance|PARSE_SIG", e);
			ThrowableExtension.printStackTrace(e);
		}

		listener.addSubProgressValue(0.2F);

		return toVPackage(pkg);
	}

	private VPackage toVPackage(PackageParser.Package pkg) {
		VPackage vPackage = null;
		try {
			vPackage = VPackageConverter.fromPackage(pkg);
		} catch (Throwable ignored) {
		}
		return vPackage;
	}

	private synchronized boolean uninstallAfterFailure(String packageName, Result result) {
		try {
			result.call(1);
		} catch (Throwable e) {
			ThrowableExtension.printStackTrace(e);
		}
		return uninstallPackage(packageName);
	}

	@Override
	public synchronized boolean uninstallPackage(String packageName) {
		FileOp.delete(AppDirs.getAppDir(packageName));
		return super.uninstallPackage(packageName);
	}
}
