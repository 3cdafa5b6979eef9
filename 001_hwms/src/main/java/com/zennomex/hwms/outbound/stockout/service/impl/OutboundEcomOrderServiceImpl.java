/*
 * Lists e-commerce outbound orders page by page and groups their detail lines into waves.
 * createWave walks the given orders in order, reloads each one by id, and loads its detail lines.
 * Within a call, all lines of the same goods id feed one SowWav, tracked in a local map. For each
 * line, createSowWavByOrder adds the planned quantity to the wave, sets the order's wave flag to
 * 10 and inserts a wave detail row. Because every step writes straight through the mappers, rows
 * written before an exception remain part of the open transaction.
 */
package com.zennomex.hwms.outbound.stockout.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.outbound.stockout.dto.OutboundEcomOrder;
import com.zennomex.hwms.outbound.stockout.dto.OutboundEcomOrderDetail;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundEcomOrderDetailMapper;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundEcomOrderMapper;
import com.zennomex.hwms.outbound.stockout.service.IOutboundEcomOrderService;
import com.zennomex.hwms.wave.dto.SowWav;
import com.zennomex.hwms.wave.dto.SowWavDetails;
import com.zennomex.hwms.wave.mapper.SowWavDetailsMapper;
import com.zennomex.hwms.wave.mapper.SowWavMapper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * OutboundEcomOrder Service实现类
 *
 */
@Service
@Transactional
public class OutboundEcomOrderServiceImpl extends BaseServiceImpl<OutboundEcomOrder> implements IOutboundEcomOrderService {

    @Autowired
    private OutboundEcomOrderMapper serviceMapper;

    @Autowired
    private OutboundEcomOrderDetailMapper detailMapper;

    @Autowired
    private SowWavMapper wavMapper;

    @Autowired
    private SowWavDetailsMapper wavDetailsMapper;

    @Override
    public List<OutboundEcomOrder> queryAll(IWMSRequest iwmsRequest, OutboundEcomOrder express, int page, int pagesize) {
        // PageHelper paginates the next query run on this thread, so startPage must come right
        // before the mapper call; setting the warehouse permission in between runs no query.
        PageHelper.startPage(page, pagesize);
        // Limits results to the request's warehouses; the unit id array is turned into a list for
        // the mapper.
        express.setPermissionsWarehouse(iwmsRequest.getAllWarehouseId());
        return serviceMapper.queryAll(express, Arrays.stream(iwmsRequest.getAllUnitId()).collect(Collectors.toList()));
    }

    @Override
    public List<HashMap<String, Object>> GetOrderInventory(IWMSRequest requestContext, Long warehouseId, Long ownerId, Long billId, int page, int pageSize) {
        // Paging applies to this one inventory query; the stockdb variant below does the same.
        PageHelper.startPage(page, pageSize);
        return serviceMapper.getOrderInvnetory(warehouseId, ownerId, billId);
    }

    @Override
    public List<HashMap<String, Object>> getOrderInvnetoryStockdbOrder(IWMSRequest requestContext, Long warehouseId, Long ownerId, Long billId, int page, int pageSize) {
        PageHelper.startPage(page, pageSize);
        return serviceMapper.getOrderInvnetoryStockdbOrder(warehouseId, ownerId, billId);
    }

    @Override
    public void createWave(IRequest requestCxt, List<OutboundEcomOrder> dto) throws Exception {
        // Goods id to wave, kept only for this call, so the same goods in different orders of one
        // call share a wave, while separate calls always create new waves.
        Map<Long, SowWav> map = new HashMap<>();
        if (dto != null && !dto.isEmpty()) {
            OutboundEcomOrder dbOrder = null;
            for (OutboundEcomOrder item : dto) {
                Long id = item.getId();
                // An id of 0 is rejected like null; orders earlier in the list have already been
                // written when the exception is thrown.
                if (id != null && id != 0) {
                    // mapper comes from BaseServiceImpl; the order is reloaded, so only the id of
                    // the passed item is used.
                    dbOrder = mapper.selectByPrimaryKey(id);
                    OutboundEcomOrderDetail detail = new OutboundEcomOrderDetail();
                    detail.setBillId(id);
                    List<OutboundEcomOrderDetail> details = detailMapper.select(detail);
                    if (details != null && !details.isEmpty()) {
                        for (OutboundEcomOrderDetail detailItem : details) {
                            Long goodsId = detailItem.getGoodsId();
                            // Example: order A has goods 5 with qtyPlan 3, and order B has goods 5
                            // with qtyPlan 2 and goods 7 with qtyPlan 4. A creates wave W1 for
                            // goods 5 with qty 3. B raises W1 to 5 and creates W2 for goods 7 with
                            // qty 4.
                            if (map.containsKey(goodsId)) {
                                createSowWavByOrder(map.get(goodsId), dbOrder, detailItem);
                            } else {
                                // The new wave takes its copied properties from whichever order
                                // first brings this goods id.
                                SowWav sowWav = createSowWavByOrder(null, dbOrder, detailItem);
                                map.put(goodsId, sowWav);
                            }
                        }
                    }
                } else {
                    throw new Exception("OutboundEcomOrder id cant not be null");
                }
            }
        }
    }

    /**
     * Passing null creates and inserts a new wave; passing an existing wave appends to it. The
     * returned wave is the one that was used, which the caller stores in its map.
     */
    private SowWav createSowWavByOrder(SowWav sowWav, OutboundEcomOrder dbOrder, OutboundEcomOrderDetail detail) {
        if (sowWav == null) {
            sowWav = new SowWav();
            //创建波次
            BeanUtils.copyProperties(dbOrder, sowWav);
            sowWav.setStatus(10L);
            sowWav.setQty(0d);
            // The wave detail below links to the wave through getWavId, which is read after this
            // insert.
            wavMapper.insertSelective(sowWav);
        }

        if (detail != null) {
            SowWavDetails details = new SowWavDetails();
            details.setWavId(sowWav.getWavId());
            details.setBillId(dbOrder.getId());
            // String concatenation makes these text fields; a null order value becomes the text
            // "null".
            details.setOrigBillCode(dbOrder.getBillCode() + "");
            details.setOrigBillId(dbOrder.getSourceBillId() + "");
            details.setOrigBillType(dbOrder.getSourceType() + "");
            details.setRemark(dbOrder.getRemark() + "");


            // Running total: qtyPlan is unboxed here, so it must be non-null. The wave row is
            // rewritten once for each detail line.
            sowWav.setQty(sowWav.getQty() + detail.getQtyPlan());
            wavMapper.updateByPrimaryKey(sowWav);

            // The order is rewritten once for each of its detail lines; updateByPrimaryKey writes
            // every column from dbOrder.
            dbOrder.setWavFlag(10L);
            //更新出库单状态
            mapper.updateByPrimaryKey(dbOrder);
            wavDetailsMapper.insertSelective(details);
        }
        return sowWav;
    }
}
