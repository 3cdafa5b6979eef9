package com.zennomex.hwms.outbound.outset.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;

/**
 * Send log of the HPOS exchange.
 */
@Table(name = "hpos_syncsendlog")
public class HposSyncsendlog extends WMSDTO {
}
