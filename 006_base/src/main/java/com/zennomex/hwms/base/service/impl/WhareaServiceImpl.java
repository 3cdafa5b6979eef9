/*
 * Serves warehouse-area records on top of the generic base service. It runs paged list queries,
 * lookups by id list, a ten-row autocomplete, confirmation and full-data queries through
 * WhareaMapper. It also resolves an imported record's warehouse code to a warehouse id through
 * WarehouseMapper. Each paged method calls PageHelper.startPage right before its single mapper
 * query, so the page bounds apply to that query alone.
 */
package com.zennomex.hwms.base.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Warehouse;
import com.zennomex.hwms.base.dto.Wharea;
import com.zennomex.hwms.base.mapper.WarehouseMapper;
import com.zennomex.hwms.base.mapper.WhareaMapper;
import com.zennomex.hwms.base.service.IWhareaService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class WhareaServiceImpl extends BaseServiceImpl<Wharea> implements IWhareaService {

	@Autowired
	private WhareaMapper whareaMapper;
	
	@Autowired
	private WarehouseMapper warehouseMapper;
	
	@Override
	public List<Wharea> queryAll(IRequest requestContext, Wharea wharea, int page, int pagesize) {
		// PageHelper binds the page to the next query run on this thread, so nothing else may
		// query between this call and the mapper call.
		PageHelper.startPage(page, pagesize);
		return whareaMapper.queryAll(wharea);
	}
	
	@Override
	public List<Wharea> hjQueryAll(IRequest requestContext, Wharea wharea, int page, int pagesize) {
		PageHelper.startPage(page, pagesize);
		return whareaMapper.HJqueryAll(wharea);
	}
	
	@Override
	public List<Wharea> queryWhareaById(List<Integer> Ids) {
		return whareaMapper.queryWhareaById(Ids);
	}
	
	/**
	 * 不使用选择性更新
	 * @return
	 */
	protected  boolean  useSelectiveUpdate(){
		return false;
	}

	@Override
	public List<Wharea> autoComplete(Wharea wharea) {
		// Autocomplete always returns at most the first ten matching rows, whatever paging the
		// caller uses elsewhere.
		PageHelper.startPage(1,10);
		return whareaMapper.queryAllByWarehouseId(wharea);
	}

	@Override
	public List<Wharea> confirmWharea(Wharea wharea) {
		return whareaMapper.confirmWharea(wharea);
	}
	@Override
	public List<?> getAllDate(IWMSRequest requestContext, Wharea dto) {
		return whareaMapper.getAllDate(dto);
	}

	/**仓库code换成Id
	 * @param wharea
	 * @return
	 */
	@Override
	public Wharea  formateWharea(Wharea wharea){
		// This message stays empty while every check passes; any failed check appends its field
		// name.
		String importValidateMessage = "";
		Map<String, Integer> allWarehouses = new HashMap();
		Warehouse querywarehouse = new Warehouse();
		querywarehouse.setWarehouseCode(wharea.getWarehousecode());
		List<Warehouse> warehouseList = warehouseMapper.queryByCode(querywarehouse);
		// If the code matches several warehouses, the first row's id is used. With no match,
		// warehouseId is left as it was and the field is flagged.
		if (null != warehouseList && warehouseList.size()> 0) {
			wharea.setWarehouseId(warehouseList.get(0).getId());
		}else{
			importValidateMessage += " 仓库";
		}
		// For an unknown code the message ends up as "错误信息  仓库 校验不符" (note the double space). The
		// same object passed in is modified and returned.
		if(importValidateMessage.length() > 0) {
			importValidateMessage += " 校验不符";
			wharea.setImportValidateMessage("错误信息 " + importValidateMessage);
		}
		return wharea;
	}

}
