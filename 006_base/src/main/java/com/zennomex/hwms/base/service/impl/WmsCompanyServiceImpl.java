/*
 * Offers paged company listing and an unpaged full-data query, each passed straight to
 * WmsCompanyMapper, while inheriting the generic CRUD from the base service. Paging uses
 * PageHelper, which applies only to the query that directly follows it.
 */
package com.zennomex.hwms.base.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.WmsCompany;
import com.zennomex.hwms.base.mapper.WmsCompanyMapper;
import com.zennomex.hwms.base.service.IWmsCompanyService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class WmsCompanyServiceImpl extends BaseServiceImpl<WmsCompany> implements IWmsCompanyService {

	@Autowired
	private WmsCompanyMapper wmsCompanyMapper;
	@Override
	public List<WmsCompany> selectAllCompany(IWMSRequest requestContext, WmsCompany dto, int page, int pagesize) {
		// The page bounds bind to the next query on this thread only, so this must stay directly
		// before the mapper call.
		PageHelper.startPage(page, pagesize);
		return wmsCompanyMapper.selectAllCompany(dto);
	}
	@Override
	public List<?> getAllDate(IWMSRequest requestContext, WmsCompany dto) {
		return wmsCompanyMapper.getAllDate(dto);
	}

}
