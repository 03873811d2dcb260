/*
 * Extracts one ABI's native libraries from an archive into an output directory and remembers the
 * result in lib.inf, so later calls can skip the work. unzip first checks that record, then calls
 * unzip0 for the extraction and cacheResult to write a new record. unzip0 copies each entry into
 * outDir under its base name. When no names are given, unzip0 gets them from getLibFiles, which
 * keeps the entries of the ABI picked by Lazy.getAbi. UnzipInfo holds the record, which stores
 * libZip's length and each output file's size.
 */
package core.meta.metaapp.clvoc.server.install.utils;

import core.meta.metaapp.clvoc.server.extension.AppPerformanceService;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.file.FileIO;
import core.meta.metaapp.common.progress.interfaces.IInterrupt;
import core.meta.metaapp.common.progress.interfaces.IProgress;
import core.meta.metaapp.common.serialize.item.ByteArray;
import core.meta.metaapp.common.utils.ErrorCollector;
import core.meta.metaapp.common.utils.Lazy;
import core.meta.metaapp.common.zip.ZipLocalFile;
import core.meta.metaapp.common.zip.ZipParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipFile;

import meta.core.os.VEnvironment;

public class LibSo {

    private static final String TAG = "lib-so";

    /**
     * Skips extraction while lib.inf in outDir still matches libZip's length and every recorded
     * output size; otherwise it extracts and, on success, records the result for the next call.
     */
    public static boolean unzip(File srcZip, File libZip, File outDir, Set<String> libNames,
                                IInterrupt interrupt, IProgress progress, ErrorCollector error) {
        UnzipInfo info = loadInfo(outDir);
        if(info != null && info.isOk(libZip, outDir)){
            return true;
        }
        AppPerformanceService.get().actionBegin("InstallPerformance|UNPACK_SO");
        if(unzip0(srcZip, libZip, outDir, libNames, interrupt, progress, error)){
            AppPerformanceService.get().actionEnd("InstallPerformance|UNPACK_SO");
            // Uses the caller's libNames: if the caller passed null or an empty set, the names
            // found inside unzip0 are not recorded, so nothing is cached and the next call
            // extracts again.
            cacheResult(libZip, outDir, libNames);
            return true;
        }
        return false;
    }

    private static void showFailed(String message){
        AppPerformanceService.get().actionFailed(
                "InstallPerformance|UNPACK_SO", message);
    }

    public static boolean unzip0(File srcZip, File libZip, File outDir, Set<String> libNames,
                                 IInterrupt interrupt, IProgress progress, ErrorCollector error) {
        VEnvironment.chmodPackageDictionary(libZip);
        // Lib names are looked up in srcZip, while the bytes below are read from libZip.
        if(libNames == null || libNames.size() == 0){
            try {
                libNames = getLibFiles(srcZip);
            }catch (Throwable e){
                showFailed(e.toString());
                error.collect(LibSo.class, "getLibFiles", e.toString());
                e.printStackTrace();
                return false;
            }
        }

        // No native libs: this counts as success, and outDir is neither created nor is libZip
        // opened.
        if(libNames.size() == 0){
            return true;
        }

        {
            if(!outDir.exists() && !outDir.mkdirs()){
                showFailed("create lib dir failed");
                error.collect(LibSo.class, "unzip0", "create lib dir failed");
                return false;
            }
        }

        ZipFile zf = null;
        try{
            zf = new ZipFile(libZip);

            byte[] buff = new byte[16384];
            float count = libNames.size();
            float progress0 = 0F;
            Debug.logT(TAG, "libNames", count);

            for(String libName : libNames){
                InputStream r = null;
                OutputStream w = null;
                try{
                    r = zf.getInputStream(zf.getEntry(libName));
                    // Entry paths are flattened to their base name, so lib/arm64-v8a/libfoo.so is
                    // written as outDir/libfoo.so.
                    File outFile = new File(outDir, new File(libName).getName());
                    Debug.logT(TAG, "lib out >>", outFile);
                    w = new FileOutputStream(outFile);
                    for(int len ; (len = r.read(buff)) != -1;){
                        w.write(buff, 0, len);
                        // The interrupt is polled after each chunk of up to 16 KB; returning here
                        // leaves a partly written file, and cacheResult is not reached.
                        if(interrupt.isInterrupt()){
                            showFailed("interrupt");
                            return false;
                        }
                    }
                    // Progress advances per finished file: with 3 libs it reports about 0.33, then
                    // 0.67, then 1.0.
                    progress.on(++progress0 / count);
                } catch (Throwable e){
                    error.collect(LibSo.class, "unzip0", "zip extract IO", e.toString());
                    showFailed(e.toString());
                    e.printStackTrace();
                    return false;
                } finally {
                    // Runs on the early returns too, so both streams are closed whichever way this
                    // entry ends.
                    Lazy.close(r, w);
                }
            }
            return true;
        } catch (Throwable e){
            error.collect(LibSo.class, "unzip0", "zip file", e.toString());
            showFailed(e.toString());
            e.printStackTrace();
        } finally {
            Lazy.close(zf);
        }
        return false;
    }

