package org.xutils.ex;

/**
 * Stand-in for xUtils3's HttpException: a non-2xx reply, with its status code.
 */
public class HttpException extends Exception {
    private final int code;

    public HttpException(int code, String detailMessage) {
        super(detailMessage);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
