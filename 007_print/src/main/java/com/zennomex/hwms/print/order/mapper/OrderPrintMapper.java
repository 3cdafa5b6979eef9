/*
 * Mapper over OrderPrint that adds a deleteAll call, declared to return an int.
 */
package com.zennomex.hwms.print.order.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.print.order.dto.OrderPrint;

public interface OrderPrintMapper extends Mapper<OrderPrint> {


    /** 清空表
     */
    int deleteAll();
}
