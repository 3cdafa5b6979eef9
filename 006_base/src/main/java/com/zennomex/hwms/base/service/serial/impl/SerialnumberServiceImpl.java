/*
 * Maintains the serial-number master records. The query methods apply PageHelper paging where a
 * page is given and then delegate to SerialnumberMapper. batchUpdate saves one record according to
 * its __status ("add" or "update"). It first checks for duplicate codes and, on update, that the
 * goods match the owner. Validation failures come back as a failed ResponseData rather than as an
 * exception.
 */
package com.zennomex.hwms.base.service.serial.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Goods;
import com.zennomex.hwms.base.dto.serial.Serialnumber;
import com.zennomex.hwms.base.mapper.GoodsMapper;
import com.zennomex.hwms.base.mapper.serial.SerialnumberMapper;
import com.zennomex.hwms.base.service.serial.ISerialnumberService;
import com.zennomex.hwms.common.Utils;

import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class SerialnumberServiceImpl extends BaseServiceImpl<Serialnumber> implements ISerialnumberService {

    @Autowired
    private SerialnumberMapper serialnumberMapper;

    @Autowired
    private ICommonService commonService;

    @Autowired
    private GoodsMapper goodsMapper;

    @Override
    public List<Serialnumber> queryAll(IWMSRequest iwmsRequest, Serialnumber dto, int page, int pagesize) {
        // startPage applies to the next mapper query on this thread, which is why it directly
        // precedes queryAll.
        PageHelper.startPage(page, pagesize);
        return serialnumberMapper.queryAll(dto);
    }

    @Override
    public List<Serialnumber> conditionSerial(Serialnumber dto) {
        return serialnumberMapper.conditionSerial(dto);
    }

    @Override
    public List<?> getAllDate(IWMSRequest requestContext, Serialnumber dto) {
        return serialnumberMapper.getAllDate(dto);
    }

    @Override
    public List<Serialnumber> query(IRequest request, Serialnumber Serialnumber, int page, int pagesize) {
        PageHelper.startPage(page, pagesize);
        return serialnumberMapper.query(Serialnumber);
    }

    @Override
    public ResponseData batchUpdate(IWMSRequest iwmsRequest, Locale locale, Serialnumber dto) {
        dto.setCreatedBy(iwmsRequest.getUserId());
        dto.setLastUpdatedBy(iwmsRequest.getUserId());
        ResponseData responseData = new ResponseData();
        // Codes go into the parameter table only when Utils.IsNotNull accepts them. A Hashtable
        // rejects null values.
        Hashtable ht_param = new Hashtable();
        if (Utils.IsNotNull(dto.getSerialCode())) {
            ht_param.put("serialCode", dto.getSerialCode());
        }
        if (Utils.IsNotNull(dto.getSerialCodeSecond())) {
            ht_param.put("serialCodeSecond", dto.getSerialCodeSecond());
        }
        // A status other than "add" or "update" writes nothing and still returns a successful
        // ResponseData.
        if (dto.get__status().equals("add")) {
            //序列号是否重复维护
            if (serialnumberMapper.querySerialNumberInquire(ht_param).intValue() > 0) {
                responseData.setSuccess(false);
                responseData.setMessage("新增的序列号已存在,不能重复添加！");
                return responseData;
            }
            // The value holds the affected-row count returned by the mapper, not an id. A count of
            // zero or less is reported as a failed save.
            int bill_id = serialnumberMapper.insertSelective(dto);
            if (bill_id <= 0) {
                responseData.setSuccess(false);
                responseData.setMessage(commonService.showMsg(locale, "error.ordersavefailed"));
                return responseData;
            }
        } else if (dto.get__status().equals("update")) {
            //序列号是否重复维护
            ht_param.put("id", dto.getId());
            if (serialnumberMapper.querySerialNumberInquire(ht_param).intValue() > 0) {
                responseData.setSuccess(false);
                responseData.setMessage("编辑后的序列号已存在,不能重复添加！");
                return responseData;
            }
            //验证商品和货主是否匹配
            Goods goods = this.goodsMapper.selectOne(new Goods() {{
                setOwnerId(dto.getOwnerId());
                setSku(dto.getSku());
            }});
            if (goods == null) {
                responseData.setSuccess(false);
                responseData.setMessage("商品和货主不一致，请检查！");
                return responseData;
            }
            dto.setGoodsId(goods.getId());
            // Each failure path returns before any write, so a rejected update leaves the table
            // unchanged.
            int bill_id = serialnumberMapper.updateByPrimaryKeySelective(dto);
            if (bill_id <= 0) {
                responseData.setSuccess(false);
                responseData.setMessage(commonService.showMsg(locale, "error.ordersavefailed"));
                return responseData;
            }
        }
        return new ResponseData(true);
    }
}
