/*
 * Runs the two handheld steps of a picking task: taskLoad checks a scanned pick against a task
 * line and its stock rows, and taskUnload books the move of that quantity into stock and onto the
 * outbound documents. taskLoad optionally moves the stock lock from the allocated row to the
 * scanned row, adds the quantity to the line's qtyScan, and inserts a Taskjh record whose id goes
 * back through taskxjLoad.setLoadId. taskUnload reads that record by loadId, so it depends on an
 * earlier taskLoad. It takes the quantity off the picked row and adds it to the target row,
 * writing an OUT and an IN StockLog, and inserts a Taskxh copy. It then updates the statuses of
 * the task line, the task header and the outbound order line, and adds a line to an open
 * OutboundOut. Every validation failure throws, so the transaction rolls back all writes made
 * earlier in the call.
 */
package com.zennomex.hwms.task.service.impl;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.util.CommonUtils;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOrder;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOrderDetail;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOut;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOutDetail;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOrderDetailMapper;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOrderMapper;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOutDetailMapper;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOutMapper;
import com.zennomex.hwms.stock.dto.Stock;
import com.zennomex.hwms.stock.dto.StockLog;
import com.zennomex.hwms.stock.mapper.StockLogMapper;
import com.zennomex.hwms.stock.mapper.StockMapper;
import com.zennomex.hwms.task.dto.Taskjh;
import com.zennomex.hwms.task.dto.Taskxh;
import com.zennomex.hwms.task.dto.Taskxj;
import com.zennomex.hwms.task.dto.TaskxjDetail;
import com.zennomex.hwms.task.dto.TaskxjLoad;
import com.zennomex.hwms.task.mapper.TaskjhMapper;
import com.zennomex.hwms.task.mapper.TaskxhMapper;
import com.zennomex.hwms.task.mapper.TaskxjDetailMapper;
import com.zennomex.hwms.task.mapper.TaskxjMapper;
import com.zennomex.hwms.task.service.ITaskjhService;
import com.zennomex.hwms.task.service.ITaskxjDetailService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Each public method runs in a transaction that rolls back on any Exception. The message set on
 * responseData before a throw never reaches the caller, because the method exits by the exception
 * rather than by returning it.
 */
@Service
@Transactional
public class TaskjhServiceImpl extends BaseServiceImpl<Taskjh> implements ITaskjhService{

	@Autowired
	private TaskxjMapper taskxjMapper;
	
	@Autowired
	private TaskjhMapper taskjhMapper;
	
	@Autowired
	private TaskxjDetailMapper taskxjDetailMapper;
	
	@Autowired
	private StockMapper stockMapper;
	
	/**
	 * Used only to copy fields from a Taskjh into a new Taskxh.
	 */
	@Autowired
	private ICommonService commonService;
	
	@Autowired
	private TaskxhMapper taskxhMapper;
	
	@Autowired
	private StockLogMapper stockLogMapper;
	
	@Autowired
	private OutboundOrderMapper outboundOrderMapper;
	
	@Autowired
	private OutboundOrderDetailMapper outboundOrderDetailMapper;
	
	/**
	 * Used only to build a new OutboundOut header when the order has no open one.
	 */
	@Autowired
	private ITaskxjDetailService iTaskxjDetailService;

	@Autowired
	private OutboundOutMapper outboundOutMapper;
	
	@Autowired
	private OutboundOutDetailMapper outboundOutDetailMapper;
	
