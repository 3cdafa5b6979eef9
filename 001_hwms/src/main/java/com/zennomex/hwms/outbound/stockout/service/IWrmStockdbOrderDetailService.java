package com.zennomex.hwms.outbound.stockout.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.outbound.stockout.dto.WrmStockdbOrderDetail;
import com.zennomex.hwms.outbound.stockout.dto.WrmStockdbOrderDetailBatchstock;
import com.zennomex.hwms.base.dto.serial.SerialOrder;
import com.zennomex.hwms.stock.dto.SerialStock;

import java.util.List;
import java.util.Locale;

/**
 * Serial-number and distribution-batch operations for WrmStockdbOrder detail lines. GetSerialStock
 * takes batch as a Long, while GetSerialOrderIfSerialStock and ValidExists take it as a String.
 */
public interface IWrmStockdbOrderDetailService extends IBaseService<WrmStockdbOrderDetail>, ProxySelf<IWrmStockdbOrderDetailService> {
    /**
     * Not paged, unlike queryAll in IWrmStockdbOrderService.
     */
    List<WrmStockdbOrderDetail> queryAll(IWMSRequest iRequest, WrmStockdbOrderDetail wrmStockdbOrderDetail);


    /**
     * 获取pda获取序列号库存
     * @param wmsRequest
     * @param locale
     * @param warehouseId
     * @param ownerId
     * @param serialNumbers
     * @param skuCode
     * @param fromLocationId
     * @param batch
     * @return
     * @throws Exception
     */
    public List<SerialStock> GetSerialStock(IWMSRequest wmsRequest, Locale locale, Long warehouseId, Long ownerId, List<String> serialNumbers, String skuCode, Long fromLocationId, Long batch) throws Exception;


    /**
     * 存在则返回SerialOrder
     *
     * @param lang
     * @param serialNos
     * @param warehouseId
     * @param ownerCode
     * @param sku
     * @param batch
     * @param locationCode
     * @return
     * @throws Exception
     */
    public List<SerialOrder> GetSerialOrderIfSerialStock(IWMSRequest wmsRequest, Locale lang, List<String> serialNos, Long warehouseId, String ownerCode,String sku, String batch, String locationCode) throws Exception;

    /**
     *当序列号不存在时则抛出异常
     *
     * @param lang
     * @param skuCode
     * @param batch
     * @param serialNumbers
     * @return
     * @throws Exception
     */
    void ValidExists(IWMSRequest wmsRequest, Locale lang, String skuCode, String batch, List<String> serialNumbers) throws Exception;

    /**
     * 批量插入SerialOrder,更新SerialStock
     * @param lang
     * @param serialOrders
     * @return
     * @throws Exception
     */
    void ModifySerialOrder(IWMSRequest wmsRequest, Locale lang, List<SerialOrder> serialOrders) throws Exception;

    /**
     * 出库单明细分拨次数
     * @param wmsRequest
     * @param lang
     * @param stockdbOrderId
     * @return
     * @throws Exception
     */
    Long DistributionBatch(IWMSRequest wmsRequest, Locale lang, Long stockdbOrderId) throws Exception;
    /**
     * Same trio as in IOutboundOutBusiness, keyed by stockdbOrderId. Only this status lookup
     * declares no checked exception.
     */
    String GetDistributionBatchStatus(IWMSRequest wmsRequest, Locale lang, Long stockdbOrderId);
    public void UpdateDistributionBatch(IWMSRequest wmsRequest, Locale lang, List<WrmStockdbOrderDetailBatchstock> details) throws  Exception;

    /**
     * Reports its outcome as a boolean rather than an exception, unlike ModifySerialOrder. It
     * takes no request or locale.
     */
    boolean BuckleSerialStock(List<SerialOrder> serialOrders);
}
