/*
 * Serves the warehouse report screens: stock statements, serial stock, stock logs, lock logs,
 * inbound and outbound reports, transfer and in-transit reports, pick-up summaries and two chart
 * feeds. Paged query handlers build a request context from the base controller and pass the
 * filter, page and pageSize to a service, wrapping the result in ResponseData. JSON download
 * handlers turn the checked columns into a comma-separated select list and an '@'-joined label
 * list, fetch every matching row from a mapper or service, and return the Excel helper's result
 * serialized to text. The GET exportexcel handlers read a filter and labels left in the HTTP
 * session under a client-supplied key, clear them, and stream a workbook into the response.
 * Several exports also write a progress marker to Redis under a key ending in "-Monitor".
 */
package com.zennomex.hwms.report.controllers;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.BaseWhareaRelation;
import com.zennomex.hwms.base.mapper.BaseWhareaRelationMapper;
import com.zennomex.hwms.common.ExportExcelWrapper;
import com.zennomex.hwms.common.GenerateExcelUtil;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;
import com.zennomex.hwms.common.dto.EchartsDate;
import com.zennomex.hwms.inbound.inorder.dto.InboundReceipt;
import com.zennomex.hwms.inbound.inorder.dto.InboundReceiptDetail;
import com.zennomex.hwms.inbound.inorder.mapper.InboundReceiptDetailMapper;
import com.zennomex.hwms.inbound.inorder.mapper.InboundReceiptMapper;
import com.zennomex.hwms.inbound.inorder.service.IInboundReceiptDetailService;
import com.zennomex.hwms.inbound.inorder.service.IInboundReceiptService;
import com.zennomex.hwms.inv.dto.IoboundOrder;
import com.zennomex.hwms.inv.service.IIoboundOrderService;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOutDetail;
import com.zennomex.hwms.outbound.stockout.dto.WrmStockdbOrder;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOutDetailMapper;
import com.zennomex.hwms.outbound.stockout.mapper.WrmStockdbOrderMapper;
import com.zennomex.hwms.outbound.stockout.service.IOutboundOutDetailService;
import com.zennomex.hwms.outbound.stockout.service.IWrmStockdbOrderService;
import com.zennomex.hwms.report.dto.StockStatement;
import com.zennomex.hwms.report.mapper.StockStatementMapper;
import com.zennomex.hwms.report.service.IStockStatementService;
import com.zennomex.hwms.stock.dto.SerialStock;
import com.zennomex.hwms.stock.dto.SerialStocklog;
import com.zennomex.hwms.stock.dto.StockLockLog;
import com.zennomex.hwms.stock.dto.StockLog;
import com.zennomex.hwms.stock.mapper.SerialStockMapper;
import com.zennomex.hwms.stock.mapper.SerialStocklogMapper;
import com.zennomex.hwms.stock.mapper.StockLockLogMapper;
import com.zennomex.hwms.stock.mapper.StockLogMapper;
import com.zennomex.hwms.stock.service.ISerialStockService;
import com.zennomex.hwms.stock.service.ISerialStocklogService;
import com.zennomex.hwms.stock.service.IStockLockLogService;
import com.zennomex.hwms.stock.service.IStockLogService;
import com.zennomex.hwms.stock.service.IStockService;

import java.io.IOException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Most handlers first call createWMSRequestContext; the IWMSRequest it returns supplies the
 * warehouse and warehouse-area ids that scope queries and exports. Every paged handler falls back
 * to page 1 and pageSize 10 when those parameters are absent.
 */
@Controller
public class StockStatementController  extends WMSBaseController {

    /**
     * Backs the three paged stock statement endpoints: queryAll, queryStockOverview and
     * queryByGoodsId.
     */
    @Autowired
    private IStockStatementService stockService;
    @Autowired
    private IStockLockLogService stockLockLogService;
    @Autowired
    private ISerialStockService serialStockService;
    @Autowired
    private ISerialStocklogService serialStocklogService;
    @Autowired
    private IStockLogService stockLogService;
    @Autowired
    private IInboundReceiptService iInboundReceiptService;
    @Autowired
    private IInboundReceiptDetailService inboundReceiptDetailService;
    @Autowired
    private IOutboundOutDetailService outboundOutDetailService;
    @Autowired
    private IIoboundOrderService iIoboundOrderService;
    /**
     * Serializes each download result, or the ResponseData(false) failure, into the String those
     * endpoints return as the body.
     */
    @Autowired
    private ObjectMapper objectMapper;
    /**
     * Queried directly by the stock statement exports, which need the full unpaged row list rather
     * than a page.
     */
    @Autowired
    private StockStatementMapper stockStatementMapper;
    @Autowired
    private SerialStockMapper serialStockMapper;
    @Autowired
    private SerialStocklogMapper serialStocklogMapper;
    @Autowired
    private StockLogMapper stockLogMapper;
    @Autowired
    private InboundReceiptDetailMapper inboundReceiptDetailMapper;
    @Autowired
    private OutboundOutDetailMapper outboundOutDetailMapper;
	@Autowired
	private StockLockLogMapper stockLockLogMapper;
    private InboundReceiptMapper inboundReceiptMapper;
	@Autowired
	private IWrmStockdbOrderService iWrmStockdbOrderService;
	@Autowired
	private WrmStockdbOrderMapper wrmStockdbOrderMapper;
	@Autowired
	private IStockService iStockService;
	/**
	 * Maps a SapWharea code to warehouse-area ids; only query uses it.
	 */
	@Autowired
	private BaseWhareaRelationMapper whareaRelationMapper;
	/**
	 * Resolves localized export titles from message keys using the request locale.
	 */
	@Autowired
	private ICommonService commonService;
	/**
	 * Holds the export progress markers stored under the "-Monitor" keys.
	 */
	@Autowired
	private RedisTemplate<String, String> redisTemplate;

