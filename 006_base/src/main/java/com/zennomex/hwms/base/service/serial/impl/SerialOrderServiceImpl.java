/*
 * Manages the serial-number detail rows attached to a bill line. Plain queries delegate straight
 * to SerialOrderMapper, and the batch insert, update and remove methods run in one transaction.
 * batchRecord validates a bill line and its list of scanned codes, reuses or creates the matching
 * Serialnumber master rows, and writes one detail row per code with qty 0. batchRelease deletes
 * the detail rows for given codes on a bill line, but refuses the whole call if any matched row
 * already has a positive qty. Both batch operations publish the request through RequestHelper
 * before doing any work.
 */
package com.zennomex.hwms.base.service.serial.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.impl.RequestHelper;
import com.zennomex.hap.core.util.CommonUtils;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Goods;
import com.zennomex.hwms.base.dto.serial.SerialOrder;
import com.zennomex.hwms.base.dto.serial.Serialnumber;
import com.zennomex.hwms.base.mapper.GoodsMapper;
import com.zennomex.hwms.base.mapper.serial.SerialOrderMapper;
import com.zennomex.hwms.base.mapper.serial.SerialnumberMapper;
import com.zennomex.hwms.base.service.serial.ISerialOrderService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SerialOrderServiceImpl extends BaseServiceImpl<SerialOrder> implements ISerialOrderService {

    @Autowired
    private SerialOrderMapper serialOrderMapper;
    @Autowired
    private ICommonService commonService;
    @Autowired
    private GoodsMapper goodsMapper;
    @Autowired
    private SerialnumberMapper serialnumberMapper;

    /**
     * These field names are skipped when bill fields are copied onto a newly created Serialnumber,
     * so the new master row does not take the bill's id, version number or enabled flag.
     */
    private  static List<String> excludeFileds = new ArrayList<String>(Arrays.asList("id", "objectVersionNumber", "enabledFlag"));

    @Override
    public List<SerialOrder> queryAll(IWMSRequest iwmsRequest, SerialOrder dto) {
        // Runs the same bill-based mapper query as querySerialOrderNoPaging, without paging.
        return serialOrderMapper.queryAllByBillId(dto);
    }

    @Override
    public List<SerialOrder> paginationQueryAll(IWMSRequest iwmsRequest, SerialOrder dto, int page, int pageSize) {
        // PageHelper paginates only the next query run on this thread, so startPage must come
        // immediately before the mapper call.
        PageHelper.startPage(page, pageSize);
        return serialOrderMapper.queryAllByBillId(dto);
    }
    @Override
    public List<SerialOrder> queryReceiptAllByBillId(IWMSRequest iwmsRequest, SerialOrder dto) {
        return serialOrderMapper.queryReceiptAllByBillId(dto);
    }

    @Override
    public List<SerialOrder> queryAllByIds(IWMSRequest iwmsRequest, List<Long> ids) {
        return serialOrderMapper.queryAllByIds(ids);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<SerialOrder> batchInsertSerialOrder(List<SerialOrder> list, Locale locale) throws Exception {
        for (SerialOrder serialOrder : list) {
            // Each entity must affect exactly one row. Because of rollbackFor = Exception.class, a
            // failure on the second of three rows also undoes the first insert.
            if (1 != mapper.insertSelective(serialOrder)) {
                throw new Exception(commonService.showMsg(locale, "error.orderdetailserialsavefailed"));
            }
        }
        return list;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<SerialOrder> batchUpdateSerialOrder(List<SerialOrder> list, Locale locale) throws Exception {
        for (SerialOrder serialOrder : list) {
            // Each update must affect exactly one row. A row that no longer matches its primary
            // key returns 0 and rolls back the whole batch.
            if (1 != mapper.updateByPrimaryKeySelective(serialOrder)) {
                throw new Exception(commonService.showMsg(locale, "error.serialorder.updatefailed"));
            }
        }
        return list;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<SerialOrder> batchRemoveSerialOrder(List<SerialOrder> list, Locale locale) throws Exception {
        for (SerialOrder serialOrder : list) {
            // Each delete must also affect exactly one row, or every delete in this call is rolled
            // back.
            if (1 != mapper.deleteByPrimaryKey(serialOrder)) {
                throw new Exception(commonService.showMsg(locale, "error.serialorder.deletefailed"));
            }
        }
        return list;
    }

    @Override
    public List<SerialOrder> querySerialOrderNoPaging(SerialOrder serialOrder, Locale locale) {
        return serialOrderMapper.queryAllByBillId(serialOrder);
    }

    @Override
    public void removeSerialOrder(SerialOrder serialOrder) {
            serialOrderMapper.removeSerialOrder(serialOrder);
    }

    @Override
    public List<SerialOrder> querySerialOrderInfo(SerialOrder serialOrder) {
        // Uses the generic mapper select, which matches rows on the fields set in the given
        // entity.
        return serialOrderMapper.select(serialOrder);
    }

    @Override
    public SerialOrder querySerialOrAmountBySys(SerialOrder dto) {
        return serialOrderMapper.querySerialOrAmountBySys(dto);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchRecord(IWMSRequest iRequest, SerialOrder dto) throws Exception {
        // Falls back to the JVM default locale so that every showMsg call below has a locale for
        // its message.
        if (iRequest.getLocale() == null) {
            iRequest.setCurrentLocale(Locale.getDefault());
        }
        RequestHelper.setCurrentRequest(iRequest);

        // The bill line key (id, code, type and line number) must be present. A field counts as
        // missing when it is null, or, for strings, when it is empty.
        if (CommonUtils.nvl(dto.getBillId(), "").equals("") ||
                CommonUtils.nvl(dto.getBillCode(), "").equals("") ||
                CommonUtils.nvl(dto.getBillType(), "").equals("") ||
                CommonUtils.nvl(dto.getLineNum(), "").equals("")
                ) {
            throw new Exception(commonService.showMsg(iRequest.getCurrentLocale(), "error.serial.order.notcomplete"));
        }
        // The owner, unit, warehouse and goods fields are required here because they are copied
        // onto any Serialnumber created below.
        if (CommonUtils.nvl(dto.getOwnerId(), "").equals("") ||
                CommonUtils.nvl(dto.getOwnerCode(), "").equals("") ||
                CommonUtils.nvl(dto.getUnitId(), "").equals("") ||
                CommonUtils.nvl(dto.getUnitCode(), "").equals("") ||
                CommonUtils.nvl(dto.getWarehouseId(), "").equals("") ||
                CommonUtils.nvl(dto.getWarehouseCode(), "").equals("") ||
                CommonUtils.nvl(dto.getGoodsId(), "").equals("") ||
                CommonUtils.nvl(dto.getSku(), "").equals("")
                ) {
            throw new Exception(commonService.showMsg(iRequest.getCurrentLocale(), "error.serial.param.notcomplete"));
        }

        Goods goods = this.goodsMapper.selectByPrimaryKey(dto.getGoodsId());
        // Only goods whose serialType is set and not "0" are under serial control. Missing goods,
        // or goods with a null or "0" type, are rejected.
        if (goods == null || CommonUtils.nvl(goods.getSerialType(), "0").equals("0")) {
            throw new Exception(commonService.showMsg(iRequest.getCurrentLocale(), "error.outboundout.noserial.control.detail"));
        }
        if (dto.getSerialnumberList().size() <= 0) {
            throw new Exception(commonService.showMsg(iRequest.getCurrentLocale(), "error.serialnumbernotempty"));
        }
        // Collects entries whose serial code is null or empty. If there are any, the whole batch
        // is rejected before anything is written.
        List<Serialnumber> serialnumberList = dto.getSerialnumberList().stream().filter(item -> CommonUtils.nvl(item.getSerialCode(), "").equals("")).collect(Collectors.toList());
        if (serialnumberList.size() > 0) {
            throw new Exception(String.format(commonService.showMsg(iRequest.getCurrentLocale(), "error.serialnumber.error"), String.join(",", serialnumberList.stream().map(item -> item.getSerialCode()).collect(Collectors.toList()))));
        }
        // The list is reused to gather duplicate codes. For example, codes A, B, A give counts A=2
        // and B=1, so the error names A.
        serialnumberList.clear();
        dto.getSerialnumberList().stream().collect(Collectors.groupingBy(item -> item.getSerialCode(), Collectors.counting())).forEach((key, value) -> {
            if (value > 1) {
                serialnumberList.add(new Serialnumber() {{
                    setSerialCode(key);
                }});
            }
        });
        if (serialnumberList.size() > 0) {
            // A RuntimeException also rolls back the transaction, the same as the checked
            // exceptions above.
            throw new RuntimeException(String.format(commonService.showMsg(iRequest.getCurrentLocale(), "error.repeatserialnumber"), String.join(",", serialnumberList.stream().map(item -> item.getSerialCode()).collect(Collectors.toList()))));
        }


        // The audit fields are stamped on the dto because both copy steps below take their values
        // from it. This gives every new master row and detail row the same user and time.
        dto.setCreatedBy(iRequest.getUserId());
        dto.setCreationDate(new Date());
        dto.setLastUpdatedBy(iRequest.getUserId());
        dto.setLastUpdateDate(new Date());

        List<SerialOrder> serialOrderList = new ArrayList<>();
        for (Serialnumber serialnumber : dto.getSerialnumberList()) {

            // Looks up an existing master row by goods and code, and reuses the first match when
            // there is one.
            List<Serialnumber> serialnumbers = serialnumberMapper.conditionSerial(new Serialnumber() {{
                setGoodsId(dto.getGoodsId());
                setSerialCode(serialnumber.getSerialCode());
            }});
            Serialnumber serialnumberTemp;
            if (serialnumbers.size() > 0) {
                serialnumberTemp = serialnumbers.get(0);
            } else {
                // 序列号不存在时按单据信息新建
                commonService.excangeNotNullObjects(dto, serialnumber,excludeFileds);
                // The bill's non-null fields are copied onto the scanned entry first, except those
                // in excludeFileds. The inserted object then supplies the serial id used in the
                // detail row.
                serialnumberMapper.insertSelective(serialnumber);
                serialnumberTemp = serialnumber;
            }

            SerialOrder serialOrder = new SerialOrder();
            // The detail row starts as a copy of the bill line. Its serial fields are then
            // overridden from the resolved master row.
            commonService.excangeObjects(dto, serialOrder);
            serialOrder.setSerialId(serialnumberTemp.getId());
            serialOrder.setSerialCode(serialnumberTemp.getSerialCode());
            serialOrder.setSerialCodeSecond(serialnumberTemp.getSerialCodeSecond());
            // qty starts at 0. batchRelease only deletes a line's rows when none has a positive
            // qty, so rows recorded here stay releasable until their qty is raised.
            serialOrder.setQty(0L);
            serialOrder.set__status("add");
            serialOrderList.add(serialOrder);
        }
        //插入序列号单明细
        if (serialOrderList.size() > 0) {
            // The rows are handed to the inherited batchUpdate, each marked with status "add".
            this.batchUpdate(iRequest, serialOrderList);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchRelease(IWMSRequest iRequest, SerialOrder dto) throws Exception {
        if (iRequest.getLocale() == null) {
            iRequest.setCurrentLocale(Locale.getDefault());
        }
        RequestHelper.setCurrentRequest(iRequest);

        // Only the bill line key is validated here. The owner, unit and warehouse fields are not
        // required, because nothing is created.
        if (CommonUtils.nvl(dto.getBillId(), "").equals("") ||
                CommonUtils.nvl(dto.getBillCode(), "").equals("") ||
                CommonUtils.nvl(dto.getBillType(), "").equals("") ||
                CommonUtils.nvl(dto.getLineNum(), "").equals("")
                ) {
            throw new Exception(commonService.showMsg(iRequest.getCurrentLocale(), "error.serial.order.notcomplete"));
        }


        Goods goods = this.goodsMapper.selectByPrimaryKey(dto.getGoodsId());
        if (goods == null || CommonUtils.nvl(goods.getSerialType(), "0").equals("0")) {
            throw new Exception(commonService.showMsg(iRequest.getCurrentLocale(), "error.outboundout.noserial.control.detail"));
        }
        if (dto.getSerialnumberList().size() <= 0) {
            throw new Exception(commonService.showMsg(iRequest.getCurrentLocale(), "error.serialnumbernotempty"));
        }

        // Keeps only the non-empty codes, with duplicates removed, and passes them as the code
        // filter for the lookup below.
        List<Serialnumber> serialnumberList = dto.getSerialnumberList().stream().filter(item -> !CommonUtils.nvl(item.getSerialCode(), "").equals("")).distinct().collect(Collectors.toList());

        dto.setCreatedBy(iRequest.getUserId());
        dto.setCreationDate(new Date());
        dto.setLastUpdatedBy(iRequest.getUserId());
        dto.setLastUpdateDate(new Date());

        // Fetches the detail rows for this bill line whose codes are in the list. Codes with no
        // row are simply not returned.
        List<SerialOrder> serialOrderList = serialOrderMapper.queryAllByBillId(new SerialOrder() {{
            setBillId(dto.getBillId());
            setBillCode(dto.getBillCode());
            setBillType(dto.getBillType());
            setLineNum(dto.getLineNum());
            setSerialCodeList(serialnumberList.stream().map(item -> item.getSerialCode()).collect(Collectors.toList()));
        }});

        // A positive qty means the serial is already in stock. For example, with matched rows of
        // qty 0 and 5, the second row blocks the call and nothing is deleted.
        List<SerialOrder> serialOrderListTemp = serialOrderList.stream().filter(item -> BigDecimal.valueOf(CommonUtils.nvl(item.getQty(), 0l)).compareTo(BigDecimal.ZERO) > 0).collect(Collectors.toList());
        if (serialOrderListTemp.size() > 0) {
            throw new Exception(String.format(commonService.showMsg(iRequest.getCurrentLocale(), "error.order.serial.instock"), String.join(",", serialOrderListTemp.stream().map(item -> item.getSerialCode()).collect(Collectors.toList()))));
        }

        // Only the detail rows are deleted; the Serialnumber master rows are left in place.
        serialOrderList.forEach(item -> {
            serialOrderMapper.deleteByPrimaryKey(item);
        });

    }

}
