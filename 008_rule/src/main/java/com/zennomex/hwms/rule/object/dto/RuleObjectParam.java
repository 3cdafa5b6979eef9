/*
 * Holds one parameter of a rule object: a generated id, the owning object's id and code, and the
 * parameter's code and name. It also holds its field text of up to 4000 characters.
 */
package com.zennomex.hwms.rule.object.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.validator.constraints.Length;

/**
 * Maps one row of sys_object_param: a parameter of a rule object; fieldName holds the column of a
 * table-type object or the SELECT of an SQL-type object.
 */
@ExtensionAttribute(disable=false)
@Table(name = "sys_object_param")
public class RuleObjectParam extends WMSDTO {

    @Id
    @GeneratedValue
    private Long id;

    /**
     * objectId and objectCode both point at the object, but their setters are independent, so
     * nothing here keeps them in step.
     */
    private Long objectId;

    @Length(max = 30)
    private String objectCode;

    @Length(max = 30)
    private String paramCode;

    @Length(max = 240)
    private String paramName;

    /**
     * The 4000-character cap is checked on validation, so a 4001-character value fails.
     */
    @Length(max = 4000)
    private String fieldName;

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Long getId() {
        return id;
    }

    public Long getObjectId() {
        return objectId;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public String getObjectCode() {
        return objectCode;
    }

    public void setObjectCode(String objectCode) {
        this.objectCode = objectCode;
    }

    public String getParamCode() {
        return paramCode;
    }

    public void setParamCode(String paramCode) {
        this.paramCode = paramCode;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }
}
