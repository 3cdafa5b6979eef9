package com.zennomex.hwms.outbound.outset.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;

/**
 * Transfer order header exchanged with HPOS.
 */
@Table(name = "hpos_wtsstockdb_order")
public class HposWtsstockdbOrder extends WMSDTO {
}
