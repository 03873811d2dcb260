/*
 * Installs an app from a local streaming package: a file made of an 8-byte header followed by
 * typed chunks, each a length-prefixed name, an int type, a long size, an int crc and then the
 * data. start() copies each chunk into the temp directory and queues a LaterWork for it. The works
 * are sorted by priority and then run to build base.apk, the streaming and sequence byte files and
 * the native libraries. It then writes streaming_base.ini and registers the parsed package.
 * fastReset() rebuilds the same app files from the chunk copies already in the temp directory,
 * without reading the package again.
 */
package core.meta.metaapp.clvoc.server.install.special;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import core.meta.metaapp.clvoc.MNativeEngine;
import core.meta.metaapp.clvoc.server.install.utils.ClassesDex;
import core.meta.metaapp.clvoc.server.install.utils.MetaInf;
import core.meta.metaapp.clvoc.server.install.utils.VPkg;
import core.meta.metaapp.clvoc.server.override.MAppManagerService;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.file.FileIO;
import core.meta.metaapp.common.file.FileManager;
import core.meta.metaapp.common.interfaces.IResult;
import core.meta.metaapp.common.serialize.item.BytesConvert;
import core.meta.metaapp.common.serialize.item.Result;
import core.meta.metaapp.common.utils.ErrorCollector;
import core.meta.metaapp.common.utils.Lazy;
import core.meta.metaapp.common.zip.Zip;
import core.meta.metaapp.common.zip.ZipLocalFile;
import core.meta.metaapp.common.zip.ZipParser;
import core.meta.metaapp.streaming.MetaStreamingApk;

import java.io.DataInput;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import meta.core.os.VEnvironment;
import meta.core.server.pm.PackageCacheManager;
import meta.core.server.pm.PackageSetting;
import meta.core.server.pm.parser.PackageParserEx;
import meta.core.server.pm.parser.VPackage;

public class InstallLocalStreamingApk {


    /**
     * Reads primitives one byte at a time from a DataInput and turns them into values with the
     * inherited toInt/toLong conversions, so the byte order is whatever those conversions use.
     */
    static class WrapReader extends BytesConvert {
        public static final String CHARSET = "utf-8";
        /**
         * Scratch array shared by readInt and readLong; each read overwrites it, so a value must
         * be taken before the next read.
         */
        private final byte[] buff = new byte[8];
        private final DataInput reader;

        public WrapReader(final DataInput reader) {
            this.reader = reader;
        }

        /**
         * A string is an int byte count followed by that many UTF-8 bytes; a count of 0 yields
         * null rather than an empty string.
         */
        public String readString() throws IOException {
            final int len = this.readInt();
            if (len < 0) {
                throw new IOException("invalid string length: " + len);
            }
            // Only a RandomAccessFile knows its remaining length, so a count larger than the bytes
            // left is rejected before the array is allocated; other inputs fail later, on the read
            // itself.
            if (this.reader instanceof RandomAccessFile) {
                final RandomAccessFile file = (RandomAccessFile) this.reader;
                if (len > file.length() - file.getFilePointer()) {
                    throw new IOException("invalid string length: " + len);
                }
            }
            return (len == 0) ? null : new String(this.readBytes(len, new byte[len]), CHARSET);
        }

        /**
         * Fills the first len slots of the caller's array and returns that same array; the array
         * must hold at least len bytes.
         */
        public byte[] readBytes(final int len, final byte[] buff) throws IOException {
            for (int i = 0; i < len; ++i) {
                buff[i] = this.readByte();
            }
            return buff;
        }

        public int readInt() throws IOException {
            return toInt(this.readBytes(4, this.buff));
        }

        public long readLong() throws IOException {
            return toLong(this.readBytes(8, this.buff));
        }

        public float readFloat() throws IOException {
            return Float.intBitsToFloat(this.readInt());
        }

        public double readDouble() throws IOException {
            return Double.longBitsToDouble(this.readLong());
        }

