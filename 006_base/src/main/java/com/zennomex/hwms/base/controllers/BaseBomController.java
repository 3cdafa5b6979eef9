/*
 * Serves the HTTP endpoints for bill-of-materials headers and their detail lines: paged query,
 * form submit, delete, Excel export with chosen columns, Excel import preview, row-by-row save of
 * imported rows, and download of the import template. Submit and save both write the header first.
 * They then read it back by its BOM code to get the id that the detail lines are linked to. Export
 * reports its progress through a Redis key taken from the request's __status field, and
 * Utils.novelExportToExcel builds the workbook. Import only parses rows and has the service
 * validate them; it returns them without storing anything.
 */
package com.zennomex.hwms.base.controllers;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.BaseBom;
import com.zennomex.hwms.base.dto.BaseBomDetail;
import com.zennomex.hwms.base.mapper.BaseBomDetailMapper;
import com.zennomex.hwms.base.mapper.BaseBomMapper;
import com.zennomex.hwms.base.service.IBaseBomDetailService;
import com.zennomex.hwms.base.service.IBaseBomService;
import com.zennomex.hwms.common.AttachmentUtil;
import com.zennomex.hwms.common.UploadExcelUtil;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;
import com.zennomex.hwms.rule.service.IRuleOrderFlowService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jodd.util.StringUtil;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * BOM服务控制器.
 *
 */
@Controller
public class BaseBomController extends WMSBaseController {
	@Autowired
	private IBaseBomService service;
	@Autowired
	private IBaseBomDetailService iBaseBomDetailService;
	@Autowired
	private IRuleOrderFlowService ruleOrderFlowService;
	@Autowired
	private ICommonService commonService;
	@Autowired
	private  ObjectMapper objectMapper;
	@Autowired
	private  BaseBomMapper mapper;
	@Autowired
	private BaseBomDetailMapper baseBomDetailMapper;
	@Autowired
	private RedisTemplate<String, String> redisTemplate;

	/**
	 * Field codes are joined straight into the export column list, so only word characters are
	 * accepted: "sku" passes, while "sku,1" and a null code are rejected with an exception.
	 */
	private static final Pattern FIELD_CODE_PATTERN = Pattern.compile("^\\w+$");
	
	@RequestMapping(value = "/sys/base/bom/query")
	@ResponseBody
	public ResponseData query(BaseBom dto, @RequestParam(defaultValue = "1") int page,
			@RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
		IRequest requestContext = createRequestContext(request);
		// Returns one page of headers; page defaults to 1 and pageSize to 10.
		return new ResponseData(service.queryAll(requestContext, dto, page, pageSize));
	}

