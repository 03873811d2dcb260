/*
 * Passes application and activity lifecycle events on to a set of registered ComponentDelegateWrap
 * branches. afterApplicationCreate registers an ActivityLifecycleCallbacks whose events reach
 * every branch through onActivity and onActivityBundle. Application creation and sent broadcasts
 * are forwarded directly. Each branch call is wrapped, so a Throwable from one branch is printed
 * and the remaining branches still run.
 */
package com.meta.xyx.utils.delegate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import core.meta.metaapp.delegate.ComponentDelegateWrap;

import java.util.HashMap;
import java.util.Map;

import meta.core.client.core.AppCallback;

public class MyComponentDelegate implements AppCallback {
	/**
	 * One shared instance, so every registered branch lives in a single map.
	 */
	public static final MyComponentDelegate instance = new MyComponentDelegate();
	/**
	 * Keyed by the branch's hashCode, so adding the same branch twice keeps one entry, and two
	 * branches with equal hash codes replace one another.
	 */
	@SuppressLint("UseSparseArrays")
	private Map<Integer, ComponentDelegateWrap> branches = new HashMap<Integer, ComponentDelegateWrap>();
	// Forwards each lifecycle event to the branches with its numeric event code
	private Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			// For CREATE and SAVE_INST_STATE, branches get the call that carries the bundle first
			// and the plain call second.
			onActivityBundle(activity, ComponentDelegateWrap.CREATE, savedInstanceState);
			onActivity(activity, ComponentDelegateWrap.CREATE);
		}

		@Override
		public void onActivityStarted(Activity activity) {
			onActivity(activity, ComponentDelegateWrap.START);
		}

		@Override
		public void onActivityResumed(Activity activity) {
			onActivity(activity, ComponentDelegateWrap.RESUME);
		}

		@Override
		public void onActivityPaused(Activity activity) {
			onActivity(activity, ComponentDelegateWrap.PAUSE);
		}

		@Override
		public void onActivityStopped(Activity activity) {
			onActivity(activity, ComponentDelegateWrap.STOP);
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			onActivityBundle(activity, ComponentDelegateWrap.SAVE_INST_STATE, outState);
			onActivity(activity, ComponentDelegateWrap.SAVE_INST_STATE);
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			onActivity(activity, ComponentDelegateWrap.DESTROY);
		}
	};

	public void add(ComponentDelegateWrap branch) {
		branches.put(branch.hashCode(), branch);
	}

	public void remove(ComponentDelegateWrap branch) {
		// Removes whatever branch is stored under this hash code, which may be a different object
		// with an equal hash code.
		if (branches.containsKey(branch.hashCode())) {
			branches.remove(branch.hashCode());
		}
	}

	protected void onActivity(Activity activity, int action) {
		// Branches are visited in HashMap order, so the order in which they receive events is not
		// defined.
		for (ComponentDelegateWrap branch : branches.values()) {
			try {
				branch.onActivity(activity, action);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	protected void onActivityBundle(Activity activity, int action, Bundle savedInstanceState) {
		for (ComponentDelegateWrap branch : branches.values()) {
			try {
				branch.onActivityBundle(activity, action, savedInstanceState);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void beforeApplicationCreate(Application application) {
		// Runs before the lifecycle callbacks are registered, so no activity events have come from
		// this delegate yet.
		for (ComponentDelegateWrap branch : branches.values()) {
			try {
				branch.onApplicationCreate(application, ComponentDelegateWrap.BEFORE);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void afterApplicationCreate(Application application) {
		try {
			// Unregistering first means a repeated call leaves one registration instead of two; a
			// failure here is ignored.
			application.unregisterActivityLifecycleCallbacks(callbacks);
		} catch (Throwable e) {
			// ignore
		}
		try {
			application.registerActivityLifecycleCallbacks(callbacks);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// Branches receive AFTER only once the lifecycle callbacks are in place.
		for (ComponentDelegateWrap branch : branches.values()) {
			try {
				branch.onApplicationCreate(application, ComponentDelegateWrap.AFTER);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onSendBroadcast(Intent intent) {
		for (ComponentDelegateWrap branch : branches.values()) {
			try {
				branch.onSendBroadcast(intent);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
}
