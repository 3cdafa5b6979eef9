/*
 * Service contract for GoodsCategroy records. It offers a query with page and size, a lookup by
 * category code and getAllDate.
 */
package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.GoodsCategroy;

import java.util.List;

public interface IGoodsCategroyService extends IBaseService<GoodsCategroy>, ProxySelf<IGoodsCategroyService> {

    List<GoodsCategroy> query(IRequest iRequest, GoodsCategroy goodsCategroy, int page, int size);

    /**
     * The parameter is a String code, despite sharing the name of the entity type.
     */
    GoodsCategroy queryByCategroyCode(String goodsCategroy);

    List<?> getAllDate(IWMSRequest request, GoodsCategroy dto);
}
