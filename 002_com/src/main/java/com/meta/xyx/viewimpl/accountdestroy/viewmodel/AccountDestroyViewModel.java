package com.meta.xyx.viewimpl.accountdestroy.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.bean.BaseBean;
import com.meta.xyx.bean.accountdestroy.CommonBean;
import com.meta.xyx.bean.accountdestroy.DestroyBean;
import com.meta.xyx.http.HttpApi;

import java.util.Locale;

/**
 * Account deletion on the server: asking for it (phone and SMS code), taking the request back, and
 * the time left while the account waits to be deleted.
 */
public class AccountDestroyViewModel extends ViewModel {
    private static final long HOUR = 3600 * 1000L;
    private final MutableLiveData<String> destroyTimeLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> applyLiveData = new MutableLiveData<>();
    private final MutableLiveData<CommonBean.SuccessBean> successLiveData = new MutableLiveData<>();
    private final MutableLiveData<CommonBean.FailedBean> failedLiveData = new MutableLiveData<>();

    /** The time left ("3天5小时") of an account waiting to be deleted. */
    public MutableLiveData<String> getDestroyTimeLiveData() {
        return destroyTimeLiveData;
    }

    /** True once the server took a deletion request. */
    public MutableLiveData<Boolean> getApplyLiveData() {
        return applyLiveData;
    }

    /** A deletion request was taken back. */
    public MutableLiveData<CommonBean.SuccessBean> getSuccessLiveData() {
        return successLiveData;
    }

    public MutableLiveData<CommonBean.FailedBean> getFailedLiveData() {
        return failedLiveData;
    }

    public void applyAccountDestroy(String phone, String code) {
        toggle("1", phone, code, () -> applyLiveData.setValue(true));
    }

    public void cancelAccountDestroy(String phone) {
        toggle("0", phone, null, () -> successLiveData.setValue(new CommonBean.SuccessBean()));
    }

    /** Asks the server for the account's state; only an account waiting for deletion reports its time. */
    public void getDestroyInfo(String phone) {
        HttpRequest.create(HttpApi.API().getDestroyInfo(phone)).call(new OnRequestCallback<DestroyBean>() {
            @Override
            public void onSuccess(DestroyBean bean) {
                DestroyBean.DestroyInfoBean info = bean.getInfoBean();
                if (info != null && info.getUserStatus() == DestroyBean.DESTROY_USER_STATUS_DESTROYING) {
                    long hours = info.getRemainTime() / HOUR;
                    destroyTimeLiveData.setValue(String.format(Locale.CHINESE, "%d天%d小时", hours / 24, hours % 24));
                }
            }

            @Override
            public void onFailed(HttpBaseException e) {
                failedLiveData.setValue(new CommonBean.FailedBean(e.getErrorMsg()));
            }
        });
    }

    private void toggle(String status, String phone, String code, Runnable done) {
        HttpRequest.create(HttpApi.API().toggleDestroyStatus(status, phone, code)).call(new OnRequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.getReturn_code() == 200) {
                    done.run();
                } else {
                    failedLiveData.setValue(new CommonBean.FailedBean(bean.getReturn_msg(), 1));
                }
            }

            @Override
            public void onFailed(HttpBaseException e) {
                failedLiveData.setValue(new CommonBean.FailedBean(e.getErrorMsg()));
            }
        });
    }
}
