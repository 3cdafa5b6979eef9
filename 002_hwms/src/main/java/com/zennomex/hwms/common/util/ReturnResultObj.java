/*
 * Holds a string code, a message and any payload with no checks; ResponseException fills code and
 * message from ResultCodeEnum.ERROR and leaves data null.
 */
package com.zennomex.hwms.common.util;

/**
 * A result with its code, message and data.
 */
public class ReturnResultObj {

    private String code;
    private String message;
    private Object data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
