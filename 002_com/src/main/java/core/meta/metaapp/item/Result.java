/*
 * Collects the outcome of an operation: status flags in five slots, a text description, response
 * codes, closeables to release, a value, a timeout and numbered callbacks. Callers record flags,
 * messages and closeables with add, test flags with is or not, fold results together with merge
 * and run callbacks with call. The setters take the object's lock and return this so calls chain.
 * Only the tag, description, flags, completion and response codes cross a Parcel; a Result built
 * by CREATOR has value, timeout, closeables and actions at their reset defaults.
 */
package core.meta.metaapp.item;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import core.meta.metaapp.debug.Debug;
import core.meta.metaapp.serialize.base.ParcelableEx;
import core.meta.metaapp.utils.Lazy;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Result implements ParcelableEx {
    private static final int VERSION = 3;
    /**
     * Getters read these volatile fields without the lock that the setters take.
     */
    private volatile String _tag = "Result", _description;
    private volatile long[] _flags;
    private volatile List<Integer> _response_codes;
    private volatile List<Closeable> _closeables;
    private volatile boolean _complete;
    private volatile Object _value;
    private volatile long _timeout;
    private volatile Map<Integer, Action> _actions;

    /**
     * Number of flag slots. A flag's slot is its value shifted right by INDEX_OFFSET, so only
     * slots 0 to 4 are stored.
     */
    private static final int INDICES = 5;
    private static final long I = 1;

    // a long shift uses only the low 6 bits, so this shifts by 41
    private static final long INDEX_OFFSET = 105;
    /**
     * The slot number sits from bit 41 up and the flag bit sits in the low bits, e.g.
     * FILE_NOT_EXIST is 2L<<41 | 2, which is 0x40000000002.
     */
    private static final long INDEX_NORMAL = 0L,
            INDEX_ERROR = 1L << INDEX_OFFSET, INDEX_FILE = 2L << INDEX_OFFSET,
            INDEX_APK = 3L << INDEX_OFFSET, INDEX_TASK = 4L << INDEX_OFFSET;

    public static final long SUCCESS = INDEX_NORMAL;
    public static final long FILE_SIZE_ZERO = INDEX_FILE | I << 0;
    public static final long FILE_NOT_EXIST = INDEX_FILE | I << 1;
    public static final long FILE_NOT_COMPLETE = INDEX_FILE | I << 2;
    public static final long FILE_IS_NOT_A_FILE = INDEX_FILE | I << 3;
    public static final long CREATE_DIR_FAILED = INDEX_FILE | I << 4;
    public static final long RENAME_FILE_FAILED = INDEX_FILE | I << 5;
    public static final long DELETE_FILE_FAILED = INDEX_FILE | I << 6;
    public static final long UN7ZIP_FAILED = INDEX_FILE | I << 7;
    public static final long FILE_DOWNLOADED_NOT_MATCH = INDEX_FILE | I << 8;
    public static final long BAD_APK = INDEX_APK | I << 0;
    public static final long BAD_LINK = INDEX_APK | I << 1;
    public static final long TASK_RUNNING = INDEX_TASK | I << 0;
    public static final long TASK_COMPLETE = INDEX_TASK | I << 1;
    /**
     * These have no slot bits, so they land in slot 0.
     */
    public static final long INTERRUPTED = I << 0;
    public static final long RETRY_ALL_FAILED = I << 1;
    public static final long SOMETHING_NULL = I << 2;
    public static final long SOMETHING_WRONG = I << 3;
    public static final long PERMISSION_REQUIRED = I << 4;
    public static final long RESPONSE_CODE_ERROR = INDEX_ERROR | I << 0;
    public static final long EXCEPTION = INDEX_ERROR | I << 1;
    public static final long TIMEOUT = INDEX_ERROR | I << 2;


    /**
     * Used by CREATOR. It leaves the tag at "Result" until readFromParcel replaces it.
     */
    private Result() {
        _reset_();
    }

    public Result(String tag) {
        _reset_().tag(tag);
    }

    public boolean complete() {
        return _complete;
    }

    /**
     * Unchecked cast, so a wrong type shows up as a ClassCastException in the caller.
     */
    public <T> T value() {
        return (T) _value;
    }

    public long timeout() {
        return _timeout;
    }

    public String tag() {
        return _tag;
    }

    public String flags() {
        return _flags_();
    }

    public Result add(Object... v) {
        return _add_(v);
    }

    public Result set(Object... v) {
        return _reset_()._add_(v);
    }

    public Result code(int... v) {
        return _code_(v);
    }

    public Result reset() {
        return _reset_();
    }

    public Result value(Object v) {
        return _value_(v);
    }

    public Result complete(boolean v) {
        return _complete_(v);
    }

    public Result timeout(long v) {
        return _timeout_(v);
    }

    public Result merge(Result... v) {
        return _merge_(v);
    }

    public Result action(int key, Action action) {
        return _action_(key, action);
    }

    /**
     * _call_ gives null for a missing key or an action that throws, so call returns null then. An
     * action returning something other than a Result makes this cast throw ClassCastException.
     */
    public Result call(int key) throws Throwable {
        return (Result) _call_(key);
    }

    /**
     * Clearing the list afterwards means a second close does not pass the same closeables to
     * Lazy.close_ again.
     */
    public Result close() {
        Lazy.close_(_closeables);
        _closeables.clear();
        return this;
    }

    public Result showFailure() {
        // Logs when any slot is non-zero, which is when not(SUCCESS) is true.
        if (_not_(SUCCESS)) Debug.log(_description);
        return this;
    }

    public Result tag(String v) {
        return _tag_(v);
    }

    public boolean is(long v) {
        return isFlagSet(v);
    }

    public boolean not(long v) {
        return _not_(v);
    }

    public List<Integer> responseCodes() {
        return _response_codes;
    }

    public String description() {
        return "[" + _tag + "]" + _description;
    }

    private boolean _not_(long v) {
        return !isFlagSet(v);
    }

    private boolean isFlagSet(long v) {
        boolean result = false;
        // SUCCESS is 0 and cannot be tested by masking, so here it means every slot is zero.
        if (v == SUCCESS) {
            for (int i = 0; i < INDICES; ++i)
                if (_flags[i] != 0) return false;
            return true;
        }
        // Picks the slot from the high bits, then reports whether that slot shares any set bit
        // with v, the slot bits included. A negative or too large slot is logged and gives false.
        final int i = (int) (v >> INDEX_OFFSET);
        if (i >= 0 && i < INDICES) result = (_flags[i] & v) != 0;
        else Debug.warningT("[" + _tag + "]", "flag index is out of range:", i);
        return result;
    }

    private String _flags_() {
        synchronized (this) {
            String flags = "[ ";
            // Lists the non-zero slots as index|hex, e.g. after add(FILE_NOT_EXIST) the result is
            // "[ 2|40000000002 ]".
            for (int i = 0; i < INDICES; ++i)
                if (_flags[i] != 0)
                    flags += i + "|" + Long.toHexString(_flags[i]) + " ";
            return flags + "]";
        }
    }

    private Result _action_(int key, Action action) {
        synchronized (this) {
            _actions.put(key, action);
            return this;
        }
    }

    private <R> R _call_(int key) throws Throwable {
        synchronized (this) {
            try {
                if (!_actions.containsKey(key)) return null;
                // The action runs while this object's lock is held, and any Throwable it throws
                // becomes a null return.
                return (R) _actions.get(key).call();
            } catch (Throwable e) {
                return null;
            }
        }
    }

    private Result _timeout_(long v) {
        synchronized (this) {
            _timeout = v;
            return this;
        }
    }

    private Result _complete_(boolean v) {
        synchronized (this) {
            _complete = v;
            return this;
        }
    }

    private Result _value_(Object v) {
        synchronized (this) {
            _value = v;
            return this;
        }
    }

    private Result _tag_(String v) {
        synchronized (this) {
            _tag = v;
            return this;
        }
    }

    /**
     * Folds the inputs in order. Flags are ORed per slot, and descriptions, codes and closeables
     * are appended. complete is cleared if any input is incomplete, the existing or first non-null
     * value is kept, and the larger timeout wins. Actions are copied, with later ones replacing
     * the same key. Because reset sets the timeout to Long.MAX_VALUE, merging any result left at
     * that default makes the timeout Long.MAX_VALUE.
     */
    private Result _merge_(Result[] vv) {
        synchronized (this) {
            for (Result v : vv) {
                for (int i = 0; i < INDICES; i++)
                    _flags[i] |= v._flags[i];
                _description += v._description;
                _response_codes.addAll(v._response_codes);
                _closeables.addAll(v._closeables);
                if (!v._complete) _complete = false;
                if (_value == null) _value = v._value;
                if (v._timeout > _timeout) _timeout = v._timeout;
                for (Map.Entry<Integer, Action> a : v._actions.entrySet())
                    _actions.put(a.getKey(), a.getValue());
            }
            return this;
        }
    }

    private Result _code_(int[] vv) {
        synchronized (this) {
            for (int v : vv) _response_codes.add(v);
            return this;
        }
    }

    @SuppressLint("UseSparseArrays")
    private Result _reset_() {
        synchronized (this) {
            // New collections replace the old ones rather than clearing them, so a list returned
            // by responseCodes before a reset stops receiving codes.
            _flags = new long[INDICES];
            _description = "";
            _response_codes = new ArrayList<>();
            _closeables = new ArrayList<>();
            _complete = false;
            _value = null;
            // Long.MAX_VALUE is what timeout() reports when no timeout was set.
            _timeout = Long.MAX_VALUE;
            _actions = new HashMap<>();
            return this;
        }
    }

    private Result _add_(Object[] vv) {
        synchronized (this) {
            for (Object v : vv) {
                if (v != null) {
                    // Only a Long counts as a flag: add(5) boxes an Integer, which appends a
                    // newline and "5" to the description. Closeable is tested before Throwable, so
                    // an object that is both is only collected.
                    if (v instanceof Long) {
                        final long value = (long) v;
                        // Zero, which is SUCCESS, is skipped, so adding it changes nothing.
                        if (value != 0) {
                            final int i = (int) (value >> INDEX_OFFSET);
                            if (i >= 0 && i < INDICES)
                                _flags[i] |= value;
                            else
                                Debug.warningT("[" + _tag + "]", "add flag index is out of range:", i);
                        }
                    } else if (v instanceof Closeable) _closeables.add((Closeable) v);
                    else if (v instanceof Throwable)
                        _description += Lazy.errorInfo((Throwable) v);
                    else
                        _description += "\n" + v.toString();
                }
            }
            return this;
        }
    }

    public interface Action<R> {
        R call() throws Throwable;
    }

    public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel in) {
            Result t = new Result();
            t.readFromParcel(in);
            return t;
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(Parcel in) {
        // On a version mismatch it returns before reading anything else, leaving the fields as
        // they were and the rest of that entry unread.
        int version = in.readInt();
        if (version != VERSION) {
            Debug.warning("Result read from parcel got wrong version :", version);
            return;
        }

        _tag = in.readString();
        _description = in.readString();
        // Writes into the existing _flags array, which each constructor fills with INDICES slots
        // through _reset_.
        for (int i = 0; i < INDICES; ++i) _flags[i] = in.readLong();
        _complete = in.readByte() != 0;
        _response_codes.clear();
        int n = in.readInt();
        while (n-- > 0) _response_codes.add(in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match readFromParcel, which rejects any version other than VERSION.
        dest.writeInt(VERSION);
        dest.writeString(_tag);
        dest.writeString(_description);
        for (int i = 0; i < INDICES; ++i) dest.writeLong(_flags[i]);
        dest.writeByte((byte) (_complete ? 1 : 0));
        dest.writeInt(_response_codes.size());
        for (int v : _response_codes) dest.writeInt(v);
    }
}
