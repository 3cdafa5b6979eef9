package com.zennomex.hwms.outbound.materialorder.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.outbound.materialorder.dto.MaterialOrder;

import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 *
 * @ClassName MaterialOrderMapper
 * @Description 领料出库单主表
 */
public interface MaterialOrderMapper extends Mapper<MaterialOrder> {

    /**
     * Matches headers on the fields set in materialOrder; no paging is applied here.
     */
    List<MaterialOrder> query(MaterialOrder materialOrder);

    /**
     * 领料出库单删除
     * @param map
     * @return
     */
    int deleteInfo(HashMap<String, Object> map);

    /**
     * 出库单查询
     * @param materialOrder
     * @return
     */
    List<?> getAllDate(MaterialOrder materialOrder);

    /**
     * 领料出库新增拉取查询
     * @param sourceDetailId sourceDetailId
     * @param sourceBillId sourceBillId
     * @param status status
     * @return
     */
    Integer getCountMarialOrderDetailStatus(@Param("sourceDetailId") Long sourceDetailId,
                                            @Param("sourceBillId") Long sourceBillId,
                                            @Param("status") String[] status);

    /**
     * 领料出库单头，未分配的数量
     * @param billId
     * @return
     */
    Integer getCountMarialOrderDetailAssign(@Param("billId") Long billId);

    /**
     * 领料出库单头，分配中的数量
     * @param billId
     * @return
     */
    Integer getCountMarialOrderDetailProcess(@Param("billId") Long billId);

    /**
     * 领料单复制
     * @param materialOrder materialOrder
     * @return MaterialOrder
     */
    MaterialOrder copy(MaterialOrder materialOrder);

    /**
     * 领料单完成
     * @param billId billId
     * @return int
     */
    Integer getCountMarialOrderComplete(@Param("billId") Long billId);
}
