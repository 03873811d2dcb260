/*
 * Collects the outcome of an operation as bit flags grouped into eight 64-bit slots, plus
 * free-text descriptions, throwables, streams to close, response codes and a value. Each flag
 * constant carries its slot number in its top 8 bits and is registered by name in flagsMap when
 * the class loads, so _flags_ can print the names that are set. add, remove, set, reset and merge
 * change the state under the object's lock and return this for chaining; is and not test flags,
 * and is(SUCCESS) holds only while every slot is zero. Tag, flags and descriptions travel through
 * a Parcel via writeToParcel, readFromParcel and CREATOR.
 */
package core.meta.metaapp.common.serialize.item;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.serialize.base.ParcelableEx;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Result implements ParcelableEx {

    /**
     * A null result counts as failure; otherwise success means no slot holds any bit.
     */
    public static boolean isSuccess(final Result r) {
        if (r == null) return false;
        return r.is(SUCCESS);
    }

    /*
     * The top 8 bits of a flag select the slot in _flags,
     * the remaining bits hold the flag bits of that slot.
     */
    public final static long SUCCESS = 0;
    private final static long FLAG_UNIT = 1;

    /**
     * Must stay declared above the first bindFlag field: static fields initialize in textual
     * order, so bindFlag would otherwise put into a null map. Keys are full flag values, slot bits
     * included, mapped to the names _flags_ prints.
     */
    @SuppressLint("UseSparseArrays")
    public static final Map<Long, String> flagsMap = new HashMap<>();

    /**
     * Also used as the shift in _is_ and _flags_: shifting a value left by 8 drops its top 8 slot
     * bits and leaves only flag bits.
     */
    private static final int INDICES = 8;
    /**
     * Slot numbers live in bits 56 to 63; e.g. INDEX_ERROR is 2 << 56, so any ERROR flag shifted
     * right by 56 gives slot 2.
     */
    private static final long INDEX_OFFSET = 64 - 8;
    private static final long INDEX_NORMAL = FLAG_UNIT << (1 * INDEX_OFFSET);
    private static final long INDEX_ERROR = (2 * FLAG_UNIT) << INDEX_OFFSET;
    private static final long INDEX_FILE = (3 * FLAG_UNIT) << INDEX_OFFSET;
    private static final long INDEX_NET = (4 * FLAG_UNIT) << INDEX_OFFSET;
    private static final long INDEX_APK = (5 * FLAG_UNIT) << INDEX_OFFSET;
    private static final long INDEX_TASK = (6 * FLAG_UNIT) << INDEX_OFFSET;
    private static final long INDEX_OTHER = (7 * FLAG_UNIT) << INDEX_OFFSET;

    /*
     * Normal, the process should go ahead.
     */
    // 普通, 不需要做任何处理
    public static final long INTERRUPTED             = bindFlag(INDEX_NORMAL              + 1, "INTERRUPTED"              ); // 中断
    public static final long RETRY_ALL_FAILED        = bindFlag(INDEX_NORMAL              + 2, "RETRY_ALL_FAILED"         ); // 重试全部失败
    public static final long SOMETHING_NULL          = bindFlag(INDEX_NORMAL              + 4, "SOMETHING_NULL"           ); // 参数为空
    public static final long SOMETHING_WRONG         = bindFlag(INDEX_NORMAL              + 8, "SOMETHING_WRONG"          ); // 不该发生的事
    public static final long PERMISSION_REQUIRED     = bindFlag(INDEX_NORMAL              +16, "PERMISSION_REQUIRED"      ); // 需要 xx-权限
    /*
     * Error, the process should stop, then show error message.
     */
    // 异常, 应该处理了一些事情，终结流程，必须返回错误码
    public static final long RESPONSE_CODE_ERROR     = bindFlag(INDEX_ERROR               + 1, "RESPONSE_CODE_ERROR"      ); // 返回码错误
    public static final long EXCEPTION               = bindFlag(INDEX_ERROR               + 2, "EXCEPTION"                ); // 异常
    public static final long TIMEOUT                 = bindFlag(INDEX_ERROR               + 4, "TIMEOUT"                  ); // 连接超时

    /*
     * File result, the process should go ahead and show different ui. ( no msg )
     */
    // 文件结果, 需要根据结果显示不同的界面，没有错误码(所引用的错误码，应该别复用)
    // THOSE ERROR CODES BELONG TO IO / FILE
    public static final long FILE_SIZE_ZERO          = bindFlag(INDEX_FILE                + 1, "FILE_SIZE_ZERO"           ); // file size zero
    public static final long FILE_NOT_EXIST          = bindFlag(INDEX_FILE                + 2, "FILE_NOT_EXIST"           ); // file not exist
    public static final long FILE_NOT_COMPLETE       = bindFlag(INDEX_FILE                + 4, "FILE_NOT_COMPLETE"        ); // file is not complete
    public static final long FILE_IS_NOT_A_FILE      = bindFlag(INDEX_FILE                + 8, "FILE_IS_NOT_A_FILE"       ); // file is not a file
    public static final long CREATE_DIR_FAILED       = bindFlag(INDEX_FILE                +16, "CREATE_DIR_FAILED"        ); // create local dir failed
    public static final long RENAME_FILE_FAILED      = bindFlag(INDEX_FILE                +32, "RENAME_FILE_FAILED"       ); // rename file failed
    public static final long DELETE_FILE_FAILED      = bindFlag(INDEX_FILE                +64, "DELETE_FILE_FAILED"       ); // delete file failed
    /**
     * UN7ZIP_FAILED takes bit 1024, leaving 128 to 512 for the three FILE flags below; within a
     * slot each flag must own a distinct bit, since add ORs them together and is tests them by
     * AND.
     */
    public static final long UN7ZIP_FAILED           = bindFlag(INDEX_FILE              +1024, "UN7ZIP_FAILED"            );
    public static final long FILE_DOWNLOADED_NOT_MATCH
                                                     = bindFlag(INDEX_FILE               +128, "FILE_DOWNLOADED_NOT_MATCH"); // 下载的文件与现有文件不匹配
    public static final long FILE_RENAME_FAILED      = bindFlag(INDEX_FILE               +256, "FILE_RENAME_FAILED"       ); // 重命名文件失败
    public static final long COPY_FILE_FAILED        = bindFlag(INDEX_FILE               +512, "COPY_FILE_FAILED"         ); // File Copy Failed

    // THOSE ERROR CODES BELONG TO CRC FILE
    public static final long CRC_ERROR               = bindFlag(INDEX_OTHER            + 1024, "CRC_ERROR"                ); // 校验错误
    /**
     * Sits in the OTHER slot (7) beside CRC_ERROR, using the high bits 1024 and 2048 so they stay
     * apart from the OTHER flags 1 to 16 declared further down.
     */
    public static final long UNZIP_FAILED            = bindFlag(INDEX_OTHER            + 2048, "UNZIP_FAILED"             ); // unzip failed

    /*
     * APK File information
     */
    public static final long BROKEN_APK_FILE         = bindFlag(INDEX_APK                 + 1, "BROKEN_APK_FILE"          ); // broken file
    public static final long BAD_LINK                = bindFlag(INDEX_APK                 + 2, "BAD_LINK"                 );
    public static final long GET_APK_V_PKG_FAILED    = bindFlag(INDEX_APK                 + 4, "GET_APK_V_PKG_FAILED"     );

    /*
     * Task result, the process should go ahead or show different ui Or didn't show any message.
     */
    // 任务结果，流程可继续进行，或显示不同的界面，没有错误码。
    // THOSE ERROR CODES BELONG TO TaskBase
    public static final long TASK_RUNNING            = bindFlag(INDEX_TASK                + 1, "TASK_RUNNING"             ); // 正在执行
    public static final long TASK_COMPLETE           = bindFlag(INDEX_TASK                + 2, "TASK_COMPLETE"            ); // 已经执行完毕
    public static final long TASK_FAILED             = bindFlag(INDEX_TASK                + 4, "TASK_FAILED"              ); // 任务执行失败

    /*
    *  Network connection Error codes
    * */
    // 网络连接异常
    public static final long CONNECTION_EXCEPTION    = bindFlag(INDEX_NET                 + 1, "CONNECTION_EXCEPTION"     ); // 连接异常

    /*
    * Other error codes
    * */
    public final static long TRANS_TO_BYTES_FAILED   = bindFlag(INDEX_OTHER               + 1, "TRANS_TO_BYTES_FAILED"    ); // 序列化失败
    public final static long LOAD_FAILED             = bindFlag(INDEX_OTHER               + 2, "LOAD_FAILED"              ); // loading xpk failed
    public final static long GO_NEXT                 = bindFlag(INDEX_OTHER               + 4, "GO_NEXT"                  );
    public final static long PACKAGE_CACHE_NOT_READY = bindFlag(INDEX_OTHER               + 8, "PACKAGE_CACHE_NOT_READY"  ); // MEMORY CACHE NOT READY
    public final static long TRY_NEXT_INSTALL_TASK   = bindFlag(INDEX_OTHER               + 16,"TRY_NEXT_INSTALL_TASK"    ); // TRY_NEXT_INSTALL_TASK


    /**
     * Records the name for _flags_ and returns the value unchanged; a second flag with the same
     * value would replace the earlier name.
     */
    private static long bindFlag(final long flag, final String flagName) {
        flagsMap.put(flag, flagName);
        return flag;
    }

    private Result() { this.tag("Result"); }
    public Result(final String tag) { this.tag(tag); }

    public String tag() { return this._tag; }
    public String flags() { return _flags_(); }
    public Result add(final Object... items) { return _add_(items); }
    public Result remove(final Object... items) { return _remove_(items); }
    /**
     * Clears flags, descriptions and throwables before adding; closeables, codes, value and
     * complete survive.
     */
    public Result set(final Object... items) { return _reset_()._add_(items); }
    public Result reset() { return _reset_(); }
    public Result merge(final Result... infos) { return _merge_(infos); }
    /**
     * Logs only the description list, not flags or throwables, and only when some slot is nonzero.
     */
    public Result showFailure() { if (_not_(SUCCESS)) Debug.log(this._descriptions); return this; }
    public Result tag(final String tag) { return _tag_(tag); }
    public boolean is(final long flags) { return _is_(flags); }
    public boolean not(final long flags) { return _not_(flags); }

    /**
     * Tag in brackets, then the names of the set flags, descriptions one per line and full
     * throwable stack traces; flag order follows HashMap iteration and is not fixed.
     */
    public String description() {
        return "["+this._tag+"]" + _flags_() + " " + _descriptions_() + " " + _throwables_();
    }

    /*
     * 一切底层函数以 _XXX_ 命名
     */

    private boolean _not_(final long flags) { return !_is_(flags); }
    /**
     * With SUCCESS, true only if all eight slots are zero. Otherwise the slot comes from the top 8
     * bits, and the test ANDs the slot with the flag, then shifts left by 8 to drop the slot bits
     * both share. Example: TIMEOUT is (2<<56)+4; if _flags[2] holds (2<<56)+1 from
     * RESPONSE_CODE_ERROR, the AND is 2<<56, which the shift turns into 0, so TIMEOUT reads as not
     * set. A mask of several bits of one slot is true if any of them is set.
     */
    private boolean _is_(final long flags) {
        if (flags == SUCCESS) {
            for (int i = 0; i < INDICES; i++) {
                if (_flags[i] != SUCCESS) return false;
            }
        } else {
            int index = (int) (flags >> INDEX_OFFSET);
            // The shift is signed, so a value with bit 63 set yields a negative slot and is
            // rejected here along with slots 8 and above.
            if (index >= 0 && index < INDICES) {
                return ((_flags[index] & flags) << INDICES) != SUCCESS;
            } else {
                Debug.warningT("["+this._tag+"]", "flag index is out of range:", index);
                return false;
            }
        }
        return true;
    }

    private String _descriptions_() {
        StringBuilder result = new StringBuilder();
        for (String description : _descriptions) {
            result.append(description);
            result.append("\n");
        }
        return result.toString();
    }

    private String _throwables_() {
        StringBuilder result = new StringBuilder();
        for (Throwable throwable : _throwables) {
            result.append(Log.getStackTraceString(throwable));
            result.append("\n");
        }
        return result.toString();
    }

    /**
     * Walks the registered names rather than the slots, so only bits that have a name appear; each
     * is tested the same way as in _is_ and followed by " | ".
     */
    private String _flags_() {
        StringBuilder s = new StringBuilder("<flags>:");
        for (Map.Entry<Long, String> entry: flagsMap.entrySet()) {
            long flag = entry.getKey();
            String flagName = entry.getValue();

            int index = (int) (flag >> INDEX_OFFSET);
            if (index >= 0 && index < INDICES) {
                if (((this._flags[index] & flag) << INDICES) != SUCCESS) {
                    s.append(flagName);
                    s.append(" | ");
                }
            } else {
                Debug.warningT("["+this._tag+"]", "flag index is out of range:", index);
            }
        }
        return s.toString();
    }

    private Result _tag_(final String tag) {
        this._tag = tag;
        return this;
    }

    /**
     * ORs every slot of each non-null input into this one and appends their descriptions and
     * throwables; closeables, codes, value and tag of the inputs are not taken. Only this object's
     * lock is held, not the inputs'.
     */
    private Result _merge_(final Result[] infos) {
        synchronized (this) {
            for (Result info : infos) {
                if (info != null) {
                    for (int i = 0; i < INDICES; i++) {
                        this._flags[i] |= info._flags[i];
                    }
                    this._descriptions.addAll(info._descriptions);
                    this._throwables.addAll(info._throwables);
                }
            }
        }
        return this;
    }

    /**
     * Returns every slot to zero so is(SUCCESS) holds again; closeables, codes, value and complete
     * are left as they are.
     */
    private Result _reset_() {
        synchronized (this) {
            for (int i = 0; i < INDICES; i++) {
                this._flags[i] = SUCCESS;
            }
            this._descriptions.clear();
            this._throwables.clear();
        }
        return this;
    }

    /**
     * Dispatches by runtime type: a Long is a flag, ORed into the slot named by its top bits (zero
     * is skipped); a Throwable, a Closeable (kept for close()) or anything else as its
     * String.valueOf text. An int argument boxes to Integer, not Long, so add(4) stores the
     * description "4" rather than a flag.
     */
    private Result _add_(final Object[] items) {
        synchronized (this) {
            for (Object item : items) {
                if (item != null) {
                    if (item instanceof Long) {
                        long flags = (long) item;
                        if (flags != SUCCESS) {
                            int index = (int) (flags >> INDEX_OFFSET);
                            if (index >= 0 && index < INDICES) {
                                // The stored value keeps the slot bits too, which is why every
                                // test shifts them off.
                                this._flags[index] |= flags;
                            } else {
                                Debug.warningT("["+this._tag+"]", "add flag index is out of range:", index);
                            }
                        }
                    } else if (item instanceof Throwable) {
                        this._throwables.add((Throwable)item);
                    } else if (item instanceof Closeable) {
                        this._closeables.add((Closeable) item);
                    } else {
                        this._descriptions.add(String.valueOf(item));
                    }
                }
            }
        }
        return this;
    }

    /**
     * Mirrors _add_: clears a flag's bits, removes one equal throwable, or removes one matching
     * description text.
     */
    private Result _remove_(final Object[] items) {
        synchronized (this) {
            for (Object item : items) {
                if (item != null) {
                    if (item instanceof Long) {
                        long flags = (long) item;
                        if (flags != SUCCESS) {
                            int index = (int) (flags >> INDEX_OFFSET);
                            if (index >= 0 && index < INDICES) {
                                // Clearing ~flags also clears the slot bits in the stored value;
                                // tests ignore those bits, and once the last flag of a slot is
                                // removed the slot is zero again. Example: add(TIMEOUT) then
                                // remove(TIMEOUT) leaves _flags[2] at 0, so is(SUCCESS) becomes
                                // true.
                                this._flags[index] &= ~(flags);
                            } else {
                                Debug.warningT("["+this._tag+"]", "add flag index is out of range:", index);
                            }
                        }
                    } else if (item instanceof Throwable) {
                        this._throwables.remove(item);
                    } else {
                        this._descriptions.remove(String.valueOf(item));
                    }
                }
            }
        }
        return this;
    }

    /**
     * Written first; readFromParcel ignores a parcel whose number differs.
     */
    private static final int VERSION = 4;

    /**
     * On a version mismatch it returns after reading only that int, leaving this object as it was.
     * Throwables sent by writeToParcel come back as plain description strings.
     */
    @Override public void readFromParcel(Parcel in) {
        int ver = in.readInt();
        if (ver != VERSION) {
            Debug.warning("Result read from parcel got wrong version :", ver);
            return;
        }

        this._tag = in.readString();
        for (int i = 0; i < INDICES; i++) {
            this._flags[i] = in.readLong();
        }
        int countOfDescriptions = in.readInt();
        this._descriptions.clear();
        for (int i = 0; i < countOfDescriptions; i++) {
            this._descriptions.add(in.readString());
        }
    }

    /**
     * Layout: version, tag, eight slot longs, a count, then the description strings followed by
     * each throwable's toString. Closeables, codes, value and complete are not written.
     */
    @Override public void writeToParcel(Parcel out, int flags) {
        out.writeInt(VERSION);

        out.writeString(this._tag);
        for (int i = 0; i < INDICES; i++) {
            out.writeLong(this._flags[i]);
        }
        // Throwables are written as descriptions
        out.writeInt(this._descriptions.size() + _throwables.size());
        for (String description : this._descriptions) {
            out.writeString(description);
        }
        for (Throwable throwable : this._throwables) {
            out.writeString(throwable.toString());
        }
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * Builds the object with the private constructor, whose tag readFromParcel then overwrites
     * when the version matches.
     */
    public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel in) {
            Result info = new Result();
            info.readFromParcel(in);
            return info;
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };

    private volatile String _tag;
    /**
     * One long per slot, each holding its slot bits plus flag bits; all zero means success.
     */
    private final long[] _flags = new long[INDICES];
    private final List<String> _descriptions = new ArrayList<>();
    private final List<Throwable> _throwables = new ArrayList<>();

    /*
     * The 3.1.1 shape, used by the common.http getters and downloaders: a task flag, a done mark
     * and a value for a result filled on another thread, the response codes met, and the streams
     * added, which close() closes.
     */
    public static final long NO_INSTALL_MODE = bindFlag(INDEX_TASK + 8, "NO_INSTALL_MODE");

    /**
     * Starts true, so a result counts as complete until complete(false) marks it pending.
     */
    private volatile boolean _complete = true;
    /**
     * Read and written without the lock; volatile makes a value set on one thread visible to
     * readers on another.
     */
    private volatile Object _value;
    private final List<Integer> _codes = new ArrayList<>();
    private final List<Closeable> _closeables = new ArrayList<>();

    public Result complete(final boolean complete) { this._complete = complete; return this; }
    public boolean complete() { return this._complete; }
    public Result value(final Object value) { this._value = value; return this; }
    public Object value() { return this._value; }
    /**
     * Appends every response code in order, duplicates kept; responseCodes hands back a copy so
     * callers can iterate while more are added.
     */
    public synchronized Result code(final int code) { this._codes.add(code); return this; }
    public synchronized List<Integer> responseCodes() { return new ArrayList<>(this._codes); }

    /**
     * Closes each stream added through add, ignoring anything a close throws so the rest still
     * close, then empties the list so a second call closes nothing.
     */
    public Result close() {
        synchronized (this) {
            for (Closeable closeable : this._closeables) {
                try {
                    closeable.close();
                } catch (Throwable ignore) {
                }
            }
            this._closeables.clear();
        }
        return this;
    }
}
