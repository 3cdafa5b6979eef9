/*
 * MyBatis mapper for Book with one filtered list query beyond what Mapper supplies.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.Book;

import java.util.List;

public interface BookMapper extends Mapper<Book> {
    
    public List<Book> queryAll(Book book);
}
