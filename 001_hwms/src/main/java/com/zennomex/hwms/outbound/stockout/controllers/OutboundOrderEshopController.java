/*
 * Registers an empty Spring controller on the WMS base class with no request mappings of its own.
 */
package com.zennomex.hwms.outbound.stockout.controllers;

import com.zennomex.hwms.base.access.controllers.WMSBaseController;

import org.springframework.stereotype.Controller;

@Controller
public class OutboundOrderEshopController extends WMSBaseController {

}
