/*
 * Records which parts of an app's APK are read while it runs, then merges those records and
 * uploads them. startTickStreamingInfoCollect repeatedly lets native code fill per-process records
 * under sequence_info_v1 and requirement_info_v1. startUpload walks the installed apps and asks
 * /isNeedCollect which record kinds are wanted for each APK hash. It merges the per-process files
 * of each wanted kind into one .upload file, sends it through QiNiuUploadManager, then deletes
 * both record directories. An APK is identified by the SHA-1 of its zip central directory segment.
 */
package core.meta.metaapp.streaming;

import core.meta.metaapp.clvoc.MNativeEngine;
import core.meta.metaapp.clvoc.client.MetaCore;
import core.meta.metaapp.common.async.Async;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.file.FileIO;
import core.meta.metaapp.common.file.FileManager;
import core.meta.metaapp.common.http.HttpRequest;
import core.meta.metaapp.common.serialize.item.ZipInfo;
import core.meta.metaapp.common.utils.Hash;
import core.meta.metaapp.common.utils.Lazy;
import core.meta.metaapp.common.utils.QiNiuUploadManager;
import core.meta.metaapp.common.utils.Seg;
import core.meta.metaapp.common.zip.ZipParser;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import meta.core.os.VEnvironment;
import meta.core.remote.InstalledAppInfo;

import org.json.JSONObject;

public class MetaStreamingAnalyzeManager {
    private static final String TAG = "MetaStreamingAnalyzeManager";

