/*
 * Spring service for HposPavingbillOrderDetail records: the generic operations come from
 * BaseServiceImpl, and queryAllDetail delegates to the injected mapper. The class-level
 * @Transactional runs each public call through the proxy in a Spring transaction and joins one
 * that is already open, so batchUpdate calls from HposPavingbillOrderServiceImpl share that
 * service's per-order transaction.
 */
package com.zennomex.hwms.outbound.outset.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.outbound.outset.dto.HposPavingbillOrderDetail;
import com.zennomex.hwms.outbound.outset.mapper.HposPavingbillOrderDetailMapper;
import com.zennomex.hwms.outbound.outset.service.IHposPavingbillOrderDetailService;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class HposPavingbillOrderDetailServiceImpl extends BaseServiceImpl<HposPavingbillOrderDetail> implements IHposPavingbillOrderDetailService {

    @Autowired
    private HposPavingbillOrderDetailMapper hposPavingbillOrderDetailMapper;


    @Override
    public List<HposPavingbillOrderDetail> queryAllDetail(@Param("Ids") List<Integer> Ids){
        return hposPavingbillOrderDetailMapper.queryAllDetail(Ids);
    }
}