	/**
	 * Validates the scan in this order: the allocated row when the allocation changed, then the
	 * scanned row, its quantity, and the line's remaining quantity. Only after all of these pass
	 * does it write stock, the line and the new Taskjh. A null line or header from the lookups
	 * fails with a NullPointerException before any write.
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public ResponseData taskLoad(HttpServletRequest request, IWMSRequest irequest, TaskxjLoad taskxjLoad) throws Exception {
		
		//库存对象
		Stock stock = new Stock();
		Stock stockGet = new Stock();
		Taskjh taskjh = new Taskjh();
		List<Stock> stocks = new ArrayList<Stock>();
		ResponseData responseData = new ResponseData();
		responseData.setSuccess(true);
		Taskxj taskxj = new Taskxj();
		TaskxjDetail taskxjDetail = new TaskxjDetail();
		taskxjDetail = taskxjDetailMapper.selectByPrimaryKey(taskxjLoad.getTaskLineId());
		taskxj = taskxjMapper.selectByPrimaryKey(taskxjDetail.getTaskId());
		// flag becomes "Y" when the scan differs from the allocation, and oldStockId then holds
		// the allocated stock row.
		Long oldStockId = 0l;
		String flag = "N";
		//库存条件
		stock.setCompanyId(taskxj.getCompanyId());
		stock.setUnitId(taskxj.getUnitId());
		stock.setWarehouseId(taskxj.getWarehouseId());
		stock.setOwnerId(taskxj.getOwnerId());
		stock.setGoodsId(taskxjDetail.getGoodsId());
		stock.setBoxId(taskxjDetail.getBoxId());
		//判断装货库位、批次、托盘是否与原有分配不同
		if(!CommonUtils.nvl(taskxjDetail.getFromLocId(),-1L).equals(CommonUtils.nvl(taskxjLoad.getLocId(),-1L)) ||
				!CommonUtils.nvl(taskxjDetail.getBatchId(),-1L).equals(CommonUtils.nvl(taskxjLoad.getBatchId(),-1L)) ||
				!CommonUtils.nvl(taskxjDetail.getFromCidId(),-1L).equals(CommonUtils.nvl(taskxjLoad.getCidId(),-1L))) {
			flag ="Y";
			stock.setCidId(taskxjDetail.getFromCidId());
			stock.setBatchId(taskxjDetail.getBatchId());
			stock.setLocationId(taskxjDetail.getFromLocId());
			// Finds the originally allocated row from the line's own location, pallet and batch.
			// Zero rows or more than one row aborts.
			stocks = stockMapper.queryStockIdByCid(stock);
			if(stocks.size()>1||stocks.size() == 0) {
				responseData.setMessage("原有分配库位不存在现有量，请确认！");
				responseData.setSuccess(false);
				throw new Exception ("原有分配库位不存在现有量，请确认！");
			}else {
				oldStockId = stocks.get(0).getStockId();
			}
		}
		// Pallet and batch are replaced only when the scan carries a code. Otherwise the filter
		// keeps the allocated values when flag is "Y", and has none set when flag is "N".
		if(!(taskxjLoad.getCidCode()==null||taskxjLoad.getCidCode().isEmpty())) {
			stock.setCidId(taskxjLoad.getCidId());
		}
		if(!(taskxjLoad.getBatch()==null||taskxjLoad.getBatch().isEmpty())) {
			stock.setBatchId(taskxjLoad.getBatchId());
		}
		stock.setLocationId(taskxjLoad.getLocId());
		
		// Looks up the scanned row, which must be unique.
		stocks = stockMapper.queryStockByLocation(stock);
		if(stocks.size()>1||stocks.size() == 0) {
			responseData.setMessage("库存有误！");
			responseData.setSuccess(false);
			throw new Exception ("库存有误");
		}else {
			Long stockId = stocks.get(0).getStockId();
			// An unchanged allocation keeps the task's own lock, so it is checked against the total
			// quantity. A changed one moves the lock to the scanned row, so it is checked against
			// that row's available quantity, or its total quantity when the scanned row is the
			// allocated row itself.
			if(!flag.equals("Y")) {
				if(stocks.get(0).getQty()<taskxjLoad.getQty()) {
					responseData.setMessage("库存数量不足！");
					responseData.setSuccess(false);
					throw new Exception ("库存数量不足!");
				}
			}else {
				// Example: the scanned row is not the allocated one, with qtyvalid 3 and a load of
				// 5. Since 3 < 5, the load is rejected even if the row's qty is 10.
				if((stockId.equals(oldStockId)?stocks.get(0).getQty():stocks.get(0).getQtyvalid())<taskxjLoad.getQty()) {
					responseData.setMessage("库存数量不足！");
					responseData.setSuccess(false);
					throw new Exception ("库存数量不足!");
				}
			}
			//task行的数量
			if( taskxjLoad.getQty() > (taskxjDetail.getQtyPlan()-taskxjDetail.getQtyScan())) {
				responseData.setMessage("当前物料或批次不满足本单出货要求");
				responseData.setSuccess(false);
				throw new Exception ("当前物料或批次不满足本单出货要求");
			}
			else if(taskxjLoad.getQty() == taskxjDetail.getQtyPlan()-taskxjDetail.getQtyScan()) {
				//调整库存
				if(flag =="Y") {
					stock = stockMapper.selectByPrimaryKey(oldStockId);
					stock.setQtyLock(stock.getQtyLock()-taskxjLoad.getQty());
					stock.setQtyvalid(stock.getQtyvalid()+taskxjLoad.getQty());
					stockMapper.updateByPrimaryKeySelective(stock);
					stock = stockMapper.selectByPrimaryKey(stockId);
					stock.setQtyLock(stock.getQtyLock()+taskxjLoad.getQty());
					stock.setQtyvalid(stock.getQtyvalid()-taskxjLoad.getQty());
					stockMapper.updateByPrimaryKeySelective(stock);
				}
				// In the full branch the line keeps its allocated from-location, pallet and batch.
				taskxjDetail.setQtyScan(taskxjDetail.getQtyScan()+taskxjLoad.getQty());
				taskxjDetailMapper.updateByPrimaryKeySelective(taskxjDetail);
			}else {
				if(flag =="Y") {
					// In the partial branch the line is repointed to the scanned location, pallet
					// and batch. The next load on this line is then compared against them, not
					// against the first allocation.
					taskxjDetail.setFromLocCode(taskxjLoad.getLocCode());
					taskxjDetail.setFromLocId(taskxjLoad.getLocId());
					taskxjDetail.setFromCidCode(taskxjLoad.getCidCode());
					taskxjDetail.setFromCidId(taskxjLoad.getCidId());
					taskxjDetail.setBatchCode(taskxjLoad.getBatch());
					taskxjDetail.setBatchId(taskxjLoad.getBatchId());
					
					stock = stockMapper.selectByPrimaryKey(oldStockId);
					stock.setQtyLock(stock.getQtyLock()-taskxjLoad.getQty());
					stock.setQtyvalid(stock.getQtyvalid()+taskxjLoad.getQty());
					stockMapper.updateByPrimaryKeySelective(stock);
					stock = stockMapper.selectByPrimaryKey(stockId);
					stock.setQtyLock(stock.getQtyLock()+taskxjLoad.getQty());
					stock.setQtyvalid(stock.getQtyvalid()-taskxjLoad.getQty());
					stockMapper.updateByPrimaryKeySelective(stock);
				}
				taskxjDetail.setQtyScan(taskxjDetail.getQtyScan()+taskxjLoad.getQty());
				taskxjDetailMapper.updateByPrimaryKeySelective(taskxjDetail);
			}
			
			//封装Taskjh
			taskjh = generateTaskjhByTaskxj(taskxjDetail,taskxj,taskxjLoad);
			
			//保存拣货任务
			taskjhMapper.insertSelective(taskjh);
			//给出拣货任务行id
			taskxjLoad.setLoadId(taskjh.getId());
			
			return responseData;
		}
	}


	
	/**
	 * Completes one earlier load. It moves stock from the picked row to the target row, logs both
	 * sides, inserts a Taskxh, rolls up the statuses, and adds a line to an outbound document.
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public ResponseData taskUnload(HttpServletRequest request, IWMSRequest irequest, TaskxjLoad taskxjLoad) throws Exception {
		ResponseData responseData = new ResponseData();
		responseData.setSuccess(true);
		Stock stock = new Stock();
		Taskjh taskjh = new Taskjh();
		List<Stock> stocks = new ArrayList<Stock>();
		Taskxj taskxj = new Taskxj();
		TaskxjDetail taskxjDetail = new TaskxjDetail();
		String flag = "N";
		StockLog stockLog = new StockLog();
		//查询拣货任务行
		taskjh = taskjhMapper.selectByPrimaryKey(taskxjLoad.getLoadId());
		// The quantity comes from the stored record's qtyIn, which overrides any qty sent with the
		// unload request.
		taskxjLoad.setQty(taskjh.getQtyIn());
		//填充taskjh 卸货
		taskjh.setXhBy(irequest.getUserId().toString());
		taskjh.setXhDate(new Date());
		// Setting qtyOut to qtyIn makes the OUT log record -qtyIn, and makes the outbound line's
		// qtyPlan equal the unloaded quantity.
		taskjh.setQtyOut(taskjh.getQtyIn());
		// The target pallet and location come from this request and replace the ones taskLoad
		// copied in.
		taskjh.setInCidCode(taskxjLoad.getCidCode());
		taskjh.setInCidId(taskxjLoad.getCidId());
		taskjh.setInLocCode(taskxjLoad.getLocCode());
		taskjh.setInLocId(taskxjLoad.getLocId());
		taskjhMapper.updateByPrimaryKeySelective(taskjh);
		//对应原库位库存扣减
		//库存条件
		stock.setCompanyId(taskjh.getCompanyId());
		stock.setUnitId(taskjh.getUnitId());
		stock.setWarehouseId(taskjh.getWarehouseId());
		stock.setOwnerId(taskjh.getOwnerId());
		stock.setCidId(taskjh.getJhCidId());
		stock.setBatchId(taskjh.getBatchId());
		stock.setGoodsId(taskjh.getGoodsId());
		stock.setLocationId(taskjh.getJhLocId());
		stock.setBoxId(taskjh.getBoxId());
		stocks = stockMapper.queryStockIdByCid(stock);
			if(stocks.size()>1||stocks.size() == 0) {
				responseData.setMessage("库存有误");
				responseData.setSuccess(false);
				throw new Exception ("库存有误");
			}else {
				//扣减库存
				stocks.get(0).setQtyLock(stocks.get(0).getQtyLock()-taskxjLoad.getQty());
				stocks.get(0).setQty(stocks.get(0).getQty()-taskxjLoad.getQty());
				stockMapper.updateByPrimaryKeySelective(stocks.get(0));
				Long stockId = stocks.get(0).getStockId();
				 //增加库存log
				stockLog =generateStockLogByTaskjh(taskjh,stocks.get(0),irequest,"OUT");
				stockLog.setRemark("拣货任务装货减库存");
				stockLogMapper.insertSelective(stockLog);
				// The filter is reset so the target lookup keeps no pallet or location from the
				// source.
				stock = new Stock();
				stocks = null;
				//对应新库位库存增加
				stock.setCompanyId(taskjh.getCompanyId());
				stock.setUnitId(taskjh.getUnitId());
				stock.setWarehouseId(taskjh.getWarehouseId());
				stock.setOwnerId(taskjh.getOwnerId());
				stock.setCidId(taskjh.getInCidId());
				stock.setBatchId(taskjh.getBatchId());
				stock.setGoodsId(taskjh.getGoodsId());
				stock.setLocationId(taskjh.getInLocId());
				stock.setBoxId(taskjh.getBoxId());
				stocks = stockMapper.queryStockIdByCid(stock);
				// More than one target row aborts. Zero rows creates a new row, and one row is
				// added to.
				if(stocks.size()>1) {
					responseData.setMessage("库存有误");
					responseData.setSuccess(false);
					throw new Exception ("库存有误");
				}else if(stocks.size() == 0) {
				// The new row is copied from the source row, read again by id, with its id
				// cleared. It gets the target location and pallet, qty and qtyvalid equal to the
				// unloaded quantity, and a lock of 0.
				stock = stockMapper.selectByPrimaryKey(stockId);
				stock.setId(null);
				stock.setLocationCode(taskjh.getInLocCode());
				stock.setLocationId(taskjh.getInLocId());
				stock.setCidCode(taskjh.getInCidCode());
				stock.setCidId(taskjh.getInCidId());
				stock.setQtyvalid(taskxjLoad.getQty());
				stock.setQty(taskxjLoad.getQty());
				stock.setQtyLock((double) 0);
				stockMapper.insertSelective(stock);
				// The row is read back by the id on the object after the insert, so the IN log
				// describes the stored row.
				stock = stockMapper.selectByPrimaryKey(stock.getId());
				}else {
					//增加库存
					stocks.get(0).setQty(stocks.get(0).getQty()+taskxjLoad.getQty());
					stocks.get(0).setQtyvalid(stocks.get(0).getQtyvalid()+taskxjLoad.getQty());
					stockMapper.updateByPrimaryKeySelective(stocks.get(0));
					stock = stocks.get(0);
				}
			}
			// The IN log uses whichever target row was updated or created, and its qty is +qtyIn.
			stockLog =generateStockLogByTaskjh(taskjh,stock,irequest,"IN");
			stockLog.setRemark("拣货任务卸货加库存");
			stockLogMapper.insertSelective(stockLog);
			//最终生成Taskxh
			Taskxh taskxh = new Taskxh();
			taskxh = generateTaskxhByTaskjh(taskjh);
			taskxhMapper.insertSelective(taskxh);
			//更新任务行及任务
			 taskxjDetail = taskxjDetailMapper.selectByPrimaryKey(taskjh.getTaskBillId());
			 taskxj = taskxjMapper.selectByPrimaryKey(taskxjDetail.getTaskId());
			// The load has already added this quantity to qtyScan: the line is marked complete
			// (status 30) once qtyScan has reached qtyPlan.
			if(taskxjDetail.getQtyScan().equals(taskxjDetail.getQtyPlan())) {
				taskxjDetail.setStatus((long) 30);
				taskxjDetailMapper.updateByPrimaryKeySelective(taskxjDetail);
			}
			//根据未完成的任务行更新任务状态
			Taskxj finalTaskxj = taskxj;
			// The anonymous subclass's initializer sets taskId, so the query returns every line of
			// this task.
			List<TaskxjDetail> taskxjDetailList =  taskxjDetailMapper.select(new TaskxjDetail() {{  
				setTaskId(finalTaskxj.getId());
			}});
			// Only lines with status 10 or 20 are kept as unfinished. If none remain the task
			// becomes 30, otherwise 20.
			taskxjDetailList.removeIf(x -> !x.getStatus().equals(10L)&&!x.getStatus().equals(20L));
			if (taskxjDetailList.size()==0) {
				taskxj.setId(taskxjDetail.getTaskId());
				taskxj.setStatus((long) 30);
				taskxjMapper.updateByPrimaryKeySelective(taskxj);
			}else {
				taskxj.setId(taskxjDetail.getTaskId());
				taskxj.setStatus((long) 20);
				taskxjMapper.updateByPrimaryKeySelective(taskxj);
			}
			//更新物料DETAIL
			OutboundOrderDetail outboundOrderDetail = outboundOrderDetailMapper.selectByPrimaryKey(taskxjDetail.getSourceDetailId());
			String outboundOrderDetailStatus = "";
			outboundOrderDetail.setPickedQty(outboundOrderDetail.getPickedQty()+taskxjLoad.getQty());
			outboundOrderDetail.setLastUpdatedBy(irequest.getUserId());
            outboundOrderDetail.setLastUpdateDate(new Date());
			// Status becomes 40 when pickedQty equals qtyPlan, otherwise 30; the added pickedQty is
			// written either way.
			if(outboundOrderDetail.getQtyPlan().equals(outboundOrderDetail.getPickedQty())) {
				outboundOrderDetailStatus = "40";
				outboundOrderDetail.setStatus(outboundOrderDetailStatus);
				outboundOrderDetail.setLastUpdateDate(new Date());
				outboundOrderDetail.setLastUpdatedBy(irequest.getUserId());
	            outboundOrderDetailMapper.updateByPrimaryKeySelective(outboundOrderDetail);
			}else {
				outboundOrderDetailStatus = "30";
				// Only the status changes here, since the audit fields were already set above.
				if (!outboundOrderDetailStatus.equals(outboundOrderDetail.getStatus())) {
					outboundOrderDetail.setStatus(outboundOrderDetailStatus);
					outboundOrderDetail.setLastUpdateDate(new Date());
					outboundOrderDetail.setLastUpdatedBy(irequest.getUserId());
				}
	            outboundOrderDetailMapper.updateByPrimaryKeySelective(outboundOrderDetail);
			}
			//查找单头
			OutboundOrder outboundOrder = outboundOrderMapper.selectByPrimaryKey(outboundOrderDetail.getBillId());
			//查找出库单
			List<OutboundOut> outboundOutList = outboundOutMapper.select(new OutboundOut() {{
				setSourceBillId(outboundOrderDetail.getBillId());
			}});
			// Documents with status 30 are dropped. When several remain open, only the first one
			// in the list receives the new line.
			outboundOutList.removeIf(x -> x.getStatus().equals("30"));
			OutboundOut outboundOut = new OutboundOut();
			OutboundOutDetail outboundOutDetail = new OutboundOutDetail();
			if(outboundOutList.size()==0||outboundOutList == null) {
				// With no open document, one is built from the order header and inserted before
				// its id is used for the line.
				outboundOut = iTaskxjDetailService.packageOutboundOut(outboundOrder);
				outboundOutMapper.insertSelective(outboundOut);
			}else {
				outboundOut = outboundOutList.get(0);
			}
			//创建行
			outboundOutDetail = generateOutboundOutDetailByTaskjh(taskxjDetail,taskjh,outboundOrderDetail,outboundOut,irequest);
			outboundOutDetailMapper.insertSelective(outboundOutDetail);
			
			return responseData;
	}
	
	//复制对象时排除的字段
		private static List<String> excludeFileds = new ArrayList<String>(Arrays.asList(new String[] { "id", "objectVersionNumber"}));

	    /**
	     * After the copy it sets the back-link to the Taskjh id and sets qtyIn explicitly.
	     */
	    public Taskxh generateTaskxhByTaskjh (Taskjh taskjh) {
	    	Taskxh taskxh = new Taskxh();
	    	//外键不一致，字段不一致，单勾除
	    	taskxh = (Taskxh)commonService.excangeObjects(taskjh, taskxh, excludeFileds);
	    	taskxh.setSourceJhId(taskjh.getId());
	    	taskxh.setQtyIn(taskjh.getQtyIn());
	    	return taskxh;
	    }
	    
