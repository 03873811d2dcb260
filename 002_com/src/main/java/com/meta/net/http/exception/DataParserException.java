/*
 * IOException raised when response data cannot be parsed, keeping the raw text in parserData;
 * ExceptionParser copies that text into the HttpBaseException data with ERROR_TYPE_PARSE.
 */
package com.meta.net.http.exception;

import java.io.IOException;

public class DataParserException extends IOException {

    private String parserData;

    public DataParserException() {
        super();
    }

    public DataParserException(Throwable throwable, String data) {
        super(throwable);
        this.parserData = data;
    }

    public DataParserException(Throwable throwable) {
        super(throwable);
    }

    public void setParserData(String data) {
        this.parserData = data;
    }

    public String getParserData() {
        return parserData;
    }
}
