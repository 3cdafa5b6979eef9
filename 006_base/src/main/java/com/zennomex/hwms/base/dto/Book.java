/*
 * Maps a row of sys_base_book to a book code and a book name through plain getters and setters.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;

/**
 * A book.
 */
@Table(name = "sys_base_book")
public class Book extends WMSDTO {

    private String bookCode;

    private String bookName;

    public String getBookCode() {
        return bookCode;
    }

    public void setBookCode(String bookCode) {
        this.bookCode = bookCode;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }
}
