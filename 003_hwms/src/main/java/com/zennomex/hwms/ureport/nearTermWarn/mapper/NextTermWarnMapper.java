/*
 * Declares the read statements for the warning reports, each taking a NextTermWarn filter; query
 * and nextInspectionWarn return typed rows, the other two untyped lists.
 */
package com.zennomex.hwms.ureport.nearTermWarn.mapper;

import com.zennomex.hwms.ureport.nearTermWarn.dto.NextTermWarn;

import java.util.List;

public interface NextTermWarnMapper {
	List<NextTermWarn> query(NextTermWarn nextTermWarn);
	List<NextTermWarn> nextInspectionWarn(NextTermWarn nextTermWarn);
	List<?> queryExcelData(NextTermWarn nextTermWarn);
	List<?> nextInspectionDownload(NextTermWarn nextTermWarn);
}