    public static void startTickStreamingInfoCollect(String appDir, String processName) {
        try {
            MNativeEngine.initReadCollector(true);
            Async.execute(() -> {
                ZipInfo zipInfo = new ZipInfo();
                // Nothing is recorded, and no tick is started, when zip info for the app directory
                // can't be read.
                if (!zipInfo.tryGetInfo(appDir)) {
                    return;
                }
                // The last path element is the process name. The upload pass compares it with the
                // package name to decide whether the records come from the main process.
                File sequenceInfoFile = new File(appDir, String.format("%s/%s/%s", "sequence_info_v1", Lazy.time(), processName));
                ZipReadInfo sequenceInfo = new ZipReadInfo(zipInfo, sequenceInfoFile);
                sequenceInfo.sortAllWithFileSequence();
                File requirementInfoFile = new File(appDir, String.format("%s/%s/%s", "requirement_info_v1", Lazy.time(), processName));
                RequiredSegmentsInfo requirementInfo = new RequiredSegmentsInfo(requirementInfoFile);
                // Each tick has native code fill the record first and then calls collectInfo on
                // it. The same two objects are reused on every tick.
                Async.tick(180, TimeUnit.SECONDS, 500, TimeUnit.MILLISECONDS, (dt, et) -> {
                    MNativeEngine.fillZipReadInfo(sequenceInfo);
                    sequenceInfo.collectInfo();
                    MNativeEngine.fillRequiredSegInfo(requirementInfo);
                    requirementInfo.collectInfo();
                });
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A failure for one app is printed and the loop goes on. The record directories are deleted
     * even when uploadFor throws or returns early, so the same records are not sent again on a
     * later pass.
     */
    public static void startUpload() {
        Async.execute(() -> {
            List<InstalledAppInfo> installed = MetaCore.get().getInstalledApps(0);
            if (installed == null) {
                return;
            }
            for (InstalledAppInfo inf : installed) {
                String packageName = inf.packageName;
                try {
                    uploadFor(packageName);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                File appDir = VEnvironment.getDataAppPackageDirectory(packageName);
                FileManager.delete(new File(appDir, "sequence_info_v1"));
                FileManager.delete(new File(appDir, "requirement_info_v1"));
            }
        });
    }

    /**
     * Stops without uploading when base.apk is under the size limit, when the plugin engine type
     * is 1, or when no central directory hash can be made. A failed /isNeedCollect request is
     * logged and skips both kinds. Requirement info is sent whenever the reply asks for it.
     * Sequence info is sent only when MetaCore does not report the package as a streaming APK. If
     * the reply lacks either key, getBoolean throws, and startUpload catches that.
     */
    private static void uploadFor(String packageName) throws Throwable {
        File appDir = VEnvironment.getDataAppPackageDirectory(packageName);
        File apk = new File(appDir, "base.apk");
        // only apks of at least 25 MB are collected
        if (apk.length() < 26214400L) {
            return;
        }
        if (PluginEngineType.getType(packageName) == 1) {
            return;
        }
        String apkHash = getApkHash(apk);
        if (apkHash == null) {
            return;
        }
        HttpRequest.GetParam param = new HttpRequest.GetParam()
                .set("packageName", packageName)
                .set("apkHash", apkHash);
        HttpRequest.Resp resp = MetaStreamingInfo.inst.get("/isNeedCollect", param);
        if (!resp.isSuccess()) {
            Debug.errorT(TAG, "upload failed for", packageName, resp.getError());
            return;
        }
        JSONObject json = resp.asJson();
        if (json.getBoolean("requirement")) {
            uploadRequirementInfo(appDir, packageName, apkHash);
        }
        if (MetaCore.get().isStreamingApk(packageName)) {
            return;
        }
        if (json.getBoolean("sequence")) {
            uploadSequenceInfo(appDir, packageName, apkHash);
        }
    }

    /**
     * Only files whose path contains the package name are used, and only when pastTime is at least
     * 30 * 1000 (30 000). Files that fail to deserialize are skipped. Entries whose first_time is
     * still Integer.MAX_VALUE are dropped.
     */
    private static void uploadSequenceInfo(File appDir, String packageName, String apkHash) {
        Map<String, ZipReadInfo.Inf> map = new HashMap<>();
        for (File file : FileManager.children(new File(appDir, "sequence_info_v1"))) {
            if (!file.getAbsolutePath().contains(packageName)) {
                continue;
            }
            ZipReadInfo curr = FileIO.deserialize(file, new ZipReadInfo(null));
            if (curr == null) {
                continue;
            }
            if (curr.pastTime < 30 * 1000) {
                continue;
            }
            String processName = file.getName();
            boolean isMainProcess = processName.equals(packageName);
            for (ZipReadInfo.Inf inf : curr.all) {
                if (inf.first_time == Integer.MAX_VALUE) {
                    continue;
                }
                inf.is_main_process = isMainProcess;
                // The key joins the range in hex with the main-process flag. For example, begin
                // 0x1000, end 0x2fff in the main process gives "1000~2fff~1". When a key repeats,
                // the first entry stored is updated in place: it takes the earlier first_time, and
                // is_ui_thread becomes true if either entry has it.
                String key = String.format("%x~%x~%s", inf.begin, inf.end, isMainProcess ? "1" : "0");
                if (!map.containsKey(key)) {
                    map.put(key, inf);
                } else {
                    ZipReadInfo.Inf usingInf = map.get(key);
                    if (inf.first_time < usingInf.first_time) {
                        usingInf.first_time = inf.first_time;
                    }
                    if (inf.is_ui_thread) {
                        usingInf.is_ui_thread = true;
                    }
                    if (!inf.is_main_process) {
                        usingInf.is_main_process = false;
                    }
                }
            }
        }
        // The merged list is saved as sequence_info_v1/<package>.upload. Its server name is
        // sequence_info_v1/<package>/<apkHash>/<SHA-1 of the saved file>.
        ZipReadInfo sequenceInfo = new ZipReadInfo(new File(appDir, String.format("%s/%s.upload", "sequence_info_v1", packageName)));
        sequenceInfo.all.addAll(map.values());
        sequenceInfo.save();
        uploadWithSHA1(sequenceInfo.saveFile, String.format("%s/%s/%s", "sequence_info_v1", packageName, apkHash));
    }

    /**
     * Works like the sequence merge, but no file is filtered by elapsed time, and each entry's own
     * is_main_process is part of the key. Duplicates keep the smallest past_time. The block
     * collector is reset for each file, fed every entry's past_time, and flushed with autoKibana
     * once that file is done.
     */
    private static void uploadRequirementInfo(File appDir, String packageName, String apkHash) {
        Map<String, RequiredSegmentsInfo.Inf> map = new HashMap<>();
        MetaStreamingBlockCollector collector = new MetaStreamingBlockCollector(packageName, apkHash);
        for (File file : FileManager.children(new File(appDir, "requirement_info_v1"))) {
            if (!file.getAbsolutePath().contains(packageName)) {
                continue;
            }
            RequiredSegmentsInfo curr = FileIO.deserialize(file, new RequiredSegmentsInfo(null));
            if (curr == null) {
                continue;
            }
            collector.reset();
            for (RequiredSegmentsInfo.Inf inf : curr.inf_list) {
                collector.parse(inf.past_time);
                String key = String.format("%x~%x~%s", inf.begin, inf.end, inf.is_main_process ? "1" : "0");
                if (!map.containsKey(key)) {
                    map.put(key, inf);
                } else {
                    RequiredSegmentsInfo.Inf usingInf = map.get(key);
                    if (inf.past_time < usingInf.past_time) {
                        usingInf.past_time = inf.past_time;
                    }
                    if (!inf.is_main_process) {
                        usingInf.is_main_process = false;
                    }
                }
            }
            collector.autoKibana();
        }
        RequiredSegmentsInfo requirementInfo = new RequiredSegmentsInfo(new File(appDir, String.format("%s/%s.upload", "requirement_info_v1", packageName)));
        requirementInfo.inf_list.addAll(map.values());
        requirementInfo.save();
        uploadWithSHA1(requirementInfo.saveFile, String.format("%s/%s/%s", "requirement_info_v1", packageName, apkHash));
    }

    /**
     * The server name is the prefix followed by the SHA-1 of the file's content, so each distinct
     * content gets its own name. The upload result is only logged.
     */
    private static void uploadWithSHA1(File f, String namePrefix) {
        upload(f, String.format("%s/%s", namePrefix, Hash.SHA1.get(f)));
    }

    private static void upload(File f, String nameInServer) {
        QiNiuUploadManager.put(f, nameInServer, success ->
                Debug.logT(TAG, "upload", success ? "success" : "failure", f));
    }

    /**
     * Returns null when the file is null or missing, or when ZipParser finds no central directory
     * segment.
     */
    public static String getApkHash(File apk) {
        if (apk == null || !apk.exists()) {
            return null;
        }
        return getApkHash(apk, ZipParser.getCentralDirSeg(apk));
    }

    public static String getApkHash(File apk, Seg cdSeg) {
        if (cdSeg == null) {
            return null;
        }
        return Hash.SHA1.get(apk, cdSeg);
    }

    /**
     * Saves the URL into apk_url_inf and uploads it as apk_url_inf/<package>/<apkHash>. Nothing is
     * sent when the APK can't be hashed or the save fails.
     */
    public static void uploadApkUrl(String packageName, String url) {
        Async.execute(() -> {
            File appDir = VEnvironment.getDataAppPackageDirectory(packageName);
            String apkHash = getApkHash(new File(appDir, "base.apk"));
            if (apkHash == null) {
                return;
            }
            File apkUrlFile = new File(appDir, "apk_url_inf");
            if (FileIO.save(apkUrlFile, url)) {
                upload(apkUrlFile, String.format("%s/%s/%s", "apk_url_inf", packageName, apkHash));
            }
        });
    }
}
