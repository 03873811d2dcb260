package com.example.eagleweb.shttplib.http;

/**
 * A failed request as the callers see it: the text to show and the error type (0 offline, 1 parse
 * error, 2 other, 3 HTTP status, 4 timeout, or a server return_code).
 */
public class ErrorMessage {
    private String msg;
    private int errorType;

    public static ErrorMessage create(String msg) {
        return create(msg, HttpErrorType.OTHER);
    }

    public static ErrorMessage create(String msg, int errorType) {
        ErrorMessage message = new ErrorMessage();
        message.msg = msg;
        message.errorType = errorType;
        return message;
    }

    /**
     * The server answered, but not with what was asked for.
     */
    public static ErrorMessage createErrorReturn() {
        return create("return value error");
    }

    public static ErrorMessage createByReqError(Throwable throwable) {
        return HttpUtils.parseException(throwable);
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    @Override
    public String toString() {
        return "ErrorMessage{msg='" + msg + "', errorType=" + errorType + "}";
    }

    private interface HttpErrorType {
        int OTHER = 2;
    }
}
