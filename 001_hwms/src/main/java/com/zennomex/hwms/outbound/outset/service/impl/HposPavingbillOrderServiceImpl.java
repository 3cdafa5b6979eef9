/*
 * Saves HposPavingbillOrder headers with their detail and serial lines, giving each order its own
 * transaction, and flags failures back on the source table. generalPivingbillOrder passes each
 * order to GeneralSinglePavingBill. That method updates an existing header, or inserts a new one
 * under a bill code from the rule-flow service, then batch-saves the children and commits. Errors
 * while saving are caught and recorded as uploadflag 3 plus a remark. generalPivingbillOrder then
 * copies these onto the wrm_stockdb or ord_iobound_order row keyed by the order's attribute1, as
 * uploadflag 4.
 */
package com.zennomex.hwms.outbound.outset.service.impl;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.impl.WMSServiceRequest;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.inv.dto.IoboundOrder;
import com.zennomex.hwms.inv.mapper.IoboundOrderMapper;
import com.zennomex.hwms.outbound.outset.dto.HposPavingbillOrder;
import com.zennomex.hwms.outbound.outset.dto.HposPavingbillOrderDetail;
import com.zennomex.hwms.outbound.outset.dto.HposPavingbillOrderSerial;
import com.zennomex.hwms.outbound.outset.mapper.HposPavingbillOrderMapper;
import com.zennomex.hwms.outbound.outset.service.IHposPavingbillOrderDetailService;
import com.zennomex.hwms.outbound.outset.service.IHposPavingbillOrderSerialService;
import com.zennomex.hwms.outbound.outset.service.IHposPavingbillOrderService;
import com.zennomex.hwms.outbound.stockout.dto.WrmStockdbOrder;
import com.zennomex.hwms.outbound.stockout.mapper.WrmStockdbOrderMapper;
import com.zennomex.hwms.rule.service.IRuleOrderFlowService;

import java.util.Hashtable;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.stereotype.Service;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

@Service
public class HposPavingbillOrderServiceImpl extends BaseServiceImpl<HposPavingbillOrder> implements IHposPavingbillOrderService {

    @Autowired
    private HposPavingbillOrderMapper hposPavingbillOrderMapper;
    @Autowired
    private IHposPavingbillOrderDetailService hposPavingbillOrderDetailService;
    @Autowired
    private IHposPavingbillOrderSerialService hposPavingbillOrderSerialService;
    @Autowired
    private ICommonService commonService;
    @Autowired
    private IRuleOrderFlowService ruleOrderFlowService;
    @Autowired
    private WrmStockdbOrderMapper wrmStockdbOrderMapper;
    @Autowired
    private IoboundOrderMapper ioboundOrderMapper;
    @Resource(name = "transactionManager")
    private DataSourceTransactionManager transactionManager;

    /**
     * Orders are handled in list order, and each commits in its own transaction, so a later
     * failure never undoes an earlier order. tableName is matched case-insensitively, and any
     * other value leaves the source rows untouched.
     */
    @Override
    public void generalPivingbillOrder(List<HposPavingbillOrder> pavingbillOrderList,String tableName) {
        // A null or empty list does nothing.
        if (pavingbillOrderList == null || pavingbillOrderList.size() <= 0) {
            return;
        }

        for (HposPavingbillOrder pavingbillOrder:pavingbillOrderList)
        {
            // This call has to come first, because it is what sets uploadflag 3 and the remark
            // when the save fails.
            GeneralSinglePavingBill(pavingbillOrder);
            if(pavingbillOrder.getUploadflag().equals(3L)){
                if(tableName.equalsIgnoreCase("wrm_stockdb")){
                    // attribute1 holds the source row's primary key, and a key with no row is
                    // skipped.
                    WrmStockdbOrder wrmStockdbOrder = wrmStockdbOrderMapper.selectByPrimaryKey(pavingbillOrder.getAttribute1());
                    if(wrmStockdbOrder != null){
                        wrmStockdbOrder.setUploadflag(4L);
                        // The failure remark is appended after " | ", or used alone when
                        // Utils.IsNotNull rejects the old remark; for example, old "A" and new "B"
                        // give "A | B".
                        wrmStockdbOrder.setRemark((Utils.IsNotNull(wrmStockdbOrder.getRemark()) ? wrmStockdbOrder.getRemark() + " | " :"") + pavingbillOrder.getRemark());
                        wrmStockdbOrderMapper.updateByPrimaryKeySelective(wrmStockdbOrder);
                    }
                }else if(tableName.equalsIgnoreCase("ord_iobound_order")){
                    IoboundOrder ioboundOrder = ioboundOrderMapper.selectByPrimaryKey(pavingbillOrder.getAttribute1());
                    if(ioboundOrder != null){
                        ioboundOrder.setUploadflag(4L);
                        ioboundOrder.setRemark((Utils.IsNotNull(ioboundOrder.getRemark()) ? ioboundOrder.getRemark() + " | " :"") + pavingbillOrder.getRemark());
                        ioboundOrderMapper.updateByPrimaryKeySelective(ioboundOrder);
                    }
                }
            }
        }
    }

