/*
 * Two outbound handling kinds, with ordinal 0 for shipping and 1 for exceptions.
 */
package com.zennomex.hwms.common.util.enums;

public enum OutboundEnum {
    // 0.运输处理
    // 1.异常处理
    ShippingHandle,
    ExceptionHandle;


}
