/*
 * Drives the collection and upload of per-app read data for streaming. It starts the native read
 * collector and a thread that keeps refilling and saving ZipReadInfo and RequiredSegmentsInfo
 * files. It also uploads an APK's zip entry list under its SHA1 hash, and later uploads and
 * deletes the collected read.inf and req.seg.inf files. OPEN gates all of this except the
 * initReadCollector call, and uploads run on AsyncTask.THREAD_POOL_EXECUTOR.
 */
package core.meta.metaapp.streaming;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import core.meta.metaapp.clvoc.MNativeEngine;
import core.meta.metaapp.clvoc.client.AppManager;
import core.meta.metaapp.debug.Debug;
import core.meta.metaapp.serialize.item.ZipInfo;
import core.meta.metaapp.test.server.Client;
import core.meta.metaapp.test.server.UploadFile;
import core.meta.metaapp.utils.FileOp;
import core.meta.metaapp.utils.Hash;

import java.io.File;
import java.util.List;

import meta.core.os.AppEnvironment;
import meta.core.remote.InstalledAppInfo;

import org.jetbrains.annotations.NotNull;

import setting.Mode;

public class StreamingAnalyzeManager {

    /**
     * False only when Mode.CURRENT equals 3. Because the field is not final, each method reads its
     * current value.
     */
    public static boolean OPEN = Mode.CURRENT != 3;

    private static Client.ResponseHandler.Progress noopProgress = new Client.ResponseHandler.Progress() {
        @Override
        public void on(float v) {

        }
    };

