package core.meta.metaapp.clvoc.server.extension;

import android.content.Context;
import android.content.pm.PackageInfo;

import core.meta.metaapp.clvoc.client.MetaCore;
import core.meta.metaapp.common.G.Constant;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.file.FileIO;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import meta.core.helper.utils.Singleton;

public class ApkCacheManagerService extends IApkFileService.Stub
{
    private static final String TAG = "ApkCacheManagerService";

    private static final Singleton<ApkCacheManagerService> gService = new Singleton<ApkCacheManagerService>() {
        @Override
        protected ApkCacheManagerService create() {
            return new ApkCacheManagerService();
        }
    };

    public static ApkCacheManagerService get()
    {
        return gService.get();
    }

    private Map<String, String> systemPaths  = new HashMap<>();
    private Map<String, String> savedAppsPaths = new HashMap<>();
    private Map<String, String> otherPaths = new HashMap<>();

    @Override
    public void scanApps() {
        synchronized (this)
        {
            final String op_name = "OtherPerformance|SEARCH_PACKAGE_LOCAL_PATH";
            AppPerformanceService.get().actionBegin(op_name);
            synchronized (this)
            {
                systemPaths.clear();
                savedAppsPaths.clear();
                Context context = MetaCore.get().getContext();
                cachePackageInfoList(MetaCore.get().getUnHookPackageManager()
                        .getInstalledPackages(0), systemPaths);
                findAndParseApkInSavedApps(context,Constant.Path.SAVED_APPS_DIR, savedAppsPaths);
            }
            AppPerformanceService.get().actionEnd(op_name);
        }
    }


    private int scanCount = 0;
    public void autoScan()
    {
        synchronized (this)
        {
            if(systemPaths.size() > 0 || scanCount > 5)
                return ;
        }
        scanApps();
        scanCount++;
    }

    @Override
    public synchronized void clear() {
        FileIO.delete(Constant.Path.SAVED_APPS_DIR);
        savedAppsPaths.clear();
    }

    @Override
    public synchronized void showInfo() {
        String total = "------- package to path map --------";
        total += "\nsystem:";
        Set<Map.Entry<String, String >> one = systemPaths.entrySet();
        for(Map.Entry<String, String> two : one )
        {
            total += "\n" + two.getKey() + " : " + two.getValue();
        }
        Debug.logT(TAG, total);

        total = "\nsaved_apps:";
        one = savedAppsPaths.entrySet();
        for(Map.Entry<String, String> two : one )
        {
            total += "\n" + two.getKey() + " : " + two.getValue();
        }
        Debug.logT(TAG, total);

        total = "\nother:";
        one = otherPaths.entrySet();
        for(Map.Entry<String, String> two : one )
        {
            total += "\n" + two.getKey() + " : " + two.getValue();
        }
        Debug.logT(TAG, total);
    }
    public synchronized void addApkForSavedApp(String packageName, String savedFile)
    {
        savedAppsPaths.put(packageName,savedFile);
    }

    /**
     * 告诉我apk的路径的信息
     * @param filePath apk的路径
     */
    @Override
    public synchronized void addApk(String filePath)
    {
        File apkFile = new File(filePath);
        if(apkFile.exists() && apkFile.isFile())
        {
            if(filePath.toLowerCase().endsWith(".apk"))
            {
                if(Constant.Path.SAVED_APPS_DIR.equals(apkFile.getAbsoluteFile().getParent()))
                {
                    parseApk(MetaCore.get().getContext(), apkFile, savedAppsPaths);
                }
                else
                {
                    parseApk(MetaCore.get().getContext(), apkFile, otherPaths);
                }
            }
        }
    }

    /**
     * 返回 包名对应的apk文件路径
     * @param pakageName 包名
     * @return apk文件的路径
     */
    @Override
    public synchronized String getApkPath(String pakageName)
    {
        autoScan();
        String result = checkPath(pakageName,savedAppsPaths);
        if(result != null) return result;

        result = checkPath(pakageName,otherPaths);
        if(result != null) return result;

        result = checkPath(pakageName,systemPaths);
        if(result != null) return result;

        //尝试获取一波
        try {
            cachePackageInfo(MetaCore.get().getUnHookPackageManager().getPackageInfo(pakageName, 0),systemPaths);
            result = checkPath(pakageName,systemPaths);
            if(result != null) return result;
        }catch (Throwable e)
        {

        }
        return null;
    }

    @Override
    public String getApkPathFromSystem(String packageName) {
        autoScan();
        return checkPath(packageName, systemPaths);
    }

    @Override
    public String getApkPathFromSavedApps(String pakageName) {
        autoScan();
        return checkPath(pakageName, savedAppsPaths);
    }

    /**
     * 检查 apk 的路径是否出现
     * @param pakageName 包名
     * @param map 对应map
     * @return Apk的文件路径
     */
    private String  checkPath(String pakageName, Map<String, String> map)
    {
        if(pakageName == null) return null;
        if(map == null) return null;

        synchronized (this)
        {
            if(map.containsKey(pakageName))
            {
                String result = map.get(pakageName);

                File temp = new File(result);
                if(temp.exists())
                    return result;
                else
                {
                    map.remove(pakageName);//删除无效的map
                }
            }
            return null;
        }
    }

    /**
     * 查看 packageinfo 是否能被缓存
     * @param one packageinfo
     * @param map 需要缓存到哪里去
     */
    private void cachePackageInfo(PackageInfo one, Map<String, String> map)
    {
        String path = null;
        if(one.applicationInfo.publicSourceDir != null)
            path = one.applicationInfo.publicSourceDir;
        else
            path = one.applicationInfo.sourceDir;
        String name = one.packageName;
        if(path == null) return;
        map.put(name, path);
    }
    /**
     * 将这个列表的packageinfo 信息加入 cache 里面
     * @param infoList packageinfo
     * @param map 需要缓存到哪里去
     */
    private void cachePackageInfoList(List<PackageInfo> infoList, Map<String, String> map)
    {
        for(PackageInfo one : infoList)
        {
            cachePackageInfo(one, map);
        }
    }

    private void parseApk(Context context, File one, Map<String, String> map)
    {
        PackageInfo packageInfo = null;
        try {
            String sourcePath = one.getAbsolutePath();
            packageInfo = context.getPackageManager().getPackageArchiveInfo(sourcePath, 0);
            packageInfo.applicationInfo.sourceDir = sourcePath;
            packageInfo.applicationInfo.publicSourceDir = sourcePath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            cachePackageInfo(packageInfo, map);
        }
    }
    private void findAndParseApkInSavedApps(Context context, String savedDirPath, Map<String, String> map) {
        if (savedDirPath == null) {
            return;
        }
        File savedDir = new File(savedDirPath);
        if (!savedDir.exists()) {
            return;
        }
        File[] files = savedDir.listFiles();
        if (files == null) {
            return;
        }
        for (File one : files) {
            String name = one.getName();
            if (name.toLowerCase().endsWith(".apk")) {
                parseApk(context, one, map);
            }
        }
    }
}
