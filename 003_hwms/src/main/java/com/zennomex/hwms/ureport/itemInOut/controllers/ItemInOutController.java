/*
 * Serves /stock/itemInOut/query by wrapping two records, built inside the method with fixed in and
 * out quantities and dates, in a ResponseData. The dto argument is not read, so every call returns
 * the same two records.
 */
package com.zennomex.hwms.ureport.itemInOut.controllers;

import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.ureport.itemInOut.dto.ItemInOut;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/stock/itemInOut/")
public class ItemInOutController extends WMSBaseController {

    @RequestMapping("/query")
    @ResponseBody
    public ResponseData query(ItemInOut dto, HttpServletRequest request) throws Exception {
        createWMSRequestContext(request);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // mock data
        List<ItemInOut> itemInOuts = new ArrayList<>();
        // Double-brace initialisation makes each record an anonymous subclass of ItemInOut whose
        // initialiser calls the setters. parse can throw ParseException, which passes out through
        // the method's throws clause.
        itemInOuts.add(new ItemInOut(){{
           setInQty(BigDecimal.valueOf(10));
           setOutQty(BigDecimal.valueOf(20));
           setDate(simpleDateFormat.parse("2018-01-01"));
        }});
        itemInOuts.add(new ItemInOut(){{
            setInQty(BigDecimal.valueOf(15));
            setOutQty(BigDecimal.valueOf(25));
            setDate(simpleDateFormat.parse("2018-02-01"));
        }});
        return new ResponseData(itemInOuts);
    }

}
