/*
 * Exposes HTTP endpoints that page through rule objects, save them together with their attribute
 * rows, and delete them along with those rows. The submit path validates the first object in the
 * request and saves every object through the service. It then re-reads the first object to get its
 * id and checks and saves that object's attribute rows. When those checks fail for a newly added
 * object, the object that was just saved is deleted again. Removal deletes the attribute rows of
 * each object before deleting the objects themselves.
 */
package com.zennomex.hwms.rule.object.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.excel.annotation.ExcelExport;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.rule.object.dto.RuleObject;
import com.zennomex.hwms.rule.object.dto.RuleObjectParam;
import com.zennomex.hwms.rule.object.service.IRuleObjectParamService;
import com.zennomex.hwms.rule.object.service.IRuleObjectService;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class RuleObjectController extends WMSBaseController {

	@Autowired
	private IRuleObjectService service;
	@Autowired
	private IRuleObjectParamService iRuleObjectParamService;
	private JdbcTemplate jdbcTemplate;

	/**
	 * Pages through the WMS request context; page defaults to 1 and pageSize to 10 when the
	 * request does not give them.
	 */
	@RequestMapping(value = "/sys/object/query")
	@ResponseBody
	public ResponseData query(RuleObject dto, @RequestParam(defaultValue = "1") int page,
			@RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
		IWMSRequest requestContext = createWMSRequestContext(request);
		return new ResponseData(service.select(requestContext, dto, page, pageSize));
	}

	/**
	 * Uses the same paging defaults, but goes through the plain request context and a separate
	 * service query; the export annotation ties the result to the RuleObject columns.
	 */
	@RequestMapping(value = "/sys/object/queryRuleObject")
	@ResponseBody
	@ExcelExport(table = RuleObject.class)
	public ResponseData queryRuleObject(RuleObject dto, @RequestParam(defaultValue = "1") int page,
			@RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request,
			HttpServletResponse httpServletResponse) {
		IRequest requestContext = createRequestContext(request);
		return new ResponseData(service.selectRuleObject(requestContext, dto, page, pageSize));
	}

	@RequestMapping(value = "/sys/object/submit")
	@ResponseBody
	public ResponseData update(@RequestBody List<RuleObject> dto, BindingResult result, HttpServletRequest request) {
		// Runs the constraints declared on RuleObject (required code, name and type, plus the
		// length limits) before anything touches the database.
		getValidator().validate(dto, result);
		ResponseData responseData = new ResponseData(false);
		if (result.hasErrors()) {
			responseData.setMessage(getErrorMessage(result, request));
			return responseData;
		}
		IRequest requestCtx = createRequestContext(request);
		// Expects at least one element; only the first object's type, status and attribute rows
		// drive the checks below, although batchUpdate saves the whole list.
		String objectType = dto.get(0).getObjectType();
		RuleObject ruleObject = this.service.getRuleObject(dto.get(0));
		// 1.判断当前的操作是否为新增，假如为新增则判断该条数据是否已存在，如果存在则返回异常
		if (ruleObject != null && "add".equals(dto.get(0).get__status())) {
			responseData.setMessage("该对象代码已存在");
			return responseData;
		}
		// A table-backed object needs an existing table and a field name on every attribute row;
		// these checks run before saving, so a failure needs no cleanup.
		if ("TABLENAME".equals(objectType)) {
			String tableName = dto.get(0).getTabelName();
			List<RuleObjectParam> list1 = dto.get(0).getCodeValues();
			// 用tableName查数据库和关联到的子表分别作为两个判断条件
			int s = service.selectIsTableExist(tableName);
			if (s == 0) {
				responseData.setMessage("该表在数据库中不存在，请检查");
				return responseData;
			}
			if (null != list1 && list1.size() > 0) {
				for (RuleObjectParam rop : list1) {
					String fieldName = rop.getFieldName();
					if (StringUtils.isEmpty(fieldName)) {
						responseData.setMessage("字段名不允许为空");
						return responseData;
					}
				}
			}
		}

		List<RuleObject> ro = service.batchUpdate(requestCtx, dto);
		// Re-read after saving so that a newly inserted object supplies its generated id and its
		// code to the attribute rows.
		RuleObject ru = this.service.getRuleObject(dto.get(0));
		List<RuleObjectParam> list = dto.get(0).getCodeValues();
		List<RuleObjectParam> l = new ArrayList<RuleObjectParam>();
		RuleObjectParam ross = new RuleObjectParam();
		// Only its object code is ever set; it serves as the delete filter when a freshly added
		// object has to be removed again.
		RuleObject ros = new RuleObject();
		// Counts the stored attribute rows plus the incoming new ones; an SQL object is accepted
		// only when this comes to exactly one. Example: none stored and one new row gives 1 and is
		// accepted; one stored and one new gives 2 and is rejected; editing the stored row (id
		// set) stays at 1.
		int sum = 0;
		// 判断对象是否为sql
		if ("SQL".equals(objectType)) {
			// 赋值对象代码
			ros.setObjectCode(ru.getObjectCode());
			ross.setObjectId(ru.getId());
			ross.setObjectCode(ru.getObjectCode());
			// 查询当前已存在的列表size
			List<RuleObjectParam> l_sm = iRuleObjectParamService.getAllRuleObjectParam(requestCtx, ross);
			if (l_sm != null) {
				sum += l_sm.size();
			}
			if (null != list && list.size() > 0) {
				// 判断当前对象属性列表中存在的个数如果不等于1则返回异常
				for (RuleObjectParam rosd : list) {
					// String.valueOf of a null id yields the text null, so this counts the rows
					// that have not been saved yet.
					if (String.valueOf(rosd.getId()).equals("null")) {
						sum++;
					}
				}
				if (sum == 1) {
					for (RuleObjectParam rop : list) {
						rop.setObjectId(ru.getId());
						rop.setObjectCode(ru.getObjectCode());
						// In this branch the field name carries the SQL text; it is null-guarded,
						// trimmed and lower-cased only for the prefix test, while the untouched
						// text is what gets executed.
						String fielName = StringUtils.defaultString(rop.getFieldName()).trim().toLowerCase();
						String sql = rop.getFieldName();
						if (!fielName.startsWith("select")) {
							// 如果新增失败则删除这条语句
							if ("add".equals(dto.get(0).get__status())) {
								service.deleteRuleObject(ros);
							}
							responseData.setMessage("sql语句不正确或不是select语句，请检查");
							return responseData;
						}
						try {
							// Trial run of the statement; any exception marks it invalid, and the
							// row is not saved.
							service.selectListDefine(sql);
							l.add(rop);
						} catch (Exception e) {
							e.printStackTrace();
							// 如果新增失败则删除这条语句
							if ("add".equals(dto.get(0).get__status())) {
								service.deleteRuleObject(ros);
							}
							responseData.setMessage("sql语句不正确，请检查");
							return responseData;
						}
					}
					// Only rows that passed both the prefix test and the trial run get here,
					// because any failure returns early.
					ResponseData responseData2 = new ResponseData(iRuleObjectParamService.batchUpdate(requestCtx, l));
					return responseData2;
				} else {
					// 如果新增失败则删除这条语句
					if ("add".equals(dto.get(0).get__status())) {
						service.deleteRuleObject(ros);
					}
					responseData.setMessage("属性列表只允许存在一行");
					return responseData;
				}
			} else {
				// 如果列表中没有值那么就不插入listparam集合
				ResponseData responseData2 = new ResponseData(ro);
				return responseData2;
			}
			// 不等于sql的一样的操作保存添加数据
		} else {
			// 校验属性代码是否重复
			if (null != list && list.size() > 0) {
				String temp = "";
				// Compares every pair of parameter codes. With codes A, B, A, i=0 matches j=2, and
				// the first duplicate found is named in the message.
				for (int i = 0; i < list.size() - 1; i++) {
					temp = list.get(i).getParamCode();
					for (int j = i + 1; j < list.size(); j++) {
						if (temp.equals(list.get(j).getParamCode())) {
							// 如果新增失败则删除这条语句
							if ("add".equals(dto.get(0).get__status())) {
								ros.setObjectCode(ru.getObjectCode());
								service.deleteRuleObject(ros);
							}
							responseData.setMessage("属性代码" + temp + "已重复");
							return responseData;
						}
					}
				}
				// Binds each row to the saved object's id and code before the batch save.
				for (RuleObjectParam rop : list) {
					rop.setObjectId(ru.getId());
					rop.setObjectCode(ru.getObjectCode());
					l.add(rop);
				}
				ResponseData responseData2 = new ResponseData(iRuleObjectParamService.batchUpdate(requestCtx, l));
				return responseData2;
			} else {
				// 如果列表中没有值那么就不插入listparam集合
				ResponseData responseData2 = new ResponseData(ro);
				return responseData2;
			}
		}

	}

	@RequestMapping(value = "/sys/object/remove")
	@ResponseBody
	public ResponseData delete(HttpServletRequest request, @RequestBody List<RuleObject> dto) {
		IRequest requestCtx = createRequestContext(request);
		// Attribute rows are removed by object id first, so none are left pointing at an object
		// that batchDelete then removes.
		for (RuleObject obj : dto) {
			RuleObjectParam ro = new RuleObjectParam();
			ro.setObjectId(obj.getId());
			List<RuleObjectParam> list = iRuleObjectParamService.getAllRuleObjectParam(requestCtx, ro);
			if (null != list && list.size() > 0) {
				iRuleObjectParamService.deleteRuleObjectParam(ro);
			}
		}
		service.batchDelete(dto);
		return new ResponseData();
	}
}
