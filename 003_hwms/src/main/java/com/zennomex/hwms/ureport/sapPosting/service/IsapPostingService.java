/*
 * Service contract for the SAP posting report: queryAll returns the summary rows for a filter, and
 * generic CRUD comes from IBaseService.
 */
package com.zennomex.hwms.ureport.sapPosting.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.ureport.sapPosting.dto.SapPosting;

import java.util.List;

public interface IsapPostingService extends IBaseService<SapPosting>, ProxySelf<IsapPostingService>  {

    public List<SapPosting> queryAll(SapPosting sp);

}
