/*
 * Starts this service through the given context; any exception from starting it is logged,
 * reported through InterfaceDataManager and printed, and never reaches the caller.
 */
package com.meta.xyx.service;

import android.content.Context;
import android.content.Intent;

import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.LogUtil;

public class JMonitorService extends BaseMonitorService {

	public static void startup (Context context) {
		try {
			context.startService(new Intent(context, JMonitorService.class));
		} catch (Exception e) {
			LogUtil.e(e);
			InterfaceDataManager.sendException(e);
			e.printStackTrace();
		}
	}

}
