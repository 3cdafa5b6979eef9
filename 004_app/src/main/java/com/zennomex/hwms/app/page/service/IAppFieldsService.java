/*
 * Service contract for AppFields records: the base CRUD service plus a paged custom query, the
 * fields of one page id, and a single field by its id.
 */
package com.zennomex.hwms.app.page.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.app.page.dto.AppFields;

import java.util.List;

public interface IAppFieldsService extends IBaseService<AppFields>, ProxySelf<IAppFieldsService> {
    /**
     * page is the page number and pagesize the number of rows per page, applied to the custom
     * query.
     */
    List<AppFields> queryPageField(IRequest iRequest, AppFields appFields, int page, int pagesize);

    /**
     * 传入page_id 列举fields
     * @param pageId
     * @return
     */
    List<AppFields> getAppFieldsByPageId(long pageId);

    /**
     * 获取单个appfields
     * @param fieldId
     * @return
     */
    AppFields getAppFieldById(long fieldId);
}
