/*
 * Serves paged list-of-values lookups for units, warehouses, warehouse areas, owners, areas,
 * batches, goods, locations and containers. Most handlers build an IWMSRequest and use its id
 * arrays and lookup tables to limit results: getAllUnitId for units, getAllWarehouseId and the
 * unit table getUwHt for warehouses, and the warehouse table getWhHt for warehouse areas and
 * temporary locations. Handlers that filter by a parent id check it first, and if it is missing
 * they return an empty list without calling the service. page and pageSize default to 1 and 10.
 */
package com.zennomex.hwms.base.access.controllers;

import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Area;
import com.zennomex.hwms.base.dto.Batch;
import com.zennomex.hwms.base.dto.Container;
import com.zennomex.hwms.base.dto.Goods;
import com.zennomex.hwms.base.dto.Location;
import com.zennomex.hwms.base.dto.Owner;
import com.zennomex.hwms.base.dto.Warehouse;
import com.zennomex.hwms.base.dto.Wharea;
import com.zennomex.hwms.base.dto.WmsUnit;
import com.zennomex.hwms.base.service.IAreaService;
import com.zennomex.hwms.base.service.IBatchService;
import com.zennomex.hwms.base.service.IContainerService;
import com.zennomex.hwms.base.service.IGoodsService;
import com.zennomex.hwms.base.service.ILocationService;
import com.zennomex.hwms.base.service.IOwnerService;
import com.zennomex.hwms.base.service.IUnitService;
import com.zennomex.hwms.base.service.IWarehouseService;
import com.zennomex.hwms.base.service.IWhareaService;
import com.zennomex.hwms.base.service.IWmsRoleService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class LovAccessController extends WMSBaseController{

	@Autowired
	private IWmsRoleService wmsRoleService;

	@Autowired
	private IUnitService unitService;

	@Autowired
	private IWarehouseService warehouseService;

	@Autowired
	private IWhareaService whareaService;

	@Autowired
	private ICommonService commonService;

	@Autowired
	private IAreaService areaService;

	@Autowired
	private IGoodsService  goodsService;

	@Autowired
	private ILocationService locationService;

	@Autowired
	private IContainerService containerService;

	@Autowired
	private IBatchService batchService;

	@Autowired
	private IOwnerService ownerService;

	/**
	 * Queries only when the context holds at least one unit id. The optional unitCode and name
	 * filters go into a Hashtable together with unitIds, the context's full unit id array, so
	 * results stay within those units.
	 */
	@RequestMapping("/sys/lov/queryunit")
	public ResponseData queryUnitInfo(WmsUnit dto, HttpServletRequest request, HttpServletResponse response
			, @RequestParam(defaultValue = "1") int page
			, @RequestParam(defaultValue = "10") int pageSize) {
		List<WmsUnit> lisHrOrgUnit = new ArrayList<WmsUnit>();

		IWMSRequest requestContext = this.createWMSRequestContext(request);
		if (requestContext.getAllUnitId() != null && requestContext.getAllUnitId().length > 0) {
			// Absent filters are left out of the map, not stored as null, since Hashtable rejects
			// null values.
			Hashtable ht = new Hashtable();
			if (dto.getUnitCode() != null) {
				ht.put("unitCode", dto.getUnitCode());
			}
			if (dto.getName() != null) {
				ht.put("name", dto.getName());

			}
			ht.put("unitIds", requestContext.getAllUnitId());

			lisHrOrgUnit = unitService.queryUnitsInfo(ht, page, pageSize);

		}
		return new ResponseData(lisHrOrgUnit);
	}

	/**
	 * With no unitId, the permitted ids are all of the context's warehouse ids, each turned into
	 * an Integer through toString and parseInt. With a unitId, they are the list uwHt holds for
	 * that unit, or none if the unit is not a key. The lookup uses intValue(), so it matches only
	 * Integer keys.
	 */
	@RequestMapping("/sys/lov/querywarehouse")
	public ResponseData queryWarehouseInfoByUnitId(Warehouse dto, HttpServletRequest request, HttpServletResponse response
			, @RequestParam(defaultValue = "1") int page
			, @RequestParam(defaultValue = "10") int pageSize) {
		List<Warehouse> warehouseList = new ArrayList<Warehouse>();
		IWMSRequest requestContext = this.createWMSRequestContext(request);

		List<Integer> integerList = new ArrayList<Integer>();
		if (dto == null || dto.getUnitId() == null || dto.getUnitId().toString().isEmpty()) {

			integerList = Arrays.asList(requestContext.getAllWarehouseId()).stream().map(x -> Integer.parseInt(x.toString())).collect(Collectors.toList());

		} else {

			Hashtable uw_ht = requestContext.getUwHt();
			if (uw_ht.containsKey(dto.getUnitId().intValue())) {
				integerList = (List<Integer>) uw_ht.get(dto.getUnitId().intValue());
			}

		}
		// With no permitted ids the query is skipped and an empty list is returned. Otherwise the
		// ids are set on dto as wIds to limit the warehouse query.
		if (integerList != null && integerList.size() > 0) {
			dto.setwIds(integerList);
			warehouseList = warehouseService.queryAll(requestContext, dto, page, pageSize);

		}

		return new ResponseData(warehouseList);
	}


	/**
	 * Returns the id list whHt holds for dto's warehouseId, or an empty list when the warehouseId
	 * is missing or not in the table. Callers treat an empty result as nothing permitted and skip
	 * their query.
	 */
	private List<Integer> getUserWarehouseIds(HttpServletRequest request, IWMSRequest requestContext, Wharea dto) {

		if (dto != null && dto.getWarehouseId() == null || dto.getWarehouseId().toString().isEmpty()) {
			return new ArrayList<Integer>();
		}

		List<Integer> integerList = new ArrayList<Integer>();
		if (dto != null && dto.getWarehouseId() != null && !dto.getWarehouseId().toString().isEmpty()) {
			Hashtable wh_ht = requestContext.getWhHt();
			// intValue() is used for the lookup, so only Integer keys match. A warehouse missing
			// from the table leaves the list empty.
			if (wh_ht.containsKey(dto.getWarehouseId().intValue()))
				integerList = (List<Integer>) wh_ht.get(dto.getWarehouseId().intValue());
		}
		return integerList;
	}

	/**
	 * Owners have no parent-id check; ownerService receives the request context and does any
	 * filtering.
	 */
	@RequestMapping("/sys/lov/queryOwner")
	public ResponseData queryOwnerInfo(Owner dto, HttpServletRequest request, HttpServletResponse response
			, @RequestParam(defaultValue = "1") int page
			, @RequestParam(defaultValue = "10") int pageSize) {
		List<Owner> ownerList = new ArrayList<Owner>();
		IWMSRequest requestContext = this.createWMSRequestContext(request);
		ownerList = ownerService.selectOwnerList(requestContext, dto, page, pageSize);
		return new ResponseData(ownerList);
	}

	/**
	 * Uses the same permitted-id check as querywharea but calls whareaService.hjQueryAll instead
	 * of queryAll.
	 */
	@RequestMapping("/sys/lov/querywhareafirstloc")
	public ResponseData queryWhareaInfoByWarehouseIdDftVal(Wharea dto, HttpServletRequest request, HttpServletResponse response
			, @RequestParam(defaultValue = "1") int page
			, @RequestParam(defaultValue = "10") int pageSize) {
		List<Wharea> whareaList = new ArrayList<Wharea>();
		IWMSRequest requestContext = this.createWMSRequestContext(request);

		List<Integer> warehouseIds = getUserWarehouseIds(request, requestContext, dto);


		if (warehouseIds != null && warehouseIds.size() > 0) {
			dto.setWhIds(warehouseIds);

			whareaList = whareaService.hjQueryAll(requestContext, dto, page, pageSize);

		}

		return new ResponseData(whareaList);
	}

	/**
	 * Lists warehouse areas only within the ids whHt allows for the given warehouse. Those ids are
	 * set on dto as WhIds before the query.
	 */
	@RequestMapping("/sys/lov/querywharea")
	public ResponseData queryWhareaInfoByWarehouseId(Wharea dto, HttpServletRequest request, HttpServletResponse response
			, @RequestParam(defaultValue = "1") int page
			, @RequestParam(defaultValue = "10") int pageSize) {
		List<Wharea> whareaList = new ArrayList<Wharea>();
		IWMSRequest requestContext = this.createWMSRequestContext(request);

		List<Integer> warehouseIds = getUserWarehouseIds(request, requestContext, dto);


		if (warehouseIds != null && warehouseIds.size() > 0) {
			dto.setWhIds(warehouseIds);

			whareaList = whareaService.queryAll(requestContext, dto, page, pageSize);

		}

		return new ResponseData(whareaList);
	}

	@RequestMapping("/sys/lov/queryarea")
	public ResponseData queryAreaInfoByWarehouseId(Area dto, HttpServletRequest request, HttpServletResponse response
			, @RequestParam(defaultValue = "1") int page
			, @RequestParam(defaultValue = "10") int pageSize) {
		List<Area> areaList = new ArrayList<Area>();
		IWMSRequest requestContext = this.createWMSRequestContext(request);
		// Areas require a warehouseId; without one, areaService is never called.
		if (dto != null && dto.getWarehouseId() != null && !dto.getWarehouseId().toString().isEmpty()) {
			areaList = areaService.queryAll(requestContext, dto, page, pageSize);
		}
		return new ResponseData(areaList);
	}


	@RequestMapping("/sys/lov/querybatch")
	public ResponseData queryBatchInfoByGoodsId(Batch dto,HttpServletRequest request, HttpServletResponse response
				, @RequestParam(defaultValue="1") int page
				, @RequestParam(defaultValue="10") int pageSize){
			List<Batch> dataList = new ArrayList<Batch>();
		    IWMSRequest requestContext = this.createWMSRequestContext(request);
		    // A goodsId must be present before batchService is queried; otherwise the empty list
		    // is returned.
		    if (dto != null && dto.getGoodsId() != null && !"".equals(dto.getGoodsId())) {
				dataList = batchService.queryAll(requestContext,dto,page,pageSize);
			} 
		    return new ResponseData(dataList);
	}

	@RequestMapping("/sys/lov/querygoods")
	public ResponseData queryGoodsInfoByOwnerId(Goods dto, HttpServletRequest request, HttpServletResponse response
			, @RequestParam(defaultValue = "1") int page
			, @RequestParam(defaultValue = "10") int pageSize) {
		List<Goods> goodsList = new ArrayList<Goods>();
		IWMSRequest requestContext = this.createWMSRequestContext(request);
		if (dto != null && dto.getOwnerId() != null && !dto.getOwnerId().toString().isEmpty()) {
			// isvirtual is forced to 0 on the filter, so the query always runs with that flag at 0
			// whatever the client sent.
			dto.setIsvirtual(0L);
			goodsList = goodsService.query(dto, page, pageSize);
		}
		return new ResponseData(goodsList);
	}

	/**
	 * 批量查询
	 * @param dto
	 * @param request
	 * @param response
	 * @param page
	 * @param pageSize
	 * @return
	 */
	@RequestMapping("/sys/lov/batchquerygoods")
	public ResponseData queryGoodsInfoByOwnerIdUnitId(Goods dto, HttpServletRequest request, HttpServletResponse response
			, @RequestParam(defaultValue = "1") int page
			, @RequestParam(defaultValue = "10") int pageSize) {
		List<Goods> goodsList = new ArrayList<Goods>();
		IWMSRequest requestContext = this.createWMSRequestContext(request);
		if (dto != null && dto.getOwnerId() != null && !dto.getOwnerId().toString().isEmpty()) {
			// Same as querygoods, but isbatch is also forced to 1 and goodsService.batchquery is
			// called.
			dto.setIsvirtual(0L);
			dto.setIsbatch(1L);
			goodsList = goodsService.batchquery(dto, page, pageSize);
		}
		return new ResponseData(goodsList);
	}


	@RequestMapping("/sys/lov/querylocations")
	public ResponseData queryLocInfoByWarehouseId(Location dto, HttpServletRequest request, HttpServletResponse response
			, @RequestParam(defaultValue = "1") int page
			, @RequestParam(defaultValue = "10") int pageSize) {
		IWMSRequest iwmsRequest = this.createWMSRequestContext(request);
		List<Location> locationList = new ArrayList<Location>();
		// Locations require a warehouseId. Otherwise the request context, dto and paging go to the
		// service unchanged.
		if (dto != null && dto.getWarehouseId() != null && !dto.getWarehouseId().toString().isEmpty()) {
			locationList = locationService.queryAll(iwmsRequest, dto, page, pageSize);
		}
		return new ResponseData(locationList);
	}


	@RequestMapping("/sys/lov/querylocations/temporary")
	public ResponseData queryLocInfoTemporary(Location dto, HttpServletRequest request, HttpServletResponse response
			, @RequestParam(defaultValue = "1") int page
			, @RequestParam(defaultValue = "10") int pageSize) {
		IWMSRequest iwmsRequest = this.createWMSRequestContext(request);
		IWMSRequest requestContext = this.createWMSRequestContext(request);
		List<Location> locationList = new ArrayList<Location>();
		// Marks the query as temporary locations (flag 1). It then limits the locations to the ids
		// whHt holds for the warehouse, converted from Integer to a Long array for setWhareaIds.
		// With no such ids the result is empty.
		dto.setTemporary(new Long(1));
		if (dto != null && dto.getWarehouseId() != null && !dto.getWarehouseId().toString().isEmpty()) {
			// The anonymous Wharea subclass's initializer only copies warehouseId, so that the
			// shared whHt lookup can be reused.
			List<Integer> whareaIds = getUserWarehouseIds(request, requestContext, new Wharea() {{
				setWarehouseId(dto.getWarehouseId());
			}});
			if (whareaIds != null && whareaIds.size() > 0) {
				dto.setWhareaIds(whareaIds.stream().map(item -> item.longValue()).toArray(Long[]::new));
				locationList = locationService.queryAll(iwmsRequest, dto, page, pageSize);
			}
		}
		return new ResponseData(locationList);
	}

	@RequestMapping("/sys/lov/querycontainers")
	public ResponseData queryContainerByWarehouseId(Container dto, HttpServletRequest request, HttpServletResponse response
			, @RequestParam(defaultValue = "1") int page
			, @RequestParam(defaultValue = "10") int pageSize) {
		IWMSRequest iwmsRequest = this.createWMSRequestContext(request);
		List<Container> containerList = new ArrayList<Container>();
		// Containers, like locations, require a warehouseId before the service is called.
		if (dto != null && dto.getWarehouseId() != null && !dto.getWarehouseId().toString().isEmpty()) {
			containerList = containerService.queryAll(iwmsRequest, dto, page, pageSize);
		}
		return new ResponseData(containerList);
	}

}
