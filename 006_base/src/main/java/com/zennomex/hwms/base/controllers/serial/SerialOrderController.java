/*
 * Exposes HTTP endpoints for serial orders. Each endpoint binds SerialOrder data from request
 * parameters (queries) or a JSON body (submit, remove, batch and download), builds a request
 * context through the base controller, and hands the work to ISerialOrderService, wrapping the
 * outcome in ResponseData. The download endpoint is different: it reads rows straight from
 * SerialOrderMapper, and it records export progress in Redis under a key built from the DTO's
 * __status. So the mapper, the Redis template and the export utility must be used together, in
 * that order, for one export.
 */
package com.zennomex.hwms.base.controllers.serial;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.serial.SerialOrder;
import com.zennomex.hwms.base.mapper.serial.SerialOrderMapper;
import com.zennomex.hwms.base.service.serial.ISerialOrderService;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class SerialOrderController extends WMSBaseController {

        @Autowired
        private ISerialOrderService service;
        @Autowired
        private ICommonService commonService;
        @Autowired
        private ObjectMapper objectMapper;
        @Autowired
        private RedisTemplate<String, String> redisTemplate;
        @Autowired
        private SerialOrderMapper mapper;

        @RequestMapping(value = "/ord/serial/order/query")
        @ResponseBody
        public ResponseData query(SerialOrder dto,
                                  @RequestParam(defaultValue = "1") int page,
                                  @RequestParam(defaultValue = "10") int pageSize,
                                  HttpServletRequest request) {

                IWMSRequest requestContext = createWMSRequestContext(request);
                ResponseData result = new ResponseData(service.queryAll(requestContext, dto));
                return result;
        }

        @RequestMapping(value = "/ord/serial/order/pagination/query")
        @ResponseBody
        public ResponseData paginationQuery(SerialOrder dto,
                                  @RequestParam(defaultValue = "1") int page,
                                  @RequestParam(defaultValue = "10") int pageSize,
                                  HttpServletRequest request) {

                IWMSRequest requestContext = createWMSRequestContext(request);
                // Paging defaults to page 1 with 10 rows when the client omits the parameters, and
                // both values are forwarded with the filter DTO.
                ResponseData result = new ResponseData(service.paginationQueryAll(requestContext, dto,page,pageSize));
                return result;
        }

        @RequestMapping(value = "/ord/serial/order/queryReceipt")
        @ResponseBody
        public ResponseData queryReceipt(SerialOrder dto,
                                            @RequestParam(defaultValue = "1") int page,
                                            @RequestParam(defaultValue = "10") int pageSize,
                                            HttpServletRequest request) {

                IWMSRequest requestContext = createWMSRequestContext(request);
                return new ResponseData(service.queryReceiptAllByBillId(requestContext, dto));
        }
        @RequestMapping(value = "/ord/serial/order/querySerialOrderNoPaging")
        @ResponseBody
        public ResponseData querySerialOrderNoPaging(SerialOrder dto,
                                         HttpServletRequest request) {

                // The context returned here is not kept; the service receives only the DTO and the
                // request locale.
                createWMSRequestContext(request);

                return new ResponseData(service.querySerialOrderNoPaging(dto,request.getLocale()));
        }
        @RequestMapping(value = "/ord/serial/order/submit")
        @ResponseBody
        public ResponseData update(HttpServletRequest request, @RequestBody List<SerialOrder> dto) {
                IRequest requestCtx = createRequestContext(request);
                // The batch result from the service is wrapped directly as the response.
                return new ResponseData(service.batchUpdate(requestCtx, dto));
        }

        @RequestMapping(value = "/ord/serial/order/remove")
        @ResponseBody
        public ResponseData delete(HttpServletRequest request, @RequestBody List<SerialOrder> dto) {
                IRequest requestCtx = createRequestContext(request);
                // 如果是删除全部自动
                if (dto.stream().anyMatch(x -> x.get__status().equalsIgnoreCase("alldelete"))) {
                        // If any item's __status equals "alldelete" ignoring case, only the first
                        // item of the list goes to removeSerialOrder, even when the marker sits on
                        // a later item. Every item must carry a non-null __status or the check
                        // throws.
                        SerialOrder serialOrder = dto.get(0);
                        service.removeSerialOrder(serialOrder);
                } else {
                        for (SerialOrder item : dto) {
                                // Each item's version number is cleared before the whole list goes
                                // to batchUpdate. The batch result is not returned; the caller
                                // always gets an empty ResponseData.
                                item.setObjectVersionNumber(null);
                        }
                        service.batchUpdate(requestCtx, dto);
                }
                return new ResponseData();
        }

        @RequestMapping(value = "/ord/serial/order/batchRemove")
        @ResponseBody
        public ResponseData batchRemove(HttpServletRequest request, @RequestBody List<SerialOrder> dto) {
                createRequestContext(request);
                // Version numbers are cleared on every item before batchRemoveSerialOrder, which
                // also receives the request locale.
                for (SerialOrder item : dto) {
                        item.setObjectVersionNumber(null);
                }
                ResponseData responseData = new ResponseData(false);//默认请求是失败的
                // On success the list returned by the service becomes the rows and its size the
                // total. Any exception leaves success false and copies only its message, so
                // nothing is rethrown to the caller.
                try {
                        List<SerialOrder> list = service.batchRemoveSerialOrder(dto,request.getLocale());
                        responseData.setRows(list);
                        responseData.setTotal(Long.valueOf(list.size()));
                        responseData.setSuccess(true);
                }catch (Exception ex){
                        responseData.setMessage(ex.getMessage());
                }
                return responseData;
        }

        @RequestMapping(value = "/sys/base/serialnumber/batchRecord")
        @ResponseBody
        public ResponseData batchRecord(HttpServletRequest request, @RequestBody SerialOrder dto) {
                ResponseData responseData = new ResponseData();
                IWMSRequest iRequest = createWMSRequestContext(request);
                // Any exception from batchRecord is caught and reported as success false with its
                // message; otherwise the default ResponseData is returned unchanged.
                try {
                        service.batchRecord(iRequest, dto);

                } catch (Exception e) {
                        responseData.setSuccess(false);
                        responseData.setMessage(e.getMessage());
                }
                return responseData;
        }

        @RequestMapping(value = "/sys/base/serialnumber/download")
        @ResponseBody
        public String download(HttpServletRequest request, @RequestBody SerialOrder dto) throws IOException {
                IWMSRequest requestCtx = createWMSRequestContext(request);
                request.getSession(false);
                // Limits the export to all warehouse ids held by the request context, overwriting
                // any warehouseIds sent in the body.
                dto.setWarehouseIds(requestCtx.getAllWarehouseId());
                String columnHeader = "";
                String columnDesc = "";
                // A column is used only when isChecked is the exact string "true" and the field
                // code looks like an identifier (letters, digits and underscores, not starting
                // with a digit). The codes are spliced into a column list. Example: checked codes
                // skuCode and qty named Code and Qty give header "ooo.skuCode,ooo.qty," and
                // descriptions "Code@Qty@".
                for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
                        if ("true".equals(dcd.getIsChecked())
                                        && dcd.getFieldCode() != null && dcd.getFieldCode().matches("[A-Za-z_][A-Za-z0-9_]*")) {
                                columnHeader = columnHeader + "ooo." + dcd.getFieldCode() + ",";
                                columnDesc = columnDesc + dcd.getFieldName() + "@";
                        }
                }
                // With no usable column the call returns a serialized failure ResponseData and no
                // export runs.
                if (columnHeader.isEmpty()) {
                        ResponseData responseData = new ResponseData();
                        responseData.setSuccess(false);
                        return objectMapper.writeValueAsString(responseData);
                }
                // neededColumn drops the trailing comma, giving "ooo.skuCode,ooo.qty" in the
                // example, while the export utility still receives columnHeader with the comma.
                dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));
                // The client's __status value serves as the export key; for "abc" the monitor key
                // becomes "hap:excelExport:abc-Monitor".
                String key=dto.get__status();
                String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
                JSONObject jsonResult = new JSONObject();
                // Writes the "Q" marker to the monitor key before the query runs, so the key
                // exists while rows are fetched.
                jsonResult.put("mType", "Q");
                redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());
                // Rows come from the mapper using the DTO with its neededColumn and warehouse ids
                // filled in above.
                List<?> comlist = mapper.getAllDate(dto);
                //执行导出完成后返回页面
                jsonResult.put("mType", "E");
                // The sheet title is a localized message looked up for the request locale. The
                // JSON now flagged "E", the monitor key and the Redis template are passed to the
                // export utility along with the header, descriptions and rows.
                String title = commonService.showMsg(request.getLocale(), "export.title.serialstocklocklog");
                return objectMapper.writeValueAsString(Utils.novelExportToExcel(
                        request, columnHeader, columnDesc, comlist,
                        title,jsonResult,redisMonitorKey,redisTemplate));
        }
}
