/*
 * Service contract for Book records that adds one query taking page and pageSize.
 */
package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.dto.Book;

import java.util.List;

public interface IBookService extends IBaseService<Book>, ProxySelf<IBookService> {
    public List<Book> queryAll(IRequest request, Book book, int page, int pageSize);
}