    /**
     * Saves one order and reports the outcome only through its uploadflag and remark; exceptions
     * raised while saving are caught here.
     */
    private void GeneralSinglePavingBill(HposPavingbillOrder pavingbillOrder)
    {
        // An order without detail lines is marked failed before any transaction starts, so nothing
        // is written for it.
        if (pavingbillOrder == null || pavingbillOrder.getHposPavingbillOrderDetailList() == null || pavingbillOrder.getHposPavingbillOrderDetailList().size() <= 0)
        {
            pavingbillOrder.setUploadflag(3L);
            pavingbillOrder.setRemark("对象为空！");
            return;
        }

        // REQUIRES_NEW suspends any transaction the caller has open and starts a fresh one, so
        // this order commits or rolls back on its own.
        DefaultTransactionDefinition def = new DefaultTransactionDefinition();
        def.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRES_NEW);
        TransactionStatus status = transactionManager.getTransaction(def);

        try {
            int exec_row = 0;
            // This default is kept unless the SYS.IF.PARAMETER lookup yields a UnitCode that
            // passes Utils.IsNotNull.
            String UnitCode = "1001";
            // An id of 0 or above updates the existing header; a null or negative id inserts a new
            // one. For example, id 0 updates and a null id inserts.
            if (pavingbillOrder.getId() != null && pavingbillOrder.getId().intValue() >= 0) {
                //已生成铺货单
                exec_row = hposPavingbillOrderMapper.updateByPrimaryKeySelective(pavingbillOrder);

            } else {
                //未生成铺货单
                Hashtable ht_param = commonService.GetOracleEBSHeadInfo("SYS.IF.PARAMETER");
                if(ht_param != null && ht_param.containsKey("UnitCode") && Utils.IsNotNull(ht_param.get("UnitCode").toString())){
                    UnitCode = ht_param.get("UnitCode").toString();
                }
                Hashtable ht_order = new Hashtable();
                ht_order.put("modulecode", "PAVINGBILLORDER");
                ht_order.put("unitcode", UnitCode);
                ht_order.put("billtype", "PHD");
                // Only the first returned bill code is used, as outstorageformheadid, and a newly
                // inserted header starts with uploadflag 0.
                List<String> billCodeList = ruleOrderFlowService.getNoTranBillCode(ht_order);
                if (billCodeList != null && billCodeList.size() > 0) {
                    pavingbillOrder.setOutstorageformheadid(billCodeList.get(0));
                    pavingbillOrder.setUploadflag(0L);
                    exec_row = hposPavingbillOrderMapper.insertSelective(pavingbillOrder);
                }else{
                    transactionManager.rollback(status);
                    pavingbillOrder.setUploadflag(3L);
                    pavingbillOrder.setRemark("生成铺货单失败！");
                    return;
                }
            }

            // exec_row is the number of header rows affected; 0 means nothing was saved, so no
            // children are written.
            if (exec_row > 0)
            {
                WMSServiceRequest request = new WMSServiceRequest();
                //更新铺货单明细、序列号明细
                for (HposPavingbillOrderDetail hposPavingbillOrderDetail:pavingbillOrder.getHposPavingbillOrderDetailList())
                {
                    // Each child is linked through the header's id and bill code, read after the
                    // header save. The child's own id sets __status, which tells batchUpdate to
                    // update (id 0 or above) or add (null or negative).
                    hposPavingbillOrderDetail.setPavingbillId(pavingbillOrder.getId());
                    hposPavingbillOrderDetail.setOutstorageformheadid(pavingbillOrder.getOutstorageformheadid());
                    if(hposPavingbillOrderDetail.getId() != null && hposPavingbillOrderDetail.getId().intValue() >= 0){
                        hposPavingbillOrderDetail.set__status("update");
                    }
                    else {
                        hposPavingbillOrderDetail.set__status("add");
                    }
                }
                for (HposPavingbillOrderSerial hposPavingbillOrderSerial:pavingbillOrder.getHposPavingbillOrderSerialList())
                {
                    hposPavingbillOrderSerial.setPavingbillId(pavingbillOrder.getId());
                    hposPavingbillOrderSerial.setOutstorageformheadid(pavingbillOrder.getOutstorageformheadid());
                    if(hposPavingbillOrderSerial.getId() != null && hposPavingbillOrderSerial.getId().intValue() >= 0){
                        hposPavingbillOrderSerial.set__status("update");
                    }
                    else {
                        hposPavingbillOrderSerial.set__status("add");
                    }
                }
                // The child services' @Transactional joins this transaction, so a throw from
                // either batch is undone with the header by the catch's rollback.
                hposPavingbillOrderDetailService.batchUpdate((IRequest) request,pavingbillOrder.getHposPavingbillOrderDetailList());
                hposPavingbillOrderSerialService.batchUpdate((IRequest) request,pavingbillOrder.getHposPavingbillOrderSerialList());
                transactionManager.commit(status);
            }
            else {
                transactionManager.rollback(status);
                pavingbillOrder.setUploadflag(3L);
                pavingbillOrder.setRemark("铺货单头对象保存失败！");
            }

        } catch (Exception ex) {
            // The exception message becomes the remark, which the caller copies to the source row.
            transactionManager.rollback(status);
            pavingbillOrder.setUploadflag(3L);
            pavingbillOrder.setRemark(ex.getMessage());
        }
    }
}
