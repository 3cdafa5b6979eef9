/*
 * Service contract for Area records built on the framework base service. It adds a query that
 * takes a request context with page and pageSize, an id lookup driven by an Area object, and a
 * batch delete that returns an int.
 */
package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.dto.Area;

import java.util.List;

public interface IAreaService extends IBaseService<Area>, ProxySelf<IAreaService> {

    public List<Area> queryAll(IRequest request, Area area, int page, int pageSize);

    public List<Area> queryAreaById(Area area);

    int batchDelete(List<Area> areas);

}
