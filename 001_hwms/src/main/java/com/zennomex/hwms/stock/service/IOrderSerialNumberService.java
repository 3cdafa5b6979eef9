package com.zennomex.hwms.stock.service;

import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.stock.dto.SerialStock;

import java.util.List;
import java.util.Locale;

/**
 * Checks of scanned serial numbers against a document line and against serial stock.
 */
public interface IOrderSerialNumberService {

    /**
     * Rejects serial numbers already on a serial order of the line.
     */
    void validExists(IWMSRequest requestContext, Locale locale, String billCode, String lineNum, List<String> serialNumbers) throws Exception;

    /**
     * The serial stock of the serial numbers; rejects those not found or without free quantity.
     */
    List<SerialStock> getSerialStock(IWMSRequest requestContext, Locale locale, List<String> serialNumbers, String sku, Long warehouseId, Long locationId) throws Exception;
}