	@RequestMapping(value = "/sys/base/bom/submit")
	@ResponseBody
	public ResponseData update(@RequestBody BaseBom data, BindingResult result, HttpServletRequest request) {
		ResponseData responseData = new ResponseData(false);
		IWMSRequest requestContext = createWMSRequestContext(request);
		String bomCode = "";
		try {
			// A missing or non-positive id marks a new BOM. Only then is a code drawn from the
			// bill-number rule, keyed by module BASEBOM, bill type BOM and the header's unit and
			// owner. The first code returned is used, and an empty result fails the request before
			// anything is written.
			if (data.getId() == null || new Long(data.getId()).intValue() <= 0) {
				Hashtable ht = new Hashtable();
				ht.put("modulecode", "BASEBOM");
				ht.put("unitcode", data.getUnitCode());
				ht.put("billtype", "BOM");
				ht.put("ownercode", data.getOwnerCode());
				List<String> billCodeList = ruleOrderFlowService.getBillCode(ht);// 获取单据编码
				if (billCodeList == null || billCodeList.size() <= 0) {
					responseData.setMessage("BOM编号生成失败");
					return responseData;
				}
				bomCode = billCodeList.get(0);
				// 设置BOM编号
				data.setBomCode(bomCode);
			}

			List<BaseBomDetail> details = data.getDetails();

			// Every line is checked before any write, so one bad line returns its message without
			// storing the header or any line.
			for (int i = 0; i < details.size(); i++) {
				BaseBomDetail detail = details.get(i);
				Long quantity = detail.getQuantity();
				String unitCode = detail.getUnitCode();
				if (StringUtil.isEmpty(unitCode)) {
					responseData.setMessage("组织不允许为空");
					return responseData;
				}
				String ownerCode = detail.getOwnerCode();
				if (StringUtil.isEmpty(ownerCode)) {
					responseData.setMessage("货主不允许为空");
					return responseData;
				}
				String sku = detail.getSku();
				if (StringUtil.isEmpty(sku)) {
					responseData.setMessage("物料代码不允许为空");
					return responseData;
				}

				// Quantity is a Long, so its text is digits with an optional minus sign. For
				// example 0 and 12 pass isNumber, while -5 fails with "请输入数字".
				Boolean flag = isNumber(quantity.toString());
				if (!flag) {
					responseData.setMessage("请输入数字");
					return responseData;
				}
			}

			// An existing header is updated with the current user and time. A new one is inserted
			// at object version 1.
			if (data.getId() != null && data.getId() > 0) {
				data.setLastUpdatedBy(requestContext.getUserId());
				data.setLastUpdateDate(new Date());
				service.updateByPrimaryKey(requestContext, data);
			} else {
				data.setObjectVersionNumber(Long.valueOf("1"));
				service.insert(requestContext, data);
			}

			List<BaseBomDetail> addDetails = new LinkedList();
			List<BaseBomDetail> updateDetails = new LinkedList();
			List<BaseBomDetail> deleteDetails = new LinkedList();

			// Lines are sorted into three lists. No id, or an id of 0 or less, means add; a
			// __status of "delete" means delete; any other stored line is updated.
			for (int i = 0; i < details.size(); i++) {
				BaseBomDetail detail = details.get(i);
				// 新增
				if (detail.getId() == null || detail.getId() <= 0l) {
					// The header is read back by its BOM code to get the id that new lines carry.
					// For a new BOM, that code is the one set from the bill-number rule above.
					if (data.getBomCode() != null) {
						BaseBom baseBom = service.getBaseBom(data.getBomCode());
						detail.setBomId(baseBom.getId());
					} else {
						BaseBom baseBom = service.getBaseBom(bomCode);
						detail.setBomId(baseBom.getId());
					}
					detail.setObjectVersionNumber(Long.valueOf("1"));
					addDetails.add(detail);
				} else if (detail.get__status().equals("delete")) {
					deleteDetails.add(detail);
				} else {
					// 修改
					updateDetails.add(detail);
				}
			}
			// New lines are inserted one at a time, while updates and deletes go to the service in
			// batches.
			if (addDetails.size() > 0) {
				for(BaseBomDetail d:addDetails) {
					iBaseBomDetailService.insert(requestContext, d);
				}
			}

			// 修改
			if (updateDetails.size() > 0) {
				iBaseBomDetailService.batchUpdate(requestContext, updateDetails);
			}
			// 删除
			if (deleteDetails.size() > 0) {
				iBaseBomDetailService.batchDelete(deleteDetails);
			}
			responseData.setSuccess(true);
		} catch (Exception ex) {
			// Any exception ends the request with success false and the exception's message as the
			// response message.
			responseData.setMessage(ex.getMessage());
			return responseData;
		}
		return responseData;
	}

	/**
	 * Deletes every listed header, then removes detail lines by the id of each listed header.
	 */
	@RequestMapping(value = "/sys/base/bom/remove")
	@ResponseBody
	public ResponseData delete(HttpServletRequest request, @RequestBody List<BaseBom> dto) {
		service.batchDelete(dto);
		for (BaseBom header : dto) {
			// A detail holding only bomId is the filter used to delete all lines of that header.
			BaseBomDetail bb = new BaseBomDetail();
			bb.setBomId(header.getId());
			iBaseBomDetailService.deleteBaseBomDetail(bb);
		}
		return new ResponseData();
	}

