package com.zennomex.hwms.outbound.outset.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;

/**
 * Line of a transfer order exchanged with HPOS.
 */
@Table(name = "hpos_stockdb_order_detail")
public class HposStockdbOrderDetail extends WMSDTO {
}
