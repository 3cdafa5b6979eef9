/*
 * Service contract for Arealocation records. It adds batch delete and batch update over a list,
 * and each returns an int.
 */
package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.dto.Arealocation;

import java.util.List;

public interface IArealocationService extends IBaseService<Arealocation>, ProxySelf<IArealocationService> {

    int batchDelete(List<Arealocation> list);

    public int batchUpdate(List<Arealocation> list);

}
