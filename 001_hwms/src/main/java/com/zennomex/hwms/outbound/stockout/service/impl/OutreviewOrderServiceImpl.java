/*
 * Saves, looks up and completes outbound review orders, each made of a header, detail lines and
 * serial-number rows. All data is stored through mappers, and each header save is recorded in the
 * operation log. batchUpdate first checks that every detail matches the header's batch and
 * quantity. It then either updates an existing header or creates a new one with a generated bill
 * code, and afterwards applies each detail's and serial's __status: delete, add, or update for
 * anything else. The two validate methods build a prefilled review order from the shipping order
 * found by bill code, and complate moves a saved order from status "10" to "70".
 */
package com.zennomex.hwms.outbound.stockout.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.mapper.UnitMapper;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOut;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOutDetail;
import com.zennomex.hwms.outbound.stockout.dto.OutreviewOrder;
import com.zennomex.hwms.outbound.stockout.dto.OutreviewOrderDetail;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOutDetailMapper;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOutMapper;
import com.zennomex.hwms.outbound.stockout.mapper.OutreviewOrderDetailMapper;
import com.zennomex.hwms.outbound.stockout.mapper.OutreviewOrderMapper;
import com.zennomex.hwms.outbound.stockout.service.IOutreviewOrderService;
import com.zennomex.hwms.rule.service.IRuleOrderFlowService;
import com.zennomex.hwms.base.dto.serial.SerialOrder;
import com.zennomex.hwms.base.mapper.serial.SerialOrderMapper;
import com.zennomex.hwms.track.dto.Oplog;
import com.zennomex.hwms.track.mapper.OplogMapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackForClassName = { "RuntimeException", "Exception" })
public class OutreviewOrderServiceImpl extends BaseServiceImpl<OutreviewOrder> implements IOutreviewOrderService {
    @Autowired
    private OutreviewOrderMapper outreviewOrderMapper;
    @Autowired
    private OutreviewOrderDetailMapper outreviewOrderDetailMapper;
    @Autowired
    private IRuleOrderFlowService ruleOrderFlowService;
    @Autowired
    private ICommonService commonService;
    @Autowired
    private UnitMapper unitMapper;
    @Autowired
    private SerialOrderMapper serialOrderMapper;
    @Autowired
    private OplogMapper oplogMapper;
    @Autowired
    private OutboundOutMapper outboundOutMapper;
    @Autowired
    private OutboundOutDetailMapper outboundOutDetailMapper;

    @Override
    public List<OutreviewOrder> query(OutreviewOrder outreviewOrder,int page,int pagesize,IRequest iRequest) {
        // PageHelper applies the page and page size to the next query run on this thread, so
        // nothing may run between this call and the mapper query.
        PageHelper.startPage(page,pagesize);
        return outreviewOrderMapper.query(outreviewOrder);
    }
    
