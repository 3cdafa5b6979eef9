/*
 * Service contract for the paged near-term and next-inspection reports, each taking a NextTermWarn
 * filter plus a page number and page size.
 */
package com.zennomex.hwms.ureport.nearTermWarn.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hwms.ureport.nearTermWarn.dto.NextTermWarn;

import java.util.List;

public interface INextTermWarnService extends ProxySelf<INextTermWarnService>{
	List<NextTermWarn> query(NextTermWarn nextTermWarn, int page, int pageSize);
	List<NextTermWarn> nextInspectionWarn(NextTermWarn nextTermWarn, int page, int pageSize);
}
