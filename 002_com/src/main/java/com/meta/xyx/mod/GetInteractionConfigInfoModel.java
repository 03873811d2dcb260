package com.meta.xyx.mod;

import android.arch.lifecycle.LifecycleOwner;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.http.HttpApi;
import com.meta.xyx.interactionconfiginfo.InteractionConfigInfoBean;
import com.meta.xyx.interactionconfiginfo.InteractionConfigInfoBeanData;
import com.meta.xyx.interactionconfiginfo.InteractionSyncState;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for the interactive ad of a place and reports its clicks; the answers go to the
 * callbacks set last (none once they are cleared).
 */
public class GetInteractionConfigInfoModel {
    private GetInteractionConfigInfoModelCallback mConfigCallback;
    private UploadInteractionSyncStateCallback mSyncCallback;

    public void setGetInteractionConfigInfoModelCallback(GetInteractionConfigInfoModelCallback callback) {
        mConfigCallback = callback;
    }

    public void setUploadInteractionSyncStateCallback(UploadInteractionSyncStateCallback callback) {
        mSyncCallback = callback;
    }

    public void getInteractionGetConfigInfo(LifecycleProvider provider, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        HttpRequest.create(HttpApi.API().getInteractionGetConfigInfo(params)).bind(owner(provider))
                .call(new OnRequestCallback<InteractionConfigInfoBean>() {
                    @Override
                    public void onSuccess(InteractionConfigInfoBean bean) {
                        if (mConfigCallback == null) {
                            return;
                        }
                        if (bean == null || bean.getReturn_code() != 200 || bean.getData() == null) {
                            mConfigCallback.getInteractionConfigInfoFail(ErrorMessage.createErrorReturn());
                        } else {
                            mConfigCallback.getInteractionConfigInfoSuccess(bean.getData());
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (mConfigCallback != null) {
                            mConfigCallback.getInteractionConfigInfoFail(ErrorMessage.create(e.getErrorMsg(), e.getErrorType()));
                        }
                    }
                });
    }

    public void uploadInteractionSyncState(LifecycleProvider provider, int configId) {
        Map<String, String> params = new HashMap<>();
        params.put("configId", String.valueOf(configId));
        HttpRequest.create(HttpApi.API().uploadInteractionSyncState(params)).bind(owner(provider))
                .call(new OnRequestCallback<InteractionSyncState>() {
                    @Override
                    public void onSuccess(InteractionSyncState state) {
                        if (mSyncCallback != null) {
                            mSyncCallback.uploadInteractionSyncStateSuccess();
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (mSyncCallback != null) {
                            mSyncCallback.uploadInteractionSyncStateFail(ErrorMessage.create(e.getErrorMsg(), e.getErrorType()));
                        }
                    }
                });
    }

    private static LifecycleOwner owner(LifecycleProvider provider) {
        return provider instanceof LifecycleOwner ? (LifecycleOwner) provider : null;
    }

    public interface GetInteractionConfigInfoModelCallback {
        void getInteractionConfigInfoSuccess(InteractionConfigInfoBeanData infoBeanData);

        void getInteractionConfigInfoFail(ErrorMessage errorMessage);
    }

    public interface UploadInteractionSyncStateCallback {
        void uploadInteractionSyncStateSuccess();

        void uploadInteractionSyncStateFail(ErrorMessage errorMessage);
    }
}
