/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.account.exception;

import com.zennomex.hap.core.exception.BaseException;

/**
 * A refused sign-in, with the message key that says why.
 */
public class UserException extends BaseException {

    public static final String ERROR_USER_PASSWORD = "error.login.name_password_not_match";

    public UserException(String descriptionKey, Object[] parameters) {
        super("USER", descriptionKey, parameters);
    }
}
