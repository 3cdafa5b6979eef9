/*
 * Serves the query, submit, remove and download endpoints for InboundTasksjRule records, which own
 * two child collections: InboundtasksjRuleDetail rows and InboundTasksjRuleSort rows. Submit first
 * saves the header, then runs the same add, update or delete sorting pass over the detail rows and
 * again over the sort rows, persisting each group before the next. New children take their rule id
 * and code from a lookup of the saved header by rule code. Download follows the policy export: it
 * builds checked columns, writes a "Q" monitor value to Redis, loads rows through the rule mapper
 * and returns the serialized result of Utils.novelExportToExcel.
 */
package com.zennomex.hwms.rule.inbound.tasksj.controllers;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;
import com.zennomex.hwms.rule.inbound.tasksj.dto.InboundTasksjRule;
import com.zennomex.hwms.rule.inbound.tasksj.dto.InboundTasksjRuleSort;
import com.zennomex.hwms.rule.inbound.tasksj.dto.InboundtasksjRuleDetail;
import com.zennomex.hwms.rule.inbound.tasksj.mapper.InboundTasksjRuleMapper;
import com.zennomex.hwms.rule.inbound.tasksj.service.IInboundTasksjRuleService;
import com.zennomex.hwms.rule.inbound.tasksj.service.IInboundTasksjRuleSortService;
import com.zennomex.hwms.rule.inbound.tasksj.service.IInboundtasksjRuleDetailService;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class InboundTasksjRuleController extends WMSBaseController {
    @Autowired
    private IInboundTasksjRuleService service;
    @Autowired
    private IInboundtasksjRuleDetailService detailService;
    @Autowired
    private IInboundTasksjRuleSortService detailSortService;
    @Autowired
    private ObjectMapper objectMapper;
    @Autowired
    private InboundTasksjRuleMapper mapper;
    @Autowired
    private ICommonService commonService;
    @Autowired
    private RedisTemplate<String, String> redisTemplate;

    @RequestMapping(value = "/sys/rule/query")
    @ResponseBody
    public ResponseData query(InboundTasksjRule dto,
                              @RequestParam(defaultValue = "1") int page,
                              @RequestParam(defaultValue = "10") int pageSize,
                              HttpServletRequest request) {
        // Paging defaults to page 1 with 10 rows; the service receives the bound rule fields as
        // the filter.
        IRequest requestContext = createRequestContext(request);
        return new ResponseData(service.select(requestContext, dto, page, pageSize));
    }

    /**
     * 更新数据
     *
     * @param data
     * @param result
     * @param request
     * @return
     */
    @RequestMapping(value = "/sys/rule/submit")
    @ResponseBody
    public ResponseData update(@RequestBody InboundTasksjRule data, BindingResult result, HttpServletRequest request) {
        // The response stays a failure unless both child passes finish. A duplicate code or any
        // exception returns false with a message.
        ResponseData responseData = new ResponseData(false);
        IWMSRequest requestContext = createWMSRequestContext(request);

        try {

            List<InboundtasksjRuleDetail> details = data.getDetails();
            List<InboundTasksjRuleSort> detailSort = data.getDetailSort();
            // A positive id means the rule exists and is updated by primary key with the current
            // user and time. Any other id leads to the insert branch.
            if (data.getId() != null && data.getId() > 0) {
                data.setLastUpdatedBy(requestContext.getUserId());
                data.setLastUpdateDate(new Date());
                service.updateByPrimaryKey(requestContext, data);
            } else {
                String ruleCode = data.getRuleCode();
                // An existing rule with the same code blocks the insert and returns at once, so
                // neither child list is processed.
                InboundTasksjRule rule = service.getInboundTasksjRule(ruleCode);
                if (rule != null) {
                    responseData.setMessage("规则编码" + ruleCode + "已存在，不允许重复");
                    return responseData;
                }
                // Inserted rules start at object version number 1, like their new child rows
                // below.
                data.setObjectVersionNumber(Long.valueOf("1"));
                service.insert(requestContext, data);
            }

            /**
             * 更新明细
             */
            List<InboundtasksjRuleDetail> addDetails = new LinkedList<InboundtasksjRuleDetail>();
            List<InboundtasksjRuleDetail> updateDetails = new LinkedList<InboundtasksjRuleDetail>();
            List<InboundtasksjRuleDetail> deleteDetails = new LinkedList<InboundtasksjRuleDetail>();

            // Both details and detailSort are walked in full, and an empty list simply yields
            // empty buckets.
            for (int i = 0; i < details.size(); i++) {
                InboundtasksjRuleDetail detail = details.get(i);
                // Existing detail rows, those with a positive id, split on __status; rows without
                // a positive id are new.
                if (detail.getId() != null && detail.getId() > 0) {
                    // Only the literal "delete" removes a row, and all other statuses update it. A
                    // null status on an existing row throws, and the catch reports it as a
                    // failure.
                    if (detail.get__status().equals("delete")) {
                        deleteDetails.add(detail);
                    } else {
                        updateDetails.add(detail);
                    }
                } else {
                    // The rule is looked up by code per new row, so a header inserted earlier in
                    // this request provides the id to link to. Each new detail gets that id, the
                    // code and version 1.
                    String ruleCode = data.getRuleCode();
                    InboundTasksjRule rule = service.getInboundTasksjRule(ruleCode);
                    detail.setObjectVersionNumber(Long.valueOf("1"));
                    detail.setRuleId(rule.getId());
                    detail.setRuleCode(rule.getRuleCode());
                    addDetails.add(detail);
                }
            }

            // Detail rows are written as single inserts first, then one batch update, then one
            // batch delete.
            if (addDetails.size() > 0) {
                for (InboundtasksjRuleDetail d : addDetails) {
                    detailService.insert(requestContext, d);
                }
            }
            if (updateDetails.size() > 0) {
                detailService.batchUpdate(requestContext, updateDetails);
            }

            if (deleteDetails.size() > 0) {
                detailService.batchDelete(deleteDetails);
            }


            /**
             * 更新子表（排序方式)
             */
            List<InboundTasksjRuleSort> addDetailSort = new LinkedList<InboundTasksjRuleSort>();
            List<InboundTasksjRuleSort> updateDetailSort = new LinkedList<InboundTasksjRuleSort>();
            List<InboundTasksjRuleSort> deleteDetailSort = new LinkedList<InboundTasksjRuleSort>();

            // The sort rows get an identical pass, which runs only after all detail writes have
            // returned.
            for (int i = 0; i < detailSort.size(); i++) {
                InboundTasksjRuleSort detailSorts = detailSort.get(i);
                // As with details, a positive id with status "delete" removes a sort row, any
                // other status updates it, and a missing id marks it as new.
                if (detailSorts.getId() != null && detailSorts.getId() > 0) {
                    if (detailSorts.get__status().equals("delete")) {
                        deleteDetailSort.add(detailSorts);
                    } else {
                        updateDetailSort.add(detailSorts);
                    }
                } else {
                    // New sort rows are linked to the rule found by code and start at version 1.
                    String ruleCode = data.getRuleCode();
                    InboundTasksjRule rule = service.getInboundTasksjRule(ruleCode);
                    detailSorts.setObjectVersionNumber(Long.valueOf("1"));
                    detailSorts.setRuleId(rule.getId());
                    detailSorts.setRuleCode(rule.getRuleCode());
                    addDetailSort.add(detailSorts);
                }
            }

            // Sort rows follow the same order as details: inserts one by one, then batch update,
            // then batch delete.
            if (addDetailSort.size() > 0) {
                for (InboundTasksjRuleSort d : addDetailSort) {
                    detailSortService.insert(requestContext, d);
                }
            }
            if (updateDetailSort.size() > 0) {
                detailSortService.batchUpdate(requestContext, updateDetailSort);
            }

            if (deleteDetailSort.size() > 0) {
                detailSortService.batchDelete(deleteDetailSort);
            }
            // Success is set only here, after the header, the details and the sort rows have all
            // been written.
            responseData.setSuccess(true);
        } catch (Exception ex) {
            // A failure at any step ends the method with that exception's message. Writes
            // completed before it are not reversed in this method.
            responseData.setMessage(ex.getMessage());
        }

        return responseData;

    }


    /**
     * 删除
     *
     * @param request
     * @param dto
     * @return
     */
    @RequestMapping(value = "/sys/rule/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<InboundTasksjRule> dto) {
        // Deletes the listed rules in one batch call and returns a default ResponseData once it
        // completes.
        service.batchDelete(dto);
        return new ResponseData();
    }

    /**
     * 导出
     *
     * @param dto
     * @param request
     * @return
     * @throws IOException
     */
    @RequestMapping(value = "/sys/rule/download")
    @ResponseBody
    public String Download(HttpServletRequest request, @RequestBody InboundTasksjRule dto) throws IOException {
        String columnHeader = "";
        String columnDesc = "";
        createWMSRequestContext(request);

        // Only checked fields contribute. Each adds an "ooo."-prefixed code with a marker-based
        // suffix to the header list and a named label ending in "@" to the description list.
        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
            if ("true".equals(dcd.getIsChecked())) {
                // The main marker maps to "_M" and label "(主)", the other marker to "_F" and
                // "(从)". For example, a checked field B under the second marker gives "ooo.B_F,".
                if (dcd.getIsMain() != "" && dcd.getIsMain().equals("（主）")) {
                    columnHeader += "ooo." + dcd.getFieldCode() + "_M" + ",";
                    columnDesc += dcd.getFieldName() + "(主)" + "@";
                } else if (dcd.getIsMain() != "" && dcd.getIsMain().equals("（从）")) {
                    columnHeader += "ooo." + dcd.getFieldCode() + "_F" + ",";
                    columnDesc += dcd.getFieldName() + "(从)" + "@";
                }
            }
        }
        // No qualifying column means an immediate serialized failure response, with no Redis write
        // or query.
        if (columnHeader.isEmpty()) {
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        // Strips the last comma for the mapper's column list, while the raw header string, comma
        // included, goes to the export call.
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));
        // The client-supplied __status serves as the job key inside the monitor key pattern.
        String key = dto.get__status();
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
        JSONObject jsonResult = new JSONObject();
        jsonResult.put("mType", "Q");
        // The "Q" value is stored before the rule query starts, so the monitor entry exists during
        // the database read.
        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());
        List<?> comlist = mapper.getAllDate(dto);
        // The "E" update stays in the JSON object that goes to the export utility along with the
        // key and the Redis template.
        jsonResult.put("mType", "E");
        // The title comes from the localized message "export.title.RULE" for the request locale.
        String title = commonService.showMsg(request.getLocale(), "export.title.RULE");
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist,
                title, jsonResult, redisMonitorKey, redisTemplate));
    }
}
