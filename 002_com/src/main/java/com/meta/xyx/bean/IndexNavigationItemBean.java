/*
 * Keeps the navigation item list and returns a filtered copy. Each item is registered as a boolean
 * toggle keyed by its id, and only items with online type "2" depend on that toggle.
 */
package com.meta.xyx.bean;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.toggle.ToggleBean;
import com.meta.xyx.toggle.ToggleControl;
import com.meta.xyx.utils.CheckUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IndexNavigationItemBean extends BaseBean implements Serializable {
	public static ChangeQuickRedirect changeQuickRedirect;
	public static final String FLYWHEEL_SHIYAN_ = "flywheel_shiyan_";
	private List<IndexNavigationItemBeanItem> data;

    /**
     * 根据在线类型过滤飞轮：在线类型为2的飞轮只在对应开关打开时展示
     */
	public List<IndexNavigationItemBeanItem> getData(int topicId) {
		if (PatchProxy.isSupport(new Object[]{new Integer(topicId)}, this, changeQuickRedirect, false, 634, new Class[]{Integer.TYPE}, List.class)) {
			return (List) PatchProxy.accessDispatch(new Object[]{new Integer(topicId)}, this, changeQuickRedirect, false, 634, new Class[]{Integer.TYPE}, List.class);
		}
		// A new list is built on each call, so the stored data list is never modified.
		List<IndexNavigationItemBeanItem> dataList = new ArrayList<IndexNavigationItemBeanItem>();
		if (!CheckUtils.isEmpty(data)) {
			for (IndexNavigationItemBeanItem itemBean : data) {
                String id = itemBean.getId();

				// Each call adds one ToggleBean per item to the shared ToggleControl.toggleBeans,
				// so repeated calls add them again.
				ToggleControl.toggleBeans.add(new ToggleBean(FLYWHEEL_SHIYAN_ + id, String.format("是否展示id为%s的飞轮\n" +
                        "false:不展示\n" +
                        "true:展示", id), "boolean"));

				String onlineType = itemBean.getOnlineType();
				if (TextUtils.equals("2", onlineType)) {
					// The toggle defaults to false. With id 7 and online type "2", the item is
					// dropped unless flywheel_shiyan_7 is true; a null or any other online type is
					// kept.
					if (ToggleControl.getValue(FLYWHEEL_SHIYAN_ + id, false)) {
						dataList.add(itemBean);
					}
				} else {
					dataList.add(itemBean);
				}
			}
		}
		return dataList;
	}

	public void setData(List<IndexNavigationItemBeanItem> data) {
		this.data = data;
	}
}
