package com.zennomex.hwms.base.service.serial;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.serial.SerialOrder;

import java.util.List;
import java.util.Locale;

/**
 * Service - 序列号单明细
 */
public interface ISerialOrderService extends IBaseService<SerialOrder>, ProxySelf<ISerialOrderService> {
    /**
     * 查询
     *
     * @param iwmsRequest
     * @param dto
     * @return
     */
    List<SerialOrder> queryAll(IWMSRequest iwmsRequest, SerialOrder dto);

    /**
     * 分页查询
     *
     * @param iwmsRequest
     * @param dto
     * @param page        页码
     * @param pageSize    单页数据条数
     * @return
     */
    List<SerialOrder> paginationQueryAll(IWMSRequest iwmsRequest, SerialOrder dto, int page, int pageSize);

    /**
     * 按单据查询收货序列号明细
     * @param iwmsRequest
     * @param dto
     * @return
     */
    List<SerialOrder> queryReceiptAllByBillId(IWMSRequest iwmsRequest, SerialOrder dto);

    /**
     * 根据Ids查询
     *
     * @param iwmsRequest
     * @param ids
     * @return
     */
    List<SerialOrder> queryAllByIds(IWMSRequest iwmsRequest, List<Long> ids);

    /**
     * 批量新增序列号单明细
     */
    List<SerialOrder> batchInsertSerialOrder(List<SerialOrder> list, Locale locale) throws Exception;

    /**
     * 批量更新序列号单明细
     */
    List<SerialOrder> batchUpdateSerialOrder(List<SerialOrder> list, Locale locale) throws Exception;

    /**
     * 批量删除序列号单明细
     */
    List<SerialOrder> batchRemoveSerialOrder(List<SerialOrder> list, Locale locale) throws Exception;

    /**
     * 按单据查询序列号单明细（不分页）
     * @param serialOrder
     * @return
     */
    List<SerialOrder> querySerialOrderNoPaging(SerialOrder serialOrder, Locale locale);
    /**
     * Removes through the mapper's own removeSerialOrder statement with no affected-row check,
     * unlike batchRemoveSerialOrder, which fails unless each delete hits exactly one row.
     */
    void removeSerialOrder(SerialOrder serialOrder);

    /**
     * 根据单据、序列号信息查询
     * @param serialOrder
     * @return
     */
    List<SerialOrder> querySerialOrderInfo(SerialOrder serialOrder);

    /**
     * Returns one record, not a list; the implementation passes the mapper's single result through
     * unchanged.
     */
    SerialOrder querySerialOrAmountBySys(SerialOrder dto);

    /**
     * 批量录入：序列号采集
     * @param iRequest
     * @param dto
     * @throws Exception
     */
    void batchRecord(IWMSRequest iRequest, SerialOrder dto) throws Exception;
    /**
     * 批量释放：删除单据行下未入库的序列号明细
     * @param iRequest
     * @param dto
     * @throws Exception
     */
    void batchRelease(IWMSRequest iRequest, SerialOrder dto) throws Exception;
}
