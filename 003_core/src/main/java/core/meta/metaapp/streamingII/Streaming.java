/*
 * Fetches an application package in fixed 1 MiB segments into a per-package directory, and
 * prepares that directory by downloading and unpacking a source file. initializeStreamingII reads
 * a two-line info file and picks a mode: if the source has no "://", segments are copied from a
 * local file; otherwise each segment is downloaded from a base URL. callback1 hands a segment
 * index to one of up to five worker threads through the parallel runningIndexs/finishedIndexs
 * arrays. Each worker writes "<index>.tmp", renames it to "<index>", records the index as finished
 * and calls into ndk117. A separate path downloads a whole source file with resume and header
 * checks, then unpacks it on one long-lived thread that hands work back and forth through
 * request/response counters and the class monitor.
 */
package core.meta.metaapp.streamingII;

import ZTv0.n13.NSt56.l1char.ndk117;
import ZTv0.n13.NSt56.l1char.ndk119;

import core.meta.metaapp.clvoc.client.MetaCore;
import core.meta.metaapp.common.progress.ChildListener;
import core.meta.metaapp.hqyH.FMTool;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

import meta.core.os.VEnvironment;

public class Streaming {
    /**
     * Chunk size for every read and copy; each worker and each SrcDownloaderProgress gets its own
     * buffer of this size.
     */
    static private final int bufferSize = 16384;
    /**
     * Segment n starts at byte n * 1048576 of the source, and a remote segment counts as done only
     * when its file is exactly this long.
     */
    static private final int segmentSize = 1048576;
    static private final int MAX_THREAD_COUNT = 5;

    /**
     * Set only after initializeStreamingII succeeds; later calls then return true at once.
     */
    static private boolean initialized = false;
    /**
     * True when the info file's source has no "://" and is read as a local path. It picks copy or
     * download in the workers and turns callback2 and startMonitor into no-ops.
     */
    static private boolean inCreation = false;

    /**
     * Either a local file path or a URL prefix ending in "/", to which the segment index is
     * appended.
     */
    static private String baseUrl;
    static private File assistPath;
    /**
     * Slot i of these three arrays belongs to worker i. A slot is idle when its running and
     * finished entries are equal, and both start at -1.
     */
    static private Thread[] runningThreads = new Thread[MAX_THREAD_COUNT];
    static private int[] runningIndexs = new int[MAX_THREAD_COUNT];
    static private int[] finishedIndexs = new int[MAX_THREAD_COUNT];
    /**
     * Count of slots created so far; it only grows, up to MAX_THREAD_COUNT.
     */
    static private int usingThreadCount = 0;
    static private boolean endFlag = false;

    /**
     * Workers check the flag only at the top of their loop, so a segment copy in progress still
     * finishes first.
     */
    public void stop() {
        endFlag = true;
    }

    /**
     * Reads up to rangeLength bytes into target, writing from the file's start. A negative
     * rangeStart fetches the whole resource without a Range header. Returns true only when the
     * byte count equals rangeLength exactly, so a final read that overshoots fails. For example, a
     * 100000-byte target that receives 114688 bytes fails. Any exception is swallowed and yields
     * false.
     */
    private static boolean downloadPiece(String urlSrc, File target, int rangeStart, int rangeLength, byte[] buffer) {
        boolean result = false;
        HttpURLConnection conn = null;
        RandomAccessFile targetFile = null;
        InputStream inStream = null;
        int accessedLength = 0;

        // The expected bytes are registered before connecting so that the cancel or clear call at
        // the end always balances them, whatever the outcome.
        DownloaderState.appendDownloadTarget(rangeLength);

        try {
            URL url = new URL(urlSrc);
            conn = (HttpURLConnection) url.openConnection();
            // Identity encoding keeps the counted bytes equal to the body length rather than a
            // compressed size.
            conn.setRequestProperty("Accept-Encoding", "identity");
            if (rangeStart >= 0){
                conn.setRequestProperty("Accept-Ranges:", "bytes");
                // The Range end is inclusive: start 10485760 with length 1048576 gives
                // "bytes=10485760-11534335".
                conn.setRequestProperty("Range", "bytes=" + rangeStart + "-" + (rangeStart + rangeLength - 1));
            }
            conn.connect();

            int code = conn.getResponseCode();
            FMTool.log("Http connection response code " + code + " for url " + urlSrc);
            // For any other status nothing is read and accessedLength stays 0, so the result is
            // false unless rangeLength is 0.
            if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_PARTIAL) {
                targetFile = new RandomAccessFile(target, "rw");
                inStream = new BufferedInputStream(conn.getInputStream());
                while (true) {
                    int length = inStream.read(buffer);
                    if (length <= 0) break;
                    targetFile.write(buffer, 0, length);
                    DownloaderState.appendDownloadProgress(length);
                    accessedLength += length;
                    if (accessedLength >= rangeLength) break;
                }
            }
            result = accessedLength == rangeLength;
        }catch (Throwable e) {
        }

