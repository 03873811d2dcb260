/*
 * Keeps a list of per-download measurements and serializes it through Ser as a count followed by
 * the five fields of each entry in fixed order. The order of reads in deserialize matches the
 * order of writes in serialize. version reports 2.
 */
package core.meta.metaapp.serialize.item;

import core.meta.metaapp.item.ByteArray;
import core.meta.metaapp.serialize.base.Ser;

import java.util.ArrayList;
import java.util.List;

public class BlockingDownloadInfo extends Ser {

    public static class Info {
        public float total_kps;
        public int total_bytes;
        public float first_response_time;
        public boolean success;
        public boolean warning;
    }

    public final List<Info> all = new ArrayList<>();

    @Override
    protected void serialize(ByteArray ar) {
        // The count goes first so that deserialize knows how many five-field records to read. With
        // two entries, that is one int followed by two records.
        ar.write(all.size());

        for (int i = 0; i < all.size(); ++i) {
            Info item = all.get(i);
            ar.write(item.total_kps);
            ar.write(item.total_bytes);
            ar.write(item.first_response_time);
            ar.write(item.success);
            ar.write(item.warning);
        }
    }

    @Override
    protected void deserialize(ByteArray ar) {
        // Clearing first makes a load replace the list rather than append to entries already in
        // memory.
        all.clear();
        int total = ar.readInt();

        for (int i = 0; i < total; ++i) {
            Info item = new Info();
            item.total_kps = ar.readFloat();
            item.total_bytes = ar.readInt();
            item.first_response_time = ar.readFloat();
            item.success = ar.readBool();
            item.warning = ar.readBool();
            all.add(item);
        }
    }

    @Override
    protected int version() {
        return 2;
    }

    /**
     * Appends without merging, so calling it twice with the same values stores two entries.
     */
    public void add(float total_kps, int total_bytes, float first_response_time, boolean success, boolean warning) {
        Info item = new Info();
        item.total_kps = total_kps;
        item.total_bytes = total_bytes;
        item.first_response_time = first_response_time;
        item.success = success;
        item.warning = warning;

        all.add(item);
    }
}
