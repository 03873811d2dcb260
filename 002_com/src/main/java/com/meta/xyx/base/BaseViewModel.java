/*
 * Carries HTTP failures from a ViewModel to its observers over two LiveData channels. Errors with
 * no request key go to httpFailedLiveData. Keyed errors are wrapped in MultipleErrorMessage on
 * httpMultipleFailedLiveData, so a screen running several requests can tell which one failed.
 */
package com.meta.xyx.base;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.bean.MultipleErrorMessage;

public abstract class BaseViewModel extends ViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MutableLiveData<MultipleErrorMessage> httpMultipleFailedLiveData = new MutableLiveData<>();
    private MutableLiveData<ErrorMessage> httpFailedLiveData = new MutableLiveData<>();

    public MutableLiveData<MultipleErrorMessage> httpMultipleFailedLiveData() {
        return httpMultipleFailedLiveData;
    }

    public MutableLiveData<ErrorMessage> httpFailedLiveData() {
        return httpFailedLiveData;
    }

    public void sendHttpFailed(ErrorMessage errorMessage) {
        if (PatchProxy.isSupport(new Object[]{errorMessage}, this, changeQuickRedirect, false, 527, new Class[]{ErrorMessage.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{errorMessage}, this, changeQuickRedirect, false, 527, new Class[]{ErrorMessage.class}, Void.TYPE);
            return;
        }
        // Delegates with a blank key, so the error always lands on the single-error channel.
        sendHttpFailed("", errorMessage);
    }

    public void sendHttpFailed(String requestKey, ErrorMessage errorMessage) {
        if (PatchProxy.isSupport(new Object[]{requestKey, errorMessage}, this, changeQuickRedirect, false, 528, new Class[]{String.class, ErrorMessage.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{requestKey, errorMessage}, this, changeQuickRedirect, false, 528, new Class[]{String.class, ErrorMessage.class}, Void.TYPE);
            return;
        }
        // setValue must be called on the main thread; observers that are not active at that time
        // later see only the latest error.
        if (TextUtils.isEmpty(requestKey)) {
            if (httpFailedLiveData != null) {
                httpFailedLiveData.setValue(errorMessage);
            }
        } else {
            if (httpMultipleFailedLiveData != null) {
                // The key is kept with the error so observers can match it to the request that
                // failed.
                httpMultipleFailedLiveData.setValue(new MultipleErrorMessage(requestKey, errorMessage));
            }
        }
    }



}
