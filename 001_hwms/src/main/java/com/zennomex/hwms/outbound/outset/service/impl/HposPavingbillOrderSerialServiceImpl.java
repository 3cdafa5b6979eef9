/*
 * Spring service for HposPavingbillOrderSerial records: the generic operations come from
 * BaseServiceImpl, and queryAllSerial delegates to the injected mapper. The class-level
 * @Transactional runs each public call through the proxy in a Spring transaction and joins one
 * that is already open, so batchUpdate calls from HposPavingbillOrderServiceImpl share that
 * service's per-order transaction.
 */
package com.zennomex.hwms.outbound.outset.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.outbound.outset.dto.HposPavingbillOrderSerial;
import com.zennomex.hwms.outbound.outset.mapper.HposPavingbillOrderSerialMapper;
import com.zennomex.hwms.outbound.outset.service.IHposPavingbillOrderSerialService;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class HposPavingbillOrderSerialServiceImpl extends BaseServiceImpl<HposPavingbillOrderSerial> implements IHposPavingbillOrderSerialService {

    @Autowired
    private HposPavingbillOrderSerialMapper hposPavingbillOrderSerialMapper;


    @Override
    public List<HposPavingbillOrderSerial> queryAllSerial(@Param("Ids") List<Integer> Ids) {
        return hposPavingbillOrderSerialMapper.queryAllSerial(Ids);
    }

}
