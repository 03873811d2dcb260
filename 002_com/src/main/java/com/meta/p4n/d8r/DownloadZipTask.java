package com.meta.p4n.d8r;

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.IOUtil;
import com.meta.plugin.downloader.export.interfaces.IDownloadQueue;
import com.meta.plugin.downloader.export.interfaces.IDownloadZipTaskBuilder;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadCheckHash;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadComplete;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadProgress;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadSpeed;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadZipChunkComplete;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadZipPreChunkComplete;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadZipPreChunkFilter;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadZipPriority;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadZipRebuildComplete;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadZipRebuildFilter;
import com.meta.plugin.downloader.from.ImportHandler;
import com.meta.plugin.installer.from.interfaces.IIntBytesFactory;
import com.meta.plugin.loader.utils.FileManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipException;

/**
 * A download that knows the zip it fetches. It reads the central directory first, hands the
 * names that the pre-chunk filter picks to whenZipPreChunkComplete, then fetches each entry in
 * the priority that addZipChunkPriority gives its name (higher first). When every entry that the
 * rebuild filter sends to one file has arrived, those entries are written there as a zip of their
 * own and onRebuildComplete gets the file, so it can be used before the whole download ends.
 */
public class DownloadZipTask extends DownloadTask {

    private static final long END_SIGNATURE = 0x06054b50L;
    private static final long CENTRAL_SIGNATURE = 0x02014b50L;

    private final IDownloadZipPreChunkFilter preChunkFilter;
    private final IDownloadZipPreChunkComplete preChunkComplete;
    private final IDownloadZipPriority chunkPriority;
    private final IDownloadZipChunkComplete chunkComplete;
    private final IDownloadZipRebuildFilter rebuildFilter;
    private final IDownloadZipRebuildComplete rebuildComplete;
    private final Map<File, List<Entry>> rebuilds = new LinkedHashMap<>();
    private int entryCount;
    private int entriesDone;

    DownloadZipTask(Builder builder) {
        super(builder);
        preChunkFilter = builder.preChunkFilter;
        preChunkComplete = builder.preChunkComplete;
        chunkPriority = builder.chunkPriority;
        chunkComplete = builder.chunkComplete;
        rebuildFilter = builder.rebuildFilter;
        rebuildComplete = builder.rebuildComplete;
    }

    @Override
    List<Segment> segments() throws IOException {
        IIntBytesFactory codec = ImportHandler.intBytesFactory;
        long tailBegin = Math.max(0, total - 0xFFFF - 22);
        byte[] tail = get(tailBegin, total);
        int end = tail.length - 22;
        while (end >= 0 && codec.toU32(tail, end) != END_SIGNATURE) {
            end--;
        }
        if (end < 0) {
            throw new ZipException("no end of central directory in " + url);
        }
        long cdSize = codec.toU32(tail, end + 12);
        long cdBegin = codec.toU32(tail, end + 16);
        byte[] cd = cdBegin >= tailBegin
                ? Arrays.copyOfRange(tail, (int) (cdBegin - tailBegin), (int) (cdBegin - tailBegin + cdSize))
                : get(cdBegin, cdBegin + cdSize);

        List<Entry> entries = new ArrayList<>();
        for (int at = 0; at + 46 <= cd.length && codec.toU32(cd, at) == CENTRAL_SIGNATURE; ) {
            int length = 46 + codec.toU16(cd, at + 28) + codec.toU16(cd, at + 30) + codec.toU16(cd, at + 32);
            entries.add(new Entry(new String(cd, at + 46, codec.toU16(cd, at + 28), "UTF-8"),
                    codec.toU32(cd, at + 42), Arrays.copyOfRange(cd, at, at + length)));
            at += length;
        }
        entries.sort((a, b) -> Long.compare(a.begin, b.begin));
        Set<String> pre = new HashSet<>();
        for (int i = 0; i < entries.size(); i++) {
            Entry entry = entries.get(i);
            entry.end = i + 1 < entries.size() ? entries.get(i + 1).begin : cdBegin;
            if (preChunkFilter != null && preChunkFilter.isPre(entry.name)) {
                pre.add(entry.name);
            }
        }
        if (preChunkComplete != null) {
            preChunkComplete.handle(pre);
        }

        List<Segment> segments = new ArrayList<>();
        split(0, entries.isEmpty() ? cdBegin : entries.get(0).begin, 0, null, segments);
        for (Entry entry : entries) {
            int priority = chunkPriority == null ? 0 : chunkPriority.get(entry.name);
            entry.pieces = split(entry.begin, entry.end, priority, entry, segments);
            entry.target = rebuildFilter == null ? null : rebuildFilter.saveTo(entry.name);
            if (entry.target != null) {
                rebuilds.computeIfAbsent(entry.target, file -> new ArrayList<>()).add(entry);
            }
        }
        split(cdBegin, total, 0, null, segments);
        entryCount = entries.size();
        return segments;
    }

    @Override
    void segmentDone(RandomAccessFile file, Segment segment) throws IOException {
        if (!(segment.owner instanceof Entry)) {
            return;
        }
        Entry entry = (Entry) segment.owner;
        List<Entry> group = null;
        long done;
        synchronized (this) {
            if (--entry.pieces > 0) {
                return;
            }
            done = ++entriesDone;
            if (entry.target != null) {
                group = rebuilds.get(entry.target);
                for (Entry member : group) {
                    if (member.pieces > 0) {
                        group = null;
                        break;
                    }
                }
            }
        }
        if (chunkComplete != null) {
            chunkComplete.on(entry.name, entryCount, done);
        }
        if (group != null) {
            rebuild(file, entry.target, group);
            if (rebuildComplete != null) {
                rebuildComplete.on(entry.target);
            }
        }
    }

