/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.system.controllers;

import java.beans.PropertyEditorSupport;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.impl.RequestHelper;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.validation.ConstraintViolation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.validation.Errors;
import org.springframework.validation.ObjectError;
import org.springframework.validation.Validator;
import org.springframework.validation.beanvalidation.SpringValidatorAdapter;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.servlet.support.RequestContextUtils;

/**
 * Base of the controllers: the request context of the signed-in user, bean validation and its
 * message.
 */
public class BaseController {

    public static final String DEFAULT_PAGE = "1";
    public static final String DEFAULT_PAGE_SIZE = "10";

    @Autowired
    private javax.validation.Validator beanValidator;

    @Autowired
    private MessageSource messageSource;

    protected IRequest createRequestContext(HttpServletRequest request) {
        return RequestHelper.createServiceRequest(request);
    }

    /**
     * Dates in request parameters come as "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"; an empty value is null.
     */
    @InitBinder
    public void initDateBinder(WebDataBinder binder) {
        binder.registerCustomEditor(Date.class, new PropertyEditorSupport() {
            @Override
            public void setAsText(String text) {
                if (text == null || text.trim().isEmpty()) {
                    setValue(null);
                    return;
                }
                String pattern = text.trim().length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
                try {
                    setValue(new SimpleDateFormat(pattern).parse(text.trim()));
                } catch (ParseException e) {
                    throw new IllegalArgumentException(e.getMessage(), e);
                }
            }
        });
    }

    /**
     * Bean validation of the target, or of each row when the target is a list of rows.
     */
    protected Validator getValidator() {
        SpringValidatorAdapter adapter = new SpringValidatorAdapter(beanValidator);
        return new Validator() {
            @Override
            public boolean supports(Class<?> clazz) {
                return true;
            }

            @Override
            public void validate(Object target, Errors errors) {
                if (!(target instanceof Collection)) {
                    adapter.validate(target, errors);
                    return;
                }
                for (Object row : (Collection<?>) target) {
                    for (ConstraintViolation<Object> violation : beanValidator.validate(row)) {
                        errors.reject("validation", violation.getPropertyPath() + " " + violation.getMessage());
                    }
                }
            }
        };
    }

    /**
     * The text of the first error, in the request's language.
     */
    protected String getErrorMessage(Errors errors, HttpServletRequest request) {
        for (ObjectError error : errors.getAllErrors()) {
            return messageSource.getMessage(error, RequestContextUtils.getLocale(request));
        }
        return null;
    }

    /**
     * The signed-in user's id.
     */
    protected Long getUserId(HttpServletRequest request) {
        return (Long) request.getSession().getAttribute("userId");
    }

    /**
     * The request's language, as "zh_CN".
     */
    protected String getLanguage(HttpServletRequest request) {
        return RequestContextUtils.getLocale(request).toString();
    }

    protected String getViewPath() {
        return "";
    }
}
