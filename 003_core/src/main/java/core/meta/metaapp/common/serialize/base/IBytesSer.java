package core.meta.metaapp.common.serialize.base;

import core.meta.metaapp.common.serialize.item.ByteArray;

/**
 * An object that writes itself into a ByteArray and reads itself back in the same order.
 */
public interface IBytesSer {
    void serialize(ByteArray bytes);

    void deserialize(ByteArray bytes);

    int version();
}
