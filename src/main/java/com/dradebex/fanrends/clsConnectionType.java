/*
 * Mutable holder for one network connection: its type, mobile type, name, IP, MAC and signal
 * strength as both text and an int. All fields are public, and the constructor resets them to
 * WIFI, CDMA, empty strings and 0.
 */
package com.dradebex.fanrends;

public class clsConnectionType {

    /**
     * 网络类型
     */
    public enmNetworkType objNetworkType = enmNetworkType.WIFI;
    /**
     * 手机网络类型
     */
    public enmMobileType objMobileType = enmMobileType.CDMA;
    /**
     * 网络/手机连接名称
     */
    public String strName = "";
    /**
     * 网络连接用IP地址
     */
    public String strIP = "";
    /**
     * 网络MAC地址
     */
    public String strMAC = "";
    /**
     * 网络强度（文本）
     */
    public String strStrength = "";
    /**
     * 网络强度（整形）
     */
    public int lngStrength = 0;

    public clsConnectionType() {
        objNetworkType = enmNetworkType.WIFI;
        objMobileType = enmMobileType.CDMA;
        strName = "";
        strIP = "";
        strMAC = "";
        strStrength = "";
        lngStrength = 0;
    }
}
