/*
 * Loads the sales-order headers that match a filter and attaches their detail lines, using one
 * detail query for the whole result rather than one per header.
 */
package com.zennomex.hwms.outbound.outset.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.outbound.outset.dto.HposSalesOrder;
import com.zennomex.hwms.outbound.outset.dto.HposSalesOrderDetail;
import com.zennomex.hwms.outbound.outset.mapper.HposSalesOrderDetailMapper;
import com.zennomex.hwms.outbound.outset.mapper.HposSalesOrderMapper;
import com.zennomex.hwms.outbound.outset.service.IHposSalesOrderService;

import java.util.Hashtable;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class HposSalesOrderServiceImpl extends BaseServiceImpl<HposSalesOrder> implements IHposSalesOrderService {

    @Autowired
    private HposSalesOrderMapper hposSalesOrderMapper;

    @Autowired
    private HposSalesOrderDetailMapper hposSalesOrderDetailMapper;

    @Override
    public List<HposSalesOrder> queryAllSellTicket(Hashtable ht_param){
        List<HposSalesOrder> hposSalesOrderList = hposSalesOrderMapper.queryAll(ht_param);
        // A null or empty header result is returned as it is, with no detail query.
        if(hposSalesOrderList!=null && hposSalesOrderList.size() >0){
            // The distinct header ids, as ints, feed a single detail query; for example, headers
            // with ids 5, 5 and 7 give [5, 7].
            List<Integer> Ids = hposSalesOrderList.stream().map(x->x.getHeaderId().intValue()).distinct().collect(Collectors.toList());
            List<HposSalesOrderDetail> hposSalesOrderDetailList = hposSalesOrderDetailMapper.queryAllDetail(Ids);

            for (HposSalesOrder hposSalesOrder:hposSalesOrderList){
                // Each header keeps only the details whose headerId equals its own, compared with
                // equals; distinct() drops duplicates as judged by the detail's equals.
                hposSalesOrder.setHposSalesOrderDetailList(hposSalesOrderDetailList.stream().filter(x->x.getHeaderId().equals(hposSalesOrder.getHeaderId())).distinct().collect(Collectors.toList()));
            }
        }
        return hposSalesOrderList;
    }

}
