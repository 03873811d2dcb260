/*
 * Tracks, for each segment of an APK zip, the earliest reported read time and whether a UI-thread
 * read touched it, and persists this to saveFile. The ZipInfo constructor seeds `all` with one
 * record per segment's byte range. addInf only queues raw reads in preCheck. collectInfo folds the
 * queued reads into matching segments and then saves under time-based throttling. The saved form
 * holds device info, package name, apk hash, elapsed time and the segment records.
 */
package core.meta.metaapp.streaming;

import android.support.annotation.Keep;
import android.util.Log;

import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.file.FileIO;
import core.meta.metaapp.common.serialize.base.BytesSer;
import core.meta.metaapp.common.serialize.item.ByteArray;
import core.meta.metaapp.common.serialize.item.ZipInfo;
import core.meta.metaapp.common.utils.Lazy;
import core.meta.metaapp.common.zip.ZipLocalFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ZipReadInfo extends BytesSer{

    public DeviceInfo deviceInfo = new DeviceInfo();
    public String packageName = null;
    public String apkHash = null;

    public final List<Inf> all = new ArrayList<>();

    /**
     * pastTime is time elapsed since startTime. save updates it and deserialize restores the saved
     * value.
     */
    public final long startTime = Lazy.time();
    public long pastTime = 0;

    private boolean needSave = false;
    private List<Inf> preCheck = new ArrayList<>();
    private long lastSaveTime = 0;

    private final static String TAG = "ZipReadInfo";

    public File saveFile;

    public ZipReadInfo(File saveFile){
        this.saveFile = saveFile;
    }

    public ZipReadInfo(ZipInfo zipInfo, File saveFile){
        this(saveFile);
        if(zipInfo == null) {
            Debug.warningT(TAG, "ctor zipInfo is null");
            return;
        }
        // Each segment becomes a record with its name and byte range. first_time starts at
        // Integer.MAX_VALUE, so the first matching read always lowers it.
        for (ZipLocalFile f : zipInfo.segments){
            Inf inf = new Inf();
            inf.begin = (int)f.getBegin();
            inf.end = (int)f.getEnd();
            inf.name = f.getFileName();
            all.add(inf);
        }
    }

    public void show(){
        Debug.logT(TAG, "-------------------------------------------------------------------------");
        for(Inf inf : all){
            Log.i(TAG, inf.toString());
        }
    }

    @Keep
    public synchronized void addInf(int begin, int end, int past_time, boolean ui_thread){
        Inf inf = new Inf();
        inf.begin = begin;
        inf.end = end;
        inf.first_time = past_time;
        inf.is_ui_thread = ui_thread;
        preCheck.add(inf);
    }

    public synchronized void sortAllWithFileSequence(){
        Collections.sort(all, ((o1, o2) -> o1.begin - o2.begin));
    }

    public synchronized void collectInfo(){
        // Sorting the reads by ascending start lets the inner loop stop at the first read that
        // begins at or past the segment's end, because no later read can fall inside that segment.
        Collections.sort(preCheck, (o1, o2) -> o1.begin-o2.begin);
        for(Inf apkInf : all){
            Iterator<Inf> iter = preCheck.iterator();
            while (iter.hasNext()){
                Inf collectInf = iter.next();
                // A read belongs to a segment when its start offset lies in [begin, end); its end
                // offset is not checked. For example, segment [100,200) takes a read starting at
                // 150 even if it runs to 400, but not a read starting at 200.
                if(collectInf.begin >= apkInf.begin
                        && collectInf.begin < apkInf.end){
                    if(collectInf.is_ui_thread){
                        apkInf.is_ui_thread = true;
                        needSave = true;
                    }
                    // Only an earlier time replaces the stored one. With first_time 500, a read at
                    // 320 sets 320 and marks needSave. A later read at 900 changes nothing.
                    if(collectInf.first_time < apkInf.first_time){
                        apkInf.first_time = collectInf.first_time;
                        needSave = true;
                    }
                    // Matched reads are removed so later segments do not examine them again.
                    iter.remove();
                    continue;
                }
                if(collectInf.begin >= apkInf.end){
                    break;
                }
            }
            if(preCheck.size() == 0){
                break;
            }
        }
        // Reads that fell in no segment are discarded here.
        preCheck.clear();
        long currTime = Lazy.time();
        // No write happens within 1 second of the last save, even with needSave set. The flag
        // stays set, so the next call outside that window saves.
        if(currTime - lastSaveTime < 1*1000){
            return;
        }
        long currPastTime = currTime-startTime;
        long pastTimeThreshold = 30 * 1000;
        // Allows one extra save once the session passes 30 s if the last saved pastTime was below
        // 30 s, even without new data. For example, pastTime 12 000 ms with 31 000 ms elapsed
        // triggers a save that raises pastTime above 30 000, so this branch stops firing.
        if(pastTime < pastTimeThreshold && currPastTime>pastTimeThreshold){
            save();
        }else if(needSave){
            save();
        }
    }

    public synchronized void save(){
        if(saveFile == null){
            Debug.errorT(TAG, "save file is null");
            return;
        }
        // With no segments nothing is written, and pastTime, lastSaveTime and needSave keep their
        // values.
        if(all.size() == 0){
            return;
        }
        long currTime = Lazy.time();
        pastTime = currTime - startTime;
        lastSaveTime = currTime;
        needSave = false;
        FileIO.serialize(saveFile,  this);
    }

    @Override
    protected synchronized void serialize(ByteArray bytes) {
        deviceInfo.serialize(bytes);
        bytes.write(packageName);
        bytes.write(apkHash);
        bytes.write(pastTime);
        bytes.write(all.size());
        for(Inf inf : all){
            inf.serialize(bytes);
        }
    }

    @Override
    protected synchronized void deserialize(ByteArray bytes) {
        deviceInfo.deserialize(bytes);
        packageName = bytes.readString();
        apkHash = bytes.readString();
        pastTime = bytes.readLong();
        int size = bytes.readInt();
        all.clear();
        for(int i=0; i<size; i++){
            Inf inf = new Inf();
            inf.deserialize(bytes);
            all.add(inf);
        }
    }

    @Override
    protected int version() {
        return 5;
    }

    static class Inf{
        public String name = "-";
        public int begin = -1;
        public int end = -1;
        public int first_time = Integer.MAX_VALUE;
        public boolean is_ui_thread = false;
        public boolean is_main_process = false;

        /**
         * name is not serialized, so records read back show "-" in toString.
         */
        public synchronized void serialize(ByteArray bytes){
            bytes.write(begin);
            bytes.write(end);
            bytes.write(first_time);
            bytes.write(is_ui_thread);
            bytes.write(is_main_process);
        }

        public synchronized void deserialize(ByteArray bytes){
            begin = bytes.readInt();
            end = bytes.readInt();
            first_time = bytes.readInt();
            is_ui_thread = bytes.readBool();
            is_main_process = bytes.readBool();
        }

        @Override
        public String toString() {
            return name + " ["+begin + "-"+end+"]"+ first_time+":"+ ((is_ui_thread)?"ui":"--");
        }
    }
}
