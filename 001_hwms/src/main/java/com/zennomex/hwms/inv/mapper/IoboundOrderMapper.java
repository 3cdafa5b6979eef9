package com.zennomex.hwms.inv.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.inv.dto.IoboundOrder;

public interface IoboundOrderMapper extends Mapper<IoboundOrder> {
}