	/**
	 * Returns the paged stock statement, limited to the caller's warehouse areas and, when
	 * SapWharea is given, further limited to the areas linked to that code.
	 */
	@RequestMapping("/wrm/stockStatement/query")
    @ResponseBody
    public ResponseData query(StockStatement dto, @RequestParam(defaultValue = "1") int page,
                              @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
	    //根据SapWharea筛选库区
        IWMSRequest requestContext = createWMSRequestContext(request);
        // Starts from every area the caller may access; this full set is used unchanged when no
        // SapWharea filter is sent.
        Long[] whareaIds = requestContext.getAllWhareaId();
        // A null or empty SapWharea skips the filter entirely.
        if(dto.getSapWharea() != null && !dto.getSapWharea().equals("")){
            // Selects relations whose syncWordStock equals the SapWharea value and whose enabled
            // flag is "Y", keeping only their area ids; the double-brace block builds an anonymous
            // subclass of BaseWhareaRelation as the query example.
            List<Long> sapWhareaList = whareaRelationMapper.select(new BaseWhareaRelation(){{
                setSyncWordStock(dto.getSapWharea());
                setEnabledFlag("Y");
            }}).stream().map(item->item.getWhareaId()).collect(Collectors.toList());
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size and would
            // throw on retainAll whenever an element had to be removed.
            List<Long> sapWhareaIdList = new ArrayList<Long>(Arrays.asList(whareaIds));
            // Keeps only caller areas that are also linked to the code, in the caller's order:
            // caller areas [1, 2, 3] with linked areas [2, 3, 5] leave [2, 3]. The filter can only
            // narrow access; if nothing overlaps, the service receives an empty array.
            sapWhareaIdList.retainAll(sapWhareaList);
            whareaIds = null;
            whareaIds = sapWhareaIdList.toArray(new Long[sapWhareaIdList.size()]);
        }
        // The resulting ids travel on the dto, which the service receives together with the
        // context.
        dto.setWhareaIds(whareaIds);
        return new ResponseData(stockService.queryAll(requestContext, dto, page, pageSize));
    }

    /**
     * Paged stock overview; the dto is passed on as received, with no area filtering done in this
     * handler.
     */
    @RequestMapping("/wrm/stockStatement/queryStockOverview")
    @ResponseBody
    public ResponseData queryStockOverview(StockStatement dto, @RequestParam(defaultValue = "1") int page,
                                           @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        return new ResponseData(stockService.queryStockOverview(requestContext, dto, page, pageSize));
    }

    /**
     * Paged overview rows for a goods id, delegated to queryByGoodsId with the same context.
     */
    @RequestMapping("/wrm/stockStatement/queryStockOverview/byGoodsId")
    @ResponseBody
    public ResponseData querybyGoodsId(StockStatement dto, @RequestParam(defaultValue = "1") int page,
                                           @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        return new ResponseData(stockService.queryByGoodsId(requestContext, dto, page, pageSize));
    }

	 /*
  *  导出Excel
  */
	@RequestMapping(value = "/wrm/stockStatement/query/download/exportexcel", method = RequestMethod.GET)
	public void downloadStockExcel(HttpServletRequest request, HttpServletResponse response)
			throws IOException {
		// Second step of a two-step export: an earlier request must have put the JSON filter and
		// the '@'-joined column labels into the session under keys built from the "key" parameter.
		// This GET reads them, fetches all rows and streams a workbook. The context returned here
		// is not used.
		createWMSRequestContext(request);
		// getSession(false) never creates a session, so a session must already exist. Both
		// attributes read below must also be present, or a 400 is sent.
		HttpSession exportSession = request.getSession(false);
		String key = request.getParameter("key");
		// All three keys share one prefix and the client key; the bare form holds the filter,
		// "-Desc" the labels and "-Monitor" the progress marker. A missing key parameter is
		// formatted by MessageFormat as "null".
		String redisObjectKey = MessageFormat.format("hap:excelExport:{0}", key);
		String redisColumnDescKey = MessageFormat.format("hap:excelExport:{0}-Desc", key);
		String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
		if (exportSession == null || exportSession.getAttribute(redisObjectKey) == null
				|| exportSession.getAttribute(redisColumnDescKey) == null) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}

