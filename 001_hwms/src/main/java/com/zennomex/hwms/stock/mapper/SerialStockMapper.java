package com.zennomex.hwms.stock.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.stock.dto.SerialStock;

import java.util.Hashtable;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SerialStockMapper extends Mapper<SerialStock> {

    List<SerialStock> UnPackingCidSerialStock(Hashtable<String, Object> params);

    void modifyUnPackingSerialStock(List<Integer> ids);

    /**
     * Serial stock with free quantity matching the filled fields of the filter.
     */
    List<SerialStock> outQueryAll(SerialStock serialStock);

    /**
     * Serial stock whose first or second serial code is one of the serial numbers, within the
     * units when given, matching the filled fields of the filter.
     */
    List<SerialStock> outSerialsQuery(@Param("unitIds") List<Long> unitIds, @Param("serialNumbers") List<String> serialNumbers,
                                      @Param("stock") SerialStock serialStock);

    /**
     * Report rows, paged by the caller.
     */
    List<SerialStock> queryAll(SerialStock dto);

    /**
     * Export rows: the needed columns of the report query.
     */
    List<?> getAllDate(SerialStock dto);
}
