/*
 * Collects per-download measurements (speed, byte count, first response time, success and warning
 * flags). Through BytesSer it serializes them as a count followed by each entry's five fields in
 * order. Version 2 is written with the data, so bytes tagged with any other version are rejected
 * before this reader runs.
 */
package core.meta.metaapp.common.serialize.item;

import core.meta.metaapp.common.serialize.base.BytesSer;

import java.util.ArrayList;
import java.util.List;

public class BlockingDownloadInfo extends BytesSer {
	public static class Info {
		public float total_kps;
		public int total_bytes;
		public float first_response_time;
		public boolean success;
		public boolean warning;
	}
	public final List<Info> all = new ArrayList<Info>();

	@Override
	protected void serialize(ByteArray bytes) {
		bytes.write(all.size());
		for(int i=0;i<all.size();i++){
			Info d = all.get(i);
			bytes.write(d.total_kps);
			bytes.write(d.total_bytes);
			bytes.write(d.first_response_time);
			bytes.write(d.success);
			bytes.write(d.warning);
		}
	}

	@Override
	protected void deserialize(ByteArray bytes) {
		all.clear();
		int size = bytes.readInt();
		for(int i=0;i<size;i++){
			Info d = new Info();
			d.total_kps = bytes.readFloat();
			d.total_bytes = bytes.readInt();
			d.first_response_time = bytes.readFloat();
			d.success = bytes.readBool();
			d.warning = bytes.readBool();
			all.add(d);
		}
	}

	@Override
	protected int version() {
		return 2;
	}

	/**
	 * block_time is stored as first_response_time.
	 */
	public void add(float kps, int total_bytes, float block_time, boolean success, boolean warning) {
		Info d = new Info();
		d.total_kps = kps;
		d.total_bytes = total_bytes;
		d.first_response_time = block_time;
		d.success = success;
		d.warning = warning;
		all.add(d);
	}
}
