package com.zennomex.hwms.outbound.outset.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;

/**
 * Stock data exchanged with HPOS.
 */
@Table(name = "hpos_syncstockdata")
public class HposSyncstockdata extends WMSDTO {
}
