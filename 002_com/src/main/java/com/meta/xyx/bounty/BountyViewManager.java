/*
 * Connects callers to InterfaceDataManager's bounty requests: each get method wraps the caller's
 * callback in an InterfaceDataManager.Callback that forwards success and failure to the matching
 * method of LastBountyCallback or ThisBountyCallback. The last-week request also passes a
 * LifecycleProvider through to InterfaceDataManager.getLastHonorMoney, while the this-week request
 * passes none. No state is kept between calls, so one instance can start requests repeatedly.
 */
package com.meta.xyx.bounty;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.bean.LastHonorInfo;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.List;

public class BountyViewManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The callback may be null; both forwarding methods check it and drop the result in that case.
     */
    public void getLastHonorData(final LastBountyCallback callback, LifecycleProvider provider) {
        if (PatchProxy.isSupport(new Object[]{callback, provider}, this, changeQuickRedirect, false, 760, new Class[]{LastBountyCallback.class, LifecycleProvider.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{callback, provider}, this, changeQuickRedirect, false, 760, new Class[]{LastBountyCallback.class, LifecycleProvider.class}, Void.TYPE);
        } else {
            InterfaceDataManager.getLastHonorMoney(new InterfaceDataManager.Callback<List<LastHonorInfo.LastHonorInfoBean>>() {
                // Each anonymous callback has its own static hook field, separate from the outer
                // class's.
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void success(List<LastHonorInfo.LastHonorInfoBean> data) {
                    if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 762, new Class[]{List.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false, 762, new Class[]{List.class}, Void.TYPE);
                    } else if (callback != null) {
                        callback.lastWeekBounty(data);
                    }
                }

                @Override
                public void failed(ErrorMessage em) {
                    if (PatchProxy.isSupport(new Object[]{em}, this, changeQuickRedirect, false, 763, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{em}, this, changeQuickRedirect, false, 763, new Class[]{ErrorMessage.class}, Void.TYPE);
                    } else if (callback != null) {
                        callback.lastWeekBountyError(em);
                    }
                }
            }, provider);
        }
    }

    /**
     * Same forwarding as getLastHonorData but for the current week and without a LifecycleProvider
     * argument; a null callback drops the result.
     */
    public void getThisHonorData(final ThisBountyCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, 761, new Class[]{ThisBountyCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{callback}, this, changeQuickRedirect, false, 761, new Class[]{ThisBountyCallback.class}, Void.TYPE);
        } else {
            InterfaceDataManager.getThisHonorMoney(new InterfaceDataManager.Callback<List<LastHonorInfo.LastHonorInfoBean>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void success(List<LastHonorInfo.LastHonorInfoBean> data) {
                    if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 764, new Class[]{List.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false, 764, new Class[]{List.class}, Void.TYPE);
                    } else if (callback != null) {
                        callback.thisWeekBounty(data);
                    }
                }

                @Override
                public void failed(ErrorMessage em) {
                    if (PatchProxy.isSupport(new Object[]{em}, this, changeQuickRedirect, false, 765, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{em}, this, changeQuickRedirect, false, 765, new Class[]{ErrorMessage.class}, Void.TYPE);
                    } else if (callback != null) {
                        callback.thisWeekBountyError(em);
                    }
                }
            });
        }
    }

    /**
     * Implemented by BountyFragment; lastWeekBounty is reached from the success branch of
     * getLastHonorData and lastWeekBountyError from its failed branch.
     */
    public interface LastBountyCallback {
        void lastWeekBounty(List<LastHonorInfo.LastHonorInfoBean> data);

        void lastWeekBountyError(ErrorMessage em);
    }

    /**
     * Counterpart for the current week, reached from the success and failed branches of
     * getThisHonorData.
     */
    public interface ThisBountyCallback {
        void thisWeekBounty(List<LastHonorInfo.LastHonorInfoBean> data);

        void thisWeekBountyError(ErrorMessage em);
    }
}
