package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.dto.PrintParameters;

import java.util.List;

/**
 * The three paged queries below share one signature and differ only in the code they look up by:
 * parameter, subinventory or company.
 */
public interface IPrintParametersService extends IBaseService<PrintParameters>, ProxySelf<IPrintParametersService>{

	/**
	 * 打印参数维护 根据 PARAMETER_CODE 索引,查询打印参数
	 * @param requestContext
	 * @param dto
	 * @param page
	 * @param pageSize
	 * @return
	 */
	public List<PrintParameters> queryAll(IRequest requestContext, PrintParameters dto, int page, int pageSize);
	/**
	 * 打印参数维护 根据 SUBINVENTORY_CODE 索引,查询打印参数
	 * @param requestContext
	 * @param dto
	 * @param page
	 * @param pageSize
	 * @return
	 */
	public List<PrintParameters> queryAllCidDate(IRequest requestContext, PrintParameters dto, int page, int pageSize);
	
	/**
	 * 打印参数维护  根据 COMPANY_CODE 索引,查询打印参数
	 * @param requestContext
	 * @param dto
	 * @param page
	 * @param pageSize
	 * @return
	 */
	public List<PrintParameters> queryAllCid(IRequest requestContext, PrintParameters dto, int page, int pageSize);
}
