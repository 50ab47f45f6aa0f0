/*
 * Plain holder for one access point's name, address and signal values.
 */
package com.dradebex.fanrends;

public class clsWifiAP {
    public String strName = "";
    public String strIP = "";
    public String strMAC = "";
    public String strStrength = "";
    public int lngStrength = 0;

    public clsWifiAP(){}
}
