/*
 * A mutable bean that describes one menu entry: its name, type and prompt; responsibility and menu
 * ids and names; an exit action; and sub-menu and function references. String constants give each
 * property's key. Validation annotations require name and type and cap several lengths, and are
 * checked only when a validator runs. Accessors store and return values unchanged.
 */
package com.zennomex.hwms.app.sys.dto;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotEmpty;

public class AppMenuConfig {

	/**
	 * Each key matches its property name exactly, so code that looks properties up by string
	 * depends on these staying in step with the fields.
	 */
	public static final String FIELD_NAME = "name";
	public static final String FIELD_TYPE = "type";
	public static final String FIELD_PROMPT = "prompt";

	public static final String FIELD_RESP_ID = "respId";
	public static final String FIELD_RESP_NAME = "respName";
	public static final String FIELD_MENU_ID = "menuId";
	public static final String FIELD_MENU_NAME = "menuName";
	public static final String FIELD_EXIT_ACTION = "exitAction";
	public static final String FIELD_SUB_MENU_ID = "subMenuId";
	public static final String FIELD_FUNC_ID = "funcId";
	public static final String FIELD_FUNC_CODE = "funcCode";
	public static final String FIELD_FUNC_PATH = "funcPath";
	public static final String FIELD_SHOW_POP_FUNC_ID = "showPopFuncId";

	/**
	 * name and type both reject null and "". type is capped at 4 characters, so "ABCD" passes and
	 * "ABCDE" fails.
	 */
	@NotEmpty
	@Length(max = 40)
	private String name;
	@NotEmpty
	@Length(max = 4)
	private String type;
	@Length(max = 240)
	private String prompt;

	/**
	 * respId, menuId, subMenuId and funcId are Long with no constraint, so null or zero passes
	 * validation.
	 */
	private Long respId;
	@Length(max = 240)
	private String respName;
	private Long menuId;
	@Length(max = 240)
	private String menuName;
	@Length(max = 120)
	private String exitAction;
	private Long subMenuId;
	private Long funcId;
	/**
	 * funcCode, funcPath and showPopFuncId carry no annotations, so any length, or null, passes.
	 */
	private String funcCode;
	private String funcPath;
	/**
	 * showPopFuncId is a String here but a Long in AppFieldConfig, so moving the value between
	 * them needs a conversion.
	 */
	private String showPopFuncId;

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

	public void setRespId(Long respId) {
		this.respId = respId;
	}

	public Long getRespId() {
		return respId;
	}

	public void setRespName(String respName) {
		this.respName = respName;
	}

	public String getRespName() {
		return respName;
	}

	public void setMenuId(Long menuId) {
		this.menuId = menuId;
	}

	public Long getMenuId() {
		return menuId;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setExitAction(String exitAction) {
		this.exitAction = exitAction;
	}

	public String getExitAction() {
		return exitAction;
	}

	public Long getSubMenuId() {
		return subMenuId;
	}

	public void setSubMenuId(Long subMenuId) {
		this.subMenuId = subMenuId;
	}

	public Long getFuncId() {
		return funcId;
	}

	public void setFuncId(Long funcId) {
		this.funcId = funcId;
	}

	public String getFuncCode() {
		return funcCode;
	}

	public void setFuncCode(String funcCode) {
		this.funcCode = funcCode;
	}

	public String getFuncPath() {
		return funcPath;
	}

	public void setFuncPath(String funcPath) {
		this.funcPath = funcPath;
	}

	public String getShowPopFuncId() {
		return showPopFuncId;
	}

	public void setShowPopFuncId(String showPopFuncId) {
		this.showPopFuncId = showPopFuncId;
	}
}
