/*
 * Service contract for SysResourceItem records, adding lookup by Resource and batch update on top
 * of the generic IBaseService operations.
 */
package com.zennomex.hwms.base.access.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.core.annotation.StdWho;
import com.zennomex.hap.function.dto.Resource;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.dto.SysResourceItem;

import java.util.List;

public interface ISysResourceItemService extends IBaseService<SysResourceItem>, ProxySelf<ISysResourceItemService> {

    public List<SysResourceItem> selectResourceItems(IRequest request, Resource resource);

    public List<SysResourceItem> BatchUpdate(IRequest iRequest, @StdWho List<SysResourceItem> sysResourceItems);
}