        public byte readByte() throws IOException {
            return reader.readByte();
        }

        public boolean readBool() throws IOException {
            return this.readByte() != 0;
        }
    }

    /**
     * A deferred step for one saved chunk; get() reports success, and priority() sets the order in
     * which start() runs the queued steps, lowest first.
     */
    interface LaterWork extends IResult<Boolean> {
        int priority();
    }


    private final ErrorCollector error;
    private final List<InstallLocalStreamingApk.LaterWork> laterWorks;
    private final String packageName;
    private final File appDir;
    private final File libDir;
    private final File cacheDir;
    private final File apk;
    private final String metaApkPath;
    private final String baseApkUrl;
    private static final String TAG = "auto-test";
    /**
     * Set by the fake apk step or by reset() and read by fillHoleApk callers; it stays null until
     * one of them has run.
     */
    private volatile String FAKE_APK_PATH = null;

    public static boolean start(final String packageName, final String metaApkPath, final String baseApkUrl) {
        // cleanup() must come first so that every chunk is written into empty, freshly created
        // directories.
        return new InstallLocalStreamingApk(packageName, metaApkPath, baseApkUrl).cleanup().start();
    }

    public static boolean fastReset(final String packageName) {
        // Builds an instance with empty package path and URL and skips cleanup(), because reset()
        // needs the temp directory left by an earlier install.
        return new InstallLocalStreamingApk(packageName, "", "").reset();
    }

    private InstallLocalStreamingApk(final String packageName, final String metaApkPath, final String baseApkUrl) {
        this.appDir = VEnvironment.getDataAppPackageDirectory(packageName);
        this.libDir = new File(this.appDir, "lib");
        this.cacheDir = new File(this.appDir, "temp");
        this.apk = new File(this.appDir, "base.apk");
        this.metaApkPath = metaApkPath;
        this.baseApkUrl = baseApkUrl;
        this.packageName = packageName;
        this.error = new ErrorCollector("install_plugin_app_failed", new Result(TAG));
        this.laterWorks = new ArrayList<>();
    }

    private InstallLocalStreamingApk cleanup() {
        // appDir holds lib and temp, so deleting it first clears all three; the directories are
        // then created again, parent first.
        FileManager.delete(this.appDir);
        FileManager.delete(this.libDir);
        FileManager.delete(this.cacheDir);
        FileManager.mkdirs(this.appDir);
        FileManager.mkdirs(this.libDir);
        FileManager.mkdirs(this.cacheDir);
        return this;
    }


    /**
     * Every step must succeed in order; the first failure returns false and leaves the steps
     * already done in place. The hole archive is extracted into the app directory to produce
     * base.apk, which is then filled from the cached fake apk.
     */
    private boolean reset() {
        final String TAG = "local install streaming reset";

        if (!FileManager.delete(this.apk)) {
            return false;
        }
        Debug.logT(TAG, "delete apk", this.apk);
        if (!FileManager.delete(new File(this.appDir, "streaming.bytes"))) {
            return false;
        }
        Debug.logT(TAG, "delete streaming bytes");
        if (!FileManager.delete(new File(this.appDir, "sequence.bytes"))) {
            return false;
        }
        Debug.logT(TAG, "delete sequence bytes");

        if (!Zip.unzip(new File(this.cacheDir, "hole.zip"), this.appDir)) {
            return false;
        }
        Debug.logT(TAG, "unzip");
        FAKE_APK_PATH = new File(this.cacheDir, "fake.apk").getAbsolutePath();
        if (!fillHoleApk(new File(FAKE_APK_PATH), this.apk)) {
            return false;
        }
        Debug.logT(TAG, "fill hole");

        if (!FileManager.copy(new File(this.cacheDir, "streaming.bytes"), new File(this.appDir, "streaming.bytes"))) {
            return false;
        }
        Debug.logT(TAG, "copy streaming bytes");
        if (!FileManager.copy(new File(this.cacheDir, "sequence.bytes"), new File(this.appDir, "sequence.bytes"))) {
            return false;
        }
        Debug.logT(TAG, "copy sequence bytes");
        return true;
    }


