/*
 * Service contract for PageTypes records: base CRUD plus one paged listing filtered by a PageTypes
 * value.
 */
package com.zennomex.hwms.app.page.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.app.page.dto.PageTypes;

import java.util.List;

public interface IPageTypesService extends IBaseService<PageTypes>, ProxySelf<IPageTypesService> {
    /**
     * page is the page number and pagesize the number of rows per page for the listing.
     */
    List<PageTypes> selectAllValues(IRequest iRequest, PageTypes pageTypes, int page, int pagesize);
}
