package com.zennomex.hwms.ureport.goodsStockDetaill.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.util.CommonUtils;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.ureport.goodsStockDetaill.dto.GoodsStockDetaill;
import com.zennomex.hwms.ureport.goodsStockDetaill.mapper.GoodsStockDetaillMapper;
import com.zennomex.hwms.ureport.goodsStockDetaill.service.IGoodsStockDetaillService;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/** @description 商品库存明细统计报表(实现)
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class GoodsStockDetaillServiceImpl extends BaseServiceImpl<GoodsStockDetaill> implements IGoodsStockDetaillService{

    @Autowired
    private GoodsStockDetaillMapper goodsStockDetaillMapper;
    @Autowired
    private ICommonService commonService;

    @Override
    public List<GoodsStockDetaill> queryAll(IWMSRequest iwmsRequest, GoodsStockDetaill goodsStockDetaill, int page, int pagesize) {

        // 指定分页显示
        PageHelper.startPage(page, pagesize);
        // PageHelper pages only this next query, so page and pagesize count raw transaction rows
        // before grouping, and one page can yield fewer grouped records than pagesize.
        List<GoodsStockDetaill> goodsStockDetaillList = goodsStockDetaillMapper.queryAll(goodsStockDetaill);
        Map<String,GoodsStockDetaill> goodsStockMap = new HashMap<>();
        for (GoodsStockDetaill tempRecord : goodsStockDetaillList) {
            // Rows with a zero quantity are skipped entirely and never create a group.
            if (BigDecimal.valueOf(tempRecord.getTransQty()).compareTo(BigDecimal.ZERO)==0){
                continue;
            }
            // 按 商品^批次^同步库存 分组
            String goodsStockStr = tempRecord.getGoodsId().toString() + '^' + CommonUtils.nvl(new Number[]{tempRecord.getBatchId(), -1}).toString() + '^' + CommonUtils.nvl(tempRecord.getSyncWordStock(), "");
            // The first row seen for a key becomes that group's record and collects every later
            // row's quantity. Example: goods 5 with no batch and no sync stock gives key "5^-1^".
            if (!goodsStockMap.containsKey(goodsStockStr)){
                goodsStockMap.put(goodsStockStr,tempRecord);
            }
            GoodsStockDetaill goodsStockDetaill1 = goodsStockMap.get(goodsStockStr);
            // A null bill type throws NullPointerException here. Unknown types set no quantity,
            // but the row may already have created its group.
            switch (tempRecord.getBillType()){
                case "PFTHRKD":
                    // Quantities are stored as magnitudes, so outbound negatives appear positive.
                    goodsStockDetaill1.setXsthQty((goodsStockDetaill1.getXsthQty() == null ? 0 : goodsStockDetaill1.getXsthQty()) + Math.abs(tempRecord.getTransQty()));
                    break;
                // LLTKRKD and LLTHRKD both write tlrkQty.
                case "LLTKRKD":
                    goodsStockDetaill1.setTlrkQty((goodsStockDetaill1.getTlrkQty() == null ? 0 : goodsStockDetaill1.getTlrkQty()) + Math.abs(tempRecord.getTransQty()));
                    break;
                case "CGRKD":
                    goodsStockDetaill1.setCgrkQty((goodsStockDetaill1.getCgrkQty() == null ? 0 : goodsStockDetaill1.getCgrkQty()) + Math.abs(tempRecord.getTransQty()));
                    break;
                case "WLPZR":
                    goodsStockDetaill1.setWlpzrkQty((goodsStockDetaill1.getWlpzrkQty() == null ? 0 : goodsStockDetaill1.getWlpzrkQty()) + Math.abs(tempRecord.getTransQty()));
                    break;
                case "LLD":
                    goodsStockDetaill1.setLlckQty((goodsStockDetaill1.getLlckQty() == null ? 0 : goodsStockDetaill1.getLlckQty()) + Math.abs(tempRecord.getTransQty()));
                    break;
                case "WLPZ":
                    goodsStockDetaill1.setWlpzQty((goodsStockDetaill1.getWlpzQty() == null ? 0 : goodsStockDetaill1.getWlpzQty()) + Math.abs(tempRecord.getTransQty()));
                    break;
                case "XSDD":
                    goodsStockDetaill1.setXsddQty((goodsStockDetaill1.getXsddQty() == null ? 0 : goodsStockDetaill1.getXsddQty()) + Math.abs(tempRecord.getTransQty()));
                    break;
                case "DBD":
                    goodsStockDetaill1.setDbckQty((goodsStockDetaill1.getDbckQty() == null ? 0 : goodsStockDetaill1.getDbckQty()) + Math.abs(tempRecord.getTransQty()));
                    break;
                case "THHT":
                    goodsStockDetaill1.setThhtQty((goodsStockDetaill1.getThhtQty() == null ? 0 : goodsStockDetaill1.getThhtQty()) + Math.abs(tempRecord.getTransQty()));
                    break;
                case "BFD":
                    goodsStockDetaill1.setBfdQty((goodsStockDetaill1.getBfdQty() == null ? 0 : goodsStockDetaill1.getBfdQty()) + Math.abs(tempRecord.getTransQty()));
                    break;
                case "PDTZD":
                    // Zero never reaches here, so positive adjustments go to tzrkQty and negative
                    // ones to tzckQty.
                    if (BigDecimal.valueOf(tempRecord.getTransQty()).compareTo(BigDecimal.ZERO)>0){
                        goodsStockDetaill1.setTzrkQty((goodsStockDetaill1.getTzrkQty() == null ? 0 : goodsStockDetaill1.getTzrkQty()) + Math.abs(tempRecord.getTransQty()));
                    }else {
                        goodsStockDetaill1.setTzckQty((goodsStockDetaill1.getTzckQty() == null ? 0 : goodsStockDetaill1.getTzckQty()) + Math.abs(tempRecord.getTransQty()));
                    }
                    break;
                case "DBSQD":
                    goodsStockDetaill1.setDbsqQty((goodsStockDetaill1.getDbsqQty() == null ? 0 : goodsStockDetaill1.getDbsqQty()) + Math.abs(tempRecord.getTransQty()));
                    break;
                case "LLTHRKD":
                    goodsStockDetaill1.setTlrkQty((goodsStockDetaill1.getTlrkQty() == null ? 0 : goodsStockDetaill1.getTlrkQty()) + Math.abs(tempRecord.getTransQty()));
                    break;

            }

        }
        // Sorted by sku, then batch code, within the current page only. A null sku makes the
        // comparator throw; null batch codes sort first.
        return goodsStockMap.values().stream().sorted(Comparator.comparing(GoodsStockDetaill::getSku).thenComparing(GoodsStockDetaill::getBatchCode, Comparator.nullsFirst(Comparator.naturalOrder()))).collect(Collectors.toList());
    }

    @Override
    public List<?> getAllDate(IWMSRequest requestContext, GoodsStockDetaill dto) {
        // No paging is started, so this returns every matching row.
        return  goodsStockDetaillMapper.getAllDate(dto);
    }
}
