/*
 * Service contract for GoodsUnit records. It offers lookups by example, by unit string and by
 * goods unit, a base-unit formatter, and quantity conversion into an ExcangeGoodsUnit.
 */
package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.ExcangeGoodsUnit;
import com.zennomex.hwms.base.dto.GoodsUnit;

import java.math.BigDecimal;
import java.util.List;

public interface IGoodsUnitService extends IBaseService<GoodsUnit>, ProxySelf<IGoodsUnitService> {

    List<GoodsUnit> query(GoodsUnit existingUnit);

    GoodsUnit queryByUnit(String master);

    List<GoodsUnit> queryByGoodsUnit(GoodsUnit goodsUnit);

    GoodsUnit formBaseUnit(GoodsUnit goodsUnit);

    /**
     * Three-argument form: it takes one id, one unit id and a BigDecimal quantity, and may throw
     * Exception.
     */
    ExcangeGoodsUnit excangeUnitQty(Long id, Long unitId, BigDecimal qty) throws Exception;

    /**
     * Four-argument overload that names both a from and a to goods unit id with the quantity; Java
     * picks between the overloads by argument count.
     */
    ExcangeGoodsUnit excangeUnitQty(Long id, Long goodUnitFromId, Long goodUnitToId, BigDecimal qty) throws Exception;

    List<?> getAllDate(IWMSRequest request, GoodsUnit dto);
}
