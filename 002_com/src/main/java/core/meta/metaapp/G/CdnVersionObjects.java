/*
 * Fetches and caches per-object file manifests and plain-text data sets from two server roots.
 * init reads a little-endian version number from the www root, downloads the matching
 * "name=hash=size" manifest from the CDN root, and caches it per object. getUrl and getHash read
 * that cache, and the "WithRefresh" variants clear the whole cache first. All public methods
 * except getUrl(object, fileName) are synchronized on the singleton, so the cache maps are never
 * used by two of them at once. A system property named metaapp.server replaces both roots when
 * set.
 */
package core.meta.metaapp.G;

import android.support.annotation.Nullable;

import core.meta.metaapp.debug.GlobalExceptionHandler;
import core.meta.metaapp.http.Http;
import core.meta.metaapp.http.HttpGetter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import setting.Mode;

public class CdnVersionObjects
{
    private static final String TAG = "CdnVersionObjects";

    private static CdnVersionObjects instance = null;

    /**
     * Mode.CURRENT picks between two default roots; both roots end in "version_objects/", and the
     * property overrides either.
     */
    private static final String URL_WWW_HEAD = System.getProperty("metaapp.server", Mode.CURRENT != 3? "http://203.0.113.10/": "http://www.game-site.example/") + "version_objects/";
    private final String URL_CDN_HEAD = System.getProperty("metaapp.server", Mode.CURRENT != 3? "http://203.0.113.10/": "http://cdn.game-site.example/") + "version_objects/";
    private static final String MAP_DATA_DIR = "__map__data__/";

    /**
     * Manifest cache: object name to (file name to FileData). An object is either fully loaded or
     * absent.
     */
    private Map<String, Map<String, FileData>> map = new HashMap<>();
    /**
     * Cache of data-file lines keyed by file name; duplicate lines collapse because each value is
     * a set.
     */
    private Map<String, Set<String>> mapData = new HashMap<>();

    /**
     * Lazily creates the single shared instance; the class lock keeps two threads from each
     * building one.
     */
    public static synchronized CdnVersionObjects get()
    {
        if(instance == null)
            instance = new CdnVersionObjects();

        return instance;
    }

    /**
     * Loads one object's manifest unless it is already cached. Any failure retries with resetTimes
     * minus one, and it stops once the count is below zero. Called with 3, that gives at most four
     * attempts: 3, 2, 1, 0, then -1 returns. On failure nothing is cached, so callers see the
     * object as missing.
     */
    private synchronized CdnVersionObjects init(String object, int resetTimes)
    {
        if(map.containsKey(object))
            return this;

        if(resetTimes < 0)
            return this;

        try {
            String url = URL_WWW_HEAD + object + "/version";
            byte[] dataBytes = HttpGetter.getBytes(url);
            if(dataBytes == null)
                throw new NullPointerException("get " + url + " bytes failed!");

            // little-endian version number
            int dataInt = 0xff & dataBytes[0] | 0xff00 & (dataBytes[1] << 8) | 0xff0000 & (dataBytes[2] << 16) | 0xff000000 & (dataBytes[3] << 24);

            // The version read from the first four bytes selects the manifest. For example, bytes
            // 01 02 00 00 give 0x0201 = 513, and then "/map/513" is fetched. A response shorter
            // than four bytes throws and counts as a failed attempt.
            url = URL_CDN_HEAD + object + "/map/" + dataInt;
            String[] mapStrings = HttpGetter.getStrings(url);
            if(mapStrings == null)
                throw new NullPointerException("get " + url + "lines failed!");

            Map<String, FileData> fileMap = new HashMap<>();
            for(String mapStr: mapStrings)
            {
                // Each line must be "name=hash=size", e.g. "a.bin=abc=12". A line with fewer parts
                // or a non-numeric size throws, so the whole attempt fails and retries.
                String[] sp = mapStr.split("=");

                FileData fileData = new FileData();
                fileData.name = sp[0];
                fileData.hash = sp[1];
                fileData.size = Long.parseLong(sp[2]);

                fileMap.put(sp[0], fileData);
            }

            map.put(object, fileMap);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            GlobalExceptionHandler.sendException(throwable, TAG);
            return init(object, resetTimes - 1);
        }

        return this;
    }

