/*
 * Declares the database access for print audit records: the generic operations come from Mapper,
 * and four report queries each take a PrintAuditRecords as their filter and return the matching
 * records as a list.
 */
package com.zennomex.hwms.ureport.printrecord.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.ureport.printrecord.dto.PrintAuditRecords;

import java.util.List;

public interface PrintAuditRecordsMapper extends Mapper<PrintAuditRecords> {
    /**
     * 大工单印标签配货额单打印
     */
    public List<PrintAuditRecords> queryAll(PrintAuditRecords dto);

    /**
     * CID印标签
     */
    public List<PrintAuditRecords> cidquery(PrintAuditRecords dto);

    /**
     * 入库成品单
     */
    List<PrintAuditRecords> inboundOrderQuery(PrintAuditRecords dto);

    /**
     * 入库确认单打印查询
     */
    List<PrintAuditRecords> locationQuery(PrintAuditRecords dto);

}
