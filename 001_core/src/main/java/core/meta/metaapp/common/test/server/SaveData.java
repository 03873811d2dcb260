/*
 * Upload request carrying the target name, receive root, file length and SHA-1 text. serialize and
 * deserialize must keep the same field order, because fields are read back in the order they were
 * written.
 */
package core.meta.metaapp.common.test.server;

import core.meta.metaapp.common.serialize.item.ByteArray;

public class SaveData extends BaseSer {

    public String name = null;
    public String receiveRoot = null;
    public int fileLength = 0;
    public String sha1 = null;

    public SaveData() {
    }

    /**
     * Reads all four fields at once. A malformed buffer leaves the remaining fields at their
     * defaults.
     */
    public SaveData(ByteArray byteArray) {
        super(byteArray);
        initValue();
    }

    @Override
    protected void serialize(ByteArray byteArray) {
        byteArray.write(name);
        byteArray.write(receiveRoot);
        byteArray.write(fileLength);
        byteArray.write(sha1);
    }

    @Override
    protected void deserialize(ByteArray byteArray) {
        name = byteArray.readString();
        receiveRoot = byteArray.readString();
        fileLength = byteArray.readInt();
        sha1 = byteArray.readString();
    }

    @Override
    protected int version() {
        return 4;
    }

}
