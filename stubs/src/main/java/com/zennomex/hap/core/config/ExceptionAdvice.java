/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.core.config;

import com.zennomex.hap.core.exception.BaseException;
import com.zennomex.hap.system.dto.ResponseData;

import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * An error a controller method throws, where the controller has no handler of its own, answers as
 * a failed ResponseData carrying its message; that of a BaseException is its description key
 * through the message source, the key itself where no text exists.
 */
@ControllerAdvice
public class ExceptionAdvice {

    @Autowired
    private MessageSource messageSource;

    @ExceptionHandler(Exception.class)
    @ResponseBody
    public ResponseData exceptionHandler(Exception e, Locale locale) {
        ResponseData responseData = new ResponseData(false);
        responseData.setMessage(e.getMessage());
        if (e instanceof BaseException) {
            BaseException be = (BaseException) e;
            responseData.setMessage(messageSource.getMessage(be.getDescriptionKey(), be.getParameters(), be.getDescriptionKey(), locale));
        }
        return responseData;
    }
}
