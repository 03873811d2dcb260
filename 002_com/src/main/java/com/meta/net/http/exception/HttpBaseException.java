/*
 * Plain error value passed to OnRequestCallback.onFailed; it is not a Throwable and is never
 * thrown. It carries an error type, a message, optional data and the underlying throwable, and
 * toString joins them into one "|"-separated line.
 */
package com.meta.net.http.exception;

public class HttpBaseException {

    /**
     * 网络异常
     */
    public static final int ERROR_TYPE_NETWORK = 0;

    /**
     * 解析异常
     */
    public static final int ERROR_TYPE_PARSE = 1;

    /**
     * 其他异常
     */
    public static final int ERROR_TYPE_OTHER = 2;

    /**
     * http异常
     */
    public static final int ERROR_TYPE_HTTP = 3;

    /**
     * 请求超时
     */
    public static final int ERROR_TYPE_TIMEOUT = 4;

    /**
     * Defaults to 0, ERROR_TYPE_NETWORK, when no constructor sets it; HttpCore also stores HTTP
     * status codes here, e.g. 500.
     */
    private int errorType;

    private String errorMsg = "";

    /**
     * ExceptionParser sets this to the raw text of a failed parse.
     */
    private Object data = null;

    private Throwable throwable = null;

    public HttpBaseException() {
    }

    public HttpBaseException(int errorType) {
        this.errorType = errorType;
    }

    public HttpBaseException(int errorType, String errorMsg) {
        this.errorType = errorType;
        this.errorMsg = errorMsg;
    }

    public HttpBaseException(Throwable throwable) {
        this.throwable = throwable;
    }

    public HttpBaseException(Throwable throwable, int errorType) {
        this.throwable = throwable;
        this.errorType = errorType;
    }

    public HttpBaseException(Throwable throwable, int errorType, String errorMsg) {
        this.throwable = throwable;
        this.errorType = errorType;
        this.errorMsg = errorMsg;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getErrorType() {
        return errorType;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Object getData() {
        return data;
    }

    /**
     * Returns the stored throwable; this is not an override, because the class does not extend
     * Throwable.
     */
    public synchronized Throwable getCause() {
        return throwable;
    }

    /**
     * 返回异常信息
     */
    @Override
    public String toString() {
        // E.g. a timeout with no data gives
        // "errorType:4(ERROR_TYPE_TIMEOUT)|errorMsg:…|data:null|Throwable:java.net.SocketTimeoutException…".
        return "errorType:" + getErrorTypeName()
                + "|errorMsg:" + (isEmpty(errorMsg) ? "null" : errorMsg)
                + getDataString()
                + getThrowableString();
    }

    private String getDataString() {
        if (this.data != null) {
            // Non-string data prints only its class name, e.g. "Data Type Is [java.util.HashMap]".
            return "|data:" + (this.data instanceof String ? this.data : "Data Type Is [" + this.data.getClass().getName() + "]");
        } else {
            return "|data:null";
        }
    }

    private String getThrowableString() {
        if (throwable != null) {
            return "|Throwable:" + throwable.toString();
        } else {
            return "|Throwable:null";
        }
    }

    /**
     * Only types 0, 1 and 4 get a name; 2, 3 and HTTP status codes print as a bare number.
     */
    private String getErrorTypeName() {
        if (errorType == ERROR_TYPE_NETWORK) {
            return errorType + "(ERROR_TYPE_NETWORK)";
        } else if (errorType == ERROR_TYPE_PARSE) {
            return errorType + "(ERROR_TYPE_PARSE)";
        } else if (errorType == ERROR_TYPE_TIMEOUT) {
            return errorType + "(ERROR_TYPE_TIMEOUT)";
        } else {
            return String.valueOf(errorType);
        }
    }

    private static boolean isEmpty(CharSequence str) {
        if (str == null || str.length() == 0)
            return true;
        else
            return false;
    }

}
