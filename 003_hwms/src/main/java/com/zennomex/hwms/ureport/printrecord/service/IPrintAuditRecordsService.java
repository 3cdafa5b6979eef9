/*
 * Defines the service contract for print audit records. A single save method records print events
 * for a batch of records. Four paged queries mirror the mapper's queries, and each takes the WMS
 * request context, a filter DTO, a page number and a page size. Generic CRUD comes from
 * IBaseService.
 */
package com.zennomex.hwms.ureport.printrecord.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.ureport.printrecord.dto.PrintAuditRecords;

import java.util.List;

public interface IPrintAuditRecordsService extends IBaseService<PrintAuditRecords>,ProxySelf<IPrintAuditRecordsService> {

    /**
     * Records one print event per source id that each element lists, and returns a ResponseData
     * for the caller.
     */
    ResponseData save(List<PrintAuditRecords> dto, IWMSRequest iwmsRequest);

    /**
     * 大工单印标签配货额度单打印
     */
    List<PrintAuditRecords> queryAll(IWMSRequest iwmsRequest, PrintAuditRecords dto, int page, int pagesize);

    /**
     * cid印标签
     */
    List<PrintAuditRecords> cidquery(IWMSRequest iwmsRequest, PrintAuditRecords dto, int page, int pagesize);
    /**
     * 入库成品单
     */
    List<PrintAuditRecords> inboundOrderQuery(IWMSRequest iwmsRequest, PrintAuditRecords dto, int page, int pagesize);
    /**
     * 入库单打印
     */
    List<PrintAuditRecords> locationQuery(IWMSRequest iwmsRequest, PrintAuditRecords locationInfo, int page, int pagesize);

}
