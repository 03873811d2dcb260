/*
 * Provides one shared Context whose assets, resources, theme and class loader come from
 * ModResourceManager. Files, databases, preferences, broadcasts, services, permissions and derived
 * contexts are forwarded to the wrapped context kept in mContext, and getApplicationContext alone
 * hands back MetaCore.getContext(). The single instance is built when the class initializes, from
 * LibCons.gApp, which also becomes the ContextWrapper base, so members not overridden here reach
 * that same object. Every override first asks PatchProxy.isSupport whether the static
 * changeQuickRedirect accepts the call; if it does, the result of PatchProxy.accessDispatch or
 * accessDispatchVoid is used and the normal path is skipped. Callers reach the instance only
 * through getContext().
 */
package com.meta.xyx;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Display;

import bridge.call.MetaCore;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 上下文管理器，对外接口为{@link ModContextManager#getContext()}，
 * 资源、主题和类加载器来自{@link ModResourceManager}，其余大部分操作转交给{@link ModContextManager#mContext}.
 */
public class ModContextManager extends ContextWrapper {
    /**
     * Static and public, so one value is shared by the single instance and can be assigned from
     * outside; it is never assigned in this class. Every override passes it to
     * PatchProxy.isSupport with this, the argument array, an integer and the parameter and return
     * types before choosing between the dispatched path and the normal one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 持有唯一的实例
     */
    private static ModContextManager modContextManager = new ModContextManager();

    /**
     * 大部分操作都会交给该成员变量去处理
     */
    private Context mContext;

    /**
     * Private, so the only instance is the one created by the static field initializer when the
     * class is first initialized; no other path in this class can create a second wrapper.
     */
    private ModContextManager() {
        // LibCons.gApp is read during class initialization, so it must already hold the host
        // context the first time this class is touched; if it were null, both the wrapper base and
        // mContext would be null and forwarded calls would fail with NullPointerException.
        super(LibCons.gApp);
        // The same object is kept a second time so the overrides can forward through mContext,
        // while members not overridden here go through ContextWrapper's own base, which the super
        // call set to that same object.
        mContext = LibCons.gApp;
    }

    /**
     * 获取该Context.
     *
     * @return 返回唯一的Context实例
     */
    public static Context getContext() {
        // No lazy creation or locking is needed because the JVM runs the static initializer once;
        // every caller gets the same instance, typed only as Context so the wrapper class stays
        // hidden.
        return modContextManager;
    }

    /**
     * Assets are taken from ModResourceManager instead of mContext, so anything opened through
     * getAssets on this context comes from ModResourceManager's asset set, not from mContext's.
     */
    @Override
    public AssetManager getAssets() {
        // The empty argument array and the null parameter-type array describe a call without
        // parameters; AssetManager.class names the expected return type, which is why the
        // dispatched Object can be cast to it.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8, null, AssetManager.class)) {
            return (AssetManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8, null, AssetManager.class);
        } else {
            // Reached only when isSupport rejected the call, so with no accepting redirect this is
            // the normal path.
            return ModResourceManager.getAssetManager();
        }
    }

    /**
     * Context helpers such as getString and getText go through getResources(), so strings and
     * other values fetched by those helpers on this context also resolve against
     * ModResourceManager.
     */
    @Override
    public Resources getResources() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9, null, Resources.class)) {
            return (Resources) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9, null, Resources.class);
        } else {
            // Whatever ModResourceManager.getResource() returns is handed out directly, including
            // null; callers that chain calls on it depend on ModResourceManager having been
            // prepared first.
            return ModResourceManager.getResource();
        }
    }

    /**
     * Registration goes to mContext, so configuration-change and low-memory notifications for the
     * callback come from that context, not from ModResourceManager.
     */
    @Override
    public void registerComponentCallbacks(ComponentCallbacks callback) {
        // The callback sits in the argument array and ComponentCallbacks.class sits at the same
        // position in the type array; if a parameter is ever added, both arrays must gain entries
        // in the same order.
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, 10, new Class[]{ComponentCallbacks.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{callback}, this, changeQuickRedirect, false, 10, new Class[]{ComponentCallbacks.class}, Void.TYPE);
        } else {
            this.mContext.registerComponentCallbacks(callback);
        }
    }

    /**
     * Removal also goes to mContext, so the callback must be the same object that was registered,
     * whether it was registered through this wrapper or directly on that context.
     */
    @Override
    public void unregisterComponentCallbacks(ComponentCallbacks callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, 11, new Class[]{ComponentCallbacks.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{callback}, this, changeQuickRedirect, false, 11, new Class[]{ComponentCallbacks.class}, Void.TYPE);
        } else {
            this.mContext.unregisterComponentCallbacks(callback);
        }
    }

    /**
     * The restriction flag reported is mContext's, since this wrapper adds no restriction of its
     * own.
     */
    @Override
    public boolean isRestricted() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12, null, Boolean.TYPE)) {
            // The cast from Object unboxes a Boolean; a null result from accessDispatch would
            // throw NullPointerException here rather than returning false.
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12, null, Boolean.TYPE);
        } else {
            return mContext.isRestricted();
        }
    }

    /**
     * The PackageManager belongs to mContext, so package, activity and permission queries describe
     * what the platform has installed, independent of anything ModResourceManager supplies.
     */
    @Override
    public PackageManager getPackageManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13, null, PackageManager.class)) {
            return (PackageManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13, null, PackageManager.class);
        } else {
            return this.mContext.getPackageManager();
        }
    }

    /**
     * Queries, inserts and content observers made through this resolver act on behalf of mContext
     * and its package.
     */
    @Override
    public ContentResolver getContentResolver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14, null, ContentResolver.class)) {
            return (ContentResolver) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14, null, ContentResolver.class);
        } else {
            return this.mContext.getContentResolver();
        }
    }

    /**
     * Handlers built with this looper post to the process's main thread, the same one mContext
     * uses.
     */
    @Override
    public Looper getMainLooper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15, null, Looper.class)) {
            return (Looper) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15, null, Looper.class);
        } else {
            return this.mContext.getMainLooper();
        }
    }

    /**
     * Unlike most overrides, the result is MetaCore.getContext(), not mContext; code that switches
     * to the application context leaves this wrapper, so the ModResourceManager-backed assets,
     * resources, theme and class loader overridden here no longer apply to calls made on the
     * returned object.
     */
    @Override
    public Context getApplicationContext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16, null, Context.class)) {
            return (Context) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16, null, Context.class);
        } else {
            // No null check is made, so whatever MetaCore.getContext() returns, including null,
            // reaches the caller.
            return MetaCore.getContext();
        }
    }


    /**
     * The theme id is applied to mContext, while getTheme below returns
     * ModResourceManager.getTheme(), so a call here does not change the value getTheme reports
     * through this wrapper.
     */
    @Override
    public void setTheme(int resid) {
        // resid is autoboxed into the argument array; Integer.TYPE in the type array records that
        // the declared parameter is a primitive int so the dispatch can match the signature.
        if (PatchProxy.isSupport(new Object[]{resid}, this, changeQuickRedirect, false, 17, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{resid}, this, changeQuickRedirect, false, 17, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            mContext.setTheme(resid);
        }
    }

    /**
     * Context.obtainStyledAttributes reads through getTheme(), so styled attributes requested from
     * this context resolve against ModResourceManager's theme rather than one set with setTheme.
     */
    @Override
    public Resources.Theme getTheme() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18, null, Resources.Theme.class)) {
            return (Resources.Theme) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18, null, Resources.Theme.class);
        } else {
            return ModResourceManager.getTheme();
        }
    }

    /**
     * Classes looked up by name through this context's class loader resolve against
     * ModResourceManager's loader, even though getPackageCodePath below still reports mContext's
     * code path.
     */
    @Override
    public ClassLoader getClassLoader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19, null, ClassLoader.class)) {
            return (ClassLoader) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19, null, ClassLoader.class);
        } else {
            return ModResourceManager.getClassLoader();
        }
    }

    /**
     * The package name reported is mContext's, so system services that check the calling package
     * see that package, whatever assets or classes ModResourceManager supplies.
     */
    @Override
    public String getPackageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20, null, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20, null, String.class);
        } else {
            return this.mContext.getPackageName();
        }
    }

    /**
     * The ApplicationInfo, with its source and data directories, describes mContext's package, so
     * it can disagree with the assets and class loader that come from ModResourceManager.
     */
    @Override
    public ApplicationInfo getApplicationInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21, null, ApplicationInfo.class)) {
            return (ApplicationInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21, null, ApplicationInfo.class);
        } else {
            return this.mContext.getApplicationInfo();
        }
    }

    /**
     * Returns mContext's resource path, which is a separate source from the AssetManager returned
     * by getAssets above.
     */
    @Override
    public String getPackageResourcePath() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22, null, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22, null, String.class);
        } else {
            return this.mContext.getPackageResourcePath();
        }
    }

    /**
     * Code path of mContext's package; since getClassLoader comes from ModResourceManager, the two
     * answers here are not derived from each other.
     */
    @Override
    public String getPackageCodePath() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23, null, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 23, null, String.class);
        } else {
            return this.mContext.getPackageCodePath();
        }
    }

    /**
     * Preferences are opened through mContext, so the same name reaches the same stored data
     * whether read through this wrapper or through mContext directly.
     */
    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        // mode is boxed with new Integer so it fits the Object array, while the type array still
        // lists Integer.TYPE to match the primitive parameter.
        if (PatchProxy.isSupport(new Object[]{name, new Integer(mode)}, this, changeQuickRedirect, false, 24, new Class[]{String.class, Integer.TYPE}, SharedPreferences.class)) {
            return (SharedPreferences) PatchProxy.accessDispatch(new Object[]{name, new Integer(mode)}, this, changeQuickRedirect, false, 24, new Class[]{String.class, Integer.TYPE}, SharedPreferences.class);
        } else {
            return this.mContext.getSharedPreferences(name, mode);
        }
    }

    /**
     * NewApi lint is suppressed, so nothing checks the platform level at build time; on a platform
     * older than this method the forwarded call fails at runtime, so callers must guard it by SDK
     * level.
     */
    @Override
    @SuppressLint({"MissingPermission", "NewApi"})
    public boolean moveSharedPreferencesFrom(Context sourceContext, String name) {
        // sourceContext and name are forwarded unchanged; the boolean reports whether mContext
        // completed the move.
        if (PatchProxy.isSupport(new Object[]{sourceContext, name}, this, changeQuickRedirect, false, 25, new Class[]{Context.class, String.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{sourceContext, name}, this, changeQuickRedirect, false, 25, new Class[]{Context.class, String.class}, Boolean.TYPE);
        } else {
            return this.mContext.moveSharedPreferencesFrom(sourceContext, name);
        }
    }

    /**
     * Same runtime level caveat as moveSharedPreferencesFrom; the named preferences are removed
     * from mContext's storage and mContext's result is returned.
     */
    @Override
    @SuppressLint({"MissingPermission", "NewApi"})
    public boolean deleteSharedPreferences(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, 26, new Class[]{String.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, 26, new Class[]{String.class}, Boolean.TYPE);
        } else {
            return this.mContext.deleteSharedPreferences(name);
        }
    }

    /**
     * Names resolve inside mContext's files directory; a missing file raises FileNotFoundException
     * from mContext, which propagates unchanged to the caller.
     */
    @Override
    public FileInputStream openFileInput(String name) throws FileNotFoundException {
        // The dispatched branch is tried first, so when isSupport accepts the call a stream can be
        // returned without mContext opening anything.
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, 27, new Class[]{String.class}, FileInputStream.class)) {
            return (FileInputStream) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, 27, new Class[]{String.class}, FileInputStream.class);
        } else {
            return this.mContext.openFileInput(name);
        }
    }

    /**
     * mode keeps its platform meaning, such as appending versus replacing; the returned stream
     * writes into mContext's files directory and the caller must close it.
     */
    @Override
    public FileOutputStream openFileOutput(String name, int mode) throws FileNotFoundException {
        if (PatchProxy.isSupport(new Object[]{name, new Integer(mode)}, this, changeQuickRedirect, false, 28, new Class[]{String.class, Integer.TYPE}, FileOutputStream.class)) {
            return (FileOutputStream) PatchProxy.accessDispatch(new Object[]{name, new Integer(mode)}, this, changeQuickRedirect, false, 28, new Class[]{String.class, Integer.TYPE}, FileOutputStream.class);
        } else {
            return this.mContext.openFileOutput(name, mode);
        }
    }

    /**
     * Deletes from mContext's files directory and returns false when nothing was removed, so a
     * missing file is not an error here.
     */
    @Override
    public boolean deleteFile(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, 29, new Class[]{String.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, 29, new Class[]{String.class}, Boolean.TYPE);
        } else {
            return mContext.deleteFile(name);
        }
    }

    /**
     * Only builds the path a file of this name would have under mContext's files directory; the
     * file need not exist and nothing is created.
     */
    @Override
    public File getFileStreamPath(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, 30, new Class[]{String.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, 30, new Class[]{String.class}, File.class);
        } else {
            return mContext.getFileStreamPath(name);
        }
    }

    /**
     * Same runtime level caveat as moveSharedPreferencesFrom; the directory returned is the root
     * of mContext's private storage.
     */
    @Override
    @SuppressLint({"MissingPermission", "NewApi"})
    public File getDataDir() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 31, null, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 31, null, File.class);
        } else {
            return mContext.getDataDir();
        }
    }

    /**
     * mContext's internal files directory; openFileInput, openFileOutput, deleteFile,
     * getFileStreamPath and fileList in this class all work on names inside it.
     */
    @Override
    public File getFilesDir() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 32, null, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 32, null, File.class);
        } else {
            return mContext.getFilesDir();
        }
    }

    /**
     * Same runtime level caveat; files kept here are excluded from automatic backup, and the
     * directory belongs to mContext.
     */
    @Override
    @SuppressLint({"MissingPermission", "NewApi"})
    public File getNoBackupFilesDir() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 33, null, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 33, null, File.class);
        } else {
            return mContext.getNoBackupFilesDir();
        }
    }

    /**
     * Can return null, for example when shared storage is unavailable; a null type asks for the
     * root of mContext's external files area instead of a typed subdirectory.
     */
    @Override
    @Nullable
    public File getExternalFilesDir(@Nullable String type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 34, new Class[]{String.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 34, new Class[]{String.class}, File.class);
        } else {
            return mContext.getExternalFilesDir(type);
        }
    }

    /**
     * Same runtime level caveat; returns one entry per storage volume, and an entry can be null
     * when that volume is not available.
     */
    @Override
    @SuppressLint({"MissingPermission", "NewApi"})
    public File[] getExternalFilesDirs(String type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 35, new Class[]{String.class}, File[].class)) {
            return (File[]) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 35, new Class[]{String.class}, File[].class);
        } else {
            return mContext.getExternalFilesDirs(type);
        }
    }

    /**
     * OBB directory for mContext's package on primary shared storage.
     */
    @Override
    public File getObbDir() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 36, null, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 36, null, File.class);
        } else {
            return mContext.getObbDir();
        }
    }

    /**
     * Same runtime level caveat; like getExternalFilesDirs, the array has one entry per volume and
     * entries can be null.
     */
    @Override
    @SuppressLint({"MissingPermission", "NewApi"})
    public File[] getObbDirs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 37, null, File[].class)) {
            return (File[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 37, null, File[].class);
        } else {
            return mContext.getObbDirs();
        }
    }

    /**
     * mContext's internal cache directory; the platform may delete its contents when storage runs
     * low, so nothing here should be relied on across runs.
     */
    @Override
    public File getCacheDir() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 38, null, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 38, null, File.class);
        } else {
            return mContext.getCacheDir();
        }
    }

    /**
     * Same runtime level caveat; mContext's code cache directory, meant for cached compiled code.
     */
    @Override
    @SuppressLint({"MissingPermission", "NewApi"})
    public File getCodeCacheDir() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 39, null, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 39, null, File.class);
        } else {
            return mContext.getCodeCacheDir();
        }
    }

    /**
     * Can return null when shared storage is unavailable; otherwise a cache directory under
     * mContext's external area.
     */
    @Override
    @Nullable
    public File getExternalCacheDir() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 40, null, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 40, null, File.class);
        } else {
            return mContext.getExternalCacheDir();
        }
    }

    /**
     * Same runtime level caveat; one cache entry per volume, entries possibly null as with
     * getExternalFilesDirs.
     */
    @Override
    @SuppressLint({"MissingPermission", "NewApi"})
    public File[] getExternalCacheDirs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 41, null, File[].class)) {
            return (File[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 41, null, File[].class);
        } else {
            return mContext.getExternalCacheDirs();
        }
    }

    /**
     * Same runtime level caveat; per-volume media directories for mContext's package.
     */
    @Override
    @SuppressLint({"MissingPermission", "NewApi"})
    public File[] getExternalMediaDirs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 42, null, File[].class)) {
            return (File[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 42, null, File[].class);
        } else {
            return mContext.getExternalMediaDirs();
        }
    }

    /**
     * Lists the names in mContext's files directory, the same set openFileInput can open and
     * deleteFile can remove.
     */
    @Override
    public String[] fileList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 43, null, String[].class)) {
            return (String[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 43, null, String[].class);
        } else {
            return mContext.fileList();
        }
    }

    /**
     * The directory is created if absent under mContext's data area; the platform adds a prefix to
     * name, so the result is not simply name inside getFilesDir.
     */
    @Override
    public File getDir(String name, int mode) {
        // name and the boxed mode line up with String.class and Integer.TYPE in the type array.
        if (PatchProxy.isSupport(new Object[]{name, new Integer(mode)}, this, changeQuickRedirect, false, 44, new Class[]{String.class, Integer.TYPE}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{name, new Integer(mode)}, this, changeQuickRedirect, false, 44, new Class[]{String.class, Integer.TYPE}, File.class);
        } else {
            return mContext.getDir(name, mode);
        }
    }

    /**
     * Databases are opened or created in mContext's databases directory; a null factory means the
     * default cursor factory is used.
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        if (PatchProxy.isSupport(new Object[]{name, new Integer(mode), factory}, this, changeQuickRedirect, false, 45, new Class[]{String.class, Integer.TYPE, SQLiteDatabase.CursorFactory.class}, SQLiteDatabase.class)) {
            return (SQLiteDatabase) PatchProxy.accessDispatch(new Object[]{name, new Integer(mode), factory}, this, changeQuickRedirect, false, 45, new Class[]{String.class, Integer.TYPE, SQLiteDatabase.CursorFactory.class}, SQLiteDatabase.class);
        } else {
            return mContext.openOrCreateDatabase(name, mode, factory);
        }
    }

    /**
     * errorHandler may be null, in which case mContext's default handling applies when the
     * database is found to be corrupt.
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, @Nullable DatabaseErrorHandler errorHandler) {
        // Four arguments and four types at matching positions; a mismatch between the two arrays
        // would make the dispatch check a different signature.
        if (PatchProxy.isSupport(new Object[]{name, new Integer(mode), factory, errorHandler}, this, changeQuickRedirect, false, 46, new Class[]{String.class, Integer.TYPE, SQLiteDatabase.CursorFactory.class, DatabaseErrorHandler.class}, SQLiteDatabase.class)) {
            return (SQLiteDatabase) PatchProxy.accessDispatch(new Object[]{name, new Integer(mode), factory, errorHandler}, this, changeQuickRedirect, false, 46, new Class[]{String.class, Integer.TYPE, SQLiteDatabase.CursorFactory.class, DatabaseErrorHandler.class}, SQLiteDatabase.class);
        } else {
            return mContext.openOrCreateDatabase(name, mode, factory, errorHandler);
        }
    }

    /**
     * Same runtime level caveat as moveSharedPreferencesFrom; moves the named database from
     * sourceContext into mContext's storage and returns whether that worked.
     */
    @Override
    @SuppressLint({"MissingPermission", "NewApi"})
    public boolean moveDatabaseFrom(Context sourceContext, String name) {
        if (PatchProxy.isSupport(new Object[]{sourceContext, name}, this, changeQuickRedirect, false, 47, new Class[]{Context.class, String.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{sourceContext, name}, this, changeQuickRedirect, false, 47, new Class[]{Context.class, String.class}, Boolean.TYPE);
        } else {
            return mContext.moveDatabaseFrom(sourceContext, name);
        }
    }

    /**
     * Returns false when no database of that name was deleted from mContext's storage.
     */
    @Override
    public boolean deleteDatabase(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, 48, new Class[]{String.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, 48, new Class[]{String.class}, Boolean.TYPE);
        } else {
            return mContext.deleteDatabase(name);
        }
    }

    /**
     * Resolves the file a database of this name would use under mContext without opening or
     * creating it.
     */
    @Override
    public File getDatabasePath(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, 49, new Class[]{String.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, 49, new Class[]{String.class}, File.class);
        } else {
            return mContext.getDatabasePath(name);
        }
    }

    /**
     * Names of the databases stored under mContext, the same names deleteDatabase and
     * getDatabasePath accept.
     */
    @Override
    public String[] databaseList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 50, null, String[].class)) {
            return (String[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 50, null, String[].class);
        } else {
            return mContext.databaseList();
        }
    }

    /**
     * The current wallpaper drawable as mContext obtains it from the platform.
     */
    @Override
    public Drawable getWallpaper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 51, null, Drawable.class)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 51, null, Drawable.class);
        } else {
            return mContext.getWallpaper();
        }
    }

    /**
     * Unlike getWallpaper, this may return null when no wallpaper is set.
     */
    @Override
    public Drawable peekWallpaper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52, null, Drawable.class)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52, null, Drawable.class);
        } else {
            return mContext.peekWallpaper();
        }
    }

    /**
     * Width hint reported by mContext; the dispatched path must return an Integer for the cast to
     * succeed.
     */
    @Override
    public int getWallpaperDesiredMinimumWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 53, null, Integer.TYPE)) {
            // The cast from Object unboxes an Integer; a null dispatch result would throw
            // NullPointerException instead of returning zero.
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 53, null, Integer.TYPE);
        } else {
            return mContext.getWallpaperDesiredMinimumWidth();
        }
    }

    /**
     * Height hint reported by mContext, with the same unboxing rule as the width above.
     */
    @Override
    public int getWallpaperDesiredMinimumHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 54, null, Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 54, null, Integer.TYPE);
        } else {
            return mContext.getWallpaperDesiredMinimumHeight();
        }
    }

    /**
     * The bitmap is passed unchanged to mContext; an IOException from it propagates out of this
     * method.
     */
    @Override
    public void setWallpaper(Bitmap bitmap) throws IOException {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, 55, new Class[]{Bitmap.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{bitmap}, this, changeQuickRedirect, false, 55, new Class[]{Bitmap.class}, Void.TYPE);
        } else {
            mContext.setWallpaper(bitmap);
        }
    }

    /**
     * mContext reads the image from data; an IOException raised while reading propagates.
     */
    @Override
    public void setWallpaper(InputStream data) throws IOException {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 56, new Class[]{InputStream.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false, 56, new Class[]{InputStream.class}, Void.TYPE);
        } else {
            mContext.setWallpaper(data);
        }
    }

    /**
     * Restores the default wallpaper through mContext; IOException propagates.
     */
    @Override
    public void clearWallpaper() throws IOException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 57, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 57, null, Void.TYPE);
        } else {
            mContext.clearWallpaper();
        }
    }

    /**
     * Started from mContext, which is not shown to be an Activity; when a non-Activity context
     * starts an activity, the platform expects FLAG_ACTIVITY_NEW_TASK on the intent.
     */
    @Override
    public void startActivity(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 58, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{intent}, this, changeQuickRedirect, false, 58, new Class[]{Intent.class}, Void.TYPE);
        } else {
            mContext.startActivity(intent);
        }

    }

    /**
     * options may be null; the same task flag rule applies as for the single-argument form.
     */
    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        if (PatchProxy.isSupport(new Object[]{intent, options}, this, changeQuickRedirect, false, 59, new Class[]{Intent.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{intent, options}, this, changeQuickRedirect, false, 59, new Class[]{Intent.class, Bundle.class}, Void.TYPE);
        } else {
            mContext.startActivity(intent, options);
        }

    }

    /**
     * The intents are launched as one back stack through mContext; the same task flag rule applies
     * to the first intent.
     */
    @Override
    public void startActivities(Intent[] intents) {
        if (PatchProxy.isSupport(new Object[]{intents}, this, changeQuickRedirect, false, 60, new Class[]{Intent[].class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{intents}, this, changeQuickRedirect, false, 60, new Class[]{Intent[].class}, Void.TYPE);
        } else {
            mContext.startActivities(intents);
        }

    }

    /**
     * Same as the variant above with launch options passed through unchanged.
     */
    @Override
    public void startActivities(Intent[] intents, Bundle options) {
        if (PatchProxy.isSupport(new Object[]{intents, options}, this, changeQuickRedirect, false, 61, new Class[]{Intent[].class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{intents, options}, this, changeQuickRedirect, false, 61, new Class[]{Intent[].class, Bundle.class}, Void.TYPE);
        } else {
            mContext.startActivities(intents, options);
        }

    }

    /**
     * The IntentSender is fired through mContext; fillInIntent fields are merged into its intent,
     * and flagsMask and flagsValues adjust its flags; SendIntentException propagates.
     */
    @Override
    public void startIntentSender(IntentSender intent, @Nullable Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        // The three int flags are boxed in order and matched by three Integer.TYPE entries, so
        // reordering either array would change the signature being checked.
        if (PatchProxy.isSupport(new Object[]{intent, fillInIntent, new Integer(flagsMask), new Integer(flagsValues), new Integer(extraFlags)}, this, changeQuickRedirect, false, 62, new Class[]{IntentSender.class, Intent.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{intent, fillInIntent, new Integer(flagsMask), new Integer(flagsValues), new Integer(extraFlags)}, this, changeQuickRedirect, false, 62, new Class[]{IntentSender.class, Intent.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            mContext.startIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags);
        }

    }

    /**
     * Same as the variant above, with options forwarded unchanged.
     */
    @Override
    public void startIntentSender(IntentSender intent, @Nullable Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, @Nullable Bundle options) throws IntentSender.SendIntentException {
        if (PatchProxy.isSupport(new Object[]{intent, fillInIntent, new Integer(flagsMask), new Integer(flagsValues), new Integer(extraFlags), options}, this, changeQuickRedirect, false, 63, new Class[]{IntentSender.class, Intent.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{intent, fillInIntent, new Integer(flagsMask), new Integer(flagsValues), new Integer(extraFlags), options}, this, changeQuickRedirect, false, 63, new Class[]{IntentSender.class, Intent.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Bundle.class}, Void.TYPE);
        } else {
            mContext.startIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags, options);
        }

    }

    /**
     * The broadcast is sent as mContext's package to every matching receiver.
     */
    @Override
    public void sendBroadcast(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 64, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{intent}, this, changeQuickRedirect, false, 64, new Class[]{Intent.class}, Void.TYPE);
        } else {
            mContext.sendBroadcast(intent);
        }

    }

    /**
     * Only receivers that hold receiverPermission receive the broadcast; null places no
     * restriction.
     */
    @Override
    public void sendBroadcast(Intent intent, @Nullable String receiverPermission) {
        if (PatchProxy.isSupport(new Object[]{intent, receiverPermission}, this, changeQuickRedirect, false, 65, new Class[]{Intent.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{intent, receiverPermission}, this, changeQuickRedirect, false, 65, new Class[]{Intent.class, String.class}, Void.TYPE);
        } else {
            mContext.sendBroadcast(intent, receiverPermission);
        }

    }

    /**
     * Receivers are called one at a time in priority order, and each can pass a result to the next
     * or abort delivery.
     */
    @Override
    public void sendOrderedBroadcast(Intent intent, @Nullable String receiverPermission) {
        if (PatchProxy.isSupport(new Object[]{intent, receiverPermission}, this, changeQuickRedirect, false, 66, new Class[]{Intent.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{intent, receiverPermission}, this, changeQuickRedirect, false, 66, new Class[]{Intent.class, String.class}, Void.TYPE);
        } else {
            mContext.sendOrderedBroadcast(intent, receiverPermission);
        }

    }

    /**
     * resultReceiver runs last with the final code, data and extras; a null scheduler means it
     * runs on the main thread.
     */
    @Override
    public void sendOrderedBroadcast(@NonNull Intent intent, @Nullable String receiverPermission, @Nullable BroadcastReceiver resultReceiver, @Nullable Handler scheduler, int initialCode, @Nullable String initialData, @Nullable Bundle initialExtras) {
        // initialCode is boxed and the seven arguments and seven types must stay at matching
        // positions.
        if (PatchProxy.isSupport(new Object[]{intent, receiverPermission, resultReceiver, scheduler, new Integer(initialCode), initialData, initialExtras}, this, changeQuickRedirect, false, 67, new Class[]{Intent.class, String.class, BroadcastReceiver.class, Handler.class, Integer.TYPE, String.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{intent, receiverPermission, resultReceiver, scheduler, new Integer(initialCode), initialData, initialExtras}, this, changeQuickRedirect, false, 67, new Class[]{Intent.class, String.class, BroadcastReceiver.class, Handler.class, Integer.TYPE, String.class, Bundle.class}, Void.TYPE);
        } else {
            mContext.sendOrderedBroadcast(intent, receiverPermission, resultReceiver, scheduler, initialCode, initialData, initialExtras);
        }

    }

    /**
     * NewApi and MissingPermission lint are suppressed, so nothing checks the platform level or
     * the permission at build time; the platform checks the caller when the call runs and can
     * throw SecurityException.
     */
    @Override
    @SuppressLint({"MissingPermission", "NewApi"})
    public void sendBroadcastAsUser(Intent intent, UserHandle user) {
        if (PatchProxy.isSupport(new Object[]{intent, user}, this, changeQuickRedirect, false, 68, new Class[]{Intent.class, UserHandle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{intent, user}, this, changeQuickRedirect, false, 68, new Class[]{Intent.class, UserHandle.class}, Void.TYPE);
        } else {
            mContext.sendBroadcastAsUser(intent, user);
        }

    }

    /**
     * Same runtime checks as the two-argument form; receiverPermission additionally limits which
     * receivers get the broadcast.
     */
    @Override
    @SuppressLint({"MissingPermission", "NewApi"})
    public void sendBroadcastAsUser(Intent intent, UserHandle user, @Nullable String receiverPermission) {
        if (PatchProxy.isSupport(new Object[]{intent, user, receiverPermission}, this, changeQuickRedirect, false, 69, new Class[]{Intent.class, UserHandle.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{intent, user, receiverPermission}, this, changeQuickRedirect, false, 69, new Class[]{Intent.class, UserHandle.class, String.class}, Void.TYPE);
        } else {
            mContext.sendBroadcastAsUser(intent, user, receiverPermission);
        }

    }

    /**
     * Ordered delivery to the given user's receivers, with resultReceiver running last; the same
     * runtime level and permission checks apply.
     */
    @Override
    @SuppressLint({"MissingPermission", "NewApi"})
    public void sendOrderedBroadcastAsUser(Intent intent, UserHandle user, @Nullable String receiverPermission, BroadcastReceiver resultReceiver, @Nullable Handler scheduler, int initialCode, @Nullable String initialData, @Nullable Bundle initialExtras) {
        if (PatchProxy.isSupport(new Object[]{intent, user, receiverPermission, resultReceiver, scheduler, new Integer(initialCode), initialData, initialExtras}, this, changeQuickRedirect, false, 70, new Class[]{Intent.class, UserHandle.class, String.class, BroadcastReceiver.class, Handler.class, Integer.TYPE, String.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{intent, user, receiverPermission, resultReceiver, scheduler, new Integer(initialCode), initialData, initialExtras}, this, changeQuickRedirect, false, 70, new Class[]{Intent.class, UserHandle.class, String.class, BroadcastReceiver.class, Handler.class, Integer.TYPE, String.class, Bundle.class}, Void.TYPE);
        } else {
            mContext.sendOrderedBroadcastAsUser(intent, user, receiverPermission, resultReceiver, scheduler, initialCode, initialData, initialExtras);
        }

    }

    /**
     * Sticky broadcasts need the BROADCAST_STICKY permission; its lint check is suppressed, so a
     * package without it gets SecurityException from mContext at runtime.
     */
    @Override
    @SuppressLint("MissingPermission")

    public void sendStickyBroadcast(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 71, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{intent}, this, changeQuickRedirect, false, 71, new Class[]{Intent.class}, Void.TYPE);
        } else {
            mContext.sendStickyBroadcast(intent);
        }

    }

    /**
     * Same permission rule as sendStickyBroadcast; the ordered result reaches resultReceiver on
     * scheduler, or on the main thread when scheduler is null.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void sendStickyOrderedBroadcast(Intent intent, BroadcastReceiver resultReceiver, @Nullable Handler scheduler, int initialCode, @Nullable String initialData, @Nullable Bundle initialExtras) {
        if (PatchProxy.isSupport(new Object[]{intent, resultReceiver, scheduler, new Integer(initialCode), initialData, initialExtras}, this, changeQuickRedirect, false, 72, new Class[]{Intent.class, BroadcastReceiver.class, Handler.class, Integer.TYPE, String.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{intent, resultReceiver, scheduler, new Integer(initialCode), initialData, initialExtras}, this, changeQuickRedirect, false, 72, new Class[]{Intent.class, BroadcastReceiver.class, Handler.class, Integer.TYPE, String.class, Bundle.class}, Void.TYPE);
        } else {
            mContext.sendStickyOrderedBroadcast(intent, resultReceiver, scheduler, initialCode, initialData, initialExtras);

        }

    }
    /**
     * Removes a sticky broadcast matching intent; the same sticky permission rule applies.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void removeStickyBroadcast(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 73, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{intent}, this, changeQuickRedirect, false, 73, new Class[]{Intent.class}, Void.TYPE);
        } else {
            mContext.removeStickyBroadcast(intent);
        }

    }

    /**
     * Per-user sticky broadcast; the level and permission checks happen only at runtime.
     */
    @Override
    @SuppressLint({"MissingPermission", "NewApi"})
    public void sendStickyBroadcastAsUser(Intent intent, UserHandle user) {
        if (PatchProxy.isSupport(new Object[]{intent, user}, this, changeQuickRedirect, false, 74, new Class[]{Intent.class, UserHandle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{intent, user}, this, changeQuickRedirect, false, 74, new Class[]{Intent.class, UserHandle.class}, Void.TYPE);
        } else {
            mContext.sendStickyBroadcastAsUser(intent, user);
        }

    }

    /**
     * Per-user ordered sticky broadcast with a final result receiver; same runtime checks.
     */
    @Override
    @SuppressLint({"MissingPermission", "NewApi"})
    public void sendStickyOrderedBroadcastAsUser(Intent intent, UserHandle user, BroadcastReceiver resultReceiver, @Nullable Handler scheduler, int initialCode, @Nullable String initialData, @Nullable Bundle initialExtras) {
        if (PatchProxy.isSupport(new Object[]{intent, user, resultReceiver, scheduler, new Integer(initialCode), initialData, initialExtras}, this, changeQuickRedirect, false, 75, new Class[]{Intent.class, UserHandle.class, BroadcastReceiver.class, Handler.class, Integer.TYPE, String.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{intent, user, resultReceiver, scheduler, new Integer(initialCode), initialData, initialExtras}, this, changeQuickRedirect, false, 75, new Class[]{Intent.class, UserHandle.class, BroadcastReceiver.class, Handler.class, Integer.TYPE, String.class, Bundle.class}, Void.TYPE);
        } else {
            mContext.sendStickyOrderedBroadcastAsUser(intent, user, resultReceiver, scheduler, initialCode, initialData, initialExtras);
        }

    }

    /**
     * Per-user removal of a sticky broadcast; same runtime checks.
     */
    @Override
    @SuppressLint({"MissingPermission", "NewApi"})
    public void removeStickyBroadcastAsUser(Intent intent, UserHandle user) {
        if (PatchProxy.isSupport(new Object[]{intent, user}, this, changeQuickRedirect, false, 76, new Class[]{Intent.class, UserHandle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{intent, user}, this, changeQuickRedirect, false, 76, new Class[]{Intent.class, UserHandle.class}, Void.TYPE);
        } else {
            mContext.removeStickyBroadcastAsUser(intent, user);
        }

    }

    /**
     * With a null receiver nothing is registered and only the current sticky intent matching
     * filter, if any, is returned; the registration belongs to mContext.
     */
    @Override
    @Nullable

    public Intent registerReceiver(@Nullable BroadcastReceiver receiver, IntentFilter filter) {
        if (PatchProxy.isSupport(new Object[]{receiver, filter}, this, changeQuickRedirect, false, 77, new Class[]{BroadcastReceiver.class, IntentFilter.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{receiver, filter}, this, changeQuickRedirect, false, 77, new Class[]{BroadcastReceiver.class, IntentFilter.class}, Intent.class);
        } else {
            return mContext.registerReceiver(receiver, filter);
        }
    }

    /**
     * Same runtime level caveat as other NewApi methods; flags is boxed and forwarded unchanged.
     */
    @Override
    @Nullable
    @SuppressLint({"MissingPermission", "NewApi"})
    public Intent registerReceiver(@Nullable BroadcastReceiver receiver, IntentFilter filter, int flags) {
        if (PatchProxy.isSupport(new Object[]{receiver, filter, new Integer(flags)}, this, changeQuickRedirect, false, 78, new Class[]{BroadcastReceiver.class, IntentFilter.class, Integer.TYPE}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{receiver, filter, new Integer(flags)}, this, changeQuickRedirect, false, 78, new Class[]{BroadcastReceiver.class, IntentFilter.class, Integer.TYPE}, Intent.class);
        } else {
            return mContext.registerReceiver(receiver, filter, flags);
        }
    }

    /**
     * broadcastPermission restricts which senders can reach the receiver; a null scheduler means
     * onReceive runs on the main thread.
     */
    @Override
    @Nullable

    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, @Nullable String broadcastPermission, @Nullable Handler scheduler) {
        if (PatchProxy.isSupport(new Object[]{receiver, filter, broadcastPermission, scheduler}, this, changeQuickRedirect, false, 79, new Class[]{BroadcastReceiver.class, IntentFilter.class, String.class, Handler.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{receiver, filter, broadcastPermission, scheduler}, this, changeQuickRedirect, false, 79, new Class[]{BroadcastReceiver.class, IntentFilter.class, String.class, Handler.class}, Intent.class);
        } else {
            return mContext.registerReceiver(receiver, filter, broadcastPermission, scheduler);
        }
    }

    /**
     * Combines the permission, scheduler and flags variants; same runtime level caveat.
     */
    @Override
    @Nullable
    @SuppressLint({"MissingPermission", "NewApi"})
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, @Nullable String broadcastPermission, @Nullable Handler scheduler, int flags) {
        if (PatchProxy.isSupport(new Object[]{receiver, filter, broadcastPermission, scheduler, new Integer(flags)}, this, changeQuickRedirect, false, 80, new Class[]{BroadcastReceiver.class, IntentFilter.class, String.class, Handler.class, Integer.TYPE}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{receiver, filter, broadcastPermission, scheduler, new Integer(flags)}, this, changeQuickRedirect, false, 80, new Class[]{BroadcastReceiver.class, IntentFilter.class, String.class, Handler.class, Integer.TYPE}, Intent.class);
        } else {
            return mContext.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags);
        }
    }

    /**
     * Unregisters from mContext; passing a receiver that was never registered there makes the
     * platform throw IllegalArgumentException.
     */
    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        if (PatchProxy.isSupport(new Object[]{receiver}, this, changeQuickRedirect, false, 81, new Class[]{BroadcastReceiver.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{receiver}, this, changeQuickRedirect, false, 81, new Class[]{BroadcastReceiver.class}, Void.TYPE);
        } else {
            mContext.unregisterReceiver(receiver);
        }

    }

    /**
     * The service is started through mContext; the returned name is null when no matching service
     * exists.
     */
    @Override
    @Nullable

    public ComponentName startService(Intent service) {
        if (PatchProxy.isSupport(new Object[]{service}, this, changeQuickRedirect, false, 82, new Class[]{Intent.class}, ComponentName.class)) {
            return (ComponentName) PatchProxy.accessDispatch(new Object[]{service}, this, changeQuickRedirect, false, 82, new Class[]{Intent.class}, ComponentName.class);
        } else {
            return mContext.startService(service);
        }
    }

    /**
     * Same runtime level caveat; a service started this way must call startForeground within the
     * platform's time limit.
     */
    @Override
    @Nullable
    @SuppressLint({"MissingPermission", "NewApi"})
    public ComponentName startForegroundService(Intent service) {
        if (PatchProxy.isSupport(new Object[]{service}, this, changeQuickRedirect, false, 83, new Class[]{Intent.class}, ComponentName.class)) {
            return (ComponentName) PatchProxy.accessDispatch(new Object[]{service}, this, changeQuickRedirect, false, 83, new Class[]{Intent.class}, ComponentName.class);
        } else {
            return mContext.startForegroundService(service);
        }
    }

    /**
     * Returns true only when a running service matched and was asked to stop.
     */
    @Override
    public boolean stopService(Intent name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, 84, new Class[]{Intent.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, 84, new Class[]{Intent.class}, Boolean.TYPE);
        } else {
            return mContext.stopService(name);
        }
    }

    /**
     * The binding belongs to mContext, so conn must later be handed to unbindService on this
     * wrapper or on mContext.
     */
    @Override
    public boolean bindService(Intent service, @NonNull ServiceConnection conn, int flags) {
        if (PatchProxy.isSupport(new Object[]{service, conn, new Integer(flags)}, this, changeQuickRedirect, false, 85, new Class[]{Intent.class, ServiceConnection.class, Integer.TYPE}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{service, conn, new Integer(flags)}, this, changeQuickRedirect, false, 85, new Class[]{Intent.class, ServiceConnection.class, Integer.TYPE}, Boolean.TYPE);
        } else {
            return mContext.bindService(service, conn, flags);
        }
    }

    /**
     * Releases a binding made through mContext; conn must be the same object passed to
     * bindService.
     */
    @Override
    public void unbindService(@NonNull ServiceConnection conn) {
        if (PatchProxy.isSupport(new Object[]{conn}, this, changeQuickRedirect, false, 86, new Class[]{ServiceConnection.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{conn}, this, changeQuickRedirect, false, 86, new Class[]{ServiceConnection.class}, Void.TYPE);
        } else {
            mContext.unbindService(conn);
        }

    }

    /**
     * Starts the instrumentation named by className through mContext and returns whether it was
     * started.
     */
    @Override
    public boolean startInstrumentation(@NonNull ComponentName className, @Nullable String profileFile, @Nullable Bundle arguments) {
        if (PatchProxy.isSupport(new Object[]{className, profileFile, arguments}, this, changeQuickRedirect, false, 87, new Class[]{ComponentName.class, String.class, Bundle.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{className, profileFile, arguments}, this, changeQuickRedirect, false, 87, new Class[]{ComponentName.class, String.class, Bundle.class}, Boolean.TYPE);
        } else {
            return mContext.startInstrumentation(className, profileFile, arguments);
        }
    }

    /**
     * System services come from mContext, so objects such as a layout inflater returned here are
     * the ones mContext hands out rather than ones built around this wrapper.
     */
    @Override
    @Nullable

    public Object getSystemService(@NonNull String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, 88, new Class[]{String.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, 88, new Class[]{String.class}, Object.class);
        } else {
            return mContext.getSystemService(name);
        }
    }

    /**
     * Same runtime level caveat; maps a service class to the name mContext knows it by, or null.
     */
    @Override
    @Nullable
    @SuppressLint({"MissingPermission", "NewApi"})
    public String getSystemServiceName(@NonNull Class<?> serviceClass) {
        if (PatchProxy.isSupport(new Object[]{serviceClass}, this, changeQuickRedirect, false, 89, new Class[]{Class.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{serviceClass}, this, changeQuickRedirect, false, 89, new Class[]{Class.class}, String.class);
        } else {
            return mContext.getSystemServiceName(serviceClass);
        }
    }

    /**
     * Returns PERMISSION_GRANTED or PERMISSION_DENIED as decided for the given pid and uid.
     */
    @Override
    public int checkPermission(@NonNull String permission, int pid, int uid) {
        if (PatchProxy.isSupport(new Object[]{permission, new Integer(pid), new Integer(uid)}, this, changeQuickRedirect, false, 90, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[]{permission, new Integer(pid), new Integer(uid)}, this, changeQuickRedirect, false, 90, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        } else {
            return mContext.checkPermission(permission, pid, uid);
        }
    }

    /**
     * Answers for the process making the current IPC call; when no IPC call is in progress the
     * result is denied.
     */
    @Override
    public int checkCallingPermission(@NonNull String permission) {
        if (PatchProxy.isSupport(new Object[]{permission}, this, changeQuickRedirect, false, 91, new Class[]{String.class}, Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[]{permission}, this, changeQuickRedirect, false, 91, new Class[]{String.class}, Integer.TYPE);
        } else {
            return mContext.checkCallingPermission(permission);
        }
    }

    /**
     * Granted when either the calling process or this process holds the permission.
     */
    @Override
    public int checkCallingOrSelfPermission(@NonNull String permission) {
        if (PatchProxy.isSupport(new Object[]{permission}, this, changeQuickRedirect, false, 92, new Class[]{String.class}, Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[]{permission}, this, changeQuickRedirect, false, 92, new Class[]{String.class}, Integer.TYPE);
        } else {
            return mContext.checkCallingOrSelfPermission(permission);
        }
    }

    /**
     * Same runtime level caveat; checks only the grant held by the host process.
     */
    @Override
    @SuppressLint({"MissingPermission", "NewApi"})
    public int checkSelfPermission(@NonNull String permission) {
        if (PatchProxy.isSupport(new Object[]{permission}, this, changeQuickRedirect, false, 93, new Class[]{String.class}, Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[]{permission}, this, changeQuickRedirect, false, 93, new Class[]{String.class}, Integer.TYPE);
        } else {
            return mContext.checkSelfPermission(permission);
        }
    }

    /**
     * Returns normally when the permission is held, otherwise the platform throws
     * SecurityException carrying message.
     */
    @Override
    public void enforcePermission(@NonNull String permission, int pid, int uid, @Nullable String message) {
        if (PatchProxy.isSupport(new Object[]{permission, new Integer(pid), new Integer(uid), message}, this, changeQuickRedirect, false, 94, new Class[]{String.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{permission, new Integer(pid), new Integer(uid), message}, this, changeQuickRedirect, false, 94, new Class[]{String.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE);
        } else {
            mContext.enforcePermission(permission, pid, uid, message);
        }

    }

    /**
     * Throws SecurityException when the current IPC caller lacks the permission.
     */
    @Override
    public void enforceCallingPermission(@NonNull String permission, @Nullable String message) {
        if (PatchProxy.isSupport(new Object[]{permission, message}, this, changeQuickRedirect, false, 95, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{permission, message}, this, changeQuickRedirect, false, 95, new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            mContext.enforceCallingPermission(permission, message);
        }

    }

    /**
     * Throws SecurityException unless the caller or this process holds the permission.
     */
    @Override
    public void enforceCallingOrSelfPermission(@NonNull String permission, @Nullable String message) {
        if (PatchProxy.isSupport(new Object[]{permission, message}, this, changeQuickRedirect, false, 96, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{permission, message}, this, changeQuickRedirect, false, 96, new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            mContext.enforceCallingOrSelfPermission(permission, message);
        }

    }

    /**
     * Grants toPackage access to uri for the access modes in modeFlags.
     */
    @Override
    public void grantUriPermission(String toPackage, Uri uri, int modeFlags) {
        if (PatchProxy.isSupport(new Object[]{toPackage, uri, new Integer(modeFlags)}, this, changeQuickRedirect, false, 97, new Class[]{String.class, Uri.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{toPackage, uri, new Integer(modeFlags)}, this, changeQuickRedirect, false, 97, new Class[]{String.class, Uri.class, Integer.TYPE}, Void.TYPE);
        } else {
            mContext.grantUriPermission(toPackage, uri, modeFlags);
        }

    }

    /**
     * Revokes the modes in modeFlags on uri from every package it was granted to.
     */
    @Override
    public void revokeUriPermission(Uri uri, int modeFlags) {
        if (PatchProxy.isSupport(new Object[]{uri, new Integer(modeFlags)}, this, changeQuickRedirect, false, 98, new Class[]{Uri.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{uri, new Integer(modeFlags)}, this, changeQuickRedirect, false, 98, new Class[]{Uri.class, Integer.TYPE}, Void.TYPE);
        } else {
            mContext.revokeUriPermission(uri, modeFlags);
        }

    }

    /**
     * Same runtime level caveat; revokes only the grant made to toPackage.
     */
    @Override
    @SuppressLint({"MissingPermission", "NewApi"})
    public void revokeUriPermission(String toPackage, Uri uri, int modeFlags) {
        if (PatchProxy.isSupport(new Object[]{toPackage, uri, new Integer(modeFlags)}, this, changeQuickRedirect, false, 99, new Class[]{String.class, Uri.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{toPackage, uri, new Integer(modeFlags)}, this, changeQuickRedirect, false, 99, new Class[]{String.class, Uri.class, Integer.TYPE}, Void.TYPE);
        } else {
            mContext.revokeUriPermission(toPackage, uri, modeFlags);
        }

    }

    /**
     * Checks whether pid and uid may access uri with modeFlags and returns the grant constant.
     */
    @Override
    public int checkUriPermission(Uri uri, int pid, int uid, int modeFlags) {
        if (PatchProxy.isSupport(new Object[]{uri, new Integer(pid), new Integer(uid), new Integer(modeFlags)}, this, changeQuickRedirect, false, 100, new Class[]{Uri.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[]{uri, new Integer(pid), new Integer(uid), new Integer(modeFlags)}, this, changeQuickRedirect, false, 100, new Class[]{Uri.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        } else {
            return mContext.checkUriPermission(uri, pid, uid, modeFlags);
        }
    }

    /**
     * Same check for the process making the current IPC call.
     */
    @Override
    public int checkCallingUriPermission(Uri uri, int modeFlags) {
        if (PatchProxy.isSupport(new Object[]{uri, new Integer(modeFlags)}, this, changeQuickRedirect, false, 101, new Class[]{Uri.class, Integer.TYPE}, Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[]{uri, new Integer(modeFlags)}, this, changeQuickRedirect, false, 101, new Class[]{Uri.class, Integer.TYPE}, Integer.TYPE);
        } else {
            return mContext.checkCallingUriPermission(uri, modeFlags);
        }
    }

    /**
     * Same check, satisfied by either the caller or this process.
     */
    @Override
    public int checkCallingOrSelfUriPermission(Uri uri, int modeFlags) {
        if (PatchProxy.isSupport(new Object[]{uri, new Integer(modeFlags)}, this, changeQuickRedirect, false, 102, new Class[]{Uri.class, Integer.TYPE}, Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[]{uri, new Integer(modeFlags)}, this, changeQuickRedirect, false, 102, new Class[]{Uri.class, Integer.TYPE}, Integer.TYPE);
        } else {
            return mContext.checkCallingOrSelfUriPermission(uri, modeFlags);
        }
    }

    /**
     * uri and both permission strings may be null; holding the matching read or write permission
     * also grants access.
     */
    @Override
    public int checkUriPermission(@Nullable Uri uri, @Nullable String readPermission, @Nullable String writePermission, int pid, int uid, int modeFlags) {
        if (PatchProxy.isSupport(new Object[]{uri, readPermission, writePermission, new Integer(pid), new Integer(uid), new Integer(modeFlags)}, this, changeQuickRedirect, false, 103, new Class[]{Uri.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[]{uri, readPermission, writePermission, new Integer(pid), new Integer(uid), new Integer(modeFlags)}, this, changeQuickRedirect, false, 103, new Class[]{Uri.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        } else {
            return mContext.checkUriPermission(uri, readPermission, writePermission, pid, uid, modeFlags);
        }
    }

    /**
     * Throws SecurityException carrying message when pid and uid lack the requested access to uri.
     */
    @Override
    public void enforceUriPermission(Uri uri, int pid, int uid, int modeFlags, String message) {
        if (PatchProxy.isSupport(new Object[]{uri, new Integer(pid), new Integer(uid), new Integer(modeFlags), message}, this, changeQuickRedirect, false, 104, new Class[]{Uri.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{uri, new Integer(pid), new Integer(uid), new Integer(modeFlags), message}, this, changeQuickRedirect, false, 104, new Class[]{Uri.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE);
        } else {
            mContext.enforceUriPermission(uri, pid, uid, modeFlags, message);
        }

    }

    /**
     * Enforces the URI access for the current IPC caller only.
     */
    @Override
    public void enforceCallingUriPermission(Uri uri, int modeFlags, String message) {
        if (PatchProxy.isSupport(new Object[]{uri, new Integer(modeFlags), message}, this, changeQuickRedirect, false, 105, new Class[]{Uri.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{uri, new Integer(modeFlags), message}, this, changeQuickRedirect, false, 105, new Class[]{Uri.class, Integer.TYPE, String.class}, Void.TYPE);
        } else {
            mContext.enforceCallingUriPermission(uri, modeFlags, message);
        }

    }

    /**
     * Enforces the URI access for either the caller or this process.
     */
    @Override
    public void enforceCallingOrSelfUriPermission(Uri uri, int modeFlags, String message) {
        if (PatchProxy.isSupport(new Object[]{uri, new Integer(modeFlags), message}, this, changeQuickRedirect, false, 106, new Class[]{Uri.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{uri, new Integer(modeFlags), message}, this, changeQuickRedirect, false, 106, new Class[]{Uri.class, Integer.TYPE, String.class}, Void.TYPE);
        } else {
            mContext.enforceCallingOrSelfUriPermission(uri, modeFlags, message);
        }

    }

    /**
     * Enforcing counterpart of the six-argument checkUriPermission, with the same null rules.
     */
    @Override
    public void enforceUriPermission(@Nullable Uri uri, @Nullable String readPermission, @Nullable String writePermission, int pid, int uid, int modeFlags, @Nullable String message) {
        if (PatchProxy.isSupport(new Object[]{uri, readPermission, writePermission, new Integer(pid), new Integer(uid), new Integer(modeFlags), message}, this, changeQuickRedirect, false, 107, new Class[]{Uri.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{uri, readPermission, writePermission, new Integer(pid), new Integer(uid), new Integer(modeFlags), message}, this, changeQuickRedirect, false, 107, new Class[]{Uri.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE);
        } else {
            mContext.enforceUriPermission(uri, readPermission, writePermission, pid, uid, modeFlags, message);
        }

    }

    /**
     * The context for packageName is created by mContext and returned unwrapped, so it carries
     * none of this class's overrides; an uninstalled package raises NameNotFoundException.
     */
    @Override
    public Context createPackageContext(String packageName, int flags) throws PackageManager.NameNotFoundException {
        if (PatchProxy.isSupport(new Object[]{packageName, new Integer(flags)}, this, changeQuickRedirect, false, 108, new Class[]{String.class, Integer.TYPE}, Context.class)) {
            return (Context) PatchProxy.accessDispatch(new Object[]{packageName, new Integer(flags)}, this, changeQuickRedirect, false, 108, new Class[]{String.class, Integer.TYPE}, Context.class);
        } else {
            return mContext.createPackageContext(packageName, flags);
        }
    }

    /**
     * Same runtime level caveat; a split context for mContext's package, also returned unwrapped.
     */
    @Override
    @SuppressLint({"MissingPermission", "NewApi"})
    public Context createContextForSplit(String splitName) throws PackageManager.NameNotFoundException {
        if (PatchProxy.isSupport(new Object[]{splitName}, this, changeQuickRedirect, false, 109, new Class[]{String.class}, Context.class)) {
            return (Context) PatchProxy.accessDispatch(new Object[]{splitName}, this, changeQuickRedirect, false, 109, new Class[]{String.class}, Context.class);
        } else {
            return mContext.createContextForSplit(splitName);
        }
    }

    /**
     * The new context is built from mContext, so resources it returns follow the override
     * configuration on mContext's package, not ModResourceManager.
     */
    @Override
    @SuppressLint({"MissingPermission", "NewApi"})
    public Context createConfigurationContext(@NonNull Configuration overrideConfiguration) {
        if (PatchProxy.isSupport(new Object[]{overrideConfiguration}, this, changeQuickRedirect, false, 110, new Class[]{Configuration.class}, Context.class)) {
            return (Context) PatchProxy.accessDispatch(new Object[]{overrideConfiguration}, this, changeQuickRedirect, false, 110, new Class[]{Configuration.class}, Context.class);
        } else {
            return mContext.createConfigurationContext(overrideConfiguration);
        }
    }

    /**
     * Display-specific context built from mContext, again without this wrapper's overrides.
     */
    @Override
    @SuppressLint({"MissingPermission", "NewApi"})
    public Context createDisplayContext(@NonNull Display display) {
        if (PatchProxy.isSupport(new Object[]{display}, this, changeQuickRedirect, false, 111, new Class[]{Display.class}, Context.class)) {
            return (Context) PatchProxy.accessDispatch(new Object[]{display}, this, changeQuickRedirect, false, 111, new Class[]{Display.class}, Context.class);
        } else {
            return mContext.createDisplayContext(display);
        }
    }

    /**
     * Same runtime level caveat; returns a context for mContext's device-protected storage area.
     */
    @Override
    @SuppressLint({"MissingPermission", "NewApi"})
    public Context createDeviceProtectedStorageContext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 112, null, Context.class)) {
            return (Context) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 112, null, Context.class);
        } else {
            return mContext.createDeviceProtectedStorageContext();
        }
    }

    /**
     * Reports mContext's own storage area, so the answer does not change because of this wrapper.
     */
    @Override
    @SuppressLint({"MissingPermission", "NewApi"})
    public boolean isDeviceProtectedStorage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 113, null, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 113, null, Boolean.TYPE);
        } else {
            return mContext.isDeviceProtectedStorage();
        }
    }
}