    public static Set<String> getLibFiles(File zip) throws Throwable {
        if(zip.length() == 0){
            throw new Throwable("zip is empty when get lib files");
        }
        List<ZipLocalFile> fileList = ZipParser.parseCentralDir(zip);
        if(fileList == null){
            throw new Throwable("list of zip local files got null");
        }
        Set<String> sysAbi = new HashSet<>();
        Set<String> libs = new HashSet<>();

        {
            for(ZipLocalFile file : fileList){
                String name = file.getFileName();
                if(ApkFilter.isType(name, 1)){
                    // The second path segment is taken as the ABI, e.g. lib/x86/libbar.so gives
                    // x86.
                    sysAbi.add(name.split("/")[1]);
                    libs.add(name);
                }
            }
        }

        // Lazy.getAbi picks one of the ABIs found in the archive.
        String abi = Lazy.getAbi(sysAbi);
        {
            Iterator<String> iterator = libs.iterator();
            while (iterator.hasNext()){
                String name = iterator.next();
                // Only entries of the chosen ABI's directory are kept.
                if(!abi.equals(name.split("/")[1])){
                    iterator.remove();
                }
            }
        }

        return libs;
    }

    private static UnzipInfo loadInfo(File outDir){
        UnzipInfo info = new UnzipInfo();
        return info.load(new File(outDir, "lib.inf")) ? info : null;
    }

    private static void cacheResult(File srcZip, File outDir, Set<String> names){
        if(names == null){
            return;
        }
        UnzipInfo info = new UnzipInfo();
        info.srcZipSize = srcZip.length();
        for(String name : names){
            // Keys use the same base-name flattening as unzip0, so they match the files isOk looks
            // up in outDir.
            name = new File(name).getName();
            File file = new File(outDir, name);
            info.map.put(name, file.length());
        }
        info.save(new File(outDir, "lib.inf"));
    }

    /**
     * On-disk record of one extraction: libZip's length, plus the size of each extracted file
     * keyed by base name.
     */
    private static class UnzipInfo{

        private final int version = 0x1;
        private long srcZipSize;
        private final Map<String, Long> map = new HashMap<>();

        private void save(File file){
            // Nothing is written if the source length, the name map or any file size is 0, so
            // empty output is never cached as a success.
            if(srcZipSize == 0){
                return;
            }

            if(map.size() == 0){
                return;
            } else {
                for(long size : map.values()){
                    if(size == 0){
                        return;
                    }
                }
            }
            // Layout: int version, long srcZipSize, int count, then a name string and a long size
            // for each entry; load reads them in the same order.
            ByteArray array = new ByteArray(256);
            array.setPosition(0);
            array.write(version);
            array.write(srcZipSize);
            array.write(map.size());
            for(Map.Entry<String, Long> e : map.entrySet()){
                array.write(e.getKey());
                array.write(e.getValue().longValue());
            }
            array.setLengthToHead();
            FileIO.save(file, array.getData());
        }

        private boolean load(File file){
            byte[] bytes = FileIO.toBytes(file);
            if(bytes == null){
                return false;
            }
            ByteArray byteBuffer = new ByteArray(bytes);
            byteBuffer.setPosition(0);

            {
                int v = byteBuffer.readInt();
                // A record from another format version counts as absent, which forces a fresh
                // extraction.
                if(v != version){
                    Debug.errorT(TAG, "version not match", v, version);
                    return false;
                }
            }

            srcZipSize = byteBuffer.readLong();

            map.clear();
            int size = byteBuffer.readInt();
            for(int index = 0; index < size; index++){
                String name = byteBuffer.readString();
                long sz = byteBuffer.readLong();
                map.put(name, sz);
            }
            return true;
        }

        private boolean isOk(File srcZip, File outDir){
            // Any size change fails the check; a deleted output file has length 0, which differs
            // from its recorded nonzero size.
            if(srcZip.length() != srcZipSize){
                return false;
            }
            Set<Map.Entry<String, Long>> entrySet = map.entrySet();
            for(Map.Entry<String, Long> entry : entrySet){
                String name = entry.getKey();
                long size = entry.getValue();
                File file = new File(outDir, name);
                if(file.length() != size){
                    return false;
                }
            }
            return true;
        }
    }
}
