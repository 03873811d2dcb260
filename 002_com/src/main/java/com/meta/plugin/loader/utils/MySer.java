/*
 * Serializes and restores the @Ser-annotated fields declared by a subclass in a compact binary
 * form with no version tolerance, using reflection. On first use per class, getSortedFields builds
 * SerField descriptors sorted by effective name and caches them. getSerListHash then hashes that
 * name list into a signature. writeTo emits the signature followed by each field in sorted order,
 * and readFrom checks the signature before reading fields back in the same order, so both sides
 * must share the same field names. Fields without a built-in handler go to the subclass's
 * onSpecialWrite and onSpecialRead hooks, which must consume exactly what the write side produced.
 */
package com.meta.plugin.loader.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Description: 自定义版本的序列化,不考虑版本移植和兼容问题
 */
public abstract class MySer {

    private static void write(MyWriter pack, byte[] bytes, int offset, int size) throws IOException {
        pack.write(bytes, offset, size);
    }

    private static void write(MyWriter pack, byte[] bytes) throws IOException {
        pack.write(bytes, 0, bytes.length);
    }

    /**
     * Returns whatever the reader reports; callers make no retry loop and treat any count other
     * than the one requested as an error.
     */
    private static int read(MyReader pack, byte[] bytes, int offset, int size) throws IOException {
        return pack.read(bytes, offset, size);
    }

    private static int read(MyReader pack, byte[] bytes) throws IOException {
        return pack.read(bytes, 0, bytes.length);
    }

    /**
     * Per-class cache of annotated fields in sorted order, shared by every instance of that class
     * and filled once under a lock in getSortedFields.
     */
    private static final Map<Class<?>, SerField[]> cachedSortedFields = new ConcurrentHashMap<>();

    private static interface WriteHandler {

        void writeTo(MyWriter outbuf, MySer ser) throws IOException, IllegalAccessException;
    }

    private static interface ReadHandler {

        void readFrom(MyReader pack, MySer ser) throws IOException, IllegalAccessException;
    }

    /**
     * Binds one annotated field to a pair of handlers chosen from its declared type; null handlers
     * mean the enclosing MySer's special hooks take over for that field.
     */
    public static class SerField {

        public interface ToTargetType<T> {

            T from(byte[] bytes);
        }

        private WriteHandler writeHandler;
        private ReadHandler readHandler;
        public final Ser ser;
        public final Field field;
        public final String name;

        /**
         * The effective name is the annotation's name when non-empty, otherwise the Java field
         * name. Built-in handlers exist for primitive and boxed integers of 1, 2, 4 and 8 bytes,
         * for String, and for Map or HashMap annotated with String keys and Long values. A Map
         * with other key or value classes, and every other type, keeps null handlers.
         */
        private SerField(Ser idx, Field field) {
            this.ser = idx;
            this.field = field;
            if (idx.name().length() == 0) {
                this.name = field.getName();
            } else {
                this.name = idx.name();
            }
            // Allows get and set on private fields for the handlers below.
            field.setAccessible(true);
            Class<?> type = field.getType();
            if (type == byte.class || type == Byte.class) {
                this.writeHandler = ((writer, ser) -> simpleWrite(writer, ser, 1));
                this.readHandler = ((writer, ser) -> simpleRead(writer, ser, 1, bytes -> IntBytes.toI8(bytes, 0)));
            } else if (type == short.class || type == Short.class) {
                this.writeHandler = ((writer, ser) -> simpleWrite(writer, ser, 2));
                this.readHandler = ((writer, ser) -> simpleRead(writer, ser, 2, bytes -> IntBytes.toI16(bytes, 0)));
            } else if (type == int.class || type == Integer.class) {
                this.writeHandler = ((writer, ser) -> simpleWrite(writer, ser, 4));
                this.readHandler = ((writer, ser) -> simpleRead(writer, ser, 4, bytes -> IntBytes.toI32(bytes, 0)));
            } else if (type == long.class || type == Long.class) {
                this.writeHandler = ((writer, ser) -> simpleWrite(writer, ser, 8));
                this.readHandler = ((writer, ser) -> simpleRead(writer, ser, 8, bytes -> IntBytes.toI64(bytes, 0)));
            } else if (type == String.class) {
                this.writeHandler = this::stringWrite;
                this.readHandler = this::stringRead;
            } else if (type == Map.class || type == HashMap.class) {
                if (idx.key() == String.class && idx.value() == Long.class) {
                    this.writeHandler = (writer, ser) -> {
                        Object value = field.get(ser);
                        // A null map is written with size 0, so it reads back as an empty HashMap
                        // rather than null.
                        if (value == null) {
                            writeSize(writer, 0);
                        } else {
                            writeMapStringLong(writer, (Map<String, Long>) value);
                        }
                    };
                    this.readHandler = (writer, ser) -> {
                        // A new HashMap replaces the field's value on each read, even when the
                        // field is declared as Map.
                        HashMap<String, Long> map = new HashMap<>();
                        readMapStringLong(writer, map);
                        field.set(ser, map);
                    };
                }
            } else {
                this.writeHandler = null;
                this.readHandler = null;
            }
        }

