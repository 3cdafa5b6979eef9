/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.attachment.exception;

import com.zennomex.hap.core.exception.BaseException;

/**
 * A refused upload.
 */
public class UniqueFileMutiException extends BaseException {

    public UniqueFileMutiException(String descriptionKey, Object[] parameters) {
        super("ATTACHMENT", descriptionKey, parameters);
    }
}
