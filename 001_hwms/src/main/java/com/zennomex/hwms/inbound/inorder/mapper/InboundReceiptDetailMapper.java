package com.zennomex.hwms.inbound.inorder.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.inbound.inorder.dto.InboundReceiptDetail;

import java.util.List;

/**
 * Inbound receipts as the reports read them: the stock movements that brought stock in.
 */
public interface InboundReceiptDetailMapper extends Mapper<InboundReceiptDetail> {

    /**
     * Receipt summary, one row per bill, goods and batch; paged by the caller.
     */
    List<?> queryAll(InboundReceiptDetail dto);

    /**
     * Daily receipt detail, one row per receipt line; paged by the caller.
     */
    List<?> queryAllDetail(InboundReceiptDetail dto);

    /**
     * Export rows of the receipt summary.
     */
    List<?> getAllDate(InboundReceiptDetail dto);

    /**
     * Export rows of the daily receipt detail.
     */
    List<?> getAllDetail(InboundReceiptDetail dto);
}