        // Each resource is closed in its own try, so a failing close does not skip the others.
        if (targetFile != null){
            try {
                targetFile.close();
            }catch (Throwable e){}
        }
        if (inStream != null) {
            try {
                inStream.close();
            }catch (Throwable e) {
            }
        }
        if (conn != null) conn.disconnect();

        FMTool.log("http total read " + accessedLength + ", result " + result);

        // The cancel call receives the bytes actually read, so partial progress can be taken back.
        if (!result) {
            DownloaderState.cancelDownloadTarget(rangeLength, accessedLength);
        } else {
            DownloaderState.clearDownloadTarget(rangeLength);
        }

        return result;
    }

    /**
     * Builds filesDir/streamingII/<packageName> and creates it if missing; the result of mkdirs is
     * ignored.
     */
    public static File getAssistPath(String packageName){
        File result = new File(MetaCore.get().getContext().getFilesDir(), "streamingII");
        result = new File(result, packageName);
        if (!result.exists()) result.mkdirs();
        return result;
    }

    /**
     * Worker loop for one slot. It polls its runningIndexs entry once a second, and an interrupt
     * from callback1 ends the sleep early. The InterruptedException is swallowed and the loop
     * reads the entry again.
     */
    private static void threadFunction(int tindex){
        FMTool.log("streamingII: working thread " + tindex + " started!");
        final byte[] buffer = new byte[bufferSize];
        while (!endFlag){
            int sindex = runningIndexs[tindex];
            // No work when no index has been assigned yet (-1) or the assigned index is already
            // recorded as finished.
            if (sindex < 0 || sindex == finishedIndexs[tindex]){
                try {
                    Thread.sleep(1000);
                }catch (Throwable e){
                }
                continue;
            }

            FMTool.log("streamingII: working thread " + tindex + " waked up for segment " + sindex);
            RandomAccessFile targetAccessFile = null;
            RandomAccessFile srcAccessFile = null;
            // Data goes to "<index>.tmp" and is renamed to "<index>" only once complete, so a file
            // named by the bare index is never partial. Any stale .tmp is removed first.
            File targetFile = new File(assistPath, sindex + ".tmp");
            File finalTargetFile = new File(assistPath, "" + sindex);
            if (targetFile.exists()) targetFile.delete();

            if (inCreation){
                //the source is a local file, so copy the segment from it
                File srcFile;
                srcFile = new File(baseUrl);
                try {
                    targetAccessFile = new RandomAccessFile(targetFile, "rw");
                    srcAccessFile = new RandomAccessFile(srcFile, "r");
                    // For example, segment 3 starts at byte 3145728.
                    srcAccessFile.seek(segmentSize * sindex);

                    int i = segmentSize;
                    int length = 0;
                    // Each read asks for at most the bytes still missing from this segment, and
                    // the loop stops at end of file or when the segment is full.
                    while (i > 0 && (length = srcAccessFile.read(buffer, 0, Math.min(bufferSize, i))) > 0){
                        targetAccessFile.write(buffer, 0, length);
                        i -= length;
                    }

                    targetAccessFile.close();
                    targetAccessFile = null;
                    srcAccessFile.close();
                    srcAccessFile = null;
                    // Success is either a full segment or the source's end of file, which covers a
                    // shorter last segment.
                    if (i == 0 || length < 0){ //finished~
                        FMTool.log("streamingII: line 64");
                        targetFile.renameTo(finalTargetFile);
                        finishedIndexs[tindex] = sindex;
                        ndk117.codecvtIwc9mbstatetETN();
                        // continue skips the cleanup below, since both files are already closed
                        // and set to null.
                        continue;
                    }
                }catch (Throwable t){
                    FMTool.log("streamingII: damned exception " + t.toString());
                }

                if (targetAccessFile != null){
                    try {
                        targetAccessFile.close();
                    }catch (Throwable e){}
                }
                if (srcAccessFile != null){
                    try {
                        srcAccessFile.close();
                    }catch (Throwable e){}
                }
                // After an exception or a zero-length read, no final file is produced, yet the
                // slot is still marked finished and ndk117 is called.
                finishedIndexs[tindex] = sindex;
                ndk117.codecvtIwc9mbstatetETN();
            }else{
                FMTool.log("streamingII: try to download from network~");

                //we need download them from remote
                String url = baseUrl + sindex;
                // Skips the download when a full-size final file already exists. Otherwise it
                // retries once a second and leaves only on success, without checking endFlag.
                while (!finalTargetFile.exists() || finalTargetFile.length() != segmentSize){
                    try {
                        FMTool.log("streamingII: try to download file from " + url);
                        if (downloadPiece(url, targetFile, -1, segmentSize, buffer)){
                            targetFile.renameTo(finalTargetFile);
                            FMTool.log("http download done for piece " + sindex);
                            break;
                        }
                    }catch (Throwable t){
                        FMTool.log("download exception occurred: " + t.toString());
                    }
                    try {
                        Thread.sleep(1000);
                    }catch (Throwable e){
                    }
                }
                finishedIndexs[tindex] = sindex;
                ndk117.codecvtIwc9mbstatetETN();
            }
        }
    }

    /**
     * Blocks the caller until some slot takes the index. It reuses an idle slot, starts a new one
     * while fewer than five exist, or else polls every 100 ms. The index is stored before the
     * interrupt, so the woken worker sees it.
     */
    public static void callback1(int index){
        FMTool.log("streamingII: callback1(" + index + ")");

        while (true){
            // Scans from the newest slot down; i ends at -1 when every existing slot is busy.
            int i = usingThreadCount - 1;
            while(i >= 0 && runningIndexs[i] != finishedIndexs[i]){
                --i;
            }

            // A new slot is created only when none is idle. For example, with two busy slots, slot
            // 2 is started.
            if (i < 0 && usingThreadCount < MAX_THREAD_COUNT){
                i = usingThreadCount++;
                final int tid = i;
                // Both entries set to -1 keep the new worker idle until the index is assigned
                // below.
                finishedIndexs[i] = runningIndexs[i] = -1;
                runningThreads[i] = new Thread(() -> {
                    // Each new worker passes false to setRecentStreamingIIIsEnable before it
                    // starts polling.
                    setRecentStreamingIIIsEnable(false);
                    threadFunction(tid);
                });
                runningThreads[i].start();
            }

            if (i >= 0){
                FMTool.log("streamingII: callback1 try to wakeup download thread[" + i + "]");
                runningIndexs[i] = index;
                // A newly started thread may not be sleeping yet; it then simply reads the index
                // on its first pass.
                runningThreads[i].interrupt();
                break;
            }else{
                try {
                    Thread.sleep(100);
                }catch (Throwable e){}
                FMTool.log("streamingII: waiting for available download thread");
            }
        }
    }
    /**
     * Toggles DownloaderState only in remote mode.
     */
    public static void callback2(boolean enable){
        FMTool.log("streamingII: callback2(" + enable + ")");
        if (inCreation) return;
        if (enable) DownloaderState.enable();
        else DownloaderState.disable();
    }

    /**
     * Always returns a two-element array; an entry is null when the line is missing or reading
     * failed.
     */
    static private String[] readInfoLines(File infoFile){
        String []  result = new String[2];
        FileInputStream fin = null;
        BufferedReader input = null;

        result[0] = result[1] = null;
        try {
            fin = new FileInputStream(infoFile);
            input = new BufferedReader(new InputStreamReader(fin));
            for (int i = 0; i < 2; ++i){
                result[i] = input.readLine();
            }
        }catch (Throwable e){}

        try {
            if (input != null) input.close();
            if (fin != null) fin.close();
        }catch (Throwable e){}
        return result;
    }

    /**
     * Expects base.apk.info to hold the package name, then the source. A missing file, a name
     * mismatch or a false result from ndk117 returns false without setting initialized, so the
     * call can be repeated.
     */
    public static boolean initializeStreamingII(String packageName) {
        if (initialized) return true;

        assistPath = getAssistPath(packageName);
        String []infos = readInfoLines(new File(assistPath, "base.apk.info"));
        if (infos != null && infos.length == 2 && infos[0] != null && infos[1] != null){
            FMTool.log("read streaming info for " + packageName + ": [" + infos[0] + ", " + infos[1] + "], is it ok?");
            if (!infos[0].equals(packageName)) return false;
            baseUrl = infos[1];
            inCreation = !baseUrl.contains("://");

            if (!ndk117.codecvtIwc9mbstatetET(VEnvironment.getPackageResourcePath(packageName).getAbsolutePath(),
                    MetaCore.get().getContext().getPackageName(),
                    assistPath.getAbsolutePath(), inCreation)) return false;
            if (!inCreation) {
                ndk117.codecvtIwc9mbstatetETT2(false);
                if (!baseUrl.endsWith("/")) baseUrl += "/";
            }

            // Looks up stmcb1(int) and stmcb2(boolean) on ndk119 by reflection and passes them to
            // ndk117 on a separate thread. Failures are swallowed, and initialized is set without
            // waiting for this thread.
            new Thread(() -> {
                Class<?> targetClass = ndk119.class;
                try {
                    Method method1 = targetClass.getDeclaredMethod("stmcb1", int.class);
                    Method method2 = targetClass.getDeclaredMethod("stmcb2", boolean.class);
                    ndk117.codecvtIwc9mbstatetETS(targetClass, method1, method2);
                }catch (Throwable e){
                }

            }).start();
            initialized = true;
            return true;
        }
        return false;
    }

    /**
     * In remote mode, passes true to the same ndk117 method that initialization called with false.
     */
    public static void startMonitor() {
        if (!inCreation) ndk117.codecvtIwc9mbstatetETT2(true);
    }

    public static boolean isActive() {
        return initialized;
    }

    public static boolean isInCreation() {
        return inCreation;
    }

    /**
     * Monitor for the wait/notify handshake with the unpack thread; it is the same object that
     * synchronized static methods of this class lock.
     */
    private static final Class myClass = Streaming.class;
    private static Thread unpackThread = null;
    /**
     * A request is pending while these two counters differ.
     */
    private static int unpackRequestId = 0;
    private static int unpackResponseId = 0;
    private static String unpackSrcFile = null;
    private static String unpackTargetApkFile = null;
    private static String unpackTargetSegFile = null;
    private static String unpackTargetInfoFile = null;
    /**
     * Holds the outcome of the latest request, valid once the counters match.
     */
    private static boolean unpackSuccess = false;

    public static void setRecentStreamingIIIsEnable(boolean isEnable) {
        ndk117.codecvtIwc9mbstatetETT(isEnable);
    }

    /**
     * Runs the native unpack on the caller's thread and returns its code; elsewhere 0 is treated
     * as success.
     */
    public static int unpackApkFile(String srcFile, String targetApk, String targetSeg, String targetInfo){
        return ndk117.codecvtIwc9mbstatetETE(srcFile, targetApk, targetSeg, targetInfo);
    }

    /**
     * Only one caller runs at a time because the method locks the class. The wait(50) calls
     * release that lock so the unpack thread can enter. The notify is repeated every 50 ms because
     * a notify sent before the thread is waiting is lost.
     */
    public synchronized static boolean unpackPackageApkFile(String srcFile, String packageName, ChildListener progress){
        if (unpackThread == null){
            // The thread is created once and has no exit from its loop, so later calls reuse it.
            unpackThread = new Thread(() -> {
                while (true){
                    FMTool.log("unpack thread waiting...");
                    synchronized (myClass){
                        try {
                            myClass.wait();
                        }catch (Throwable t){}
                    }

                    // A wake-up without a new request goes back to waiting.
                    if (unpackResponseId == unpackRequestId) continue;

                    FMTool.log("get new request of unpack(" + unpackSrcFile + ", " + unpackTargetApkFile + ", " + unpackTargetSegFile);
                    unpackSuccess = ndk117.codecvtIwc9mbstatetETE(unpackSrcFile, unpackTargetApkFile,
                                                            unpackTargetSegFile, unpackTargetInfoFile) == 0;
                    // The response id is updated only after unpackSuccess is set, so the caller
                    // reads the new result.
                    unpackResponseId = unpackRequestId;
                    FMTool.log("unpack done~");
                    synchronized (myClass){
                        myClass.notify();
                    }
                }
            });
            unpackThread.start();
        }

        unpackSrcFile = srcFile;
        unpackTargetApkFile = VEnvironment.getPackageResourcePath(packageName).getAbsolutePath();
        unpackTargetSegFile = new File(getAssistPath(packageName).getAbsolutePath(), "base.apk.seg").getAbsolutePath();
        unpackTargetInfoFile = new File(getAssistPath(packageName).getAbsolutePath(), "base.apk.info").getAbsolutePath();
        ++unpackRequestId;

        // Progress creeps toward 1 as the remaining share shrinks by 3% per 50 ms poll. From 0.9
        // the remainder 0.1 becomes 0.097 (0.903) after one poll and about 0.0737 (0.926) after
        // ten.
        float remainRatio = 1 - progress.progress;
        while (unpackRequestId != unpackResponseId){
            synchronized (myClass) {
                myClass.notify();
            }
            synchronized (myClass) {
                try {
                    myClass.wait(50);
                } catch (Throwable e) {
                }
            }

            if (unpackRequestId != unpackResponseId){
                remainRatio *= 0.97;
                progress.setProgress(1 - remainRatio);
            }
        }
        FMTool.log("unpack result " + unpackSuccess + ", remain ratio " + remainRatio);
        // The bar ends at 1 on success and drops to 0 on failure.
        progress.setProgress(unpackSuccess ? 1 : 0);
        return unpackSuccess;
    }

    /**
     * State kept across the retries of httpDownloadSrcFile. The size stays -1 until the first
     * successful response, and once httpFileShouldBeIgnored is set the caller stops retrying.
     */
    private static class SrcDownloaderProgress {
        private int httpFileSize = -1;
        private byte [] httpFileBuffer = new byte[bufferSize];
        private boolean httpFileShouldBeIgnored = false;
        ChildListener progress;
        SrcDownloaderProgress(ChildListener listener){
            progress = listener;
        }
    }

    /**
     * Downloads into targetFileName and resumes from the file's current length once the size is
     * known. It reports up to 0.9 of the listener's range and leaves the rest for unpacking.
     * Errors are swallowed, and the caller judges the result by the file's length.
     */
    private static void httpDownloadSrcFile(String urlSrc, String targetFileName, SrcDownloaderProgress progress) {
        HttpURLConnection conn = null;
        RandomAccessFile targetFile = null;
        InputStream inStream = null;
        int accessedLength = 0;
        byte []buffer = progress.httpFileBuffer;
        try {
            URL url = new URL(urlSrc);
            conn = (HttpURLConnection) url.openConnection();
            targetFile = new RandomAccessFile(targetFileName, "rw");
            // With the size still unknown, any leftover file is discarded and the download starts
            // from zero.
            if (progress.httpFileSize < 0) targetFile.setLength(0);
            accessedLength = (int)targetFile.length();
            if (accessedLength > 0){
                FMTool.log("try to download from " + accessedLength);
                conn.setRequestProperty("Accept-Ranges:", "bytes");
                // With size 5000000 and 3000000 bytes on disk this asks for
                // "bytes=3000000-4999999".
                conn.setRequestProperty("Range", "bytes=" + accessedLength + "-" + (progress.httpFileSize - 1));
                targetFile.seek(accessedLength);
            }

            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.connect();
            int code = conn.getResponseCode();
            FMTool.log("Http connection response code " + code + " for url " + urlSrc);
            if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_PARTIAL) {
                if (progress.httpFileSize < 0) {
                    // A length of -1 means unknown, and such a source is given up on for good.
                    progress.httpFileSize = conn.getContentLength();
                    FMTool.log("target content length " + progress.httpFileSize);
                    if (progress.httpFileSize < 0) {
                        progress.httpFileShouldBeIgnored = true;
                        throw new IOException("invalid target");
                    }
                }
                inStream = conn.getInputStream();
                while (true) {
                    int length = inStream.read(buffer);
                    if (length <= 0) break;

                    // The check runs only for the first chunk of a fresh download, since resumed
                    // downloads start past offset 0.
                    if (accessedLength == 0){
                        FMTool.log("read first buffer length " + length + ", " + buffer[0] + " " + buffer[1] + " " + buffer[2] + " " + buffer[3]);
                        // the source file must start with the AD DD BA 00 header
                        if (length < 4 || (buffer[0] != (byte)0xAD) || (buffer[1] != (byte)0xDD)
                                || (buffer[2] != (byte)0xBA) || (buffer[3] != (byte)0x00)){
                            progress.httpFileShouldBeIgnored = true;
                            throw new IOException("invalid target");
                        }
                    }

                    targetFile.write(buffer, 0, length);
                    accessedLength += length;
                    // For example, 2500000 of 5000000 bytes reports 0.5 * 0.9 = 0.45.
                    progress.progress.setProgress((Math.min(1, accessedLength / (float)progress.httpFileSize) * 0.9f));
                    if (accessedLength >= progress.httpFileSize) break;
                }
            }
        }catch (Throwable e) {
        }

        if (targetFile != null){
            try {
                targetFile.close();
            }catch (Throwable e){}
        }
        if (inStream != null) {
            try {
                inStream.close();
            }catch (Throwable e) {}
        }
        if (conn != null) conn.disconnect();

        FMTool.log("http total read " + accessedLength+ ", expected " + progress.httpFileSize
                + ", shouldbeignored=" + progress.httpFileShouldBeIgnored);
    }

    /**
     * Retries the download until the file matches the expected size, then unpacks it and returns
     * that result. It gives up when the source is rejected, the file is too long, or three
     * attempts in a row do not grow it. For example, lengths 1M, 2M, 2M, 2M, 2M stop after the
     * fifth attempt. The src file is deleted in every case.
     */
    public static boolean downloadAndUnpackPackageApkFile(String url, String packageName, ChildListener progress){
        SrcDownloaderProgress srcDownloaderProgress = new SrcDownloaderProgress(progress);
        File targetFile = new File(getAssistPath(packageName), "src");
        int fileLength = 0;
        int tryCount = 0;
        boolean result = false;
        while (true){
            FMTool.log("try to download and unpack remote streaming apk " + url + " of package " + packageName + ", tryCount " + tryCount);
            httpDownloadSrcFile(url, targetFile.getAbsolutePath(), srcDownloaderProgress);
            if (srcDownloaderProgress.httpFileShouldBeIgnored) break;

            int f = (int)targetFile.length();
            if (f == srcDownloaderProgress.httpFileSize) {
                result = unpackPackageApkFile(targetFile.getAbsolutePath(), packageName, progress);
                break;
            }

            // Also covers a first attempt that never learned a size: length 0 exceeds -1, so it
            // returns false immediately.
            if (f > srcDownloaderProgress.httpFileSize) break;
            if (fileLength < f) fileLength = f;
            else ++tryCount;

            if (tryCount >= 3) break;
        }
        if (targetFile.exists()) targetFile.delete();
        return result;
    }

    /**
     * Deletes only the directory's direct children; the directory stays, and errors are swallowed.
     */
    public static void clearAssistant(String packageName) {
        try {
            File [] files = getAssistPath(packageName).listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }catch (Throwable e){}
    }

    /**
     * On a background thread, fetches 1 MiB ranges at offsets of 10, 100 and 1000 MiB, then one
     * whole 100000-byte resource, into the shared Download folder.
     */
    public static void UTest(){
        new Thread(() -> {
            FMTool.log("StreamingII Unit Test start:");
            byte [] tempBuffer = new byte[bufferSize];
            String tempSrcUrl = "http://streaming.example/streamingII/com.example.app.base";
            downloadPiece(tempSrcUrl, new File("/sdcard/Download/testpiece.10"), 10485760, segmentSize, tempBuffer);
            downloadPiece(tempSrcUrl, new File("/sdcard/Download/testpiece.100"), 104857600, segmentSize, tempBuffer);
            downloadPiece(tempSrcUrl, new File("/sdcard/Download/testpiece.1000"), 1048576000, segmentSize, tempBuffer);
            downloadPiece("http://streaming.example/testpath/testfile", new File("/sdcard/Download/testfile"), -1, 100000, tempBuffer);
        }).start();
    }
}
