/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.system.dto;

import com.github.pagehelper.Page;

import java.util.List;

/**
 * The JSON answer of a controller: success, message, code, rows and their total.
 */
public class ResponseData {

    private boolean success = true;
    private String message;
    private String code;
    private List<?> rows;
    private Long total;

    public ResponseData() {
    }

    public ResponseData(boolean success) {
        this.success = success;
    }

    /**
     * Rows of a paged query carry the total of all pages.
     */
    public ResponseData(List<?> rows) {
        setRows(rows);
        if (rows instanceof Page) {
            this.total = ((Page<?>) rows).getTotal();
        } else if (rows != null) {
            this.total = (long) rows.size();
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<?> getRows() {
        return rows;
    }

    public void setRows(List<?> rows) {
        this.rows = rows;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
