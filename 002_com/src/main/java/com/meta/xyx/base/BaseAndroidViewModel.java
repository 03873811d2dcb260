/*
 * Base AndroidViewModel that reports HTTP failures to observers through two LiveData streams. An
 * empty or null tag puts the ErrorMessage as is on httpFailedLiveData. A non-empty tag wraps it
 * with the tag in a MultipleErrorMessage on httpMultipleFailedLiveData, so observers can tell
 * which request failed. Values are delivered with setValue, so callers must be on the main thread.
 */
package com.meta.xyx.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.bean.MultipleErrorMessage;

public abstract class BaseAndroidViewModel extends AndroidViewModel{

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created with the object and never reassigned in this class; subclasses reach it only through
     * the accessor below.
     */
    private MutableLiveData<MultipleErrorMessage> httpMultipleFailedLiveData = new MutableLiveData<>();
    private MutableLiveData<ErrorMessage> httpFailedLiveData = new MutableLiveData<>();


    public BaseAndroidViewModel(Application application) {
        super(application);
    }

    /**
     * Returns the mutable stream itself, so holders can set values on it as well as observe it.
     */
    public MutableLiveData<ErrorMessage> httpFailedLiveData() {
        return httpFailedLiveData;
    }

    public MutableLiveData<MultipleErrorMessage> httpMultipleFailedLiveData() {
        return httpMultipleFailedLiveData;
    }

    public void sendHttpFailed(ErrorMessage message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 506, new Class[]{ErrorMessage.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{message}, this, changeQuickRedirect, false, 506, new Class[]{ErrorMessage.class}, Void.TYPE);
            return;
        }
        // Delegates with an empty tag, which routes the message to httpFailedLiveData.
        sendHttpFailed("", message);
    }
    public void sendHttpFailed(String tag, ErrorMessage message) {
        if (PatchProxy.isSupport(new Object[]{tag, message}, this, changeQuickRedirect, false, 507, new Class[]{String.class, ErrorMessage.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{tag, message}, this, changeQuickRedirect, false, 507, new Class[]{String.class, ErrorMessage.class}, Void.TYPE);
            return;
        }
        // Example: tag "" or null sets message on httpFailedLiveData; tag "login" sets
        // MultipleErrorMessage("login", message) on the other stream.
        if (TextUtils.isEmpty(tag)) {
            if (httpFailedLiveData != null) {
                httpFailedLiveData.setValue(message);
            }
        } else {
            if(httpMultipleFailedLiveData != null) {
                httpMultipleFailedLiveData.setValue(new MultipleErrorMessage(tag, message));
            }
        }
    }
}
