/*
 * Typed MyBatis mapper for OutOrder declaring add, delete, update and query statements alongside
 * the inherited ones.
 */
package com.zennomex.hwms.outbound.outset.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.outbound.outset.dto.OutOrder;

import java.util.List;

public interface OutOrderMapper extends Mapper<OutOrder> {

    /**
     * Statement ids must match these capitalised method names exactly, and the int holds the
     * affected row count.
     */
    public int AddOutOrder(OutOrder o);

    public int DeleteOutOrder(Long billId);

    public int UpdateOutOrder(OutOrder outOrder);

    public List<OutOrder> QueryOutOrder(OutOrder outOrder);
}
