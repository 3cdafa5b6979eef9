/*
 * Serves the query, submit, remove and download endpoints for InboundTasksjPolicy records and
 * their InboundTasksjPolicyDetail rows. Query pages through the policy service. Submit saves the
 * header first: it updates when the id is positive and otherwise inserts after a duplicate-code
 * check. It then sorts each detail into add, update or delete lists by id and __status and
 * persists them in that order. Download builds a column list from the checked fields, writes a
 * monitor entry to Redis under a key taken from __status, and loads rows through the mapper. It
 * then hands everything to Utils.novelExportToExcel and serializes the result as JSON.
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
import com.zennomex.hwms.rule.inbound.tasksj.dto.InboundTasksjPolicy;
import com.zennomex.hwms.rule.inbound.tasksj.dto.InboundTasksjPolicyDetail;
import com.zennomex.hwms.rule.inbound.tasksj.mapper.InboundTasksjPolicyMapper;
import com.zennomex.hwms.rule.inbound.tasksj.service.IInboundTasksjPolicyDetailService;
import com.zennomex.hwms.rule.inbound.tasksj.service.IInboundTasksjPolicyService;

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
public class InboundTasksjPolicyController extends WMSBaseController {
    @Autowired
    private IInboundTasksjPolicyService service;
    @Autowired
    private IInboundTasksjPolicyDetailService detailService;
    @Autowired
    private ObjectMapper objectMapper;
    @Autowired
    private ICommonService commonService;
    @Autowired
    private InboundTasksjPolicyMapper mapper;
    @Autowired
    private RedisTemplate<String, String> redisTemplate;

    @RequestMapping(value = "/sys/policy/query")
    @ResponseBody
    public ResponseData query(InboundTasksjPolicy dto,
                        @RequestParam(defaultValue = "1") int page,
                        @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        // The plain request context suffices here; paging defaults to page 1 with 10 rows when the
        // parameters are absent.
        IRequest requestContext = createRequestContext(request);
        return new ResponseData(service.select(requestContext, dto, page, pageSize));
    }

    /**
     * 新增或更新策略及其明细
     *
     * @param request
     * @param data
     * @return
     */
    @RequestMapping(value = "/sys/policy/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody InboundTasksjPolicy data,
                               BindingResult result) {
        // Starts as a failure. Only a run that reaches the end of the try block sets success, so
        // both the duplicate-code return and any caught exception report false with a message.
        ResponseData responseData = new ResponseData(false);
        IWMSRequest requestContext = createWMSRequestContext(request);
        try {
            List<InboundTasksjPolicyDetail> details = data.getDetails();
            // A positive id marks an existing policy, which is stamped with the current user and
            // time and updated by primary key. A null, zero or negative id takes the insert path.
            if (data.getId() != null && data.getId() > 0) {
                data.setLastUpdatedBy(requestContext.getUserId());
                data.setLastUpdateDate(new Date());
                service.updateByPrimaryKey(requestContext, data);
            } else {
                String policyCodes = data.getPolicyCode();
                // A new policy whose code matches a stored one is rejected before any detail is
                // written. For example, submitting code P01 twice makes the second call fail with
                // the duplicate-code message.
                InboundTasksjPolicy inboundTasksjPolicy = service.getInboundTasksjPolicy(policyCodes);
                if (inboundTasksjPolicy != null) {
                    responseData.setMessage("策略编码" + policyCodes + "已存在，不允许重复");
                    return responseData;
                }
                // New policy headers start at object version number 1.
                data.setObjectVersionNumber(Long.valueOf("1"));
                service.insert(requestContext, data);
            }
            /**
             * 更新明细
             */
            List<InboundTasksjPolicyDetail> addDetails = new LinkedList<InboundTasksjPolicyDetail>();
            List<InboundTasksjPolicyDetail> updateDetails = new LinkedList<InboundTasksjPolicyDetail>();
            List<InboundTasksjPolicyDetail> deleteDetails = new LinkedList<InboundTasksjPolicyDetail>();
            // An empty details list leaves all three buckets empty, so only the header is saved.
            for (int i = 0; i < details.size(); i++) {
                InboundTasksjPolicyDetail detail = details.get(i);
                // Rows with a positive id already exist and are deleted or updated according to
                // __status. Any other row is treated as new.
                if (detail.getId() != null && detail.getId() > 0) {
                    // Only the exact status "delete" selects removal, and every other value goes
                    // to the update list. A null __status on an existing row throws here, and the
                    // catch turns that into a failed response.
                    if (detail.get__status().equals("delete")) {
                        deleteDetails.add(detail);
                    } else {
                        updateDetails.add(detail);
                    }
                } else {
                    // The policy is read again by code for each new row, so a header inserted just
                    // above supplies its stored id. The new detail copies that id and code and
                    // starts at version 1.
                    String policyCodes = data.getPolicyCode();
                    InboundTasksjPolicy inboundTasksjPolicy = service.getInboundTasksjPolicy(policyCodes);
                    detail.setObjectVersionNumber(Long.valueOf("1"));
                    detail.setPolicyId(inboundTasksjPolicy.getId());
                    detail.setPolicyCode(inboundTasksjPolicy.getPolicyCode());
                    addDetails.add(detail);
                }
            }
            // New details are inserted one at a time, then updates and deletes run as batches, in
            // that order.
            if (addDetails.size() > 0) {
                for (InboundTasksjPolicyDetail d : addDetails) {
                    detailService.insert(requestContext, d);
                }
            }
            if (updateDetails.size() > 0) {
                detailService.batchUpdate(requestContext, updateDetails);
            }
            if (deleteDetails.size() > 0) {
                detailService.batchDelete(deleteDetails);
            }
            responseData.setSuccess(true);
        } catch (Exception ex) {
            // Any exception's message becomes the response message while success stays false.
            responseData.setMessage(ex.getMessage());
        }
        return responseData;

    }

    @RequestMapping(value = "/sys/policy/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<InboundTasksjPolicy> dto) {
        // Deletes the given policies in one batch without building a request context, and answers
        // with a default ResponseData once the call returns.
        service.batchDelete(dto);
        return new ResponseData();
    }


    /**
     * 导出
     * @param request
     * @param dto
     * @return
     * @throws IOException
     */
    @RequestMapping(value = "/sys/policy/download")
    @ResponseBody
    public String Download(HttpServletRequest request, @RequestBody InboundTasksjPolicy dto) throws IOException {
        String columnHeader = "";
        String columnDesc = "";
        createWMSRequestContext(request);

        // Each checked field adds an "ooo."-prefixed column code and a display name ended by "@".
        // For example, a checked main-marked field A named Name yields "ooo.A_M," and "Name(主)@".
        // Unchecked fields and fields whose marker matches neither value are skipped.
        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
            if ("true".equals(dcd.getIsChecked())) {
                // The full-width main marker gives suffix "_M", and the other full-width marker
                // gives "_F".
                if (dcd.getIsMain() != "" && dcd.getIsMain().equals("（主）")) {
                    columnHeader += "ooo." + dcd.getFieldCode() + "_M" + ",";
                    columnDesc += dcd.getFieldName() + "(主)" + "@";
                } else if (dcd.getIsMain() != "" && dcd.getIsMain().equals("（从）")) {
                    columnHeader += "ooo." + dcd.getFieldCode() + "_F" + ",";
                    columnDesc += dcd.getFieldName() + "(从)" + "@";
                }
            }
        }
        // With no checked, marked field there is nothing to export, so a serialized failure
        // response is returned before Redis or the database is touched.
        if (columnHeader.isEmpty()) {
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        // The needed-column value drops the trailing comma, e.g. "ooo.A_M,ooo.B_F," becomes
        // "ooo.A_M,ooo.B_F". The string passed to the export utility still keeps its comma.
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));
        // The client's __status value serves as the export job key, giving a monitor key of the
        // form hap:excelExport:<key>-Monitor.
        String key = dto.get__status();
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
        JSONObject jsonResult = new JSONObject();
        jsonResult.put("mType", "Q");
        // The monitor entry holds {"mType":"Q"} while the mapper query runs.
        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());
        List<?> comlist = mapper.getAllDate(dto);
        // Only the in-memory JSON changes to "E". This object, the monitor key and the template
        // are handed to the export utility, and the Redis value set above is not rewritten in this
        // method.
        jsonResult.put("mType", "E");
        // The sheet title is a localized message looked up for the request's locale.
        String title = commonService.showMsg(request.getLocale(), "export.title.POLICY");
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist,
                title, jsonResult, redisMonitorKey, redisTemplate));
    }
}
