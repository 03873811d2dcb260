/*
 * Keeps a process-wide record of which packages the streaming server can serve, and fetches,
 * parses and caches the streaming metadata for each package. getInfo first checks the package
 * list, which is refreshed from /getListV1 when it is empty or older than MIN_GET_LIST_GAP. It
 * then checks a one-hour Info cache, and only then asks /getInfoV1; it returns only Info whose
 * version equals VERSION. Info turns the server JSON into typed fields and a list of Chunk
 * records, and each Chunk takes its name, file name, priority, threshold and download flag from
 * the ChunkType tables. The static list and cache are each guarded by their own monitor, and
 * isSyncList makes callers skip a refresh while one is marked as running.
 */
package core.meta.metaapp.streaming;

import android.annotation.SuppressLint;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import core.meta.metaapp.clvoc.MNativeEngine;
import core.meta.metaapp.common.async.Async;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.file.FileIO;
import core.meta.metaapp.common.http.HttpRequest;
import core.meta.metaapp.common.utils.FEInfo;
import core.meta.metaapp.common.utils.Lazy;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

@SuppressWarnings("ALL")
public class MetaStreamingApk {

    private static final String TAG = "MetaStreamingApk";

    /**
     * Logs the package list and then each cached Info, holding each lock only while its own
     * collection is walked.
     */
    public static void show() {
        synchronized (list) {
            Debug.logT(TAG, "------- list -------");
            for (String packageName : list) {
                Debug.logT(TAG, packageName);
            }
        }
        synchronized (cache) {
            for (Info info : cache.values()) {
                info.show();
            }
        }
    }

    /**
     * Sent as streamingVersion on both requests and compared with Info.version by isVersionOK, so
     * getInfo hands out only entries carrying exactly this string.
     */
    private static final String VERSION = "9";

    /**
     * Info per package, filled by getInfo0 and dropped by getInfoByCache once isOutOfDate; guarded
     * by synchronizing on the map itself.
     */
    private static final Map<String/*packageName*/, Info> cache = new HashMap<>();
    /**
     * Package names from the last successful syncList0; an empty set makes getInfoFromList start a
     * refresh.
     */
    private static final Set<String/*packageName*/> list = new HashSet<>();

    /**
     * Lazy.time() of the last successful list refresh, read by autoGetList0 to rate-limit
     * refreshes.
     */
    private static volatile long getListTime = 0L;
    /**
     * Set for the duration of syncList so autoGetList0 and syncList return early instead of
     * starting another refresh.
     */
    private static volatile boolean isSyncList = false;

    /**
     * One segment of a streaming package, described by six numbers from the server; the last five
     * fields are looked up from ChunkType by type in the constructor, so they always match the
     * type.
     */
    public static class Chunk {

        public final long pos;
        public final long size;
        public final int type;
        public final int crc;
        public final long contentOffset;
        public final long contentSize;

        public final String name; // 名字
        /**
         * chunk 文件名
         * 注意 不同的 chunk 文件名可以相同
         */
        public final String fileName;
        public final int priority; // 下载流程中的优先级，越小越先下载
        public final long downloadNextThreshold; // 剩余多少字节时，通知下载下一个的阈值
        public final boolean needDownload; // 是否需要下载到文件

        public Chunk(long pos, long size, int type, int crc, long contentOffset, long contentSize) {
            this.pos = pos;
            this.size = size;
            this.type = type;
            this.crc = crc;
            this.contentOffset = contentOffset;
            this.contentSize = contentSize;
            this.name = ChunkType.getName(type);
            this.fileName = ChunkType.getFileName(type);
            this.priority = ChunkType.getPriority(type);
            this.downloadNextThreshold = ChunkType.getDownloadNextThreshold(type);
            this.needDownload = ChunkType.needDownload(type);
        }

        /**
         * - 输入 [1024,3072,1,32,0,2048] [5120,2048,2,67,2048,0]
         * - 输出 {pos=1024, size=3072, type=1, crc=32, contentOffset=0, contentSize=2048} 等 Chunk 列表
         */
        public static List<Chunk> parseLine(String segments) {
            Debug.logT(TAG + "Chunk", "segments", segments);

            // Each group is an optional minus sign followed by digits, with no spaces; a bracket
            // that does not fit this shape, e.g. one with five numbers or with spaces, is skipped
            // silently, so a malformed line yields fewer chunks or an empty list.
            Pattern p = Pattern.compile("\\[(-?)\\d+,(-?)\\d+,(-?)\\d+,(-?)\\d+,(-?)\\d+,(-?)\\d+]");
            Matcher m = p.matcher(segments);

            List<Chunk> list = new ArrayList<>();
            while (m.find()) {
                list.add(parseSingle(m.group()));
            }
            return list;
        }