        /**
         * Four-byte length prefix produced by IntBytes.toB_I32, used for both string and map
         * sizes.
         */
        public void writeSize(MyWriter pack, int size) throws IOException {
            byte[] bytes = new byte[4];
            IntBytes.toB_I32(size, bytes, 0);
            write(pack, bytes);
        }

        public void writeString(MyWriter pack, String str) throws IOException {
            // A null string is written as empty, so it reads back as "" rather than null.
            if (str == null) {
                str = "";
            }
            byte[] bytes = str.getBytes(Charset.forName("UTF-8"));
            writeSize(pack, bytes.length);
            write(pack, bytes);
        }

        /**
         * Writes the low len bytes of value, least significant first; for value 0x0102 and len 2
         * the bytes are 0x02 then 0x01, and any higher bytes are dropped.
         */
        public void writeValue(MyWriter pack, long value, int len) throws IOException {
            byte[] tmp = new byte[len];
            for (int i = 0; i < tmp.length; i++) {
                long off = i * 8;
                byte v = (byte) ((value >>> off) & 0xFF);
                tmp[i] = v;
            }
            write(pack, tmp);
        }

        /**
         * Layout is a size prefix, then for each entry a length-prefixed UTF-8 key and an 8-byte
         * value, in the map's own iteration order.
         */
        public void writeMapStringLong(MyWriter pack, Map<String, Long> map) throws IOException {
            writeSize(pack, map.size());
            for (Map.Entry<String, Long> entry : map.entrySet()) {
                writeString(pack, entry.getKey());
                writeValue(pack, entry.getValue(), 8);
            }
        }

        private void stringWrite(MyWriter pack, MySer ser) throws IOException, IllegalAccessException {
            writeString(pack, (String) field.get(ser));
        }

        /**
         * The boxed value is widened through Number.longValue and then cut to len bytes by
         * writeValue.
         */
        private void simpleWrite(MyWriter pack, MySer ser, int len) throws IOException, IllegalAccessException {
            writeValue(pack, ((Number) field.get(ser)).longValue(), len);
        }

        /**
         * Expects all four bytes from one read call; anything fewer raises IOException.
         */
        public int readSize(MyReader reader) throws IOException {
            byte[] bytes = new byte[4];
            if (read(reader, bytes) != bytes.length) {
                throw new IOException("read size error: required " + bytes.length);
            }
            return IntBytes.toI32(bytes, 0);
        }

        /**
         * Reads a four-byte length and then that many UTF-8 bytes; a zero length skips the second
         * read and yields the empty string.
         */
        public String readString(MyReader reader) throws IOException {
            byte[] bytes = new byte[4];
            if (read(reader, bytes) != bytes.length) {
                throw new IOException("read size error: required " + bytes.length);
            }
            int len = IntBytes.toI32(bytes, 0);
            bytes = new byte[len];
            if (len > 0 && read(reader, bytes) != len) {
                throw new IOException("read size error: required " + len);
            }
            return new String(bytes, Charset.forName("UTF-8"));
        }

        /**
         * Decoding is left to the supplied converter, which receives exactly len bytes.
         */
        public <T> T readValue(MyReader reader, int len, ToTargetType<T> type) throws IOException {
            byte[] bytes = new byte[len];
            int read = read(reader, bytes);
            if (read != len) {
                throw new IOException("read size error: required " + len);
            }
            return type.from(bytes);
        }

        /**
         * Clears the target before filling it, so earlier contents are discarded; a key repeated
         * in the stream keeps its last value.
         */
        public void readMapStringLong(MyReader reader, Map<String, Long> map) throws IOException {
            int size = readSize(reader);
            map.clear();
            for (int i = 0; i < size; i++) {
                map.put(readString(reader), readValue(reader, 8, bytes -> IntBytes.toI64(bytes, 0)));
            }
        }

        private void stringRead(MyReader pack, MySer ser) throws IOException, IllegalAccessException {
            field.set(ser, readString(pack));
        }

        /**
         * Stores the converter's result directly through reflection, so its runtime type must be
         * assignable to the field.
         */
        private <T> void simpleRead(MyReader pack, MySer ser, int len, ToTargetType<T> type) throws IOException, IllegalAccessException {
            field.set(ser, readValue(pack, len, type));
        }
    }

