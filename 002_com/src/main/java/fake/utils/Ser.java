/*
 * Base for versioned binary serialization through a ByteArray: serialize writes the simple class
 * name and version() before the subclass body, and deserialize reads that header back and rejects
 * a version mismatch before the subclass reads. Both paths lock on the buffer and report failure
 * as null or false.
 */
package fake.utils;

import android.util.Log;

public abstract class Ser {

  private static final LOG LOG = new LOG("Ser");

  protected final ByteArray buffer;

  protected String getTag() {
    return getClass().getSimpleName();
  }

  protected abstract int version();

  protected abstract void serialize(ByteArray out);

  protected abstract void deserialize(ByteArray input);

  public Ser() {
    buffer = new ByteArray();
  }

  /**
   * 自定义ByteArray
   */
  public Ser(ByteArray buffer) {
    this.buffer = buffer;
  }

  protected String clazz() {
    return getClass().getSimpleName();
  }

  public boolean copy(Ser other) {
    // Only an exact class match is copied; if other fails to serialize it yields null, and
    // deserialize then returns false.
    if (other.getClass() != this.getClass()) {
      return false;
    }
    return deserialize(other.serialize());
  }

  public byte[] serialize() {
    synchronized (buffer) {
      try {
        buffer.setPosition(0);
        buffer.write(clazz());
        buffer.write(version());
        serialize(buffer);
        buffer.setLengthToHead();
        return buffer.getData();
      } catch (Throwable e) {
        LOG.e(getTag(), clazz(), e);
      }
      return null;
    }
  }

  public boolean deserialize() {
    synchronized (buffer) {
      try {
        buffer.setPosition(0);
        // The class name is read only to move past it; the version is the only header value
        // checked.
        buffer.readString();
        int version = buffer.readInt();
        if (version != version()) {
          LOG.i(getTag(), clazz(), "deserialize with wrong version", version, "current is", version());
          return false;
        }
        deserialize(buffer);
        return true;
      } catch (Throwable e) {
        LOG.e(getTag(), clazz(), e);
      }
    }
    return false;
  }

  public boolean deserialize(byte[] bytes) {
    if (bytes == null || bytes.length == 0) {
      Log.i("Ser", "deserialize bytes empty");
      return false;
    }
    synchronized (buffer) {
      try {
        buffer.setData(bytes);
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
    return deserialize();
  }

}
