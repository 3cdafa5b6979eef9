/*
 * Plain holder, extending nothing and carrying no @Table, for one take-up id and code plus four
 * arrays of ids and codes, with a toString that prints every field.
 */
package com.zennomex.hwms.base.dto;

import java.util.Arrays;

import javax.persistence.Transient;

public class DocumentsTakeUp {

    /**
     * 占位单编号
     * 占位重复单编号
     */
    private Long takeUpId;

    /**
     * 单据编号
     */
    private String takeUpCode;


    /**
     * 占位删除id
     */
   @Transient
    private Long[] takeUpIds;


    /**
     * 重复占位id
     */
    @Transient
    private Long[] takeUpIds2;

    /**
     * 占位删除单据编号
     */
    @Transient
    private String[] takeUpCodes;

    /**
     * 重复占位删除单据编号
     */
    @Transient
    private  String[] takeUpCodes2;

    public Long getTakeUpId() {
        return takeUpId;
    }

    public void setTakeUpId(Long takeUpId) {
        this.takeUpId = takeUpId;
    }

    public String getTakeUpCode() {
        return takeUpCode;
    }

    public void setTakeUpCode(String takeUpCode) {
        this.takeUpCode = takeUpCode;
    }

    /**
     * The array getters and setters hand over the array reference itself, so changing the elements
     * of a returned or passed-in array changes what this object holds.
     */
    public Long[] getTakeUpIds() {
        return takeUpIds;
    }

    public void setTakeUpIds(Long[] takeUpIds) {
        this.takeUpIds = takeUpIds;
    }

    public String[] getTakeUpCodes() {
        return takeUpCodes;
    }

    public void setTakeUpCodes(String[] takeUpCodes) {
        this.takeUpCodes = takeUpCodes;
    }

    public String[] getTakeUpCodes2() {
        return takeUpCodes2;
    }

    public void setTakeUpCodes2(String[] takeUpCodes2) {
        this.takeUpCodes2 = takeUpCodes2;
    }

    public Long[] getTakeUpIds2() {
        return takeUpIds2;
    }

    public void setTakeUpIds2(Long[] takeUpIds2) {
        this.takeUpIds2 = takeUpIds2;
    }

    /**
     * Arrays.toString lists each array's elements and prints null for a null array; for example,
     * takeUpIds {1, 2} gives takeUpIds=[1, 2]. takeUpCode is wrapped in single quotes, so a null
     * code shows as 'null'.
     */
    @Override
    public String toString() {
        return "DocumentsTakeUp{" +
                "takeUpId=" + takeUpId +
                ", takeUpCode='" + takeUpCode + '\'' +
                ", takeUpIds=" + Arrays.toString(takeUpIds) +
                ", takeUpIds2=" + Arrays.toString(takeUpIds2) +
                ", takeUpCodes=" + Arrays.toString(takeUpCodes) +
                ", takeUpCodes2=" + Arrays.toString(takeUpCodes2) +
                '}';
    }
}