    @Transactional(rollbackFor = Exception.class)
    @Override
    public String batchUpdate(HttpServletRequest request , IWMSRequest iwmsRequest , Locale locale , OutreviewOrder dto) throws Exception {
        // The detail list must be non-null, because the loop and the later stream filters
        // dereference it directly.
        List<OutreviewOrderDetail> outreviewOrderDetails = dto.getOutreviewOrderDetailList();
        //校验每行明细的批次和数量是否与表头一致
        for (OutreviewOrderDetail oo : outreviewOrderDetails){
            // Null batch codes become "" on both sides, so a header without a batch only matches
            // details without one.
            oo.setBatchCode(null == oo.getBatchCode() ? "" : oo.getBatchCode());
            dto.setBatchCode(null==dto.getBatchCode()? "" : dto.getBatchCode());
            oo.setQtyOut(null == oo.getQtyOut() ? new Long(0) : oo.getQtyOut());
            // A missing header quantity defaults to "1", so a detail with null qtyOut, which
            // becomes 0, then fails the quantity check.
            dto.setQty(null == dto.getQty() ? "1" : dto.getQty());
            if (!oo.getBatchCode().equals(dto.getBatchCode())) {
                throw new Exception("批次不等 请检查");
            }
            // The check compares text, not numbers: qtyOut 5 gives "5", which matches a header qty
            // of "5" but not "5.0" or " 5".
            if (!(oo.getQtyOut() + "").equals(dto.getQty() )){
                throw new Exception("数量不等 请检查");
            }
        }
        //新增页面数据 id为null
        if (dto.getId() != null && new Long(dto.getId()).intValue() > 0 ){
            //验证至少保留一行单据明细
            long validCount = dto.getOutreviewOrderDetailList().stream().filter(item -> !item.get__status().equalsIgnoreCase("delete")).count();
            // Only rows whose __status is not "delete" are counted, and every row needs a non-null
            // __status or the filter throws. For example, if both of two rows are marked delete,
            // the count is 0 and an error is thrown, so an existing order always keeps at least
            // one line.
            if (validCount < 1) throw new Exception(commonService.showMsg(locale, "error.orderdetailnone"));
            dto.setLastUpdatedBy(iwmsRequest.getEmployeeId());
            dto.setLastUpdateDate(new Date());
            //查询该单据已分配的序列号
            List<SerialOrder> serialOrderList = serialOrderMapper.queryAllByBillId(new SerialOrder() {{
                setBillId(dto.getId());
                setBillCode(dto.getBillCode());
            }});
            //删除该单据已有的序列号
            if( null != serialOrderList && serialOrderList.size() > 0 ){
                // Each serial row found is deleted. The same objects are then inserted again from
                // the list read before the delete, with the bill id and code set back on them.
                for (SerialOrder serialOrder : serialOrderList){
                    serialOrder.setBillId(dto.getId());
                    serialOrder.setBillCode(dto.getBillCode());
                    serialOrderMapper.delete(serialOrder);
                }
            }
            //将删除前查询到的序列号写回
            List<SerialOrder> IoboundOrderserialOrderList = serialOrderMapper.queryAllByBillId(new SerialOrder() {{
                setBillId(dto.getId());
                setBillCode(dto.getBillCode());
            }});
            if( null != serialOrderList && serialOrderList.size() > 0 ){
                for (SerialOrder serialOrder : serialOrderList){
                    serialOrder.setBillId(dto.getId());
                    serialOrder.setBillCode(dto.getBillCode());
                    serialOrderMapper.insertSelective(serialOrder);
                }
            }
            // The update is selective, so header fields left null in dto keep their stored values.
            outreviewOrderMapper.updateByPrimaryKeySelective(dto);
            //操作日志记录
            Oplog oplog = new Oplog() {{
                // The log entry takes its menu and table fields from dto and its user, IP and
                // computer name from the request.
                setKeyId(new Long(dto.getId()));
                setKeyCode(dto.getBillCode());
                setMenuId(dto.getMenuID());
                setMenuCode(dto.getMenuCode());
                setMenuName(dto.getMenuName());
                setTableName(dto.getTableName());
                setCreatedBy(iwmsRequest.getUserId());
                setIp(Utils.getIpAddress(request));
                setClientName(iwmsRequest.getComputerName());
            }};
            Oplog op = oplog;
            // The same log shape is used on the insert path, which differs only in the command
            // code and name.
            op.setCommandCode("UPDATE");
            op.setCommandName("更新");
            oplogMapper.insertSelective(op);
        }else {
            // The bill-code rule is looked up by module "DISPLACEMENT" plus the order's unit code
            // and bill type. Only the first code returned is used, and an empty or null result
            // aborts before anything is written.
            Hashtable ht = new Hashtable();
            ht.put("modulecode", "DISPLACEMENT");
            ht.put("unitcode", dto.getUnitcode());
            ht.put("billtype", dto.getBillType());
            List<String> billCodeList = ruleOrderFlowService.getBillCode(ht);
            if (billCodeList == null || billCodeList.size() <= 0) {
                throw new Exception(commonService.showMsg(locale, "error.ordernogenerationfailed"));
            }
            //一次生成一个单据

            dto.setBillCode(billCodeList.get(0));
            // The unit's company row must contain both company_id and company_code, since toString
            // on a missing value throws NullPointerException.
            HashMap map = unitMapper.queryCompanyInfoByUnitId(dto.getUnitId());
            dto.setCompanyId(Long.valueOf(map.get("company_id").toString()));
            dto.setCompanycode(map.get("company_code").toString());
            dto.setCreatedBy(iwmsRequest.getEmployeeId());
            dto.setCreationDate(new Date());    
            // The serial lookup and log entry below read dto.getId() after this insert, so the
            // header's id must be set on dto by then.
            int header_save_result = outreviewOrderMapper.insertSelective(dto);
            // A count of 0 or less aborts, and the transaction rolls back.
            if (header_save_result <= 0) throw new Exception(commonService.showMsg(locale, "common.billheader.saveerror"));

            //查询该单据的序列号并写入

            List<SerialOrder> serialOrderList = serialOrderMapper.queryAllByBillId(new SerialOrder() {{
                setBillId(dto.getId());
                setBillCode(dto.getBillCode());
            }});

            if( null != serialOrderList && serialOrderList.size() > 0 ){
                for (SerialOrder serialOrder : serialOrderList){
                    // Each serial found under the new bill id and code is inserted again under
                    // that id and code.
                    serialOrder.setBillId(new Long(dto.getId()));
                    serialOrder.setBillCode(dto.getBillCode());
                    serialOrderMapper.insertSelective(serialOrder);
                }
            }


            Oplog oplog = new Oplog() {{
                setKeyId(new Long(dto.getId()));
                setKeyCode(dto.getBillCode());
                setMenuId(dto.getMenuID());
                setMenuCode(dto.getMenuCode());
                setMenuName(dto.getMenuName());
                setTableName(dto.getTableName());
                setCreatedBy(iwmsRequest.getUserId());
                setIp(Utils.getIpAddress(request));
                setClientName(iwmsRequest.getComputerName());
            }};
            // This test always passes at this point, because a count of 0 or less has already
            // thrown above.
            if (header_save_result>0){
                Oplog op = oplog;
                op.setCommandCode("ADD");
                op.setCommandName("新增");
                oplogMapper.insertSelective(op);
            }
        }

        //删除明细
        List<OutreviewOrderDetail> outreviewOrderDetailList = dto.getOutreviewOrderDetailList().stream().filter(item -> item.get__status().equalsIgnoreCase("delete")).collect(Collectors.toList());
        // Rows marked delete are removed from the database only if they already have an id of 0 or
        // more. A new row that was never saved only has to be dropped from the list.
        if (outreviewOrderDetailList !=null && outreviewOrderDetailList.size() > 0 ){
            outreviewOrderDetailList.forEach(item -> {
                if (item.getId() != null && item.getId() >= 0){
                    outreviewOrderDetailMapper.delete(item);
                }
                // Removing the row from dto's own list keeps the save loop below from inserting or
                // updating it. The forEach runs over a filtered copy, so this removal does not
                // disturb it.
                dto.getOutreviewOrderDetailList().remove(item);
            });
        }

        //删除序列号
        if ( null != dto.getSerialOrderList() && dto.getSerialOrderList().size() > 0 ){
            // Serial rows marked delete follow the same rule as the detail rows: a database delete
            // happens only when an id is present, and the row is always taken out of dto's list.
            List<SerialOrder> serialOrderList = dto.getSerialOrderList().stream().filter(item -> item.get__status().equalsIgnoreCase("delete")).collect(Collectors.toList());
            if (null != serialOrderList && serialOrderList.size() > 0){
                serialOrderList.forEach(item -> {
                    if ( item.getId() != null && item.getId() >= 0 ){
                        serialOrderMapper.delete(item);
                    }
                    dto.getSerialOrderList().remove(item);
                });
            }
        }

        //处理订单明细
        for (OutreviewOrderDetail outreviewOrderDetail  : dto.getOutreviewOrderDetailList() ){
            // Every remaining detail is tied to the header's id and bill code, which on the insert
            // path come from the new header.
            outreviewOrderDetail.setBillId(dto.getId());
            outreviewOrderDetail.setBillCode(dto.getBillCode());
            // Only "add" means insert. Any other remaining status, including unchanged rows, goes
            // to a selective update by primary key.
            if( outreviewOrderDetail.get__status().equalsIgnoreCase("add")){
                outreviewOrderDetail.setCreatedBy(iwmsRequest.getEmployeeId());
                outreviewOrderDetail.setCreationDate(new Date());
                outreviewOrderDetailMapper.insertSelective(outreviewOrderDetail);
            }else {
                outreviewOrderDetail.setLastUpdatedBy(iwmsRequest.getEmployeeId());
                outreviewOrderDetail.setLastUpdateDate(new Date());
                outreviewOrderDetail.setId(outreviewOrderDetail.getId());
                outreviewOrderDetailMapper.updateByPrimaryKeySelective(outreviewOrderDetail);
            }
        }

        //处理订单序列号
        if ( null != dto.getSerialOrderList() && dto.getSerialOrderList().size() > 0 ){
            for (SerialOrder serialOrder  : dto.getSerialOrderList() ) {
                serialOrder.setBillId(dto.getId());
                serialOrder.setBillCode(dto.getBillCode());
                // Serial rows follow the same rule as the details: "add" inserts with creator
                // fields, and every other status updates by primary key.
                if( serialOrder.get__status().equalsIgnoreCase("add")){
                    serialOrder.setCreatedBy(iwmsRequest.getEmployeeId());
                    serialOrder.setCreationDate(new Date());
                    serialOrderMapper.insertSelective(serialOrder);
                }else {
                    serialOrder.setLastUpdatedBy(iwmsRequest.getEmployeeId());
                    serialOrder.setLastUpdateDate(new Date());
                    serialOrderMapper.updateByPrimaryKeySelective(serialOrder);
                }
            }

        }
        // Success is signalled by an empty string, and every failure by an exception.
        return "";
    }