    /**
     * Any exception during parsing, copying or registration is printed and turns into false; the
     * package file is closed in every case.
     */
    private boolean start() {
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(this.metaApkPath, "r");
            WrapReader reader = new WrapReader(raf);
            final byte[] buff = new byte[8];
            // skip the 8-byte file header
            reader.readBytes(8, buff);
            // A do-while, so at least one chunk is expected after the header; the loop ends once
            // the pointer reaches the file length.
            do {
                final String name = reader.readString();
                final int type = reader.readInt();
                final long size = reader.readLong();
                final int crc = reader.readInt();
                // Chunk data starts right after its header fields, so pos is the data offset and
                // is not advanced by splitFile.
                final long pos = raf.getFilePointer();
                // The size must fit in the bytes left. For example, with a file of 1,000 bytes and
                // pos 900, a size of 150 is rejected and a size of 100 is accepted.
                if (size < 0 || size > raf.length() - pos) {
                    Debug.logT(TAG, "invalid chunk size", name, size);
                    return false;
                }
                splitFile(type, pos, size, crc, raf);
                // Seeking past the data puts the pointer on the next chunk header; with pos 900
                // and size 100 it lands at 1,000 and the loop stops.
                raf.seek(pos + size);
            } while (raf.getFilePointer() < raf.length());
            // Subtraction gives ascending priority, which works while priorities stay small enough
            // not to overflow an int.
            Collections.sort(this.laterWorks, (work1, work2) -> {
                final int p1 = work1.priority();
                final int p2 = work2.priority();
                return p1 - p2;
            });
            // Steps run in priority order and the first failing step stops the install.
            for (final LaterWork work : this.laterWorks) {
                if (!work.get()) {
                    return false;
                }
            }
            // Records the package name and base URL as key=value lines; the meta URL and both
            // sizes are written as fixed placeholder values.
            final File baseInfoFile = new File(this.appDir, "streaming_base.ini");
            String info = "";
            info = info + "packageName=" + this.packageName + "\n";
            info = info + "metaUrl=" + "none" + "\n";
            info = info + "baseUrl=" + this.baseApkUrl + "\n";
            info = info + "metaSize=" + "0" + "\n";
            info = info + "baseSize=" + "0" + "\n";
            if (!FileIO.save(baseInfoFile, info)) {
                Debug.logT("base info saving", "failure", baseInfoFile);
                return false;
            }

            // Parses the base.apk built by the works above; the supplier always returns false, and
            // a null result means parsing failed and the install is abandoned.
            final VPackage pkg = VPkg.createVPackage(this.apk, () -> false, this.error);
            if (pkg == null) {
                return false;
            }
            pkg.mSignatures = MetaInf.createSignature(this.apk);
            final PackageSetting pkgState = new PackageSetting();
            pkgState.appMode = 0;
            pkgState.flag = 0;
            pkgState.packageName = this.packageName;
            pkgState.appId = MAppManagerService.get().getAppId(pkg);
            // First install and last update share one timestamp because this path always does a
            // fresh install.
            pkgState.lastUpdateTime = pkgState.firstInstallTime = Lazy.time();
            pkgState.setUserState(0, false, false, true);
            // The package cache is saved and registered in memory before the persistence layer is
            // written, so the saved state includes this package.
            PackageParserEx.savePackageCache(pkg);
            PackageCacheManager.put(pkg, pkgState);
            MAppManagerService.get().savePersistenceLayer();
            return true;
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
            return false;
        } finally {
            Lazy.close(raf);
        }
    }

    /**
     * Copies one chunk's bytes from the package into its own file under temp and queues the
     * matching step; nothing is installed until start() runs the queued steps.
     */
    private void splitFile(int type, long pos, long size, int crc, RandomAccessFile raf) throws IOException {
        // skip the streaming bytes chunk of the other byte order
        if (MNativeEngine.isLE) {
            if (type == MetaStreamingApk.ChunkType.STREAMING_BE_BYTES) {
                return;
            }
        } else {
            if (type == MetaStreamingApk.ChunkType.STREAMING_LE_BYTES) {
                return;
            }
        }

        // The output file opened here is closed in the finally block even if mapping or copying
        // throws.
        RandomAccessFile newFile = null;
        try {
            File saveFile = new File(cacheDir, MetaStreamingApk.ChunkType.getFileName(type));
            newFile = new RandomAccessFile(saveFile, "rw");
            MappedByteBuffer mappedFileBuffer, mappedNewFileBuffer;
            // Mapping is done under the static lock shared with fillHoleApk, so map and force
            // calls do not overlap across instances. Mapping the output read-write for size bytes
            // sizes the file to hold the whole chunk.
            synchronized (lock) {
                mappedFileBuffer = raf.getChannel().map(FileChannel.MapMode.READ_ONLY, pos, size);
                mappedNewFileBuffer = newFile.getChannel().map(FileChannel.MapMode.READ_WRITE, 0, size);
            }
            // Transfers all of the source mapping into the output mapping, since both cover
            // exactly size bytes.
            mappedNewFileBuffer.put(mappedFileBuffer);
            synchronized (lock) {
                mappedNewFileBuffer.force();
            }
            ((Buffer) mappedFileBuffer).clear();
            ((Buffer) mappedNewFileBuffer).clear();
            // The step is queued only after the bytes have been forced to disk, so a later step
            // always reads a complete file.
            this.laterWorks.add(getHandler(type, saveFile));
        } finally {
            Lazy.close(newFile);
        }
    }

    /**
     * Turns a chunk type and its saved file into a step; types with no case here succeed without
     * doing anything.
     */
    private InstallLocalStreamingApk.LaterWork getHandler(final int type, final File savedFile) {
        return new InstallLocalStreamingApk.LaterWork() {
            @Override
            public int priority() {
                return MetaStreamingApk.ChunkType.getPriority(type);
            }

            @Override
            public Boolean get() {
                switch (type) {
                    // Its path is stored in FAKE_APK_PATH because the hole archive step later
                    // reads from it. The dex is then optimized from the copy installed as base.apk
                    // into the package's odex file.
                    case MetaStreamingApk.ChunkType.FAKE_APK_FOR_PARSE: {
                        // fake apk: becomes the installed apk and gets its dex optimized
                        if (!FileManager.copy(savedFile, apk)) {
                            return false;
                        } else {
                            FAKE_APK_PATH = savedFile.getAbsolutePath();
                        }
                        File odex = VEnvironment.getOdexFile(packageName);
                        if (!ClassesDex.op(packageName, apk, odex, () -> false, false, error)) {
                            return false;
                        }
                        break;
                    }
                    // Extracts into the directory holding the saved chunk, which is temp, and
                    // expects a base.apk there. That file is filled from the fake apk recorded in
                    // FAKE_APK_PATH, so this step depends on the fake apk step running earlier.
                    // The result then replaces the installed base.apk.
                    case MetaStreamingApk.ChunkType.HOLE_APK_ZIP: {
                        // hole apk archive: fill it with the fake apk entries and replace the installed apk
                        final File libDir = savedFile.getParentFile();
                        if (!Zip.unzip(savedFile, libDir)
                                || !fillHoleApk(new File(FAKE_APK_PATH), new File(libDir, "base.apk"))
                                || !FileManager.delete(apk)
                                || !FileManager.move(new File(libDir, "base.apk"), apk)) {
                            return false;
                        }
                        break;
                    }
                    case MetaStreamingApk.ChunkType.STREAMING_LE_BYTES: {
                        // Chunks of the other byte order are already skipped in splitFile, so this
                        // check only makes the case succeed with no copy if one reaches here.
                        if (MNativeEngine.isLE) {
                            Debug.logT(TAG, "save LE");
                            return FileManager.copy(savedFile, new File(appDir, "streaming.bytes"));
                        }
                        break;
                    }
                    case MetaStreamingApk.ChunkType.STREAMING_BE_BYTES: {
                        if (!MNativeEngine.isLE) {
                            Debug.logT(TAG, "save BE");
                            return FileManager.copy(savedFile, new File(appDir, "streaming.bytes"));
                        }
                        break;
                    }
                    case MetaStreamingApk.ChunkType.SEQUENCE_BYTES: {
                        return FileManager.copy(savedFile, new File(appDir, "sequence.bytes"));
                    }
                    // Uses the lib directory field, not the temp directory. A return code of 0
                    // means success; anything else is retried once and the step fails after the
                    // second failure.
                    case MetaStreamingApk.ChunkType.LIB_7Z: {
                        // native libraries, extracted with up to two attempts
                        int tryTimes = 2;
                        while (tryTimes-- > 0) {
                            int ret = MNativeEngine.un7zip(savedFile.getAbsoluteFile(), libDir);
                            if (ret == 0) {
                                return true;
                            }
                        }
                        return false;
                    }
                }
                return true;
            }

        };
    }


    /**
     * Writes the data of every entry of fakeApk that has a same-named entry in holeApk over that
     * entry's bytes, in place. Both files must exist and the central directories are read before
     * either file is opened. Hole entries with no match in the fake apk are left as they are.
     */
    private boolean fillHoleApk(final File fakeApk, final File holeApk) {
        final String TAG = "fillHoleApk";
        if (!fakeApk.exists()) {
            Debug.logT(TAG, "fakeApk not exist:", fakeApk);
            return false;
        }
        if (!holeApk.exists()) {
            Debug.logT(TAG, "holeApk not exist:", holeApk);
            return false;
        }
        final List<ZipLocalFile> fakeFiles = ZipParser.parseCentralDir(fakeApk);
        final List<ZipLocalFile> holeFiles = ZipParser.parseCentralDir(holeApk);
        RandomAccessFile raf = null, hole = null;
        try {
            raf = new RandomAccessFile(fakeApk, "r");
            hole = new RandomAccessFile(holeApk, "rw");


            // copy each fake entry's data over the hole entry of the same name
            for (final ZipLocalFile fake : fakeFiles) {
                for (final ZipLocalFile holeSub : holeFiles) {
                    if (fake.getFileName().equals(holeSub.getFileName())) {
                        // Data is copied over a same-sized region, so a size mismatch would not
                        // fit in place; the whole fill then fails.
                        if (fake.getSize() != holeSub.getSize()) {
                            Debug.logT(TAG, "fakeFile.getSize() != holeFile.getSize()", fake.getFileName(), fake.getSize(), holeSub.getSize());
                            return false;
                        }
                        MappedByteBuffer fakeFileBuffer = null, holeFileBuffer = null;
                        try {
                            synchronized (lock) {
                                fakeFileBuffer = raf.getChannel().map(FileChannel.MapMode.READ_ONLY, fake.getBegin(), fake.getSize());
                                holeFileBuffer = hole.getChannel().map(FileChannel.MapMode.READ_WRITE, holeSub.getBegin(), holeSub.getSize());
                            }
                            holeFileBuffer.put(fakeFileBuffer);
                            synchronized (lock) {
                                holeFileBuffer.force();
                            }
                        } finally {
                            Lazy.clear(fakeFileBuffer, holeFileBuffer);
                        }
                        // Only the first hole entry with the same name is filled; later duplicates
                        // are not checked.
                        break;
                    }
                }
            }

        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
            return false;
        } finally {
            Lazy.close(raf, hole);
        }
        return true;
    }

    /**
     * Static, so the map and force calls in splitFile and fillHoleApk are serialized across every
     * instance of this class.
     */
    private static final Object lock = new Object();
}
