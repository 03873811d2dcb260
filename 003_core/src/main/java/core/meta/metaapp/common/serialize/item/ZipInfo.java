/*
 * Holds the entries of an app's base.apk as ZipLocalFile segments, each with a begin and end
 * offset. tryGetInfo first loads a saved copy from a file named zip_inf in the app directory, and
 * parses the apk only when that file is missing or fails to load. Parsing locates the central
 * directory, reads its entries, then opens the apk as a ZipFile to log any entry the parsed list
 * lacks. serialize and deserialize write the list as a count followed by each segment.
 */
package core.meta.metaapp.common.serialize.item;

import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.file.FileIO;
import core.meta.metaapp.common.serialize.base.BytesSer;
import core.meta.metaapp.common.utils.Seg;
import core.meta.metaapp.common.zip.ZipLocalFile;
import core.meta.metaapp.common.zip.ZipParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipInfo extends BytesSer {
    private static final String TAG = "ZipInfo";
    public final List<ZipLocalFile> segments = new ArrayList<>();

    public void show() {
        int index = 0;
        for (ZipLocalFile s: this.segments) {
            Debug.logT(TAG, index++, " ", s, " ", s.getBegin(), "-", s.getEnd());
        }
    }

    /**
     * Returns true from the saved copy without touching the apk; returns false when that copy is
     * unusable and base.apk is absent, or when parsing fails.
     */
    public boolean tryGetInfo(String appDir) {
        File apk = new File(appDir, "base.apk");
        File serializeFile = new File(appDir, "zip_inf");

        if (serializeFile.exists() && FileIO.deserialize(serializeFile, this) != null) {
            return true;
        } else if (!apk.exists()) {
            Debug.errorT(TAG, apk, "not exist");
            return false;
        } else {
            return this.parseZip(apk.getAbsolutePath());
        }
    }

    /**
     * Fails when the central directory can't be located or parsed; the ZipFile check only logs, so
     * after that point only an exception while opening or walking the apk makes it return false.
     */
    private boolean parseZip(String zipPath) {
        this.segments.clear();
        Seg end = ZipParser.getCentralDirSeg(new File(zipPath));
        if (end == null) {
            Debug.errorT(TAG, "parse end failed for", zipPath);
            return false;
        }

        List<ZipLocalFile> locals = ZipParser.parseCentralDir(zipPath, end);
        if (locals == null) {
            Debug.errorT(TAG,"parse central dir failed for", zipPath);
            return false;
        }

        this.segments.addAll(locals);
        try {
            try (ZipFile zf = new ZipFile(zipPath)) {
                this.check(zf);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Builds a name set from the segments and reports each ZipFile entry whose name isn't in it;
     * segments that have no matching ZipFile entry are not reported.
     */
    public void check(ZipFile zf) {
        Set<String> set = new HashSet<>();
        for (ZipLocalFile zlf: this.segments) {
            set.add(zlf.getFileName());
        }
        Enumeration<?> enumeration = zf.entries();
        while (enumeration.hasMoreElements()) {
            ZipEntry ze = (ZipEntry) enumeration.nextElement();
            if (!set.contains(ze.getName())) {
                Debug.errorT(TAG, "not includes to segments:", ze.getName());
            }
        }
    }

    @Override
    protected void serialize(ByteArray out) {
        // Each segment writes its own fields; deserialize reads the same count and calls
        // ZipLocalFile.deserialize that many times, so the two must stay in step.
        out.write(this.segments.size());
        for (ZipLocalFile seg: this.segments) {
            seg.serialize(out);
        }
    }

    @Override
    protected void deserialize(ByteArray in) {
        this.segments.clear();
        int size = in.readInt();
        for (int i = 0; i < size; ++i) {
            ZipLocalFile f = new ZipLocalFile();
            f.deserialize(in);
            this.segments.add(f);
        }
    }

    @Override
    protected int version() {
        return 1;
    }
}