    public synchronized String getBaseApkUrl(@Nullable String pkg, @Nullable String version)
    {
        if(pkg == null || version == null || pkg.length() == 0 || version.length() == 0)
            return null;

        // Builds a backup APK path under the CDN root; the version is trimmed but the package is
        // not. Null or empty input gives null.
        return URL_CDN_HEAD + "__base_apk_backup__/" + pkg + "/" + version.trim();
    }

    @Nullable
    public synchronized Set<String> getMapDataWithRefresh(String dataFileName)
    {
        // Clears every cached data file, not just the requested one, before refetching.
        mapData.clear();
        return getMapData(dataFileName);
    }

    @Nullable
    public synchronized Set<String> getMapData(String dataFileName)
    {
        if(mapData.containsKey(dataFileName))
            return mapData.get(dataFileName);

        try {
            String url = URL_WWW_HEAD + MAP_DATA_DIR + dataFileName;
            String[] mapStrings = HttpGetter.getStrings(url);

            if(mapStrings == null)
                throw new NullPointerException("get " + url + " strings failed!");

            // A failed fetch returns null and caches nothing, so the next call fetches again.
            Set<String> set = new HashSet<>(Arrays.asList(mapStrings));

            mapData.put(dataFileName, set);
            return set;


        } catch (Throwable throwable) {
            throwable.printStackTrace();
            GlobalExceptionHandler.sendException(throwable, TAG);
            return null;
        }
    }

    @Nullable
    public synchronized Map<String, FileData> getAllFileDataWithRefresh(String object)
    {
        // Drops the manifests of all objects, so each is reloaded on its next use.
        map.clear();
        return getAllFileData(object);
    }

    @Nullable
    public synchronized Map<String, FileData> getAllFileData(String object)
    {
        // The return value of init is ignored; whether the object is now in the cache decides the
        // result.
        init(object, 3);

        if(!map.containsKey(object))
            return null;

        return map.get(object);
    }

    @Nullable
    public synchronized String getUrlWithRefresh(String object, String fileName, boolean isCdn)
    {
        map.clear();
        return getUrl(object, fileName, isCdn);
    }

    @Nullable
    public synchronized String getHash(String object, String fileName)
    {
        Map<String, FileData> fileMap = getAllFileData(object);
        if(fileMap == null)
            return null;

        if(!fileMap.containsKey(fileName))
            return null;

        // Null when the manifest could not be loaded or does not list the file.
        return fileMap.get(fileName).hash;
    }

    @Nullable
    public synchronized String getUrl(String object, String fileName, boolean isCdn)
    {
        Map<String, FileData> fileMap = getAllFileData(object);
        if(fileMap == null)
            return null;

        if(!fileMap.containsKey(fileName))
            return null;

        String hash = fileMap.get(fileName).hash;
        String url = URL_CDN_HEAD + object + "/data/" + fileName + "/" + hash;
        // A CDN check that finds no file at the URL is taken as a stale manifest. The cache is
        // cleared and the lookup repeats once with isCdn false, so it cannot loop.
        if(isCdn && !Http.isUrlExist(url))
        {
            // the cached map may be stale, reload it once
            map.clear();
            return getUrl(object, fileName, false);
        }
        return url;
    }

    @Nullable
    public String getUrl(String object, String fileName)
    {
        // Skips the existence check and returns whatever URL the cached manifest gives.
        return getUrl(object, fileName, false);
    }

    public static class FileData
    {
        public String name;
        public String hash;
        public long size;
    }
}
