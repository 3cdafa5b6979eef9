/*
 * Manages material-issue orders in a warehouse system: saving order headers with their lines and
 * serial rows, moving a header between audit states, allocating stock to lines, locking stock for
 * scanned serial numbers, posting the outbound deduction, and generating or cancelling pick tasks
 * that lock stock. The line fields scanQty and processQty carry state between these steps:
 * allocation, serial scanning and task generation raise scanQty while raising the stock's locked
 * quantity, and Outbound moves scanQty into processQty while taking the same amount off the
 * stock's on-hand and locked quantities. Stock changes in allocation, scanning, posting and task
 * generation are recorded as lock log or stock log rows built by the create and generate helpers.
 * Header and line statuses are string codes compared literally, and the write methods report
 * failure through a ResponseData, a thrown Exception carrying a localized message, or a returned
 * message key, depending on the method.
 */
package com.zennomex.hwms.outbound.materialorder.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.system.dto.CodeValue;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Goods;
import com.zennomex.hwms.base.mapper.GoodsMapper;
import com.zennomex.hwms.base.mapper.UnitMapper;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.service.IObtainCacheService;
import com.zennomex.hwms.outbound.materialorder.dto.MaterialOrder;
import com.zennomex.hwms.outbound.materialorder.dto.MaterialOrderDetail;
import com.zennomex.hwms.outbound.materialorder.dto.MaterialOrderDetailBatchstock;
import com.zennomex.hwms.outbound.materialorder.mapper.MaterialOrderDetailBatchstockMapper;
import com.zennomex.hwms.outbound.materialorder.mapper.MaterialOrderDetailMapper;
import com.zennomex.hwms.outbound.materialorder.mapper.MaterialOrderMapper;
import com.zennomex.hwms.outbound.materialorder.service.IMaterialOrderDetailBatchstockService;
import com.zennomex.hwms.outbound.materialorder.service.IMaterialOrderDetailService;
import com.zennomex.hwms.outbound.materialorder.service.IMaterialOrderService;
import com.zennomex.hwms.rule.service.IRuleOrderFlowService;
import com.zennomex.hwms.base.dto.serial.SerialOrder;
import com.zennomex.hwms.stock.dto.SerialStock;
import com.zennomex.hwms.stock.dto.SerialStockLockLog;
import com.zennomex.hwms.stock.dto.SerialStocklog;
import com.zennomex.hwms.stock.dto.Stock;
import com.zennomex.hwms.stock.dto.StockLockLog;
import com.zennomex.hwms.stock.dto.StockLog;
import com.zennomex.hwms.base.mapper.serial.SerialOrderMapper;
import com.zennomex.hwms.stock.mapper.StockLockLogMapper;
import com.zennomex.hwms.stock.mapper.StockMapper;
import com.zennomex.hwms.stock.service.IOrderSerialNumberService;
import com.zennomex.hwms.base.service.serial.ISerialOrderService;
import com.zennomex.hwms.stock.service.ISerialStockLockLogService;
import com.zennomex.hwms.stock.service.ISerialStockService;
import com.zennomex.hwms.stock.service.ISerialStocklogService;
import com.zennomex.hwms.stock.service.IStockLockLogService;
import com.zennomex.hwms.stock.service.IStockLogService;
import com.zennomex.hwms.stock.service.IStockService;
import com.zennomex.hwms.task.dto.Taskxj;
import com.zennomex.hwms.task.dto.TaskxjDetail;
import com.zennomex.hwms.task.mapper.TaskxjDetailMapper;
import com.zennomex.hwms.task.mapper.TaskxjMapper;
import com.zennomex.hwms.track.dto.Oplog;
import com.zennomex.hwms.track.mapper.OplogMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import jodd.util.StringUtil;
import jodd.util.Util;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class MaterialOrderServiceImpl extends BaseServiceImpl<MaterialOrder> implements IMaterialOrderService, IOrderSerialNumberService {
	
	@Autowired
	private MaterialOrderMapper materialOrderMapper;
	
	@Autowired
	private MaterialOrderDetailMapper materialOrderDetailMapper;
	/**
	 * Serial-row service used for queries by bill code and line and for the batch writes of serial
	 * rows in Outbound and ModifySerialOrder.
	 */
	@Autowired
	ISerialOrderService serialOrderService;
	@Autowired
	private IRuleOrderFlowService ruleOrderFlowService;
	@Autowired
	private GoodsMapper goodsMapper;
	@Autowired
	private ICommonService commonService;
	@Autowired
	private UnitMapper unitMapper;	
	@Autowired
	private SerialOrderMapper serialOrderMapper;
	@Autowired
	private OplogMapper oplogMapper;
	@Autowired
	private MaterialOrderDetailBatchstockMapper materialOrderDetailBatchstockMapper;
	@Autowired
	private IMaterialOrderDetailService iMaterialOrderDetailService;
	@Autowired
	private IMaterialOrderDetailBatchstockService iMaterialOrderDetailBatchstockService;
	
	/**
	 * Stock collaborators: the mapper and services below read and write stock rows, serial stock
	 * rows and their lock and movement logs.
	 */
	@Autowired
	StockMapper stockMapper;
	@Autowired
	IStockLockLogService stockLockLogService;
	@Autowired
	IObtainCacheService cacheService;
	@Autowired
	IStockService stockService;
	@Autowired
	IStockLogService stockLogService;
	@Autowired
	ISerialStocklogService serialStocklogService;
	@Autowired
	ISerialStockLockLogService serialStockLockLogService;
	@Autowired
	GoodsMapper getGoodsMapper;
	/**
	 * Same service type as serialOrderService; only ModifySerialOrder uses this field, passing a
	 * null request context when counting the rows already stored on a line.
	 */
	@Autowired
	ISerialOrderService iSerialOrderService;
	@Autowired
	TaskxjMapper taskxjMapper;
	@Autowired
	TaskxjDetailMapper taskxjDetailMapper;
	@Autowired
	StockLockLogMapper stockLockLogMapper;
	@Autowired
	ISerialStockService serialStockService;
	
	@Override
	@Transactional(rollbackFor=Exception.class)
	public List<MaterialOrder> query(IWMSRequest iwmsRequest, MaterialOrder materialOrder, int page, int pagesize) {
		
		// PageHelper pages only the next query run on this thread, so the startPage call must stay
		// directly before the mapper query with nothing querying in between.
		PageHelper.startPage(page, pagesize);
        // The user's warehouse ids travel in the filter object passed to the mapper query;
        // queryNoPage sets the same filter without paging.
        materialOrder.setPermissionsWarehouse(iwmsRequest.getAllWarehouseId());
        return materialOrderMapper.query(materialOrder);
	}

	@Override
	public List<MaterialOrder> queryNoPage(IWMSRequest iwmsRequest, MaterialOrder materialOrder) {
		materialOrder.setPermissionsWarehouse(iwmsRequest.getAllWarehouseId());
		 return materialOrderMapper.query(materialOrder);
	}
	
	@Override
	@Transactional(rollbackFor=Exception.class)
	public ResponseData BatchUpdateOrder(HttpServletRequest request, IWMSRequest iwmsRequest, Locale locale, MaterialOrder dto) {
		// Saves a header with its lines and serial rows in one pass: validate, write or create the
		// header, apply deletions, write the remaining lines while summing their figures into the
		// header, then write the remaining serial rows. Failures return a ResponseData with
		// success false and a localized message; success returns a fresh ResponseData(true).
		ResponseData responseData = new ResponseData();
		responseData.setSuccess(false);
		// An absent or empty line list is rejected before any write.
		if(dto.getMaterialOrderDetailList() == null||dto.getMaterialOrderDetailList().size()==0) {
			responseData.setMessage(commonService.showMsg(locale, "error.orderdetailnotexist"));
			return responseData;
		}
		// The status is read from the submitted dto, not reloaded from the database, so the
		// client's copy decides whether saving is allowed; anything other than "10" is refused.
		if(!"10".equals(dto.getStatus())) {
			responseData.setMessage(commonService.showMsg(locale, "error.ordernotinitstatus"));
			return responseData;
		}
		// An id above 0 selects the update path; a null or non-positive id creates a new order
		// with a generated bill code.
		long validCount = 0L;
		// 如果是更新逻辑
		if(dto.getId()!=null && dto.getId().intValue() > 0) {
			// 单据行中有效行
			validCount = dto.getMaterialOrderDetailList().stream().filter(item -> !(item.get__status().equalsIgnoreCase("delete"))).count();
			// 单据无行项目时，需要提示
			if(validCount < 1) {
				// Every line must carry a non-null __status, since equalsIgnoreCase is called on
				// it. Example: two lines, both marked delete, give validCount 0 and this message.
				responseData.setMessage(commonService.showMsg(locale, "error.orderdetailnone"));
				return responseData;
			}
			// 更新单据头
			dto.setLastUpdatedBy(iwmsRequest.getUserId());
			dto.setLastUpdateDate(new Date());
			// The stored header is overwritten from the submitted dto before any line work, so the
			// UPDATE op log below refers to the new header values.
			materialOrderMapper.updateByPrimaryKey(dto);
			//单据变更操作日志
			Oplog op = new Oplog();
			op.setKeyId(new Long(dto.getId().longValue()));
			op.setKeyCode(dto.getBillCode());
			op.setMenuId(dto.getMenuID());
			op.setMenuCode(dto.getMenuCode());
			op.setMenuName(dto.getMenuName());
			op.setTableName(dto.getTableName());
			op.setCommandCode("UPDATE");
			op.setCommandName("更新");
			op.setCreatedBy(iwmsRequest.getUserId());
	        op.setIp(Utils.getIpAddress(request));
	        op.setClientName(iwmsRequest.getComputerName());
			oplogMapper.insertSelective(op);
		}else { 
			//获取单据号
			Hashtable ht = new Hashtable();
			ht.put("modulecode","MATERIALORDER");  
			ht.put("unitcode",dto.getUnitCode());  
			ht.put("billtype",dto.getBillType()); 			
			// A new order gets its bill code from the numbering rule for module MATERIALORDER
			// keyed by the order's unit code and bill type; only the first generated code is used,
			// and a null or empty result stops the save before anything is inserted.
			List<String> billCodeList = ruleOrderFlowService.getBillCode (ht);
			if(null==billCodeList || billCodeList.size()<=0) { 
				responseData.setMessage(commonService.showMsg(locale, "error.ordernogenerationfailed"));
				return responseData;
			}
			dto.setBillCode(billCodeList.get(0));
			// Company id and code are derived from the unit rather than taken from the client; the
			// map must contain company_id and company_code, since toString is called on both
			// values.
			HashMap map = unitMapper.queryCompanyInfoByUnitId(dto.getUnitId());
			dto.setCompanyId(Long.valueOf(map.get("company_id").toString()));
			dto.setCompanyCode(map.get("company_code").toString());
			dto.setCreatedBy(iwmsRequest.getUserId());
			dto.setCreationDate(new Date());
			dto.setLastUpdatedBy(iwmsRequest.getUserId());
			dto.setLastUpdateDate(new Date());			
			
			// bill_id is the affected-row count returned by insertSelective, not the key; the op
			// log below reads the key from dto.getId() after the insert.
			int bill_id = materialOrderMapper.insertSelective(dto);			
			//单据新增操作日志
			Oplog op = new Oplog();
			op.setKeyId(new Long(dto.getId().longValue()));
			op.setKeyCode(dto.getBillCode());
			op.setMenuId(dto.getMenuID());
			op.setMenuCode(dto.getMenuCode());
			op.setMenuName(dto.getMenuName());
			op.setTableName(dto.getTableName());
			op.setCommandCode("ADD");
			op.setCommandName("新增");
			op.setCreatedBy(iwmsRequest.getUserId());
			op.setLastUpdatedBy(iwmsRequest.getUserId());
	        op.setIp(Utils.getIpAddress(request));
	        op.setClientName(iwmsRequest.getComputerName());
			oplogMapper.insertSelective(op);
			
			if(bill_id<=0) {
				responseData.setMessage(commonService.showMsg(locale, "error.ordersavefailed"));
				return responseData;
			} 
		}
		// 处理标记为删除的单据行，无需对比
		List<MaterialOrderDetail> wrmStockdbOrderDetailList = dto.getMaterialOrderDetailList().stream().filter(item -> item.get__status().equalsIgnoreCase("delete")).collect(Collectors.toList());
		if(wrmStockdbOrderDetailList!= null && wrmStockdbOrderDetailList.size()>0) {
			wrmStockdbOrderDetailList.forEach(item ->{
				if(item.getId() !=null && item.getId().intValue() >= 0) {
					materialOrderDetailMapper.delete(item);
				}
				dto.getMaterialOrderDetailList().remove(item);			
			});
		}
		
		if(null != dto.getMoSerialOrderList() && dto.getMoSerialOrderList().size()>0) {
			// Every serial row marked delete is dropped from the list; rows that already have an id are also deleted.
			List<SerialOrder> serialOrderList = dto.getMoSerialOrderList().stream().filter(item-> item.get__status().equalsIgnoreCase("delete")).collect(Collectors.toList());
			if(null != serialOrderList && serialOrderList.size() > 0) {
				serialOrderList.forEach(item ->{
					if(item.getId() !=null && item.getId().intValue() >= 0) {
						serialOrderMapper.delete(item);
					}

					dto.getMoSerialOrderList().remove(item);
				});
			}		
		}
		
		// Header totals start at 0 and each line adds its rounded figures; the totals replace the
		// header's weight, gross weight, volume and box count at the update after the loop.
		// Example: lines with 3 and 2 boxes give a header boxnum of 5.
		Long weight_total= new Long(0l);
		Long grossweight_total= new Long(0l);;
		Long volume_total= new Long(0l);;
		Long boxnum_total= new Long(0l);;
		// 处理单据行的变更 
		for(MaterialOrderDetail materialOrderDetail : dto.getMaterialOrderDetailList()) {
			// Quantity passes through commonService.numberConversion before validation, and each
			// line gets the header's id and bill code, which for a new order were set by the
			// insert and the numbering rule above.
			materialOrderDetail.setQty(commonService.numberConversion(materialOrderDetail.getQty()));;
			materialOrderDetail.setBillId(dto.getId());
			materialOrderDetail.setBillCode(dto.getBillCode()); 
			// The unit always comes from the goods record, replacing whatever unit the client
			// sent.
			Goods goods = goodsMapper.selectByPrimaryKey(materialOrderDetail.getGoodsId());
			materialOrderDetail.setUnit(goods.getUnit());
			Double Qty = materialOrderDetail.getQty();
			// The check runs per line while the loop writes, so lines ahead of the failing one
			// have already been inserted or updated when the message returns.
			if(Qty <= 0) {
				responseData.setMessage(commonService.showMsg(locale, "error.qtymustgreatethan0"));
				return responseData;
			}
			Double weight =Qty * 0;
			Double grossweight =Qty * 0;
			Double volume = Qty * 0;
			Double boxnum = 0.0;
			// Boxes round up. Example: qty 25 with a pack capacity of 10 gives 2.5, stored as 3.
			// No capacity, or a capacity of 0, gives 0.
			if ( goods.getStandardPackCapacity() != null)				
				boxnum = goods.getStandardPackCapacity() == 0 ? 0.0 : new Double(Qty /goods.getStandardPackCapacity()) ;
			 
			
			// Math.round turns each Double into a long for the line, and the same rounded value is
			// added to the header total, so header totals equal the sum of the stored line values.
			materialOrderDetail.setWeight(Math.round(weight));
			materialOrderDetail.setGrossweight(Math.round(grossweight));
			materialOrderDetail.setVolume(Math.round(volume));
			materialOrderDetail.setBoxnum(Math.round(Math.ceil(boxnum)) );
			
			weight_total = weight_total+Math.round(weight);
			grossweight_total = grossweight_total+Math.round(grossweight);;
			volume_total = volume_total+Math.round(volume);
			boxnum_total = boxnum_total+Math.round(Math.ceil(boxnum)) ;
			
			// __status "add" inserts with creator and update stamps; any other status, including
			// "update", writes the line by primary key.
			if(materialOrderDetail.get__status().equalsIgnoreCase("add")) {
				// 新增时
				materialOrderDetail.setCreatedBy(iwmsRequest.getUserId());
    			materialOrderDetail.setCreationDate(new Date());
    			materialOrderDetail.setLastUpdatedBy(iwmsRequest.getUserId());
    			materialOrderDetail.setLastUpdateDate(new Date());
				materialOrderDetailMapper.insertSelective(materialOrderDetail);
			}else {
				// 更新时
				materialOrderDetail.setLastUpdatedBy(iwmsRequest.getUserId());
    			materialOrderDetail.setLastUpdateDate(new Date());
				materialOrderDetailMapper.updateByPrimaryKey(materialOrderDetail);
			}
		}
		
		dto.setWeight(weight_total);
		dto.setGrossweight(grossweight_total);
		dto.setVolume(volume_total);
		dto.setBoxnum(boxnum_total);
		// This second header write carries the four totals computed above onto the header saved
		// earlier in this call.
		materialOrderMapper.updateByPrimaryKeySelective(dto);
		
		// Serial rows left after deletions are stamped with the header's id and bill code; "add"
		// rows are inserted and every other row is updated selectively.
		if(dto.getMoSerialOrderList() !=null && dto.getMoSerialOrderList().size()>0) {
			for(SerialOrder serialOrder : dto.getMoSerialOrderList()) {
				
				serialOrder.setBillId(dto.getId());
				serialOrder.setBillCode(dto.getBillCode());
				if(serialOrder.get__status().equalsIgnoreCase("add")) {
					// 新增时
					serialOrderMapper.insertSelective(serialOrder);
				}else {
					// 更新时
					serialOrderMapper.updateByPrimaryKeySelective(serialOrder);
				}
			}
		}
		return new ResponseData(true);
	}
	@Override
	@Transactional(rollbackFor=Exception.class)
	public ResponseData OperatorOrder(HttpServletRequest request, IWMSRequest iwmsRequest, Locale locale,
			List<MaterialOrder> materialOrderList)   {
			
			// Applies the action named by each submitted row's __status ("audit", "unaudit" or
			// "cancel") to the stored header. The failure message is preset, and success turns
			// true once any header write reports a changed row.
			ResponseData responseData = new ResponseData(false);
			HttpSession session = request.getSession(false);
			responseData.setMessage(commonService.showMsg(locale, "error.ordernoexecorder"));
			for(MaterialOrder materialOrder : materialOrderList) {				 
				// The header is reloaded by id so status checks use the stored status, not the
				// client's copy; an id with no stored row stops the loop, leaving later orders
				// untouched.
				MaterialOrder object =  materialOrderMapper.selectByPrimaryKey(materialOrder.getId());
				Oplog op = new Oplog();
				if(null==object) {
					break;
				}
				// __status must be non-null on every submitted row; it is lower-cased before the
				// comparisons.
				String __status= materialOrder.get__status().toLowerCase();
				if(__status.equalsIgnoreCase("audit")) {
					// 审核
					if(object.getStatus().equals("10")) {
						object.setStatus("20");
						object.setAuditBy(""+session.getAttribute("employeeId"));
						object.setAuditDate(new Date());
										
						op.setKeyId(object.getId());
						op.setKeyCode(object.getBillCode());
						op.setMenuId(object.getMenuID());
						op.setMenuCode(object.getMenuCode());
						op.setMenuName(object.getMenuName());
						op.setCommandCode("AUDIT");
						op.setCommandName("审核");
						op.setCreatedBy(iwmsRequest.getUserId());
				        op.setIp(Utils.getIpAddress(request));
				        op.setClientName(iwmsRequest.getComputerName());
						op.setTableName(object.getTableName());
						oplogMapper.insertSelective(op);
					}
				}else if(__status.equalsIgnoreCase("unaudit")) {
					//反审	
					if(object.getStatus().equals("20") ||object.getStatus().equals("15")) {
						object.setStatus("10");
						object.setAuditBy("");
						object.setAuditDate(null);
						
						op.setKeyId(object.getId());
						op.setKeyCode(object.getBillCode());
						op.setMenuId(object.getMenuID());
						op.setMenuCode(object.getMenuCode());
						op.setMenuName(object.getMenuName());
						op.setCommandCode("UNAUDIT");
						op.setCommandName("反审");
						op.setCreatedBy(iwmsRequest.getUserId());
				        op.setIp(Utils.getIpAddress(request));   
				        op.setClientName(iwmsRequest.getComputerName());
						op.setTableName(object.getTableName());
						oplogMapper.insertSelective(op);						
					}					
				}else if(__status.equalsIgnoreCase("cancel")) {
					//作废
					if(object.getStatus().equals("10")) {
						object.setStatus("1");
						object.setAbolishBy(""+session.getAttribute("employeeId"));
						object.setAbolishDate(new Date());

										
						op.setKeyId(object.getId());
						op.setKeyCode(object.getBillCode());
						op.setMenuId(object.getMenuID());
						op.setMenuCode(object.getMenuCode());
						op.setMenuName(object.getMenuName());
						op.setCommandCode("CANCEL");
						op.setCommandName("作废");
						op.setCreatedBy(iwmsRequest.getUserId());
				        op.setIp(Utils.getIpAddress(request));
				        op.setClientName(iwmsRequest.getComputerName());
						op.setTableName(object.getTableName());
						oplogMapper.insertSelective(op);
					}
				}else {
					// An unrecognised action returns at once with the preset message; headers
					// written earlier in this loop keep their changes.
					return responseData;
				}	
				// The header is written back on every recognised action, whether or not its stored
				// status matched; a positive row count marks the response successful.
				int row = materialOrderMapper.updateByPrimaryKey(object);
				if(row > 0) {
					responseData.setSuccess(true);
				}				
			}
			return responseData;
	}
	
	
	/**
	 * 验证配货批次状态
	 * 
	 * @return 返回配货批次状态 1、部分配货 2、未配货 0、全部配货
	 * */
	@Override
	public String GetDistributionBatchStatus(IWMSRequest requestContext, Locale locale, Long billId) {
		// The mapper returns a map with "count" and "haveBatchDetail"; both are read through
		// toString, so any numeric type works, but a missing key throws. The partial check runs
		// first: count 2 returns "1" even when batch rows exist, count 0 with haveBatchDetail 0
		// returns "2", and count 0 with haveBatchDetail 3 returns "0".
		HashMap result = materialOrderDetailBatchstockMapper.getDistributionBatchStatus(billId);
		if (Long.parseLong(result.get("count").toString()) > 0) {
			// 有部分配货行存在，返回部分配货
			return "1";
		}
		if (Long.parseLong(result.get("haveBatchDetail").toString()) == 0) {
			// 无任何配货明细行，返回未配货
			return "2";
		}
		return "0";
	}
	
	/**
	 * 配货
	 * 
	 * @return 返回当前配货完成后的状态状态。 0、全部完成 2、部分完成
	 * */
	@Override
	public Long DistributionBatch(IWMSRequest requestContext, Locale locale, Long billId) throws Exception {
		// Allocates stock to each open line in three stages: work out how much is still
		// unallocated, take it greedily from matching stock through disStock (which locks it at
		// once), then record the taken amounts as batch rows and lock logs and raise the line's
		// scanQty. Lock logs and line updates are gathered and written in two batches after the
		// loop; stock rows and batch rows are written as they are produced.
		List<MaterialOrderDetail> details = iMaterialOrderDetailService.getAllBatchDetail(requestContext, billId);
		// Computed once before the loop, so batch rows added while this call runs do not change
		// which lines subtract their existing rows.
		String disStatus = GetDistributionBatchStatus(requestContext, locale, billId);
		List<MaterialOrderDetailBatchstock> diseds = new LinkedList<MaterialOrderDetailBatchstock>();
		// The header is looked up through a double-brace filter object; an unknown billId makes
		// get(0) throw IndexOutOfBoundsException.
		List<MaterialOrder> mainList = materialOrderMapper.query(new MaterialOrder() { { setId(billId); } });
		MaterialOrder main = mainList.get(0);
		List<StockLockLog> updateStockLockLogs = new LinkedList<StockLockLog>();
		List<MaterialOrderDetail> updateOutDetails = new LinkedList<MaterialOrderDetail>();
		for (MaterialOrderDetail detail : details) {
			// Lines at status "1" or "100" are skipped, as is a line whose qty minus processQty is
			// not positive. Each line needs a non-null status, qty and processQty, since they are
			// compared and unboxed here.
			if (detail.getStatus().equals("1") || detail.getStatus().equals("100")) continue;
			// 1、计算订单数量，2、查询已配批次明细记录，计算待配数量
			Double max = detail.getQty() - detail.getProcessQty();
			if (max <= 0) continue;
			// Reset per line so the stock matching below only finds batch rows of the current
			// line; when the status is not "1" the list stays empty and every selected stock
			// becomes a new batch row.
			diseds = new LinkedList<MaterialOrderDetailBatchstock>();
			if (disStatus.equals("1")) {
				// 不管是否可以重新配货，只要有部分配货，这里都需要把已经配货的批次明细行列出，计算待配货数量
				// 待配货数量 = 订单行数据-已配货数量
				// 配货前判断 待配数量是否等于0，如果等于0则跳过当前行项目，不需要重配批次
				diseds = materialOrderDetailBatchstockMapper.queryBatchStock( new MaterialOrderDetailBatchstock() { {
					this.setBillId(detail.getBillId());
					this.setLineNum(detail.getLineNum());
					this.setStatus("10");
				} });
				// Existing status "10" batch rows of the line reduce the remainder. Example: qty
				// 10, processQty 2 and existing rows totalling 3 leave max 5.
				for (MaterialOrderDetailBatchstock obs : diseds) { max -= obs.getQty(); }
			}
			// Only an exact 0 skips here; a negative remainder still reaches disStock, where
			// min(max, qtyvalid) is never positive, so nothing is taken.
			if(max ==0) continue;
			
			// Candidate stock matches the line's sku, batch code and origin location in the
			// header's warehouse; owner is part of the filter only when the owner-check parameter
			// is Y. The filter asks for ordering by batch code, and disStock takes rows in the
			// order returned.
			List<Stock> stocks = stockMapper.queryAll(new Stock() { {
				this.setSku(detail.getSku());
				this.setBatchCode(detail.getBatchCode());
				this.setOwnerId(IsValidOwner(locale) ? main.getOwnerId() : null);
				this.setWarehouseId(main.getWarehouseId());
				this.setLocationId(detail.getOriglocationId());
				this.setSortname("batchCode");
			}}, null);
			List<Stock> selectedStocks = disStock(requestContext, stocks, max);
			for (Stock s : selectedStocks) {
				//创建出库批次明细
				Optional<MaterialOrderDetailBatchstock> optional = diseds.stream().filter(x -> {
					try {
						return StockEquals(locale, s, x);
					} catch (Exception e) {
						return false;
					}
				}).findFirst();
				if (optional.isPresent()) {
					//有对应明细，需累加数量
					MaterialOrderDetailBatchstock existsBatchstock = optional.get();
					// s.getQty() is the amount just taken, since disStock overwrote the stock
					// object's qty with it. Example: an existing row of 3 plus 2 taken gives 5.
					existsBatchstock.setQty(existsBatchstock.getQty() + s.getQty());
					iMaterialOrderDetailBatchstockService.updateByPrimaryKeySelective(requestContext, existsBatchstock);
				} else {
					//无对应明细，需重新创建
					MaterialOrderDetailBatchstock data = CreateBatchstock(requestContext, detail.getBillId(), detail.getBillCode(), detail.getLineNum(), s);
					iMaterialOrderDetailBatchstockService.insertSelective(requestContext, data);
				}
				// The lock log carries the positive amount locked for this line.
				updateStockLockLogs.add(createOutboundOutStockLockLog(main, s, detail.getLineNum(), s.getQty(), "领料出库处理减库存"));
			}
			// scanQty grows by the total taken in this call, with null treated as 0; get() on the
			// reduce is only reached when at least one stock was taken. Example: scanQty 1 and
			// takes of 2 and 3 give 6.
			if (selectedStocks.size() > 0) {
				//明细行扫描数量 + 本次配货总数量
		        detail.setScanQty(selectedStocks.stream().map(x -> x.getQty()).reduce((x, y) -> x + y).get() + (detail.getScanQty() == null ? 0 : detail.getScanQty())); 
		        detail.set__status("update");
		        updateOutDetails.add(detail);
			}
		}
		// Lock logs and line updates are written only after every line has been processed, each
		// list in one batch.
		if (updateStockLockLogs.size() > 0) stockLockLogService.batchUpdate(requestContext, updateStockLockLogs);
		if (updateOutDetails.size() > 0) iMaterialOrderDetailService.batchUpdate(requestContext, updateOutDetails);			

		// An empty detail list returns 0, because allMatch is true on an empty stream.
		if (details.stream().allMatch(x -> x.getQty() == null || x.getQty().equals(0l))) {
			return 0l;
		} else {
			return 2l;
		}
	}
	
	/**
	 * 出库实现逻辑
	 * */
	@Override
	@Transactional(rollbackFor=Exception.class)	
	public void Outbound(HttpServletRequest request, IWMSRequest requestContext, Locale locale, Long billId) throws Exception {
		// Posts the outbound: each line's scanned amount leaves stock, taken from the batch rows
		// of non-serial goods or from the serial rows of serial goods, then moves into the line's
		// processQty. Stock and serial stock rows are written immediately; batch rows, serial
		// rows, lines, logs and lock logs are gathered and written in batches at the end, after
		// the header status is set. A thrown Exception rolls back the whole call, including the
		// DELIVERY op log written first.
		List<MaterialOrder> mainList = materialOrderMapper.query(new MaterialOrder() { { setId(billId); } });
		MaterialOrder out = mainList.isEmpty() ? null : mainList.get(0);
		if (out == null) throw new Exception(commonService.showMsg(locale, "error.outboundout.nobill"));

		Oplog op = new Oplog();
		op.setKeyId(out.getId());
		op.setKeyCode(out.getBillCode());
		op.setMenuId(out.getMenuID());
		op.setMenuCode(out.getMenuCode());
		op.setMenuName(out.getMenuName());
		op.setCommandCode("DELIVERY");
		op.setCommandName("发货");
		op.setCreatedBy(requestContext.getUserId());
        op.setIp(Utils.getIpAddress(request));
        op.setClientName(requestContext.getComputerName());
		op.setTableName(out.getTableName());
		oplogMapper.insertSelective(op);
		// 出库报错信息：
		List<MaterialOrderDetail> outDetails = iMaterialOrderDetailService.queryAll(new MaterialOrderDetail() {{ setBillId(billId); }});
		// A bill needs at least one line, and at least one line with qty above 0; either failure
		// throws before any stock is touched.
		if (outDetails.size() == 0) throw new Exception(commonService.showMsg(locale, "error.outboundout.out.nodetail"));
		if (!outDetails.stream().anyMatch(x -> x.getQty() > 0)) throw new Exception(commonService.showMsg(locale, "error.outboundout.out.nooutdata"));

		List<MaterialOrderDetail> orderDetails = iMaterialOrderDetailService.queryAll(new MaterialOrderDetail() {{ setBillId(out.getId()); }});

		List<MaterialOrderDetail> updateStatusOrderDetails = new LinkedList<MaterialOrderDetail>();
		List<SerialOrder> updateSerialOrders = new LinkedList<SerialOrder>();
		List<MaterialOrderDetail> updateOutDetails = new LinkedList<MaterialOrderDetail>();
		List<MaterialOrderDetailBatchstock> updateBs = new LinkedList<MaterialOrderDetailBatchstock>();
		List<SerialStock> updateSerialStocks = new LinkedList<SerialStock>();
		List<SerialStocklog> updateSerialStocklogs = new LinkedList<SerialStocklog>();
		List<SerialStockLockLog> updateSerialStockLocklogs = new LinkedList<SerialStockLockLog>();
		List<StockLog> updateStockLogs = new LinkedList<StockLog>();
		List<StockLockLog> updateStockLockLogs = new LinkedList<StockLockLog>();
		MaterialOrder finalMain = out;
		// Set when any open line has nothing scanned; it keeps the header at "80" even if every
		// processed line completes.
		boolean haveNoHandleRow = false;
		for (MaterialOrderDetail ood : outDetails) {
			// Lines at status "1" or "100", or with qty exactly 0, are skipped: they change
			// nothing and do not keep the header from reaching "100".
			if (ood.getStatus().equals("1") || ood.getStatus().equals("100")) continue;
			Double qtyPlanOut = ood.getQty();
			if (qtyPlanOut==0) continue;
			// Goods are read per line to choose the path: serial type "-1" goes through batch
			// rows, "3" is refused, and any other type goes through serial rows.
			Goods goods = goodsMapper.query(new Goods(){{ setId(ood.getGoodsId()); }}).get(0);
			Double currOut = ood.getScanQty();
			// 在没有序列号的情况下，必须先要扫描序列号以后，才能出库。否则拦截
			// 在有部分数量处理数据的情况下，进行发货，需要拦截。必须全部处理完毕，或者都不处理进行发货
			// 1、流程控制：单据行项目部分发货、全部发货
			if (currOut.doubleValue() == 0) { haveNoHandleRow = true; continue; }
			if (StringUtil.equals(goods.getSerialType(), "-1")) {
				List<MaterialOrderDetailBatchstock> batchstocks = iMaterialOrderDetailBatchstockService.queryBatchStockNoPage(new MaterialOrderDetailBatchstock() { {
					this.setBillId(ood.getBillId());
					this.setLineNum(ood.getLineNum());
					this.setStatus("10");
				} });
				// A line with no status "10" batch rows is skipped entirely: its scanQty,
				// processQty and status stay unchanged and it does not affect the header status.
				if (batchstocks.size() ==0) continue;
				// The scanned amount must equal the sum of the line's open batch rows, compared as
				// Double values. Example: scanQty 5 with rows of 2 and 3 passes; with rows of 2
				// and 2 it throws with the line number in the message.
				if (!Util.equals(currOut, batchstocks.stream().map(x -> x.getQty()).reduce((x, y) -> x + y).get())) throw new Exception(String.format(commonService.showMsg(locale, "error.outboundout.out.linebatchstockvalid"), ood.getLineNum()));
				for (MaterialOrderDetailBatchstock bs : batchstocks) {
					// Each batch row finds its stock by the row's batch, container, warehouse,
					// location, goods, box, owner and unit, with the user's unit ids passed as the
					// second argument; only the first match is changed.
					List<Stock> stocks = stockMapper.queryAll(createQueryStockForBatchstock(locale, bs), Arrays.stream(requestContext.getAllUnitId()).collect(Collectors.toList()));
					if (stocks.size() ==0) {
						throw new Exception(String.format(commonService.showMsg(locale, "error.outboundoutbatchstock.update.nostockqty"), getGoodsName(requestContext, bs.getGoodsId())));
					}
					Stock s = stocks.get(0);
					// Both qty and qtyLock drop by the row's amount, leaving qtyvalid alone
					// because allocation already moved it into the lock. Example: qty 50 and lock
					// 5 with a row of 5 end as qty 45 and lock 0.
					Double currQty = bs.getQty();
					s.setQtyLock(s.getQtyLock() - currQty);
					s.setQty(s.getQty() - currQty);
					// Status "100" closes the batch row, so later queries for status "10" rows no
					// longer find it.
					bs.setStatus("100");
					s.set__status("update");
					bs.set__status("update");
					updateBs.add(bs);
					stockService.updateByPrimaryKeySelective(requestContext, s);
					//创建对应库存锁定日志
					updateStockLockLogs.add(createOutboundOutStockLockLog(finalMain, s, bs.getLineNum(), -1.0 * currQty, "领料出库减库存"));
					// 更新对应的批次库存日志
					updateStockLogs.add(createOutboundOutStockLog(finalMain, s, bs.getLineNum(), -1.0 * currQty, "领料出库减库存"));
				}
			}else {
				if(goods.getSerialType().equals("3"))  throw new Exception(commonService.showMsg(locale, "error.outboundout.serialtype.nosupport"));	
				// Open serial rows (status 10) for the line's bill code and line number must
				// number exactly the scanned amount, truncated to long. Example: scanQty 3.0 needs
				// three rows.
				List<SerialOrder> serialOrders = serialOrderService.queryAll(requestContext, new SerialOrder() { { 
						this.setBillCode(ood.getBillCode());
						this.setLineNum(ood.getLineNum());
						this.setStatus(10l);
				} });					
				if (currOut.longValue() != serialOrders.size())	throw new Exception(String.format(commonService.showMsg(locale, "error.outboundout.out.lineserialordervalid"), ood.getLineNum()));
				for (SerialOrder so : serialOrders) {
					// For each serial row the serial stock is loaded by its serialStockId and the
					// matching stock row by that serial stock's identity; a missing stock row
					// throws with the two serial codes joined by "|".
					SerialStock mapSerialStock = getSerialStockForSerialOrder(requestContext, so);
					Stock stock = getStockForSerialStock(requestContext, locale, mapSerialStock, so.getSerialCode() + "|" + so.getSerialCodeSecond());
					// Serial stock and stock both lose the row's qty from qty and qtyLock; a
					// serial stock left at qty 0 is deleted rather than updated.
					Long currQty = so.getQty();
					mapSerialStock.setQtyLock(mapSerialStock.getQtyLock() - currQty);
					mapSerialStock.setQty(mapSerialStock.getQty() - currQty);
					stock.setQtyLock(stock.getQtyLock() - currQty);
					stock.setQty(stock.getQty() - currQty);
					so.setStatus(100L);
					mapSerialStock.set__status(mapSerialStock.getQty().longValue() == 0 ? "delete" : "update");
					stock.set__status("update");
					so.set__status("update");
					updateSerialOrders.add(so);
					if(mapSerialStock.get__status() == "update")
						serialStockService.updateByPrimaryKeySelective(requestContext, mapSerialStock);
					else
						serialStockService.deleteByPrimaryKey(mapSerialStock);
					stockService.updateByPrimaryKeySelective(requestContext, stock);
					//创建对应序列号锁定日志
						SerialStockLockLog ssll = createSerialStockLockLog(x -> {
							x.setCompanyCode(finalMain.getCompanyCode());
							x.setCompanyId(finalMain.getCompanyId());
							x.setUnitCode(finalMain.getUnitCode());
							x.setUnitId(finalMain.getUnitId());
							x.setTableName("ord_outbound_out");
							return x;
						}, so, currQty * -1);
						ssll.set__status("add");
						updateSerialStockLocklogs.add(ssll);
					//创建对应库存锁定日志
					updateStockLockLogs.add(createOutboundOutStockLockLog(finalMain, stock, so.getLineNum(), -1.0 * currQty, "领料出库减库存"));	
					// 创建对应的序列号库存日志
					SerialStocklog ssl = createSerialStockLog(x -> {
						x.setCompanycode(finalMain.getCompanyCode());
						x.setCompanyId(finalMain.getCompanyId());
						x.setUnitcode(finalMain.getUnitCode());
						x.setUnitId(finalMain.getUnitId());
						x.setSyncbillId(finalMain.getSyncbillId() + "");
						x.setTableName("ord_outbound_out");
						x.setBillType(finalMain.getBillType());
						return x;
					}, so, currQty * -1);
					ssl.set__status("add");
					updateSerialStocklogs.add(ssl);
					// 更新对应的批次库存日志
					updateStockLogs.add(createOutboundOutStockLog(finalMain, stock, so.getLineNum(), -1.0 * currQty, "领料出库减库存"));
				}
			}
			int i = 0;
			System.out.println("I::"+i);
			// The scanned amount moves into processQty and scanQty returns to 0. Status becomes
			// "100" when qty minus processQty is 0 or less, else "80". Example: qty 10, processQty
			// 4 and scanQty 6 give processQty 10 and "100"; scanQty 3 gives 7 and "80".
			ood.setScanQty(0.0);
			ood.setProcessQty((ood.getProcessQty() == null ? 0 : ood.getProcessQty() ) + currOut);
			if ((ood.getQty()-ood.getProcessQty()) <= 0) {
				ood.setStatus("100");
			} else {
				ood.setStatus("80");
			}
			ood.set__status("update");
			updateOutDetails.add(ood);

			// 更新明细行
			Optional<MaterialOrderDetail> opOd = orderDetails.stream().filter(x -> x.getLineNum().equals(ood.getLineNum())).findFirst();
			if (opOd.isPresent()) {
				updateStatusOrderDetails.add(opOd.get());
			}
		}
		// 如果部分数量处理，或者未扫描序列号，并且存储在不等于0的出库行，需要标识为80，等待后续操作
		// 如果全部数量处理，并且全部扫描序列号，全部出库，需要标识为100，等待后续操作
		String headStatus = "80";
		// The header reaches "100" only when no open line was left unscanned and every line
		// processed in this call ended at "100"; otherwise it is "80".
		if ((haveNoHandleRow == false) && !updateOutDetails.stream().anyMatch(x -> !x.getStatus().equals("100"))) {
			out.setStatus("100");
		} else {
			out.setStatus("80");
		}
		out.setLastUpdateDate(new Date());
		out.setLastUpdatedBy(requestContext.getUserId());
		materialOrderMapper.updateByPrimaryKeySelective(out);

		// Batched writes run in this order after the header update; each list is written only when
		// non-empty.
		if (updateBs.size() > 0) iMaterialOrderDetailBatchstockService.batchUpdate(requestContext, updateBs);
		if (updateSerialOrders.size() > 0) serialOrderService.batchUpdate(requestContext, updateSerialOrders);
		if (updateOutDetails.size() > 0) iMaterialOrderDetailService.batchUpdate(requestContext, updateOutDetails);
		if (updateSerialStocklogs.size() > 0) serialStocklogService.batchUpdate(requestContext, updateSerialStocklogs);
		if (updateStockLockLogs.size() > 0) stockLockLogService.batchUpdate(requestContext, updateStockLockLogs);
		
		// Stock logs that carry a batch code are written as they are and removed from the list;
		// only logs without a batch code are merged below.
		if (updateStockLogs.size() > 0 && updateStockLogs.stream().filter(x -> Utils.IsNotNull(x.getBatchCode())).count() > 0) {
			stockLogService.batchUpdate(requestContext, updateStockLogs.stream().filter(x -> Utils.IsNotNull(x.getBatchCode())).collect(Collectors.toList()));
			updateStockLogs.removeAll(updateStockLogs.stream().filter(x -> Utils.IsNotNull(x.getBatchCode())).collect(Collectors.toList()));
		}
		
		//新增正常的库存日志
		List<StockLog> tmp_stocklog = new LinkedList<>();
		if (updateStockLogs.size() > 0) {
			// groupingBy rejects null keys, so each remaining log needs a non-null line number,
			// owner id and location code. The merged log keeps the first entry's other fields.
			Map<String, Map<Long, Map<String, List<StockLog>>>> amp = updateStockLogs.stream().filter(x -> !Utils.IsNotNull(x.getBatchCode())).collect(Collectors.groupingBy(StockLog::getLineNum, Collectors.groupingBy(StockLog::getOwnerId, Collectors.groupingBy(StockLog::getLocationCode))));
			amp.forEach((key, value) -> {
			     value.forEach((key2, value2) -> {
			       value2.forEach((key31, value3) -> {
			           // Each group keeps its first log with qty set to the sum of the group's
			           // quantities. Example: logs of -2 and -1 for one line, owner and location
			           // give -3.0.
			           Double qty = value3.stream().mapToDouble(StockLog::getQty).sum();
			           StockLog stockLog = value3.get(0);
			           stockLog.setQty(qty);
			           tmp_stocklog.add(stockLog);
			      });
			 });
		 });
			if (tmp_stocklog.size() > 0) stockLogService.batchUpdate(requestContext, tmp_stocklog);
		}
		
		if (updateStockLockLogs.size() > 0) serialStockLockLogService.batchUpdate(requestContext, updateSerialStockLocklogs);
	}

	@Override
	public void validExists(IWMSRequest requestContext, Locale locale, String billCode, String lineNum, List<String> serialNumbers) throws Exception {
		// Lower-case entry point that delegates unchanged to ValidExists; getSerialStock below
		// does the same for GetSerialStock.
		ValidExists(requestContext, locale, billCode, lineNum, serialNumbers);
	}

	@Override
	public List<SerialStock> getSerialStock(IWMSRequest requestContext, Locale locale, List<String> serialNumbers, String sku, Long warehouseId, Long locationId) throws Exception {
		return GetSerialStock(requestContext, locale, serialNumbers, sku, warehouseId, locationId);
	}

	/**
	 * 验证序列号之间是否重复
	 * **/
	@Override
	public void ValidExists(IWMSRequest requestContext, Locale locale, String billCode, String lineNum, List<String> serialNumbers) throws Exception {
		// Loads every serial row on the bill and line, whatever its status, and collects each
		// scanned number that equals either serial code, ignoring case. Any hit throws one
		// exception listing the hits one per line with the platform line separator.
		List<SerialOrder> results = serialOrderService.queryAll(requestContext, new SerialOrder() { {
			this.setBillCode(billCode);
			this.setLineNum(lineNum);
		}});
		List<String> exists = new LinkedList<String>(); 
		for (String sn : serialNumbers) {
			if (results.stream().anyMatch(x -> sn.equalsIgnoreCase(x.getSerialCode()) || sn.equalsIgnoreCase(x.getSerialCodeSecond()))) {
				exists.add(sn);
			}
		}
		String currTips = "";
		if (exists.size() > 0) {
			for (String sn : exists) {
				// currTips is compared by reference with the empty literal it starts from, so only
				// the first number goes in without a leading separator. Example: A1 and B2 give
				// A1, a line separator, then B2.
				currTips += (currTips == "" ? "" : System.getProperty("line.separator")) + sn;
			}
			throw new Exception(String.format(commonService.showMsg(locale, "error.outboundout.serialorder.validhasexists"), System.getProperty("line.separator"), currTips));
		}
	}
	
	/**
	 * 序列号备货、校验
	 * **/
	@Override
	public List<SerialOrder> GetSerialOrderIfSerialStock(IWMSRequest requestContext, Locale locale, List<String> serialNumbers, Long billId, String billCode, String lineNum, String billType, String sku) throws Exception {
		// Builds and locks serial rows for scanned numbers on one line: check the line, look up
		// available serial stock at the header's warehouse and the line's origin location, turn
		// each serial stock row into a status 10 serial row marked add, let ModifySerialOrder lock
		// stock and write them, then reload them by id.
		List<MaterialOrderDetail> details = iMaterialOrderDetailService.select(requestContext, new MaterialOrderDetail() { {
			this.setBillId(billId);
			this.setLineNum(lineNum);
		}}, 1, 1);
		// A missing line, or one at status "1" or "100", throws before stock is looked up.
		if (details.size() <= 0) throw new Exception(commonService.showMsg(locale, "error.outboundout.nodetailrow"));
		if (details.get(0).getStatus().equals("1") || details.get(0).getStatus().equals("100")) throw new Exception(commonService.showMsg(locale, "error.outboundout.out.errorrowstatus"));
		MaterialOrder out = materialOrderMapper.query(new MaterialOrder() {{ setId(billId); }}).get(0);
		List<SerialStock> stocks = GetSerialStock(requestContext, locale, serialNumbers, sku, out.getWarehouseId(), details.get(0).getOriglocationId());
		List<SerialOrder> results = new LinkedList<SerialOrder>();
		for (SerialStock ss : stocks) {
			SerialOrder so = new SerialOrder() { {
				this.setBillId(billId);
				this.setLineNum(lineNum);
				this.setBillCode(billCode);
				// Bill type comes from the stored header; quantity comes from GetSerialStock,
				// which sets it to 1 on every row it returns.
				this.setBillType(out.getBillType());
				this.setBatchId(ss.getBatchId());
				this.setBatchCode(ss.getBatchCode());
				this.setCidId(ss.getCidId());
				this.setCidCode(ss.getCidCode());
				this.setWarehouseId(ss.getWarehouseId());
				this.setWarehousecode(ss.getWarehouseCode());
				this.setLocationId(ss.getLocationId());
				this.setLocationCode(ss.getLocationCode());
				this.setGoodsId(ss.getGoodsId());
				this.setBoxId(ss.getBoxId());
				this.setBoxCode(ss.getBoxCode());
				this.setOwnerId(ss.getOwnerId());
				this.setOwnercode(ss.getOwnerCode());
				this.setEnabledFlag("Y");
				this.setQty(ss.getQty());
				this.setSku(ss.getSku());
				this.setSerialCode(ss.getSerialCode());
				this.setSerialCodeSecond(ss.getSerialCodeSecond());
				this.setSerialId(ss.getSerialId());
				this.setSerialStockId(ss.getId());
				this.setStatus(10L);
				this.set__status("add");
			}};
			results.add(so);
		}
		// ModifySerialOrder writes the new rows; the ids collected next are those present on these
		// objects after that write.
		ModifySerialOrder(requestContext, locale, results);
		List<Long> ids = new LinkedList<Long>();
		for (SerialOrder so : results) {
			ids.add(so.getId());
		}
		return	serialOrderService.queryAllByIds(requestContext, ids);
	}
	
	@Override
	@Transactional(rollbackFor=Exception.class)	
	public List<SerialStock> GetSerialStock(IWMSRequest requestContext, Locale locale, List<String> serialNumbers, String sku, Long warehouseId, Long locationId) throws Exception {
		// A null or empty list throws. The query asks for one page sized to the number of scanned
		// codes, filtered by sku, warehouse and location.
		if (serialNumbers == null || serialNumbers.size() == 0) throw new Exception(commonService.showMsg(locale, "error.outboundout.serialorder.noserialnumberquery"));
		List<SerialStock> results  = serialStockService.OutSerialsQuery(requestContext,null,serialNumbers,new SerialStock(){{
			this.setSku(sku);
			this.setWarehouseId(warehouseId);
			this.setLocationId(locationId);
		}},
		1,serialNumbers.size());
		List<String> noEnought = new LinkedList<String>();
		List<String> noStock = new LinkedList<String>();
		StringBuilder sb = new StringBuilder();
		for (String sn : serialNumbers) {
			// A scanned number matches a stock row through either serial code, ignoring case; null
			// or empty codes are compared as "" and so never match a non-empty scan.
			Optional<SerialStock> optional
				= results.stream().filter
					(x -> ((StringUtil.isEmpty(x.getSerialCode()) ? "" : x.getSerialCode()).equalsIgnoreCase(sn) || ((StringUtil.isEmpty(x.getSerialCodeSecond())
						? "" : x.getSerialCodeSecond()).equalsIgnoreCase(sn)))).findFirst();
			// Unmatched numbers and matched ones with qtyvalid below 1 are collected separately
			// and reported together in one exception, unmatched first. Example: scanning A and B,
			// where A has qtyvalid 0 and B is absent, reports B, then A.
			if (!optional.isPresent()) { noEnought.add(sn); continue; }
			SerialStock ss = optional.get(); 
			if (ss.getQtyvalid() < 1) { noStock.add(sn); continue; }
		}
		if (noEnought.size() > 0 || noStock.size() > 0) {
			String currTips = "";
			if (noEnought.size() > 0) {
				for (String sn : noEnought) {
					currTips += (currTips == "" ? "" : System.getProperty("line.separator")) + sn;
				}
				sb.append(String.format(commonService.showMsg(locale, "error.outboundout.serialorder.validscanerror2"), System.getProperty("line.separator"), currTips));
			} 
			currTips = "";
			if (noStock.size() > 0) {
				for (String sn : noStock) {
					currTips += (currTips == "" ? "" : System.getProperty("line.separator")) + sn;
				}
				sb.append(String.format(commonService.showMsg(locale, "error.outboundout.serialorder.validscanerror"), System.getProperty("line.separator"), currTips));
			}
			throw new Exception(sb.toString());
		}
		// Every returned row gets qty 1, so each serial number counts as one unit in the rows and
		// locks built from it.
		results.stream().forEach(x -> x.setQty(1L));
		return results;
	}
	
	@Override
	public void ModifySerialOrder(IWMSRequest requestContext, Locale locale, List<SerialOrder> serialOrders) throws Exception {
		System.out.println("serialOrderList::"+serialOrders);
		System.out.println("++++++++++::"+serialOrders.size());
		
		
		// The list must be non-empty, since its first entry supplies the bill, line and status
		// used to count rows already stored. Each "add" adds 1 and each "delete" subtracts 1, and
		// the result becomes scanQty for every line touched below. Example: 4 stored rows and 2
		// adds give scanQty 6.
		List<SerialOrder> serialOrderList
				= iSerialOrderService.queryAll(null, new SerialOrder() {{
					this.setLineNum(serialOrders.get(0).getLineNum());
					this.setBillId(serialOrders.get(0).getBillId());
					this.setBillCode(serialOrders.get(0).getBillCode());
					this.setStatus(serialOrders.get(0).getStatus());
		}});
		Integer countNumber=serialOrderList.size();
		for (SerialOrder so : serialOrders) {
			if(so.get__status().equals("delete")){
				countNumber = countNumber-1;
			}else if(so.get__status().equals("add")){
				countNumber=countNumber+1;
			}
		}

		// Stock, serial stock and lock log changes are collected and written together after the
		// loop; lines and headers are cached so each is loaded once.
		List<SerialStock> updateSerialStocks = new LinkedList<SerialStock>();
		List<Stock> updateStocks = new LinkedList<Stock>();
		// 物料明细
		Map<String, MaterialOrderDetail> updateOutDetails = new LinkedHashMap<String, MaterialOrderDetail>();
		Map<Long, MaterialOrder> cacheOutboundOuts = new LinkedHashMap<Long, MaterialOrder>();
		// 库存锁定日志
		List<StockLockLog> updateStockLockLogs = new LinkedList<StockLockLog>();
		List<SerialStockLockLog> updateSerialStockLocklogs = new LinkedList<SerialStockLockLog>();
		for (SerialOrder so : serialOrders) {		
			// Only "add" and "delete" entries change stock; other entries still reach the serial
			// row batch write at the end.
			if (!so.get__status().equalsIgnoreCase("add") && !so.get__status().equalsIgnoreCase("delete")) continue;
			// 序列号-库存
			SerialStock mapSerialStock = getSerialStockForSerialOrder(requestContext, so);
			// 按照单据单据行保存行操作对象
			String key = String.format("%s|%s", so.getBillId().toString(), so.getLineNum());
			MaterialOrderDetail updateOutDetail = updateOutDetails.get(key);
			String currTips = (so.getSerialCode() != null ? so.getSerialCode() : "") + "|" + (so.getSerialCodeSecond() != null ? so.getSerialCodeSecond() : "");
			if (updateOutDetail == null) {
				Optional<MaterialOrderDetail> opt = iMaterialOrderDetailService.select(requestContext, new MaterialOrderDetail() {{
					this.setBillId(so.getBillId());
					this.setLineNum(so.getLineNum());
				}}, 1, 1).stream().findFirst();
				if (!opt.isPresent()){
					throw new Exception(String.format(commonService.showMsg(locale, "error.outboundout.serialorder.nooutdetaildata"), currTips));
				}
				updateOutDetail = opt.get();
				updateOutDetail.set__status("update");
				updateOutDetails.put(key, updateOutDetail);
			}
			
			// Changes on a line at status "1" or "100" throw; every write of this method happens
			// after the loop, so nothing from this call has been saved yet.
			if (updateOutDetail.getStatus().equals("1") || updateOutDetail.getStatus().equals("100")) {
				throw new Exception(commonService.showMsg(locale, "error.outboundout.statuserror"));
			} 
			// opQty is positive for add and negative for delete, so the same arithmetic locks on
			// add and releases on delete. An add may not exceed the serial stock's qtyvalid; a
			// delete is not checked.
			Long opQty = (so.get__status().equalsIgnoreCase("add") ? so.getQty() : so.getQty() * -1);
			if(so.get__status().equalsIgnoreCase("add")){
				if (opQty > mapSerialStock.getQtyvalid()) {
					throw new Exception(String.format(commonService.showMsg(locale, "error.outboundout.serialorder.noenoughtqty"), currTips));
				}
			}
			Stock mapStock = getStockForSerialStock(requestContext, locale, mapSerialStock, currTips);
			// Stock and serial stock both move opQty from valid into lock. Example: an add of 1 on
			// valid 1 and lock 0 gives valid 0 and lock 1; deleting it restores the original
			// values.
			mapStock.setQtyLock(mapStock.getQtyLock() + opQty);
			mapStock.setQtyvalid(mapStock.getQtyvalid() - opQty);
			
			mapSerialStock.setQtyLock(mapSerialStock.getQtyLock() + opQty);
			mapSerialStock.setQtyvalid(mapSerialStock.getQtyvalid() - opQty);
			mapSerialStock.set__status("update");
			mapStock.set__status("update");
			updateSerialStocks.add(mapSerialStock);
			updateStocks.add(mapStock);
			// 行项目处理数量：序列化物料，为扫描的数量。非序列化物料，为对应行的批次数量
			Double processQty =(updateOutDetail.getProcessQty() == null ? 0 : updateOutDetail.getProcessQty()) + (0);
			updateOutDetail.setScanQty( new Double(countNumber));
			// The header is cached per bill id and supplies company and unit for the lock logs.
			MaterialOrder main = cacheOutboundOuts.get(so.getBillId());
			if (main == null) { 
				main = materialOrderMapper.query(new MaterialOrder() { { 
					this.setId(so.getBillId());
				} }).get(0);
				cacheOutboundOuts.put(so.getBillId(), main);
			}
			MaterialOrder finalMain = main;
			// 创建对应的序列号锁定日志
			SerialStockLockLog ssl = createSerialStockLockLog(x -> {
				x.setCompanyCode(finalMain.getCompanyCode());
				x.setCompanyId(finalMain.getCompanyId());
				x.setUnitCode(finalMain.getUnitCode());
				x.setUnitId(finalMain.getUnitId());
				x.setTableName("ord_material_order");
				return x;
			}, so, opQty);
			updateSerialStockLocklogs.add(ssl);
			// 创建对应的库存锁定日志
			updateStockLockLogs.add(createOutboundOutStockLockLog(main, mapStock, updateOutDetail.getLineNum(), Double.valueOf(opQty), "领料出库处理减库存"));
		}
		// Write order: serial stock, stock, every submitted serial row, the cached lines, then the
		// stock and serial lock logs.
		if (updateSerialStocks.size() > 0) serialStockService.batchUpdate(requestContext, updateSerialStocks);
		if (updateStocks.size() > 0) stockService.batchUpdate(requestContext, updateStocks);
		if (serialOrders.size() > 0) serialOrderService.batchUpdate(requestContext, serialOrders);
		if (updateOutDetails.size() > 0) iMaterialOrderDetailService.batchUpdate(requestContext, updateOutDetails.values().stream().collect(Collectors.toList()));
		if (updateStockLockLogs.size() > 0) stockLockLogService.batchUpdate(requestContext, updateStockLockLogs);
		if(updateSerialStockLocklogs.size() > 0) serialStockLockLogService.batchUpdate(requestContext, updateSerialStockLocklogs);
	}
	
	/**
	 * The listed ids must all match, plus owner when the owner-check parameter is Y. Batch, box
	 * and container ids may be null on both sides; another null id on the stock side throws.
	 */
	private boolean StockEquals(Locale locale, Stock stock, MaterialOrderDetailBatchstock batchstock) throws Exception {
		boolean isEquals =
			  Util.equals(stock.getBatchId(), batchstock.getBatchId()) 
			  && Util.equals(stock.getCidId(), batchstock.getCidId()) 
			  && stock.getWarehouseId().equals(batchstock.getWarehouseId()) 
			  && stock.getLocationId().equals(batchstock.getLocationId())
			  && stock.getGoodsId().equals(batchstock.getGoodsId())
			  && Util.equals(stock.getBoxId(), batchstock.getBoxId())
			  && stock.getUnitId().equals(batchstock.getUnitId());
		if (IsValidOwner(locale)) {
			return stock.getOwnerId().equals(batchstock.getOwnerId()) && isEquals;
		}
		return isEquals;
	}
	
	/**
	 * Reads the first code value of the SYS.PARAMETERS_OUT_VALID_OWNER parameter from the cache;
	 * owner checks apply only when that value is exactly "Y", and a missing value turns them off.
	 */
	private boolean IsValidOwner(Locale locale) throws Exception {
		Optional<CodeValue> v = cacheService.getCommonCode("SYS.PARAMETERS_OUT_VALID_OWNER", locale).stream().findFirst();
		if (!v.isPresent()) return false;
		return "Y".equals(v.get().getValue());
	}

	private MaterialOrderDetailBatchstock CreateBatchstock(IWMSRequest requestContext, Long billId, String billCode, String lineNum, Stock s) {
		// New batch rows start at status "10", the status DistributionBatch and Outbound look for,
		// with qty equal to the amount just taken, since disStock stored that amount in the
		// stock's qty.
		MaterialOrderDetailBatchstock data = new MaterialOrderDetailBatchstock();
		data.setUnitId(s.getUnitId());
		data.setUnitCode(s.getUnitCode());
		data.setOwnerId(s.getOwnerId());
		data.setOwnerCode(s.getOwnerCode());
		data.setStatus("10");
		data.setBillId(billId);
		data.setBillCode(billCode);
		data.setLineNum(lineNum);
		data.setBatchId(s.getBatchId());
		data.setBatchCode(s.getBatchCode());
		data.setBoxId(s.getBoxId());
		data.setBoxCode(s.getBoxCode());
		data.setCidId(s.getCidId());
		data.setCidCode(s.getCidCode());
		data.setEnabledFlag("Y");
		data.setGoodsId(s.getGoodsId());
		data.setSku(s.getSku());
		data.setWarehouseId(s.getWarehouseId());
		data.setWarehouseCode(s.getWarehouseCode());
		data.setLocationId(s.getLocationId());
		data.setLocationCode(s.getLocationCode());
		data.setQty(s.getQty());
		return data;
	}
	
	// 创建一个订单明细库存锁定日志
	private StockLockLog createOutboundOutStockLockLog(MaterialOrder out, Stock s, String lineNum, Double qty, String remark) {
		// The function runs after createStockLockLog2 fills the stock fields, so the header's
		// company and unit replace the stock's, and the given remark replaces the default one.
		StockLockLog ssl = createStockLockLog2(x -> {
			x.setCompanyCode(out.getCompanyCode());
			x.setCompanyId(out.getCompanyId());
			x.setUnitCode(out.getUnitCode());
			x.setUnitId(out.getUnitId());
			x.setTableName("ord_material_order");
			x.setRemark(remark);
			x.setLineNum(lineNum);
			x.setBillCode(out.getBillCode());
			x.setBillId(out.getId());
			return x;
		}, s, qty);
		ssl.set__status("add");
		return ssl;
	}
	protected StockLockLog createStockLockLog2(Function<StockLockLog, StockLockLog> func, Stock s, Double qty) {
		// Copies the stock's identity and last-update stamps into an "add" log with uploadflag 0,
		// then applies func last so its values win; func's return value is ignored, so it must
		// change the log in place.
		StockLockLog tempObj = new StockLockLog();
		tempObj.setRemark("领料出库处理减库存");
		tempObj.setBatchId(s.getBatchId());
		tempObj.setBatchCode(s.getBatchCode());
		tempObj.setBoxCode(s.getBoxCode());
		tempObj.setBoxId(s.getBoxId());
		tempObj.setCidCode(s.getCidCode());
		tempObj.setCidId(s.getCidId());
		tempObj.setCompanyCode(s.getCompanyCode());
		tempObj.setCompanyId(s.getCompanyId());
		tempObj.setGoodsId(s.getGoodsId());
		tempObj.setLocationCode(s.getLocationCode());
		tempObj.setLocationId(s.getLocationId());
		tempObj.setOwnerCode(s.getOwnerCode());
		tempObj.setOwnerId(s.getOwnerId());
		tempObj.setQty(qty);
		tempObj.setSku(s.getSku());
		tempObj.setUnitCode(s.getUnitCode());
		tempObj.setUnitId(s.getUnitId());
		tempObj.setWarehouseCode(s.getWarehouseCode());
		tempObj.setWarehouseId(s.getWarehouseId());
		tempObj.setUploadflag(0l);
		tempObj.setLastUpdatedBy(s.getLastUpdatedBy());
		tempObj.setLastUpdateDate(s.getLastUpdateDate());
		tempObj.set__status("add");
		
		func.apply(tempObj);
		return tempObj;
	}
	
	// 配货方法
	private List<Stock> disStock(IWMSRequest requestContext, List<Stock> stockList, Double max) {
		// Takes stock greedily in list order until the requested amount is covered, locking each
		// taken amount at once with updateByPrimaryKey. Each returned stock's qty is overwritten
		// with the amount taken from it, which callers use as the allocation.
		List<Stock> selectedStocks = new LinkedList<Stock>();
		for (Stock s : stockList) {
			// 当仓库库位有值的情况下，可配数量 =  当前MIN( max, 当前库存可用数量 )
			if (s.getWarehouseId() == null || s.getLocationId() == null) continue;
			// Amounts whose whole part is 0 are skipped. Example: max 0.5 against qtyvalid 3 gives
			// curr 0.5, whose longValue is 0, so the row is passed over.
			Double curr = Math.min(max, s.getQtyvalid());
			if(curr.longValue() <= 0 ) continue;
			// 库存锁定数量增加、可用数量减少本次可配数量
			s.setQtyLock((s.getQtyLock()==null?0.0:s.getQtyLock()) + curr);
			s.setQtyvalid((s.getQtyvalid()==null?0.0:s.getQtyvalid()) - curr);
			stockService.updateByPrimaryKey(requestContext, s);
			// 配货明细：可配货数量
			s.setQty(curr);
			selectedStocks.add(s);
			// 待配货数量-此次可配货数量
			max = max - curr;
			// The loop ends when the whole part of the remainder reaches 0, so a fractional
			// remainder below 1 is left unallocated.
			if (max.longValue() == 0) {
				break;
			}
		}
		return selectedStocks;
	}
	
	private SerialStock getSerialStockForSerialOrder(IWMSRequest requestContext, SerialOrder so) {
		// Loads the serial stock row by the serial row's serialStockId.
		SerialStock mapSerialStock = serialStockService.selectByPrimaryKey(requestContext, new SerialStock(){{
			this.setId(so.getSerialStockId());
		}});
		return mapSerialStock;
	}
	
	private Stock createQueryStockForSerialStock(Locale locale, SerialStock serialStock) throws Exception {
		// Stock filter built from the serial stock's unit, batch, container, warehouse, location,
		// goods, box and owner.
		Stock s = new Stock() { {
			this.setUnitId(serialStock.getUnitId());
			this.setBatchId(serialStock.getBatchId());
			this.setCidId(serialStock.getCidId());
			this.setWarehouseId(serialStock.getWarehouseId());
			this.setLocationId(serialStock.getLocationId());
			this.setGoodsId(serialStock.getGoodsId());
			this.setBoxId(serialStock.getBoxId());
			this.setOwnerId(serialStock.getOwnerId());
		}};
		return s;
	}
	
	private Stock getStockForSerialStock(IWMSRequest requestContext, Locale locale, SerialStock mapSerialStock, String tips) throws Exception {
		// Only a first page of one row is read; no matching stock throws a localized message
		// filled with the tips text.
		List<Stock> mapStocks = stockService.select(requestContext, createQueryStockForSerialStock(locale, mapSerialStock), 1, 1);
		if (mapStocks.size() == 0) throw new Exception(String.format(commonService.showMsg(locale, "error.outboundout.serialorder.nostockdata"), tips));
		Stock mapStock = mapStocks.get(0);
		return mapStock;
	}
	
	// 创建序列号锁定日志
	protected SerialStockLockLog createSerialStockLockLog(Function<SerialStockLockLog, SerialStockLockLog> func, SerialOrder so, Long qty) {
		// Builds an "add" serial lock log from the serial row with uploadflag 0; func applies last
		// to set company, unit and table name, and the caller supplies the signed quantity.
		SerialStockLockLog tempObj = new SerialStockLockLog();
		tempObj.setRemark("领料出库减库存");
		tempObj.setSerialCodeSecond(so.getSerialCodeSecond());
		tempObj.setSerialCode(so.getSerialCode());
		tempObj.setSerialId(so.getSerialId());
		tempObj.setBatchId(so.getBatchId());
		tempObj.setBatchCode(so.getBatchCode());
		tempObj.setBillCode(so.getBillCode());
		tempObj.setBillId(so.getBillId());
		tempObj.setBoxCode(so.getBoxCode());
		tempObj.setBoxId(so.getBoxId());
		tempObj.setCidCode(so.getCidCode());
		tempObj.setCidId(so.getCidId());
		tempObj.setGoodsId(so.getGoodsId());
		tempObj.setLineNum(so.getLineNum());
		tempObj.setLocationCode(so.getLocationCode());
		tempObj.setLocationId(so.getLocationId());
		tempObj.setOwnerCode(so.getOwnercode());
		tempObj.setOwnerId(so.getOwnerId());
		tempObj.setQty(qty);
		tempObj.setSku(so.getSku());
		tempObj.setWarehouseCode(so.getWarehousecode());
		tempObj.setWarehouseId(so.getWarehouseId());
		tempObj.setUploadflag(0l);
		tempObj.setLastUpdatedBy(so.getLastUpdatedBy());
		tempObj.setLastUpdateDate(so.getLastUpdateDate());
		tempObj.set__status("add");

		func.apply(tempObj);
		return tempObj;
	}

	// 创建序列号日志
	protected SerialStocklog createSerialStockLog(Function<SerialStocklog, SerialStocklog> func, SerialOrder so, Long qty) {
		// Same pattern for the serial stock movement log; Outbound passes the negative quantity
		// taken out.
		SerialStocklog tempObj = new SerialStocklog();
		tempObj.setRemark("领料出库减库存");
		tempObj.setSerialCodeSecond(so.getSerialCodeSecond());
		tempObj.setSerialCode(so.getSerialCode());
		tempObj.setSerialId(so.getSerialId());
		tempObj.setBatchId(so.getBatchId());
		tempObj.setBatchCode(so.getBatchCode());
		tempObj.setBillCode(so.getBillCode());
		tempObj.setBillId(so.getBillId());
		tempObj.setBoxCode(so.getBoxCode());
		tempObj.setBoxId(so.getBoxId());
		tempObj.setCidCode(so.getCidCode());
		tempObj.setCidId(so.getCidId());
		tempObj.setGoodsId(so.getGoodsId());
		tempObj.setLineNum(so.getLineNum());
		tempObj.setLocationCode(so.getLocationCode());
		tempObj.setLocationId(so.getLocationId());
		tempObj.setOwnercode(so.getOwnercode());
		tempObj.setOwnerId(so.getOwnerId());
		tempObj.setQty(qty);
		tempObj.setSku(so.getSku());
		tempObj.setWarehousecode(so.getWarehousecode());
		tempObj.setWarehouseId(so.getWarehouseId());
		tempObj.setUploadflag(0l);
		tempObj.setLastUpdatedBy(so.getLastUpdatedBy());
		tempObj.setLastUpdateDate(so.getLastUpdateDate());
		tempObj.set__status("add");

		func.apply(tempObj);
		return tempObj;
	}
	// 创建一个订单明细库存日志
	private StockLog createOutboundOutStockLog(MaterialOrder dto, Stock s, String lineNum, Double qty, String remark) {
		// syncbillId is stored as text; string concatenation turns a null id into "null".
		StockLog ssl = createStockLog(x -> {
			x.setCompanyCode(dto.getCompanyCode());
			x.setCompanyId(dto.getCompanyId());
			x.setUnitCode(dto.getUnitCode());
			x.setUnitId(dto.getUnitId());
			x.setTableName("ord_material_order");
			x.setRemark(remark);
			x.setLineNum(lineNum);
			x.setBillCode(dto.getBillCode());
			x.setBillId(dto.getId());
			x.setSyncbillId(dto.getSyncbillId() + "");
			x.setBillType(dto.getBillType());
			return x;
		}, s, qty);
		ssl.set__status("add");
		return ssl;
	}
	
	protected StockLog createStockLog(Function<StockLog, StockLog> func, Stock s, Double qty) {
		// Copies stock identity like createStockLockLog2, then func overrides company, unit, bill
		// and table fields with the header's.
		StockLog tempObj = new StockLog();
		tempObj.setRemark("领料出库减库存");
		tempObj.setBatchId(s.getBatchId());
		tempObj.setBatchCode(s.getBatchCode());
		tempObj.setBoxCode(s.getBoxCode());
		tempObj.setBoxId(s.getBoxId());
		tempObj.setCidCode(s.getCidCode());
		tempObj.setCidId(s.getCidId());
		tempObj.setCompanyCode(s.getCompanyCode());
		tempObj.setCompanyId(s.getCompanyId());
		tempObj.setGoodsId(s.getGoodsId());
		tempObj.setLocationCode(s.getLocationCode());
		tempObj.setLocationId(s.getLocationId());
		tempObj.setOwnerCode(s.getOwnerCode());
		tempObj.setOwnerId(s.getOwnerId());
		tempObj.setQty(qty);
		tempObj.setSku(s.getSku());
		tempObj.setUnitCode(s.getUnitCode());
		tempObj.setUnitId(s.getUnitId());
		tempObj.setWarehouseCode(s.getWarehouseCode());
		tempObj.setWarehouseId(s.getWarehouseId());
		tempObj.setUploadflag(0l);
		tempObj.setLastUpdatedBy(s.getLastUpdatedBy());
		tempObj.setLastUpdateDate(s.getLastUpdateDate());
		tempObj.set__status("add");
		func.apply(tempObj);
		return tempObj;
	}

	// 产生出库的库存模型
	private Stock createQueryStockForBatchstock(Locale locale, MaterialOrderDetailBatchstock batchstock) throws Exception {
		// Stock filter matching a batch row's identity; Outbound passes the user's unit ids
		// alongside it when querying.
		Stock s = new Stock() { {
			this.setBatchId(batchstock.getBatchId());
			this.setCidId(batchstock.getCidId());
			this.setWarehouseId(batchstock.getWarehouseId());
			this.setLocationId(batchstock.getLocationId());
			this.setGoodsId(batchstock.getGoodsId());
			this.setBoxId(batchstock.getBoxId());
			this.setOwnerId(batchstock.getOwnerId());
			this.setUnitId(batchstock.getUnitId());
		}};
		return s;
	}
	
	/**
	 * 查询物料名称
	 */
	private String getGoodsName(IWMSRequest requestContext, Long goodsId) {
		// Used only to name the goods in an error message; an unknown id makes get(0) throw.
		Goods g = goodsMapper.query(new Goods() { { setId(goodsId); } }).get(0);
		return g.getGoodsName();
	}

	@Override
	public List<HashMap<String, Object>> GetOrderInventory(IWMSRequest requestContext, Long warehouseId, Long ownerId, Long billId, int page, int pageSize) {
		// Delegates to the stock service with the paging arguments unchanged.
		return stockService.getOrderInventoryByMarialOrder( requestContext, warehouseId, ownerId, billId, page, pageSize);
	}
	
	@Override
	@Transactional(rollbackFor=Exception.class)
	public String assignmentTask( List<MaterialOrder> materialOrderList, List<MaterialOrderDetail> materialOrderDetailLists, IWMSRequest iwmsRequest ) throws Exception {
		// Every order is checked before any work: one whose status is not "20", "45" or "15" makes
		// the call return the key "commonerror.billstatus" without processing any order.
		String error_info = "";
		
		for ( MaterialOrder dto : materialOrderList ){
			if( !( dto.getStatus().equals("20")
					|| dto.getStatus().equals("45")
					|| dto.getStatus().equals("15"))){
				error_info = error_info + dto.getBillCode();
			}
		}
		
		List<MaterialOrderDetail> materialOrderDetailList = null;  
		
		if("" != error_info){
			error_info = "commonerror.billstatus";
			return error_info;
		}
		
		for ( MaterialOrder dto : materialOrderList ){
			// Each order gets only the submitted lines whose billId equals its id; an empty
			// selection makes the per-order call use all of its stored lines.
			materialOrderDetailList = materialOrderDetailLists.stream().filter(x -> x.getBillId().equals(dto.getId())).collect(Collectors.toList());
			//单据下发
			error_info = error_info + assignmentTask( dto, materialOrderDetailList, iwmsRequest );
		}
		
		// Per-order results are concatenated; an empty result becomes the success key
		// "tip.disbatch.success_2".
		if( error_info.isEmpty() ){
			error_info = "tip.disbatch.success_2";
		}
		return error_info;		
	}
	
	@Transactional(rollbackFor=Exception.class)
	public String assignmentTask( MaterialOrder materialOrder, List<MaterialOrderDetail> materialOrderDetailList, IWMSRequest iwmsRequest ) throws Exception {
		// Repeats the status check for one order and then delegates; as a call within this class
		// it runs in the caller's transaction.
		String error_info = "";
		
		if( !( materialOrder.getStatus().equals("20")
				|| materialOrder.getStatus().equals("45")
				|| materialOrder.getStatus().equals("15"))){
			error_info = error_info + materialOrder.getBillCode();
		}
		
		
		if("" != error_info){
			error_info = "commonerror.billstatus";
			return error_info;
		}
		
		//单据下发
		error_info = assignmentTask( materialOrder, materialOrderDetailList );
		
		return error_info;
	}
	
		
	@Transactional(rollbackFor=Exception.class)
	public String assignmentTask( MaterialOrder materialOrder, List<MaterialOrderDetail> materialOrderDetailList ) throws Exception{
		// Generates one pick task header for the order and one task row per stock row used,
		// locking the stock, raising each line's scanQty and writing a lock log per task row.
		// Lines are filled from matching stock until their remaining quantity is covered; the
		// header status then shows whether everything, part or nothing is assigned.
		String error_info = "";
		
		//生成单据头
		Taskxj taskxj = generateTaskxjByMaterialOrder( materialOrder );
		Long lineNum = 1L;
		String isPartAssign = "";
		String isAssign = "";
		List<MaterialOrderDetail> materialOrderDetailListAll = materialOrderDetailMapper.select( new MaterialOrderDetail() {
				{ 
					setBillId( materialOrder.getId() ); 
					setBillCode( materialOrder.getBillCode() );
				} 
		} );
		//下发明细是空，就是整张下发
		if( materialOrderDetailList.size() == 0 ){
			materialOrderDetailList = materialOrderDetailListAll;
		//部分下发
		}else{
			if( materialOrderDetailList.size() == materialOrderDetailListAll.size() ){
			}
		}
		
		// The pick id comes from the numbering rule for module TKXJTZD and bill type XJTZD; an
		// empty result throws at the end of the method.
		Hashtable pickidht = new Hashtable();
		pickidht.put("modulecode","TKXJTZD");
		pickidht.put("unitcode",materialOrder.getUnitCode());
		pickidht.put("billtype","XJTZD"); 			
		List<String> pickidhtList = ruleOrderFlowService.getBillCode (pickidht);
		if(null != pickidhtList && pickidhtList.size() > 0 ) {
			taskxj.setPickId( pickidhtList.get(0) );
			taskxj.setSyncBillId( materialOrder.getSyncbillId() );
			int result = 0;
			// The insert must affect exactly one row; the header is then reloaded with selectOne
			// using its set fields as the filter, which gives the object its database id for the
			// task rows.
			result = taskxjMapper.insertSelective(taskxj);
			if( result != 1 ){
				throw new Exception( "generatefall.taskj.head" );
			}
			
			taskxj = taskxjMapper.selectOne( taskxj );
			
			int taskxjDetailCount = 0;
			
			for( MaterialOrderDetail dto : materialOrderDetailList ){
				
				// Status "15" is set on the in-memory line and is stored only if a later update of
				// this line runs in the loop. A line whose scanQty already equals qty is skipped.
				dto.setStatus("15");
				//判断是否有需要扫描数量
				if( dto.getScanQty().equals( dto.getQty() ) ){
					continue;
				}
				
				//生成单据详情
				TaskxjDetail taskxjDetail = generateTaskxjMaterialOrder( materialOrder, dto );
				
				//获取没有锁定的库存
				List<Stock> stockList = new ArrayList<>();
				// Stock query for the line's goods, batch, area and origin location within the
				// header's owner, warehouse, company and unit.
				stockList = stockMapper.queryStockByAssignmentTask(new Stock() {
					{
						setGoodsId( dto.getGoodsId() );
						setOwnerId( materialOrder.getOwnerId() );
						setBatchId( dto.getBatchId() );
						setWhareaId( dto.getWhareaId() );
						setWarehouseId( materialOrder.getWarehouseId() );
						setCompanyId( materialOrder.getCompanyId() );
						setUnitId( materialOrder.getUnitId() );
						setLocationCode( dto.getOriglocationCode() );
						setLocationId(dto.getOriglocationId());
					}
				});
				
				// No stock, or a stock row without valid quantity, sets the result to
				// "error.stock.notstock"; a later fully covered line clears it.
				if( stockList.size() == 0 ){
					error_info = "error.stock.notstock";
				}
				
				//待下发数量
				Double precessQty = dto.getQty() - dto.getScanQty();
				Double amountQty = dto.getQty() - dto.getScanQty();

				for( Stock stock : stockList ){
					if( stock.getQtyvalid() <= 0 ){
						error_info = "error.stock.notstock";
						continue;
					}
					
					//待下发数量大于有效数量，锁定全部有效数量
					if( !( stock.getQtyvalid() >= precessQty ) ){
						String newTaskCode = "";
						Hashtable ht = new Hashtable();
						ht.put("modulecode","TASKXJ");  
						ht.put("unitcode",taskxj.getUnitCode());  
						ht.put("billtype","XJTS");
						// Each task row gets its own task code from the TASKXJ / XJTS numbering
						// rule; an empty result throws.
						List<String> billCodeList = ruleOrderFlowService.getBillCode (ht);
						if(null != billCodeList && billCodeList.size() > 0 ){
							newTaskCode = billCodeList.get(0);
						}else{
							throw new Exception("error.ordernogenerationfailed");
						}


						taskxjDetail.setTaskCode( newTaskCode);
						taskxjDetail.setLineNum(lineNum.toString() );
						// The same row object is reused for every insert, so its id is cleared
						// first to insert a new row; lineNum counts across all lines of this call.
						taskxjDetail.setId( null );
						lineNum = lineNum + 1;
						taskxjDetail.setTaskId( taskxj.getId() );
						taskxjDetail.setPickId(taskxj.getPickId() );				

						taskxjDetail.setFromCidId( stock.getCidId() );
						taskxjDetail.setFromCidCode( stock.getCidCode() );
						taskxjDetail.setFromLocCode( stock.getLocationCode() );
						taskxjDetail.setFromLocId( stock.getLocationId() );
						taskxjDetail.setBatchId( stock.getBatchId() );
						taskxjDetail.setBatchCode( stock.getBatchCode() );
						taskxjDetail.setQtyPlan( stock.getQtyvalid() );
						result = taskxjDetailMapper.insertSelective(taskxjDetail);
						if(result != 1){
							// A failed insert deletes the header and throws; with
							// rollbackFor=Exception.class the call's other writes are undone as
							// well.
							taskxjMapper.delete(taskxj);
							throw new Exception( "generatefall.taskj.body" );
						}
						
						taskxjDetailCount ++;
						
						// scanQty grows by the amount planned, and the line is stored at once
						// together with the status "15" set above.
						dto.setScanQty( dto.getScanQty() + stock.getQtyvalid() );
						materialOrderDetailMapper.updateByPrimaryKeySelective( dto );
						
						precessQty = precessQty - stock.getQtyvalid();
						
						// The query returns the stock key in stockId, so it is copied into id for
						// the update by primary key.
						stock.setId( stock.getStockId() );
						stock.setQtyLock( stock.getQtyLock() + stock.getQtyvalid() );
						stock.setQtyvalid( 0.0 );
						stockMapper.updateByPrimaryKeySelective( stock );
						
						// Built from the task row after its insert, so it records that row's task
						// code, line number, location, batch and planned quantity; its billId is
						// the line's id, the key assignmentCancell later deletes these logs by.
						StockLockLog stockLockLog = this.generateStockLockLogByMaterialOrder( materialOrder, dto, taskxjDetail );
						stockLockLogMapper.insertSelective( stockLockLog );	
					//待下发数量小于有效数量
					}else{
						String newTaskCode = "";
						Hashtable ht = new Hashtable();
						ht.put("modulecode","TASKXJ");  
						ht.put("unitcode",taskxj.getUnitCode());  
						ht.put("billtype","XJTS");
						List<String> billCodeList = ruleOrderFlowService.getBillCode (ht);
						if(null != billCodeList && billCodeList.size() > 0 ){
							newTaskCode = billCodeList.get(0);
						}else{
							throw new Exception("error.ordernogenerationfailed");
						}

						
						taskxjDetail.setTaskCode( newTaskCode);
						taskxjDetail.setLineNum(lineNum.toString() );
						taskxjDetail.setId( null );
						lineNum = lineNum + 1;
						taskxjDetail.setTaskId( taskxj.getId() );
						taskxjDetail.setPickId(taskxj.getPickId() );				

						taskxjDetail.setFromCidId( stock.getCidId() );
						taskxjDetail.setFromCidCode( stock.getCidCode() );
						taskxjDetail.setFromLocCode( stock.getLocationCode() );
						taskxjDetail.setFromLocId( stock.getLocationId() );
						taskxjDetail.setBatchId( stock.getBatchId() );
						taskxjDetail.setBatchCode( stock.getBatchCode() );
						taskxjDetail.setQtyPlan( precessQty );
						taskxjDetail.setSyncBillId( taskxj.getSyncBillId() );
						
						result = taskxjDetailMapper.insertSelective(taskxjDetail);
						if(result != 1){
							taskxjMapper.delete(taskxj);
							throw new Exception( "generatefall.taskj.body" );
						}
						
						taskxjDetailCount ++;
						
						stock.setId( stock.getStockId() );
						// Only the remainder moves from valid to locked, and the line's scanQty is
						// set to its full qty.
						stock.setQtyvalid( stock.getQtyvalid() - precessQty  );
						stock.setQtyLock( stock.getQtyLock() + precessQty );
						stockMapper.updateByPrimaryKeySelective( stock );
						
						StockLockLog stockLockLog = this.generateStockLockLogByMaterialOrder( materialOrder, dto, taskxjDetail );
						stockLockLogMapper.insertSelective( stockLockLog );
						
						dto.setScanQty( dto.getQty()  );
						materialOrderDetailMapper.updateByPrimaryKeySelective( dto );
						precessQty = 0.0;
						// A fully covered line clears any earlier stock message and stops taking
						// stock for this line.
						error_info = "";
						break;
					}
								
				}
				
				// The header is removed after the loop if no task row was created.
				
				if( precessQty.doubleValue() != 0 ){
					isPartAssign = "Y";
					error_info = "tip.disbatch.success_1";
				}
				
				if( !precessQty.equals( amountQty ) ){
					isAssign = "Y";
				}
				
				
			}	
			
			// taskxjDetailCount covers every line handled in this call, so the header is removed
			// only when no task row was created.
			if( taskxjDetailCount == 0 ){
				taskxjMapper.delete(taskxj);
			}
			
			//判断是否部分下发了
			if( !isPartAssign.equals("Y") ){
				materialOrderDetailListAll = materialOrderDetailMapper.select( new MaterialOrderDetail() {
					{ 
						setBillId( materialOrder.getId() ); 
						setBillCode( materialOrder.getBillCode() );
					} 
				} );
                for( MaterialOrderDetail dto : materialOrderDetailListAll ){
                    if( !dto.getScanQty().equals( dto.getQty()) ){
                        isPartAssign = "Y";
                    }
                }
			}
			
			//根据判断，改变状态
			if(isPartAssign.isEmpty()){
				materialOrder.setStatus("50");
				//更新单据头
				materialOrderMapper.updateByPrimaryKeySelective( materialOrder );
			}else{
				if(isAssign.equals("Y")){
					materialOrder.setStatus("45");
					//更新单据头
					materialOrderMapper.updateByPrimaryKeySelective( materialOrder );
				}else{
					//更新单据头
					materialOrder.setStatus("15");
					materialOrderMapper.updateByPrimaryKeySelective( materialOrder );
				}
				
			}

		}else{
			// Reached when the pick-id numbering returned nothing; no task or stock has been
			// written at this point.
			throw new Exception("error.ordernogenerationfailed");
		}
		return error_info;
	}
	
	@Override
	@Transactional(rollbackFor=Exception.class)
	public String assignmentCancell(List<MaterialOrder> materialOrderList, List<MaterialOrderDetail> materialOrderDetailLists, IWMSRequest iwmsRequest, HttpServletRequest request) throws Exception {
		
		// Every order is checked before any work. Orders not at "50" or "45" are listed as "code,"
		// followed by the localized status message; orders for which getCountMarialOrderComplete
		// returns 0 are listed the same way with the line-status message. Status problems are
		// reported first, and either report returns without changes.
		String error_info = "";
		String error_info_line = "";
		for ( MaterialOrder dto : materialOrderList ){
			if(!( dto.getStatus().equals("50") ||  dto.getStatus().equals("45") )){
				error_info = error_info + dto.getBillCode() + ",";
			}
			//校验每个状态
			Integer CountMarialOrderComplete =  materialOrderMapper.getCountMarialOrderComplete(dto.getId());
			if( CountMarialOrderComplete == 0 ){
				error_info_line = error_info_line + dto.getBillCode() + ","; 
			}
		}
		
		if("" != error_info){
			error_info = error_info + commonService.showMsg( request, "commonerror.billstatus");
			return error_info;
		}
		
		if(""!=error_info_line){
			error_info_line = error_info_line+commonService.showMsg( request, "commonerror.billlinestatus");
			return error_info_line;
		}
		
		for ( MaterialOrder dto : materialOrderList ){			
			// Each order receives only the submitted lines carrying its id; the per-order results
			// are concatenated.
			List<MaterialOrderDetail> materialOrderDetailList = materialOrderDetailLists.stream().filter(x -> x.getBillId().equals(dto.getId())).collect(Collectors.toList());
			error_info = error_info + assignmentCancell( dto, materialOrderDetailList, iwmsRequest );
		}
		
		return error_info;
	}
	
	@Transactional(rollbackFor=Exception.class)
	public String assignmentCancell(MaterialOrder materialOrder, List<MaterialOrderDetail> materialOrderDetailList, IWMSRequest iwmsRequest) throws Exception {
		
		// Chooses between a full and a partial cancel: no submitted lines, or as many submitted
		// lines as stored ones, cancels all stored lines with flag ALL; otherwise only the
		// submitted lines are cancelled with flag PART.
		String error_info = "";
		Taskxj taskxj = new Taskxj();
		String flag = "ALL";
		List<MaterialOrderDetail> materialOrderDetailListDelete = new ArrayList<>();
		
		List<MaterialOrderDetail> materialOrderDetailList1 = materialOrderDetailMapper.select( new MaterialOrderDetail() {
			{ 
				setBillId( materialOrder.getId() ); 
				setBillCode( materialOrder.getBillCode() );
			} 
		} );
		//取消全部取消
		if(materialOrderDetailList.size() == 0){
			error_info = assignmentCancell( materialOrder, materialOrderDetailList1, flag, iwmsRequest.getUserId() );
			return error_info;
		}
		
		
		//取消全部取消
		if( materialOrderDetailList1.size() == materialOrderDetailList.size() ){
			error_info = assignmentCancell( materialOrder, materialOrderDetailList1, flag, iwmsRequest.getUserId() );
			return error_info;
		}
		
		flag = "PART"; 
		error_info = assignmentCancell( materialOrder, materialOrderDetailList, flag, iwmsRequest.getUserId() );
		return error_info;
	}
	
	@Transactional(rollbackFor=Exception.class)
	public String assignmentCancell( MaterialOrder materialOrder, List<MaterialOrderDetail> materialOrderDetailList, String flag, Long userId ) throws Exception {
		
		// For each line, deletes its task rows still at status 10, returns each row's planned
		// quantity from lock to valid on the matching stock, recomputes the line's scanQty and
		// status, and deletes the line's lock logs. Then the order's task headers are cleaned up
		// and the header status is recomputed.
		String error_info = "";
		List<Stock> stockList = new ArrayList<Stock>();
		
		for( MaterialOrderDetail materialOrderDetail : materialOrderDetailList ){
			
			// Only task rows at status 10 are cancelled; rows at other statuses keep their lock,
			// and their planned amount stays in scanQty.
			List<TaskxjDetail> taskxjDetailList = taskxjDetailMapper.select( new TaskxjDetail() {
				{ 
					setSourceDetailId( materialOrderDetail.getId() );
					setSourceBillCode( materialOrderDetail.getBillCode() );
					setSourceBillId( materialOrderDetail.getBillId() );
					setStatus( 10L );
				} 
			});
			
			for( TaskxjDetail taskxjDetail : taskxjDetailList ){
				//删除任务详情
				Integer resultdetail = taskxjDetailMapper.deleteTaskDetail( taskxjDetail.getId() );
				if( resultdetail <=0 ){
					throw new Exception( "fall.dropbillbody" );
				}
				
				// Stock is looked up by the task row's source location, container and batch; for a
				// task row without a container only stock rows with a null container are
				// considered.
				if( taskxjDetail.getFromCidId() != null && !"".equals( taskxjDetail.getFromCidId() ) ){
					stockList = stockMapper.queryAll( generateStockByTaskxj( materialOrder, taskxjDetail ) , null  );
				}else{
					stockList = stockMapper.queryAll( generateStockByTaskxj( materialOrder, taskxjDetail ) , null  ).stream().filter(x -> x.getCidId() == null).collect(Collectors.toList());
				}
						
				// The planned amount is released from the first stock row with a positive lock:
				// lock drops and valid rises by that amount. Example: lock 6, valid 2 and planned
				// 6 end at lock 0, valid 8. A planned amount larger than that row's lock throws,
				// rolling back the cancel.
				Double lockQty = taskxjDetail.getQtyPlan();
				//更新锁定数量和可移动库存
				for( Stock stock : stockList ){
					if( !( stock.getQtyLock() > 0  ) ){
						continue;
					}
					
					if( lockQty > stock.getQtyLock() ){
						
						stock.setQtyLock( 0.0 );
						stock.setQtyvalid( stock.getQtyvalid() + stock.getQtyLock()  );
						stockMapper.updateByPrimaryKeySelective( stock );
						lockQty = lockQty - stock.getQtyLock();
						throw new Exception("null.stocklog.rollback");
					}else{
						stock.setQtyLock( stock.getQtyLock() - lockQty );
						stock.setQtyvalid ( stock.getQtyvalid() +  lockQty);
						stockMapper.updateByPrimaryKeySelective( stock );
						lockQty = 0.0;
						break;
					}
					
				}
				
				// scanQty loses the planned amount but keeps what was already scanned on the task
				// row, passed through numberConversion. Example: scanQty 10, planned 6 and scanned
				// 1 give 5. A result of 0 returns the line to "10"; one equal to processQty and at
				// least qty sets "100".
				materialOrderDetail.setScanQty( commonService.numberConversion( materialOrderDetail.getScanQty() - taskxjDetail.getQtyPlan() + taskxjDetail.getQtyScan() ) ); 
				if( materialOrderDetail.getScanQty().doubleValue() == 0 ){
					materialOrderDetail.setStatus("10");
				}else if( materialOrderDetail.getScanQty().equals(materialOrderDetail.getProcessQty()) && materialOrderDetail.getScanQty() >= (materialOrderDetail.getQty()) ){
					materialOrderDetail.setStatus("100");
				}
				
				materialOrderDetailMapper.updateByPrimaryKeySelective( materialOrderDetail  ) ;
			}
			
			// Lock logs are deleted by the line id and bill code, the keys
			// generateStockLockLogByMaterialOrder stores, so all logs of the line matching them
			// go, not only those of the cancelled rows.
			stockLockLogMapper.delete( new StockLockLog() {
				{ 
					setBillId( materialOrderDetail.getId() );
					setBillCode( materialOrderDetail.getBillCode() );
				} 
			}) ;
		}
		
		// ALL: task headers of the order left without rows are deleted, the rest get status 30 and
		// are counted. No remaining header returns the order to "20"; otherwise getStatusByBillId
		// decides between "50" and "45".
		if( flag.equals("ALL") ) {
			List<Taskxj> taskxjList = taskxjMapper.select(new Taskxj() {
				{
					setSourceBillId(materialOrder.getId());
					setSourceBillCode(materialOrder.getBillCode());
					setSourceBillType(materialOrder.getBillType());
				}
			});
			int count = 0;
			for (Taskxj taskxj : taskxjList) {
				List<TaskxjDetail> taskxjDetailExists = taskxjDetailMapper.select(new TaskxjDetail() {
					{
						setTaskId(taskxj.getId());
					}
				});

				if (taskxjDetailExists.size() == 0) {
					taskxjMapper.delete(taskxj);
				} else {
					taskxj.setStatus(30L);
					taskxjMapper.updateByPrimaryKey(taskxj);
					count ++;
				}
			}
			if(count==0){
				materialOrder.setStatus("20");
			}else{
				String statusMarialOrder = this.getStatusByBillId( materialOrder.getId() );
				materialOrder.setStatus(statusMarialOrder);
			}
			
			//更新单据头
			materialOrderMapper.updateByPrimaryKeySelective( materialOrder );
		}else{
			// PART: the same header cleanup without counting; the order status always comes from
			// getStatusByBillId, and the last-updated fields are stamped.
			List<Taskxj> taskxjList = taskxjMapper.select(new Taskxj() {
				{
					setSourceBillId(materialOrder.getId());
					setSourceBillCode(materialOrder.getBillCode());
					setSourceBillType(materialOrder.getBillType());
				}
			});
			
			for( Taskxj taskxj : taskxjList ){
				List<TaskxjDetail> taskxjDetailExists = taskxjDetailMapper.select(new TaskxjDetail() {
					{
						setTaskId(taskxj.getId());;
					}
				});
				
				if (taskxjDetailExists.size() == 0) {
					taskxjMapper.delete(taskxj);
				} else {
					
					taskxj.setStatus(30L);
					taskxjMapper.updateByPrimaryKey(taskxj);
				}
			}
			
			materialOrder.setLastUpdatedBy(userId);
			materialOrder.setLastUpdateDate( new Date() );
			String statusMarialOrder = this.getStatusByBillId( materialOrder.getId() );
			materialOrder.setStatus(statusMarialOrder);
			materialOrderMapper.updateByPrimaryKeySelective( materialOrder );
		}
		
		return error_info;
	}
	
	@Override
	public String getStatusByBillId(Long billId){
		// Lines whose scanQty has reached qty are dropped; "50" when none remain, else "45".
		// Example: lines at 10 of 10 and 4 of 10 give "45". Each line needs non-null scanQty and
		// qty.
		String status = "";
		List<MaterialOrderDetail> materialOrderDetails = materialOrderDetailMapper.select(new MaterialOrderDetail(){
			{ setBillId( billId ); } 
		} );
		//删除已全部下发的明细行
		materialOrderDetails.removeIf( x -> x.getScanQty()>=x.getQty() );
		//全部明细已下发返回50，否则返回45
		if(materialOrderDetails.size()==0){
			status = "50";
		}else{
			status = "45";
		}
		return status;
	}
	
	@Override
	@Transactional(rollbackFor=Exception.class)
	public String completeOrder( List<MaterialOrder> materialOrderList, IWMSRequest iwmsRequest ) throws Exception{
		// Any order already at "100" throws the status key before any order is completed;
		// otherwise each order is completed in turn and the result keys are concatenated.
		String error_info = "";
		for ( MaterialOrder dto : materialOrderList ){
			if( dto.getStatus().equals("100") ){
				error_info = error_info + dto.getBillCode() + ",";
			}
		}
		
		if("" != error_info){
			throw new Exception("commonerror.billstatus");
		}
		
		for ( MaterialOrder dto : materialOrderList ){
			
			//完成单据
			error_info = error_info + completeOrder( dto, iwmsRequest );
		}
		
		return error_info;
	}
	
	@Transactional(rollbackFor=Exception.class)
	public String completeOrder( MaterialOrder materialOrder, IWMSRequest iwmsRequest ) throws Exception{
		String error_info = "";
		// An order is completed only when getCountMarialOrderDetailProcess returns 0; then the
		// header and every stored line are set to "100". Otherwise the key
		// "error.outbound.existsnotcompletetask" is returned and nothing changes.
		if( materialOrder.getStatus().equals("100")){
			error_info = "commonerror.billstatus";
			return error_info;
		}
		
		int countProcess = materialOrderMapper.getCountMarialOrderDetailProcess( materialOrder.getId() );
		
		if( countProcess == 0 ){
			materialOrder.setStatus("100");
			materialOrderMapper.updateByPrimaryKeySelective( materialOrder );
			List<MaterialOrderDetail> materialOrderDetailList = materialOrderDetailMapper.select( new MaterialOrderDetail(){
				{ setBillId( materialOrder.getId() ); } 
			} );
			
			for( MaterialOrderDetail materialOrderDetail : materialOrderDetailList ){
				materialOrderDetail.setStatus("100");
				
				materialOrderDetailMapper.updateByPrimaryKeySelective( materialOrderDetail );
			}
		}else{
			error_info = "error.outbound.existsnotcompletetask";
		}
		
		
		return error_info;
	}
	
	
	public Taskxj generateTaskxjByMaterialOrder( MaterialOrder materialOrder ){
		// Task header for the order: empty task code, task type "10", status 10, and the order's
		// source, company, unit, warehouse and owner fields; assignmentTask fills the pick id and
		// sync bill id before inserting it.
		Taskxj taskxj = new Taskxj();
		taskxj.setTaskCode( "" );
		taskxj.setTaskType( "10" );
		taskxj.setSourceBillId( materialOrder.getId() );
		taskxj.setSourceBillCode( materialOrder.getBillCode() );
		taskxj.setSourceBillType( materialOrder.getBillType() );
		taskxj.setCompanyId( materialOrder.getCompanyId() );
		taskxj.setCompanyCode( materialOrder.getCompanyCode() );
		taskxj.setUnitId( materialOrder.getUnitId() );
		taskxj.setUnitCode( materialOrder.getUnitCode() );
		taskxj.setWarehouseId( materialOrder.getWarehouseId() );
		taskxj.setWarehouseCode( materialOrder.getWarehouseCode() );
		taskxj.setWarehouseId( materialOrder.getWarehouseId() );
		taskxj.setWarehouseCode( materialOrder.getWarehouseCode() );
		taskxj.setOwnerId( materialOrder.getOwnerId() );
		taskxj.setOwnerCode( materialOrder.getOwnerCode() );
		taskxj.setStatus( 10L );
		
		return taskxj;
	}
	
	public TaskxjDetail generateTaskxjMaterialOrder( MaterialOrder materialOrder, MaterialOrderDetail materialOrderDetail ){
		
		// Task row seeded from the line; qtyPlan starts at the line's qty and is replaced per
		// stock row, while task code, line number, location and batch are filled in
		// assignmentTask.
		TaskxjDetail taskxjDetail = new TaskxjDetail();
		taskxjDetail.setSourceBillId( materialOrder.getId() );
		taskxjDetail.setSourceBillCode( materialOrder.getBillCode() );
		taskxjDetail.setSourceDetailId( materialOrderDetail.getId() );
		taskxjDetail.setBatchId( materialOrderDetail.getBatchId() );
		taskxjDetail.setBatchCode( materialOrderDetail.getBatchCode() );
		taskxjDetail.setGoodsId( materialOrderDetail.getGoodsId() );
		taskxjDetail.setSku( materialOrderDetail.getSku() );
		taskxjDetail.setGoodsId( materialOrderDetail.getGoodsId() );
		taskxjDetail.setQtyPlan( materialOrderDetail.getQty() );
		taskxjDetail.setSourceLineNum( materialOrderDetail.getLineNum() );
		taskxjDetail.setStatus( 10L );
		
		return taskxjDetail;
	}
	
	public StockLockLog generateStockLockLogByMaterialOrder( MaterialOrder materialOrder, MaterialOrderDetail materialOrderDetail,  TaskxjDetail taskxjDetail ){
		// billId holds the order line's id and sourceBillId the task row's id; assignmentCancell
		// deletes these logs by the line id and bill code.
		StockLockLog stockLockLog = new StockLockLog();
		stockLockLog.setBillId( materialOrderDetail.getId() );
		stockLockLog.setBillCode( materialOrderDetail.getBillCode() );
		stockLockLog.setSourceBillId( taskxjDetail.getId() );
		stockLockLog.setSourceBillCode( taskxjDetail.getTaskCode() );
		stockLockLog.setCompanyId( materialOrder.getCompanyId() );
		stockLockLog.setCompanyCode( materialOrder.getCompanyCode() );
		stockLockLog.setUnitId( materialOrder.getUnitId() );
		stockLockLog.setUnitCode( materialOrder.getUnitCode() );
		stockLockLog.setWarehouseId( materialOrder.getWarehouseId() );
		stockLockLog.setWarehouseCode( materialOrder.getWarehouseCode() );
		stockLockLog.setOwnerId( materialOrder.getOwnerId() );
		stockLockLog.setOwnerCode( materialOrder.getOwnerCode() );
		stockLockLog.setLocationId( taskxjDetail.getFromLocId() );
		stockLockLog.setLocationCode( taskxjDetail.getFromLocCode() );
		stockLockLog.setCidId( taskxjDetail.getFromCidId() );
		stockLockLog.setCidCode( taskxjDetail.getFromCidCode() );
		stockLockLog.setFromLocationCode( taskxjDetail.getFromLocCode() );
		stockLockLog.setFromCidCode( taskxjDetail.getFromCidCode() );
		stockLockLog.setBatchId( taskxjDetail.getBatchId() );
		stockLockLog.setBatchCode( taskxjDetail.getBatchCode() );
		stockLockLog.setLineNum( taskxjDetail.getLineNum() );
		stockLockLog.setSku( taskxjDetail.getSku() );
		stockLockLog.setGoodsId( taskxjDetail.getGoodsId() );
		stockLockLog.setQty( taskxjDetail.getQtyPlan() );
		stockLockLog.setTableName("ord_material_order_detail");
		

		stockLockLog.setCreatedBy( taskxjDetail.getCreatedBy() );
		stockLockLog.setLastUpdatedBy( taskxjDetail.getCreatedBy()  );
		stockLockLog.setCreationDate( new Date() );
		stockLockLog.setLastUpdateDate( new Date() );
		
		return stockLockLog;
	}

	public Stock generateStockByTaskxj( MaterialOrder materialOrder, TaskxjDetail taskxjDetail  ){
		// Stock filter built from the task row's source location, container, batch and goods plus
		// the order's owner and warehouse, which are the stock fields assignmentTask copied onto
		// the task row when locking.
		Stock stock = new Stock();
		stock.setGoodsId(taskxjDetail.getGoodsId());
		stock.setSku(taskxjDetail.getSku());
		stock.setOwnerId(materialOrder.getOwnerId());
		stock.setOwnerCode(materialOrder.getOwnerCode());
		stock.setWarehouseId(materialOrder.getWarehouseId());
		stock.setWarehouseCode(materialOrder.getWarehouseCode());
		stock.setLocationId(taskxjDetail.getFromLocId());
		stock.setLocationCode(taskxjDetail.getFromLocCode());
		stock.setCidId(taskxjDetail.getFromCidId());
		stock.setCidCode(taskxjDetail.getFromCidCode());
		stock.setBatchId(taskxjDetail.getBatchId());
		stock.setBatchCode(taskxjDetail.getBatchCode());
		
		return stock;
	}

	@Override
	public MaterialOrder copy(MaterialOrder dto) {
		// Delegates the copy to the mapper and returns its result unchanged.
		return materialOrderMapper.copy(dto);
	}
}
