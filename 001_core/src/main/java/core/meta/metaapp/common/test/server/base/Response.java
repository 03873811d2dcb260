/*
 * Server reply frame holding a text message and an end flag. The ByteArray constructor reads both
 * at once and ignores any Throwable, so a bad frame leaves unread fields at null and false.
 */
package core.meta.metaapp.common.test.server.base;

import core.meta.metaapp.common.serialize.base.Ser;
import core.meta.metaapp.common.serialize.item.ByteArray;

public class Response extends Ser {

    public String message = null;
    public boolean end = false;

    public Response() {
    }

    public Response(ByteArray byteArray) {
        super(byteArray);
        try {
            deserialize();
        } catch (Throwable e) {
        }
    }

    @Override
    protected void serialize(ByteArray byteArray) {
        byteArray.write(message);
        byteArray.write(end);
    }

    @Override
    protected void deserialize(ByteArray byteArray) {
        message = byteArray.readString();
        end = byteArray.readBool();
    }

    @Override
    protected int version() {
        return 1;
    }

}