	@RequestMapping(value = "/sys/base/bom/download")
	@ResponseBody
	public String Download(HttpServletRequest request, @RequestBody BaseBom dto) throws IOException {
		String columnHeader = "";
		String columnDesc = "";
		createWMSRequestContext(request);
		// Only checked entries become columns. A main-table field gets the suffix _M and the label
		// "(主)"; a sub-table field gets _F and "(从)"; other isMain values add nothing. Example: a
		// checked main field "sku" named "物料" adds "ooo.sku_M," to the column list and "物料(主)@" to
		// the descriptions.
		for(DocumentDownload dcd:dto.getDocumentDownloadList()) {
			if("true".equals(dcd.getIsChecked())) {
				if (dcd.getFieldCode() == null || !FIELD_CODE_PATTERN.matcher(dcd.getFieldCode()).matches()) {
					throw new IllegalArgumentException("Invalid field code: " + dcd.getFieldCode());
				}
				if(dcd.getIsMain()!=""&&dcd.getIsMain().equals("（主）")) {
					columnHeader = columnHeader + "ooo." + dcd.getFieldCode() +"_M" + ",";
					columnDesc = columnDesc + dcd.getFieldName()+"(主)@";
				}else if(dcd.getIsMain()!=""&&dcd.getIsMain().equals("（从）")) {
					columnHeader = columnHeader + "ooo." + dcd.getFieldCode() +"_F" + ",";
					columnDesc = columnDesc + dcd.getFieldName()+"(从)@";
				}
				
			}
		}
		// At least one column must be exported, otherwise a failed response is returned.
		if (columnHeader.isEmpty()) {
			return objectMapper.writeValueAsString(new ResponseData(false));
		}
		// Drops the trailing comma: "ooo.sku_M,ooo.qty_F," becomes "ooo.sku_M,ooo.qty_F".
		dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() -1));
		
		String key = dto.get__status();
		// The request's __status holds the export task key. For key "abc", the monitor key is
		// "hap:excelExport:abc-Monitor", and it is set to mType Q before the query runs.
		String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
		JSONObject jsonResult = new JSONObject();
		jsonResult.put("mType", "Q");
		redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());
		// 查询数据
		List<?> comlist = mapper.getAllDate(dto);
		// After the query, the local status object is switched to E. It is handed to the export
		// utility together with the monitor key and the Redis template.
		jsonResult.put("mType", "E");
		// The sheet title is the localized message export.title.BOM for the request's locale.
		String title = commonService.showMsg(request.getLocale(), "export.title.BOM");
		return objectMapper.writeValueAsString(
				Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist, title, jsonResult, redisMonitorKey, redisTemplate));
	}
	
	@RequestMapping(value = "/sys/base/bom/import", method = RequestMethod.POST, produces = "text/plain;charset=UTF-8")
	@ResponseBody
	public String imports(HttpServletRequest request, Locale locale, String contextPath) throws Exception {
		Map<String, Object> response = new HashMap<String, Object>();
		UploadExcelUtil uploadExcelUtil = new UploadExcelUtil();// 把excel表格转化为java对象的工具类
		List<BaseBom> goodsArrayList = new ArrayList<BaseBom>();// 存放最后所有goods
		AttachmentUtil attachmentUtil = new AttachmentUtil();
		// 获取excel文件
		String excelToJavaPath = attachmentUtil.excelUpload(request);
		System.out.println("excel解析对象路径::" + excelToJavaPath);
		// 将excel表格中的数据转化为对应的json对象
		int success = 0;
		try {
			// Each parsed row is turned into a BaseBom by a net.sf.json round trip. formBaseBom
			// then fills in the row's import validation message, which decides whether the row
			// counts as a success.
			List<Object> listobject = UploadExcelUtil.excelToJaveBean(excelToJavaPath);
			for (int i = 0; i < listobject.size(); i++) {
				net.sf.json.JSONObject jsonobject = net.sf.json.JSONObject.fromObject(listobject.get(i));
				BaseBom baseBom = (BaseBom) net.sf.json.JSONObject.toBean(jsonobject, BaseBom.class);
				baseBom = service.formBaseBom(baseBom);
				if(baseBom.getImportValidateMessage()=="" || baseBom.getImportValidateMessage()==null) {
					success = success + 1;
				}
				goodsArrayList.add(baseBom);
				System.out.println(baseBom);
			}
		} finally {
			// The temporary upload is deleted once every row has been formed or processing has stopped.
			AttachmentUtil.deleteFile(excelToJavaPath);// 删除临时文件
		}
		createRequestContext(request);

		// Every row, valid or not, is returned under "date". For example, 5 rows with 3 successes
		// give "导入成功3条,失败2条".
		response.put("message", "导入成功"+success+"条,失败"+(goodsArrayList.size()-success)+"条");
		response.put("success", true);
		response.put("date", goodsArrayList);

		return objectMapper.writeValueAsString(response);
	}
	
	@RequestMapping(value = "/sys/base/bom/save")
	@ResponseBody
	public ResponseData save(@RequestBody List<BaseBom> dto, BindingResult result, HttpServletRequest request) {
		// Each row carries one header and one detail line; the fields ending in Cd belong to the
		// line. Checks run in a fixed order, and the first failure returns its message. Rows
		// before the failing one have already been stored by then.
		ResponseData responseData = new ResponseData(false);
		IWMSRequest requestContext = createWMSRequestContext(request);
		try {
			for (BaseBom baseBom : dto) {
				// Each row fills a detail object of its own.
				BaseBomDetail bbd = new BaseBomDetail();
				String bomCode = baseBom.getBomCode();//BOM编码（主）
				String bomType = baseBom.getBomType().trim();//BOM类型（主）
				String unitName = baseBom.getUnitName().trim();//组织(主)
				String ownerName = baseBom.getOwnerName().trim();//货主(主)
				String sku = baseBom.getSku();//物料编码(主)
				// String.valueOf turns a missing line number into the text "null", which is what
				// the line-number check below tests.
				String lineNumCd = String.valueOf(baseBom.getLineNumCd());//行号(从)
				String unitNameCd = baseBom.getUnitNameCd().trim();//组织名称(从)
				String ownerNameCd = baseBom.getOwnerNameCd().trim();//货主名称(从)
				String skuCd = baseBom.getSkuCd().trim();//物料编码(从)
				baseBom.getGoodsName().trim();
				baseBom.getUnit().trim();
				baseBom.getGoodsNameCd().trim();
				baseBom.getUnitCd().trim();
				Long id = 0l;
				
				//校验必输字段是否录入
				if (StringUtils.isEmpty(bomCode)) {
					responseData.setMessage("BOM编号不能为空");
					return responseData;
				}
				if (StringUtils.isEmpty(bomType)) {
					responseData.setMessage("BOM类型不能为空");
					return responseData;
				}
				// The BOM type as entered is replaced on the header by the value returned from
				// getIsBomTypeExist; an empty result rejects the row.
				String bomIsType = mapper.getIsBomTypeExist(bomType);
				if(StringUtils.isEmpty(bomIsType)) {
					responseData.setMessage("BOM类型填写有误，请检查");
					return responseData;
				}
				baseBom.setBomType(bomIsType);
				
				if (StringUtils.isEmpty(unitName)) {
					responseData.setMessage("组织名称不能为空");
					return responseData;
				}
				//校验组织名称(主)，以及施加关联ID
				List<BaseBom> unitBaseBom = mapper.getIsUnitNameExist(unitName);
				if(unitBaseBom.size() ==0) {
					responseData.setMessage("组织名称填写有误，请检查");
					return responseData;
				}else {
					baseBom.setUnitId(unitBaseBom.get(0).getUnitId());
					baseBom.setUnitCode(unitBaseBom.get(0).getUnitOrgName());
				}
				
				if (StringUtils.isEmpty(ownerName)) {
					responseData.setMessage("货主名称不能为空");
					return responseData;
				}
				//校验货主名称(主)，以及施加关联ID
				List<BaseBom> ownerBaseBom = mapper.getIsOwnerNameExist(ownerName);
				if(ownerBaseBom.size() ==0) {
					responseData.setMessage("货主名称填写有误，请检查");
					return responseData;
				}else {
					baseBom.setOwnerId(ownerBaseBom.get(0).getOwnerId());
					baseBom.setOwnerCode(ownerBaseBom.get(0).getOwnerCode());
				}
				
				if (StringUtils.isEmpty(sku)) {
					responseData.setMessage("物料编码不能为空");
					return responseData;
				}
				//校验物料编码(主)，以及关联Sku_ID和唯一ID
				List<BaseBom> skuBaseBom = mapper.getIsSkuExist(baseBom);
				if (skuBaseBom.size() == 0) {
					responseData.setMessage("物料编码填写有误，请检查");
					return responseData;
				} else {
					baseBom.setGoodsId(skuBaseBom.get(0).getGoodsId());
					baseBom.setGoodsUnitId(skuBaseBom.get(0).getGoodsUnitId());

				}
				
				//校验组织名称(从)
				if (StringUtils.isEmpty(unitNameCd)) {
					responseData.setMessage("组织名称(从)不能为空");
					return responseData;
				}
				List<BaseBom> unitBaseBom1 = mapper.getIsUnitNameExist(unitNameCd);
				if(unitBaseBom1.size() ==0) {
					responseData.setMessage("组织名称(从)填写有误，请检查");
					return responseData;
				}else {
					bbd.setUnitId(unitBaseBom1.get(0).getUnitId());
					bbd.setUnitCode(unitBaseBom1.get(0).getUnitOrgName());
				}
				
				if (StringUtils.isEmpty(ownerNameCd)) {
					responseData.setMessage("货主名称(从)不能为空");
					return responseData;
				}
				//校验货主(从)
				List<BaseBom> ownerBaseBom1 = mapper.getIsOwnerNameExist(ownerNameCd);
				if(ownerBaseBom1.size() ==0) {
					responseData.setMessage("货主名称(从)填写有误，请检查");
					return responseData;
				}else {
					// The line owner's id is kept so that the line's SKU is checked against that
					// owner, not the header's.
					id=ownerBaseBom1.get(0).getOwnerId();
					bbd.setOwnerId(ownerBaseBom1.get(0).getOwnerId());
					bbd.setOwnerCode(ownerBaseBom1.get(0).getOwnerCode());
				}
				
				if (StringUtils.isEmpty(skuCd)) {
					responseData.setMessage("物料编码(从)不能为空");
					return responseData;
				}
				BaseBom bs = new BaseBom();
				bs.setSku(skuCd);
				bs.setOwnerId(id);
				List<BaseBom> skuBaseBom1 = mapper.getIsSkuExist(bs);
				if (skuBaseBom1.size() == 0) {
					responseData.setMessage("物料编码填写有误，请检查");
					return responseData;
				} else {
					bbd.setSku(skuCd);
					bbd.setGoodsId(skuBaseBom1.get(0).getGoodsId());
					bbd.setGoodsUnitId(skuBaseBom1.get(0).getGoodsUnitId());
				}
				
				// All line fields are copied only once the line number is present.
				if("null".equals(lineNumCd)) {
					responseData.setMessage("行号不能为空");
					return responseData;
				}else {
					bbd.setLineNum(baseBom.getLineNumCd());
					bbd.setEnabledFlag(baseBom.getEnabledFlagCd());
					bbd.setQuantity(baseBom.getQuantityCd());
					bbd.setUnit(baseBom.getUnitCd());
				}
				
				//保存主点数据并保存返回BOM_id
				BaseBom baseBomBase = mapper.getBaseBom(bomCode);
				
				Long bomId = null;
				if(baseBomBase != null) {
					bomId = baseBomBase.getId();
					baseBom.setId(bomId);
					baseBom.setLastUpdatedBy(requestContext.getUserId());
					baseBom.setLastUpdateDate(new Date());
					service.updateByPrimaryKey(requestContext, baseBom);
				}else {
					baseBom.setObjectVersionNumber(Long.valueOf("1"));
					service.insert(requestContext, baseBom);
				}
				
				//保存从点数据
				BaseBom baseBomDetail = mapper.getBaseBom(bomCode);
				Long bomDetailId = null;
				if(baseBomDetail != null) {
					bomId = baseBomDetail.getId();
					bbd.setBomId(bomId);
					
					bbd.setObjectVersionNumber(Long.valueOf("1"));
					// The detail is inserted when the BOM has no stored line of this line number;
					// otherwise that line is updated under its id.
					List<BaseBomDetail> bdss = baseBomDetailMapper.getBaseBomDetail(bbd);
					
					if (bdss.size() == 0) {
						iBaseBomDetailService.insert(requestContext, bbd);
						// Continues with the next row; the update branch reaches the same point.
						continue;
					}else {
						bomDetailId = bdss.get(0).getId();
						bbd.setId(bomDetailId);
						bbd.setLastUpdatedBy(requestContext.getUserId());
						bbd.setLastUpdateDate(new Date());
						iBaseBomDetailService.updateByPrimaryKey(requestContext, bbd);
					}
				}
			}
			// Success is set only after every row has been stored.
			responseData.setSuccess(true);
		} catch (Exception ex) {
			responseData.setMessage(ex.getMessage());
			return responseData;
		}
		return responseData;
	}
	
	@RequestMapping(value = "/sys/base/bom/fileDown", method = RequestMethod.GET)
	public ResponseData down(HttpServletRequest request, HttpServletResponse response) throws Exception {
		ResponseData responseData = new ResponseData();
		String filename = "Bomimport.xlsx";
		// Sends the template lib/Bomimport.xlsx from the web application's directory as an
		// attachment. If the file is missing, an HTML page with an alert is written instead and
		// null is returned.
		String path = request.getSession().getServletContext().getRealPath("lib/Bomimport.xlsx");
		System.out.println(path);
		File file = new File(path);
		if (!file.exists()) {
			response.setContentType("text/html; charset=UTF-8");
			response.getWriter()
					.print("<html><body><script type='text/javascript'>alert('您要下载的资源已被删除！');</script></body></html>");
			response.getWriter().close();
			System.out.println("您要下载的资源已被删除！！");
			return null;
		}
		// The file name is URL-encoded before it goes into the Content-Disposition header.
		filename = URLEncoder.encode(filename, "UTF-8");
		response.addHeader("Content-Disposition", "attachment;filename=" + filename);
		response.setContentType("multipart/form-data");
		FileInputStream in = new FileInputStream(path);
		try {
			OutputStream out = response.getOutputStream();
			byte[] buffer = new byte[1024];
			int len = 0;
			// Copies the file to the response in chunks of up to 1024 bytes until read returns no
			// more bytes.
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
			out.close();
		} finally {
			// The input stream is closed in finally even when writing to the response fails.
			in.close();
		}
		responseData.setSuccess(true);
		return responseData;
	}

	// 校验是否为非负数（最多10位小数）
	public boolean isNumber(String value) {
		// Accepts 0, or a number without leading zeros, with an optional fraction of up to 10
		// digits. "0", "12", "3.5" and "7." pass; "012", "-1" and "1.12345678901" fail.
		Pattern pattern = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,10})?$");

		Matcher match = pattern.matcher(value);

		if (match.matches()) {
			return true;
		}

		return false;

	}
}
