/*
 * Service contract for BaseBom records. Boms can be fetched by a goods id passed as a String,
 * queried with page and pageSize, or passed through formBaseBom, which returns a BaseBom.
 */
package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.dto.BaseBom;

import java.util.List;

public interface IBaseBomService extends IBaseService<BaseBom>, ProxySelf<IBaseBomService> {

    BaseBom getBaseBom(String goodsId);

    List<BaseBom> queryAll(IRequest iRequest, BaseBom baseBom, int page, int pageSize);

    BaseBom formBaseBom(BaseBom baseBom);
}
