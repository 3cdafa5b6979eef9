/*
 * Service contract for WmsCompany records in which both added queries take an IWMSRequest plus a
 * WmsCompany filter; selectAllCompany also takes a page and page size, while getAllDate takes
 * neither and returns an untyped list.
 */
package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.WmsCompany;

import java.util.List;

public interface IWmsCompanyService extends IBaseService<WmsCompany>, ProxySelf<IWmsCompanyService> {
    /**
     * 查询所有公司(未指定所属矩阵情况下)
     * @return
     */
    public List<WmsCompany> selectAllCompany(IWMSRequest requestContext, WmsCompany wmsCompany, int page, int pageSize);

	/**
	 * @param req
	 * @param com
	 * @return
	 */
	public List<?> getAllDate(IWMSRequest req, WmsCompany com);

    
}
