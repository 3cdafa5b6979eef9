/*
 * Implements the collect-source-bill service on top of CollectSourceBillMapper. The lookup and
 * insert hand off directly to the generic mapper methods. The paged query runs the custom mapper
 * query under PageHelper and then labels every returned row in place with IsDiff and, when a
 * difference is found, a DiffType message. The class-level @Transactional makes each public method
 * run in a transaction.
 */
package com.zennomex.hwms.outbound.collectsourcebill.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.outbound.collectsourcebill.dto.CollectSourceBill;
import com.zennomex.hwms.outbound.collectsourcebill.mapper.CollectSourceBillMapper;
import com.zennomex.hwms.outbound.collectsourcebill.service.ICollectSourceBillService;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class CollectSourceBillServiceImpl extends BaseServiceImpl<CollectSourceBill> implements ICollectSourceBillService {

    @Autowired
    private CollectSourceBillMapper mapper;

    @Override
    public List<CollectSourceBill> queryCollectByCondetion(CollectSourceBill collectSourceBill) {
        // Rows are matched against the non-null fields of the given record.
        return mapper.select(collectSourceBill);
    }

    @Override
    public int insertCollectSourceBill(CollectSourceBill collectSourceBill) {
        return mapper.insertSelective(collectSourceBill);
    }

    /**
     * 分页查询CollectSourceBillByPage
     * @param collectSourceBill
     * @param page
     * @param pageSize
     * @return
     */
    @Override
    public  List<CollectSourceBill> queryCollectSourceBillByPage(CollectSourceBill collectSourceBill, int page, int pageSize){
        // startPage must directly precede the mapper call, because PageHelper limits only the next
        // query on this thread; page 2 with pageSize 10 returns rows 11 to 20.
        PageHelper.startPage(page,pageSize);
        // 查询库存和明细中的发货日期与序列号档案中序列号相同的
        List<CollectSourceBill> sourList = mapper.queryCollectSourceBillByPage(collectSourceBill);
        // A null or empty result is returned as it came from the mapper.
        if (null != sourList && sourList.size()>0){
            // The checks run in order and the first match wins: no serial code, then differing
            // outbound and collecting customer, then an empty SendDate with QtyValid above zero,
            // otherwise 无 with DiffType left unchanged. For example, a row with a serial code,
            // matching customers, empty SendDate and QtyValid 5 is flagged as still in stock.
            for (CollectSourceBill source :sourList){
                //判断序列号是否存在
                if (!(StringUtils.isNotEmpty(source.getSerialCode()))){
                    //若序列号不存在给出对应信息
                    source.setDiffType("序列号在序列号档案中不存在");
                    source.setIsDiff("有");
                }else {
                   // 判断采集经销商是否一致
                    if (!(source.getCustomerName().equals(source.getSerCustomerName()))){
                        //若不一致
                        source.setDiffType("出库经销商和采集经销商不一致");
                        source.setIsDiff("有");
                    }else if (!StringUtils.isNotEmpty(source.getSendDate())&&StringUtils.isNotEmpty(String.valueOf(source.getQtyValid()))&& (source.getQtyValid()>0)){ // 判断是否未发货
                        //未发货
                        source.setDiffType("序列号在库存中，未出库");
                        source.setIsDiff("有");
                    }else {
                        //其他状态
                        source.setIsDiff("无");
                    }
                }
            }
        }

        // The same list the mapper returned is handed back, with its rows changed in place.
        return sourList;
    }
}