    /**
     * Copies the entries' local records as they are and writes a central directory for them.
     */
    private void rebuild(RandomAccessFile file, File target, List<Entry> group) throws IOException {
        IIntBytesFactory codec = ImportHandler.intBytesFactory;
        FileManager.preWrite(target);
        try (RandomAccessFile out = new RandomAccessFile(target, "rw")) {
            out.setLength(0);
            ByteArrayOutputStream cd = new ByteArrayOutputStream();
            long offset = 0;
            for (Entry entry : group) {
                IOUtil.copy(file.getChannel(), entry.begin, out.getChannel(), offset, entry.end - entry.begin);
                byte[] record = entry.record.clone();
                codec.toB_U32(offset, record, 42);
                cd.write(record);
                offset += entry.end - entry.begin;
            }
            byte[] end = new byte[22];
            codec.toB_U32(END_SIGNATURE, end, 0);
            codec.toB_U16(group.size(), end, 8);
            codec.toB_U16(group.size(), end, 10);
            codec.toB_U32(cd.size(), end, 12);
            codec.toB_U32(offset, end, 16);
            out.seek(offset);
            out.write(cd.toByteArray());
            out.write(end);
        }
        ImportHandler.loggerFactory.i(true, TAG, new Object[]{"rebuilt", target, "from", group.size(), "entries"});
    }

    /**
     * One zip entry: its local record spans [begin, end), up to the next entry or the central
     * directory.
     */
    private static class Entry {
        final String name;
        final long begin;
        final byte[] record;
        long end;
        int pieces;
        File target;

        Entry(String name, long begin, byte[] record) {
            this.name = name;
            this.begin = begin;
            this.record = record;
        }
    }

    public static class Builder extends DownloadTask.Builder implements IDownloadZipTaskBuilder {
        IDownloadZipPreChunkFilter preChunkFilter;
        IDownloadZipPreChunkComplete preChunkComplete;
        IDownloadZipPriority chunkPriority;
        IDownloadZipChunkComplete chunkComplete;
        IDownloadZipRebuildFilter rebuildFilter;
        IDownloadZipRebuildComplete rebuildComplete;

        @Override
        DownloadTask create() {
            return new DownloadZipTask(this);
        }

        @Override
        public IDownloadZipTaskBuilder threadCount(int count) {
            super.threadCount(count);
            return this;
        }

        @Override
        public IDownloadZipTaskBuilder segSize(long blockSize) {
            super.segSize(blockSize);
            return this;
        }

        @Override
        public IDownloadZipTaskBuilder setQueue(IDownloadQueue queue, String key, int priority) {
            super.setQueue(queue, key, priority);
            return this;
        }

        @Override
        public IDownloadZipTaskBuilder url(String url) {
            super.url(url);
            return this;
        }

        @Override
        public IDownloadZipTaskBuilder saveFile(File file) throws SaveFileException {
            super.saveFile(file);
            return this;
        }

        @Override
        public IDownloadZipTaskBuilder whenComplete(IDownloadComplete downloadComplete) {
            super.whenComplete(downloadComplete);
            return this;
        }

        @Override
        public IDownloadZipTaskBuilder lastProgress(long cp, long pp) throws DownloadParamException {
            super.lastProgress(cp, pp);
            return this;
        }

        @Override
        public IDownloadZipTaskBuilder fileSize(long fs) {
            super.fileSize(fs);
            return this;
        }

        @Override
        public IDownloadZipTaskBuilder verifyHash(String algorithm, String expectedHashHex) throws DownloadParamException, VerifyHashException {
            super.verifyHash(algorithm, expectedHashHex);
            return this;
        }

        @Override
        public IDownloadZipTaskBuilder checkHash(IDownloadCheckHash hashCheck) {
            super.checkHash(hashCheck);
            return this;
        }

        @Override
        public IDownloadZipTaskBuilder whenProgress(IDownloadProgress progress) {
            super.whenProgress(progress);
            return this;
        }

        @Override
        public IDownloadZipTaskBuilder whenSpeedMessage(IDownloadSpeed callback) {
            super.whenSpeedMessage(callback);
            return this;
        }

        @Override
        public IDownloadZipTaskBuilder whenZipPreChunkComplete(IDownloadZipPreChunkComplete preChunk) {
            preChunkComplete = preChunk;
            return this;
        }

        @Override
        public IDownloadZipTaskBuilder addZipPreChunkFilter(IDownloadZipPreChunkFilter filter) {
            preChunkFilter = filter;
            return this;
        }

        @Override
        public IDownloadZipTaskBuilder addZipChunkPriority(IDownloadZipPriority priority) {
            chunkPriority = priority;
            return this;
        }

        @Override
        public IDownloadZipTaskBuilder whenZipChunkComplete(IDownloadZipChunkComplete chunk) {
            chunkComplete = chunk;
            return this;
        }

        @Override
        public IDownloadZipTaskBuilder addZipRebuildFilter(IDownloadZipRebuildFilter filter) {
            rebuildFilter = filter;
            return this;
        }

        @Override
        public IDownloadZipTaskBuilder onRebuildComplete(IDownloadZipRebuildComplete rebuild) {
            rebuildComplete = rebuild;
            return this;
        }
    }
}
