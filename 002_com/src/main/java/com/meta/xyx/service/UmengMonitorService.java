/*
 * Asks the given context to start this service, and catches any failure so it is logged, sent to
 * InterfaceDataManager and printed instead of thrown.
 */
package com.meta.xyx.service;

import android.content.Context;
import android.content.Intent;

import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.LogUtil;

public class UmengMonitorService extends BaseMonitorService {


	public static void startup (Context context) {
		try {
			context.startService(new Intent(context, UmengMonitorService.class));
		} catch (Exception e) {
			LogUtil.e(e);
			InterfaceDataManager.sendException(e);
			e.printStackTrace();
		}
	}

}