	    //通过下架任务数据及装货载入数据封装拣货任务数据
	    public Taskjh generateTaskjhByTaskxj(TaskxjDetail taskxjDetail, Taskxj taskxj,TaskxjLoad taskxjLoad) {
	    	// The from and to fields come from the task line; after a partial load with a changed
	    	// allocation these are already the scanned values. The jh and in fields both start at
	    	// the scan, and taskUnload later overwrites the in fields. Status starts at 10 and
	    	// qtyOut at 0 until the unload.
	    	Taskjh taskjh = new Taskjh();
	    	taskjh.setOrderBillId(taskxjDetail.getSourceBillId());
	    	taskjh.setOrderBillCode(taskxjDetail.getSourceBillCode());
	    	taskjh.setBillType(taskxjDetail.getSourceType());
	    	taskjh.setSyncBillId(taskxjDetail.getSyncBillId());
	    	taskjh.setTaskBillId(taskxjDetail.getId());
	    	taskjh.setTaskBillCode(taskxjDetail.getTaskCode());
	    	taskjh.setCompanyId(taskxj.getCompanyId());
	    	taskjh.setCompanyCode(taskxj.getCompanyCode());
	    	taskjh.setUnitId(taskxj.getUnitId());
	    	taskjh.setUnitCode(taskxj.getUnitCode());
	    	taskjh.setWarehouseId(taskxj.getWarehouseId());
	    	taskjh.setWarehouseCode(taskxj.getWarehouseCode());
	    	taskjh.setOwnerId(taskxj.getOwnerId());
	    	taskjh.setOwnerCode(taskxj.getOwnerCode());
	    	taskjh.setFromLocId(taskxjDetail.getFromLocId());
	    	taskjh.setFromLocCode(taskxjDetail.getFromLocCode());
	    	taskjh.setFromCidId(taskxjDetail.getFromCidId());
	    	taskjh.setFromCidCode(taskxjDetail.getFromCidCode());
	    	taskjh.setToLocId(taskxjDetail.getToLocId());
	    	taskjh.setToLocCode(taskxjDetail.getToLocCode());
	    	taskjh.setToCidId(taskxjDetail.getToCidId());
	    	taskjh.setToCidCode(taskxjDetail.getToCidCode());
	    	taskjh.setBoxId(taskxjDetail.getBoxId());
	    	taskjh.setBoxCode(taskxjDetail.getBoxCode());
	    	taskjh.setLineNum(taskxjDetail.getLineNum());
	    	taskjh.setGoodsId(taskxjDetail.getGoodsId());
	    	taskjh.setSku(taskxjDetail.getSku());
	    	taskjh.setBatchId(taskxjDetail.getBatchId());
	    	taskjh.setBatchCode(taskxjDetail.getBatchCode());
	    	taskjh.setJhLocId(taskxjLoad.getLocId());
	    	taskjh.setJhLocCode(taskxjLoad.getLocCode());
	    	taskjh.setJhCidId(taskxjLoad.getCidId());
	    	taskjh.setJhCidCode(taskxjLoad.getCidCode());
	    	taskjh.setJhBatchId(taskxjLoad.getBatchId());
	    	taskjh.setJhBatchCode(taskxjLoad.getBatch());
	    	taskjh.setInLocId(taskxjLoad.getLocId());
	    	taskjh.setInLocCode(taskxjLoad.getLocCode());
	    	taskjh.setInCidId(taskxjLoad.getCidId());
	    	taskjh.setInCidCode(taskxjLoad.getCidCode());
	    	taskjh.setQtyPlan(taskxjDetail.getQtyPlan());
	    	taskjh.setStatus((long) 10);
	    	taskjh.setTransferCid(taskxjLoad.getLoadCid());
	    	taskjh.setTransferCidId(taskxjLoad.getLoadCidId());
	    	taskjh.setQtyIn(taskxjLoad.getQty());
	    	taskjh.setQtyOut((double) 0);

	    	return taskjh;
	    }
	    
	    
	    //库存的log封装
	    public StockLog generateStockLogByTaskjh(Taskjh taskjh,Stock stock,IRequest iRequest,String stockType ) {
	    	StockLog stockLog = new StockLog();
	    	stockLog.setSyncbillId(taskjh.getSyncBillId());
	    	stockLog.setUploadflag((long) 0);
	    	stockLog.setCreationDate(new Date());
	    	stockLog.setCreatedBy(iRequest.getUserId());
	    	stockLog.setLocationName(stock.getLocationName());
	    	// cidName receives the pallet code.
	    	stockLog.setCidName(stock.getCidCode());
	    	stockLog.setBillId(taskjh.getOrderBillId());
	    	stockLog.setBillCode(taskjh.getOrderBillCode());
	    	stockLog.setOrigBillId(taskjh.getTaskBillId());
	    	stockLog.setOrigBillCode(taskjh.getTaskBillCode());
	    	stockLog.setLineNum(taskjh.getLineNum());
	    	stockLog.setLogType((long) 0);
	    	//取自库存
	    	stockLog.setCompanyId(stock.getCompanyId());
	    	stockLog.setCompanyCode(stock.getCompanyCode());
	    	stockLog.setUnitId(stock.getUnitId());
	    	stockLog.setUnitCode(stock.getUnitCode());
	    	stockLog.setWarehouseId(stock.getWarehouseId());
	    	stockLog.setWarehouseCode(stock.getWarehouseCode());
	    	stockLog.setOwnerId(stock.getOwnerId());
	    	stockLog.setOwnerCode(stock.getOwnerCode());
	    	stockLog.setLocationId(stock.getLocationId());
	    	stockLog.setLocationCode(stock.getLocationCode());
	    	stockLog.setCidId(stock.getCidId());
	    	stockLog.setCidCode(stock.getCidCode());
	    	stockLog.setBoxId(stock.getBoxId());
	    	stockLog.setBoxCode(stock.getBoxCode());
	    	stockLog.setGoodsId(stock.getGoodsId());
	    	stockLog.setSku(stock.getSku());
	    	stockLog.setBatchId(stock.getBatchId());
	    	stockLog.setBatchCode(stock.getBatchCode());
	    	if(stockType.equals("IN")) {
	    		stockLog.setQty(taskjh.getQtyIn());
	    	}else {
	    		stockLog.setQty(-taskjh.getQtyOut());
	    	}
	    	stockLog.setTableName("trm_taskjh");
	    	stockLog.setBillType(taskjh.getBillType());
	    	stockLog.setCreatedBy(iRequest.getUserId());
	    	stockLog.setCreationDate(new Date());
	    	stockLog.setLastUpdateDate(new Date());
	    	stockLog.setLastUpdatedBy(iRequest.getUserId());
	    	// The remark is left empty here; both callers set their own remark after this returns.
	    	stockLog.setRemark("");
	    	return stockLog;
	    }
	    
