/*
 * Service contract for BaseContainerTemp that adds nothing to the base and proxy interfaces it
 * extends.
 */
package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.dto.BaseContainerTemp;

public interface IBaseContainerTempService extends IBaseService<BaseContainerTemp>,ProxySelf<IBaseContainerTempService> {
}
