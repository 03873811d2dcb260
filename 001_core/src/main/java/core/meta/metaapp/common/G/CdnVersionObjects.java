/*
 * Resolves download URLs for versioned file sets kept on a server. For a set name it fetches a
 * little-endian version number, then the map for that version, whose lines of the form
 * name=hash=size are cached per set name. A file URL is built from the set name, the file name and
 * its hash, and can be checked and rebuilt once after clearing the cache. Separately it fetches
 * and caches string sets keyed by timestamp, and builds base-APK and per-brand setting URLs. Every
 * public method is synchronized on the single instance.
 */
package core.meta.metaapp.common.G;

import core.meta.metaapp.common.debug.GlobalExceptionHandler;
import core.meta.metaapp.common.http.Http;
import core.meta.metaapp.common.http.HttpGetter;
import core.meta.metaapp.setting.Mode;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CdnVersionObjects {
    public static class FileData{
        public String name;
        public String hash;
        public long size;
    }

    private static final String TAG = "CdnVersionObjects";
    private static final String MAP_DATA_DIR = "__map__data__/";

    /**
     * The metaapp.server system property, when set, replaces the default host; otherwise the
     * default depends on whether Mode.CURRENT equals 3. Version lookups and timestamp lists use
     * this head.
     */
    private static final String URL_WWW_HEAD = System.getProperty("metaapp.server", (Mode.CURRENT != 3) ? "http://203.0.113.10/" : "http://www.game-portal.example/") + "version_objects/";
    /**
     * Map files, data files, base APKs and settings use this head.
     */
    private final String URL_CDN_HEAD = System.getProperty("metaapp.server", Mode.CURRENT != 3 ? "http://203.0.113.10/" : "http://cdn.game-portal.example/") + "version_objects/";
    /**
     * Cache of parsed maps keyed by set name; the refresh methods and the failed-URL retry in
     * getUrl clear every set at once.
     */
    private Map<String, Map<String, FileData>> map = new HashMap<>();
    /**
     * Cache of downloaded string sets keyed by timestamp.
     */
    private Map<String, Set<String>> mapData = new HashMap<>();

    private static CdnVersionObjects instance;
    public synchronized static CdnVersionObjects get() {
        if(instance == null)
            instance = new CdnVersionObjects();
        return instance;
    }

    /**
     * Returns at once if the set is already cached. Any failure is logged, reported and retried by
     * recursion with tryTime lowered by one, so a start of 3 gives up to four attempts, at 3, 2, 1
     * and 0, before the call at -1 returns with nothing cached.
     */
    private synchronized CdnVersionObjects init(String name, int tryTime){
        if(map.containsKey(name))
            return this;
        try {
            if(tryTime < 0)
                return this;

            String url = URL_WWW_HEAD + name + "/";
            url += "version";
            byte[] bytes = HttpGetter.getBytes(url);
            if(bytes == null)
                throw new NullPointerException("get " + url + " bytes failed!");
            // little-endian 32-bit version number
            int version = (bytes[0] & 0xff) | ((bytes[1] << 8) & 0xff00) | ((bytes[2] << 16) & 0xff0000) | ((bytes[3] << 24) & 0xff000000);
            // The version number picks which map file to load; bytes 2, 1, 0, 0 give 258, for
            // example.
            url = URL_CDN_HEAD + name + "/";
            url += "map/" + version;
            String[] strings = HttpGetter.getStrings(url);
            if(strings == null)
                throw new NullPointerException("get " + url + "lines failed!");

            Map<String, FileData> map = new HashMap<>();
            for(String str : strings){
                // A line such as lib.so=abc=120 gives name lib.so, hash abc and size 120; a line
                // with fewer than three fields throws, and that counts as a failed attempt.
                String[] data = str.split("=");
                FileData fileData = new FileData();
                fileData.name = data[0];
                fileData.hash = data[1];
                fileData.size = Long.parseLong(data[2]);
                map.put(data[0], fileData);
            }
            // Stored only after every line has parsed, so a failure part way never leaves a
            // partial map cached.
            this.map.put(name, map);
        }catch (Throwable t){
            t.printStackTrace();
            GlobalExceptionHandler.sendException(t, TAG);
            init(name, --tryTime);
        }
        return this;
    }

    public synchronized String getBaseApkUrl(String packageName, String version){
        if(packageName == null || version == null || packageName.length() == 0 || version.length() == 0)
            return null;
        // Surrounding spaces are trimmed from the version but not from the package name.
        return URL_CDN_HEAD + "__base_apk_backup__/" + packageName + "/" + version.trim();
    }

    public synchronized String getSettingUrl(String phoneBrand){
        if(phoneBrand == null || phoneBrand.length() == 0)
            return null;
        return URL_CDN_HEAD + "__setting__/" + phoneBrand;
    }

    /**
     * Clears cached sets for all timestamps, not only the one requested.
     */
    public synchronized Set<String> getMapDataWithRefresh(String timeStamp){
        mapData.clear();
        return getMapData(timeStamp);
    }

    public synchronized Set<String> getMapData(String timeStamp){
        if(mapData.containsKey(timeStamp))
            return mapData.get(timeStamp);

        try {
            String url = URL_WWW_HEAD + MAP_DATA_DIR + timeStamp;
            String[] data = HttpGetter.getStrings(url);
            if(data == null)
                throw new NullPointerException("get " + url + " strings failed!");
            // Duplicate lines collapse into one entry. On failure nothing is cached, so the next
            // call fetches again.
            Set<String> set = new HashSet<>(Arrays.asList(data));
            mapData.put(timeStamp, set);
            return set;
        } catch (Throwable t) {
            t.printStackTrace();
            GlobalExceptionHandler.sendException(t, TAG);
        }
        return null;
    }

    public synchronized Map<String, FileData> getAllFileDataWithRefresh(String name){
        map.clear();
        return getAllFileData(name);
    }

    public synchronized Map<String, FileData> getAllFileData(String name){
        // A set that still fails after the retries is absent from the cache, so null is returned.
        init(name, 3);
        if(!map.containsKey(name))
            return null;
        return map.get(name);
    }

    public synchronized String getUrlWithRefresh(String name, String fileName, boolean retryWhenFailed){
        map.clear();
        return getUrl(name, fileName, retryWhenFailed);
    }

    public synchronized String getHash(String name, String fileName){
        Map<String, FileData> map = getAllFileData(name);
        if(map == null || !map.containsKey(fileName))
            return null;
        return map.get(fileName).hash;
    }

    public synchronized String getUrl(String name, String fileName, boolean retryWhenFailed){
        Map<String, FileData> map = getAllFileData(name);
        if(map == null || !map.containsKey(fileName))
            return null;
        String hash = map.get(fileName).hash;

        String url = URL_CDN_HEAD + name + "/";
        url += "data/" + fileName + "/" + hash;
        // When retrying is allowed and the URL does not answer, every cached map is dropped and
        // the lookup runs once more with retrying off, so at most one refetch happens.
        if(retryWhenFailed && !Http.isUrlExist(url)){
            this.map.clear();
            return getUrl(name, fileName, false);
        }
        return url;
    }
}
