/*
 * Service contract for DemoDetails: the generic base service operations plus ProxySelf, with no
 * methods of its own.
 */
package com.zennomex.hwms.app.demo.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.app.demo.dto.DemoDetails;

public interface IDemoDetailsService extends IBaseService<DemoDetails>, ProxySelf<IDemoDetailsService>{
}