        /**
         * Reads up to six integers in order, and any missing trailing number defaults to -1,
         * except crc, which defaults to 0. Example: "[1024,3072,1]" gives pos 1024, size 3072,
         * type 1, crc 0, contentOffset -1, contentSize -1. A number outside long or int range
         * throws NumberFormatException to the caller.
         */
        public static Chunk parseSingle(String single) {
            Debug.logT(TAG + "Chunk", "single", single);
            Pattern p = Pattern.compile("(-?)\\d+");
            Matcher m = p.matcher(single);

            long pos;
            if (m.find()) {
                pos = Long.parseLong(m.group());
            } else {
                pos = -1;
            }

            long size;
            if (m.find()) {
                size = Long.parseLong(m.group());
            } else {
                size = -1;
            }

            int type;
            if (m.find()) {
                type = Integer.parseInt(m.group());
            } else {
                type = -1;
            }

            int crc;
            if (m.find()) {
                crc = Integer.parseInt(m.group());
            } else {
                crc = 0;
            }

            long contentOffset;
            if (m.find()) {
                contentOffset = Long.parseLong(m.group());
            } else {
                contentOffset = -1;
            }
            long contentSize;
            if (m.find()) {
                contentSize = Long.parseLong(m.group());
            } else {
                contentSize = -1;
            }

            return new Chunk(pos, size, type, crc, contentOffset, contentSize);
        }

        public void show() {
            Debug.logT(TAG + " Chunk", this);
        }


        @Override
        public String toString() {
            return "{" +
                    "pos=" + pos +
                    ", size=" + size +
                    ", type=" + type +
                    ", crc=" + crc +
                    ", contentOffset=" + contentOffset +
                    ", contentSize=" + contentSize +
                    '}';
        }
    }

    /**
     * Chunk type constants and lookup tables; every lookup falls back to a default for an unknown
     * type instead of throwing.
     */
    public static class ChunkType {

        public static final int ERROR = -1;
        public static final int LIB_7Z = 1; // 是 lib.7z 的内容
        public static final int FAKE_APK_FOR_PARSE = 2; // 是一个用于外部解析用的 fake apk
        public static final int HOLE_APK_ZIP = 3; // 是一个包含 LVA 的 HOLE 的 zip 文件片段
        public static final int STREAMING_LE_BYTES = 4; // 小端模式的 bytes 文件
        public static final int STREAMING_BE_BYTES = 5; // 大端模式的 bytes 文件
        public static final int SEQUENCE_BYTES = 6; // sequence 文件
        public static final int BASE_INFO = 7; // base 的信息定义文件

        @SuppressLint("UseSparseArrays")
        private static final Map<Integer/*type*/, String/*name*/> names = new HashMap<>();
        static {
            // 用常量字段名作为类型名字
            synchronized (names) {
                // Reflection over this class's declared int fields maps each constant value to its
                // field name, so a new constant gets a name without changes here; the map fields
                // are not int and are skipped.
                for (Field field : ChunkType.class.getDeclaredFields()) {
                    if (field.getType() == int.class) {
                        try {
                            int value = (int) field.get(null);
                            names.put(value, field.getName());
                        } catch (Throwable ignored) {}
                    }
                }
            }
        }
        static String getName(int type) {
            if (names.containsKey(type)) {
                return names.get(type);
            }
            // Only undeclared values reach here; -1 is declared as ERROR and returns "ERROR".
            return "UNKNOWN";
        }

        @SuppressLint("UseSparseArrays")
        private static final Map<Integer/*type*/, String/*file_name*/> fileNames = new HashMap<>();
        static {
            synchronized (fileNames) {
                fileNames.put(LIB_7Z, "lib.7z");
                fileNames.put(FAKE_APK_FOR_PARSE, "fake.apk");
                fileNames.put(HOLE_APK_ZIP, "hole.zip");
                fileNames.put(STREAMING_LE_BYTES, "streaming.bytes");
                fileNames.put(STREAMING_BE_BYTES, "streaming.bytes");
                fileNames.put(SEQUENCE_BYTES, "sequence.bytes");
                fileNames.put(BASE_INFO, "base.info");
            }
        }
        public static String getFileName(int type) {
            if (fileNames.containsKey(type)) {
                return fileNames.get(type);
            }
            return "unknown";
        }

