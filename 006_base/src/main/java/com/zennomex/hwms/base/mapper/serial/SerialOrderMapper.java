/*
 * MyBatis mapper for SerialOrder rows. It reads orders by bill, by a list of Long ids or by a bare
 * Long, and it removes orders through a SerialOrder filter.
 */
package com.zennomex.hwms.base.mapper.serial;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.serial.SerialOrder;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SerialOrderMapper extends Mapper<SerialOrder> {
    List<SerialOrder> queryAllByBillId(SerialOrder serialOrder);

    List<SerialOrder> queryReceiptAllByBillId(SerialOrder serialOrder);

    /**
     * The Long ids are bound under the key ids.
     */
    List<SerialOrder> queryAllByIds(@Param("ids") List<Long> ids);

    /**
     * Takes a single unannotated Long, so the mapped SQL refers to that lone parameter directly.
     */
    List<SerialOrder> queryInfoByInterface(Long costumerId);

    void removeSerialOrder(SerialOrder serialOrder);

    SerialOrder querySerialOrAmountBySys(SerialOrder serialOrder);

    List<?> getAllDate(SerialOrder serialOrder);
}