		// Status "Q" is written to Redis before the query starts, so the monitor key shows the
		// query phase while getAllDate runs.
		JSONObject jsonResult = new JSONObject();
		jsonResult.put("mType", "Q");//查询中
		redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());

		String objectStr = exportSession.getAttribute(redisObjectKey).toString();
		// Each attribute is cleared right after it is read, which makes the hand-off one-shot: a
		// second GET with the same key finds no attributes and gets the 400 above.
		exportSession.setAttribute(redisObjectKey, null);
		String columnDesc = exportSession.getAttribute(redisColumnDescKey).toString();
		exportSession.setAttribute(redisColumnDescKey, null);

		// fastjson rebuilds the filter from the stored JSON; no warehouse ids are added here, so
		// only what that JSON carries scopes the query.
		StockStatement dto = JSONObject.parseObject(objectStr, StockStatement.class);

		// getAllDate returns every matching row with no paging.
		List<?> comlist = stockStatementMapper.getAllDate(dto);
		// commons-lang StringUtils.split drops empty tokens, so '@' at either end or doubled '@'
		// never yields a blank column name.
		String[] columnNames  = StringUtils.split(com.zennomex.hwms.common.Utils.trimFirstAndLastChar(columnDesc, '@'), '@');
		
		// "E" is set only on the local object here; it is passed to the exporter along with the
		// monitor key and the template, and no later line in this method writes it to Redis.
		jsonResult.put("mType", "E");//生成Excel
		// The name is the localized export.title.stock message followed by GenerateExcelUtil's
		// date string, and it is passed as both of the first two arguments.
		String fileName = commonService.showMsg(request.getLocale(),"export.title.stock")+GenerateExcelUtil.generateDateString();
		
		ExportExcelWrapper util = new ExportExcelWrapper();
		// The wrapper writes the workbook into the response itself, so this method returns void
		// and adds no other body.
		util.exportExcel(fileName, fileName, columnNames, comlist, response, "2007", jsonResult, redisMonitorKey, redisTemplate);
	}

    /**
     * JSON export of the stock statement. The body carries the filter, the column choices and
     * __status, and __status names the Redis progress key.
     */
    @RequestMapping("/wrm/stockStatement/query/download")
    @ResponseBody
    public String stockStatementDownload(HttpServletRequest request, @RequestBody StockStatement dto) throws IOException{
        IWMSRequest requestCtx = createWMSRequestContext(request);
        // Scopes the export to the warehouses the caller may access.
        dto.setWarehouseIds(requestCtx.getAllWarehouseId());
        String columnHeader = "";
        String columnDesc = "";
        // Checked entries build two parallel strings in the same order, select expressions and
        // display labels. Only an isChecked equal to "true" counts, case-sensitively. For example,
        // goodsCode "Goods" and qty "Qty" give "ooo.goodsCode,ooo.qty," and "Goods@Qty@".
        for (DocumentDownload dcd:dto.getDocumentDownloadList()){
            if("true".equals(dcd.getIsChecked())){
                // columnCode checks each code before it is joined into the select list; a code
                // that is not a plain identifier aborts the request with IllegalArgumentException.
                columnHeader+="ooo."+columnCode(dcd.getFieldCode())+",";
                columnDesc+=dcd.getFieldName()+"@";
            }
        }
        // Drops the trailing comma. At least one column must be checked; with none, a failed
        // response is returned.
        if (columnHeader.isEmpty()) {
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        dto.setNeededColumn(columnHeader.substring(0,columnHeader.length() - 1));
	    // The monitor key comes from __status; a null __status is formatted as "null".
	    String key = dto.get__status();
	    String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
	    //记录状态
	    JSONObject jsonResult = new JSONObject();
	    jsonResult.put("mType","Q");//查询中
	    // Status "Q" is stored before the unpaged query runs.
	    redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());
        List<?> comlist = stockStatementMapper.getAllDate(dto);
	    jsonResult.put("mType" ,"E");//生成Excel
        String title = commonService.showMsg(request.getLocale(),"export.title.stock");
        // The helper receives the raw comma list, still ending in a comma, plus the '@' labels,
        // rows, title and monitor objects; its result is serialized to JSON text and returned as
        // the response body.
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist,title,jsonResult,redisMonitorKey,redisTemplate));
    }

    /**
     * Same flow as the stock statement export, including the Redis marker and the localized
     * export.title.stock title, but the rows come from the overview query.
     */
    @RequestMapping("/wrm/stockStatement/queryStockOverview/download")
    @ResponseBody
    public String queryStockOverviewDownload(HttpServletRequest request, @RequestBody StockStatement dto) throws IOException{
        IWMSRequest requestCtx = createWMSRequestContext(request);
        dto.setWarehouseIds(requestCtx.getAllWarehouseId());
        String columnHeader = "";
        String columnDesc = "";
        for (DocumentDownload dcd:dto.getDocumentDownloadList()){
            if("true".equals(dcd.getIsChecked())){
                columnHeader+="ooo."+columnCode(dcd.getFieldCode())+",";
                columnDesc+=dcd.getFieldName()+"@";
            }
        }
        if (columnHeader.isEmpty()) {
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        dto.setNeededColumn(columnHeader.substring(0,columnHeader.length() - 1));
		String key = dto.get__status();
		String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
		//记录状态
		JSONObject jsonResult = new JSONObject();
		jsonResult.put("mType","Q");//查询中
		redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());
        // The only data difference from stockStatementDownload: rows come from
        // queryStockOverviewData.
        List<?> comlist = stockStatementMapper.queryStockOverviewData(dto);
        jsonResult.put("mType" ,"E");//生成Excel
        String title = commonService.showMsg(request.getLocale(),"export.title.stock");
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist,title,jsonResult,redisMonitorKey,redisTemplate));
    }

    /**
     * Paged serial-number stock list from the serial stock service.
     */
    @RequestMapping("/wrm/serialStock/query")
    @ResponseBody
    public ResponseData queryAll(SerialStock dto, @RequestParam(defaultValue = "1") int page,
                                           @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        return new ResponseData(serialStockService.queryAll(requestContext, dto, page, pageSize));
    }

    /**
     * Serial stock export with no progress marker: no Redis key is written, and the title is the
     * fixed string passed to the helper, not a localized message.
     */
    @RequestMapping("/wrm/serialStock/query/download")
    @ResponseBody
    public String serialStockDownload(HttpServletRequest request, @RequestBody SerialStock dto) throws IOException{
        IWMSRequest requestCtx = createWMSRequestContext(request);
        dto.setWarehouseIds(requestCtx.getAllWarehouseId());
        String columnHeader = "";
        String columnDesc = "";
        for (DocumentDownload dcd:dto.getDocumentDownloadList()){
            if("true".equals(dcd.getIsChecked())){
                columnHeader+="ooo."+columnCode(dcd.getFieldCode())+",";
                columnDesc+=dcd.getFieldName()+"@";
            }
        }
        if (columnHeader.isEmpty()) {
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        dto.setNeededColumn(columnHeader.substring(0,columnHeader.length() - 1));
        // Fetches every matching row for the selected columns; neededColumn is set on the dto just
        // before this call.
        List<?> comlist = serialStockMapper.getAllDate(dto);
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist,"序列号库存查询"));
    }

    /**
     * Paged serial stock log from its service.
     */
    @RequestMapping("/wrm/serialStockLog/query")
    @ResponseBody
    public ResponseData queryAll(SerialStocklog dto, @RequestParam(defaultValue = "1") int page,
                                 @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        return new ResponseData(serialStocklogService.queryAll(requestContext, dto, page, pageSize));
    }

    /**
     * Serial stock log export, shaped like the serial stock export: fixed title and no monitor
     * key.
     */
    @RequestMapping("/wrm/serialStockLog/query/download")
    @ResponseBody
    public String serialStockLogDownload(HttpServletRequest request, @RequestBody SerialStocklog dto) throws IOException{
        IWMSRequest requestCtx = createWMSRequestContext(request);
        dto.setWarehouseIds(requestCtx.getAllWarehouseId());
        String columnHeader = "";
        String columnDesc = "";
        for (DocumentDownload dcd:dto.getDocumentDownloadList()){
            if("true".equals(dcd.getIsChecked())){
                columnHeader+="ooo."+columnCode(dcd.getFieldCode())+",";
                columnDesc+=dcd.getFieldName()+"@";
            }
        }
        if (columnHeader.isEmpty()) {
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        dto.setNeededColumn(columnHeader.substring(0,columnHeader.length() - 1));
        // The unpaged log rows come from the serial stock log mapper.
        List<?> comlist = serialStocklogMapper.getAllDate(dto);
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist,"序列号库存事务"));
    }

    /**
     * Paged stock log from the stock log service.
     */
    @RequestMapping("/wrm/stockLog/query")
    @ResponseBody
    public ResponseData queryAll(StockLog dto, @RequestParam(defaultValue = "1") int page,
                                 @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        return new ResponseData(stockLogService.queryAll(requestContext, dto, page, pageSize));
    }

    /*
     *  导出Excel
     */
    @RequestMapping(value = "/wrm/stockLog/query/download/exportexcel", method = RequestMethod.GET)
    public void downloadStockLogExcel(HttpServletRequest request, HttpServletResponse response)
            throws IOException {
        // Same one-shot session hand-off as the stock statement export, but it rebuilds a StockLog
        // filter and uses the export.title.stocklog title.
        createWMSRequestContext(request);
        HttpSession exportSession = request.getSession(false);
        String key = request.getParameter("key");
        String redisObjectKey = MessageFormat.format("hap:excelExport:{0}", key);
        String redisColumnDescKey = MessageFormat.format("hap:excelExport:{0}-Desc", key);
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
        if (exportSession == null || exportSession.getAttribute(redisObjectKey) == null
                || exportSession.getAttribute(redisColumnDescKey) == null) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST);
            return;
        }

        JSONObject jsonResult = new JSONObject();
        jsonResult.put("mType", "Q");//查询中
        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());

        String objectStr = exportSession.getAttribute(redisObjectKey).toString();
        // The filter attribute is removed once read, so the key cannot be reused.
        exportSession.setAttribute(redisObjectKey, null);
        String columnDesc = exportSession.getAttribute(redisColumnDescKey).toString();
        exportSession.setAttribute(redisColumnDescKey, null);

        // The stored JSON must map onto StockLog fields; the fields it sets are the only filter
        // getAllDate sees.
        StockLog dto = JSONObject.parseObject(objectStr, StockLog.class);
        List<?> comlist = stockLogMapper.getAllDate(dto);
        String[] columnNames = StringUtils.split(com.zennomex.hwms.common.Utils.trimFirstAndLastChar(columnDesc, '@'), '@');

        jsonResult.put("mType", "E");//生成Excel
        // Localized log title plus the date string, used as both name arguments.
        String fileName = commonService.showMsg(request.getLocale(),"export.title.stocklog")+GenerateExcelUtil.generateDateString();

        ExportExcelWrapper util = new ExportExcelWrapper();
        util.exportExcel(fileName, fileName, columnNames, comlist, response, "2007", jsonResult, redisMonitorKey, redisTemplate );
    }


    /**
     * JSON export of the stock log with a Redis progress marker keyed by __status.
     */
    @RequestMapping("/wrm/stockLog/query/download")
    @ResponseBody
    public String stockLogDownload(HttpServletRequest request, @RequestBody StockLog dto) throws IOException {
        IWMSRequest requestCtx = createWMSRequestContext(request);
        request.getSession(false);
        // Scopes the export to the caller's warehouses before the columns are read.
        dto.setWarehouseIds(requestCtx.getAllWarehouseId());
        String columnHeader = "";
        String columnDesc = "";
        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
            if ("true".equals(dcd.getIsChecked())) {
                columnHeader += "ooo." + columnCode(dcd.getFieldCode()) + ",";
                columnDesc+=dcd.getFieldName()+"@";
            }
        }
        if (columnHeader.isEmpty()) {
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));
		String key = dto.get__status();
		// Monitor key derived from __status, as in the stock statement export.
		String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);

		//记录状态
		JSONObject jsonResult = new JSONObject();
		jsonResult.put("mType", "Q");//查询中
		redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());

        // Unpaged stock log rows, fetched after the "Q" marker is stored.
        List<?> comlist = stockLogMapper.getAllDate(dto);
		jsonResult.put("mType", "E");//生成Excel
        // Title resolved from export.title.stocklog in the request locale.
        String title = commonService.showMsg(request.getLocale(),"export.title.stocklog");
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist,title,jsonResult,redisMonitorKey,redisTemplate));
    }

    /**
     * Paged inbound receipt detail summary.
     */
    @RequestMapping("/ord/inbound/receipt/detail/queryAll")
    @ResponseBody
    public ResponseData queryAll(InboundReceiptDetail dto, @RequestParam(defaultValue = "1") int page,
                                 @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        return new ResponseData(inboundReceiptDetailService.queryAll(requestContext, dto, page, pageSize));
    }

    /**
     * Inbound receipt summary export: warehouse-scoped, no monitor key, fixed title, rows from
     * getAllDate.
     */
    @RequestMapping("/ord/inbound/receipt/detail/queryAll/download")
    @ResponseBody
    public String inboundReceiptDetailDownload(HttpServletRequest request, @RequestBody InboundReceiptDetail dto) throws IOException {
        IWMSRequest requestCtx = createWMSRequestContext(request);
        dto.setWarehouseIds(requestCtx.getAllWarehouseId());
        String columnHeader = "";
        String columnDesc = "";
        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
            if ("true".equals(dcd.getIsChecked())) {
                columnHeader += "ooo." + columnCode(dcd.getFieldCode()) + ",";
                columnDesc+=dcd.getFieldName()+"@";
            }
        }
        if (columnHeader.isEmpty()) {
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));
        // Summary rows for the checked columns, not paged.
        List<?> comlist = inboundReceiptDetailMapper.getAllDate(dto);
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist,"入库单汇总记录报表查询"));
    }

    /**
     * Paged inbound receipt detail lines through queryAllDetail.
     */
    @RequestMapping("/ord/inbound/receipt/detail/queryAllDetail")
    @ResponseBody
    public ResponseData queryAllDetail(InboundReceiptDetail dto, @RequestParam(defaultValue = "1") int page,
                                 @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        return new ResponseData(inboundReceiptDetailService.queryAllDetail(requestContext, dto, page, pageSize));
    }

    /**
     * Detail-line export of inbound receipts; same column handling as the summary export, with
     * rows from getAllDetail.
     */
    @RequestMapping("/ord/inbound/receipt/detail/queryAllDetail/download")
    @ResponseBody
    public String ordInboundReceiptDetailDownload(HttpServletRequest request, @RequestBody InboundReceiptDetail dto) throws IOException {
        IWMSRequest requestCtx = createWMSRequestContext(request);
        dto.setWarehouseIds(requestCtx.getAllWarehouseId());
        String columnHeader = "";
        String columnDesc = "";
        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
            if ("true".equals(dcd.getIsChecked())) {
                columnHeader += "ooo." + columnCode(dcd.getFieldCode()) + ",";
                columnDesc+=dcd.getFieldName()+"@";
            }
        }
        if (columnHeader.isEmpty()) {
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));
        // getAllDetail, not getAllDate, so this export returns line-level rows.
        List<?> comlist = inboundReceiptDetailMapper.getAllDetail(dto);
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist,"入库明细日报查询"));
    }

    /**
     * Paged outbound daily report through queryOutBoundOut.
     */
    @RequestMapping("/ord/outbound/queryOutBoundOut/query")
    @ResponseBody
    public ResponseData queryOutBoundOut(OutboundOutDetail dto, @RequestParam(defaultValue = "1") int page,
                                         @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);

        ResponseData rd = new ResponseData(
                outboundOutDetailService.queryOutBoundOut(requestContext, dto, page, pageSize));

        return rd;
    }

    /**
     * Outbound daily export with rows from getAllDate and a fixed title; no Redis marker.
     */
    @RequestMapping("/ord/outbound/queryOutBoundOut/query/download")
    @ResponseBody
    public String ordOutboundQueryOutBoundOutDownload(HttpServletRequest request, @RequestBody OutboundOutDetail dto) throws IOException {
        IWMSRequest requestCtx = createWMSRequestContext(request);
        dto.setWarehouseIds(requestCtx.getAllWarehouseId());
        String columnHeader = "";
        String columnDesc = "";
        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
            if ("true".equals(dcd.getIsChecked())) {
                columnHeader += "ooo." + columnCode(dcd.getFieldCode()) + ",";
                columnDesc+=dcd.getFieldName()+"@";
            }
        }
        if (columnHeader.isEmpty()) {
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));
        // Unpaged outbound rows for the checked columns.
        List<?> comlist = outboundOutDetailMapper.getAllDate(dto);
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist,"出库日报查询"));
    }

    /**
     * Paged outbound detail report through queryOutBoundOutDetail.
     */
    @RequestMapping("/ord/outbound/queryOutBoundOutDetail/query")
    @ResponseBody
    public ResponseData queryOutBoundOutDeatil(OutboundOutDetail dto, @RequestParam(defaultValue = "1") int page,
                                               @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        ResponseData rd = new ResponseData(
                outboundOutDetailService.queryOutBoundOutDetail(requestContext, dto, page, pageSize));

        return rd;
    }

    /**
     * Outbound detail export; it differs from the daily export only in reading getAllDateDetail
     * and in its title.
     */
    @RequestMapping("/ord/outbound/queryOutBoundOutDetail/query/download")
    @ResponseBody
    public String ordOutboundueryOutBoundOutDetailDownload(HttpServletRequest request, @RequestBody OutboundOutDetail dto) throws IOException {
        IWMSRequest requestCtx = createWMSRequestContext(request);
        dto.setWarehouseIds(requestCtx.getAllWarehouseId());
        String columnHeader = "";
        String columnDesc = "";
        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
            if ("true".equals(dcd.getIsChecked())) {
                columnHeader += "ooo." + columnCode(dcd.getFieldCode()) + ",";
                columnDesc+=dcd.getFieldName()+"@";
            }
        }
        if (columnHeader.isEmpty()) {
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));
        // Line-level outbound rows from getAllDateDetail.
        List<?> comlist = outboundOutDetailMapper.getAllDateDetail(dto);
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist,"出库明细查询"));
    }

    /**
     * Paged stock lock log from its service.
     */
    @RequestMapping("/wrm/stockLockLog/query")
    @ResponseBody
    public ResponseData query(StockLockLog dto, @RequestParam(defaultValue = "1") int page,
                              @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        return new ResponseData(stockLockLogService.queryAll(requestContext, dto, page, pageSize));
    }

    @RequestMapping(value = "/wrm/stockLockLog/query/download/exportexcel", method = RequestMethod.GET)
    public void downloadStockLocklogExcel(HttpServletRequest request, HttpServletResponse response)
            throws IOException {
        // Session hand-off export for the lock log; the flow matches the stock statement export,
        // with a StockLockLog filter and the export.title.stocklocklog title.
        createWMSRequestContext(request);
        HttpSession exportSession = request.getSession(false);
        String key = request.getParameter("key");
        String redisObjectKey = MessageFormat.format("hap:excelExport:{0}", key);
        String redisColumnDescKey = MessageFormat.format("hap:excelExport:{0}-Desc", key);
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
        if (exportSession == null || exportSession.getAttribute(redisObjectKey) == null
                || exportSession.getAttribute(redisColumnDescKey) == null) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST);
            return;
        }

        JSONObject jsonResult = new JSONObject();
        jsonResult.put("mType", "Q");//查询中
        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());

        // Same one-shot session hand-off; a missing session or attribute was answered with 400
        // above.
        String objectStr = exportSession.getAttribute(redisObjectKey).toString();
        exportSession.setAttribute(redisObjectKey, null);
        String columnDesc = exportSession.getAttribute(redisColumnDescKey).toString();
        exportSession.setAttribute(redisColumnDescKey, null);

        // The filter is rebuilt from the stored JSON only; no warehouse scope is added here.
        StockLockLog dto = JSONObject.parseObject(objectStr, StockLockLog.class);
        List<?> comlist = stockLockLogMapper.getAllDate(dto);
        String[] columnNames = StringUtils.split(com.zennomex.hwms.common.Utils.trimFirstAndLastChar(columnDesc, '@'), '@');

        jsonResult.put("mType", "E");//生成Excel
        // Localized lock-log title followed by the date string.
        String fileName = commonService.showMsg(request.getLocale(),"export.title.stocklocklog")+GenerateExcelUtil.generateDateString();

        ExportExcelWrapper util = new ExportExcelWrapper();
        util.exportExcel(fileName, fileName, columnNames, comlist, response, "2007", jsonResult, redisMonitorKey, redisTemplate );
    }

    /**
     * JSON export of the lock log with a progress marker keyed by __status.
     */
    @RequestMapping("/wrm/stockLockLog/query/download")
    @ResponseBody
    public String wrmStockLockLogQueryDownload(HttpServletRequest request, @RequestBody StockLockLog dto) throws IOException {
        IWMSRequest requestCtx = createWMSRequestContext(request);
        request.getSession(false);
        // Scopes the export to the caller's warehouses.
        dto.setWarehouseIds(requestCtx.getAllWarehouseId());
        String columnHeader = "";
        String columnDesc = "";
        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
            if ("true".equals(dcd.getIsChecked())) {
                columnHeader += "ooo." + columnCode(dcd.getFieldCode())+ ",";
                columnDesc+=dcd.getFieldName()+"@";
            }
        }
        // At least one column must be checked, or a failed response is returned.
        if (columnHeader.isEmpty()) {
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));
		String key = dto.get__status();
		// Monitor key derived from __status, as in the other monitored exports.
		String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
		//记录状态
		JSONObject jsonResult = new JSONObject();
		jsonResult.put("mType","Q");//查询中
		redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());

        // Unpaged lock-log rows, fetched after "Q" is stored.
        List<?> comlist = stockLockLogMapper.getAllDate(dto);
        jsonResult.put("mType" ,"E");//生成Excel
        String title = commonService.showMsg(request.getLocale(),"export.title.stocklocklog");
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist,title,jsonResult,redisMonitorKey, redisTemplate));
    }


    /**
     * Paged purchase in/out report through queryPurchasingWarehouses.
     */
    @RequestMapping("/wrm/purchaseWarehouse/query")
    @ResponseBody
    public ResponseData queryPurchaseWarehouse(InboundReceipt dto, @RequestParam(defaultValue = "1") int page,
                                               @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        return new ResponseData(iInboundReceiptService.queryPurchasingWarehouses(requestContext, dto, page, pageSize));
    }


    /**
     * Purchase in/out export. Rows come from the service, not a mapper, and the dto carries the
     * caller's warehouses both as warehouseIds and as permissionsWarehouse.
     */
    @RequestMapping("/wrm/purchaseWarehouse/query/download")
    @ResponseBody
    public String purchaseWarehouseQueryDownload(HttpServletRequest request, @RequestBody InboundReceipt dto) throws IOException{
        IWMSRequest requestCtx = createWMSRequestContext(request);
        dto.setWarehouseIds(requestCtx.getAllWarehouseId());
        String columnHeader = "";
        String columnDesc = "";

        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
            if ("true".equals(dcd.getIsChecked())) {
                columnHeader += "ooo." + columnCode(dcd.getFieldCode()) + ",";
                columnDesc+=dcd.getFieldName()+"@";
            }
        }
        if (columnHeader.isEmpty()) {
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));
        // The second scope field is filled from the same warehouse id set as warehouseIds.
        dto.setPermissionsWarehouse(requestCtx.getAllWarehouseId());
        // Fetches the rows through the service, after both warehouse fields and neededColumn are
        // set.
        List<?> comlist = iInboundReceiptService.getAllPurchasingWarehousesDate(dto);
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist,"采购出入库报表查询"));
    }

    /**
     * Chart feed for purchase receipts and issues. It builds no request context, so only the
     * body's filter reaches the service. The result is two independent series, each made of
     * comma-joined x and y strings.
     */
    @RequestMapping("/wrm/getEchartsPurchasingWarehousesDate/query")
    @ResponseBody
    public EchartsDate getEchartsPurchasingWarehousesDate(HttpServletRequest request, @RequestBody InboundReceipt dto) throws IOException {
        String xAxisA = "";
        String yAxisA = "";
        String xAxisB = "";
        String yAxisB ="";
        EchartsDate echartsDate = new EchartsDate();
        // Inbound and outbound rows come from separate queries, so the A and B series can differ
        // in length and dates.
        List<InboundReceipt> intoDate = iInboundReceiptService.getEchartsPurchasingWarehousesIntoDate(dto);
        List<InboundReceipt> outDate = iInboundReceiptService.getEchartsPurchasingWarehousesOutDate(dto);
        for (InboundReceipt ir : intoDate) {

            // Each date becomes yyyy-MM-dd text; the formatter is local to this request, so no
            // SimpleDateFormat is shared between threads.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Every value is appended with a trailing comma. For two rows with quantities 5 and 7,
            // yAxisA is "5,7,", and xAxisA holds the two formatted dates in the same order. A null
            // quantity is appended as "null".
            xAxisA = xAxisA + ""+ sdf.format(ir.getBillDate())+",";
            yAxisA = yAxisA + ""+ir.getQty()+",";
        }
        for (InboundReceipt ir : outDate) {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            xAxisB = xAxisB + ""+ sdf.format(ir.getBillDate())+",";
            yAxisB = yAxisB + ""+ir.getQty()+",";
        }

        // With no rows, all four axis strings stay empty.
        echartsDate.setxAxisA(xAxisA);
        echartsDate.setxAxisB(xAxisB);
        echartsDate.setyAxisA(yAxisA);
        echartsDate.setyAxisB(yAxisB);
        // Series labels and the value label are fixed strings, not localized messages.
        echartsDate.setAxisDescA("采购入库");
        echartsDate.setAxisDescB("采购出库");
        echartsDate.setDesc("数量");
        return echartsDate;
    }

    /**
     * Paged transfer in/out report through queryEntryAndExitInfo.
     */
    @RequestMapping("/wrm/entryAndExitInfo/query")
    @ResponseBody
    public ResponseData queryEntryAndExitInfo(IoboundOrder dto, @RequestParam(defaultValue = "1") int page,
                                              @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        return new ResponseData(iIoboundOrderService.queryEntryAndExitInfo(requestContext, dto, page, pageSize));
    }

    /**
     * Chart feed for transfer in and out. Both series come from one query, so each row contributes
     * one point to each series and the two series stay aligned by index.
     */
    @RequestMapping("/wrm/getEchartsEntryAndExitInfo/query")
    @ResponseBody
    public EchartsDate getEchartsEntryAndExitInfoDate(HttpServletRequest request, @RequestBody IoboundOrder dto) throws IOException {
        String xAxisA = "";
        String yAxisA = "";
        String xAxisB = "";
        String yAxisB ="";
        EchartsDate echartsDate = new EchartsDate();

        List<IoboundOrder> intoOutDate = iIoboundOrderService.getEchartsEntryAndExitInfoDate(dto);
        for (IoboundOrder io : intoOutDate) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Both x axes get the same outdate text, so position i in yAxisA and position i in
            // yAxisB refer to the same day.
            xAxisA = xAxisA +  sdf.format(io.getOutdate())+",";
            xAxisB = xAxisB + sdf.format(io.getOutdate())+",";
            // Series A carries qtyIn and series B carries qtyOut from the same row; for a row with
            // qtyIn 3 and qtyOut 1, "3," and "1," are appended.
            yAxisA = yAxisA +  io.getQtyIn()+",";
            yAxisB = yAxisB + io.getQtyOut()+",";
        }

        echartsDate.setxAxisA(xAxisA);
        echartsDate.setxAxisB(xAxisB);
        echartsDate.setyAxisA(yAxisA);
        echartsDate.setyAxisB(yAxisB);
        // Fixed series labels for transfer in and transfer out.
        echartsDate.setAxisDescA("调拨入库");
        echartsDate.setAxisDescB("调拨出库");
        echartsDate.setDesc("数量");
        return echartsDate;
    }

    /**
     * Transfer in/out export. The dto is scoped only through permissionsWarehouse; warehouseIds is
     * not set in this handler.
     */
    @RequestMapping("/wrm/entryAndExitInfo/query/download")
    @ResponseBody
    public String queryEntryAndExitInfoDownload(HttpServletRequest request, @RequestBody IoboundOrder dto) throws IOException{
        IWMSRequest requestCtx = createWMSRequestContext(request);
        dto.setPermissionsWarehouse(requestCtx.getAllWarehouseId());
        String columnHeader = "";
        String columnDesc = "";
        for (DocumentDownload dcd:dto.getDocumentDownloadList()){
            if("true".equals(dcd.getIsChecked())){
                columnHeader+="ooo."+columnCode(dcd.getFieldCode())+",";
                columnDesc+=dcd.getFieldName()+"@";
            }
        }
        // At least one column must be checked, or a failed response is returned.
        if (columnHeader.isEmpty()) {
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        dto.setNeededColumn(columnHeader.substring(0,columnHeader.length() - 1));
        dto.setPermissionsWarehouse(requestCtx.getAllWarehouseId());
        // Rows come from the service's full, unpaged transfer query.
        List<?> comlist = iIoboundOrderService.getAllEntryAndExitInfoDate(dto);
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist,"调拨出入库报表"));
    }


    /**
     * Paged in-transit report through getInRouteReportBaseInfo.
     */
    @RequestMapping("/wrm/InRouteReportBaseInfo/query")
    @ResponseBody
    public ResponseData queryInRouteReportBaseInfo(IoboundOrder dto, @RequestParam(defaultValue = "1") int page,
                                                   @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        return new ResponseData(iIoboundOrderService.getInRouteReportBaseInfo(requestContext, dto, page, pageSize));
    }


    /**
     * In-transit export; like the purchase export, it fills both warehouseIds and
     * permissionsWarehouse from the caller's warehouses before the service query.
     */
    @RequestMapping("/wrm/InRouteReportBaseInfo/query/download")
    @ResponseBody
    public String InRouteReportBaseInfoQueryDownload(HttpServletRequest request, @RequestBody IoboundOrder dto) throws IOException{
        IWMSRequest requestCtx = createWMSRequestContext(request);
        dto.setWarehouseIds(requestCtx.getAllWarehouseId());
        String columnHeader = "";
        String columnDesc = "";
        for (DocumentDownload dcd:dto.getDocumentDownloadList()){
            if("true".equals(dcd.getIsChecked())){
                columnHeader+="ooo."+columnCode(dcd.getFieldCode())+",";
                columnDesc+=dcd.getFieldName()+"@";
            }
        }
        if (columnHeader.isEmpty()) {
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        dto.setNeededColumn(columnHeader.substring(0,columnHeader.length() - 1));
        dto.setPermissionsWarehouse(requestCtx.getAllWarehouseId());
        // Unpaged in-transit rows from the service.
        List<?> comlist = iIoboundOrderService.getAllInRouteReportBaseInfoDate(dto);
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist,"在途报表查询"));
    }


    /**
     * Paged inventory movement report through queryAllEntryDepositDate.
     */
    @RequestMapping("/wrm/stock/log/queryAllEntryDepositDate")
    @ResponseBody
    public ResponseData queryAllEntryDepositDate(StockLog dto, @RequestParam(defaultValue = "1") int page,
                                                 @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        return new ResponseData(stockLogService.queryAllEntryDepositDate(requestContext, dto, page, pageSize));
    }


    /**
     * Inventory movement export: warehouse-scoped twice, rows read straight from the stock log
     * mapper, fixed title, no monitor key.
     */
    @RequestMapping("/wrm/stock/log/queryAllEntryDepositDate/download")
    @ResponseBody
    public String EntryDepositDownload(HttpServletRequest request, @RequestBody StockLog dto) throws IOException{
        IWMSRequest requestCtx = createWMSRequestContext(request);
        dto.setWarehouseIds(requestCtx.getAllWarehouseId());
        String columnHeader = "";
        String columnDesc = "";
        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
            if ("true".equals(dcd.getIsChecked())) {
                columnHeader += "ooo." + columnCode(dcd.getFieldCode()) + ",";
                columnDesc+=dcd.getFieldName()+"@";
            }
        }
        // At least one column must be checked, or a failed response is returned.
        if (columnHeader.isEmpty()) {
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));
        dto.setPermissionsWarehouse(requestCtx.getAllWarehouseId());
        // getAllEntryDepositDate runs with neededColumn and both warehouse fields already set.
        List<?> comlist = stockLogMapper.getAllEntryDepositDate(dto);

        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist,"进销存报表"));
    }

	/**
	 * Paged pick-up summary through the stock transfer order service.
	 */
	@RequestMapping("/wrm/stockdb/queryPickUpSummary")
	@ResponseBody
	public ResponseData queryPickUpSummary(WrmStockdbOrder dto, @RequestParam(defaultValue = "1") int page,
										   @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
		IWMSRequest requestContext = createWMSRequestContext(request);
		return new ResponseData(iWrmStockdbOrderService.queryPickUpSummary(requestContext, dto, page, pageSize));
	}


	/**
	 * Pick-up summary export with the same column handling and dual warehouse scoping as the other
	 * report exports.
	 */
	@RequestMapping("/wrm/stockdb/queryPickUpSummary/download")
	@ResponseBody
	public String queryPickUpSummaryDownload(HttpServletRequest request, @RequestBody WrmStockdbOrder dto) throws IOException{
		IWMSRequest requestCtx = createWMSRequestContext(request);
		dto.setWarehouseIds(requestCtx.getAllWarehouseId());
		String columnHeader = "";
		String columnDesc = "";
		for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
			if ("true".equals(dcd.getIsChecked())) {
				columnHeader += "ooo." + columnCode(dcd.getFieldCode()) + ",";
				columnDesc+=dcd.getFieldName()+"@";
			}
		}
		// At least one column must be checked, or a failed response is returned.
		if (columnHeader.isEmpty()) {
			return objectMapper.writeValueAsString(new ResponseData(false));
		}
		dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));
		dto.setPermissionsWarehouse(requestCtx.getAllWarehouseId());
		// Unpaged summary rows read straight from the stock transfer order mapper.
		List<?> comlist = wrmStockdbOrderMapper.getPickUpSummaryAllDate(dto);

		return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist,"拣货汇总表"));
	}

	/**
	 * Guards every field code before it is concatenated into a select list. The code must start
	 * with a letter or underscore, followed only by letters, digits or underscores. "goods_code"
	 * and "_qty2" pass, while null, "", "1qty", "a.b", "qty desc" and "a,b" throw
	 * IllegalArgumentException, which aborts the whole download request.
	 */
	private static String columnCode(String fieldCode) {
		if (fieldCode == null || !fieldCode.matches("[A-Za-z_][A-Za-z0-9_]*")) {
			throw new IllegalArgumentException("Invalid field code: " + fieldCode);
		}
		return fieldCode;
	}
}
