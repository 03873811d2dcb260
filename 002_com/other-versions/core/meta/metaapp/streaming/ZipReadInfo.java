/*
 * Tracks, for each file inside an APK, when it was first read and whether a UI thread read it. The
 * constructor makes one entry per segment listed in a zip.inf file, addInf marks every entry whose
 * byte range holds a reported offset, and save writes the table to saveFile. The stored form is
 * the package name and APK hash, then a count, then each entry's range, first time and UI flag.
 */
package core.meta.metaapp.streaming;

import android.util.Log;

import core.meta.metaapp.debug.Debug;
import core.meta.metaapp.item.ByteArray;
import core.meta.metaapp.serialize.base.Ser;
import core.meta.metaapp.serialize.item.ZipInfo;
import core.meta.metaapp.utils.FileOp;
import core.meta.metaapp.utils.ZipLocalFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ZipReadInfo extends Ser {

    /**
     * Entry names are not part of the stored form, so entries rebuilt by deserialize keep the "--"
     * placeholder name.
     */
    static class Inf{
        /**
         * 文件内部文件名
         */
        public String name = "--";
        /**
         * 开始读取位置
         */
        public int begin = -1;
        /**
         * 结束读取位置
         */
        public int end = -1;
        /**
         * 第一次出现时间
         */
        public int first_time = Integer.MAX_VALUE;
        /**
         * 是否在ui线程读取过
         */
        public boolean is_ui_thread = false;

        public Inf(){

        }

        public synchronized void serialize(ByteArray b) {
            b.write(begin);
            b.write(end);
            b.write(first_time);
            b.write(is_ui_thread);
        }


        public synchronized void deserialize(ByteArray b) {
            begin = b.readInt();
            end = b.readInt();
            first_time = b.readInt();
            is_ui_thread = b.readBool();
        }

    }

    public String packageName = null;
    public String apkHash = null;
    public List<Inf> all = new ArrayList<>();
    public File saveFile = null;

    /**
     * 从 zip.inf 加载zip内部文件的分段
     */
    public ZipReadInfo(File zip_inf){
        ZipInfo file = new ZipInfo();
        FileOp.deserialize(file, zip_inf);
        for(ZipLocalFile local : file.segments){
            Inf i = new Inf();
            i.begin = (int) local.pos;
            i.end = (int) local.end;
            i.name = local.file_name;
            all.add(i);
        }
    }

    /**
     * Ranges are half-open: for an entry 100-200, offset 100 matches but offset 200 does not.
     * Every matching entry is updated, so overlapping ranges all record the read. first_time
     * starts at Integer.MAX_VALUE, so it keeps the smallest time reported, and is_ui_thread is
     * never cleared once set.
     */
    public synchronized void addInf(int offset, int size, int microsend,  boolean is_ui){
        for (Inf f : all){
            if(offset >= f.begin && offset < f.end){
                if(is_ui){
                    f.is_ui_thread = true;
                }
                if(microsend < f.first_time){
                    f.first_time = microsend;
                }
            }
        }

    }

    @Override
    protected int version() {
        return 1;
    }

    @Override
    protected synchronized void serialize(ByteArray b) {
        b.write(packageName);
        b.write(apkHash);
        b.write(all.size());
        for (Inf i : all){
            i.serialize(b);
        }
    }

    @Override
    protected synchronized void deserialize(ByteArray b) {
        packageName = b.readString();
        apkHash = b.readString();
        int cnt = b.readInt();
        // The list is cleared after the header fields are read, so loading replaces any entries
        // built from zip.inf instead of adding to them.
        all.clear();
        for (int i = 0; i < cnt; i++){
            Inf ii = new Inf();
            ii.deserialize(b);
            all.add(ii);
        }
    }

    public synchronized void save() {
        if(saveFile == null){
            Debug.logT("ZipReadInfo", "save file is null");
        }else {
            FileOp.serialize(this, saveFile);
        }
    }

    public void show(){
        Debug.logT("ZipReadInfo", "-------------------------------------------------------------------------");
        for (Inf f : all){
            String ii = Debug.join(
                    " ",
                    f.name,
                    f.begin + "-" + f.end,
                    ":",
                    "[" + f.first_time + "]",
                    f.is_ui_thread ? "ui" : "--"
            );
            Log.i("ZipReadInfo", ii);
        }
    }


}