        @SuppressLint("UseSparseArrays")
        private static final Map<Integer/*type*/, Integer/*priority*/> priorities = new HashMap<>();
        static {
            synchronized (priorities) {
                priorities.put(FAKE_APK_FOR_PARSE, 0); // fake apk 永远最优先
                priorities.put(LIB_7Z, 1); // lib.7z 第二优先
                priorities.put(HOLE_APK_ZIP, 2); // hole zip 第三优先
                priorities.put(STREAMING_LE_BYTES, 3); // LE bytes 第四优先
                priorities.put(STREAMING_BE_BYTES, 4); // BE bytes 第五优先
                priorities.put(SEQUENCE_BYTES, 5); // sequence bytes 第六优先
                priorities.put(BASE_INFO, 6);
            }
        }
        public static int getPriority(int type) {
            if (priorities.containsKey(type)) {
                return priorities.get(type);
            }
            // Unknown types get the largest int, so they sort after every known type when ordered
            // by priority.
            return Integer.MAX_VALUE;
        }

        @SuppressLint("UseSparseArrays")
        private static final Map<Integer/*type*/, Long/*downloadNextThreshold*/> downloadNextThresholds = new HashMap<>();
        static {
            synchronized (downloadNextThresholds) {
                // 128 * 1024 is 128 KiB for lib.7z and the fake apk; the hole zip uses 1 KiB and
                // the bytes and base info types use 1 MiB.
                downloadNextThresholds.put(LIB_7Z, 128 * 1024L);
                downloadNextThresholds.put(FAKE_APK_FOR_PARSE, 128 * 1024L);
                downloadNextThresholds.put(HOLE_APK_ZIP, 1 * 1024L);
                downloadNextThresholds.put(STREAMING_LE_BYTES, 1024 * 1024L);
                downloadNextThresholds.put(STREAMING_BE_BYTES, 1024 * 1024L);
                downloadNextThresholds.put(SEQUENCE_BYTES, 1024 * 1024L);
                downloadNextThresholds.put(BASE_INFO, 1024 * 1024L);
            }
        }
        static long getDownloadNextThreshold(int type) {
            if (downloadNextThresholds.containsKey(type)) {
                return downloadNextThresholds.get(type);
            }
            // Types without an entry, including ERROR, use 1024 bytes.
            return 1024L;
        }

        /**
         * Only the streaming bytes type that matches the device byte order reported by
         * MNativeEngine.isLE is added. BASE_INFO is never added, so its chunks always have
         * needDownload false.
         */
        private static final Set<Integer/*type*/> needDownload = new HashSet<>();
        static {
            synchronized (needDownload) {
                needDownload.add(LIB_7Z);
                needDownload.add(FAKE_APK_FOR_PARSE);
                needDownload.add(HOLE_APK_ZIP);
                if (MNativeEngine.isLE) {
                    needDownload.add(STREAMING_LE_BYTES);
                } else {
                    needDownload.add(STREAMING_BE_BYTES);
                }
                needDownload.add(SEQUENCE_BYTES);
            }
        }
        static boolean needDownload(int type) {
            return needDownload.contains(type);
        }
    }

    /**
     * Server description of one streaming package: URLs and sizes of the meta and base parts, its
     * chunks and its icon list, stamped with a creation time for cache expiry.
     */
    public static class Info {

        /**
         * Drops the first and last character (the brackets), splits the rest on commas and trims
         * each entry. "[a, b]" gives [a, b], "[]" gives one empty string, and a string shorter
         * than two characters throws.
         */
        private static List<String> parseIcons(String line) {
            String[] iconArray = line.substring(1, line.length() - 1).split(",");
            List<String> result = new ArrayList<>();
            for (String s : iconArray) {
                s = s.trim();
                result.add(s);
            }
            return result;
        }

        /**
         * The shorter constructors set version to "", so an Info built by them never passes this
         * check.
         */
        public boolean isVersionOK() {
            return version.equals(VERSION);
        }

