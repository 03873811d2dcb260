/*
 * Maps any Throwable from a request to an HttpBaseException with an error type and a message for
 * the user, keeping the original as its cause.
 */
package com.meta.net.http.exception;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

public final class ExceptionParser {

    public static HttpBaseException parser(Throwable throwable) {
        HttpBaseException e = new HttpBaseException(throwable);
        // The checks run in order, so a timeout wins over DataParserException; ConnectException
        // also counts as a timeout, as does any message containing "timeout" in any case, e.g.
        // "SSL handshake Timeout".
        if (throwable instanceof TimeoutException
                || throwable instanceof SocketTimeoutException
                || throwable instanceof ConnectException
                || (throwable.getMessage() != null && contains(throwable.getMessage().toLowerCase(), "timeout"))) {
            e.setErrorType(HttpBaseException.ERROR_TYPE_TIMEOUT);
            e.setErrorMsg("网络不给力，请检查网络或稍后重试");
        } else if (throwable instanceof DataParserException) {
            e.setErrorType(HttpBaseException.ERROR_TYPE_PARSE);
            e.setErrorMsg("系统异常，请稍后再试. errorCode: -1");
            e.setData(((DataParserException) throwable).getParserData());
        } else {
            e.setErrorType(HttpBaseException.ERROR_TYPE_OTHER);
            e.setErrorMsg("系统异常，请稍后再试");
        }
        return e;
    }

    private static boolean contains(final CharSequence str, final CharSequence searchStr) {
        if (str == null || searchStr == null) {
            return false;
        }
        // A string shorter than the search text cannot contain it, so this returns early.
        if (str.length() < searchStr.length()) {
            return false;
        } else {
            return str.toString().contains(searchStr);
        }
    }

}
