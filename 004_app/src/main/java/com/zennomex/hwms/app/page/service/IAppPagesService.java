/*
 * Service contract for AppPages records, offering only the inherited base CRUD operations.
 */
package com.zennomex.hwms.app.page.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.app.page.dto.AppPages;

public interface IAppPagesService extends IBaseService<AppPages>, ProxySelf<IAppPagesService> {
}
