/*
 * Service contract for BaseWhareaRelation records. Its query takes the generic IRequest with page
 * and pageSize, while getAllDate takes the WMS-specific IWMSRequest and no paging.
 * formateBaseWhareaRelation maps one relation object to another.
 */
package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.BaseWhareaRelation;

import java.util.List;

public interface IBaseWhareaRelationService extends IBaseService<BaseWhareaRelation>, ProxySelf<IBaseWhareaRelationService> {

    List<BaseWhareaRelation> queryAll(IRequest iRequest, BaseWhareaRelation baseWhareaRelation, int page, int pageSize);

    BaseWhareaRelation formateBaseWhareaRelation(BaseWhareaRelation baseWhareaRelation);

    List<?> getAllDate(IWMSRequest request, BaseWhareaRelation dto);
}
