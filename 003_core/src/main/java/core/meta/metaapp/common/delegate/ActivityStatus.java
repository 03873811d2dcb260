/*
 * Defines integer codes for activity lifecycle phases and a before/after marker, and maps each
 * code to a text label.
 */
package core.meta.metaapp.common.delegate;

import android.annotation.SuppressLint;

import java.util.HashMap;

public class ActivityStatus {

	/**
	 * BEFORE and AFTER share one numbering range with the lifecycle codes, so all nine map keys
	 * are distinct.
	 */
	public static final int BEFORE = 1;
	public static final int AFTER = 2;
	public static final int CREATE = 3;
	public static final int START = 4;
	public static final int STOP = 5;
	public static final int RESUME = 6;
	public static final int PAUSE = 7;
	public static final int DESTROY = 8;
	public static final int SAVE_INST_STATE = 9;

	/**
	 * Filled once by the static block when the class loads.
	 */
	@SuppressLint("UseSparseArrays")
	public static final HashMap<Integer, String> keyWords = new HashMap<>();
	static {
		keyWords.put(BEFORE, "before");
		keyWords.put(AFTER, "after");
		keyWords.put(CREATE, "create");
		keyWords.put(START, "start");
		keyWords.put(STOP, "stop");
		keyWords.put(RESUME, "resume");
		keyWords.put(PAUSE, "pause");
		keyWords.put(DESTROY, "destroy");
		keyWords.put(SAVE_INST_STATE, "saveInstanceState");
	}
}
