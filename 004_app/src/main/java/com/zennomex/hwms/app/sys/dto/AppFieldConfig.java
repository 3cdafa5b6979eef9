/*
 * A mutable bean that describes one configurable field: its name, type and prompt; navigation and
 * action settings; one-character flags; how values are split, cased and combined; and how list and
 * icon options show. The string constants give each property's name as a key that matches the
 * private field and its get/set pair. Hibernate Validator annotations limit string lengths and
 * require a prompt. These limits are checked only when a validator runs on an instance. The class
 * has no behaviour of its own: each setter stores its argument as given, and each getter returns
 * it unchanged.
 */
package com.zennomex.hwms.app.sys.dto;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotEmpty;

public class AppFieldConfig {

	/**
	 * Each FIELD_ constant is spelled exactly like the field and its accessor property, so code
	 * can name a property by string key. Renaming a field without its constant leaves the key
	 * pointing at a property that no longer exists.
	 */
	public static final String FIELD_NAME = "name";
	public static final String FIELD_TYPE = "type";
	public static final String FIELD_PROMPT = "prompt";

	public static final String FIELD_NEXT_PAGE_ID = "nextPageId";
	public static final String FIELD_ENTER_ACTION = "enterAction";
	public static final String FIELD_SEQUENCE_NO = "sequenceNo";
	public static final String FIELD_HIDE = "hide";
	public static final String FIELD_PASSWORD = "password";
	public static final String FIELD_REQUIRED = "required";
	public static final String FIELD_READONLY = "readonly";
	public static final String FIELD_CACHE_DB = "cacheDb";
	public static final String FIELD_ACC_ENABLE = "accEnable";
	public static final String FIELD_IS_DONE = "isDone";
	public static final String FIELD_SHOW_POP_FUNC_ID = "showPopFuncId";

	/**
	 * switchType and nextFunc have their own keys here and, below, their own 40-character limits.
	 */
	public static final String FIELD_SWITCH_TYPE = "switchType";
	public static final String FIELD_NEXT_FUNC = "nextFunc";

	/**
	 * These keys cover the value-handling group of fields, declared in the same order further
	 * down.
	 */
	public static final String FIELD_VALUE_ENABLED_FLAG = "valueEnabledFlag";
	public static final String FIELD_VALUE_SEPARATORS = "valueSeparators";
	public static final String FIELD_TEXT_NUMBER = "textNumber";
	public static final String FIELD_CASE_TYPE = "caseType";
	public static final String FIELD_COMBINE_LOOP = "combineLoop";
	public static final String FIELD_COMBINE_UNIQUE = "combineUnique";
	public static final String FIELD_COMBINE_NEXT = "combineNext";
	public static final String FIELD_VALUE_TYPE = "valueType";
	public static final String FIELD_VALUE_NAME = "valueName";
	public static final String FIELD_VALUE_INDEX = "valueIndex";
	public static final String FIELD_SOURCE_VALUE_NAME = "sourceValueName";
	public static final String FIELD_EXPRESSION = "expression";
	public static final String FIELD_DEFAULT_VALUE = "defaultValue";
	public static final String FIELD_AUTO_ENTER = "autoEnter";
	public static final String FIELD_AUTO_ENTER_MUST = "autoEnterMust";
	public static final String FIELD_BASE_EXIT_ACTION = "baseExitAction";
	public static final String FIELD_EXIT_ACTION = "exitAction";
	public static final String FIELD_EXECUTE_LEVEL = "executeLevel";
	public static final String FIELD_EXECUTE_ABORT = "executeAbort";
	public static final String FIELD_LIST_ACTION_CODE = "listActionCode";
	public static final String FIELD_LIST_DISPLAYS = "listDisplays";
	public static final String FIELD_LIST_VALIDATE = "listValidate";
	public static final String FIELD_LIST_PROMPTS = "listPrompts";
	public static final String FIELD_LIST_SHOW_ICON = "listShowIcon";
	public static final String FIELD_SHOW_SCAN_ICON = "showScanIcon";

	@Length(max = 40)
	private String name;
	@Length(max = 40)
	private String type;
	@NotEmpty
	@Length(max = 80)
	private String prompt;

