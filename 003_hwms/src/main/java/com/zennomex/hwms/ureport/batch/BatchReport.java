/*
 * Supplies row lists for report datasets, each public method taking a data source name, a dataset
 * name and a parameter map. loadBatchData turns the parameters into a service request and asks the
 * batch service for batches, narrowed to one id when "batchId" is given. loadBatchReport collects
 * a comma-separated "BatchId" list and an optional "Batch" code into a filter object and list,
 * then queries the report mapper with both.
 */
package com.zennomex.hwms.ureport.batch;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hwms.base.dto.Batch;
import com.zennomex.hwms.base.service.IBatchService;
import com.zennomex.hwms.ureport.base.UReportHelper;
import com.zennomex.hwms.ureport.batch.dto.BatchReportDto;
import com.zennomex.hwms.ureport.batch.mapper.BatchReportMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class BatchReport {

    private Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    private IBatchService batchService;

    @Autowired
    private BatchReportMapper batchReportMapper;

    public List<Batch> loadBatchData(String dsName, String datasetName, Map<String, Object> parameters) {
        if (logger.isInfoEnabled()) {
            logger.info("dsName=" + dsName + ", datasetName=" + datasetName + ",parameters=" + parameters.toString());
        }
        //创建请求请求对像
        IRequest request = UReportHelper.createServiceRequest(parameters);
        Batch batch = new Batch();
        // A missing or empty "batchId" leaves the id unset. Any other value must parse as a long,
        // or Long.parseLong throws NumberFormatException.
        if (parameters.get("batchId") != null && !parameters.get("batchId").equals("")) {
            batch.setId(Long.parseLong(parameters.get("batchId").toString()));
        }
        // Asks for page 1 with a page size of 10000.
        return batchService.select(request, batch, 1, 10000);
    }

    public List<Map<String, Object>> loadReportData(String dsName, String datasetName, Map<String, Object> parameters) {
        if (logger.isInfoEnabled()) {
            logger.info("dsName=" + dsName + ", datasetName=" + datasetName);
        }
        List<Map<String, Object>> reportData = new ArrayList<Map<String, Object>>();
        Map map = new HashMap();
        map.put("A", "1");
        map.put("B", "2");
        map.put("C", "3");
        reportData.add(map);
        return reportData;
    }

    public List<Map<String, Object>> buildReport(String dsName, String datasetName, Map<String, Object> parameters) {

        return null;
    }

    public List<BatchReportDto> loadBatchReport(String dsName, String datasetName, Map<String, Object> parameters) {
        if (logger.isInfoEnabled()) {
            logger.info("dsName=" + dsName + ", datasetName=" + datasetName + ",parameters=" + parameters.toString());
        }
        //创建请求请求对像
        UReportHelper.createServiceRequest(parameters);
        BatchReportDto batchReportDto = new BatchReportDto();
        // comma-separated batch ids
        List<String> strList = new ArrayList<String>();
        // This reads "BatchId" with a capital B, a different key from the "batchId" used in
        // loadBatchData.
        if (parameters.get("BatchId") != null && !parameters.get("BatchId").equals("")) {
            String batch = parameters.get("BatchId").toString();
            // The ids are split on commas without trimming or parsing. For example, "12, 15" gives
            // ["12", " 15"]. When the key is absent the list stays empty and is still passed to
            // the mapper.
            String[] batchIds = batch.split(",");
            for (int i = 0; i < batchIds.length; i++) {
                strList.add(batchIds[i]);
            }
        }
        // "Batch" is optional; when present, its text becomes the batch code in the filter object.
        if (parameters.get("Batch") != null && !parameters.get("Batch").equals("")) {
            batchReportDto.setBatchCode(parameters.get("Batch").toString());
        }
        // "employeeName" must be present, since toString is called on it directly.
        batchReportDto.setPrintUserName(parameters.get("employeeName").toString());
        return batchReportMapper.queryAll(batchReportDto, strList);
    }
}
