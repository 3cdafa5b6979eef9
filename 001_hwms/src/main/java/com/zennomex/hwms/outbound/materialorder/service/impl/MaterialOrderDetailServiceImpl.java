/*
 * Detail line service whose two queries pass straight through to the detail mapper.
 */
package com.zennomex.hwms.outbound.materialorder.service.impl;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.outbound.materialorder.dto.MaterialOrderDetail;
import com.zennomex.hwms.outbound.materialorder.mapper.MaterialOrderDetailMapper;
import com.zennomex.hwms.outbound.materialorder.service.IMaterialOrderDetailService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class MaterialOrderDetailServiceImpl extends BaseServiceImpl<MaterialOrderDetail> implements IMaterialOrderDetailService {

    @Autowired
    MaterialOrderDetailMapper materialOrderDetailMapper;


    /**
     * Returns the mapper's query-by-example result unchanged.
     */
    @Override
    public List<MaterialOrderDetail> queryAll(MaterialOrderDetail materialOrderDetail) {
        return materialOrderDetailMapper.queryAll(materialOrderDetail);
    }
    /**
     * Passes billId to the mapper's getAllBatchDetail and returns its list as is.
     */
    @Override
    public List<MaterialOrderDetail> getAllBatchDetail(IRequest requestContext, Long billId) {
        return materialOrderDetailMapper.getAllBatchDetail(billId);
    }
}
