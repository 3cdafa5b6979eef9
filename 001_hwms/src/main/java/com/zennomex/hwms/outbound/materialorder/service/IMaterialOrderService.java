/*
 * Declares the header-level operations on material outbound orders: paged and unpaged queries, a
 * batch update and operator actions that answer with a ResponseData, batch distribution and
 * outbound by order id, serial number checks and updates, an inventory lookup, task assignment and
 * cancellation, completion, copying and a status lookup. Most operations take an IWMSRequest for
 * the caller's context and a Locale. Those that declare throws Exception report failures as
 * checked exceptions.
 */
package com.zennomex.hwms.outbound.materialorder.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.outbound.materialorder.dto.MaterialOrder;
import com.zennomex.hwms.outbound.materialorder.dto.MaterialOrderDetail;
import com.zennomex.hwms.base.dto.serial.SerialOrder;
import com.zennomex.hwms.stock.dto.SerialStock;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 *
 * @ClassName IMaterialOrderService
 * @Description 领料出库单主表
 */
public interface IMaterialOrderService extends IBaseService<MaterialOrder>, ProxySelf<IMaterialOrderService> {

    /**
     * page and pageSize select one page; queryNoPage below returns every match.
     */
    List<MaterialOrder> query(IWMSRequest requestContext, MaterialOrder materialOrder, int page, int pageSize);

    public List<MaterialOrder> queryNoPage(IWMSRequest requestContext, MaterialOrder materialOrder);

    public ResponseData BatchUpdateOrder(HttpServletRequest request, IWMSRequest requestContext, Locale locale, MaterialOrder materialOrder);

    public ResponseData OperatorOrder(HttpServletRequest request, IWMSRequest requestContext, Locale locale, List<MaterialOrder> materialOrders);

    /**
     * Takes a detail id and returns the distribution status as text.
     */
    public String GetDistributionBatchStatus(IWMSRequest requestContext, Locale locale, Long detailId);

    /**
     * Works on one order id and returns a Long, and declares a checked exception on failure.
     */
    public Long DistributionBatch(IWMSRequest requestContext,Locale locale, Long id) throws Exception;

    public void Outbound(HttpServletRequest request,IWMSRequest requestContext, Locale locale, Long id) throws Exception;

    /**
     * Checks the given values of a property in a named table, and failure comes back as an
     * exception.
     */
    public void ValidExists(IWMSRequest requestContext,Locale locale, String table, String property, List<String> values) throws Exception;

    /**
     * The serial order lookup narrows by goods id, batch, owner, cid and warehouse codes;
     * GetSerialStock instead takes a goods code and warehouse and location ids.
     */
    public List<SerialOrder> GetSerialOrderIfSerialStock(IWMSRequest requestContext, Locale locale, List<String> serialNums, Long goodsId, String batchNum, String ownerCode, String cidCode, String warehouseCode) throws Exception;

    public List<SerialStock> GetSerialStock(IWMSRequest requestContext, Locale locale, List<String> serialNums, String goodsCode, Long warehouseId, Long locationId) throws Exception;

    public void ModifySerialOrder(IWMSRequest requestContext, Locale locale, List<SerialOrder> serialOrders) throws Exception;

    /**
     * Returns inventory rows as column maps for a warehouse, goods and owner, one page at a time.
     */
    List<HashMap<String, Object>> GetOrderInventory(IWMSRequest requestContext, Long warehouseId, Long goodsId, Long ownerId, int page, int pagesize);

    /**
    *@Description: 领料任务分配
    *@Param: [materialOrders, marLists, request]
    **/
    public String assignmentTask(List<MaterialOrder> materialOrders, List<MaterialOrderDetail> marLists,IWMSRequest request) throws Exception;
    /**
    *@Description: 领料下架取消
    *@Param: [materialOrders, marLists, requestContext, request]
    **/
    public String assignmentCancell(List<MaterialOrder> materialOrders, List<MaterialOrderDetail> marLists,IWMSRequest requestContext, HttpServletRequest request) throws Exception;

    /**
     * 领料单分配中完成
     * @param materialOrders materialOrders
     * @return String
     * @throws Exception Exception
    */
    public String completeOrder(List<MaterialOrder> materialOrders,IWMSRequest requestContext) throws Exception;

    /**
     * 复制
     * @param materialOrder materialOrder
     * @return MaterialOrder
    */
    public MaterialOrder copy(MaterialOrder materialOrder);

    /**
     * 根据单据id查询单据状态
     * @param id
     * @return
     */
    public String getStatusByBillId(Long id);
}