	/**
	 * Long properties have no constraint, so nextPageId may be null, zero or negative without any
	 * validation error.
	 */
	private Long nextPageId;
	@Length(max = 80)
	private String enterAction;
	private Long sequenceNo;
	/**
	 * A maximum length of 1 limits hide and the other one-character flags to a single character,
	 * "" or null. No rule here fixes which character is allowed, so any single character passes.
	 */
	@Length(max = 1)
	private String hide;
	@Length(max = 1)
	private String password;
	@Length(max = 1)
	private String required;
	@Length(max = 1)
	private String readonly;
	@Length(max = 1)
	private String cacheDb;
	@Length(max = 1)
	private String accEnable;
	@Length(max = 1)
	private String isDone;
	/**
	 * showPopFuncId is a Long in this class but a String in AppMenuConfig, so copying it between
	 * the two needs an explicit conversion.
	 */
	private Long showPopFuncId;

	@Length(max = 40)
	private String switchType;
	@Length(max = 40)
	private String nextFunc;

	@Length(max = 1)
	private String valueEnabledFlag;
	/**
	 * valueSeparators allows up to 80 characters, unlike the one-character flags around it, so a
	 * string longer than one character is accepted here.
	 */
	@Length(max = 80)
	private String valueSeparators;
	@Length(max = 1)
	private String textNumber;
	@Length(max = 1)
	private String caseType;
	@Length(max = 1)
	private String combineLoop;
	@Length(max = 1)
	private String combineUnique;
	@Length(max = 1)
	private String combineNext;
	/**
	 * valueType is capped at 10 characters, so an 11-character value fails validation.
	 */
	@Length(max = 10)
	private String valueType;
	@Length(max = 40)
	private String valueName;
	/**
	 * valueIndex is an unconstrained Long, so a null or negative index is not rejected by this
	 * class.
	 */
	private Long valueIndex;
	@Length(max = 40)
	private String sourceValueName;
	/**
	 * expression has the largest limit in the class, 1000 characters. A longer string fails
	 * validation rather than being cut, because the setter stores the value as given.
	 */
	@Length(max = 1000)
	private String expression;
	/**
	 * defaultValue may hold up to 240 characters.
	 */
	@Length(max = 240)
	private String defaultValue;
	@Length(max = 1)
	private String autoEnter;
	@Length(max = 1)
	private String autoEnterMust;
	/**
	 * baseExitAction allows 120 characters, while exitAction below allows 80. The same
	 * 100-character text therefore passes for one and fails for the other.
	 */
	@Length(max = 120)
	private String baseExitAction;
	@Length(max = 80)
	private String exitAction;
	/**
	 * executeLevel is an unconstrained Long, so nothing here limits its range.
	 */
	private Long executeLevel;
	@Length(max = 1)
	private String executeAbort;
	@Length(max = 80)
	private String listActionCode;
	@Length(max = 80)
	private String listDisplays;
	@Length(max = 1)
	private String listValidate;
	/**
	 * listPrompts allows 400 characters, the second-largest limit after expression.
	 */
	@Length(max = 400)
	private String listPrompts;
	@Length(max = 1)
	private String listShowIcon;
	@Length(max = 1)
	private String showScanIcon;

	/**
	 * Setters do no copying, trimming or checking, so an over-long or empty value is caught only
	 * when a validator later runs on the instance.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}

	public String getPrompt() {
		return prompt;
	}

	public void setNextPageId(Long nextPageId) {
		this.nextPageId = nextPageId;
	}

	public Long getNextPageId() {
		return nextPageId;
	}

	public void setEnterAction(String enterAction) {
		this.enterAction = enterAction;
	}

	public String getEnterAction() {
		return enterAction;
	}

	public void setSequenceNo(Long sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public Long getSequenceNo() {
		return sequenceNo;
	}

	public void setHide(String hide) {
		this.hide = hide;
	}

	public String getHide() {
		return hide;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPassword() {
		return password;
	}

	public void setRequired(String required) {
		this.required = required;
	}

	public String getRequired() {
		return required;
	}

	public void setReadonly(String readonly) {
		this.readonly = readonly;
	}

	public String getReadonly() {
		return readonly;
	}

	public void setCacheDb(String cacheDb) {
		this.cacheDb = cacheDb;
	}

	public String getCacheDb() {
		return cacheDb;
	}

	public void setAccEnable(String accEnable) {
		this.accEnable = accEnable;
	}

	public String getAccEnable() {
		return accEnable;
	}

	/**
	 * The name getIsDone makes the bean property "isDone", which matches FIELD_IS_DONE. Because
	 * the type is String, the JavaBeans rule for boolean "is" getters does not apply.
	 */
	public void setIsDone(String isDone) {
		this.isDone = isDone;
	}

