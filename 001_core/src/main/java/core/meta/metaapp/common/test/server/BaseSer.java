/*
 * Serializable base whose initValue runs the inherited deserialize() and discards any Throwable,
 * so fields that were not read keep their defaults.
 */
package core.meta.metaapp.common.test.server;

import core.meta.metaapp.common.serialize.base.Ser;
import core.meta.metaapp.common.serialize.item.ByteArray;

public abstract class BaseSer extends Ser {
    public BaseSer() {
    }

    public BaseSer(ByteArray byteArray) {
        super(byteArray);
    }

    public void initValue() {
        try {
            deserialize();
        } catch (Throwable e) {
        }
    }
}
