/*
 * Accumulates (begin, end, past_time) records reported through addInf and writes them, preceded by
 * device info, to saveFile through BytesSer serialization. addInf marks the data dirty.
 * collectInfo writes only when dirty and then clears the flag, while save writes whenever a file
 * is set and at least one record exists. Mutating and serializing methods are synchronized on the
 * instance, so records added by concurrent callers cannot interleave with a write.
 */
package core.meta.metaapp.streaming;

import android.support.annotation.Keep;

import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.file.FileIO;
import core.meta.metaapp.common.serialize.base.BytesSer;
import core.meta.metaapp.common.serialize.item.ByteArray;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequiredSegmentsInfo extends BytesSer{

    private final static String TAG = "RequiredSegmentsInfo";

    private DeviceInfo deviceInfo = new DeviceInfo();

    public List<Inf> inf_list = new ArrayList<>();

    private boolean needSave = false;
    public File saveFile;

    public RequiredSegmentsInfo(File saveFile) {
        this.saveFile = saveFile;
    }

    @Keep
    public synchronized void addInf(int begin, int end, int past_time){
        Inf inf = new Inf();
        inf.begin = begin;
        inf.end = end;
        inf.past_time = past_time;
        inf_list.add(inf);
        needSave = true;
    }

    public synchronized void collectInfo(){
        if(!needSave){
            return;
        }
        // The flag is cleared even when save returned early because of a null file or an empty
        // list. The data is then not rewritten until another addInf.
        save();
        needSave = false;
    }

    public synchronized void save(){
        if(saveFile == null){
            Debug.logT(TAG, "save file is null");
            return;
        }
        if(inf_list.size() == 0){
            return;
        }
        FileIO.serialize(saveFile, this);
    }

    @Override
    protected synchronized void serialize(ByteArray bytes) {
        // Layout: device info, record count, then each record's four fields. deserialize must read
        // them in exactly this order.
        deviceInfo.serialize(bytes);
        bytes.write(inf_list.size());
        for (Inf inf : inf_list){
            inf.serialize(bytes);
        }
    }

    @Override
    protected synchronized void deserialize(ByteArray bytes) {
        deviceInfo.deserialize(bytes);
        // The list is cleared before reading, so a loaded object holds only the file's records and
        // not any added earlier.
        inf_list.clear();
        int size = bytes.readInt();
        for(int i=0; i<size; i++){
            Inf inf = new Inf();
            inf.deserialize(bytes);
            inf_list.add(inf);
        }
    }

    @Override
    protected int version() {
        return 3;
    }

    /**
     * One reported range. is_main_process is written and read back, but addInf never sets it.
     */
    static class Inf{
        int begin = 0;
        int end = 0;
        int past_time = 0;
        boolean is_main_process = false;

        public void serialize(ByteArray bytes) {
            bytes.write(begin);
            bytes.write(end);
            bytes.write(past_time);
            bytes.write(is_main_process);
        }

        public void deserialize(ByteArray bytes) {
            begin = bytes.readInt();
            end = bytes.readInt();
            past_time = bytes.readInt();
            is_main_process = bytes.readBool();
        }
    }

    /**
     * Saves nowhere until saveFile is set.
     */
    public RequiredSegmentsInfo() {
        this(null);
    }
}