	public String getIsDone() {
		return isDone;
	}

	public void setShowPopFuncId(Long showPopFuncId) {
		this.showPopFuncId = showPopFuncId;
	}

	public Long getShowPopFuncId() {
		return showPopFuncId;
	}

	public void setSwitchType(String switchType) {
		this.switchType = switchType;
	}

	public String getSwitchType() {
		return switchType;
	}

	public void setNextFunc(String nextFunc) {
		this.nextFunc = nextFunc;
	}

	public String getNextFunc() {
		return nextFunc;
	}

	public void setValueEnabledFlag(String valueEnabledFlag) {
		this.valueEnabledFlag = valueEnabledFlag;
	}

	public String getValueEnabledFlag() {
		return valueEnabledFlag;
	}

	public void setValueSeparators(String valueSeparators) {
		this.valueSeparators = valueSeparators;
	}

	public String getValueSeparators() {
		return valueSeparators;
	}

	public void setTextNumber(String textNumber) {
		this.textNumber = textNumber;
	}

	public String getTextNumber() {
		return textNumber;
	}

	public void setCaseType(String caseType) {
		this.caseType = caseType;
	}

	public String getCaseType() {
		return caseType;
	}

	public void setCombineLoop(String combineLoop) {
		this.combineLoop = combineLoop;
	}

	public String getCombineLoop() {
		return combineLoop;
	}

	public void setCombineUnique(String combineUnique) {
		this.combineUnique = combineUnique;
	}

	public String getCombineUnique() {
		return combineUnique;
	}

	public void setCombineNext(String combineNext) {
		this.combineNext = combineNext;
	}

	public String getCombineNext() {
		return combineNext;
	}

	public void setValueType(String valueType) {
		this.valueType = valueType;
	}

	public String getValueType() {
		return valueType;
	}

	public void setValueName(String valueName) {
		this.valueName = valueName;
	}

	public String getValueName() {
		return valueName;
	}

	public void setValueIndex(Long valueIndex) {
		this.valueIndex = valueIndex;
	}

	public Long getValueIndex() {
		return valueIndex;
	}

	public void setSourceValueName(String sourceValueName) {
		this.sourceValueName = sourceValueName;
	}

	public String getSourceValueName() {
		return sourceValueName;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public String getExpression() {
		return expression;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setAutoEnter(String autoEnter) {
		this.autoEnter = autoEnter;
	}

	public String getAutoEnter() {
		return autoEnter;
	}

	public void setAutoEnterMust(String autoEnterMust) {
		this.autoEnterMust = autoEnterMust;
	}

	public String getAutoEnterMust() {
		return autoEnterMust;
	}

	public void setBaseExitAction(String baseExitAction) {
		this.baseExitAction = baseExitAction;
	}

	public String getBaseExitAction() {
		return baseExitAction;
	}

	public void setExitAction(String exitAction) {
		this.exitAction = exitAction;
	}

	public String getExitAction() {
		return exitAction;
	}

	public void setExecuteLevel(Long executeLevel) {
		this.executeLevel = executeLevel;
	}

	public Long getExecuteLevel() {
		return executeLevel;
	}

	public void setExecuteAbort(String executeAbort) {
		this.executeAbort = executeAbort;
	}

	public String getExecuteAbort() {
		return executeAbort;
	}

	public void setListActionCode(String listActionCode) {
		this.listActionCode = listActionCode;
	}

	public String getListActionCode() {
		return listActionCode;
	}

	public void setListDisplays(String listDisplays) {
		this.listDisplays = listDisplays;
	}

	public String getListDisplays() {
		return listDisplays;
	}

	public void setListValidate(String listValidate) {
		this.listValidate = listValidate;
	}

	public String getListValidate() {
		return listValidate;
	}

	public void setListPrompts(String listPrompts) {
		this.listPrompts = listPrompts;
	}

	public String getListPrompts() {
		return listPrompts;
	}

	/**
	 * listShowIcon and showScanIcon are separate one-character properties with separate keys, so
	 * setting one leaves the other unchanged.
	 */
	public void setListShowIcon(String listShowIcon) {
		this.listShowIcon = listShowIcon;
	}

	public String getListShowIcon() {
		return listShowIcon;
	}

	public void setShowScanIcon(String showScanIcon) {
		this.showScanIcon = showScanIcon;
	}

	public String getShowScanIcon() {
		return showScanIcon;
	}
}
