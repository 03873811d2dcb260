/*
 * Counts how long streaming blocks lasted in cumulative 10-second buckets up to 60 seconds, plus
 * an over-60 count. It uploads the distribution through KibanaHelper together with the package
 * name and APK hash given at construction, and reset clears the counts for reuse.
 */
package core.meta.metaapp.streaming;

import bridge.core.KibanaHelper;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public class MetaStreamingBlockCollector {

    private static final int gap = 10;
    private static final int top = 60;
    /**
     * 60 / 10 gives six buckets, labelled below_10_sec to below_60_sec.
     */
    private static final int total = top / gap;

    private final Map<String, Object> map = new HashMap<>();
    private final int[] time = new int[total];
    private int overTopTime = 0;

    public MetaStreamingBlockCollector(String packageName, String apkHash) {
        map.put("packageName", packageName);
        map.put("apkHash", apkHash);
    }

    public void reset() {
        for (int i = 0; i < total; i++) {
            time[i] = 0;
        }
        overTopTime = 0;
    }

    /**
     * For sec below 60, buckets sec/gap to total - 1 are incremented. Example: sec 35 gives index 3,
     * so buckets 3, 4 and 5 get one each. Sec below 10 counts in all.
     */
    public void parse(int sec) {
        if (sec < top) {
            int index = Math.max(0, Math.min(total - 1, sec / gap));
            for (int i = index; i < total; i++) {
                time[i] += 1;
            }
        } else {
            overTopTime += 1;
        }
    }

    public void autoKibana() {
        boolean allZero = true;
        for (int t : time) {
            if (t != 0) {
                allZero = false;
                break;
            }
        }
        // Nothing is uploaded when no sample was under 60 seconds, even if overTopTime is
        // non-zero.
        if (allZero) {
            return;
        }
        for (int i = 0; i < total; i++) {
            map.put(String.format("below_%s_sec", (i + 1) * gap), time[i]);
        }
        map.put(String.format("over_%s_sec", top), overTopTime);

        KibanaHelper.upload("meta_streaming_block_time_distribution", map);
    }
}
