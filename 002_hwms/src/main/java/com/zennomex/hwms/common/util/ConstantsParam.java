/*
 * Holds a fixed host-and-port string as a shared constant.
 */
package com.zennomex.hwms.common.util;

public class ConstantsParam {

    //ip地址
    public static final String IP_ADDRESS = "192.168.10.133:9000";
}
