/*
 * Maps a row of the sys_object table and carries the attribute rows submitted with it. Validation
 * annotations require code, name and type and cap every text length; the submit endpoint enforces
 * these through its validator. The FIELD_ constants spell out the property names as strings.
 */
package com.zennomex.hwms.rule.object.dto;

import com.zennomex.hap.core.annotation.Children;
import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hwms.system.dto.WMSDTO;

import java.util.List;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotEmpty;

@ExtensionAttribute(disable=false)
@Table(name = "sys_object")
public class RuleObject extends WMSDTO {

    public static final String FIELD_ID = "id";
    public static final String FIELD_OBJECT_CODE = "objectCode";
    public static final String FIELD_OBJECT_NAME = "objectName";
    public static final String FIELD_OBJECT_TYPE = "objectType";
    public static final String FIELD_TABEL_NAME = "tabelName";
    public static final String FIELD_REMARK = "remark";
    public static final String FIELD_ENABLED_FLAG = "enabledFlag";
    public static final String FIELD_CODE_VALUES = "codeValues";

    /**
     * Generated on insert and null until the object is saved, which is why the submit endpoint
     * re-reads the object after saving.
     */
    @Id
    @GeneratedValue
    private Long id;

    @NotEmpty
    @Length(max = 30)
    private String objectCode;

    @NotEmpty
    @Length(max = 240)
    private String objectName;

    /**
     * The controller branches on the values SQL and TABLENAME; any other value takes the general
     * path.
     */
    @NotEmpty
    @Length(max = 30)
    private String objectType;

    /**
     * Names a database table; its existence is checked when the type is TABLENAME.
     */
    @Length(max = 30)
    private String tabelName;

    @Length(max = 4000)
    private String remark;

    /**
     * At most one character long.
     */
    @Length(max = 1)
    private String enabledFlag;

    /**
     * Transient, so it is not a column of sys_object; it holds the child RuleObjectParam rows,
     * which are saved separately with this object's id and code.
     */
    @Children
    @Transient
    private List<RuleObjectParam> codeValues;

    public void setCodeValues(List<RuleObjectParam> codeValues) {
        this.codeValues = codeValues;
    }

    public List<RuleObjectParam> getCodeValues() {
        return codeValues;
    }

    public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Overrides the base DTO's getter so that the generated id is returned through it.
	 */
	@Override
	public Long getId() {
        return id;
    }

    public void setObjectCode(String objectCode) {
        this.objectCode = objectCode;
    }

    public String getObjectCode() {
        return objectCode;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setTabelName(String tabelName) {
        this.tabelName = tabelName;
    }

    public String getTabelName() {
        return tabelName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getEnabledFlag() {
        return enabledFlag;
    }
}
