/*
 * Inspects the device's active connection and records what it finds in the shared connection
 * object clsRun.lu.ct: the network kind, the mobile subtype, or the Wi-Fi MAC, SSID and signal
 * strength, and then the first non-loopback IPv4 address. Each method reports through a
 * caller-supplied clsAjaxJson, writing a result or an error text into its message field, and
 * returns true on success. getNetworkMessage runs the connectivity check before the address
 * lookup, so both steps share one result object.
 */
package com.dradebex.fanrends;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class clsNetwork {
    //region ※※※ 网络连接 ... ... ※※※
    /**
     *  网络连接
     */
    public static boolean isConnectNetwork(clsAjaxJson objRst, Context objContext){
        // Stays false unless an active, available network is found, including when an exception is
        // caught.
        boolean blnRst = false;

        try {
            //建立连接管理
            ConnectivityManager cnnManager = (ConnectivityManager) objContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            //读取当前网络信息
            NetworkInfo objNet = cnnManager.getActiveNetworkInfo();

            // getActiveNetworkInfo gives null when there is no default network; both null and
            // unavailable networks fall through to the prompt message.
            if (objNet != null && objNet.isAvailable()) {
                // Only mobile and Wi-Fi update objNetworkType; any other type leaves the previous
                // value in place but the method still returns true.
                switch (objNet.getType()) {
                    case ConnectivityManager.TYPE_MOBILE:
                        clsRun.lu.ct.objNetworkType = enmNetworkType.MOBILE;

                        // Subtypes not listed here, such as LTE, hit the default branch and leave
                        // objMobileType as it was from any earlier call.
                        switch (objNet.getSubtype()) {
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                                clsRun.lu.ct.objMobileType = enmMobileType.CDMA;
                                break;

                            case TelephonyManager.NETWORK_TYPE_EDGE:
                                clsRun.lu.ct.objMobileType = enmMobileType.EDGE;
                                break;

                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                clsRun.lu.ct.objMobileType = enmMobileType.EVDO0;
                                break;

                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                clsRun.lu.ct.objMobileType = enmMobileType.EVDOA;
                                break;

                            case TelephonyManager.NETWORK_TYPE_GPRS:
                                clsRun.lu.ct.objMobileType = enmMobileType.GPRS;
                                break;

                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                                clsRun.lu.ct.objMobileType = enmMobileType.HSDPA;
                                break;

                            case TelephonyManager.NETWORK_TYPE_HSPA:
                                clsRun.lu.ct.objMobileType = enmMobileType.HSPA;
                                break;

                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                                clsRun.lu.ct.objMobileType = enmMobileType.HSUPA;
                                break;

                            case TelephonyManager.NETWORK_TYPE_UMTS:
                                clsRun.lu.ct.objMobileType = enmMobileType.UMTS;
                                break;

                            default:
                                break;
                        }

                        break;

                    case ConnectivityManager.TYPE_WIFI:
                        clsRun.lu.ct.objNetworkType = enmNetworkType.WIFI;

                        // The constructor reads the connection info once, so these values reflect
                        // the moment of this call.
                        clsWifiAdmin objWifi = new clsWifiAdmin(objContext);

                        clsRun.lu.ct.strMAC = objWifi.getMacAddress();
                        clsRun.lu.ct.strName = objWifi.getSSID();
                        // getRssi gives 1 when no WifiInfo is available, and getRssiInfo maps that
                        // to its unknown-state text.
                        clsRun.lu.ct.lngStrength = objWifi.getRssi();
                        clsRun.lu.ct.strStrength = objWifi.getRssiInfo();

                        break;

                    default:
                        break;
                }

                // These slots carry raw platform codes. For example, a mobile UMTS link gives
                // lngAttach 0 (TYPE_MOBILE) and strAttach "3" (NETWORK_TYPE_UMTS).
                objRst.setLngAttach(objNet.getType());
                objRst.setStrAttach(String.valueOf(objNet.getSubtype()));
                objRst.setStrMessage(objNet.getSubtypeName());

                blnRst = true;
            } else {
                objRst.setStrMessage("请连接网络后，再试... ...");
            }
        } catch (Exception ex) {
            // The exception text replaces any earlier message, but fields already written to ct
            // are kept.
            objRst.setStrMessage(ex.getMessage() + "==>" + ex.getStackTrace().toString());
        }

        return blnRst;
    }
    //endregion

    //region ※※※ 读取设备IP地址 ... ... ※※※
    /**
     *  读取设备IP地址
     * @param objRst(clsAjaxJson)消息体 [IP地址]
     * */
    public static boolean getNetworkIP(clsAjaxJson objRst){
        boolean blnRst = false;

        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();

            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();

                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();

                    // **** 输出设备的IP地址
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        String strIP = inetAddress.getHostAddress().toString();

                        clsRun.lu.ct.strIP = strIP;

                        objRst.setStrMessage(strIP);

                        blnRst = true;

                        break;
                    }
                }

                // The inner break only leaves the address loop, so this check is needed to stop
                // scanning further interfaces.
                if(blnRst){
                    break;
                }
            }

            // With no match, ct.strIP keeps its earlier value.
            if(!blnRst){
                objRst.setStrMessage("读取设备IP地址失败... ...");
            }

        } catch (Exception ex) {
            objRst.setStrMessage(ex.getMessage()+"==>"+ex.getStackTrace().toString());
        }

        return blnRst;
    }
    //endregion


    //region ※※※ 设置网络参数 ... ... ※※※
    /**
     * 设置网络参数
     * @param objRst(clsAjaxJson)消息体 [IP地址]
     * */
    public static boolean getNetworkMessage(clsAjaxJson objRst, Context objContext){
        boolean blnRst = false;

        try {
            // If the connectivity check fails, the lookup is skipped and its message stands. On
            // success, getNetworkIP overwrites strMessage with the IP or failure text, while
            // lngAttach and strAttach keep the type and subtype.
            if(isConnectNetwork(objRst, objContext)){
                if(getNetworkIP(objRst)){
                    blnRst = true;
                }
            }
        } catch (Exception ex) {
            objRst.setStrMessage(ex.getMessage()+"==>"+ex.getStackTrace().toString());
        }

        return blnRst;
    }
    //endregion
}
