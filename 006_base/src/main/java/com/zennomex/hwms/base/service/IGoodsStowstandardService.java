/*
 * Service contract for GoodsStowstandard records. It offers a query with page and size, a
 * condition query, getAllDate and a batch update returning ResponseData.
 */
package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.GoodsStowstandard;

import java.util.List;
import java.util.Locale;

public interface IGoodsStowstandardService extends IBaseService<GoodsStowstandard>, ProxySelf<IGoodsStowstandardService> {
    List<GoodsStowstandard> queryAll(IRequest iRequest, GoodsStowstandard goodsStowstandard, int page, int size);

    /**
     * Unlike the employee batch updates, this one takes a single dto rather than a list.
     */
    ResponseData batchUpdate(IWMSRequest iRequest, Locale locale, GoodsStowstandard dto);

    List<?> getAllDate(IWMSRequest request, GoodsStowstandard dto);

    List<GoodsStowstandard> queryGoodsStandardByCondetion(GoodsStowstandard goodsStowstandard);
}
