/*
 * Shared string constants: a preference key and a custom broadcast action name.
 */
package com.dradebex.fanrends;

public class clsConstants {
    public static final String FIRST_OPEN = "FIRST_OPEN"; //偏好文件 打开开关
    public static final String XG_PUSH_BROADCAST_RECEIVER_ACTION = "com.dradebex.fanrends.txpush";//腾讯推送自定义广播接收器动作
}
