/*
 * Records print events and serves the paged print-report queries. save expands each incoming
 * record's comma-separated source id list through splitSourceId and inserts one row per id. Each
 * row copies the print metadata and all fifteen attribute fields. The class and the method are
 * transactional with rollback on any exception, so a failed insert or a malformed id undoes every
 * row of the batch. Each of the four query methods starts PageHelper paging and then calls the
 * matching mapper query, so that query returns only the requested page.
 */
package com.zennomex.hwms.ureport.printrecord.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.ureport.printrecord.dto.PrintAuditRecords;
import com.zennomex.hwms.ureport.printrecord.mapper.PrintAuditRecordsMapper;
import com.zennomex.hwms.ureport.printrecord.service.IPrintAuditRecordsService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The implementation of service layer for PrintAuditRecords
 *
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class PrintAuditRecordsServiceImpl extends BaseServiceImpl<PrintAuditRecords> implements IPrintAuditRecordsService {
    @Autowired
    private PrintAuditRecordsMapper printAuditRecordsMapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public ResponseData save(List<PrintAuditRecords> dto, IWMSRequest iwmsRequest) {
        // The response is always built as successful; a failure surfaces as an exception, which
        // rolls back the transaction instead of returning a failed ResponseData.
        ResponseData responseData = new ResponseData(true);
        // One DTO instance is reused for every insert. Each iteration sets the same fields again
        // from the current source record before inserting it.
        PrintAuditRecords printAuditRecordsdto = new PrintAuditRecords();

        for (PrintAuditRecords printAuditRecords : dto) {

            // A record listing "12,15" produces two inserts that differ only in sourceId. A null
            // sourceIds string fails inside splitSourceId, which aborts the whole batch.
            List<Long> sourceIds = splitSourceId(printAuditRecords.getSourceIds());
            for (Long sourceId : sourceIds) {
                printAuditRecordsdto.setSourceId(sourceId);
                printAuditRecordsdto.setPrintBy(printAuditRecords.getPrintBy());
                printAuditRecordsdto.setPrintDate(printAuditRecords.getPrintDate());
                printAuditRecordsdto.setPrintTemplate(printAuditRecords.getPrintTemplate());
                printAuditRecordsdto.setPrintNum(printAuditRecords.getPrintNum());
                printAuditRecordsdto.setTableName(printAuditRecords.getTableName());
                // The created and last-updated audit columns take the print user and print date,
                // so they match the print event rather than the time of the call.
                printAuditRecordsdto.setCreatedBy(printAuditRecords.getPrintBy());
                printAuditRecordsdto.setCreationDate(printAuditRecords.getPrintDate());
                printAuditRecordsdto.setLastUpdatedBy(printAuditRecords.getPrintBy());
                printAuditRecordsdto.setLastUpdateDate(printAuditRecords.getPrintDate());
                printAuditRecordsdto.setAttribute1(printAuditRecords.getAttribute1());
                printAuditRecordsdto.setAttribute2(printAuditRecords.getAttribute2());
                printAuditRecordsdto.setAttribute3(printAuditRecords.getAttribute3());
                printAuditRecordsdto.setAttribute4(printAuditRecords.getAttribute4());
                printAuditRecordsdto.setAttribute5(printAuditRecords.getAttribute5());
                printAuditRecordsdto.setAttribute6(printAuditRecords.getAttribute6());
                printAuditRecordsdto.setAttribute7(printAuditRecords.getAttribute7());
                printAuditRecordsdto.setAttribute8(printAuditRecords.getAttribute8());
                printAuditRecordsdto.setAttribute9(printAuditRecords.getAttribute9());
                printAuditRecordsdto.setAttribute10(printAuditRecords.getAttribute10());
                printAuditRecordsdto.setAttribute11(printAuditRecords.getAttribute11());
                printAuditRecordsdto.setAttribute12(printAuditRecords.getAttribute12());
                printAuditRecordsdto.setAttribute13(printAuditRecords.getAttribute13());
                printAuditRecordsdto.setAttribute14(printAuditRecords.getAttribute14());
                printAuditRecordsdto.setAttribute15(printAuditRecords.getAttribute15());
                // The selective insert writes only the fields that are non-null on the DTO.
                printAuditRecordsMapper.insertSelective(printAuditRecordsdto);
            }
        }
        return responseData;
    }

    /**
     * Splits on commas and parses each piece with Long.valueOf, so "3,7,9" gives [3, 7, 9]. Java's
     * split drops trailing empty pieces, so "3,7," gives [3, 7]. An empty string, an inner empty
     * piece such as "3,,7", or a space as in "3, 7" throws NumberFormatException. A null input
     * throws NullPointerException.
     */
    public List<Long> splitSourceId(String labelStr) {
        String[] ids = labelStr.split("\\,");
        List<Long> sourceIds = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            sourceIds.add(Long.valueOf(ids[i]));
        }
        return sourceIds;
    }

    @Override
    public List<PrintAuditRecords> queryAll(IWMSRequest iwmsRequest, PrintAuditRecords printAuditRecords, int page, int pagesize) {
        // PageHelper applies the paging to the next query run on the current thread, so startPage
        // must come directly before the mapper call. Page 2 with a size of 10 returns rows 11 to
        // 20.
        PageHelper.startPage(page, pagesize);
        List<PrintAuditRecords> list= printAuditRecordsMapper.queryAll(printAuditRecords);
        return list;
    }

    @Override
    public List<PrintAuditRecords> cidquery(IWMSRequest iwmsRequest, PrintAuditRecords printAuditRecords, int page, int pagesize) {
        // Uses the same paging pattern as queryAll.
        PageHelper.startPage(page, pagesize);
        List<PrintAuditRecords> list= printAuditRecordsMapper.cidquery(printAuditRecords);
        return list;
    }

    /**
     * 入库单打印
     */
    @Override
    public List<PrintAuditRecords> locationQuery(IWMSRequest iwmsRequest, PrintAuditRecords locationInfo, int page, int pagesize) {
        // Uses the same paging pattern as queryAll.
        PageHelper.startPage(page, pagesize);
        List<PrintAuditRecords> list= printAuditRecordsMapper.locationQuery(locationInfo);
        return list;
    }
    /**
     * 入库成品单
     */

    @Override
    public List<PrintAuditRecords> inboundOrderQuery(IWMSRequest iwmsRequest, PrintAuditRecords printAuditRecords, int page, int pagesize) {
        // Uses the same paging pattern as queryAll.
        PageHelper.startPage(page, pagesize);
        List<PrintAuditRecords> list= printAuditRecordsMapper.inboundOrderQuery(printAuditRecords);
        return list;
    }
}
