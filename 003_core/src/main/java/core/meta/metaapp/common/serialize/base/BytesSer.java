/*
 * Base for objects that turn themselves into bytes and back through one shared ByteArray.
 * serialize() writes the class simple name, then the version() value, then the subclass fields
 * through the abstract serialize(ByteArray), and finally puts the total length into the first four
 * bytes. deserialize(byte[]) loads the bytes into the buffer, and deserialize() skips the name,
 * rejects a version mismatch and hands the buffer to the subclass reader. Each of these steps
 * locks the buffer while it works on it.
 */
package core.meta.metaapp.common.serialize.base;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.serialize.item.ByteArray;

abstract public class BytesSer {
    protected final ByteArray buffer;
    protected String getTag() {
        return this.getClass().getSimpleName();
    }

    public BytesSer(ByteArray bytes){
        buffer = bytes;
    }
    public BytesSer(){
        buffer = new ByteArray();
    }

    protected String clazz(){
        return this.getClass().getSimpleName();
    }

    /**
     * Copies only between objects of the exact same runtime class. It serializes the other object
     * and reads those bytes into this one, so a failed serialize (null) makes it return false.
     */
    public boolean copy(BytesSer ser){
        if(ser.getClass()!=this.getClass()){
            return false;
        }
        return deserialize(ser.serialize());
    }

    public byte[] serialize(){
        synchronized (buffer) {
            try {
                buffer.setPosition(0);
                buffer.write(clazz());
                buffer.write(version());
                serialize(buffer);
                // Stores len in bytes 0–3, which ByteArray reserves, so the result starts with its
                // own total length.
                buffer.setLengthToHead();
                return buffer.getData();
            } catch (Throwable t) {
                Debug.warningT(getTag(), clazz(), t);
            }
            return null;
        }
    }
    public boolean deserialize(){
        synchronized (buffer) {
            try {
                buffer.setPosition(0);
                // skip the class name written by serialize()
                String v_class = buffer.readString();
                int v_version =buffer.readInt();
                // On a version mismatch it returns false before the subclass reader runs, so the
                // subclass fields keep their earlier values.
                if(v_version != version()){
                    Log.i("Ser", "deserialize version not equals");
                    Debug.logT(getTag(), clazz(), "deserialize with wrong version", v_version, "current is", version());
                    return false;
                }
                deserialize(buffer);
                return true;
            } catch (Throwable t) {
                Debug.warningT(getTag(), clazz(), t);
            }
            return false;
        }
    }

    public boolean deserialize(final byte[] data){
        if(data==null || data.length==0){
            Log.i("Ser", "deserialize bytes empty");
            return false;
        }
        synchronized (buffer){
            try {
                buffer.setData(data);
            } catch (Throwable t){
                ThrowableExtension.printStackTrace(t);
            }
        }
        return deserialize();
    }

    abstract protected int version();
    abstract protected void serialize(ByteArray bytes);
    abstract protected void deserialize(ByteArray bytes);
}
