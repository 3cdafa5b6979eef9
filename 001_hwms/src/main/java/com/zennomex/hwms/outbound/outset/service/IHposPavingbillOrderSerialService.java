/*
 * Declares the service for HposPavingbillOrderSerial records: the generic IBaseService operations
 * plus queryAllSerial, which fetches serial rows for a list of ids.
 */
package com.zennomex.hwms.outbound.outset.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.outbound.outset.dto.HposPavingbillOrderSerial;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IHposPavingbillOrderSerialService extends IBaseService<HposPavingbillOrderSerial>, ProxySelf<IHposPavingbillOrderSerialService> {

    /**
     * The implementation passes Ids unchanged to the mapper.
     */
    List<HposPavingbillOrderSerial> queryAllSerial(@Param("Ids") List<Integer> Ids);

}
