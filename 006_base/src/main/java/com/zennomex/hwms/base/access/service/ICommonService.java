/*
 * Declares shared helpers: message lookup by code from a request or locale, cookie and locale
 * access, code-value lookups, WMS bill-number generation, deep copying, property copying between
 * objects, and BigDecimal or Double arithmetic. Implementations sit behind this interface, so
 * callers depend only on these signatures and their checked exceptions.
 */
package com.zennomex.hwms.base.access.service;

import com.zennomex.hap.system.dto.CodeValue;
import com.zennomex.hwms.base.dto.EmployeeWarehouse;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public interface ICommonService {
    String showMsg(HttpServletRequest request, String code);

    String showMsg(Locale locale, String code);

    String getCookie(String name);

    List<CodeValue> GetCodeValueInfo(String code, Locale locale);

    CodeValue GetCodeValue(String code, String value, Locale locale);

    Locale getLocale();

    Hashtable GetOracleEBSHeadInfo(String code);

    boolean AllowReturnSendPart(String code, Locale locale);

    /**
     * 根据请求上下文获取默认的EmployeeWarehouse 信息
     */
    EmployeeWarehouse DefaultWMSEMPInfo(final IWMSRequest request);

    //生成WMS单据编号
    String GeneralWMSBillCode(String moduleCode, String unitCode, String billType);

    /**
     * Takes the same module, unit and bill-type arguments as GeneralWMSBillCode plus a count
     * passed as a String, and returns a list of codes.
     */
    List<String> GeneralWMSBillCodeList(String moduleCode, String unitCode, String billType, String count);

    <T> List<T> deepCopy(List<T> list) throws IOException, ClassNotFoundException;

    /**
     * The deep-copy overloads declare IOException and ClassNotFoundException, so every caller must
     * handle both.
     */
    Object deepCopy(Object object) throws IOException, ClassNotFoundException;

    Object excangeObjects(Object source, Object target);

    /**
     * Overloads of excangeObjects and excangeNotNullObjects take lists of field names to keep null
     * or to ignore while copying from source to target.
     */
    Object excangeObjects(Object source, Object target, List<String> keepnullFields);

    Object excangeNotNullObjects(Object source, Object target, List<String> ignoreFields);

    BigDecimal numberConversion(BigDecimal number);

    Double numberConversion(Double number);

    BigDecimal devide(BigDecimal dividend, BigDecimal divisor) throws Exception;

    BigDecimal mulity(BigDecimal multiplier, BigDecimal multiplicand) throws Exception;
}
