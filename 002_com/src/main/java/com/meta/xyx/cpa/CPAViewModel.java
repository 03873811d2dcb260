/*
 * Fetches the CPA offer list through InterfaceDataManager, filters it, and publishes the result in
 * a MutableLiveData that is created on first access; a failed request publishes null instead.
 * Filtering runs in two stages: removeOutsideTypeCpa keeps only entries with installPosition 0
 * unless the usage API is supported, then filterCpaList drops packages found in the install
 * history that are not in the running map. getCPAListLiveData must be called before a request
 * completes, because both callbacks write to the field directly without creating it. The other
 * methods begin with a PatchProxy check that can hand the call to a loaded patch and return early.
 */
package com.meta.xyx.cpa;

import android.arch.lifecycle.MutableLiveData;

import bridge.call.MetaCore;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.base.BaseViewModel;
import com.meta.xyx.cpa.bean.CPAListBean;
import com.meta.xyx.cpa.bean.CPAListBeanList;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.InstallUtil;
import com.meta.xyx.utils.UsageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CPAViewModel extends BaseViewModel {
    /**
     * Robust hot-patch hook read by every PatchProxy.isSupport check in this class; the numeric
     * ids identify which method a patch replaces.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private MutableLiveData<CPAListBean> cpaListLiveData;

    /**
     * Lazy creation here is the only place the field is set, so callers such as the screen must
     * call this before getCPAList results arrive or the callbacks hit a null field.
     */
    public MutableLiveData<CPAListBean> getCPAListLiveData() {
        if (null == cpaListLiveData) {
            cpaListLiveData = new MutableLiveData<>();
        }
        return cpaListLiveData;
    }


    public void getCPAList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2160, null, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 2160, null, void.class);
            return;
        }
        InterfaceDataManager.getCPAList(new InterfaceDataManager.Callback<CPAListBean>() {
            @Override
            public void success(CPAListBean cpaListBean) {
                if (PatchProxy.isSupport(new Object[]{cpaListBean}, this, changeQuickRedirect, false, 2163, new Class[]{CPAListBean.class}, void.class)) {
                    PatchProxy.accessDispatchVoid(new Object[]{cpaListBean}, this, changeQuickRedirect, false, 2163, new Class[]{CPAListBean.class}, void.class);
                    return;
                }

                // The filtered list replaces the bean's data before publishing, so observers only
                // ever see kept entries.
                cpaListBean.setData(filterCpaList(cpaListBean.getData()));

                cpaListLiveData.setValue(cpaListBean);
            }

            @Override
            public void failed(ErrorMessage error) {
                if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, 2164, new Class[]{ErrorMessage.class}, void.class)) {
                    PatchProxy.accessDispatchVoid(new Object[]{error}, this, changeQuickRedirect, false, 2164, new Class[]{ErrorMessage.class}, void.class);
                    return;
                }
                // Null signals failure to observers, which lets them tell a failed request from an
                // empty filtered list.
                cpaListLiveData.setValue(null);
            }
        });
    }

    /**
     * 处理cpa,
     * 丢弃历史上安装过且当前没有在运行的cpa
     */
    private List<CPAListBeanList> filterCpaList(List<CPAListBeanList> dataList) {
        if (PatchProxy.isSupport(new Object[]{dataList}, this, changeQuickRedirect, false, 2161, new Class[]{List.class}, List.class)) {
            return (List<CPAListBeanList>) PatchProxy.accessDispatch(new Object[]{dataList}, this, changeQuickRedirect, false, 2161, new Class[]{List.class}, List.class);
        }
        // 历史上安装过的包名
        Set<String> installedHistoryApps = InstallUtil.getInstalledPkgListFromAllHistory(MetaCore.getContext());

        // 当前正在运行的
        Map<String, CPAListBeanList> cpaRunningMap = CPAContact.getCpaRunningMap();


        // The first stage may clear and refill dataList in place, so the list passed in is changed
        // too.
        List<CPAListBeanList> removeOutsideList = removeOutsideTypeCpa(dataList);

        List<CPAListBeanList> result = new ArrayList<>();
        for (int i = 0; i < removeOutsideList.size(); i++) {
            CPAListBeanList item = removeOutsideList.get(i);
            // 看是否已经安装过
            String key = item.getPackageName();
            try {
                // Example: a package in the history and not running is dropped; one in the history
                // but still running is kept; one never installed is kept. If the lookup throws,
                // that item is left out and the loop goes on.
                if (installedHistoryApps.contains(key) && !cpaRunningMap.containsKey(key)) {
                    // 已安装过, 并且也没有在运行，则丢弃
                } else {
                    result.add(item);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        return result;
    }

    /**
     * 移除外部游戏, 根据当前版本是否支持usage判断
     * 如果兼容usage，则不移除
     */
    private List<CPAListBeanList> removeOutsideTypeCpa(List<CPAListBeanList> cpaList) {
        if (PatchProxy.isSupport(new Object[]{cpaList}, this, changeQuickRedirect, false, 2162, new Class[]{List.class}, List.class)) {
            return (List<CPAListBeanList>) PatchProxy.accessDispatch(new Object[]{cpaList}, this, changeQuickRedirect, false, 2162, new Class[]{List.class}, List.class);
        }
        // 兼容usage，则不移除
        if (UsageUtil.isSupportUsageApi()) {
            return cpaList;
        }
        // 只保留installPosition为0的
        List<CPAListBeanList> removeOutsideList = new ArrayList<>();
        for (CPAListBeanList item : cpaList) {
            if (item.getInstallPosition() == 0) {
                removeOutsideList.add(item);
            }
        }

        // Clearing and refilling rewrites the caller's own list object rather than returning a new
        // one.
        cpaList.clear();
        cpaList.addAll(removeOutsideList);

        return cpaList;
    }
}
