/*
 * Service contract for login records: inherits the generic LoginInfo operations and self-proxying,
 * and adds a paged queryAll taking a request context and a filter.
 */
package com.zennomex.hwms.Login.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.Login.dto.LoginInfo;
import com.zennomex.hwms.base.access.service.IWMSRequest;

import java.util.List;

public interface ILoginInfoService extends IBaseService<LoginInfo>, ProxySelf<ILoginInfoService> {
    List<LoginInfo> queryAll(IWMSRequest iwmsRequest, LoginInfo loginfo, int page, int pagesize);
}
