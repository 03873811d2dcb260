/*
 * Accumulates the outcome of an operation as grouped bit flags, a free-text description, response
 * codes, a value, a timeout, closeables and numbered callbacks, with chainable setters that return
 * the same instance. Each public method forwards to a private underscore method, and most of those
 * lock the instance, so calls from several threads update one shared state. set and reset rebuild
 * every collection, while merge folds other results into this one. Only the tag, description,
 * flags, completion and response codes cross a Parcel; the value, timeout, closeables and actions
 * stay in the process.
 */
package core.meta.metaapp.G;

import android.os.Parcel;
import android.os.Parcelable;

import core.meta.metaapp.serialize.ParcelableEx;
import core.meta.metaapp.utils.log.Logger;
import core.meta.metaapp.utils.Utils;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Result extends ParcelableEx{

    /**
     * Written first by writeToParcel; readFromParcel abandons a parcel that carries any other
     * number.
     */
    private static final int VERSION = 3;

    public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel source) {
            Result result = new Result();
            result.readFromParcel(source);
            return result;
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };

    public interface Action<R>{
        R call() throws Throwable;
    }

    /**
     * A group's position sits in bits 41 and up, so f >> 41 gives its slot in _flags: NORMAL 0,
     * ERROR 1 (0x200 << 32 is 2^41), FILE 2, APK 3, TASK 4, while the low bits name the single
     * condition within that group.
     */
    private static final long INDEX_ERROR = (long)0x00000200 << 32;
    private static final long INDEX_NORMAL = (long) 0x00000000 << 32;
    private static final long INDEX_TASK = (long) 0x00000800 << 32;
    private static final long INDEX_APK = (long) 0x00000600 << 32;
    private static final long INDEX_FILE = (long) 0x00000400 << 32;
    /**
     * Number of slots in _flags; it must exceed the largest group index (4), or flags of that
     * group are logged as out of range and dropped.
     */
    private static final int INDICES = 5;
    // a long shift distance is taken modulo 64, so this shifts by 41
    private static final long INDEX_OFFSET = 105;
    private static final long ONE = 1;

    /**
     * Zero carries no bits, so add skips it and is(SUCCESS) means that no slot holds any bit.
     */
    public static final long SUCCESS = 0;
    public static final long INTERRUPTED = INDEX_NORMAL | ONE << 0;
    public static final long RETRY_ALL_FAILED = INDEX_NORMAL | ONE << 1;
    public static final long SOMETHING_NULL = INDEX_NORMAL | ONE << 2;
    public static final long SOMETHING_WRONG = INDEX_NORMAL | ONE << 3;
    public static final long PERMISSION_REQUIRED = INDEX_NORMAL | ONE << 4;

    /**
     * Worked example: TIMEOUT is 2^41 | 4, which shifts down to slot 1 and is stored there with
     * its group bit included.
     */
    public static final long RESPONSE_CODE_ERROR = INDEX_ERROR | ONE << 0;
    public static final long TIMEOUT = INDEX_ERROR | ONE << 2;

    public static final long FILE_SIZE_ZERO = INDEX_FILE | ONE << 0;
    public static final long FILE_NOT_EXIST = INDEX_FILE | ONE << 1;
    public static final long FILE_NOT_COMPLETE = INDEX_FILE | ONE << 2;
    public static final long FILE_IS_NOT_A_FILE = INDEX_FILE | ONE << 3;
    public static final long CREATE_DIR_FAILED = INDEX_FILE | ONE << 4;
    public static final long RENAME_FILE_FAILED = INDEX_FILE | ONE << 5;
    public static final long DELETE_FILE_FAILED = INDEX_FILE | ONE << 6;
    public static final long UN7ZIP_FAILED = INDEX_FILE | ONE << 7;

    public static final long BAD_APK = INDEX_APK | ONE << 0;
    public static final long BAD_LINK = INDEX_APK | ONE << 1;

    public static final long EXCEPTION = INDEX_ERROR | ONE << 1;
    public static final long TASK_RUNNING = INDEX_TASK | ONE << 0;
    public static final long TASK_COMPLETE = INDEX_TASK | ONE << 1;





    /**
     * Callbacks keyed by an integer position the caller chooses; _call_ locks this map rather than
     * the Result.
     */
    private volatile Map<Integer,Action> _actions;
    private volatile boolean _complete;
    /**
     * Long.MAX_VALUE after a reset; merge keeps the larger of two timeouts.
     */
    private volatile long _timeout;
    private volatile Object _value;
    private volatile long[] _flags;
    private volatile String _description;

    private volatile List<Integer> _response_codes;

    private volatile List<Closeable> _closeables;
    private volatile String _tag = "Result";

    /**
     * Used only by CREATOR, which fills the fields from a Parcel straight afterwards.
     */
    private Result() {
        _reset_();
    }

    public Result(String tag) {
        _reset_().tag(tag);
    }

    private Result _tag_(String tag) {
        synchronized (this) {
            this._tag = tag;
            return this;
        }
    }

    /**
     * Assigns new collections instead of clearing the old ones, so a list already handed out by
     * responseCodes keeps its old contents; the tag survives a reset.
     */
    private Result _reset_() {
        synchronized (this) {
            _flags = new long[INDICES];
            _description = "";
            _response_codes = new ArrayList<Integer>();
            _closeables = new ArrayList<Closeable>();
            _complete = false;
            _value = null;
            _timeout = Long.MAX_VALUE;
            _actions = new HashMap<Integer, Action>();
            return this;
        }
    }

    /**
     * Sorts each argument by runtime type: a boxed Long becomes a flag, a Closeable is kept for
     * close, a Throwable appends its stack trace, and anything else appends a newline plus
     * toString. Nulls and SUCCESS are skipped, and an int argument boxes to Integer rather than
     * Long, so it lands in the description.
     */
    private Result _add_(Object[] os) {
        synchronized (this){
            for (Object o : os) {
                if (o == null){
                    continue;
                }
                if (o instanceof Long){
                    long f = (long) o;
                    if (f == SUCCESS){
                        continue;
                    }
                    // A value whose group shifts outside 0..4 is logged and not stored.
                    int index = (int) (f >> INDEX_OFFSET);
                    if (index >= 0 && index < INDICES) {
                        _flags[index] |= f;
                    } else {
                        Logger.log("[" + _tag + "]", "add flag index is out of range:", index);
                    }
                }else if (o instanceof Closeable){
                    _closeables.add((Closeable) o);
                }else if (o instanceof Throwable){
                        _description += Utils.getStackTraceString((Throwable) o);
                }else{
                    _description += "\n" + o.toString();
                }
            }
            return this;
        }
    }

    /**
     * Folds each result into this one: flags are OR-ed slot by slot, descriptions, codes and
     * closeables are appended, and actions are copied so that a later result wins a shared
     * position. A null element throws NullPointerException.
     */
    private Result _merge_(Result[] es) {
        synchronized (this){
            for (Result e : es) {
                for (int i = 0; i < INDICES; i++) {
                    _flags[i] |= e._flags[i];
                }
                _description += e._description;
                _response_codes.addAll(e._response_codes);
                _closeables.addAll(e._closeables);
                // Completion can only drop here: one incomplete input makes the merge incomplete,
                // but complete inputs never set it back to true.
                if (!e._complete) {
                    _complete = false;
                }
                // The first non-null value seen is kept, and this result's own value counts first.
                if(_value == null){
                    _value = e._value;
                }
                if (e._timeout > _timeout) {
                    _timeout = e._timeout;
                }
                for (Map.Entry<Integer, Action> entry : e._actions.entrySet()) {
                    _actions.put(entry.getKey(), entry.getValue());
                }
            }
            return this;
        }
    }

    /**
     * Lists the non-zero slots as index|hex; with only TIMEOUT set this yields "[ 1|20000000004
     * ]".
     */
    private String _flags_() {
        synchronized (this){
            String s = "[ ";
            for (int i = 0; i < INDICES; i++) {
                if (_flags[i] != 0) {
                    s += i + "|" + Long.toHexString(_flags[i]) + " ";
                }
            }
            return s + "]";
        }
    }

    /**
     * For SUCCESS every slot must be zero; for any other value f, including its group bits, is
     * ANDed with the word in f's slot.
     */
    private boolean _is_(long f) {
        if (f == SUCCESS) {
            for (int i = 0; i < INDICES; i++) {
                if (_flags[i] != 0) {
                    return false;
                }
            }
            return true;
        } else {
            int index = (int) (f >> INDEX_OFFSET);
            if (index >= 0 && index < INDICES) {
                return (_flags[index] & f) != 0;
            } else {
                Logger.log("[" + _tag + "]", "flag index is out of range:", index);
                return false;
            }
        }
    }

    private boolean _not_(long f) {
        return !_is_(f);
    }

    private Result _code_(int[] codes){
        synchronized (this){
            for (int code : codes) {
                _response_codes.add(code);
            }
            return this;
        }
    }

    private Result _complete_(boolean b){
        synchronized (this){
            _complete = b;
            return this;
        }
    }

    /**
     * Returns null when no action is registered at that position; the action runs while the map's
     * lock is held, so a second call on the same map waits until it returns.
     */
    private <R> R _call_(int position) throws Throwable {
        synchronized (_actions){
            return _actions.containsKey(position) ? (R) _actions.get(position).call() : null;
        }
    }

    private Result _timeout_(long timeout) {
        synchronized (this) {
            _timeout = timeout;
            return this;
        }
    }

    private Result _value_(Object v){
        synchronized (this){
            _value = v;
            return this;
        }
    }

    private Result _action_(int position,Action consumer){
        synchronized (this){
            _actions.put(position, consumer);
            return this;
        }
    }

    public Result merge(Result... es) {
        return _merge_(es);
    }

    /**
     * Clears all state except the tag before adding, whereas add accumulates on top of what is
     * already there.
     */
    public Result set(Object... os){
        return _reset_()._add_(os);
    }

    public Result add(Object... os){
        return _add_(os);
    }

    public long timeout(){
        return _timeout;
    }

    public Result timeout(long timeout){
        return _timeout_(timeout);
    }

    public Result value(Object v){
        return _value_(v);
    }

    public <T> T value(){
        return (T) _value;
    }

    public Result reset() {
        return _reset_();
    }

    /**
     * Closes each collected Closeable quietly and empties the list, so a second close does
     * nothing; this runs without the instance lock.
     */
    public Result close() {
        Utils.closeQuietly(_closeables);
        _closeables.clear();
        return this;
    }

    public boolean is(long f) {
        return _is_(f);
    }

    public boolean not(long f) {
        return _not_(f);
    }

    public Result tag(String tag){
        return _tag_(tag);
    }

    public Result complete(boolean b){return _complete_(b);}

    public boolean complete(){return _complete;}

    public Result code(int...code){return _code_(code);}

    public String flags() {
        return _flags_();
    }

    public String description() {
        return "[" + _tag + "]" + _description;
    }

    public String tag(){return _tag;}

    public List<Integer> responseCodes(){return _response_codes;}

    /**
     * The generic return is inferred as Result here, so an action that returns any other type
     * fails with ClassCastException at this return.
     */
    public Result call(int position) throws Throwable {
        return _call_(position);
    }

    public Result action(int position, Action action) {
        return _action_(position,action);
    }

    /**
     * Logs the raw description without the tag prefix, and only when some flag is set.
     */
    public Result showFailure() {
        if (not(Result.SUCCESS)) {
            Logger.log(new Object[]{_description});
        }
        return Result.this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(Parcel source) {
        // On a version mismatch the fields stay as they were, which for CREATOR means a freshly
        // reset Result.
        int v = source.readInt();
        if(v != VERSION){
            Logger.error(new Object[]{"Result read from parcel got wrong version :", v});
            return;
        }
        // The field order must mirror writeToParcel exactly.
        _tag = source.readString();
        _description = source.readString();
        for (int i = 0; i < INDICES; i++) {
            _flags[i] = source.readLong();
        }
        _complete = source.readByte() != 0;
        // Codes from the parcel replace the existing list rather than being appended to it.
        _response_codes.clear();
        int len = source.readInt();
        for(int i = 0; i < len; i++){
            _response_codes.add(source.readInt());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(VERSION);
        dest.writeString(_tag);
        dest.writeString(_description);
        for (int i = 0; i < INDICES; i++) {
            dest.writeLong(_flags[i]);
        }
        dest.writeByte((byte)(_complete?1:0));
        dest.writeInt(_response_codes.size());
        for(int i : _response_codes){
            dest.writeInt(i);
        }
    }

}
