/*
 * Integer command code constants, of the kind getInterface hands back in arg1 with a successful
 * reply.
 */
package com.dradebex.fanrends;

/**
 * 接口应用协议指令
 */
public class clsInterfaceProtocolCommand {
    public static final int FR_DP_APP_CONFIGURE = 1; //应用参数配置信息指令
}
