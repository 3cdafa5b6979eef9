/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.core.exception;

/**
 * A checked exception carrying a message code, a message key and its arguments.
 */
public class BaseException extends Exception {

    private final String code;
    private final String descriptionKey;
    private final Object[] parameters;

    public BaseException(String code, String descriptionKey, Object[] parameters) {
        super(descriptionKey);
        this.code = code;
        this.descriptionKey = descriptionKey == null ? "" : descriptionKey;
        this.parameters = parameters;
    }

    public String getCode() {
        return code;
    }

    public String getDescriptionKey() {
        return descriptionKey;
    }

    public Object[] getParameters() {
        return parameters;
    }
}
