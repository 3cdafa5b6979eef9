package com.zennomex.hwms.outbound.materialorder.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.outbound.materialorder.dto.MaterialOrderDetail;

import java.util.HashMap;
import java.util.List;

/**
 *
 * @ClassName MaterialOrderDetailMapper
 * @Description 领料出库单明细表
 */
public interface MaterialOrderDetailMapper extends Mapper<MaterialOrderDetail> {

    /**
     * Filters on the fields set in the argument; the batch service passes billId plus lineNum to
     * find exactly one detail line.
     */
    List<MaterialOrderDetail> queryAll(MaterialOrderDetail materialOrderDetail);

    /**
     * 单据删除 可删除指定详情行
     * @param map 删除条件
     * @return 删除行数
     */
    int deleteInfo(HashMap<String, Object> map);

    /**
     * 查询领料单详细信息
     * @param billId 单据id
     * @return
     */
    List<MaterialOrderDetail> getAllBatchDetail(Long billId);
}
