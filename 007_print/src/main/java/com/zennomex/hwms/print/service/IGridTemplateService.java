package com.zennomex.hwms.print.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.print.dto.GridTemplate;

import java.util.List;

public interface IGridTemplateService extends IBaseService<GridTemplate>, ProxySelf<IGridTemplateService> {

    /**
     * Stores the posted columns (field, number, width, locked) as the column layout of the
     * template row of their function and employee, and answers that row.
     */
    ResponseData saveLayout(IRequest requestContext, List<GridTemplate> dto);
}