    /**
     * Only fields declared directly on the runtime class are inspected, not those of its
     * superclasses; sorting by effective name makes reading and writing agree on order regardless
     * of the order reflection returns.
     */
    private SerField[] getSortedFields() {
        Class<?> cl = this.getClass();

        // Double-checked: the unlocked check avoids locking once the class is cached, and the
        // second check inside the lock keeps two threads from building the array twice.
        if (!cachedSortedFields.containsKey(cl)) {
            synchronized (cachedSortedFields) {
                if (!cachedSortedFields.containsKey(cl)) {
                    Field[] fields = cl.getDeclaredFields();
                    List<SerField> list = new ArrayList<>(fields.length);
                    for (Field field : fields) {
                        Ser ser = field.getAnnotation(Ser.class);
                        if (ser != null) {
                            list.add(new SerField(ser, field));
                        }
                    }
                    // This sort fixes the stream order; for fields named b and a, a is written and
                    // read first.
                    Collections.sort(list, (o1, o2) -> o1.name.compareTo(o2.name));
                    cachedSortedFields.put(cl, list.toArray(new SerField[0]));
                }
            }
        }
        return cachedSortedFields.get(cl);
    }

    private static final Map<Class<?>, byte[]> cachedSerListHash = new ConcurrentHashMap<>();

    /**
     * The signature covers only effective names, each followed by a colon, so fields a and b give
     * "a:b:" before hashing with Hash.SHA1; changing a field's type without renaming it leaves the
     * signature unchanged.
     */
    private byte[] getSerListHash() {
        Class<?> cl = this.getClass();

        if (!cachedSerListHash.containsKey(cl)) {
            synchronized (cachedSerListHash) {
                if (!cachedSerListHash.containsKey(cl)) {
                    SerField[] fields = getSortedFields();
                    StringBuilder sb = new StringBuilder(fields.length * 16);
                    for (SerField serField : fields) {
                        sb.append(serField.name).append(":");
                    }
                    cachedSerListHash.put(cl, Hash.SHA1.getBytes(sb.toString()));
                }
            }
        }
        return cachedSerListHash.get(cl);
    }

    public interface MyReader {
        int read(byte[] bytes, int offset, int size) throws IOException;
    }

    public interface MyWriter {
        void write(byte[] bytes, int offset, int size) throws IOException;
    }

    /**
     * Called for each field lacking built-in handlers, at that field's place in sorted order; it
     * must read exactly the bytes onSpecialWrite wrote there.
     */
    protected abstract void onSpecialRead(MyReader pack, SerField field) throws IOException;

    protected abstract void onSpecialWrite(MyWriter pack, SerField field) throws IOException;

    /**
     * Rejects the stream unless its leading bytes equal this class's signature, then fills fields
     * in sorted order; if a later field fails, fields already read keep their new values.
     */
    public void readFrom(MyReader reader) throws IOException, IllegalAccessException {
        byte[] clsSigHash = getSerListHash();
        byte[] bytes = new byte[clsSigHash.length];
        int read = read(reader, bytes);
        if (read != clsSigHash.length) {
            throw new IOException("read hash sig error: length error");
        }
        for (int i = 0; i < clsSigHash.length; i++) {
            if (clsSigHash[i] != bytes[i]) {
                throw new IOException("read hash sig error: not equals");
            }
        }
        SerField[] fields = getSortedFields();
        for (SerField serField : fields) {
            if (serField.readHandler == null) {
                onSpecialRead(reader, serField);
            } else {
                serField.readHandler.readFrom(reader, this);
            }
        }
    }

    /**
     * Any Throwable, including a signature mismatch, becomes false, and the object may already be
     * partly updated.
     */
    public boolean tryReadFrom(MyReader reader) {
        try {
            readFrom(reader);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public void readFrom(File file) throws IOException, IllegalAccessException {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // The stream's read method is adapted directly as the MyReader.
            MyReader wrap = fis::read;
            readFrom(wrap);
        } finally {
            // Runs in finally so the stream reaches IO.close on success and failure alike; fis is
            // still null here if opening the file failed.
            IO.close(fis);
        }
    }

    public boolean tryReadFrom(File file) {
        try {
            readFrom(file);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Writes the signature first, then every field in the same sorted order readFrom uses.
     */
    public void writeTo(MyWriter pack) throws IOException, IllegalAccessException {
        write(pack, getSerListHash());
        SerField[] fields = getSortedFields();
        for (SerField serField : fields) {
            if (serField.writeHandler == null) {
                onSpecialWrite(pack, serField);
            } else {
                serField.writeHandler.writeTo(pack, this);
            }
        }
    }

    /**
     * Failures, including IllegalAccessException, surface only as false; bytes already passed to
     * the writer stay there.
     */
    public boolean tryWriteTo(MyWriter pack) {
        try {
            writeTo(pack);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public void writeTo(File file) throws IOException, IllegalAccessException {
        FileManager.preWrite(file);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // FileOutputStream creates or truncates the file, and its write method is adapted
            // directly as the MyWriter.
            MyWriter wrap = fos::write;
            writeTo(wrap);
        } finally {
            IO.close(fos);
        }
    }

    public boolean tryWriteTo(File file) {
        try {
            writeTo(file);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