    // Finds the shipping order by dto's bill code and uses only the first match. It returns a new
    // review order holding that order's unit, warehouse, owner and company. The input dto is read
    // but not modified.
    @Override
    public OutreviewOrder validateOutboundoutBillcode(HttpServletRequest request , IWMSRequest iwmsRequest , Locale locale , OutreviewOrder dto) throws Exception {
        //先根据单据号查询发运单
        List<OutboundOut> outboundOutList = outboundOutMapper.queryAll(new OutboundOut(){{setBillCode(dto.getBillCode());}}, null);
        if (null != outboundOutList && outboundOutList.size() > 0 ){
            OutboundOut outboundOut = outboundOutList.get(0);
            OutreviewOrder result_dto = new OutreviewOrder(){{
                setUnitId(outboundOut.getUnitId());
                setUnitcode(outboundOut.getUnitCode());
                setWarehouseId(outboundOut.getWarehouseId());
                setWarehousecode(outboundOut.getWarehouseCode());
                setOwnerId(outboundOut.getOwnerId());
                setOwnercode(outboundOut.getOwnerCode());
                setCompanyId(outboundOut.getCompanyId());
                setCompanycode(outboundOut.getCompanyCode());
            }};
            //查询成功后填充到dto返回出去
            return result_dto;
        }else {
            // No shipping order for the bill code ends the call with an exception instead of
            // returning null.
            throw new Exception("发运单无对应单据数据");
        }
    }

