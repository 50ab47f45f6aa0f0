package com.dradebex.fanrends;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * WifiInfo is captured once in the constructor, so later getters report the connection as it was
 * then.
 */
public class clsWifiAdmin {
    // 定义WifiManager对象
    private WifiManager objWifiManager = null;
    // 定义WifiInfo对象
    private WifiInfo objWifiInfo = null;
    // 扫描出的网络连接列表
    private List<ScanResult> cllWifiScanList = new ArrayList<ScanResult>();
    // 网络连接列表
    private List<WifiConfiguration> cllWifiLinkList = new ArrayList<WifiConfiguration>();
    // 定义一个WifiLock
    private WifiManager.WifiLock objWifiLock = null;
    // 构造器
    public clsWifiAdmin(Context objContext){
        // 取得WifiManager对象
        objWifiManager = (WifiManager) objContext
                .getSystemService(Context.WIFI_SERVICE);
        // 取得WifiInfo对象
        objWifiInfo = objWifiManager.getConnectionInfo();
    }

    //region ※※※ 获取WIFI状态,参考API ... ... ※※※
    /**
     *  获取WIFI状态,参考API
     *  WIFI_STATE_DISABLED    WIFI网卡不可用
     *  WIFI_STATE_DISABLING  WIFI网卡正在关闭
     *  WIFI_STATE_ENABLED    WIFI网卡可用
     *  WIFI_STATE_ENABLING    WIFI网卡正在打开
     *  WIFI_STATE_UNKNOWN    未知网卡状态
     * @return 当前WIFI的开关状（枚举）
     * */
    public int getWifiState(){
        return objWifiManager.getWifiState();
    }
    //endregion

    //region ※※※ 打开WIFI ... ... ※※※
    /**
     * 打开WIFI
     */
    public void openWifi() {
        if (!objWifiManager.isWifiEnabled()) {
            objWifiManager.setWifiEnabled(true);
        }
    }
    //endregion

    //region ※※※ 关闭WIFI ... ... ※※※
    /**
     * 关闭WIFI
     * */
    public void closeWifi() {
        if (objWifiManager.isWifiEnabled()) {
            objWifiManager.setWifiEnabled(false);
        }
    }
    //endregion

    //region ※※※ 锁定WifiLock ... ... ※※※
    /**
     * 锁定WifiLock
     * */
    public void acquireWifiLock() {
        // creatWifiLock must run first; objWifiLock starts null.
        objWifiLock.acquire();
    }
    //endregion

    //region ※※※ 解锁WifiLock ... ... ※※※
    /**
     * 解锁WifiLock
     * */
    public void releaseWifiLock() {
        // 判断是否锁定
        if (objWifiLock.isHeld()) {
            // Releasing a lock that is not held throws, hence the isHeld test; creatWifiLock must
            // also precede this.
            objWifiLock.release();
        }
    }
    //endregion

    //region ※※※ 创建一个WifiLock ... ... ※※※
    /**
     * 创建一个WifiLock
     * */
    public void creatWifiLock() {
        // Each call replaces objWifiLock, so acquire and release must target the same creation.
        objWifiLock = objWifiManager.createWifiLock("Test");
    }
    //endregion

    //region ※※※ 得到配置好的网络 ... ... ※※※
    /**
     * 得到配置好的网络
     * @return 网络列表 WifiConfiguration
     * */
    public List<WifiConfiguration> getConfiguration() {
        // Returns the internal list itself; nothing in this class adds to it.
        return cllWifiLinkList;
    }
    //endregion

    //region ※※※ 指定配置好的网络进行连接 ... ... ※※※
    /**
     * 指定配置好的网络进行连接
     * @param lngIndex 配置好网络的索引
     * */
    public void connectConfiguration(int lngIndex) {
        // 索引超出配置好的网络列表则返回
        if (lngIndex >= cllWifiLinkList.size()) {
            // Only the upper bound is checked; a negative index throws from get.
            return;
        }
        // 连接配置好的指定ID的网络
        objWifiManager.enableNetwork(cllWifiLinkList.get(lngIndex).networkId,
                true);
    }
    //endregion

    //region ※※※ 搜索网络 ... ... ※※※
    /**
     * 搜索网络
     * */
    public void startScan() {
        // startScan only requests a scan; getScanResults gives what is available now, possibly
        // from an earlier scan.
        objWifiManager.startScan();
        // 得到扫描结果
        cllWifiScanList = objWifiManager.getScanResults();
    }
    //endregion

    //region ※※※ 得到搜索WIFI列表 ... ... ※※※
    /**
     * 得到搜索WIFI列表
     * @return 网络列表 List<ScanResult>
     * */
    public List<ScanResult> getWifiList() {
        return cllWifiScanList;
    }
    //endregion

    //region ※※※ 得到搜索网络簡單列表 ... ... ※※※
    /**
     * 得到搜索网络簡單列表
     * */
    public List<clsWifiAP> getWifiAPList() {
        // The first instance is replaced on every pass; with no scan results an empty list is
        // returned.
        List<clsWifiAP> cllRst = new ArrayList<>();
        clsWifiAP objRst = new clsWifiAP();

        for (int lngLoop = 0; lngLoop < cllWifiScanList.size(); lngLoop++) {
            objRst = new clsWifiAP();

            objRst.strName = cllWifiScanList.get(lngLoop).SSID;
            objRst.lngStrength = cllWifiScanList.get(lngLoop).level;

            cllRst.add(objRst);
        }

        return cllRst;
    }
    //endregion

