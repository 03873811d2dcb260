/*
 * Base for Ser types whose initValue runs deserialize and discards any error, so a failed decode
 * leaves fields at their defaults.
 */
package core.meta.metaapp.test.server;

import core.meta.metaapp.item.ByteArray;
import core.meta.metaapp.serialize.base.Ser;

public abstract class BaseSer extends Ser {
	public BaseSer() {
		super();
	}
	public BaseSer(ByteArray bytes) {
		super(bytes);
	}
	
	public void initValue() {
		try {
			deserialize();
		}
		catch (Throwable e) {
		}
	}
}
