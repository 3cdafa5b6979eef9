package com.zennomex.hwms.ureport.InvAmount.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.ureport.InvAmount.dto.InvAmount;

import java.util.List;

/**
 * InvAmount-mapper.
 */
public interface InvAmountMapper extends Mapper<InvAmount> {

    /**
     * 查询所有
     * @param invAmount
     * @return
     */
    List<InvAmount> queryAll(InvAmount invAmount);

    /**
     * 根据传入条件下载
     * @param dto
     * @return
     */
    List<?> getAllDate(InvAmount dto);
}
