/*
 * Collects read records, each made of a begin value, an end value and a short flag, and writes
 * them to saveFile through the Ser serialization it extends. The stored form is the record count
 * followed by each record's three fields in order, and deserialize clears the list before reading
 * them back in that same order.
 */
package core.meta.metaapp.streaming;

import core.meta.metaapp.debug.Debug;
import core.meta.metaapp.item.ByteArray;
import core.meta.metaapp.serialize.base.Ser;
import core.meta.metaapp.utils.FileOp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequiredSegmentsInfo extends Ser {

    public List<Inf> inf_list = new ArrayList<>();
    public File saveFile = null;

    /**
     * 添加一条读取记录
     */
    public synchronized void addInf(int pos, int count, short is_req_file){
        Inf v = new Inf();
        v.begin = pos;
        v.end = count;
        v.flag = is_req_file;
        inf_list.add(v);
    }

    @Override
    protected synchronized void serialize(ByteArray b) {
        b.write(inf_list.size());
        for (Inf i : inf_list){
            i.serialize(b);
        }
    }

    @Override
    protected int version() {
        return 0;
    }

    @Override
    protected synchronized void deserialize(ByteArray b) {
        inf_list.clear();
        int cnt = b.readInt();
        for (int i = 0; i < cnt; i++){
            Inf ii = new Inf();
            ii.deserialize(b);
            inf_list.add(ii);
        }
    }

    public synchronized void save() {
        // Without a saveFile nothing is written, and the case is only logged.
        if(saveFile == null) {
            Debug.logT("RequiredSegmentsInfo", "save file is null");
        }else{
            FileOp.serialize(this, saveFile);
        }
    }

    static class Inf{
        /**
         * 读取起始位置
         */
        int begin = 0;
        /**
         * 读取终点位置
         */
        int end = 0;

        short flag = 0;

        public void serialize(ByteArray b){
            b.write(begin);
            b.write(end);
            b.write(flag);
        }

        public void deserialize(ByteArray b){
            begin = b.readInt();
            end = b.readInt();
            flag = b.readShort();
        }
    }
}
