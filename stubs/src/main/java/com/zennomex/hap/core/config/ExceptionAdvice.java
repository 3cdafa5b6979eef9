/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.core.config;

import com.zennomex.hap.system.dto.ResponseData;

import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * An error a controller method throws, where the controller has no handler of its own, answers as
 * a failed ResponseData carrying its message.
 */
@ControllerAdvice
public class ExceptionAdvice {

    @ExceptionHandler(Exception.class)
    @ResponseBody
    public ResponseData exceptionHandler(Exception e) {
        ResponseData responseData = new ResponseData(false);
        responseData.setMessage(e.getMessage());
        return responseData;
    }
}