        /**
         * Every key is required; a missing key or a non-numeric size throws JSONException, which
         * getInfo0 catches and turns into null.
         */
        public Info(JSONObject json) throws Throwable {
            this(
                    json.getString("version"),
                    json.getString("packageName"),
                    json.getString("metaUrl"),
                    json.getString("baseUrl"),
                    json.getLong("metaSize"),
                    json.getLong("baseSize"),
                    Chunk.parseLine(json.getString("segments")),
                    parseIcons(json.getString("icons"))
            );
        }

        public final String version;
        public final String packageName;
        public final String metaUrl;
        public final String baseUrl;
        public final long metaSize;
        public final long baseSize;

        public final List<Chunk> chunks;
        public final List<String> icons;

        /**
         * Set by the constructor and left alone by load, so it keeps measuring age since creation.
         */
        public long time; // 创建的时间

        public Info(String version, String packageName, String metaUrl, String baseUrl, long metaSize, long baseSize, List<Chunk> chunks, List<String> icons) {
            this.version = version;
            this.packageName = packageName;
            this.metaUrl = metaUrl;
            this.baseUrl = baseUrl;
            this.metaSize = metaSize;
            this.baseSize = baseSize;
            this.chunks = chunks;
            this.icons = icons;
            this.time = Lazy.time();
        }

        public Info(String packageName, String metaUrl, String baseUrl, long metaSize, long baseSize) {
            this("", packageName, metaUrl, baseUrl, metaSize, baseSize, null, null);
        }

        public Info() {
            this("", "", "", "", 0, 0, null, null);
        }

        /**
         * True once more than 3600 * 1000 units of Lazy.time() have passed since time;
         * getInfoByCache then evicts the entry and fetches it again.
         */
        public boolean isOutOfDate() {
            return Lazy.time() - time > 3600 * 1000;
        }

        public void show() {
            String tag = TAG + " Info";
            Debug.logT(tag, packageName);
            Debug.logT(tag, metaUrl, metaSize);
            Debug.logT(tag, baseUrl, baseSize);
            for (Chunk chunk : chunks) {
                chunk.show();
            }
        }

        /**
         * Writes only the URL and size fields as key=value lines, which load reads back. version,
         * chunks, icons and time are not written, so a loaded Info keeps whatever its constructor
         * gave them.
         */
        public boolean save(File f) {
            String controlString = "";
            controlString += "packageName=" + packageName + "\n";
            controlString += "metaUrl=" + metaUrl + "\n";
            controlString += "baseUrl=" + baseUrl + "\n";
            controlString += "metaSize=" + metaSize + "\n";
            controlString += "baseSize=" + baseSize + "\n";
            return FileIO.save(f, controlString);
        }

