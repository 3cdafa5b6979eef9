/*
 * Serves the request endpoints of a demo handheld screen, each tied to the caller's app session.
 * Handlers read what the user has entered from the per-session values service by code, such as
 * ORGID, SUBINV or ITEM_ID. Some handlers pass those values to list-of-values services and return
 * the rows. Others build an AppMapping of view attributes that tells the screen which fields to
 * show, what to put in them or what to total. processDone turns the session values into
 * DemoDetails rows and inserts them, one row per lot or a single row when no lots were entered.
 */
package com.zennomex.hwms.app.demo.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.app.demo.dto.DemoDetails;
import com.zennomex.hwms.app.demo.service.IDemoDetailsService;
import com.zennomex.hwms.app.exception.AppException;
import com.zennomex.hwms.app.lov.service.IInqSubInvLovService;
import com.zennomex.hwms.app.lov.service.IItemLovService;
import com.zennomex.hwms.app.lov.service.ILocatorLovService;
import com.zennomex.hwms.app.lov.service.ILotLovService;
import com.zennomex.hwms.app.lov.service.ISubInvLovService;
import com.zennomex.hwms.app.mapping.AppMapping;
import com.zennomex.hwms.app.mapping.AppViewAttr;
import com.zennomex.hwms.app.sys.controllers.AppBaseController;
import com.zennomex.hwms.app.util.AppUtil;
import com.zennomex.hwms.app.value.service.IValuesService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class DemoDetailsController extends AppBaseController {
    private Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    private IValuesService valuesService;

    @Autowired
    private IInqSubInvLovService inqSubInvLovService;

    @Autowired
    private ISubInvLovService subInvLovService;

    @Autowired
    private ILocatorLovService locatorLovService;

    @Autowired
    private IItemLovService itemLovService;

    @Autowired
    private ILotLovService lotLovService;

    @Autowired
    private IDemoDetailsService demoDetailsService;

    @Autowired
    private IDemoDetailsService service;

    /**
     * Returns an empty response: entering the page loads nothing and checks nothing.
     */
    @RequestMapping(value = "/hwms/app/demo/page_entered")
    public ResponseData pageEntered(HttpServletRequest request, HttpServletResponse resp) {
        return new ResponseData();
    }

    /**
     * Likewise returns an empty response with no data.
     */
    @RequestMapping(value = "/hwms/app/demo/inq_result")
    public ResponseData inqResult(HttpServletRequest request, HttpServletResponse resp) {
        return new ResponseData();
    }

    @RequestMapping(value = "/hwms/app/demo/inq_subinv_lov")
    public ResponseData inqSubinvLov(HttpServletRequest request, HttpServletResponse resp) {
        // Organization and the typed subinventory both come from the app session's stored values;
        // the typed text is handed to the LOV service as the filter.
        long orgId = valuesService.getValueToLong(getAppSessionId(request.getSession()), "ORGID");
        String subinv = valuesService.getValue(getAppSessionId(request.getSession()), "INQ_SUBINV");
        // 此处示例了如何使用注入的服务返回LOV数据
        return new ResponseData(inqSubInvLovService.inqSubinvLov(orgId, subinv));
    }

    @RequestMapping(value = "/hwms/app/demo/subinv_lov")
    public ResponseData subinvLov(HttpServletRequest request, HttpServletResponse resp) {
        if (logger.isInfoEnabled()) {
            // This logs the HTTP session id, not the app session id that getAppSessionId derives
            // for the value lookups below.
            logger.info("get app session id=" + request.getSession().getId());
        }
        long orgId = valuesService.getValueToLong(getAppSessionId(request.getSession()), "ORGID");
        String subinv = valuesService.getValue(getAppSessionId(request.getSession()), "SUBINV");
        return new ResponseData(subInvLovService.subinvLov(orgId, subinv));
    }

    @RequestMapping(value = "/hwms/app/demo/locator_lov")
    public ResponseData locatorLov(HttpServletRequest request, HttpServletResponse resp) {
        long orgId = valuesService.getValueToLong(getAppSessionId(request.getSession()), "ORGID");
        String subinv = valuesService.getValue(getAppSessionId(request.getSession()), "SUBINV");
        // Locators are listed within the subinventory already held in the session, filtered by
        // whatever locator text was typed.
        String locator = valuesService.getValue(getAppSessionId(request.getSession()), "LOCATOR");

        return new ResponseData(locatorLovService.locatorLovBySubinv(orgId, subinv, locator));
    }

    @RequestMapping(value = "/hwms/app/demo/item_lov")
    public ResponseData itemLov(HttpServletRequest request, HttpServletResponse resp) {
        long orgId = valuesService.getValueToLong(getAppSessionId(request.getSession()), "ORGID");
        String itemCode = valuesService.getValue(getAppSessionId(request.getSession()), "ITEM");

        return new ResponseData(itemLovService.itemLov(orgId, itemCode));
    }

    @RequestMapping(value = "/hwms/app/demo/lot_lov")
    public ResponseData lotLov(HttpServletRequest request, HttpServletResponse resp) {

        long orgId = valuesService.getValueToLong(getAppSessionId(request.getSession()), "ORGID");
        // Lots are scoped to the item, so ITEM_ID must already be stored in the session, normally
        // by an earlier item step.
        long itemId = valuesService.getValueToLong(getAppSessionId(request.getSession()), "ITEM_ID");
        String lotNumber = valuesService.getValue(getAppSessionId(request.getSession()), "LOT_NUMBER");

        return new ResponseData(lotLovService.lotLov(orgId, itemId, lotNumber));
    }

    @RequestMapping(value = "/hwms/app/demo/validate_item")
    public ResponseData validateItem(HttpServletRequest request, HttpServletResponse resp) {
        valuesService.getValueToLong(getAppSessionId(request.getSession()), "ORGID");
        valuesService.getValueToLong(getAppSessionId(request.getSession()), "ITEM_ID");

        //配置视图映射对象
        AppMapping appMapping = new AppMapping();
        //增加一个批次视图对象
        AppViewAttr viewAttr1 = new AppViewAttr();
        // Each AppViewAttr names one screen field; with hide set to "N" both the lot number and
        // lot quantity fields are shown in the response.
        viewAttr1.setName("LOT_NUMBER");
        //设置为不隐藏
        viewAttr1.setHide("N");
        appMapping.addViewAttr(viewAttr1);
        //增加一个批次数量视图对象
        AppViewAttr viewAttr2 = new AppViewAttr();
        viewAttr2.setName("LOT_QTY");
        viewAttr2.setHide("N");
        //参数设置完成以后将设置增加到mapping对象中即可
        appMapping.addViewAttr(viewAttr2);
        ResponseData responseData = new ResponseData(appMapping.mappingApp());
        //设置在前端返回消息
        responseData.setMessage("测试消息");
        return responseData;
    }

    @RequestMapping(value = "/hwms/app/demo/enter_locator")
    public ResponseData enterLocator(HttpServletRequest request, HttpServletResponse resp) {
        //配置视图映射对象
        AppMapping appMapping = new AppMapping();
        //设置货位视图的值
        appMapping.addViewAttr("LOCATOR", "LOC01");
        return new ResponseData(appMapping.mappingApp());
    }

    @RequestMapping(value = "/hwms/app/demo/validate_lot_qty")
    public ResponseData validateLotQty(HttpServletRequest request, HttpServletResponse resp) {
        //配置视图映射对象
        AppMapping appMapping = new AppMapping();
        //设置一个响应属性，根据视图对象LOT_QTY进行合计，并返回到视图对象QTY中
        AppViewAttr viewAttr = new AppViewAttr();
        viewAttr.setName("QTY");
        viewAttr.setFormula("SUM");
        viewAttr.setFormulaValue("LOT_QTY");
        appMapping.addViewAttr(viewAttr);
        return new ResponseData(appMapping.mappingApp());
    }

    @RequestMapping(value = "/hwms/app/demo/validate_qty")
    public ResponseData validateQty(HttpServletRequest request, HttpServletResponse resp) throws AppException {
        // Zero and negative quantities are rejected, so 0 or -1 raise the error keyed
        // error.hwms_qty_greater_than_zero and 0.5 passes; the same key is passed as both the code
        // and the message.
        double qty = valuesService.getValueToDouble(getAppSessionId(request.getSession()), "QTY");
        if (qty <= 0)
            throw new AppException("error.hwms_qty_greater_than_zero", "error.hwms_qty_greater_than_zero", null);

        return new ResponseData();
    }

    @RequestMapping(value = "/hwms/app/demo/process_inquiry")
    public ResponseData processInquiry(HttpServletRequest request, HttpServletResponse resp) {
        //配置视图映射对象
        AppMapping appMapping = new AppMapping();
        //将查询子库存的值返回到视图
        appMapping.addViewAttr("INQ_SUBINV", valuesService.getValue(getAppSessionId(request.getSession()), "INQ_SUBINV"));
        return new ResponseData(appMapping.mappingApp());
    }

    @RequestMapping(value = "/hwms/app/demo/process_done")
    public ResponseData processDone(HttpServletRequest request, HttpServletResponse resp) {
        //获取请求参数
        IRequest iRequest = createRequestContext(request);

        //构建业务表数据对象
        DemoDetails demoDetail = new DemoDetails();
        //组织ID
        demoDetail.setOrganizationId(valuesService.getValueToLong(getAppSessionId(request.getSession()), "ORGID"));
        //子库存编码
        demoDetail.setSubinventoryCode(valuesService.getValue(getAppSessionId(request.getSession()), "SUBINV"));
        //货位ID
        demoDetail.setLocatorId(valuesService.getValueToLong(getAppSessionId(request.getSession()), "LOCATOR_ID"));
        //物料ID
        demoDetail.setItemId(valuesService.getValueToLong(getAppSessionId(request.getSession()), "ITEM_ID"));
        //数量
        demoDetail.setQty(valuesService.getValueToDouble(getAppSessionId(request.getSession()), "QTY"));
        //可以通过组合视图值表格对象获取批次列表
        List<List<String>> combTable = AppUtil.getCombTable(request.getSession(), valuesService.getValue(getAppSessionId(request.getSession()), "LOT_NUMBER_COMB"));
        if (combTable.size() == 0) {//如果表格对象的size等于0，说明此次处理不存在批次，直接插入即可
            // Without lots the single row keeps lotNumber and lotQuantity unset.
            demoDetailsService.insert(iRequest, demoDetail);
        } else {
            //遍历表格对象，包含批次和批次数量，每一批次插入一条数据
            for (List<String> col : combTable) {
                // One DemoDetails object is reused for every lot, so the id is cleared before each
                // insert to keep any id set by the previous insert off the next row.
                demoDetail.setDetailId(null);
                demoDetail.setLotNumber(col.get(0));//批次号
                // With lots A at "3" and B at "2", two rows are inserted: both carry the same QTY
                // total, with lotQuantity 3.0 and 2.0 respectively.
                demoDetail.setLotQuantity(AppUtil.str2Double(col.get(1)));//批次数量
                demoDetailsService.insert(iRequest, demoDetail);
            }
        }

        ResponseData responseData = new ResponseData();
        //设置在前端返回消息
        responseData.setMessage("事务处理完成");
        return responseData;
    }
}
