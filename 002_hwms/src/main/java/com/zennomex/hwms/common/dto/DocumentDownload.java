package com.zennomex.hwms.common.dto;

/**
 * One column offered for an export: its field code, its title, whether the user checked it ("true")
 * and whether it belongs to the main or the detail rows.
 */
public class DocumentDownload {

    private String fieldCode;
    private String fieldName;
    private String isChecked;
    private String isMain;

    public String getFieldCode() {
        return fieldCode;
    }

    public void setFieldCode(String fieldCode) {
        this.fieldCode = fieldCode;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    public String getIsMain() {
        return isMain;
    }

    public void setIsMain(String isMain) {
        this.isMain = isMain;
    }
}
