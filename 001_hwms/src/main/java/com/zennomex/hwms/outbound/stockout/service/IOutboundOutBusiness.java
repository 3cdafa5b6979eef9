/*
 * Declares the outbound-out operations: outbound by header id, sending, exception handling,
 * distribution-batch counting and status, serial-order lookup and update, and PDA completion. Most
 * calls return a String result and declare Exception. GetDistributionBatchStatus is the only call
 * here without a throws clause.
 */
package com.zennomex.hwms.outbound.stockout.service;

import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOut;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOutDetail;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOutDetailBatchstock;
import com.zennomex.hwms.base.dto.serial.SerialOrder;

import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * 出库单
 */
public interface IOutboundOutBusiness {
    //出库
    String Outbound(HttpServletRequest request, IWMSRequest iRequest, Locale locale, Long headerId) throws Exception;

    /**
     * Takes the whole OutboundOut object rather than a header id, unlike Outbound.
     */
    String OutboundSend(HttpServletRequest request, IWMSRequest iRequest, OutboundOut outboundOut) throws Exception;
    /**
     * pda出库异常处理 pda.OutboundManage.ExceptionHandle						保存
     */
    String OutboundExceptionHandle(HttpServletRequest request, IWMSRequest iRequest, OutboundOut outboundOut) throws Exception;
    /**
     * 出库单异常处理，新增加的字段，运单号，发运时长，重量 ，长，宽，高
     * pdaoutbound.ExceptionHandleBatchDetail 保存
     */
    void ExceptionHandle(IWMSRequest iRequest,Locale locale, List<OutboundOutDetail> details) throws Exception;

    /**
     * 出库单明细分拨次数
     * @param iRequest
     * @param lang
     * @param headerId
     * @return
     * @throws Exception
     */

    Long DistributionBatch(IWMSRequest iRequest, Locale lang, Long headerId) throws Exception;

    /**
     * Returns the status as a String for one header id and declares no checked exception, unlike
     * DistributionBatch, which returns a Long count.
     */
    String GetDistributionBatchStatus(IWMSRequest iRequest, Locale lang, Long headerId);

    /**
     * Applies changes given as OutboundOutDetailBatchstock rows, not as OutboundOutDetail lines.
     */
    public void UpdateDistributionBatch(IWMSRequest iRequest, Locale lang, List<OutboundOutDetailBatchstock> details) throws Exception;

    /**
     * Matches the given serial numbers within one warehouse. Company, owner, batch and SKU are
     * passed as String codes rather than ids, and a list of SerialOrder is returned.
     */
    public List<SerialOrder> GetSerialOrderIfSerialStock(IWMSRequest iRequest, Locale lang, List<String> serials, Long warehouseId, String companyCode, String ownerCode, String batch,String skuCode) throws Exception;

    /**
     * Accepts the same SerialOrder type that GetSerialOrderIfSerialStock returns.
     */
    public void ModifySerialOrder(IWMSRequest iRequest,Locale lang, List<SerialOrder> others)  throws Exception;

    /**
     * pda 完成出库单
     * @param iRequest
     * @return
     */
    public String pdaOutCompleteOrder(IWMSRequest iRequest, OutboundOut outboundOut) throws Exception;

}
