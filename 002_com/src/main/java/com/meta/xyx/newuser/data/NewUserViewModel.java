/*
 * Holds the data for the new-user screen in two LiveData holders: banner content fetched over
 * HTTP, and the logged-in user's info. Each fetch writes its result into its LiveData on success
 * and passes errors to the base class's sendHttpFailed. The instance registers with the default
 * EventBus when built and unregisters in onCleared. In between, every UpdateUserInfoEvent triggers
 * a fresh user-info fetch, so observers see updated info without the screen asking again.
 */
package com.meta.xyx.newuser.data;

import android.arch.lifecycle.MutableLiveData;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.base.BaseViewModel;
import com.meta.xyx.bean.BeanNewUserBanner;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.http.HttpApi;
import com.meta.xyx.provider.event.UpdateUserInfoEvent;
import com.meta.xyx.utils.MetaUserUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewUserViewModel extends BaseViewModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both holders are exposed as MutableLiveData, so callers can write to them too. The fetches
     * below use setValue, which LiveData allows only on the main thread.
     */
    private MutableLiveData<BeanNewUserBanner> newUserBannerLiveData = new MutableLiveData<>();
    private MutableLiveData<MetaUserInfo> mMetaUserInfoMutableLiveData = new MutableLiveData<>();



    public NewUserViewModel() {

        // EventBus throws if the same subscriber registers twice, hence the check. This
        // registration pairs with the unregister in onCleared; without that unregister, the bus
        // would keep this ViewModel reachable after its screen is gone.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public MutableLiveData<BeanNewUserBanner> getNewUserBannerLiveData() {
        return newUserBannerLiveData;
    }

    public MutableLiveData<MetaUserInfo> getMetaUserInfoMutableLiveData() {
        return mMetaUserInfoMutableLiveData;
    }

    @Override
    protected void onCleared() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6955, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6955, null, Void.TYPE);
            return;
        }
        super.onCleared();
        // Ends the subscription started in the constructor; the check keeps unregister from
        // running on an instance that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread. The event's contents are not read; any such event only
     * triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUserInfoEvent rechargeEvent) {
        if (PatchProxy.isSupport(new Object[]{rechargeEvent}, this, changeQuickRedirect, false, 6956, new Class[]{UpdateUserInfoEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{rechargeEvent}, this, changeQuickRedirect, false, 6956, new Class[]{UpdateUserInfoEvent.class}, Void.TYPE);
            return;
        }
        getUserInfo();
    }

    /**
     * Nothing is cached: each call issues a new request. On failure the LiveData keeps its
     * previous value, and only the error is reported.
     */
    public void getNewUserBannerData() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 6957, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect, false, 6957, null, Void.TYPE);
            return;
        }
        HttpRequest.create(HttpApi.API().getNewUserBanner()).call(new OnRequestCallback<BeanNewUserBanner>() {

            @Override
            public void onSuccess(BeanNewUserBanner beanNewUserBanner) {
                if (PatchProxy.isSupport(new Object[]{beanNewUserBanner}, this, changeQuickRedirect, false, 6959, new Class[]{BeanNewUserBanner.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{beanNewUserBanner}, this, changeQuickRedirect, false, 6959, new Class[]{BeanNewUserBanner.class}, Void.TYPE);
                    return;
                }
                newUserBannerLiveData.setValue(beanNewUserBanner);
            }

            @Override
            public void onFailed(HttpBaseException e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 6960, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 6960, new Class[]{HttpBaseException.class}, Void.TYPE);
                    return;
                }
                // Only the exception's message text is kept, wrapped in an ErrorMessage for the
                // base class.
                sendHttpFailed(ErrorMessage.create(e.getErrorMsg()));
            }
        });
    }

    public void getUserInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6958, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6958, null, Void.TYPE);
            return;
        }
        // When no user is logged in, nothing is fetched and no failure is reported, so the
        // LiveData keeps its previous value or stays empty.
        if (MetaUserUtil.isLogin()) {
            InterfaceDataManager.getUserInfo(MetaUserUtil.getCurrentUser(), new InterfaceDataManager.Callback<MetaUserInfo>() {


                @Override
                public void success(MetaUserInfo userInfo) {
                    if (PatchProxy.isSupport(new Object[]{userInfo}, this, changeQuickRedirect, false, 6961, new Class[]{MetaUserInfo.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{userInfo}, this, changeQuickRedirect, false, 6961, new Class[]{MetaUserInfo.class}, Void.TYPE);
                        return;
                    }
                    mMetaUserInfoMutableLiveData.setValue(userInfo);
                }

                @Override
                public void failed(ErrorMessage msg) {
                    if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 6962, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{msg}, this, changeQuickRedirect, false, 6962, new Class[]{ErrorMessage.class}, Void.TYPE);
                        return;
                    }
                    // Unlike the banner path, which builds a message from the exception, this
                    // forwards the callback's ErrorMessage unchanged.
                    sendHttpFailed(msg);
                }
            });
        }
    }


}
