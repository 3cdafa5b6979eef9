/*
 * Service contract for UserResps that combines IBaseService<UserResps> with ProxySelf typed to
 * this interface and adds no methods.
 */
package com.zennomex.hwms.app.user.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.app.user.dto.UserResps;

public interface IUserRespsService extends IBaseService<UserResps>, ProxySelf<IUserRespsService> {
}
