/*
 * Starts a request for the CPS game list as soon as it is constructed and reports the result to
 * the CpsDataImp it was given. A successful list that CheckUtils.isEmpty does not report empty
 * goes to fetchData, and a failure's message goes to fetchError. A successful but empty result
 * calls neither, so callers get no reply for it. The callback must be ready before the constructor
 * runs.
 */
package com.meta.xyx.cps;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.CheckUtils;

import java.util.List;

public class CpsManage {
    public static ChangeQuickRedirect changeQuickRedirect;

    //网络数据相关
    public CpsManage(CpsDataImp cpsDataImp) {
        getDataFromNet(cpsDataImp);
    }

    /**
     * 请求cps游戏列表
     */
    private void getDataFromNet(final CpsDataImp cpsDataImp) {
        if (PatchProxy.isSupport(new Object[]{cpsDataImp}, this, changeQuickRedirect, false, 2197, new Class[]{CpsDataImp.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{cpsDataImp}, this, changeQuickRedirect, false, 2197, new Class[]{CpsDataImp.class}, Void.TYPE);
            return;
        }
        InterfaceDataManager.getCpsGameList(new InterfaceDataManager.Callback<List<CpsData.CpsBean>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void success(List<CpsData.CpsBean> cpsBeans) {
                if (PatchProxy.isSupport(new Object[]{cpsBeans}, this, changeQuickRedirect, false, 2198, new Class[]{List.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{cpsBeans}, this, changeQuickRedirect, false, 2198, new Class[]{List.class}, Void.TYPE);
                    return;
                }
                //成功获得数据
                if (!CheckUtils.isEmpty(cpsBeans)) {
                    // A null cpsDataImp is allowed: the request still runs and its result is
                    // dropped.
                    if (cpsDataImp != null) {
                        cpsDataImp.fetchData(cpsBeans);
                    }
                }
            }

            @Override
            public void failed(ErrorMessage msg) {
                if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 2199, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{msg}, this, changeQuickRedirect, false, 2199, new Class[]{ErrorMessage.class}, Void.TYPE);
                    return;
                }
                if (cpsDataImp != null) {
                    // Only the message text of the ErrorMessage reaches the callback.
                    cpsDataImp.fetchError(msg.getMsg());
                }
            }
        });
    }


    //用于获取网络请求的数据
    interface CpsDataImp {
        /**
         * Receives the non-empty list from a successful request.
         */
        void fetchData(List<CpsData.CpsBean> cpsBeans);

        void fetchError(String msg);
    }
}
