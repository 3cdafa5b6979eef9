/*
 * Service contract for reading daily work tasks by criteria, one page at a time, with the page
 * number and page size given by the caller.
 */
package com.zennomex.hwms.ureport.dailyWorkTask.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hwms.ureport.dailyWorkTask.dto.DailyWorkTask;

import java.util.List;

public interface IDailyWorkTaskService extends ProxySelf<IDailyWorkTaskService> {

    List<DailyWorkTask> query(DailyWorkTask dto, int page, int pageSize);
}