    //region ※※※ 查看扫描结果 ... ... ※※※
    /**
     * 查看扫描结果
     * @return 搜索结果列表
     * */
    public StringBuilder lookUpScan() {
        StringBuilder strBuilder = new StringBuilder();

        for (int lngLoop = 0; lngLoop < cllWifiScanList.size(); lngLoop++) {
            // Numbering is 1-based: the first result reads "Index_1:".
            strBuilder.append("Index_" + new Integer(lngLoop + 1).toString()
                    + ":");
            // 将ScanResult信息转换成一个字符串包
            // 其中把包括：BSSID、SSID、capabilities、frequency、level
            strBuilder.append((cllWifiScanList.get(lngLoop)).toString());
            strBuilder.append("\n");
        }

        return strBuilder;
    }
    //endregion

    //region ※※※ 得到MAC地址 ... ... ※※※
    /**
     * 得到MAC地址
     * @return MAC地址
     * */
    public String getMacAddress() {
        // These getters return null, or 0 for the int ones, when no WifiInfo was obtained.
        return (objWifiInfo == null) ? null : objWifiInfo.getMacAddress();
    }
    //endregion

    //region ※※※ 得到接入点的SSID ... ... ※※※
    /**
     * 得到接入点的SSID
     * @return 接入点的SSID
     * */
    public String getSSID() {
        return (objWifiInfo == null) ? null : objWifiInfo.getSSID();
    }
    //endregion

    //region ※※※ 得到接入点的BSSID ... ... ※※※
    /**
     * 得到接入点的BSSID
     * @return 接入点的BSSID
     * */
    public String getBSSID(){
        return (objWifiInfo == null) ? null : objWifiInfo.getBSSID();
    }
    //endregion

    //region ※※※ 得到IP地址 ... ... ※※※
    /**
     * 得到IP地址
     * @return IP地址
     * */
    public int getIPAddress() {
        return (objWifiInfo == null) ? 0 : objWifiInfo.getIpAddress();
    }
    //endregion

    //region ※※※ 得到连接的ID ... ... ※※※
    /**
     * 得到连接的ID
     * @return 链接的ID
     * */
    public int getNetworkId() {
        return (objWifiInfo == null) ? 0 : objWifiInfo.getNetworkId();
    }
    //endregion

    //region ※※※ 得到WifiInfo的所有信息包 ... ... ※※※
    /**
     * 得到WifiInfo的所有信息包
     * @return 信息包
     * */
    public String getWifiInfo() {
        return (objWifiInfo == null) ? null : objWifiInfo.toString();
    }
    //endregion

    //region ※※※ 添加一个网络并连接 ... ... ※※※
    /**
     * 添加一个网络并连接
     * @param objWcg 配置好的网络 WifiConfiguration
     * */
    public void addNetwork(WifiConfiguration objWcg) {
        // addNetwork returns -1 on failure, and that id is passed to enableNetwork unchanged.
        int lngWcgID = objWifiManager.addNetwork(objWcg);
        objWifiManager.enableNetwork(lngWcgID, true);
    }
    //endregion

    //region ※※※ 断开指定ID的网络 ... ... ※※※
    /**
     * 断开指定ID的网络
     * @param lngNetId 网络ID networkId
     * */
    public void disconnectWifi(int lngNetId) {
        // Disabling first keeps the network from being picked for an automatic reconnect after
        // disconnect.
        objWifiManager.disableNetwork(lngNetId);
        objWifiManager.disconnect();
    }
    //endregion

    //region ※※※ wifi是否连接 ... ... ※※※
    /**
     * wifi是否连接
     * */
    public boolean isConnect(){
        // Only tells whether the radio is enabled, not whether a network is joined.
        return (objWifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED);
    }
    //endregion

    //region ※※※ wifi能级 ... ... ※※※
    /**
     * wifi能级,返回-100~0
     * @return level
     * */
    public int getRssi(){
        // Without WifiInfo, 1 is returned; being above 0, it matches no band in getRssiInfo and
        // reads as 未知状态.
        return (objWifiInfo == null) ? 1 : objWifiInfo.getRssi();
    }
    //endregion

    //region ※※※ wifi能级文本 ... ... ※※※
    /**
     * wifi能级文本
     * */
    public String getRssiInfo(){
        String strRst = "未知状态";
        int lngRssi = getRssi();


        // Bands: above -50 good, -50 down to above -70 fair, -70 and below very poor; e.g. -65
        // gives 信号一般. The ranges never overlap, so their order does not matter.
        if(lngRssi <= 0 && lngRssi > -50){
            strRst = "信号好";
        }

        if(lngRssi <= -50 && lngRssi > -70){
            strRst = "信号一般";
        }

        if(lngRssi <= -70){
            strRst = "信号非常差";
        }

        return strRst;
    }
    //endregion
}
