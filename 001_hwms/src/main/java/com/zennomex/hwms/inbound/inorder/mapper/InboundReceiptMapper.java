package com.zennomex.hwms.inbound.inorder.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.inbound.inorder.dto.InboundReceipt;

import java.util.List;

/**
 * Purchase receipts as the reports read them: the stock movements of purchase receipt bills.
 */
public interface InboundReceiptMapper extends Mapper<InboundReceipt> {

    /**
     * Purchase in and out lines, paged by the caller.
     */
    List<?> queryPurchasingWarehouses(InboundReceipt dto);

    /**
     * Export rows of the purchase in and out lines.
     */
    List<?> getAllPurchasingWarehousesDate(InboundReceipt dto);

    /**
     * Purchase quantity received per day.
     */
    List<InboundReceipt> getEchartsPurchasingWarehousesIntoDate(InboundReceipt dto);

    /**
     * Purchase quantity returned per day.
     */
    List<InboundReceipt> getEchartsPurchasingWarehousesOutDate(InboundReceipt dto);
}
