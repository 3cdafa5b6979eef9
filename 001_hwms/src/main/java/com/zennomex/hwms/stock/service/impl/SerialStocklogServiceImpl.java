/*
 * Pages the serial stock log report: queryAll calls PageHelper.startPage and then
 * SerialStocklogMapper.queryAll. The page binds only to that next query on the thread, so no other
 * query may run between them. With page 3 and pageSize 10, the list holds rows 21 to 30. All other
 * operations are inherited from BaseServiceImpl.
 */
package com.zennomex.hwms.stock.service.impl;

import com.zennomex.hwms.stock.mapper.SerialStocklogMapper;
import org.springframework.beans.factory.annotation.Autowired;
import com.github.pagehelper.PageHelper;
import java.util.List;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.stock.dto.SerialStocklog;
import com.zennomex.hwms.stock.service.ISerialStocklogService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class SerialStocklogServiceImpl extends BaseServiceImpl<SerialStocklog> implements ISerialStocklogService {

    @Autowired
    private SerialStocklogMapper reportMapper;

    @Override
    public List<SerialStocklog> queryAll(IWMSRequest requestContext, SerialStocklog dto, int page, int pageSize) {
        PageHelper.startPage(page, pageSize);
        return reportMapper.queryAll(dto);
    }
}
