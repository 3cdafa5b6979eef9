package com.zennomex.hwms.common.exception;

import com.zennomex.hwms.common.util.ReturnResultObj;
import com.zennomex.hwms.common.util.enums.ResultCodeEnum;

/**
 * The answer given in place of a result when a request failed.
 */
public class ResponseException {

    public static Object msg() {
        ReturnResultObj obj = new ReturnResultObj();
        obj.setCode(ResultCodeEnum.ERROR.getCode());
        obj.setMessage(ResultCodeEnum.ERROR.getMessage());
        return obj;
    }
}
