/*
 * Maps one row of table hwms_app_field_types: a type name, its description, an enabled flag and an
 * optional function id for a custom type. It only stores values.
 */
package com.zennomex.hwms.app.page.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hap.system.dto.BaseDTO;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A field type of the hand-held screens; a custom type opens its own function.
 */
@ExtensionAttribute(disable = true)
@Table(name = "hwms_app_field_types")
public class FieldTypes extends BaseDTO {

    @Id
    @GeneratedValue
    private Long fieldTypeId;

    private String fieldType;

    private String description;

    /**
     * customizeFuncId is a Long that stays null until set; this class does not check that the
     * function it names exists, and it does not tie a null to the built-in types.
     */
    private Long customizeFuncId;

    private String enabledFlag;

    public Long getFieldTypeId() {
        return fieldTypeId;
    }

    public void setFieldTypeId(Long fieldTypeId) {
        this.fieldTypeId = fieldTypeId;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getCustomizeFuncId() {
        return customizeFuncId;
    }

    public void setCustomizeFuncId(Long customizeFuncId) {
        this.customizeFuncId = customizeFuncId;
    }

    public String getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }
}
