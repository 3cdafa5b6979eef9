/*
 * Spring service for print buffer rows. Each public method runs in a transaction that rolls back
 * on any Exception, checked ones included.
 */
package com.zennomex.hwms.print.order.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.print.order.dto.OrderPrint;
import com.zennomex.hwms.print.order.mapper.OrderPrintMapper;
import com.zennomex.hwms.print.order.service.IOrderPrintService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class OrderPrintServiceImpl extends BaseServiceImpl<OrderPrint> implements IOrderPrintService {

    @Autowired
    private OrderPrintMapper orderPrintMapper;

    @Override
    public int deleteAll() {
        // Delegates to the mapper and returns whatever count the mapper returns. The whole delete
        // rolls back if the mapper throws.
        return orderPrintMapper.deleteAll();
    }
}
