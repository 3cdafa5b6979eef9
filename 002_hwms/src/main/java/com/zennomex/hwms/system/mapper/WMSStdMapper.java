/*
 * Empty interface that declares no methods and no constants.
 */
package com.zennomex.hwms.system.mapper;

public interface WMSStdMapper {

}
