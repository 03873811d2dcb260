/*
 * Base class for objects that save and load their @SerialField fields as a flat binary file. Field
 * metadata is gathered once per class by reflection, sorted by serial name and cached. A SHA1 of
 * those names is written first as a signature, so readFrom rejects data saved under a different
 * field layout. Each FieldInfo picks a built-in writer and reader for byte, short, int, long,
 * String and String-to-Long maps; fields of other types go to the subclass's writeField and
 * readField. Writing and reading use the same sorted order, which keeps the stream aligned.
 */
package com.meta.dexloader.core;

import com.meta.plugin.installer.from.ImportHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class Reflection {

    /**
     * Shaped like InputStream.read so fis::read fits; it returns the number of bytes read, which
     * callers compare with the length they expected.
     */
    public interface ByteSource {
        int read(byte[] b, int off, int len) throws IOException;
    }

    /**
     * Shaped like OutputStream.write so fos::write fits.
     */
    public interface ByteSink {
        void write(byte[] b, int off, int len) throws IOException;
    }

    /**
     * Caches shared by all instances and keyed by the concrete runtime class, so each subclass has
     * its own entry.
     */
    public static final Map<Class<?>, FieldInfo[]> fieldCache = new ConcurrentHashMap<>();
    public static final Map<Class<?>, byte[]> signatureCache = new ConcurrentHashMap<>();

    public final FieldInfo[] getFieldInfos() {
        // Double-checked: the unlocked containsKey skips the lock once an entry exists, and the
        // second check under the lock stops two threads from building the same entry.
        Class<?> key = getClass();
        if (!fieldCache.containsKey(key)) {
            synchronized (fieldCache) {
                if (!fieldCache.containsKey(key)) {
                    // getDeclaredFields returns only this class's own fields, so annotated fields
                    // of a superclass are not included.
                    Field[] fields = key.getDeclaredFields();
                    List<FieldInfo> array = new ArrayList<>(fields.length);
                    for (Field f : fields) {
                        SerialField a = f.getAnnotation(SerialField.class);
                        if (a != null) {
                            array.add(new FieldInfo(a, f));
                        }
                    }
                    // Sorting by serial name fixes the order for both the stream and the
                    // signature; Collections.sort is stable, so fields that share a name keep the
                    // order of the declared-fields array.
                    Collections.sort(array, (o1, o2) -> o1.name.compareTo(o2.name));
                    fieldCache.put(key, array.toArray(new FieldInfo[0]));
                }
            }
        }
        return fieldCache.get(key);
    }

    public void writeTo(File target) throws IOException, IllegalAccessException {
        // The result is not checked; if the directories could not be made, opening the stream
        // throws instead.
        EntryFlagMatcher.prepareFile(target);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(target);
            ByteSink bs = fos::write;
            // Layout: the signature bytes, then each field in sorted order, with no field count or
            // framing between them.
            byte[] sig = getSignature();
            bs.write(sig, 0, sig.length);
            for (FieldInfo fieldInfo : getFieldInfos()) {
                if (fieldInfo.writer == null) {
                    writeField(bs, fieldInfo);
                } else {
                    fieldInfo.writer.writeValue(bs, this);
                }
            }
        } finally {
            IoUtils.closeAll(fos);
        }
    }

    /**
     * Any Throwable, including errors from field access or the byte factories, becomes false.
     */
    public boolean tryWriteTo(File target) {
        try {
            writeTo(target);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public abstract void writeField(ByteSink bs, FieldInfo info) throws IOException;

    /**
     * Expects a stream written by writeTo for the same class; a stream shorter than the signature,
     * or with different signature bytes, fails before any field is set.
     */
    public final void readFrom(ByteSource bs) throws IOException, IllegalAccessException {
        byte[] sigCheck = getSignature();
        byte[] sigReal = new byte[sigCheck.length];
        // One read call must return the whole signature; a short read counts as an error.
        if (bs.read(sigReal, 0, sigReal.length) != sigCheck.length) {
            throw new IOException("read hash sig error: length error");
        }
        for (int i = 0, c = sigCheck.length; i < c; ++i) {
            if (sigCheck[i] != sigReal[i]) {
                throw new IOException("read hash sig error: not equals");
            }
        }
        for (FieldInfo f : getFieldInfos()) {
            if (f.reader == null) {
                readField(bs, f);
            } else {
                f.reader.readValue(bs, this);
            }
        }
    }

    /**
     * The stream is closed on both paths; if readFrom fails partway, fields set before the failure
     * keep their new values and false is returned.
     */
    public boolean tryReadFrom(File target) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(target);
            readFrom(fis::read);
        } catch (Throwable e) {
            try {
                IoUtils.closeAll(fis);
            } catch (Throwable ignored) {
            }
            return false;
        }
        try {
            IoUtils.closeAll(fis);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public abstract void readField(ByteSource bs, FieldInfo info) throws IOException;

    public static void writeBytes(ByteSink bs, byte[] v) throws IOException {
        bs.write(v, 0, v.length);
    }

    public static int readInto(ByteSource bs, byte[] v) throws IOException {
        return bs.read(v, 0, v.length);
    }

    // SHA1 of the sorted field names, written ahead of the field data
    public final byte[] getSignature() {
        Class<?> key = getClass();
        if (!signatureCache.containsKey(key)) {
            synchronized (signatureCache) {
                if (!signatureCache.containsKey(key)) {
                    FieldInfo[] infos = getFieldInfos();
                    // Each name is followed by a colon, so fields a and bb give "a:bb:"; the 16 is
                    // only an initial capacity.
                    StringBuilder sb = new StringBuilder(infos.length * 16);
                    for (FieldInfo f : infos) {
                        sb.append(f.name).append(":");
                    }
                    signatureCache.put(key, HashAlgorithms.SHA1.digest(sb.toString()));
                }
            }
        }
        return signatureCache.get(key);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        Class<?> key = getClass();
        sb.append(key).append(":");
        for (FieldInfo f : getFieldInfos()) {
            try {
                // Reads through the accessible Field; a field that fails is skipped after its
                // stack trace is printed.
                Object v = f.field.get(this);
                sb.append("\n\t").append(f).append(" = ").append(v).append(";");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    public static class FieldInfo {

        public interface FieldWriter {
            void writeValue(ByteSink bs, Reflection r) throws IOException, IllegalAccessException;
        }

        public interface FieldReader {
            void readValue(ByteSource bs, Reflection r) throws IOException, IllegalAccessException;
        }

        public final Field field;
        public final String name;
        /**
         * Modifier text, simple type name and serial name, used by toString; a private int field
         * named count gives "private int count".
         */
        public final String description;
        /**
         * Null when the type has no built-in codec, in which case the object's writeField and
         * readField handle the field.
         */
        public FieldWriter writer;
        public FieldReader reader;

        public FieldInfo(SerialField a, Field f) {
            field = f;
            // An empty annotation name falls back to the Java field name.
            if (a.name().length() == 0) {
                name = f.getName();
            } else {
                name = a.name();
            }
            int modifiers = f.getModifiers();
            description = (modifiers == 0 ? "" : Modifier.toString(modifiers) + " ") + f.getType().getSimpleName() + " " + name;
            // Lets the lambdas below read and set private fields.
            f.setAccessible(true);
            Class<?> type = f.getType();
            // do/while(false) lets each matched type break out after installing its pair; falling
            // through to the end leaves both null.
            do {
                if (type == byte.class || type == Byte.class) {
                    // The value is widened with Number.longValue and written as its low len bytes;
                    // a null boxed field throws here on the cast result.
                    writer = (bs, r) -> writeLong(bs, ((Number) field.get(r)).longValue(), 1);
                    reader = (bs, r) -> {
                        byte[] data = new byte[1];
                        if (readInto(bs, data) != data.length) {
                            throw new IOException("read size error: required " + data.length);
                        }
                        // The single byte read is turned into a Byte by intBytesFactory.toI8 and
                        // set on the field.
                        field.set(r, bytesToByte(data));
                    };
                    break;
                }
                if (type == short.class || type == Short.class) {
                    writer = (bs, r) -> writeLong(bs, ((Number) field.get(r)).longValue(), 2);
                    reader = (bs, r) -> {
                        byte[] data = new byte[2];
                        if (readInto(bs, data) != data.length) {
                            throw new IOException("read size error: required " + data.length);
                        }
                        field.set(r, bytesToShort(data));
                    };
                    break;
                }
                if (type == int.class || type == Integer.class) {
                    writer = (bs, r) -> writeLong(bs, ((Number) field.get(r)).longValue(), 4);
                    reader = (bs, r) -> {
                        byte[] data = new byte[4];
                        if (readInto(bs, data) != data.length) {
                            throw new IOException("read size error: required " + data.length);
                        }
                        field.set(r, bytesToInt(data));
                    };
                    break;
                }
                if (type == long.class || type == Long.class) {
                    writer = (bs, r) -> writeLong(bs, ((Number) field.get(r)).longValue(), 8);
                    reader = (bs, r) -> {
                        byte[] data = new byte[8];
                        if (readInto(bs, data) != data.length) {
                            throw new IOException("read size error: required " + data.length);
                        }
                        field.set(r, bytesToLong(data));
                    };
                    break;
                }
                if (type == String.class) {
                    writer = (bs, r) -> {
                        String value = (String) field.get(r);
                        // A null String is stored as empty, so it reads back as "" rather than
                        // null.
                        if (value == null) {
                            value = "";
                        }
                        byte[] data = value.getBytes(Charset.forName("UTF-8"));
                        // A 4-byte length from writeInt, then the UTF-8 bytes; "hé" writes length
                        // 3 followed by 3 bytes.
                        writeInt(bs, data.length);
                        writeBytes(bs, data);
                    };
                    reader = (bs, r) -> {
                        byte[] data = new byte[4];
                        if (readInto(bs, data) != data.length) {
                            throw new IOException("read size error: required " + data.length);
                        }
                        int len = bytesToInt(data);
                        // A negative length is rejected before the array is allocated.
                        if (len < 0) {
                            throw new IOException("read size error: length " + len);
                        }
                        data = new byte[len];
                        if (readInto(bs, data) != data.length) {
                            throw new IOException("read size error: required " + data.length);
                        }
                        field.set(r, new String(data, Charset.forName("UTF-8")));
                    };
                    break;
                }
                if (type == Map.class || type == HashMap.class) {
                    // Only maps whose annotation names key String.class and value Long.class get a
                    // codec; other maps go to writeField and readField.
                    if (a.key() == String.class && a.value() == Long.class) {
                        writer = (bs, r) -> {
                            Map<String, Long> map = (Map<String, Long>) field.get(r);
                            if (map == null) {
                                // A null map is written as size 0 and reads back as an empty map,
                                // not null.
                                writeInt(bs, 0);
                            } else {
                                writeInt(bs, map.size());
                                for (Map.Entry<String, Long> en : map.entrySet()) {
                                    writeString(bs, en.getKey());
                                    // Each entry is a length-prefixed UTF-8 key followed by the
                                    // value as 8 bytes; a null value throws on unboxing.
                                    writeLong(bs, en.getValue(), 8);
                                }
                            }
                        };
                        reader = (bs, r) -> {
                            // A new map replaces the field's previous value.
                            Map<String, Long> map = new HashMap<>();
                            byte[] data = new byte[4];
                            if (readInto(bs, data) != data.length) {
                                throw new IOException("read size error: required " + data.length);
                            }
                            int size = bytesToInt(data);
                            map.clear();
                            for (int i = 0; i < size; ++i) {
                                String key = readString(bs);
                                data = new byte[8];
                                if (readInto(bs, data) != 8L) {
                                    throw new IOException("read size error: required " + 8);
                                }
                                map.put(key, bytesToLongValue(data));
                            }
                            field.set(r, map);
                        };
                    } else {
                        writer = null;
                        reader = null;
                    }
                    break;
                }
                writer = null;
                reader = null;
            } while (false);
        }

        public void writeInt(ByteSink bs, int value) throws IOException {
            byte[] data = new byte[4];
            // intBytesFactory.toB_I32 decides the byte order, not this class.
            ImportHandler.intBytesFactory.toB_I32(value, data, 0);
            writeBytes(bs, data);
        }

        public void writeString(ByteSink bs, String value) throws IOException {
            if (value == null) {
                value = "";
            }
            byte[] data = value.getBytes(Charset.forName("UTF-8"));
            writeInt(bs, data.length);
            writeBytes(bs, data);
        }

        // little-endian, lowest byte first
        public void writeLong(ByteSink bs, long v, int len) throws IOException {
            byte[] value = new byte[len];
            for (int i = 0; i < len; i++) {
                // Example: v = 0x0102 with len 2 gives value[0] = 0x02 and value[1] = 0x01; bits
                // above len bytes are dropped.
                int offset = (len - 1 - i) * 8;
                value[len - 1 - i] = (byte) ((v >>> offset) & 0xFF);
            }
            writeBytes(bs, value);
        }

        /**
         * Reads a 4-byte length, then that many UTF-8 bytes; a negative length makes the array
         * allocation throw.
         */
        public String readString(ByteSource bs) throws IOException {
            byte[] data = new byte[4];
            readInto(bs, data);
            data = new byte[bytesToInt(data)];
            readInto(bs, data);
            return new String(data, Charset.forName("UTF-8"));
        }

        /**
         * These static converters delegate to ImportHandler.intBytesFactory and read from offset
         * 0; bytesToLongValue does the same thing as bytesToLong.
         */
        public static Long bytesToLong(byte v[]) {
            return ImportHandler.intBytesFactory.toI64(v, 0);
        }

        public static Integer bytesToInt(byte v[]) {
            return ImportHandler.intBytesFactory.toI32(v, 0);
        }

        public static Short bytesToShort(byte v[]) {
            return ImportHandler.intBytesFactory.toI16(v, 0);
        }

        public static Byte bytesToByte(byte v[]) {
            return ImportHandler.intBytesFactory.toI8(v, 0);
        }

        public static Long bytesToLongValue(byte v[]) {
            return ImportHandler.intBytesFactory.toI64(v, 0);
        }

        @Override
        public String toString() {
            return description;
        }

    }

}
