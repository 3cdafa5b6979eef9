/*
 * Application exception that carries one of two things: a plain message, or a service error code
 * with a localizable description key and its parameters. getMessage reports only the plain message
 * field.
 */
package com.zennomex.hwms.app.exception;

import com.zennomex.hap.core.exception.BaseException;

public class AppException extends BaseException{
    private String message = "";

    /**
     * @param message 异常消息(非国际化文本）
     */
    public AppException(String message) {
        // Delegating with an empty key gives the default "HWMS_APP" code; the plain text is stored
        // only after the delegate constructor returns.
        this("", new Object[0]);
        this.message = message;
    }

    /**
     * 使用服务默认的错误代码
     *
     * @param descriptionKey 描述key(可国际化）
     */
    public AppException(String descriptionKey, Object[] parameters) {
        super("HWMS_APP", descriptionKey, parameters);
    }

    /**
     * 使用指定的错误代码
     *
     * @param code           错误代码
     * @param descriptionKey 描述key(可国际化）
     */
    public AppException(String code, String descriptionKey, Object[] parameters) {
        super(code, descriptionKey, parameters);
    }

    /**
     * For the key-based constructors this returns the empty string unless setMessage has been
     * called.
     */
    @Override
    public String getMessage() {
        // 返回直接指定的消息
        return this.message;
    }

    /**
     * 设置异常消息
     */
    public void setMessage(String message) {
        this.message = message;
    }
}