    @Override
    public OutreviewOrder validateOutboundoutContainer(HttpServletRequest request , IWMSRequest iwmsRequest , Locale locale , OutreviewOrder dto) throws Exception {
        //查询发运单主表
        List<OutboundOut> outboundOutList = outboundOutMapper.queryAll(new OutboundOut(){{setBillCode(dto.getBillCode());}}, null);
        // Like the bill-code check, but company fields are not copied, and detail lines are built
        // from the shipping details as well.
        if (null != outboundOutList && outboundOutList.size() > 0 ){
            OutboundOut outboundOut = outboundOutList.get(0);
            OutreviewOrder result_dto = new OutreviewOrder(){{
                setUnitId(outboundOut.getUnitId());
                setUnitcode(outboundOut.getUnitCode());
                setWarehouseId(outboundOut.getWarehouseId());
                setWarehousecode(outboundOut.getWarehouseCode());
                setOwnerId(outboundOut.getOwnerId());
                setOwnercode(outboundOut.getOwnerCode());
            }};
            //查询发运单明细
            List<OutboundOutDetail> outboundOutDetailList = outboundOutDetailMapper.queryDetailAll(new OutboundOutDetail(){{
                setBillCode(outboundOut.getBillCode());
                setBillId(outboundOut.getId());
                // The same container code is passed as both the source and the target container
                // filter, together with the SKU and the shipping order's id and code.
                setFromCidCode(dto.getContainerCode());
                setToCidCode(dto.getContainerCode());
                setSku(dto.getSku());
            }});
            // An empty detail result throws the same message as a missing shipping order.
            if(null != outboundOutDetailList && outboundOutDetailList.size() <= 0){
                throw new Exception("发运单无对应单据数据");
            }

            // Each shipping detail becomes one review line. Its source location and source
            // container become the line's location and container, and no quantity is copied.
            List<OutreviewOrderDetail> outreviewOrderDetailList  = new ArrayList<>();
            for (OutboundOutDetail ood :outboundOutDetailList) {
                OutreviewOrderDetail outreviewOrderDetail = new OutreviewOrderDetail(){{
                    setSku(ood.getSku());
                    setGoodsId(ood.getGoodsId());
                    setGoodsName(ood.getGoodsname());
                    setBatchId(ood.getBatchId());
                    setBatchCode(ood.getBatchCode());
                    setLocationId(ood.getFromLocId());
                    setLocationCode(ood.getFromLocCode());
                    setLocationName(ood.getFromLocName());
                    setCidId(ood.getFromCidId());
                    setCidCode(ood.getFromCidCode());
                    setCidName(ood.getFromCidName());
                    setUnit(ood.getUnit());
                }};
                outreviewOrderDetailList.add(outreviewOrderDetail);
            }
            result_dto.setOutreviewOrderDetailList(outreviewOrderDetailList);
            //查询成功后填充到dto返回出去
            return result_dto;
        }else {
            throw new Exception("发运单无对应单据数据");
        }
        
    }

    @Override
    public String complate(HttpServletRequest request , IWMSRequest iwmsRequest , Locale locale , OutreviewOrder dto) throws Exception {


        // Only a saved order with an id can be completed, and the status is checked against the
        // stored row rather than against dto.
        if (dto.getId() == null) {
            throw new Exception("订单更新失败");
        }
        OutreviewOrder current = outreviewOrderMapper.selectByPrimaryKey(new OutreviewOrder() {{
            setId(dto.getId());
        }});
        if (null == current) {
            throw new Exception("订单更新失败");
        }
        // Only an order whose stored status is "10" can move on. Any other value, including null,
        // is rejected.
        if (!"10".equals(current.getStatus())){
            throw new Exception("订单不是初始状态");
        }
        dto.setStatus("70");
        // The update object carries only the id and status, so the selective update changes
        // nothing but the status column.
        Integer update_result = outreviewOrderMapper.updateByPrimaryKeySelective(new OutreviewOrder() {{
            setId(dto.getId());
            setStatus("70");
        }});
        // An update count of 0 or less means no row changed, and the call fails.
        if ( update_result <= 0 ){
            throw new Exception("订单更新失败");
        }
        
        
        return "";
    }

}