    /**
     * Runs on a new thread for about fifteen minutes. loopCount is 1000/50*60*15 = 18000, and the
     * pre-decrement gives 17999 passes of a 50 ms sleep. Each pass asks the native engine to fill
     * both objects, then writes each one to its saveFile.
     */
    private static void startSaveLoop(@NotNull final ZipReadInfo inf, @NotNull final RequiredSegmentsInfo segInf){
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int mill = 50;
                float loopCount = 1000/(float)mill * 60 * 15;
                while (--loopCount > 0){
                    SystemClock.sleep(mill);
                    MNativeEngine.fillZipReadInfo(inf);
                    inf.save();
                    MNativeEngine.fillRequiredSegInfo(segInf);
                    segInf.save();
                }
            }
        }).start();
    }

    /**
     * 启动tick，用于收集读信息
     * @param workDir 存储收集信息的文件夹
     * @param package_name 包名
     */
    public static void startTickForReadInfoCollect(String workDir, String package_name, String tag, long tick_mill){
        if(OPEN){
            // Each output file goes in a folder named by the current time, e.g.
            // workDir/read.inf/<millis>/<tag>, so every call writes new files and leaves earlier
            // runs in place.
            File readInfFile = new File(workDir, "read.inf/" + System.currentTimeMillis() + "/" + tag);
            ZipReadInfo readInf = new ZipReadInfo(new File(workDir, "zip.inf"));
            readInf.saveFile = readInfFile;
            File reqInfFile = new File(workDir, "req.seg.inf/" + System.currentTimeMillis() + "/" + tag);
            // The save loop starts only when the req.seg.inf file deserializes to a non-null
            // object. Otherwise neither file is saved periodically.
            RequiredSegmentsInfo reqInf = FileOp.deserialize(new RequiredSegmentsInfo(), reqInfFile);
            if(reqInf != null){
                reqInf.saveFile = reqInfFile;
                startSaveLoop(readInf, reqInf);
            }
        }
        // Called whether or not OPEN is set; the flag is passed through, and tick_mill is narrowed
        // to int.
        MNativeEngine.initReadCollector(package_name, NameDef.Local.BASE_APK, workDir, (int)tick_mill, OPEN);
    }

    /**
     * 上传apk的zip内部文件列表
     * @param knownHash 已存在 apkStreaming.ini 时使用的hash，否则本方法内自动计算
     * @param apk_file apk文件
     * @param pkg apk对应的包名
     */
    public static void uploadApkZipInfo(final String knownHash, final File apk_file, final String pkg){
        if(!OPEN){
            Debug.logT("StreamingAnalyzeManager", "not open");
            return;
        }
        final File localDir = AppEnvironment.getPackageDir(pkg);
        final File include = new File(localDir, NameDef.Local.STREAMING_INCLUDES);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String hash;
                if(include.exists()) {
                    //已经启动过一次的，使用的之前的hash，必须和上传的列表对应！
                    hash = knownHash;
                    Debug.logT("StreamingAnalyzeManager", "streaming mode already got hash");
                }else{
                    //第一次启动，计算并保存hash
                    hash = Hash.hash("SHA1", apk_file);
                    if(hash != null){
                        // uploadReadInfAndReqSegs later reads this file to name its server folder.
                        // A failed write is only printed, and the hash is still used for this
                        // upload.
                        File hashFile = new File(localDir, NameDef.Local.APK_HASH_INF);
                        Debug.logT("StreamingAnalyzeManager", "normal mode gen hash and save");
                        Throwable throwable = FileOp.write(hash, hashFile);
                        if(throwable != null){
                            ThrowableExtension.printStackTrace(throwable);
                        }
                    }
                }
                // A null hash, from a failed SHA1 computation or a null knownHash, stops here
                // before zip.inf is written or uploaded.
                if(hash == null){
                    Debug.errorT("StreamingAnalyzeManager", "can not resolve base apk hash");
                    return;
                }
                // The entry list is written to zip.inf in the package directory before upload.
                // ZipReadInfo's constructor reads this same file to build its entries.
                ZipInfo info = new ZipInfo();
                info.parseZip(apk_file.getAbsolutePath());
                info.show();
                File save = new File(localDir, NameDef.Local.ZIP_INF);
                FileOp.serialize(info, save);
                UploadFile.start(save, hash, NameDef.Sever.ZIP_LOCAL_FILE_INF + "/" + pkg, new Client.ResponseHandler.Progress() {
                    @Override
                    public void on(float v) {

                    }
                });
            }
        });
    }

    /**
     * 上传所有 read.inf 和 req.seg.inf 并且删除本地的这两类文件
     */
    public static void uploadReadInfAndReqSegs(){
        if(!OPEN){
            Debug.logT("StreamingAnalyzeManager", "not open");
            return;
        }
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Only apps that have apk.hash.inf are handled, because the stored hash names the
                // server folder, e.g. read.inf/<pkg>/<hash>.
                List<InstalledAppInfo> list = AppManager.get().getInstalledApps(0);
                if(list != null){
                    for (InstalledAppInfo app : list){
                        File localDir = AppEnvironment.getPackageDir(app.packageName);
                        File hashFile = new File(localDir, NameDef.Local.APK_HASH_INF);
                        if(hashFile.exists()) {
                            String hash = FileOp.readString(hashFile);
                            File read_dir = new File(localDir, NameDef.Local.READ_INF);
                            File req_dir = new File(localDir, NameDef.Local.REQ_SEG_INF);
                            List<File> readList = FileOp.findAllByMatch(read_dir, app.packageName);
                            List<File> reqList = FileOp.findAllByMatch(req_dir, app.packageName);
                            String folder = "/" + app.packageName + "/" + hash;
                            File zipInf = new File(localDir, NameDef.Local.ZIP_INF);
                            // A throwable from any step ends the remaining uploads for this app,
                            // but the loop goes on to the next app. Files already deleted stay
                            // deleted.
                            try {
                                for (File each : readList) {
                                    ZipReadInfo inf = new ZipReadInfo(zipInf);
                                    FileOp.deserialize(inf, each);
                                    inf.show();
                                    File localHash = each.getParentFile();
                                    Debug.logT("upload!!!", each.getAbsolutePath());
                                    // Passes the parent folder's name with each file. For files
                                    // written by startTickForReadInfoCollect, that folder is the
                                    // timestamp folder. The local copy is deleted once start
                                    // returns.
                                    UploadFile.start(each, localHash.getName(), NameDef.Local.READ_INF + folder, noopProgress);
                                    Debug.logT("upload!!!", "DONE", each.getAbsolutePath());
                                    each.delete();
                                }
                                for (File each : reqList) {
                                    File localHash = each.getParentFile();
                                    Debug.logT("upload!!!", each.getAbsolutePath());
                                    UploadFile.start(each, localHash.getName(), NameDef.Local.REQ_SEG_INF + folder, noopProgress);
                                    Debug.logT("upload!!!", "DONE", each.getAbsolutePath());
                                    each.delete();
                                }
                            } catch (Throwable e){
                                ThrowableExtension.printStackTrace(e);
                            }
                        }
                    }
                }
            }
        });

    }

}
