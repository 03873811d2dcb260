/*
 * The three kinds of personal-center entry used by PersonalCenterItem.
 */
package com.meta.xyx.bean.personal;

public enum PersonalCenterItemType {
	TASKS,
	FAVORITES,
	SETTINGS
}
