/*
 * Service contract for FieldTypes records: base CRUD plus one paged listing filtered by a
 * FieldTypes value.
 */
package com.zennomex.hwms.app.page.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.app.page.dto.FieldTypes;

import java.util.List;

public interface IFieldTypesService extends IBaseService<FieldTypes>, ProxySelf<IFieldTypesService> {
    /**
     * page is the page number and pagesize the number of rows per page for the listing.
     */
    List<FieldTypes> selectAllValues(IRequest iRequest, FieldTypes fieldTypes, int page, int pagesize);
}
