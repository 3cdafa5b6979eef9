package com.zennomex.hwms.stock.service;

import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.stock.dto.SerialStock;

import java.util.List;

public interface ISerialStockService extends IBaseService<SerialStock> {

    /**
     * Serial stock with free quantity that a document line may take, paged.
     */
    List<SerialStock> OutQueryAll(IWMSRequest requestContext, SerialStock serialStock, int page, int pageSize);

    /**
     * Serial stock of the scanned serial numbers, paged.
     */
    List<SerialStock> OutSerialsQuery(IWMSRequest requestContext, List<Long> unitIds, List<String> serialNumbers, SerialStock serialStock, int page, int pageSize);

    /**
     * Report query, paged.
     */
    List<SerialStock> queryAll(IWMSRequest requestContext, SerialStock dto, int page, int pageSize);
}
