/*
 * Implements the business steps of outbound plan orders: saving an order with its lines and serial
 * numbers, auditing and reversing an audit, cancelling or closing whole orders or single lines,
 * turning lines into outbound documents, and allocating stock into pick tasks and undoing that
 * allocation. Most methods reload the order or its lines through the mappers and services, check
 * the stored status codes, and then write the new statuses back, logging header actions to the
 * operation log. Allocation ties three stores together: each pick line created moves quantity from
 * a stock row's valid amount to its locked amount, raises the order line's scanned quantity and
 * adds a stock lock log row. Allocation cancel reverses all three. Codes for new documents come
 * from the order flow rule service, keyed by module, unit and bill type.
 */
package com.zennomex.hwms.outbound.stockout.service.impl;

import com.zennomex.hap.system.dto.CodeValue;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Goods;
import com.zennomex.hwms.base.dto.Location;
import com.zennomex.hwms.base.mapper.LocationMapper;
import com.zennomex.hwms.base.mapper.UnitMapper;
import com.zennomex.hwms.base.mapper.WhareaMapper;
import com.zennomex.hwms.base.service.IGoodsService;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.service.IObtainCacheService;
import com.zennomex.hwms.outbound.stockout.dto.OutboundEcomOrder;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOrder;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOrderDetail;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOut;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOutDetail;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOrderDetailMapper;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOrderMapper;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOutDetailMapper;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOutMapper;
import com.zennomex.hwms.outbound.stockout.service.IOutboundOrderBusiness;
import com.zennomex.hwms.outbound.stockout.service.IOutboundOrderDetailService;
import com.zennomex.hwms.outbound.stockout.service.IOutboundOrderService;
import com.zennomex.hwms.outbound.stockout.service.IOutboundOutDetailService;
import com.zennomex.hwms.outbound.stockout.service.IOutboundOutService;
import com.zennomex.hwms.rule.service.IRuleOrderFlowService;
import com.zennomex.hwms.base.dto.serial.SerialOrder;
import com.zennomex.hwms.stock.dto.Stock;
import com.zennomex.hwms.stock.dto.StockLockLog;
import com.zennomex.hwms.stock.mapper.StockLockLogMapper;
import com.zennomex.hwms.stock.mapper.StockMapper;
import com.zennomex.hwms.base.service.serial.ISerialOrderService;
import com.zennomex.hwms.system.dto.WMSDTO;
import com.zennomex.hwms.task.dto.Taskxj;
import com.zennomex.hwms.task.dto.TaskxjDetail;
import com.zennomex.hwms.task.mapper.TaskxjDetailMapper;
import com.zennomex.hwms.task.mapper.TaskxjMapper;
import com.zennomex.hwms.track.dto.Oplog;
import com.zennomex.hwms.track.mapper.OplogMapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import jodd.util.StringUtil;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OutboundOrderBusiness extends OutboundBusiness implements IOutboundOrderBusiness{
	/**
	 * Order header service: it loads and updates headers by key, serves GetOrderInventory and
	 * builds the stock lock log rows written during allocation.
	 */
	@Autowired
	private IOutboundOrderService service;
	@Autowired
	private OutboundOrderMapper outboundOrderMapper;
	@Autowired
	private OutboundOrderDetailMapper outboundOrderDetailMapper;
	/**
	 * Source of every bill code made here; getBillCode takes a table of module code, unit code and
	 * bill type, and only the first returned code is used.
	 */
	@Autowired
	private IRuleOrderFlowService ruleOrderFlowService;
	@Autowired
	private IOutboundOrderDetailService detailService;
	@Autowired
	private IOutboundOutService outService;
	@Autowired
	private OutboundOutMapper outboundOutMapper;
	@Autowired
	private OutboundOutDetailMapper outboundOutDetailMapper;
	@Autowired
	private IOutboundOutDetailService outDetailService;
	@Autowired
	private ISerialOrderService serialOrderService;
	@Autowired
	private UnitMapper unitMapper;
	@Autowired
	private IObtainCacheService cacheService;
	@Autowired
	private OplogMapper oplogMapper;
	@Autowired
	private WhareaMapper whareaMapper;
	/**
	 * Pick task headers and lines: allocation inserts them, allocation cancel deletes them, and
	 * closing lines checks them first.
	 */
	@Autowired
	private TaskxjMapper taskxjMapper;
	@Autowired
	private TaskxjDetailMapper taskxjDetailMapper;
	@Autowired
	private LocationMapper locationMapper;
	/**
	 * Stock rows whose valid and locked quantities are shifted by allocation and shifted back by
	 * its cancellation.
	 */
	@Autowired
	private StockMapper stockMapper;
	@Autowired
	private StockLockLogMapper stockLockLogMapper;

	/**
	 * The goods and common services go to OutboundBusiness; commonService, used throughout for
	 * localized messages, and getGoods are reached through that base class.
	 */
	@Autowired
	public OutboundOrderBusiness(IGoodsService goodsService, ICommonService commonService) {
		super(goodsService, commonService);
	}

	//出库单据号
	private String createOutboundOutBillCode(String unitCode,String billType){
        // Asks the rule service for a code in module OUTBOUNDOUT for the given unit and bill type;
        // a null or empty result yields an empty string, not an exception, and callers set that
        // string as the code as it is.
        Hashtable ht = new Hashtable();
        ht.put("modulecode", "OUTBOUNDOUT");
        ht.put("unitcode", unitCode);
        ht.put("billtype", billType);
        List<String> billCodeList = ruleOrderFlowService.getBillCode(ht);
        if ((billCodeList != null) && (billCodeList.size() >= 1)) {
        	return billCodeList.get(0);
        }
        return "";
	}

	//出库计划单单据号
	private String createOutboundOrderBillCode(String unitCode,String billType){
        // Same lookup for module OUTBOUNDORDER, used when CreateOrUpdate inserts a new plan order.
        Hashtable ht = new Hashtable();
        ht.put("modulecode", "OUTBOUNDORDER");
        ht.put("unitcode", unitCode);
        ht.put("billtype", billType);
        List<String> billCodeList = ruleOrderFlowService.getBillCode(ht);
        if ((billCodeList != null) && (billCodeList.size() >= 1)) {
        	return billCodeList.get(0);
        }
        return "";
	}

	//入库单据号
	private String createInboundReceptBillCode(String unitCode,String billType){
        Hashtable ht = new Hashtable();
        ht.put("modulecode", "INBOUNDRECEIPT");
        ht.put("unitcode", unitCode);
        ht.put("billtype", billType);
        List<String> billCodeList = ruleOrderFlowService.getBillCode(ht);
        if ((billCodeList != null) && (billCodeList.size() >= 1)) {
        	return billCodeList.get(0);
        }
        return "";
	}

	/**
	 * 采购退货单是否允许部分发货
	 * @param locale
	 * @return
	 * @throws Exception
	 */
	private boolean AllowReturnSendPart(Locale locale) throws Exception{
		// Only the first code value under SYS.PARAMETERS_RETURN_SENDPART counts; a missing value
		// reads as false and only an exact "Y" as true, so "y" or "Yes" also disallow partial
		// sending.
		Optional<CodeValue> v =  cacheService.getCommonCode("SYS.PARAMETERS_RETURN_SENDPART", locale).stream().findFirst();
    	if(!v.isPresent()) return false;

    	return "Y".equals(v.get().getValue());
	}

	//作废
    @Override
    public void Cancellation(HttpServletRequest request,IWMSRequest requestContext,Locale locale,Long billId,String __status) throws Exception{
    	// The employee recorded as abolisher comes from this session's employeeId attribute, while
    	// the log creator and the line updater come from the request context.
    	HttpSession session = request.getSession(false);
    	OutboundOrder order = service.selectByPrimaryKey(requestContext, new OutboundOrder(){{setId(billId);}});
    	// Command code and name stay empty when __status is neither "cancel" nor "close"; no
    	// branch runs then, but the abolish fields are still set, the header is saved and a log
    	// row with an empty command is written.
    	String commandCode = "";
    	String commandName = "";
    	List<OutboundOrderDetail> details = new LinkedList<OutboundOrderDetail>();
    	// Cancel is allowed only from status "10" and moves the header to "1"; no lines are
    	// touched in this branch.
    	if(__status.equalsIgnoreCase("cancel")){
    		if(!StringUtil.equals(order.getStatus(), "10")) throw new Exception(commonService.showMsg(locale, "error.ioboundorder.notinitstatus"));
    		commandCode = "CANCEL";
    		commandName = "作废";
    		order.setStatus("1");
    	}
    	else if(__status.equalsIgnoreCase("close")){
    		// Close compares statuses as integers, so a stored status that is not numeric raises
    		// NumberFormatException. The header must be at 10 or above and not 100, e.g. 30 passes
    		// while 5 or 100 fail.
    		if(Integer.valueOf(order.getStatus()) < 10 || Integer.valueOf(order.getStatus()) == 100){
    			throw new Exception(commonService.showMsg(locale, "不符合关闭单据的条件！"));
    		}

    		commandCode = "CLOSE";
    		commandName = "关闭";
    		// Past status "10" an order may already have outbound documents; any of them with a
    		// status from 10 up to 99 blocks closing. Documents at 100 or below 10 do not block.
    		if(!order.getStatus().equalsIgnoreCase("10")){
        		List<OutboundOut> outboundOutList = outboundOutMapper.select(new OutboundOut(){{setSourceBillId(billId);}});
        		if(outboundOutList != null && outboundOutList.size() > 0){
        			if(outboundOutList.stream().anyMatch(x->Integer.valueOf(x.getStatus()) >= 10 && Integer.valueOf(x.getStatus()) < 100)){
        				throw new Exception(commonService.showMsg(locale, "请先关闭没有发运的订单行！"));
        			}
        		}
    		}
    		order.setStatus("2");

    		order.setObjectVersionNumber(null);
    		List<OutboundOrderDetail> orderDetails = outboundOrderDetailMapper.select(new OutboundOrderDetail(){{setBillId(order.getId());}});
    		// Only lines below status 80 are closed to "2" and collected for the batch update;
    		// lines at 80 or above keep their status. For example, lines at 20, 80 and 100 give
    		// one changed line.
    		orderDetails.forEach(x->{
    			if(Integer.valueOf(x.getStatus()) < 80){
    				x.setStatus("2");
    				x.setObjectVersionNumber(null);
    				x.set__status("update");
    				x.setLastUpdatedBy(requestContext.getEmployeeId());
    				x.setLastUpdateDate(new Date());
    				details.add(x);
    			}
    		});

    	}
    	// String concatenation turns a missing session attribute into the text "null" instead of
    	// failing.
    	order.setAbolishBy(""+session.getAttribute("employeeId"));
    	order.setAbolishDate(new Date());

    	service.updateByPrimaryKey(requestContext, order);

        // One operation log row per call, keyed by order id and bill code, with menu and table
        // taken from the order as loaded.
        Oplog op = new Oplog();
        op.setKeyId(new Long(order.getId()));
        op.setKeyCode(order.getBillCode());
        op.setMenuId(order.getMenuID());
        op.setMenuCode(order.getMenuCode());
        op.setMenuName(order.getMenuName());
        op.setTableName(order.getTableName());
        op.setCommandCode(commandCode);
        op.setCommandName(commandName);
        op.setCreatedBy(requestContext.getUserId());
        op.setIp(Utils.getIpAddress(request));
        op.setClientName(requestContext.getComputerName());
        oplogMapper.insertSelective(op);

    	if(details != null && details.size() > 0){
    		detailService.batchUpdate(requestContext, details);
    	}
    }

    /**
     * 计划单关闭行
     */
    @Override
	public String OutboundCloseRowHandle(HttpServletRequest request, IWMSRequest requestCtx, OutboundOrder order) throws Exception {
    	// Works from the stored header; the passed order only supplies the id and the line numbers
    	// to close.
    	OutboundOrder outboundOrder = outboundOrderMapper.selectByPrimaryKey(order.getId());

    	List<String> statusList = new ArrayList<>();
    	statusList.add("1");
    	statusList.add("2");
    	statusList.add("100");
    	// Headers in status 1, 2 or 100 have nothing left to close; the same list later filters
    	// the lines.
    	if(statusList.contains(outboundOrder.getStatus())){
    		throw new Exception(commonService.showMsg(request.getLocale(), "error.outboundorder.execute.nodata"));
    	}

    	outboundOrder.setLastUpdatedBy(requestCtx.getUserId());
    	outboundOrder.setLastUpdateDate(new Date());

        List<OutboundOrderDetail> outboundOrderDetailList = detailService.queryDetailAll(new OutboundOrderDetail(){{
            setBillId(outboundOrder.getId());
            if(order.getDetails() != null && order.getDetails().size() > 0){
                setLineNums(order.getDetails().stream().map(x->x.getLineNum()).distinct().collect(Collectors.toList()));
            }
        }});

        if(outboundOrderDetailList == null || outboundOrderDetailList.size() <= 0){
            throw new Exception(commonService.showMsg(request.getLocale(), "error.outboundorder.execute.nodata"));
        }

        // Lines already in 1, 2 or 100, or with a plan quantity of zero or less, are dropped; if
        // nothing is left the call fails with the same message as an empty order.
        outboundOrderDetailList = outboundOrderDetailList.stream().filter(x->!statusList.contains(x.getStatus()) && x.getQtyPlan() > 0d).collect(Collectors.toList());
        if(outboundOrderDetailList == null || outboundOrderDetailList.size() <= 0){
            throw new Exception(commonService.showMsg(request.getLocale(), "error.outboundorder.execute.nodata"));
        }

        List<OutboundOrderDetail> lkOrderDetailList = new LinkedList<OutboundOrderDetail>();
        List<Long> detailIds = outboundOrderDetailList.stream().map(x->x.getId()).collect(Collectors.toList());
        // Any task detail that queryCollectTaskDetail returns for these line ids blocks the close;
        // the message lists the SKUs of those task lines joined by commas, and nothing has been
        // written yet.
        List<TaskxjDetail> collectTaskDetailList = taskxjDetailMapper.queryCollectTaskDetail(new TaskxjDetail(){{
            setSourceBillId(outboundOrder.getId());
            setSourceBillCode(outboundOrder.getBillCode());
            setDetailIds(detailIds);
        }});
        if(collectTaskDetailList != null && collectTaskDetailList.size() > 0 ){
            throw new Exception("物料："+StringUtils.join(collectTaskDetailList.stream().map(x->x.getSku()).collect(Collectors.toList()).toArray(), ',')+" 有未处理的任务行,请先在拣货任务中做异常处理！");
        }

	    // Each remaining line goes to status "2" with the header's update user and time and is
	    // marked for update in the batch.
	    outboundOrderDetailList.forEach(x->{
	        x.setLastUpdateDate(outboundOrder.getLastUpdateDate());
            x.setLastUpdatedBy(outboundOrder.getLastUpdatedBy());
            x.setStatus("2");
            x.set__status("update");
            lkOrderDetailList.add(x);
	    });

	    if(lkOrderDetailList != null && lkOrderDetailList.size() > 0 ){
	        detailService.batchUpdate(requestCtx, lkOrderDetailList);
	    }

	    List<String> orderDetailStatusList = new ArrayList<String>();
	    orderDetailStatusList.add("1");
	    orderDetailStatusList.add("2");

	    // The header follows all lines of the order, not only those closed here.
	    outboundOrderDetailList = detailService.queryDetailAll(new OutboundOrderDetail(){{ setBillId(outboundOrder.getId()); }});
	    // Line statuses 2, 100 and 1 leave only 100 outside the closed set, so the header goes to
	    // "100"; 2 and 30 leave the header status unchanged; all lines in 1 or 2 give "2".
	    if(outboundOrderDetailList.stream().filter(x->!orderDetailStatusList.contains(x.getStatus())).count() == 0){
            outboundOrder.setStatus("2");
            outboundOrder.setDealStatus("2");
	    }else{
	        List<OutboundOrderDetail> tempOrderDetailList = outboundOrderDetailList.stream().filter(x->!orderDetailStatusList.contains(x.getStatus())).collect(Collectors.toList());
	        if(tempOrderDetailList.stream().filter(x->x.getStatus().equalsIgnoreCase("100")).count() == tempOrderDetailList.size()){
	            outboundOrder.setStatus("100");
	            outboundOrder.setDealStatus("100");
	        }
	    }
    	// The stored header is written with the new update user and time even when neither status
    	// branch changed it.
    	outboundOrderMapper.updateByPrimaryKey(outboundOrder);

        return "";
    }

  //出库单审核
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void Audit(HttpServletRequest request,IWMSRequest requestContext,Locale locale,List<OutboundOrder> outboundOrderList)throws Exception {
    	// Every id is checked in one query before anything changes; the query returns the orders
    	// not in status "10", their string forms are joined into the message, and one such order
    	// rejects the whole list.
    	List<OutboundOrder> unvalidStatusOrders = outboundOrderMapper.getUntargetStatusByBillId(outboundOrderList.stream().map(WMSDTO::getId).collect(Collectors.toList()), "10");
        if (unvalidStatusOrders != null && unvalidStatusOrders.size() > 0) {
            throw new Exception(String.format(commonService.showMsg(locale, "error.ordercodenotiinitstatus"), StringUtil.join(unvalidStatusOrders.toArray(), ",")));// 只有【初始化】状态才能下达！
        }
    	for (OutboundOrder outboundOrder : outboundOrderList) {
    		// Audit moves status to "20" and deal status to "40"; an update count other than 1
    		// throws, and rollbackFor Exception undoes the orders already updated in this call.
    		outboundOrder.setStatus("20");
    		outboundOrder.setDealStatus("40");
    		if(1 != outboundOrderMapper.updateByPrimaryKeySelective(outboundOrder))
    			throw new Exception(commonService.showMsg(locale, "error.ordersavefailed"));

			//插入操作日志
			Oplog op = new Oplog();
			op.setKeyId(outboundOrder.getId());
			op.setKeyCode(outboundOrder.getBillCode());
			op.setMenuId(outboundOrder.getMenuID());
			op.setMenuCode(outboundOrder.getMenuCode());
			op.setMenuName(outboundOrder.getMenuName());
			op.setCommandCode("AUDIT");
			op.setCommandName("审核");
			op.setCreatedBy(requestContext.getUserId());
			op.setIp(Utils.getIpAddress(request));
			op.setClientName(requestContext.getComputerName());
			op.setTableName(outboundOrder.getTableName());
			oplogMapper.insertSelective(op);
		}
    }
    //出库单反审
	@Override
	@Transactional(rollbackFor = Exception.class)
	public void UnAudit(HttpServletRequest request,IWMSRequest requestContext,Locale locale,List<OutboundOrder> outboundOrderList)throws Exception
	{
		// Orders are checked and reset one at a time, so an order outside status "20" throws after
		// earlier ones were written; the transaction then rolls those back.
		for (OutboundOrder dto : outboundOrderList) {
			OutboundOrder order = service.selectByPrimaryKey(requestContext, new OutboundOrder(){{setId(dto.getId());}});
	        if(!StringUtil.equals(order.getStatus(), "20")) throw new Exception(commonService.showMsg(locale, "error.ioboundorder.notauditstatus"));

	        // The log row is inserted before the header update, inside the same transaction.
	        oplogMapper.insertSelective(new Oplog(){{
	            setKeyId(order.getId());setKeyCode(order.getBillCode()); setMenuId(order.getMenuID());
	            setMenuCode(order.getMenuCode());setMenuName(order.getMenuName());
	            setCommandCode("UNAUDIT");setCommandName("反审");setCreatedBy(requestContext.getUserId());
	            setIp(Utils.getIpAddress(request));setClientName(requestContext.getComputerName());
	            setTableName(order.getTableName());
	        }});

	        // Reversal returns both status and deal status to "10" and clears the auditor and the
	        // audit date.
	        order.setStatus("10");
    		order.setDealStatus("10");
	        order.setAuditBy("");
	        order.setAuditDate(null);
			service.updateByPrimaryKey(requestContext, order);
		}
	}

	/**
	 * Checks the serial numbers sent for one order line and sets the line's serial count. A line
	 * marked delete flags all its serials for delete and returns without checks. Goods whose
	 * serial type is neither "1" nor "3" may carry no serials and get count 0. For other goods,
	 * when serials are present, the non-deleted ones must number exactly the truncated plan
	 * quantity, e.g. plan 3.0 with four serials of which one is deleted passes and sets count 3;
	 * with no serials the count stays 0 and nothing fails.
	 */
	private void ValidSerial(IWMSRequest requestContext,Locale locale,Map<Long, Goods> goodsInfo,OutboundOrderDetail mapDetail,List<SerialOrder> serialOrders)throws Exception{

    	Long goodsId = mapDetail.getGoodsId();

		if(mapDetail.get__status().equals("delete")){
			for (SerialOrder so : serialOrders) {
				so.set__status("delete");
			}
			return;
		}

		mapDetail.setSerialOrderCount(0L);

    	// getGoods comes from OutboundBusiness; the goods' serialType decides whether serials are
    	// allowed at all.
    	Goods mapGoods = getGoods(requestContext, goodsId);

    	if(!mapGoods.getSerialType().equals("1")
    			&& !mapGoods.getSerialType().equals("3"))
    	{
    		if(serialOrders.size() > 0)
        		throw new Exception(String.format(commonService.showMsg(locale, "error.serial.overserial"),mapDetail.getLineNum()));

    		mapDetail.setSerialOrderCount(0L);
    		return;
    	}

		if(serialOrders.size() > 0){
    		Long qtyPlan = mapDetail.getQtyPlan().longValue();
    		Long currCount = 0L;
    		for (SerialOrder serialOrder : serialOrders) {
    			if(!serialOrder.get__status().equals("delete"))
    				currCount += 1;
			}

    		// Both sides are compared as int after the plan was truncated to long, so a plan of
    		// 2.5 needs exactly 2 serials.
    		if(currCount.intValue() != qtyPlan.intValue())
    			throw new Exception(String.format(commonService.showMsg(locale, "error.serial.missingserial"),mapDetail.getLineNum()));

    		mapDetail.setSerialOrderCount(qtyPlan);
    	}
    }

	//新增或修改
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void CreateOrUpdate(HttpServletRequest request,IWMSRequest requestContext,Locale locale,OutboundOrder order)throws Exception {
    	OutboundOrder main = order;
        Map<Long, Goods> goodsDepend = new LinkedHashMap<>();

    	List<OutboundOrderDetail> details = order.getDetails();

        // A positive id updates the header; otherwise a new bill code is drawn and the company is
        // looked up from the unit before insert. New lines and serials below read main.getId() and
        // main.getBillCode() after this step, so it must run first.
        if (main.getId() != null && main.getId() > 0L){
            main.setLastUpdatedBy(requestContext.getUserId());
            main.setLastUpdateDate(new Date());
            service.updateByPrimaryKey(requestContext, main);
        }
        else{
        	String billId = createOutboundOrderBillCode(main.getUnitCode(), main.getBillType());
            main.setBillCode(billId);
            // queryCompanyInfoByUnitId must return company_id and company_code; a missing key
            // raises NullPointerException on toString and the save rolls back.
            HashMap map = unitMapper.queryCompanyInfoByUnitId(main.getUnitId());
            main.setCompanyId(Long.valueOf(map.get("company_id").toString()));
            main.setCompanyCode(map.get("company_code").toString());
            service.insert(requestContext, main);
        }

        List<OutboundOrderDetail> addDetails = new LinkedList<>();
    	List<OutboundOrderDetail> updateDetails = new LinkedList<>();
    	List<OutboundOrderDetail> deleteDetails = new LinkedList<>();

		// The copy is consumed line by line so that leftover serials can be detected afterward,
		// while the original list stays whole for saving at the end.
		List<SerialOrder> copySerialOrders = new ArrayList<>();
        if(main.getSerialOrderList() != null){
        	copySerialOrders = main.getSerialOrderList().stream().collect(Collectors.toList());
        }
        for (int i = 0; i < details.size(); i++) {
			OutboundOrderDetail detail = details.get(i);

			if(copySerialOrders != null && copySerialOrders.size() > 0){
				// Serials are matched to a line by equal line number; each is removed from the
				// copy once matched, so it cannot be claimed by a second line.
				List<SerialOrder> detailSerials = copySerialOrders.stream().filter(x -> x.getLineNum().equals(detail.getLineNum())).collect(Collectors.toList());
				ValidSerial(requestContext, locale, goodsDepend, detail, detailSerials);
				copySerialOrders.removeAll(detailSerials);

				// Non-deleted serials take the line's goods, batch, location, line number and SKU
				// and the header's bill id and code.
				for (SerialOrder so : detailSerials) {
					if(so.get__status().equals("delete")) continue;

					so.setGoodsId(detail.getGoodsId());
					so.setBatchId(detail.getBatchId());
					so.setBatchCode(detail.getBatchCode());
					so.setBillId(main.getId());
					so.setBillCode(main.getBillCode());
					so.setLocationId(detail.getLocationId());
					so.setLocationCode(detail.getLocationCode());
					so.setLineNum(detail.getLineNum());
					so.setSku(detail.getSku());
				}
			}

			// Existing lines split into delete or update by their __status; lines without a
			// positive id are new and get the header's bill id and code.
			if (detail.getId() != null && detail.getId()>0)
			{
				if(detail.get__status().equals("delete")) deleteDetails.add(detail);
    			else updateDetails.add(detail);
			}
    		else {
    			detail.setBillId(main.getId());
    			detail.setBillCode(main.getBillCode());
				addDetails.add(detail);
			}
		}

		// A serial whose line number matched no line in the request makes the whole save fail and
		// roll back.
		if(copySerialOrders != null && copySerialOrders.size() > 0)
			throw new Exception(commonService.showMsg(locale, "error.serial.errordata"));

        // Inserts go one by one, updates and deletes as batches, all after the header write.
        if(addDetails.size() > 0)
            for (OutboundOrderDetail d : addDetails) {
				detailService.insert(requestContext, d);
            }

        if(updateDetails.size() > 0)
            detailService.batchUpdate(requestContext, updateDetails);

        if(deleteDetails.size() > 0)
            detailService.batchDelete(deleteDetails);

    	// Serials without a positive id are inserted with enabled flag "Y"; those with an id are
    	// updated or deleted by their __status.
    	if(main.getSerialOrderList() != null && main.getSerialOrderList().size() > 0 ){
    		List<SerialOrder> addSo = main.getSerialOrderList().stream().filter(x->x.getId() == null || x.getId() == 0L).collect(Collectors.toList());
        	List<SerialOrder> updateSo = main.getSerialOrderList().stream().filter(x->x.getId() != null && x.getId() > 0L && !x.get__status().equals("delete")).collect(Collectors.toList());
    		List<SerialOrder> deleteSo = main.getSerialOrderList().stream().filter(x->x.getId() != null && x.getId() > 0L && x.get__status().equals("delete")).collect(Collectors.toList());

    		addSo.stream().forEach(x->{
    			x.setEnabledFlag("Y");
    			serialOrderService.insert(requestContext, x);
    		});

    		if(updateSo.size() > 0)
    			serialOrderService.batchUpdate(requestContext, updateSo);

    		if(deleteSo.size() > 0)
    			serialOrderService.batchDelete(deleteSo);
    	}
    }
    //WEB修改收货人信息
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void UpdateReceiverInfo(IWMSRequest requestContext,OutboundOrder updateOrder){
    	// Only shipping way, receiver contact and address fields are copied onto the stored order;
    	// every other field of updateOrder is ignored and the stored values of the rest are
    	// written back as loaded.
    	OutboundOrder order = service.selectByPrimaryKey(requestContext, new OutboundOrder(){{setId(updateOrder.getId());}});

    	order.setShippingWay(updateOrder.getShippingWay());
    	order.setReceiverName(updateOrder.getReceiverName());
    	order.setReceiverMobile(updateOrder.getReceiverMobile());
    	order.setReceiverPhone(updateOrder.getReceiverPhone());
    	order.setReceiverEmail(updateOrder.getReceiverEmail());
    	order.setCountryCode(updateOrder.getCountryCode());
    	order.setCountry(updateOrder.getCountry());
    	order.setProvinceCode(updateOrder.getProvinceCode());
    	order.setProvince(updateOrder.getProvince());
    	order.setCityCode(updateOrder.getCityCode());
    	order.setCity(updateOrder.getCity());
    	order.setDistrictCode(updateOrder.getDistrictCode());
    	order.setDistrict(updateOrder.getDistrict());
    	order.setReceiverZip(updateOrder.getReceiverZip());
    	order.setReceiverAddress(updateOrder.getReceiverAddress());
    	service.updateByPrimaryKey(requestContext, order);
	}

	//出库计划单执行操作
    @Override
    @Transactional(rollbackFor = Exception.class)
	public synchronized void Execute(IWMSRequest requestContext,Locale locale,List<OutboundOrderDetail> commitDetails)throws Exception {
    	// An empty or null commit list is reported as a NullPointerException carrying the
    	// localized message.
    	if(commitDetails == null || commitDetails.size() == 0)
    		throw new NullPointerException(commonService.showMsg(locale, "error.emptydetail"));

		// The bill id of the first submitted line is taken for the whole list; submitted lines are
		// matched by id against that order's lines.
		Long billId = commitDetails.stream().findFirst().get().getBillId();
		OutboundOrder refOrder = this.service.selectByPrimaryKey(requestContext, new OutboundOrder(){{setId(billId);}});
		// Execution is allowed only while the order is in status 20, 30 or 80.
		if(!refOrder.getStatus().equals("20") && !refOrder.getStatus().equals("30") && !refOrder.getStatus().equals("80"))
			throw new Exception(commonService.showMsg(locale, "error.outboundorder.execute.errorstatus"));

		// All lines of the order are read as one page of up to 999999 rows to match the submitted
		// lines against.
		List<OutboundOrderDetail> refDetails = this.detailService.select(requestContext, new OutboundOrderDetail(){{setBillId(billId);}}, 1, 999999);

		// For bill type CGTHCKD, unless the return-send-part parameter is "Y", every submitted
		// line must send exactly its plan quantity, e.g. plan 10 with send 6 is rejected. A
		// submitted id not found among the order's lines raises NoSuchElementException from get().
		if(StringUtil.equals(refOrder.getBillType(), "CGTHCKD")){
			boolean allowSendPart = AllowReturnSendPart(locale);
			if(!allowSendPart){
				for (OutboundOrderDetail commitDetail : commitDetails) {
					OutboundOrderDetail refDetail = refDetails.stream().filter(x->x.getId().equals(commitDetail.getId())).findFirst().get();
					if(!refDetail.getQtyPlan().equals(commitDetail.getQtySend()))
						throw new Exception(commonService.showMsg(locale, "error.outboundorder.execute.sendpart"));
				}
			}
		}

		// The outbound document header starts in status "65" and copies the order's ownership,
		// customer and vendor fields; the header returned by insertSelective supplies the id and
		// code its lines use.
		OutboundOut out = new OutboundOut();
		out.setBillCode(createOutboundOutBillCode(refOrder.getUnitCode(), refOrder.getBillType()));
		out.setBillType(refOrder.getBillType());
		out.setBusinessType(refOrder.getBusinessType());
		out.setSourceBillId(refOrder.getId());
		out.setSourceBillCode(refOrder.getBillCode());
		out.setSyncBillId(refOrder.getSyncBillId());

		out.setCustomerId(refOrder.getCustomerId());
		out.setCustomerCode(refOrder.getCustomerCode());

		out.setStatus("65");
		out.setCompanyId(refOrder.getCompanyId());
		out.setCompanyCode(refOrder.getCompanyCode());
		out.setUnitId(refOrder.getUnitId());
		out.setUnitCode(refOrder.getUnitCode());
		out.setCompanyId(refOrder.getCompanyId());
		out.setCompanyCode(refOrder.getCompanyCode());
		out.setWarehouseId(refOrder.getWarehouseId());
		out.setWarehouseCode(refOrder.getWarehouseCode());
		out.setOwnerId(refOrder.getOwnerId());
		out.setOwnerCode(refOrder.getOwnerCode());
		out.setBillDate(new Date());
		out.setCreatedBy(requestContext.getEmployeeId());
		out.setCreationDate(new Date());
		out.setVendorId(refOrder.getVendorId());
		out.setVendorCode(refOrder.getVendorCode());
		out = outService.insertSelective(requestContext, out);
		// Each submitted line becomes one document line in status "10" with equal from and to area
		// and location, planning the sent quantity; goods and SKU come from the stored line, not
		// the submitted one, and out quantities start at 0.
		for (OutboundOrderDetail commitDetail : commitDetails) {
			OutboundOutDetail outDetail = new OutboundOutDetail();
			OutboundOrderDetail refDetail = refDetails.stream().filter(x->x.getId().equals(commitDetail.getId())).findFirst().get();
			outDetail.setBillId(out.getId());
			outDetail.setBillCode(out.getBillCode());
			outDetail.setStatus("10");
			outDetail.setFromWhareaId(commitDetail.getWhareaId());
			outDetail.setToWhareaId(commitDetail.getWhareaId());
			outDetail.setFromWhareaCode(commitDetail.getWhareaCode());
			outDetail.setToWhareaCode(commitDetail.getWhareaCode());
			outDetail.setFromLocId(commitDetail.getLocationId());
			outDetail.setToLocId(commitDetail.getLocationId());
			outDetail.setFromLocCode(commitDetail.getLocationCode());
			outDetail.setToLocCode(commitDetail.getLocationCode());
			outDetail.setLineNum(commitDetail.getLineNum());
			outDetail.setGoodsId(refDetail.getGoodsId());
			outDetail.setSku(refDetail.getSku());
			outDetail.setQtyPlan(commitDetail.getQtySend());
			outDetail.setQtyOut(0D);
			outDetail.setQtyPlanOut(0D);
			outDetail.setCreatedBy(requestContext.getEmployeeId());
			outDetail.setCreationDate(new Date());
			this.outDetailService.insert(requestContext, outDetail);
		}
		// Whichever of 20, 30 or 80 it had, the order ends at "30" after execution.
		refOrder.setStatus("30");
		this.service.updateByPrimaryKeySelective(requestContext, refOrder);
	}

	/**
	 * Executes whole orders at once: each order gets one outbound document with one line per
	 * executable order line, sending the full plan quantity. The whole list is checked before any
	 * insert, so one bad status rejects all.
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public synchronized void batchExecute(Locale locale, List<OutboundOrder> outboundOrderList) throws Exception {

		//取得操作员id
		Long lastUpBy = outboundOrderList.get(0).getLastUpdatedBy();
		//取得操作时间
		Date date = outboundOrderList.get(0).getLastUpdateDate();

		//初始状态不能做这个操作
		List<String> errorStatusBillCode = new ArrayList<>();

		// The operator and time were read from the first passed order before this reload, because
		// the reloaded rows replace the list and carry stored values; they are then stamped on
		// every reloaded order.
		outboundOrderList = outboundOrderMapper.getOutboundOrderByIds(outboundOrderList.stream().map(WMSDTO::getId).collect(Collectors.toList()));

		for (OutboundOrder outboundOrder : outboundOrderList) {
			outboundOrder.setLastUpdatedBy(lastUpBy);
			outboundOrder.setLastUpdateDate(date);
			//状态必须是20、30或80
			if(!"20".equals(outboundOrder.getStatus()) && !"30".equals(outboundOrder.getStatus()) && !"80".equals(outboundOrder.getStatus())){
				// Bad codes are all collected, so the message names every order outside 20, 30 and
				// 80 at once.
				errorStatusBillCode.add(outboundOrder.getBillCode());
			}
		}

		if (errorStatusBillCode.size() > 0) {
			throw new Exception(
					String.format(commonService.showMsg(locale, "error.orderbillcodestatusinvalid"), StringUtil.join(errorStatusBillCode.toArray(), ",")));
		}

		//查询需要执行的行
		for (OutboundOrder outboundOrder : outboundOrderList) {
			// getOrderExecuteDetail supplies the lines to execute; lines whose plan is null or
			// under 1 after truncation to long are dropped, e.g. 0.6 is dropped while 1.4 stays.
			outboundOrder.setDetails(outboundOrderDetailMapper.getOrderExecuteDetail(new OutboundOrderDetail() {{
				setBillId(outboundOrder.getId());
			}}));

			//去除待发货数量<1的值
			outboundOrder.getDetails().removeIf(item -> item.getQtyPlan() == null || item.getQtyPlan().longValue() < 1L);
			//判断是否小于最大到货数
			if (outboundOrder.getDetails().size() < 1) {
				// An order with no line left fails the whole batch, including orders already
				// prepared.
				throw new Exception(commonService.showMsg(locale, "error.notmaxarrivalqty"));
			}
			//赋值待出货数量的值
			outboundOrder.getDetails().forEach(item -> {
				// The send quantity is set to the full plan, so each line in batch execution sends
				// its whole plan.
				item.setQtySend(item.getQtyPlan());
			});
		}

		//生成主表对象
		for (OutboundOrder outboundOrder : outboundOrderList) {
			// packageOutboundOut stamps bill date, creator and creation time from the order's
			// update fields set above; the header is inserted before its lines are packaged, which
			// copy its id and code.
			OutboundOut outboundOut = packageOutboundOut(outboundOrder);
			if(1 != outboundOutMapper.insertSelective(outboundOut)){
				throw new Exception(commonService.showMsg(locale, "error.ordersavefailed"));
			}
			//生成明细表对象
			outboundOut.setOutboundOutDetailList(packageBatchExecuteOutboundOutDetailList(outboundOrder.getDetails(), outboundOut));
			// The packaged line count must match the order's executable lines, and each line
			// insert must report one row; otherwise the batch fails.
			if (outboundOut.getOutboundOutDetailList() != null && outboundOut.getOutboundOutDetailList().size() == outboundOrder.getDetails().size()) {
				//插入数据
				for (OutboundOutDetail outboundOutDetail : outboundOut.getOutboundOutDetailList()) {
					if(1 != outboundOutDetailMapper.insertSelective(outboundOutDetail)){
						throw new Exception(commonService.showMsg(locale, "error.orderdetailsavefailed"));
					}
				}
			}else{
				throw new Exception(commonService.showMsg(locale, "error.orderdetailgeneratefailed"));
			}
		}

		//更新单据状态
		for (OutboundOrder outboundOrder : outboundOrderList) {
			// Only status "20" advances to "30"; orders at 30 or 80 keep their status but are
			// still rewritten with the new update user and time.
			if("20".equals(outboundOrder.getStatus())){
				outboundOrder.setStatus("30");
			}
			if(1 != outboundOrderMapper.updateByPrimaryKeySelective(outboundOrder)){
				throw new Exception(commonService.showMsg(locale, "error.orderupdatefailed"));
			}
		}
	}

    //出库计划单作废操作
	@Override
	public void Reject(IWMSRequest requestContext,Locale locale,List<OutboundOrderDetail> orderDetails)throws Exception {
	    throw new Exception("not implement!");
	}

	/**
	 * Builds an unsaved outbound document header in status "65" with a fresh OUTBOUNDOUT code;
	 * unlike Execute, dates and creator come from the order's last update fields instead of the
	 * clock and the request.
	 */
	private OutboundOut packageOutboundOut(OutboundOrder outboundOrder) {
		OutboundOut out = new OutboundOut();
		out.setBillCode(createOutboundOutBillCode(outboundOrder.getUnitCode(), outboundOrder.getBillType()));
		out.setBillType(outboundOrder.getBillType());
		out.setBusinessType(outboundOrder.getBusinessType());
		out.setSourceBillId(outboundOrder.getId());
		out.setSourceBillCode(outboundOrder.getBillCode());
		out.setSyncBillId(outboundOrder.getSyncBillId());

		out.setStatus("65");
		out.setCompanyId(outboundOrder.getCompanyId());
		out.setCompanyCode(outboundOrder.getCompanyCode());
		out.setUnitId(outboundOrder.getUnitId());
		out.setUnitCode(outboundOrder.getUnitCode());
		out.setCompanyId(outboundOrder.getCompanyId());
		out.setCompanyCode(outboundOrder.getCompanyCode());
		out.setWarehouseId(outboundOrder.getWarehouseId());
		out.setWarehouseCode(outboundOrder.getWarehouseCode());
		out.setOwnerId(outboundOrder.getOwnerId());
		out.setOwnerCode(outboundOrder.getOwnerCode());
		out.setBillDate(outboundOrder.getLastUpdateDate());
		out.setCreatedBy(outboundOrder.getLastUpdatedBy());
		out.setCreationDate(outboundOrder.getLastUpdateDate());
		out.setVendorId(outboundOrder.getVendorId());
		out.setVendorCode(outboundOrder.getVendorCode());
		out.setCustomerId(outboundOrder.getCustomerId());
		out.setCustomerCode(outboundOrder.getCustomerCode());
		return out;
	}

	/**
	 * Maps each order line to a document line for the given header, planning the line's send
	 * quantity with out quantities at 0 and the header's creator and creation time; the lines are
	 * returned, not saved.
	 */
	private List<OutboundOutDetail> packageBatchExecuteOutboundOutDetailList(List<OutboundOrderDetail> details, OutboundOut outboundOut) {
		List<OutboundOutDetail> outboundOutDetails = new ArrayList<>();

		for (OutboundOrderDetail commitDetail : details) {
			OutboundOutDetail outDetail = new OutboundOutDetail();
			outDetail.setBillId(outboundOut.getId());
			outDetail.setBillCode(outboundOut.getBillCode());
			outDetail.setStatus("10");
			outDetail.setFromWhareaId(commitDetail.getWhareaId());
			outDetail.setToWhareaId(commitDetail.getWhareaId());
			outDetail.setFromWhareaCode(commitDetail.getWhareaCode());
			outDetail.setToWhareaCode(commitDetail.getWhareaCode());
			outDetail.setFromLocId(commitDetail.getLocationId());
			outDetail.setToLocId(commitDetail.getLocationId());
			outDetail.setFromLocCode(commitDetail.getLocationCode());
			outDetail.setToLocCode(commitDetail.getLocationCode());
			outDetail.setLineNum(commitDetail.getLineNum());
			outDetail.setGoodsId(commitDetail.getGoodsId());
			outDetail.setSku(commitDetail.getSku());
			outDetail.setQtyPlan(commitDetail.getQtySend());
			//计划和实际都设置成0
			outDetail.setQtyOut(0D);
			outDetail.setQtyPlanOut(0D);
			outDetail.setCreatedBy(outboundOut.getCreatedBy());
			outDetail.setCreationDate(outboundOut.getCreationDate());
			outboundOutDetails.add(outDetail);
		}

		return outboundOutDetails;
	}

    //出库计划单异常处理
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void ExceptionHandle(IWMSRequest requestContext,Locale locale,List<OutboundOrderDetail> orderDetails) {
		// Each line is reloaded; a line at "10" whose outbound total is above 0 ends at "100", any
		// other line at "1", e.g. a line at "20" goes to "1" whatever its totals.
		for (OutboundOrderDetail detail : orderDetails) {
			OutboundOrderDetail updateDetail = detailService.selectByPrimaryKey(requestContext, new OutboundOrderDetail(){{setId(detail.getId());}});
			String status = updateDetail.getStatus();
			if(status.equals("10") && detailService.getOrderDetailOutTotal(requestContext, updateDetail.getId()) > 0L){
				updateDetail.setStatus("100");
			}else{
				updateDetail.setStatus("1");
			}
			detailService.updateByPrimaryKeySelective(requestContext, updateDetail);
		}
	}
    //出库计划单提交后能出库的最大数量
    @Override
    public List<HashMap<String, Object>> GetOrderInventory(IWMSRequest requestContext,Long billId,int page,int pageSize){
    	// Only the order's warehouse, owner and id are passed on with the paging values; the order
    	// must exist, else getWarehouseId throws NullPointerException.
    	OutboundOrder order = service.selectByPrimaryKey(requestContext, new OutboundOrder(){{setId(billId);}});
    	return service.GetOrderInventory(requestContext, order.getWarehouseId(), order.getOwnerId(), order.getId(), page, pageSize);
	}

	/**
	 * Checks that every order's deal status is 15, 40 or 45 before allocating any, so one wrong
	 * order stops the whole call with the key commonerror.billstatus. Each order then gets only
	 * the passed lines carrying its bill id, and the per-order results are concatenated.
	 */
	@Override
	public String assignmentTask(List<OutboundOrder> outboundOrderList,List<OutboundOrderDetail> outboundOrderDetailLists,IWMSRequest iwmsRequest) throws Exception {
		String error_info  = "";
		//出库单处理状态,要求为15、40或45
		for (OutboundOrder dto : outboundOrderList) {
			if(!dto.getDealStatus().equals("15")&&!dto.getDealStatus().equals("40")&&!dto.getDealStatus().equals("45")) {
				error_info += dto.getBillCode()+",";
			}
		}

		List<OutboundOrderDetail>  outboundOrderDetailList = null;
		if(""!=error_info) {
			throw new Exception("commonerror.billstatus");
		}

		for (OutboundOrder dto : outboundOrderList) {
			outboundOrderDetailList = outboundOrderDetailLists.stream().filter(x->x.getBillId().equals(dto.getId())).collect(Collectors.toList());
			error_info += this.assignmentTask(dto, outboundOrderDetailList, iwmsRequest);
		}

		return error_info;
	}

	/**
	 * Rechecks the deal status for a single order, then falls back to all its lines when the
	 * caller passed none for it; no lines at all fails with null.billdetail.
	 */
	public String assignmentTask(OutboundOrder outboundOrder, List<OutboundOrderDetail> outboundOrderDetailList,IWMSRequest iwmsRequest) throws Exception {
		String error_info = "";
		if (!outboundOrder.getDealStatus().equals("15") && !outboundOrder.getDealStatus().equals("40") && !outboundOrder.getDealStatus().equals("45")) {
			error_info += outboundOrder.getBillCode();
		}

		if ("" != error_info) throw new Exception("commonerror.billstatus");

		List<OutboundOrderDetail> outboundOrderDetailListAll = outboundOrderDetailMapper.queryDetailAll(new OutboundOrderDetail() {{
			setBillId(outboundOrder.getId());
			setBillCode(outboundOrder.getBillCode());
		}});

		if(outboundOrderDetailList.size() == 0){
			outboundOrderDetailList = outboundOrderDetailListAll;
		}

		if (null != outboundOrderDetailList && outboundOrderDetailList.size() > 0) {
			error_info = this.assignmentTask(outboundOrder, outboundOrderDetailList);
		} else {
			throw new Exception("null.billdetail");
		}

		return error_info;
	}

	/**
	 * Allocates stock for the given lines into one new pick task. The header is inserted first
	 * with a pick id from rule TKXJTZD and XJTZD, and every pick line targets the first location
	 * returned for the warehouse. For each line still short of its plan, matching stock rows are
	 * used in returned order, each giving one pick line of the smaller of valid and still required
	 * quantity. Finally the order's deal status is set from the part and out-of-stock counts.
	 */
	public String assignmentTask(OutboundOrder outboundOrder, List<OutboundOrderDetail> outboundOrderDetailList) throws Exception {
		String error_info = "";
		Long lineNum = 1L;
		//生成拣货单头
		Taskxj taskxj = this.generateTaskxjByOutboundOrder(outboundOrder);
		Date now = new Date();
		taskxj.setCreationDate(now);
		Hashtable pickidht = new Hashtable();
		pickidht.put("modulecode", "TKXJTZD");
		pickidht.put("unitcode", outboundOrder.getUnitCode());
		pickidht.put("billtype", "XJTZD");
		List<String> pickidhtList = ruleOrderFlowService.getBillCode(pickidht);
		// Without a pick id nothing is inserted and the call fails with
		// error.ordernogenerationfailed.
		if (null != pickidhtList && pickidhtList.size() > 0) {
			taskxj.setPickId(pickidhtList.get(0));

			taskxjMapper.insert(taskxj);

			// The destination is the first location that queryTaskxjToLoc returns for the
			// warehouse; an empty result fails the call.
			List<Location> locationList = locationMapper.queryTaskxjToLoc(new Location(){{setWarehouseId(outboundOrder.getWarehouseId());}});
			if(null == locationList || locationList.size() <= 0)
				throw new Exception("common.base.nullloc");


			//获取任务唯一id
			Long tid = taskxjMapper.selectIdByPickId(pickidhtList.get(0));
			// Counts inserted pick lines so that a header without any can be removed at the end.
			int taskxjDetailCount = 0;
			//循环生成拣货行
			for (OutboundOrderDetail dto : outboundOrderDetailList) {


				// A line at "10" is marked "20" in memory; that change is written only when a pick
				// line is created for it below.
				if(dto.getStatus().equalsIgnoreCase("10"))
					dto.setStatus("20");

				//判断报货数量与计划数量是否相等,如果相等放下一行
				if (dto.getQtyPlan().equals(dto.getQtyScan())) continue;

				//拣货行生成
				TaskxjDetail taskxjDetail = TaskxjDetail.generateTaskxjDetailByOutboundOrder(outboundOrder, dto);
				taskxjDetail.setTaskId(tid);
				taskxjDetail.setToLocId(locationList.get(0).getId());
				taskxjDetail.setToLocCode(locationList.get(0).getLocationCode());
				taskxjDetail.setTaskCode(taskxj.getTaskCode());
				taskxjDetail.setPickId(taskxj.getPickId());
				//根据条件查询库存
				Stock taskxjStock = new Stock();
				List<Stock> taskxjStocks = new ArrayList<>();
				taskxjStock.setGoodsId(dto.getGoodsId());
				taskxjStock.setSku(dto.getSku());
				taskxjStock.setOwnerId(outboundOrder.getOwnerId());
				taskxjStock.setWarehouseId(outboundOrder.getWarehouseId());
				taskxjStock.setLocationId(dto.getLocationId());
				taskxjStock.setBatchId(dto.getBatchId());
				taskxjStock.setCompanyId(outboundOrder.getCompanyId());
				taskxjStock.setUnitId(outboundOrder.getUnitId());
				taskxjStock.setWhareaId(dto.getWhareaId());
				taskxjStocks = stockMapper.queryStockByAssignmentTask(taskxjStock);
				if (taskxjStocks.size() > 0) {
					for (Stock stock : taskxjStocks) {

						// Required quantity is recomputed per stock row from the updated scan
						// quantity. Example: plan 10 and scan 4 give 6; a row with 5 valid yields
						// 5, the next row then sees 1 required and takes 1 if it has that much;
						// once covered, required is 0 and later rows give nothing.
						double qtyRequired = dto.getQtyPlan() - (null == dto.getQtyScan() ? 0 : dto.getQtyScan());
						double changedQty =  (stock.getQtyvalid() - qtyRequired) > 0 ? qtyRequired : stock.getQtyvalid();
						// Rows with nothing to give are skipped; each taken row becomes a pick
						// line numbered by a counter that starts at 1 and runs across the whole
						// order, not per order line.
						if (changedQty > 0) {
								//唯一行号
								taskxjDetail.setLineNum(lineNum.toString());
								lineNum = lineNum + 1;
								taskxjDetail.setBatchId(stock.getBatchId());
								taskxjDetail.setBatchCode(stock.getBatchCode());
								taskxjDetail.setFromLocCode(stock.getLocationCode());
								taskxjDetail.setFromLocId(stock.getLocationId());
								taskxjDetail.setFromCidId(stock.getCidId());
								taskxjDetail.setFromCidCode(stock.getCidCode());
								taskxjDetail.setToCidId(stock.getCidId());
								taskxjDetail.setToCidCode(stock.getCidCode());
								taskxjDetail.setQtyPlan(changedQty);
								taskxjDetail.setWhareaCode(stock.getWhareaCode());
								Hashtable ht = new Hashtable();
								ht.put("modulecode", "TASKXJ");
								ht.put("unitcode", outboundOrder.getUnitCode());
								ht.put("billtype", "XJTS");
								// Each pick line gets its own task code from rule TASKXJ and XJTS;
								// no code fails the call.
								List<String> billCodeList = ruleOrderFlowService.getBillCode(ht);
								if ((null != billCodeList) && (billCodeList.size() > 0)) {
									taskxjDetail.setTaskCode(billCodeList.get(0));
									taskxjDetail.setId(null);
									int detailInsertResult = taskxjDetailMapper.insertSelective(taskxjDetail);
									// Each failure from here on deletes the pick header before
									// throwing an error key.
									if (detailInsertResult != 1) {
										taskxjMapper.delete(taskxj);
										throw new Exception("generatefall.taskj.body");
									}

									taskxjDetailCount++;

									// 更新库存
									stock.setQtyvalid(stock.getQtyvalid() - changedQty);
									stock.setQtyLock(stock.getQtyLock() + changedQty);
									// The stock row, now with valid reduced and locked raised by
									// the taken quantity, e.g. valid 5 and locked 0 become 0 and
									// 5, must update at least one row.
									Integer i = stockMapper.updateByPrimaryKeySelective(stock);
									if (i <= 0) {
										taskxjMapper.delete(taskxj);
										throw new Exception("fall.lockstock.qty");
									}
									// 更新计划单货品拣货数量
									dto.setQtyScan((null == dto.getQtyScan() ? 0 : dto.getQtyScan()) + changedQty);

									// The order line's scan quantity has grown by the same amount,
									// and the line is written back together with any status change
									// made above.
									int result = outboundOrderDetailMapper.updateByPrimaryKey(dto);
									if (result <= 0) {
										taskxjMapper.delete(taskxj);
										throw new Exception("fall.write.back.billscanqty");
									}
									// 写入LOG
									StockLockLog stockLockLog = service.generateStockLockLogByOutboundOrder(outboundOrder, dto, taskxjDetail);
									stockLockLog.setRemark("拣货挑库减库存");
									Integer insert_result = stockLockLogMapper.insertSelective(stockLockLog);
									if (insert_result <= 0) {
										taskxjMapper.delete(taskxj);
										throw new Exception("fall.stocklog.add");
									}
							}
							else {
								throw new Exception("error.ordernogenerationfailed");
							}
						}
					}
				}
			}

			//检测计划单下是否有拣货行,如果没有删除拣货单
			if (taskxjDetailCount == 0) {
				// No pick line inserted means no stock was taken for this call, so the header is
				// removed.
				taskxjMapper.delete(taskxj);
			}

			// 检测拣货结果
			if (error_info.equals("")) {
				Integer partCount = outboundOrderDetailMapper.getPartCount(new OutboundOrderDetail(){{
					setBillId(outboundOrder.getId());
				}});
				Integer oosCount = outboundOrderDetailMapper.getOosCount(new OutboundOrderDetail(){{
					setBillId(outboundOrder.getId());
				}});

				// The deal status becomes "15" when getOosCount returns 0, else "45" when
				// getPartCount is positive, else "50".
				if (oosCount == 0) {
					outboundOrder.setDealStatus("15");
				} else {
					if (partCount > 0) {
						outboundOrder.setDealStatus("45");
					} else {
						outboundOrder.setDealStatus("50");
					}
				}

				Integer result = outboundOrderMapper.updateByPrimaryKey(outboundOrder);
				if (result <= 0) throw new Exception("fall.editbillhead.status");
			}
		} else {
			throw new Exception("error.ordernogenerationfailed");
		}

		return error_info;
	}

	/**
	 * Every order must have deal status 50 or 45 before any is undone; each order is then stamped
	 * with the current user and time and receives only the passed lines carrying its bill id.
	 */
	@Override
	public String assignmentCancell(List<OutboundOrder> outboundOrderList, List<OutboundOrderDetail> outboundOrderDetailLists,IWMSRequest iwmsRequest) throws Exception {
		String error_info  = "";
		for (OutboundOrder dto : outboundOrderList) {
			if(!dto.getDealStatus().equals("50") && !dto.getDealStatus().equals("45")) {
				error_info += dto.getBillCode()+",";
			}
		}

		List<OutboundOrderDetail>  outboundOrderDetailList = null;
		if(""!=error_info) {
			throw new Exception("commonerror.billstatus");
		}

		for (OutboundOrder dto : outboundOrderList) {
			dto.setLastUpdateDate(new Date());
			dto.setLastUpdatedBy(iwmsRequest.getUserId());

			outboundOrderDetailList = outboundOrderDetailLists.stream().filter(x->x.getBillId().equals(dto.getId())).collect(Collectors.toList());
			error_info += assignmentCancell(dto, outboundOrderDetailList, iwmsRequest);
		}

		return error_info;
	}

	/**
	 * Undoes the allocation of one order: for each task line that queryCollectTaskDetail returns,
	 * it lowers the order line's scan quantity, moves stock back from locked to valid and deletes
	 * matching lock logs, then deletes the task lines and headers and resets the deal status. If
	 * the query returns nothing, the order is left as it was and "" is returned.
	 */
	public String assignmentCancell(OutboundOrder outboundOrder, List<OutboundOrderDetail> outboundOrderDetailList,IWMSRequest iwmsRequest) throws Exception {
		String error_info  = "";

    	OutboundOrder order = outboundOrderMapper.selectByPrimaryKey(outboundOrder.getId());
	    if(order == null) throw new Exception("没有需要处理的订单！");

		// The status may match on either the passed or the stored order; the call fails only when
		// neither has 50 or 45.
		if (!outboundOrder.getDealStatus().equals("50") && !outboundOrder.getDealStatus().equals("45")
		        && !order.getDealStatus().equalsIgnoreCase("50") && !order.getDealStatus().equalsIgnoreCase("45")) {
			error_info += outboundOrder.getBillCode();
		}

		if ("" != error_info) throw new Exception("commonerror.billstatus");
		// 根据单据行去查询拣货明细
		List<TaskxjDetail> taskxjDetailList = taskxjDetailMapper.queryCollectTaskDetail(new TaskxjDetail() {{
			setSourceBillId(outboundOrder.getId());
			setSourceBillCode(outboundOrder.getBillCode());
		}});

		if(taskxjDetailList != null && taskxjDetailList.size() > 0){
			List<OutboundOrderDetail> outboundOrderDetailListAll = outboundOrderDetailMapper.queryDetailAll(new OutboundOrderDetail(){{
			    setBillId(outboundOrder.getId());
		        setBillCode(outboundOrder.getBillCode());
			}});

			int partCount = 0;
			if(outboundOrderDetailList.size() < outboundOrderDetailListAll.size()){
			    partCount = 1;
			}

			if(outboundOrderDetailList.size() == 0){
				outboundOrderDetailList = outboundOrderDetailListAll;
			}
    		List<OutboundOrderDetail> lkOrderDetailList = new ArrayList<OutboundOrderDetail>();
			for (TaskxjDetail taskxjDetail : taskxjDetailList) {
    			// Each task row must carry both id strings, which are later parsed to delete task
    			// lines and task headers.
    			if(!Utils.IsNotNull(taskxjDetail.getIds()) || !Utils.IsNotNull(taskxjDetail.gettIds())){
            		throw new Exception("程序处理异常！");
            	}

    			//先从其他的行查询相同库存条件,没有再执行:减少订单行的拣货数，拣货数量=原拣货数量-当前条件的拣货数量
    			Optional<OutboundOrderDetail> tempOrderDetailOptional = lkOrderDetailList.stream().filter(x->x.getId().equals(taskxjDetail.getSourceDetailId())).findFirst();

    			//减少订单行的拣货数，拣货数量=原拣货数量-当前条件的拣货数量
    			Optional<OutboundOrderDetail> orderDetailOptional = outboundOrderDetailListAll.stream().filter(x->x.getId().equals(taskxjDetail.getSourceDetailId())).findFirst();
    			// A task line whose source line id is not among the order's lines aborts the
    			// cancel.
    			if(!orderDetailOptional.isPresent()) throw new Exception("程序处理异常！");

    			if(tempOrderDetailOptional.isPresent()){
    				OutboundOrderDetail tempOutboundOrderDetail = tempOrderDetailOptional.get();
    				tempOutboundOrderDetail.setQtyScan(tempOutboundOrderDetail.getQtyScan() - taskxjDetail.getQtyPlan());
    				tempOutboundOrderDetail.setLastUpdatedBy(outboundOrder.getLastUpdatedBy());
    				tempOutboundOrderDetail.setLastUpdateDate(outboundOrder.getLastUpdateDate());
    			}

            	OutboundOrderDetail outboundOrderDetail = orderDetailOptional.get();
            	if(!tempOrderDetailOptional.isPresent()){
            		outboundOrderDetail.setQtyScan(outboundOrderDetail.getQtyScan() - taskxjDetail.getQtyPlan());
            	}
            	outboundOrderDetail.setLastUpdatedBy(outboundOrder.getLastUpdatedBy());
            	outboundOrderDetail.setLastUpdateDate(outboundOrder.getLastUpdateDate());

            	if(!tempOrderDetailOptional.isPresent()){
            		outboundOrderDetail.set__status("update");
            		lkOrderDetailList.add(outboundOrderDetail);
            	}

            	// The stock row is found from the task line's source location, container, batch
            	// and box plus the order's owner and warehouse; only the first row returned is
            	// used.
            	List<Stock> stockList = stockMapper.queryAll(queryStockByTaskDetail(outboundOrder,taskxjDetail), null);
            	if(stockList == null || stockList.size() <= 0){
            		throw new Exception("库存锁定数异常！");
            	}

            	Stock stockInfo = stockList.get(0);
            	// Releasing more than the row has locked is refused before any stock change.
            	if(taskxjDetail.getQtyPlan() > stockInfo.getQtyLock()){
            		throw new Exception("库存锁定数异常！");
            	}
            	// 更新库存（可用量因该加上拣货的量，锁定的要减去）
        		double changeQty = (stockInfo.getQtyLock() - taskxjDetail.getQtyPlan()) >= 0 ? taskxjDetail.getQtyPlan() : stockInfo.getQtyLock();
            	// Example: locked 8 and task plan 3 move 3 back, so valid rises by 3 and locked
            	// falls to 5.
            	stockInfo.setQtyvalid(stockInfo.getQtyvalid() + changeQty);
            	stockInfo.setQtyLock(stockInfo.getQtyLock() - changeQty);
    			stockInfo.setLastUpdatedBy(outboundOrder.getLastUpdatedBy());
    			stockInfo.setLastUpdateDate(outboundOrder.getLastUpdateDate());
    			Integer result = stockMapper.updateByPrimaryKey(stockInfo);
    			if (result <= 0) throw new Exception("fall.over.stockqty");

				// 查询Stock的Log是否存在
				List<StockLockLog> stockLockLogList = stockLockLogMapper.select(new StockLockLog(){{
					setBillId(outboundOrder.getId());
					setBillCode(outboundOrder.getBillCode());
					setGoodsId(outboundOrderDetail.getGoodsId());
					setSku(taskxjDetail.getSku());
					setLocationId(taskxjDetail.getFromLocId());
					setLocationCode(taskxjDetail.getFromLocCode());
					setCidId(taskxjDetail.getFromCidId());
					setCidCode(taskxjDetail.getFromCidCode());
					setBoxId(taskxjDetail.getBoxId());
					setBoxCode(taskxjDetail.getBoxCode());
					setBatchId(taskxjDetail.getBatchId());
					setBatchCode(taskxjDetail.getBatchCode());
					setOwnerId(outboundOrder.getOwnerId());
					setOwnerCode(outboundOrder.getOwnerCode());
				}});

				// A null log list aborts, an empty one passes; each log row matching the order,
				// goods, source location, container, box, batch and owner is deleted one by one,
				// and a failed delete aborts.
				if(null == stockLockLogList){
					throw new Exception("null.stocklog.rollback");
				}

				for (StockLockLog stockLockLog : stockLockLogList) {
					Integer judge = stockLockLogMapper.delete(stockLockLog);
					if (judge <= 0) {
						throw new Exception("fall.stocklog.delete");
					}
				}
			}

			if(taskxjDetailList != null && taskxjDetailList.size() > 0){
				// Id strings are joined with commas and split again, so one string may hold
				// several ids. Example: "5,6" and "7" give the ids 5, 6 and 7.
				List<String> taskDetailIdsList = taskxjDetailList.stream().map(x->x.getIds()).distinct().collect(Collectors.toList());
				String taskDetailIds = StringUtils.join(taskDetailIdsList.toArray(), ",");
				//删除拣货明细
				taskxjDetailMapper.deleteTaskDetailByIds(new TaskxjDetail() {
					{
						setDetailIds(Stream.of(StringUtils.split(taskDetailIds, ',')).map(x->Long.valueOf(x)).collect(Collectors.toList()));
					}
				});

				// Task headers are deleted by their ids and then passed to modifyTaskStatus with
				// the order's update user and time.
				List<String> taskIdsList = taskxjDetailList.stream().map(x->x.gettIds()).distinct().collect(Collectors.toList());
				String taskIds = StringUtils.join(taskIdsList.toArray(), ",");
				//删除拣货单
				taskxjMapper.deleteTaskByIds(new Taskxj() {
					{
						setIds(Stream.of(StringUtils.split(taskIds, ',')).map(x->Long.valueOf(x)).collect(Collectors.toList()));
					}
				});
				//虚假删除,更改状态为已作废
				taskxjMapper.modifyTaskStatus(new Taskxj() {
					{
						setLastUpdateDate(outboundOrder.getLastUpdateDate());
						setLastUpdatedBy(outboundOrder.getLastUpdatedBy());
						setIds(Stream.of(StringUtils.split(taskIds, ',')).map(x->Long.valueOf(x)).collect(Collectors.toList()));
					}
				});

				if(lkOrderDetailList != null && lkOrderDetailList.size() > 0)
				{
					// Lines whose scan quantity has fallen to 0 or below return to status "10";
					// the others keep their status.
					lkOrderDetailList.forEach(x->{
						if(x.getQtyScan() <= 0d) x.setStatus("10");
					});

					detailService.batchUpdate(iwmsRequest, lkOrderDetailList);
				}
			}

			// 检测部分拣或者全部拣
			outboundOrderDetailListAll = outboundOrderDetailMapper.queryDetailAll(new OutboundOrderDetail(){{
			    setBillId(outboundOrder.getId());
		        setBillCode(outboundOrder.getBillCode());
			}});
			// The deal status becomes "45" as soon as any line still has a scan quantity above 0,
			// otherwise "40"; with no lines it keeps its value. Example: scans 0, 2 and 0 give
			// "45".
			for (OutboundOrderDetail outboundOrderDetail : outboundOrderDetailListAll) {
				if(outboundOrderDetail.getQtyScan() > 0d){
  				    outboundOrder.setDealStatus("45");
				    break;
				}

	            outboundOrder.setDealStatus("40");
			}

			// The header is written from the passed order, including the update user and time set
			// by the caller.
			Integer result = outboundOrderMapper.updateByPrimaryKey(outboundOrder);
			if (result <= 0) throw new Exception("fall.updatebillhead.status");
		}

		return error_info;
	}

	/**
	 * Builds the stock filter that finds the row a task line took from; code fields pass through
	 * Utils.ObjectToEmpty, while id fields are copied as they are.
	 */
	private Stock queryStockByTaskDetail(OutboundOrder dto, TaskxjDetail taskxjDetail) {
		Stock stock = new Stock() {
			{
				setGoodsId(taskxjDetail.getGoodsId());
				setSku(taskxjDetail.getSku());
				setOwnerId(dto.getOwnerId());
				setOwnerCode(dto.getOwnerCode());
				setWarehouseId(dto.getWarehouseId());
				setWarehouseCode(dto.getWarehouseCode());
				setLocationId(taskxjDetail.getFromLocId());
				setLocationCode(Utils.ObjectToEmpty(taskxjDetail.getFromLocCode()));
				setCidId(taskxjDetail.getFromCidId());
				setCidCode(Utils.ObjectToEmpty(taskxjDetail.getFromCidCode()));
				setBatchId(taskxjDetail.getBatchId());
				setBatchCode(Utils.ObjectToEmpty(taskxjDetail.getBatchCode()));
				setBoxId(taskxjDetail.getBoxId());
				setBoxCode(Utils.ObjectToEmpty(taskxjDetail.getBoxCode()));
			}
		};
		return stock;
	}

	/**
	 * Builds an unsaved pick task header for a plan order with task type "20", status 10, enabled
	 * flag "Y" and an empty task code; the caller adds the pick id and creation date.
	 */
	public Taskxj generateTaskxjByOutboundOrder(OutboundOrder outboundOrder){
		Taskxj taskxj = new Taskxj() {
			{ setTaskCode("");
				setTaskType("20");
				setSourceBillId(outboundOrder.getId());
				setSourceBillCode(outboundOrder.getBillCode());
				setSourceBillType(outboundOrder.getBillType());
				setSyncBillId(outboundOrder.getSyncBillId());

				setCompanyId(outboundOrder.getCompanyId());
				setCompanyCode(outboundOrder.getCompanyCode());
				setUnitId(outboundOrder.getUnitId());
				setUnitCode(outboundOrder.getUnitCode());
				setWarehouseId(outboundOrder.getWarehouseId());
				setWarehouseCode(outboundOrder.getWarehouseCode());
				setOwnerId(outboundOrder.getOwnerId());
				setOwnerCode(outboundOrder.getOwnerCode());
				setEnabledFlag("Y");
				setStatus(10L);
			}
		};
		return taskxj;
	}

	/**
	 * Static counterpart for an e-commerce order: task type and source bill type are "10" and no
	 * sync bill id is set, otherwise the same header fields.
	 */
	public static Taskxj generateTaskxjByOutboundEcomOrder(OutboundEcomOrder outboundEcomOrder){
		Taskxj taskxj = new Taskxj() {
			{
				setTaskCode("");
				setTaskType("10");
				setSourceBillId(outboundEcomOrder.getId());
				setSourceBillCode(outboundEcomOrder.getBillCode());
				setSourceBillType("10");
				setCompanyId(outboundEcomOrder.getCompanyId());
				setCompanyCode(outboundEcomOrder.getCompanyCode());
				setUnitId(outboundEcomOrder.getUnitId());
				setUnitCode(outboundEcomOrder.getUnitCode());
				setWarehouseId(outboundEcomOrder.getWarehouseId());
				setWarehouseCode(outboundEcomOrder.getWarehouseCode());
				setOwnerId(outboundEcomOrder.getOwnerId());
				setOwnerCode(outboundEcomOrder.getOwnerCode());
				setEnabledFlag("Y");
				setStatus(10L);
			}
		};
		return taskxj;
	}

}