	  //taskxjDetail + taskjh ->本次出库单行
	    public OutboundOutDetail generateOutboundOutDetailByTaskjh(TaskxjDetail taskxjDetail,Taskjh taskjh,OutboundOrderDetail outboundOrderDetail,OutboundOut outboundOut,IRequest iRequest){
	    	OutboundOutDetail outDetail = new OutboundOutDetail();
	    	outDetail.setBillId(outboundOut.getId());
	    	outDetail.setBillCode(outboundOut.getBillCode());
	    	// The new line starts at status "5". Its from side is where the goods were picked and
	    	// its to side is where they were unloaded.
	    	outDetail.setStatus("5");
	    	outDetail.setFromLocId(taskjh.getJhLocId());
	    	outDetail.setFromLocCode(taskjh.getJhLocCode());
	    	outDetail.setToLocId(taskjh.getInLocId());
	    	outDetail.setToLocCode(taskjh.getInLocCode());
	    	outDetail.setFromCidId(taskjh.getJhCidId());
	    	outDetail.setFromCidCode(taskjh.getJhCidCode());
	    	outDetail.setToCidId(taskjh.getInCidId());
	    	outDetail.setToCidCode(taskjh.getInCidCode());
	    	outDetail.setLineNum(taskxjDetail.getLineNum());
	    	outDetail.setGoodsId(taskxjDetail.getGoodsId());
	    	outDetail.setSku(taskxjDetail.getSku());
	    	outDetail.setBatchId(taskjh.getBatchId());
	    	outDetail.setBatchCode(taskjh.getBatchCode());
	    	// The planned quantity is the unloaded quantity, and all outbound progress counters
	    	// start at 0.
	    	outDetail.setQtyPlan(taskjh.getQtyOut());
	    	outDetail.setQtyOut((double) 0);
	    	outDetail.setQtyPlanOut((double) 0);
	    	outDetail.setQtyDelay((double) 0);
	    	outDetail.setCreatedBy(iRequest.getUserId());
	    	outDetail.setCreationDate(new Date(0));
	    	outDetail.setSourceTaskId(taskxjDetail.getId());
	    	outDetail.setSourceTaskCode(taskxjDetail.getTaskCode());
	    	return outDetail;
	    }
}
