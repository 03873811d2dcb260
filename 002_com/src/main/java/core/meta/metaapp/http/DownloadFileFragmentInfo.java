/*
 * Tracks a download split into contiguous fragments, each with an offset, a length and a count of
 * loaded bytes, and stores that table in a sidecar file named after the target file plus ".dlf1".
 * init splits a file length into one to four fragments. length, loaded and isComplete sum or check
 * the table to report progress. get reads the sidecar through FileOp.deserialize or returns an
 * empty table, save writes it and delete removes it. serialize writes the fragment count and then
 * three values per fragment, and deserialize reads them in that same order, replacing the current
 * fragments.
 */
package core.meta.metaapp.http;

import core.meta.metaapp.debug.Debug;
import core.meta.metaapp.item.ByteArray;
import core.meta.metaapp.serialize.base.Ser;
import core.meta.metaapp.utils.FileOp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadFileFragmentInfo extends Ser {
    static private final String TAG = "DownloadFileFragmentInfo";

    static public final String EXT = ".dlf1";
    static private final long KB = 1024;
    static private final long MB = 1024 * KB;

    static public boolean exists(File fileNoExt) {
        File info_file_name = new File(fileNoExt.getAbsolutePath() + EXT);
        return info_file_name.exists();
    }

    static public DownloadFileFragmentInfo get(File fileNoExt) {
        File info_file_name = new File(fileNoExt.getAbsolutePath() + EXT);
        // Without a sidecar the table is empty, and isComplete reports false for it until init
        // fills it.
        return info_file_name.exists() ?
                FileOp.deserialize(new DownloadFileFragmentInfo(), info_file_name)
                :
                new DownloadFileFragmentInfo();
    }

    @Override
    protected void serialize(ByteArray array) {
        // The order is an int count followed by offset, length and loaded for each fragment, and
        // it must match the readInt and readLong sequence in deserialize.
        array.write(fragments.size());
        for (Fragment item : fragments) {
            array.write(item.offset);
            array.write(item.length);
            array.write(item.loaded);
        }
    }

    @Override
    protected void deserialize(ByteArray array) {
        fragments.clear();
        int count = array.readInt();
        for (int i = 0; i < count; i++) {
            Fragment fragment = new Fragment();
            fragment.offset = array.readLong();
            fragment.length = array.readLong();
            fragment.loaded = array.readLong();
            fragments.add(fragment);
        }
    }

    @Override
    protected int version() {
        return 0;
    }

    @Override
    public String toString() {
        String ret = "---- DownloadFileFragmentInfo ----";
        for (Fragment fragment : fragments) {
            ret += "\n";
            ret += fragment;
        }
        return ret;
    }

    /**
     * An inner class, so each Fragment belongs to an enclosing instance; it covers bytes offset to
     * offset+length-1. Its volatile fields let one thread see progress written by another.
     */
    public class Fragment {
        public volatile long offset = 0;
        public volatile long length = 0;
        public volatile long loaded = 0;

        @Override
        public String toString() {
            return "[Fragment : offset " + offset + " : length " + length + " : loaded " + loaded + "]"
                    + (loaded < length ? "" : " done");
        }
    }

    /**
     * Writes the sidecar next to the target file and then logs every fragment for tracing.
     */
    public void save(File fileNoExt) {
        FileOp.serialize(this, fileNoExt.getAbsolutePath() + EXT);
        Debug.logT(TAG, "saved:", fileNoExt.getAbsolutePath(), "exists:", fileNoExt.exists());
        for (Fragment item : fragments) {
            Debug.logT(TAG, item);
        }
    }

    public boolean delete(File fileNoExt) {
        // The path from getAbsoluteFile() plus EXT names the same sidecar that save and get use.
        return FileOp.delete(new File(fileNoExt.getAbsoluteFile() + EXT));
    }

    /**
     * Only the list reference is volatile; the ArrayList itself is not synchronized.
     */
    public volatile List<Fragment> fragments = new ArrayList<Fragment>();

    public long length() {
        long ret = 0;
        for (Fragment fragment : fragments) {
            ret += fragment.length;
        }
        return ret;
    }

    public long loaded() {
        long ret = 0;
        for (Fragment fragment : fragments) {
            ret += fragment.loaded;
        }
        return ret;
    }

    public int fragCount() {
        return fragments.size();
    }

    /**
     * Files up to 6 MB get one fragment and files of 24 MB or more get four. In between, the count
     * rounds length/6 MB to the nearest whole number: 10 MB gives (10+3)/6 = 2, 20 MB gives 23/6 =
     * 3, and 22 MB gives 25/6 = 4. A length of zero or less still gets one fragment of that
     * length.
     */
    public void init(long fileLength) {
        fragments.clear();
        if (fileLength <= 6 * MB) {
            generate(1, fileLength);
        } else {
            if (fileLength >= 24 * MB) {
                generate(4, fileLength);
            } else {
                int count = (int) ((fileLength + 3 * MB) / (6 * MB));
                generate(count, fileLength);
            }
        }
    }

    /**
     * Every fragment gets fileLength/count bytes and the last one absorbs the remainder. For
     * example, 10 bytes with count 3 gives lengths 3, 3 and 4 at offsets 0, 3 and 6.
     */
    private void generate(int count, long fileLength) {
        if (count > 0) {
            Fragment last;
            Fragment current = new Fragment();
            current.length = fileLength / count;
            fragments.add(current);
            while (--count > 0) {
                last = current;
                current = new Fragment();
                current.length = last.length;
                current.offset = last.offset + last.length;
                fragments.add(current);
            }
            current.length = fileLength - current.offset;
        }
    }

    /**
     * An empty table or any fragment of length zero counts as incomplete, so an unknown or zero
     * file length is never reported as finished.
     */
    public boolean isComplete() {
        if (fragments.size() != 0) {
            for (Fragment item : fragments) {
                if (item.length == 0 || item.loaded < item.length) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
