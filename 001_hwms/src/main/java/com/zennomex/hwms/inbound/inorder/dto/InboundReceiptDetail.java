package com.zennomex.hwms.inbound.inorder.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

/**
 * purchase receipt line as the reports read it.
 */
public class InboundReceiptDetail extends WMSDTO {
}
