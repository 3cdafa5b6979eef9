/*
 * Maps one row of table hwms_app_fields: a field of a screen, tied to its screen by pageId and
 * placed by sequenceNo, with many settings the app reads. The class only stores values; any check
 * of allowed flag values or of the ids it points to happens outside this class. Each setter stores
 * the given value as is and each getter returns it, so nulls pass straight through.
 */
package com.zennomex.hwms.app.page.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hap.system.dto.BaseDTO;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A field of a hand-held screen, with the layout and behaviour the app receives as AppFieldConfig.
 */
@ExtensionAttribute(disable = true)
@Table(name = "hwms_app_fields")
public class AppFields extends BaseDTO {

    @Id
    @GeneratedValue
    private Long fieldId;

    /**
     * pageId links the field to a row of AppPages by value only, with no mapping annotation, so
     * this class does not check that the page exists.
     */
    private Long pageId;

    private String name;

    /**
     * type is a free String; this class ties it to no list of types.
     */
    private String type;

    private String prompt;

    /**
     * nextPageId and showPopFuncId are Long ids stored as plain values, with no mapping to the
     * rows they name.
     */
    private Long nextPageId;

    private String enterAction;

    /**
     * sequenceNo is a Long, so it orders numerically when sorted; duplicates within a page are not
     * checked here.
     */
    private Long sequenceNo;

    /**
     * hide, password, required, readonly, cacheDb and accEnable are all Strings, not booleans, so
     * their true and false spellings come from the data, and null is a possible third state.
     */
    private String hide;

    private String password;

    private String required;

    private String readonly;

    private String cacheDb;

    private String accEnable;

    private Long showPopFuncId;

    /**
     * switchType and nextFunc are kept as text; this class does not resolve nextFunc to a
     * function.
     */
    private String switchType;

    private String nextFunc;

    /**
     * valueEnabledFlag, valueSeparators, textNumber and caseType are further free Strings;
     * valueSeparators may hold any characters, and nothing here splits it.
     */
    private String valueEnabledFlag;

    private String valueSeparators;

    private String textNumber;

    private String caseType;

    /**
     * The three combine settings are separate Strings; this class enforces no dependency among
     * combineLoop, combineUnique and combineNext.
     */
    private String combineLoop;

    private String combineUnique;

    private String combineNext;

    /**
     * baseExitAction, like enterAction, holds an action as text only; nothing in this class runs
     * it.
     */
    private String baseExitAction;

    /**
     * listActionCode, listDisplays, listValidate, listPrompts and listShowIcon each hold list
     * settings as a single String; if a reader treats them as delimited lists, the reader picks
     * the delimiter, not this class.
     */
    private String listActionCode;

    private String listDisplays;

    private String listValidate;

    private String listPrompts;

    private String listShowIcon;

    /**
     * showScanIcon is another String flag with no default, so a new object reads null until it is
     * set.
     */
    private String showScanIcon;

    public Long getFieldId() {
        return fieldId;
    }

    public void setFieldId(Long fieldId) {
        this.fieldId = fieldId;
    }

    public Long getPageId() {
        return pageId;
    }

    public void setPageId(Long pageId) {
        this.pageId = pageId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public Long getNextPageId() {
        return nextPageId;
    }

    public void setNextPageId(Long nextPageId) {
        this.nextPageId = nextPageId;
    }

    public String getEnterAction() {
        return enterAction;
    }

    public void setEnterAction(String enterAction) {
        this.enterAction = enterAction;
    }

    public Long getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(Long sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public String getHide() {
        return hide;
    }

    public void setHide(String hide) {
        this.hide = hide;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRequired() {
        return required;
    }

    public void setRequired(String required) {
        this.required = required;
    }

    public String getReadonly() {
        return readonly;
    }

    public void setReadonly(String readonly) {
        this.readonly = readonly;
    }

    public String getCacheDb() {
        return cacheDb;
    }

    public void setCacheDb(String cacheDb) {
        this.cacheDb = cacheDb;
    }

    public String getAccEnable() {
        return accEnable;
    }

    public void setAccEnable(String accEnable) {
        this.accEnable = accEnable;
    }

    public Long getShowPopFuncId() {
        return showPopFuncId;
    }

    public void setShowPopFuncId(Long showPopFuncId) {
        this.showPopFuncId = showPopFuncId;
    }

    public String getSwitchType() {
        return switchType;
    }

    public void setSwitchType(String switchType) {
        this.switchType = switchType;
    }

    public String getNextFunc() {
        return nextFunc;
    }

    public void setNextFunc(String nextFunc) {
        this.nextFunc = nextFunc;
    }

    public String getValueEnabledFlag() {
        return valueEnabledFlag;
    }

    public void setValueEnabledFlag(String valueEnabledFlag) {
        this.valueEnabledFlag = valueEnabledFlag;
    }

    public String getValueSeparators() {
        return valueSeparators;
    }

    public void setValueSeparators(String valueSeparators) {
        this.valueSeparators = valueSeparators;
    }

    public String getTextNumber() {
        return textNumber;
    }

    public void setTextNumber(String textNumber) {
        this.textNumber = textNumber;
    }

    public String getCaseType() {
        return caseType;
    }

    public void setCaseType(String caseType) {
        this.caseType = caseType;
    }

    public String getCombineLoop() {
        return combineLoop;
    }

    public void setCombineLoop(String combineLoop) {
        this.combineLoop = combineLoop;
    }

    public String getCombineUnique() {
        return combineUnique;
    }

    public void setCombineUnique(String combineUnique) {
        this.combineUnique = combineUnique;
    }

    public String getCombineNext() {
        return combineNext;
    }

    public void setCombineNext(String combineNext) {
        this.combineNext = combineNext;
    }

    public String getBaseExitAction() {
        return baseExitAction;
    }

    public void setBaseExitAction(String baseExitAction) {
        this.baseExitAction = baseExitAction;
    }

    public String getListActionCode() {
        return listActionCode;
    }

    public void setListActionCode(String listActionCode) {
        this.listActionCode = listActionCode;
    }

    public String getListDisplays() {
        return listDisplays;
    }

    public void setListDisplays(String listDisplays) {
        this.listDisplays = listDisplays;
    }

    public String getListValidate() {
        return listValidate;
    }

    public void setListValidate(String listValidate) {
        this.listValidate = listValidate;
    }

    public String getListPrompts() {
        return listPrompts;
    }

    public void setListPrompts(String listPrompts) {
        this.listPrompts = listPrompts;
    }

    public String getListShowIcon() {
        return listShowIcon;
    }

    public void setListShowIcon(String listShowIcon) {
        this.listShowIcon = listShowIcon;
    }

    public String getShowScanIcon() {
        return showScanIcon;
    }

    public void setShowScanIcon(String showScanIcon) {
        this.showScanIcon = showScanIcon;
    }
}
