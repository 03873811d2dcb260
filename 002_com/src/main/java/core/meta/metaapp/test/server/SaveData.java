/*
 * Upload request header carrying the target name, receive root, file length and SHA-1 hex digest.
 * Decoding happens in the byte-array constructor.
 */
package core.meta.metaapp.test.server;

import core.meta.metaapp.item.ByteArray;

public class SaveData extends BaseSer {
	public String name = null;
	public String receiveRoot = null;
	public String sha1 = null;
	public int fileLength = 0;
	
	public SaveData() {
		super();
	}
	public SaveData(ByteArray bytes) {
		super(bytes);
		initValue();
	}

	@Override
	protected void deserialize(ByteArray bytes) {
		name = bytes.readString();
		receiveRoot = bytes.readString();
		fileLength = bytes.readInt();
		sha1 = bytes.readString();
	}

	@Override
	protected void serialize(ByteArray bytes) {
		bytes.write(name);
		bytes.write(receiveRoot);
		bytes.write(fileLength);
		bytes.write(sha1);
	}

	@Override
	protected int version() {
		return 4;
	}
}
