/*
 * A server reply: a text message plus an end flag that marks the last reply. Decode errors are
 * swallowed, leaving the defaults.
 */
package core.meta.metaapp.test.server.base;

import core.meta.metaapp.item.ByteArray;
import core.meta.metaapp.serialize.base.Ser;

public class Response extends Ser {
	public String message = null;
	public boolean end = false;

	public Response() {
		super();
	}
	public Response(ByteArray bytes) {
		super(bytes);
		
		try {
		deserialize();
		}
		catch (Throwable e) {
		}
	}
	
	@Override
	protected void deserialize(ByteArray bytes) {
		message = bytes.readString();
		this.end = bytes.readBool();
	}
	@Override
	protected void serialize(ByteArray bytes) {
		bytes.write(message);
		bytes.write(this.end);
	}
	@Override
	protected int version() {
		return 1;
	}
}
