/*
 * Gives each outcome a string code, "0" for SUCCESS and "1" for ERROR, plus a fixed message, both
 * read only through getters.
 */
package com.zennomex.hwms.common.util.enums;

/**
 * Result codes with their messages.
 */
public enum ResultCodeEnum {
    SUCCESS("0", "成功"),
    ERROR("1", "失败");

    private final String code;
    private final String message;

    ResultCodeEnum(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
