/*
 * Tracks a download split into byte ranges and persists that state in a side file next to the
 * target. init splits a known total length into fragments, download code updates each fragment's
 * loaded count, and save writes the list so that get can restore it later. The byte layout is a
 * count followed by offset, length and loaded for each fragment; serialize and deserialize must
 * keep this order. length, loaded and isComplete add up or check the fragments.
 */
package core.meta.metaapp.common.http;

import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.serialize.base.Ser;
import core.meta.metaapp.common.serialize.item.ByteArray;
import core.meta.metaapp.common.utils.FileOp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadFileFragmentInfo extends Ser {
    /**
     * Appended to the target's absolute path to name the side file.
     */
    private static final String EXT = ".dlf1";
    private static final String TAG = "DownloadFileFragmentInfo";

    private static final long KB = 1024L, MB = 1024 * KB;
    public volatile List<Fragment> fragments = new ArrayList<>();

    public static boolean exists(final File file){
        return new File(file.getAbsolutePath() + EXT).exists();
    }

    /**
     * Returns an empty instance with no fragments when no side file exists, which isComplete then
     * reports as incomplete.
     */
    public static DownloadFileFragmentInfo get(final File file){
        final File dlf = new File(file.getAbsolutePath() + EXT);
        if(dlf.exists())
            return FileOp.deserialize(new DownloadFileFragmentInfo(), dlf);
        return new DownloadFileFragmentInfo();
    }

    @Override
    protected int version() {
        return 0;
    }

    @Override
    protected void serialize(ByteArray data) {
        data.write(fragments.size());
        for (Fragment fragment : fragments){
            data.write(fragment.offset);
            data.write(fragment.length);
            data.write(fragment.loaded);
        }
    }

    @Override
    protected void deserialize(ByteArray data) {
        // Cleared first so restoring never appends to fragments that already exist.
        fragments.clear();
        int count = data.readInt();
        while (count -- > 0){
            Fragment fragment = new Fragment();
            fragment.offset = data.readLong();
            fragment.length = data.readLong();
            fragment.loaded = data.readLong();
            fragments.add(fragment);
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("---- DownloadFileFragmentInfo ----");
        for (Fragment fragment : fragments)
            builder.append("\n").append(fragment);
        return builder.toString();
    }

    public void save(final File file){
        FileOp.serialize(this, file.getAbsolutePath() + EXT);
        Debug.logT(TAG, "saved:", file.getAbsolutePath(), "exists:", file.exists());
        for (Fragment fragment : fragments)
            Debug.logT(TAG, fragment);
    }

    public boolean delete(final File file){
        return FileOp.delete(new File(file.getAbsoluteFile() + EXT));
    }

    public long length(){
        long length = 0;
        for(Fragment fragment : fragments)
            length += fragment.length;
        return length;
    }

    public long loaded(){
        long loaded = 0;
        for(Fragment fragment : fragments)
            loaded += fragment.loaded;
        return loaded;
    }

    public int fragCount(){
        return fragments.size();
    }

    /**
     * Sizes up to 6 MB get one fragment and sizes of 24 MB or more get four; between them the
     * count rounds length/6 MB to the nearest whole number.
     */
    public void init(long length){
        fragments.clear();
        if(length <= 6 * MB) {
            generate(1, length);

        }else if(length >= 24 * MB){
            generate(4, length);

        }else {
            // For example, 10 MB gives (13 MB)/(6 MB) = 2 fragments and 20 MB gives 23/6 = 3.
            int count = (int) ((length + 3 * MB) / (6 * MB));
            generate(count, length);
        }
    }

    /**
     * Lays out count back-to-back fragments of length/count bytes each; for length 10 and count 3
     * the fragments are 0+3, 3+3 and 6+4.
     */
    private void generate(int count, long length){
        if(count <= 0)
            return;
        Fragment fragment = new Fragment();
        fragment.length = length / count;
        fragments.add(fragment);
        // Runs count-1 times, so together with the first fragment exactly count are made; with
        // count 1 the loop is skipped.
        while ((count-- - 1) > 0){
            Fragment next = new Fragment();
            next.length = fragment.length;
            next.offset = fragment.offset + fragment.length;
            fragments.add(next);
            fragment = next;
        }
        // the last fragment takes the remainder
        fragment.length = length - fragment.offset;
    }

    /**
     * Any fragment of length zero counts as incomplete, so a file split over a zero length is
     * never complete.
     */
    public boolean isComplete(){
        if(fragments.size() == 0)
            return false;
        for(Fragment fragment : fragments) {
            if(fragment.length == 0)
                return false;
            if(fragment.loaded < fragment.length)
                return false;
        }
        return true;
    }

    /**
     * An inner, non-static class, so each Fragment is tied to its enclosing info object; the
     * fields are volatile so other threads see updated counts.
     */
    public class Fragment{
        public volatile long offset = 0, length = 0, loaded = 0;
        @Override
        public String toString() {
            return "[Fragment : offset " + offset + " : length " + length + " : loaded " + loaded + "]" + (loaded < length ? "" : " complete");
        }
    }
}