        public boolean load(File f) {
            // 按 save 写出的 key=value 格式，通过反射回填字段
            List<String> strings = FileIO.toStrings(f);
            Class<?> clazz = Info.class;

            for (String s : strings) {
                // The limit of 2 keeps any later '=' as part of the value, e.g. a URL query "a=b",
                // and a line with no '=' gets an empty value.
                String[] split = s.split("=", 2);
                String property = split[0];
                String value = split.length > 1 ? split[1] : "";

                try {
                    Field field = clazz.getDeclaredField(property);
                    field.setAccessible(true);
                    // long fields are parsed as numbers and every other field is set to the raw
                    // string, so a key naming a non-String field such as chunks fails.
                    if (field.getType() == long.class) {
                        field.set(this, Long.parseLong(value));
                    } else {
                        field.set(this, value);
                    }
                } catch (Throwable e) {
                    ThrowableExtension.printStackTrace(e);
                    // The first bad line (unknown key, blank line or bad number) stops loading
                    // with false; fields already set from earlier lines stay changed.
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Smallest Lazy.time() difference between list refreshes while the list is non-empty.
     */
    private static final int MIN_GET_LIST_GAP = 60 * 60 * 1000;

    /**
     * Returns a copy taken under the lock, so callers can iterate it while syncList0 replaces the
     * contents.
     */
    public static Set<String/*packageName*/> getList() {
        synchronized (list) {
            return new HashSet<>(list);
        }
    }

    public static void asyncAutoGetList() {
        autoGetList0(true);
    }

    public static void syncAutoGetList() {
        autoGetList0(false);
    }

    /**
     * Refreshes unless a refresh is running, or unless the list is non-empty and younger than
     * MIN_GET_LIST_GAP; an empty list is always refreshed. isSyncList is checked again after the
     * lock because a refresh may have started while this call waited.
     */
    private static void autoGetList0(boolean async) {
        if (isSyncList) {
            return;
        }
        synchronized (list) {
            if (list.size() > 0 && Lazy.time() - getListTime < MIN_GET_LIST_GAP) {
                return;
            }
        }
        if (isSyncList) {
            return;
        }
        if (async) {
            Async.execute(MetaStreamingApk::syncList);
        } else {
            syncList();
        }
    }

    private static void syncList() {
        if (isSyncList) {
            return;
        }
        isSyncList = true;
        // An argument of 3 means up to three attempts: each call decrements first, so attempts run
        // with retry 2, 1 and 0, and the call that reaches -1 returns at once.
        syncList0(3);
        isSyncList = false;
    }

    /**
     * Retries by recursion on an unsuccessful response or on any exception.
     */
    private static void syncList0(int retry) {
        retry = retry - 1;
        if (retry < 0) {
            return;
        }
        Debug.logT(TAG, "syncList0 retry", retry);
        try {
            HttpRequest.PostParam param = new HttpRequest.PostParam();
            FEInfo.inst.addTo(param.put("streamingVersion", VERSION).json);
            HttpRequest.Resp resp = MetaStreamingInfo.inst.post("/getListV1", param);
            if (!resp.isSuccess()) {
                syncList0(retry);
                return;
            }

            String listString = resp.asString();
            // Expects a JSON-style string array. The outer brackets are dropped, the entries are
            // split on commas, trimmed and stripped of their quotes, so ["com.a", "com.b"] becomes
            // com.a and com.b.
            String[] pkgs = listString.substring(1, listString.length() - 1).split(",");
            synchronized (list) {
                // The list is cleared and refilled under one lock, so readers never see old and
                // new names mixed; getListTime moves only after the loop completes.
                list.clear();
                for (String pkg : pkgs) {
                    pkg = pkg.trim();
                    // 去掉两端的引号
                    list.add(pkg.substring(1, pkg.length() - 1));
                }
                getListTime = Lazy.time();
                Debug.logT(TAG, "syncList0 success", "list size", list.size());
            }
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
            syncList0(retry);
        }
    }

    /**
     * Null means one of these: the package is not listed, the list is not loaded yet, the fetch
     * failed, or the version differs from VERSION.
     */
    public static Info getInfo(String packageName) {
        Info info = getInfoFromList(packageName);
        return info != null && info.isVersionOK() ? info : null;
    }

    private static Info getInfoFromList(String packageName) {
        synchronized (list) {
            Debug.logT(TAG, "getInfoFromList", packageName, "size", list.size());
            // On an empty list a background refresh starts and this call returns null; a later
            // call may then succeed.
            if (list.size() <= 0) {
                autoGetList0(true);
                Debug.logT(TAG, "getInfoFromList list empty");
                return null;
            }
            if (!list.contains(packageName)) {
                Debug.logT(TAG, "getInfoFromList list not contains");
                return null;
            }
        }
        return getInfoByCache(packageName);
    }

    private static Info getInfoByCache(String packageName) {
        synchronized (cache) {
            Debug.logT(TAG, "getInfoByCache", "size", cache.size());
            if (cache.containsKey(packageName)) {
                Info info = cache.get(packageName);
                if (!info.isOutOfDate()) {
                    return info;
                }
                // A stale entry is removed before the fetch, so a failed refetch leaves no entry
                // and the next call asks the server again.
                cache.remove(packageName);
            }
        }
        // The lock is released before the network call, so other lookups are not held up while it
        // runs.
        return getInfo0(packageName);
    }

    private static Info getInfo0(String packageName) {
        try {
            HttpRequest.GetParam param = new HttpRequest.GetParam()
                    .set("streamingVersion", VERSION)
                    .set("packageName", packageName);
            HttpRequest.Resp resp = MetaStreamingInfo.inst.get("/getInfoV1", param);
            if (!resp.isSuccess()) {
                Debug.errorT(TAG, "getInfo0 failed", resp.getError());
                return null;
            }
            Debug.logT(TAG, "as string", resp.asString());
            Debug.logT(TAG, "as json", resp.asJson());
            JSONObject json = resp.asJson();
            // Any Info built here is cached even if its version differs from VERSION; getInfo then
            // filters it out on every read until it expires.
            if (json.getBoolean("success")) {
                Info info = new Info(json);
                synchronized (cache) {
                    cache.put(packageName, info);
                }
                return info;
            }
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
        }
        Debug.errorT(TAG, "getInfo0 final null");
        return null;
    }
}
