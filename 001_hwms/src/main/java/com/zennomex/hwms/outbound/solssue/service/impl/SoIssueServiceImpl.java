/*
 * Turns an online shop order into a sales issue document. The order is looked up by the bill code
 * passed in on the request DTO, and its header and lines are copied into a new issue header and
 * issue lines. The header is inserted first so that its id can be stamped on every line before the
 * lines are inserted.
 */
package com.zennomex.hwms.outbound.solssue.service.impl;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.outbound.solssue.dto.SoIssue;
import com.zennomex.hwms.outbound.solssue.dto.SoIssueDetail;
import com.zennomex.hwms.outbound.solssue.mapper.SoIssueDetailMapper;
import com.zennomex.hwms.outbound.solssue.mapper.SoIssueMapper;
import com.zennomex.hwms.outbound.solssue.service.ISoIssueService;
import com.zennomex.hwms.outbound.stockout.dto.OutboundEcomOrder;
import com.zennomex.hwms.outbound.stockout.dto.OutboundEcomOrderDetail;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundEcomOrderDetailMapper;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundEcomOrderMapper;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 销售出库-出货单头。
 *
 */
@Service
@Transactional
public class SoIssueServiceImpl extends BaseServiceImpl<SoIssue> implements ISoIssueService {

    /**
     * Reads the source order header; used only to look it up by bill code.
     */
    @Autowired
    private OutboundEcomOrderMapper orderMapper;

    /**
     * Reads the source order lines, keyed by the order header id.
     */
    @Autowired
    private OutboundEcomOrderDetailMapper detailMapper;

    @Autowired
    private SoIssueMapper soIssueMapper;

    @Autowired
    private SoIssueDetailMapper issueDetailMapper;

    /**
     * 通过网店出货单据号生成销售出库单
     * @param requestCtx
     * @param dto
     * @throws Exception
     */
    @Override
    public void createIssueByBillCode(IRequest requestCtx, SoIssue dto) throws Exception {
        // Null and empty codes are both rejected, but a code of only spaces gets through.
        if (dto.getOrigBillCode() == null || "".equals(dto.getOrigBillCode())) {
            throw new Exception("订单号不能为空");
        }

        OutboundEcomOrder outboundEcomOrder = new OutboundEcomOrder();
        outboundEcomOrder.setBillCode(dto.getOrigBillCode());

        // The probe has only the bill code set; if several orders match, only the first one
        // returned is used.
        List<OutboundEcomOrder> orders = orderMapper.queryAll(outboundEcomOrder, null);
        OutboundEcomOrder dbOrder = null;
        if (orders != null && !orders.isEmpty()) {
            dbOrder = orders.get(0);
        }
        if (dbOrder == null) {
            throw new Exception("订单不存在");
        }

        OutboundEcomOrderDetail detail = new OutboundEcomOrderDetail();
        detail.setBillId(dbOrder.getId());
        List<OutboundEcomOrderDetail> dbDetails = detailMapper.select(detail);

        SoIssue issue = createSoIssueByOrder(dbOrder);
        // The header is inserted before any line, because each line then reads issue.getId() as
        // its parent key.
        soIssueMapper.insertSelective(issue);

        // An order with no lines still produces an issue header with no lines.
        if (dbDetails != null && !dbDetails.isEmpty()) {
            for (OutboundEcomOrderDetail item : dbDetails) {
                SoIssueDetail issueDetail = createSoIssueByOrder(dbOrder, item);
                issueDetail.setSolssueId(issue.getId());
                issueDetailMapper.insertSelective(issueDetail);
            }
        }
    }

    /**
     * 创建销售出库单并填充数据
     * @param dbOrder
     * @return
     */
    private SoIssue createSoIssueByOrder(OutboundEcomOrder dbOrder) {
        SoIssue issue = new SoIssue();
        // The id, version and audit fields are excluded so the new record gets its own values
        // instead of the order's.
        BeanUtils.copyProperties(dbOrder, issue, "id", "objectVersionNumber", "createdBy", "creationDate",
                "lastUpdatedBy", "lastUpdateDate");
        // Set after the copy so that any status copied from the order is replaced.
        issue.setStatus(10L);
        return issue;
    }

    /**
     * 创建销售出库单行并填充单据数据和明细数据
     * @param dbOrder
     * @param orderDetail
     * @return
     */
    private SoIssueDetail createSoIssueByOrder(OutboundEcomOrder dbOrder, OutboundEcomOrderDetail orderDetail) {
        SoIssueDetail issueDetail = new SoIssueDetail();
        // These two are set by hand because their names differ from the detail's; since the copy
        // runs after them, a same-named property on the detail would overwrite them.
        issueDetail.setGoodId(orderDetail.getGoodsId());
        issueDetail.setQtyIn(orderDetail.getQtyScan());
        BeanUtils.copyProperties(orderDetail, issueDetail, "id", "objectVersionNumber", "createdBy", "creationDate",
                "lastUpdatedBy", "lastUpdateDate");
        return issueDetail;
    }
}
