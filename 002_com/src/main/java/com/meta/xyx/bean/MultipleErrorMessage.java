/*
 * Pairs the type of an API call, held as a plain string, with the ErrorMessage that call produced,
 * so one handler can tell failures from several calls apart. Both values are mutable and are
 * stored exactly as given, with no null checks.
 */
package com.meta.xyx.bean;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meituan.robust.ChangeQuickRedirect;

public class MultipleErrorMessage {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String apiType;
    private ErrorMessage mErrorMessage;

    public MultipleErrorMessage(String apiType, ErrorMessage errorMessage) {
        this.apiType = apiType;
        mErrorMessage = errorMessage;
    }

    public void setApiType(String apiType) {
        this.apiType = apiType;
    }

    public String getApiType() {
        return apiType;
    }

    public ErrorMessage getErrorMessage() {
        return mErrorMessage;
    }

    public void setErrorMessage(ErrorMessage errorMessage) {
        mErrorMessage = errorMessage;
    }
}
