/*
 * Answers paged outbound-order and order-inventory queries, and builds unsaved stock and
 * stock-lock-log objects from an order. Each query method opens a PageHelper page and then calls
 * the mapper straight away, because PageHelper pages only the next query run on the same thread.
 * queryAll also narrows the search to the caller's warehouses and business units. The two
 * generator methods only copy fields from the order header, its detail line and, for the lock log,
 * a task detail line; nothing is written to the database here.
 */
package com.zennomex.hwms.outbound.stockout.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOrder;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOrderDetail;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOrderMapper;
import com.zennomex.hwms.outbound.stockout.service.IOutboundOrderService;
import com.zennomex.hwms.stock.dto.Stock;
import com.zennomex.hwms.stock.dto.StockLockLog;
import com.zennomex.hwms.task.dto.TaskxjDetail;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 出库单主表-实现类
 */
@Service
@Transactional
public class OutboundOrderServiceImpl extends BaseServiceImpl<OutboundOrder> implements IOutboundOrderService {

    /**
     * Mapper behind every query in this class; the two generator methods do not use it.
     */
    @Autowired
    private OutboundOrderMapper serviceMapper;

    @Override
    public List<OutboundOrder> queryAll(IWMSRequest iwmsRequest, OutboundOrder express, int page, int pagesize) {
        // Must stay directly before the mapper call, since any other query issued first on this
        // thread would take the page limits instead.
        PageHelper.startPage(page, pagesize);
        //处理权限的仓库
        express.setPermissionsWarehouse(iwmsRequest.getAllWarehouseId());
        // The filter object is changed in place, so the caller's express still holds the permitted
        // warehouses after the call; the unit ids travel as a separate list argument.
        return serviceMapper.queryAll(express, Arrays.stream(iwmsRequest.getAllUnitId()).collect(Collectors.toList()));
    }

    @Override
    public List<HashMap<String, Object>> GetOrderInventory(IWMSRequest requestContext, Long warehouseId, Long ownerId, Long billId, int page, int pageSize) {
        PageHelper.startPage(page, pageSize);
        // Filters by the warehouse, owner and bill ids as given, one page at a time because of the
        // preceding startPage.
        return serviceMapper.getOrderInvnetory(warehouseId, ownerId, billId);
    }

    @Override
    public List<HashMap<String, Object>> getOrderInvnetoryStockdbOrder(IWMSRequest requestContext, Long warehouseId, Long ownerId, Long billId, int page, int pageSize) {
        PageHelper.startPage(page, pageSize);
        // Takes the same parameters and paging as GetOrderInventory but runs a different mapper
        // query.
        return serviceMapper.getOrderInvnetoryStockdbOrder(warehouseId, ownerId, billId);
    }

    @Override
    public Stock generateStockByOutboundOrder(OutboundOrder dto, final OutboundOrderDetail outboundOrderDetail) {
        // Owner and warehouse come from the order header, while goods, SKU, location, cid and
        // batch come from the detail line; no quantity is set. The double-brace initializer makes
        // the result an instance of an anonymous Stock subclass, so its getClass() is not
        // Stock.class.
        Stock stock = new Stock() {
            {
                setGoodsId(outboundOrderDetail.getGoodsId());
                setSku(outboundOrderDetail.getSku());
                setOwnerId(dto.getOwnerId());
                setOwnerCode(dto.getOwnerCode());
                setWarehouseId(dto.getWarehouseId());
                setWarehouseCode(dto.getWarehouseCode());
                setLocationId(outboundOrderDetail.getLocationId());
                setLocationCode(outboundOrderDetail.getLocationCode());
                setCidId(outboundOrderDetail.getCidId());
                setCidCode(outboundOrderDetail.getCidCode());
                setBatchId(outboundOrderDetail.getBatchId());
                setBatchCode(outboundOrderDetail.getBatchCode());
            }
        };
        return stock;
    }

    @Override
    public StockLockLog generateStockLockLogByOutboundOrder(final OutboundOrder outboundOrder, final OutboundOrderDetail outboundOrderDetail, final TaskxjDetail taskxjDetail) {
        // Bill id and code come from the outbound order, and the source bill is the task detail's
        // id and task code. Location and cid are the task's from-location and from-cid, copied
        // into both the location/cid fields and fromLocationCode/fromCidCode. The quantity is the
        // task's planned quantity, and the table name is fixed. Like the Stock above, the result
        // is an anonymous subclass instance.
        StockLockLog stockLockLog = new StockLockLog() {
            {
                setBillId(outboundOrder.getId());
                setBillCode(outboundOrder.getBillCode());
                setSourceBillId(taskxjDetail.getId());
                setSourceBillCode(taskxjDetail.getTaskCode());
                setCompanyId(outboundOrder.getCompanyId());
                setCompanyCode(outboundOrder.getCompanyCode());
                setUnitId(outboundOrder.getUnitId());
                setUnitCode(outboundOrder.getUnitCode());
                setWarehouseId(outboundOrder.getWarehouseId());
                setWarehouseCode(outboundOrder.getWarehouseCode());
                setOwnerId(outboundOrder.getOwnerId());
                setOwnerCode(outboundOrder.getOwnerCode());
                setLocationId(taskxjDetail.getFromLocId());
                setLocationCode(taskxjDetail.getFromLocCode());
                setCidId(taskxjDetail.getFromCidId());
                setCidCode(taskxjDetail.getFromCidCode());
                setFromLocationCode(taskxjDetail.getFromLocCode());
                setFromCidCode(taskxjDetail.getFromCidCode());
                setBatchId(taskxjDetail.getBatchId());
                setBatchCode(taskxjDetail.getBatchCode());
                setLineNum(taskxjDetail.getLineNum());
                setSku(taskxjDetail.getSku());
                setGoodsId(taskxjDetail.getGoodsId());
                setQty(taskxjDetail.getQtyPlan());
                setTableName("ord_outbound_order_detail");
            }
        };
        return stockLockLog;
    }
}
