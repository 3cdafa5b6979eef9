/*
 * Service contract for GoodsUnitConversion records. It has a Long maximum-id lookup, a list query
 * with page and size, and an unpaged listing over IWMSRequest. Two validators share a name but
 * differ in what they return.
 */
package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.GoodsUnitConversion;

import java.util.List;

public interface IGoodsUnitConversionService extends IBaseService<GoodsUnitConversion>, ProxySelf<IGoodsUnitConversionService> {

    Long getUnitIdMax();

    List<GoodsUnitConversion> queryList(IRequest iRequest, GoodsUnitConversion goodsUnitConversion, int page, int size);

    List<?> queryListAll(IWMSRequest request, GoodsUnitConversion goodsUnitConversion);

    /**
     * Returns a plain boolean verdict for one conversion.
     */
    boolean checkData(GoodsUnitConversion dto);

    /**
     * Returns a GoodsUnitConversion rather than a boolean, so the import path receives an object
     * back.
     */
    GoodsUnitConversion checkDataImport(GoodsUnitConversion dto);
}
