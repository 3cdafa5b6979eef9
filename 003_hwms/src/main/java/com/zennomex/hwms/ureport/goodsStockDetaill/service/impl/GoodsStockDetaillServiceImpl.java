/*
 * Builds the goods stock detail report in memory. Every matching transaction row is loaded and
 * rows with zero quantity are dropped. The remaining rows are grouped by goods, batch and sync
 * stock, and each row's absolute quantity is added to a total for its bill type on its group. The
 * groups are then sorted, and one page of them is placed into a PageHelper Page whose total is the
 * group count. Each call builds a fresh map, so calls share no state.
 */
package com.zennomex.hwms.ureport.goodsStockDetaill.service.impl;

import com.github.pagehelper.Page;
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
        Page<GoodsStockDetaill> groupPage = new Page<>(page, pagesize);
        // page and pagesize count the grouped records built below, not the raw transaction rows.
        List<GoodsStockDetaill> goodsStockDetaillList = goodsStockDetaillMapper.queryAll(goodsStockDetaill);
        // Maps each group key to its accumulator. The first row seen for a key is stored and then
        // changed in place, so its other fields, such as sku and batch code, stand for the whole
        // group.
        Map<String,GoodsStockDetaill> goodsStockMap = new HashMap<>();
        for (GoodsStockDetaill tempRecord : goodsStockDetaillList) {
            // Zero-quantity rows are skipped before grouping. A goods and batch whose rows are all
            // zero therefore gets no group and is not counted in the total.
            if (BigDecimal.valueOf(tempRecord.getTransQty()).compareTo(BigDecimal.ZERO)==0){
                continue;
            }
            // 按 商品^批次^同步库存 分组
            String goodsStockStr = tempRecord.getGoodsId().toString() + '^' + CommonUtils.nvl(new Number[]{tempRecord.getBatchId(), -1}).toString() + '^' + CommonUtils.nvl(tempRecord.getSyncWordStock(), "");
            // Example: goods 7, batch 3 and sync stock A give the key 7^3^A. The values -1 and ""
            // are the nvl fallbacks passed for a missing batch and a missing sync stock.
            if (!goodsStockMap.containsKey(goodsStockStr)){
                goodsStockMap.put(goodsStockStr,tempRecord);
            }
            GoodsStockDetaill goodsStockDetaill1 = goodsStockMap.get(goodsStockStr);
            // Each quantity is added as an absolute value, so the direction of the movement is
            // lost except for PDTZD. A bill type not listed here leaves the totals unchanged, but
            // its group still exists and still counts toward the total. A null bill type throws
            // NullPointerException from the string switch.
            switch (tempRecord.getBillType()){
                case "PFTHRKD":
                    goodsStockDetaill1.setXsthQty(CommonUtils.nvl(goodsStockDetaill1.getXsthQty(), 0D) + Math.abs(tempRecord.getTransQty()));
                    break;
                // LLTKRKD and LLTHRKD both add into the same tlrk total.
                case "LLTKRKD":
                    goodsStockDetaill1.setTlrkQty(CommonUtils.nvl(goodsStockDetaill1.getTlrkQty(), 0D) + Math.abs(tempRecord.getTransQty()));
                    break;
                case "CGRKD":
                    goodsStockDetaill1.setCgrkQty(CommonUtils.nvl(goodsStockDetaill1.getCgrkQty(), 0D) + Math.abs(tempRecord.getTransQty()));
                    break;
                case "WLPZR":
                    goodsStockDetaill1.setWlpzrkQty(CommonUtils.nvl(goodsStockDetaill1.getWlpzrkQty(), 0D) + Math.abs(tempRecord.getTransQty()));
                    break;
                case "LLD":
                    goodsStockDetaill1.setLlckQty(CommonUtils.nvl(goodsStockDetaill1.getLlckQty(), 0D) + Math.abs(tempRecord.getTransQty()));
                    break;
                case "WLPZ":
                    goodsStockDetaill1.setWlpzQty(CommonUtils.nvl(goodsStockDetaill1.getWlpzQty(), 0D) + Math.abs(tempRecord.getTransQty()));
                    break;
                case "XSDD":
                    goodsStockDetaill1.setXsddQty(CommonUtils.nvl(goodsStockDetaill1.getXsddQty(), 0D) + Math.abs(tempRecord.getTransQty()));
                    break;
                case "DBD":
                    goodsStockDetaill1.setDbckQty(CommonUtils.nvl(goodsStockDetaill1.getDbckQty(), 0D) + Math.abs(tempRecord.getTransQty()));
                    break;
                case "THHT":
                    goodsStockDetaill1.setThhtQty(CommonUtils.nvl(goodsStockDetaill1.getThhtQty(), 0D) + Math.abs(tempRecord.getTransQty()));
                    break;
                case "BFD":
                    goodsStockDetaill1.setBfdQty(CommonUtils.nvl(goodsStockDetaill1.getBfdQty(), 0D) + Math.abs(tempRecord.getTransQty()));
                    break;
                // Stock adjustment rows are split by sign. Starting from empty totals, +2 and then
                // -3 give tzrk 2 and tzck 3.
                case "PDTZD":
                    if (BigDecimal.valueOf(tempRecord.getTransQty()).compareTo(BigDecimal.ZERO)>0){
                        goodsStockDetaill1.setTzrkQty(CommonUtils.nvl(goodsStockDetaill1.getTzrkQty(), 0D) + Math.abs(tempRecord.getTransQty()));
                    }else {
                        goodsStockDetaill1.setTzckQty(CommonUtils.nvl(goodsStockDetaill1.getTzckQty(), 0D) + Math.abs(tempRecord.getTransQty()));
                    }
                    break;
                case "DBSQD":
                    goodsStockDetaill1.setDbsqQty(CommonUtils.nvl(goodsStockDetaill1.getDbsqQty(), 0D) + Math.abs(tempRecord.getTransQty()));
                    break;
                case "LLTHRKD":
                    goodsStockDetaill1.setTlrkQty(CommonUtils.nvl(goodsStockDetaill1.getTlrkQty(), 0D) + Math.abs(tempRecord.getTransQty()));
                    break;

            }

        }
        // Sorted by sku, then batch code, over all groups before the page is cut. A null sku makes
        // the comparator throw; null batch codes sort first.
        groupPage.setTotal(goodsStockMap.size());
        // Example: with 25 groups, page 2 and pagesize 10, startRow is 10. Groups 11 to 20 in
        // sorted order go into groupPage, and its total stays 25. Collecting into groupPage
        // returns the Page itself, so the paging figures travel with the rows.
        return goodsStockMap.values().stream().sorted(Comparator.comparing(GoodsStockDetaill::getSku).thenComparing(GoodsStockDetaill::getBatchCode, Comparator.nullsFirst(Comparator.naturalOrder()))).skip(groupPage.getStartRow()).limit(pagesize).collect(Collectors.toCollection(() -> groupPage));
    }

    /**
     * Passes the filter straight to the mapper, with no grouping or paging.
     */
    @Override
    public List<?> getAllDate(IWMSRequest requestContext, GoodsStockDetaill dto) {
        return  goodsStockDetaillMapper.getAllDate(dto);
    }
}
