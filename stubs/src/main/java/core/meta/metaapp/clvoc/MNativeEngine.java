package core.meta.metaapp.clvoc;

import core.meta.metaapp.common.serialize.item.BlockingDownloadInfo;
import core.meta.metaapp.streaming.RequiredSegmentsInfo;
import core.meta.metaapp.streaming.ZipReadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.ByteOrder;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

/**
 * Stand-in for the core's native engine (libmeta-core.so): IO redirection, read hooks and
 * segment downloads of streaming APKs inside game processes. The library can not be had, so no
 * hook is set up, no read is recorded and no streaming segment is fetched; 7z archives are
 * unpacked with Commons Compress.
 */
public class MNativeEngine {
    /**
     * Byte order of this machine, which the native side writes its files in.
     */
    public static final boolean isLE = ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN;

    /**
     * The path through which a process reads the file; without IO redirection, the path itself.
     */
    public static String appendPackageForXRedirectIO(String packageName, String path) {
        return path;
    }

    public static void disableXRedirectIONative() {
    }

    public static void initReadCollector(boolean enable) {
    }

    public static void initReadCollector(String packageName, String apkName, String workDir, int tickMillis, boolean enable) {
    }

    public static void fillZipReadInfo(ZipReadInfo info) {
    }

    public static void fillRequiredSegInfo(RequiredSegmentsInfo info) {
    }

    public static void setStreamingLog(boolean enable) {
    }

    public static void setStreamingPreDownload(boolean enable) {
    }

    public static float getStreamingBlockingKps() {
        return 0;
    }

    public static BlockingDownloadInfo getStreamingBlockingDownloadInfo() {
        return new BlockingDownloadInfo();
    }

    /**
     * Whether every segment named by the streaming file is in the APK. No hook fetches segments
     * here, so an APK is as complete as it will get.
     */
    public static boolean isStreamingComplete(String streamingFile, boolean log) {
        return true;
    }

    public static boolean isPreDownloadComplete() {
        return true;
    }

    /**
     * Starts filling an installed streaming APK from the URL; -1, nothing is fetched here.
     */
    public static int startStreamingPreDownload(String url, File apk, File sequence, File streaming) {
        return -1;
    }

    /**
     * Fetches the next segment; true when there is nothing more to fetch.
     */
    public static boolean downloadNext() {
        return true;
    }

    /**
     * Unpacks a 7z archive into the folder; 0 on success.
     */
    public static int un7zip(File archive, File outDir) {
        try (SevenZFile file = new SevenZFile(archive)) {
            byte[] buff = new byte[16384];
            for (SevenZArchiveEntry entry; (entry = file.getNextEntry()) != null; ) {
                File out = new File(outDir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream o = new FileOutputStream(out)) {
                    for (int len; (len = file.read(buff)) > 0; ) o.write(buff, 0, len);
                }
            }
            return 0;
        } catch (Throwable e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int un7zip(String archive, String outDir) {
        return un7zip(new File(archive), new File(outDir));
    }

    /**
     * The core library that the native side loads, when it is not the bundled one.
     */
    public static void setMetaSoPath(String path) {
    }

    public static void beforeVALaunchEngine() {
    }

    public static void doDlopen() {
    }

    public static void scheduleCoffeeCatch() {
    }

    public static void initApkReadHook(int engineType, int baseSize, String packageName, String processName, String appDir, String baseApkUrl) {
    }

    public static void initOpenReplicator(String fileList, boolean log) {
    }

    public static void initSegmentHandler(String streamingFile, String excludeFile, String sequenceFile) {
    }

    public static void disableSegmentHandler() {
    }

    /**
     * The older core generation's native process monitors (MMonitorService); without the library
     * nothing is watched.
     */
    public static void ks() {
    }

    public static void monitorNid(android.content.Context context, int nid) {
    }
}
