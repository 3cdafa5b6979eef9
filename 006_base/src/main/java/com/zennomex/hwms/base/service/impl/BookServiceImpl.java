/*
 * Serves paged Book queries: queryAll sets PageHelper paging for the next mapper call and returns
 * the result of BookMapper.queryAll, while the remaining operations come from BaseServiceImpl.
 */
package com.zennomex.hwms.base.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.dto.Book;
import com.zennomex.hwms.base.mapper.BookMapper;
import com.zennomex.hwms.base.service.IBookService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class BookServiceImpl extends BaseServiceImpl<Book>
        implements IBookService {

    @Autowired
    private BookMapper bookMapper;


    @Override
    public List<Book> queryAll(IRequest requestContext, Book book, int page, int pagesize) {
        // startPage must stay directly before the mapper call it is meant to page, because the
        // paging applies to the next query on this thread.
        PageHelper.startPage(page,pagesize);
        return bookMapper.queryAll(book);
    }

}
