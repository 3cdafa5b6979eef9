/*
 * A generic data holder mapped to table hwms_temp, with three Long and three String slots that
 * unrelated queries fill as their result row. For example, the message lookup in
 * AppCommonServiceImpl reads its text from varchar1. The FIELD_ constants give the property names
 * of these slots as strings.
 */
package com.zennomex.hwms.app.util.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hap.system.dto.BaseDTO;

import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

@ExtensionAttribute(disable = true)
@Table(name = "hwms_temp")
public class AppCommon extends BaseDTO {

    /**
     * Property names matching the fields below, for code that refers to a slot by name rather than
     * through a getter.
     */
    public static final String FIELD_LONG1 = "long1";
    public static final String FIELD_LONG2 = "long2";
    public static final String FIELD_LONG3 = "long3";
    public static final String FIELD_VARCHAR1 = "varchar1";
    public static final String FIELD_VARCHAR2 = "varchar2";
    public static final String FIELD_VARCHAR3 = "varchar3";

    /**
     * Bean Validation rejects an instance whose long slots are null when it is validated; plain
     * setter calls are not checked.
     */
    @NotNull
    private Long long1;
    @NotNull
    private Long long2;
    @NotNull
    private Long long3;
    @Length(max = 0)
    private String varchar1;
    @Length(max = 0)
    private String varchar2;
    @Length(max = 0)
    private String varchar3;

    public void setLong1(Long long1) {
        this.long1 = long1;
    }

    public Long getLong1() {
        return long1;
    }

    public void setLong2(Long long2) {
        this.long2 = long2;
    }

    public Long getLong2() {
        return long2;
    }

    public void setLong3(Long long3) {
        this.long3 = long3;
    }

    public Long getLong3() {
        return long3;
    }

    public void setVarchar1(String varchar1) {
        this.varchar1 = varchar1;
    }

    public String getVarchar1() {
        return varchar1;
    }

    public void setVarchar2(String varchar2) {
        this.varchar2 = varchar2;
    }

    public String getVarchar2() {
        return varchar2;
    }

    public void setVarchar3(String varchar3) {
        this.varchar3 = varchar3;
    }

    public String getVarchar3() {
        return varchar3;
    }
}
