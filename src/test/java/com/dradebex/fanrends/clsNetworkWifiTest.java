/*
 * Robolectric tests for the network-status reader and the Wi-Fi admin wrapper. admin sets the
 * connected SSID and signal strength on the shared WifiManager shadow, then builds a clsWifiAdmin.
 * network sets or clears the active network, then calls clsNetwork.getNetworkMessage. The tests
 * check the stored type, strength and text read from clsRun.lu.ct, the scan list, and the enable,
 * lock and connect calls against shadow state.
 */
package com.dradebex.fanrends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

@RunWith(RobolectricTestRunner.class)
public class clsNetworkWifiTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager objWifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);

    //设定当前连接的 SSID 与信号强度，再建 clsWifiAdmin
    private clsWifiAdmin admin(int lngRssi) {
        // The SSID is always shop, so tests can check that the stored name contains it.
        WifiInfo objInfo = ShadowWifiInfo.newInstance();
        shadowOf(objInfo).setSSID("shop");
        shadowOf(objInfo).setRssi(lngRssi);
        shadowOf(objWifi).setConnectionInfo(objInfo);
        return new clsWifiAdmin(app);
    }

    private boolean network(int lngType, clsAjaxJson objRst) {
        // A negative type installs no active network, which is the no-connection case. Any other
        // value gives a connected network of that type with an HSPA subtype.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(lngType < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, lngType, TelephonyManager.NETWORK_TYPE_HSPA, true, NetworkInfo.State.CONNECTED));
        return clsNetwork.getNetworkMessage(objRst, app);
    }

    //网络信息：手机网络、Wi-Fi（名称、信号、IP），无网络时提示
    @Test
    public void networkMessage() {
        // A fresh user object is needed because the reader's results are read back from
        // clsRun.lu.ct.
        clsRun.lu = new clsUser();
        clsAjaxJson objRst = new clsAjaxJson();
        boolean blnRst = network(ConnectivityManager.TYPE_MOBILE, objRst);
        assertEquals(enmNetworkType.MOBILE, clsRun.lu.ct.objNetworkType);
        assertEquals(enmMobileType.HSPA, clsRun.lu.ct.objMobileType);
        //IP 取本机非回环 IPv4 地址，没有时给出消息
        assertEquals(blnRst ? clsRun.lu.ct.strIP : "读取设备IP地址失败... ...", objRst.getStrMessage());

        // Only the side effect is used: the connection info that the Wi-Fi case turns into name
        // and strength.
        admin(-40);
        network(ConnectivityManager.TYPE_WIFI, objRst);
        assertEquals(enmNetworkType.WIFI, clsRun.lu.ct.objNetworkType);
        assertTrue(clsRun.lu.ct.strName.contains("shop"));
        assertEquals(-40, clsRun.lu.ct.lngStrength);
        // Across these tests, -20 and -40 read as good, -60 as average, -90 as very poor, and a
        // positive 10 as unknown.
        assertEquals("信号好", clsRun.lu.ct.strStrength);

        assertFalse(network(-1, objRst));
        assertEquals("请连接网络后，再试... ...", objRst.getStrMessage());
    }

    //扫描列表与信号文本
    @Test
    public void scanListAndRssiText() {
        shadowOf(objWifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("shop", "00:11:22:33:44:55", "[WPA2]", -45, 2412),
                ShadowScanResult.newInstance("home", "00:11:22:33:44:66", "[WPA2]", -75, 2437)));
        clsWifiAdmin objAdmin = admin(-60);
        objAdmin.startScan();
        // The two injected results come back in injection order, so index 1 is the second one.
        assertEquals(2, objAdmin.getWifiList().size());
        assertEquals("home", objAdmin.getWifiAPList().get(1).strName);
        assertEquals(-75, objAdmin.getWifiAPList().get(1).lngStrength);
        String strScan = objAdmin.lookUpScan().toString();
        // lookUpScan numbers entries from 1 and includes each BSSID.
        assertTrue(strScan.startsWith("Index_1:") && strScan.contains("Index_2:") && strScan.contains("00:11:22:33:44:66"));

        assertEquals("信号一般", objAdmin.getRssiInfo());
        assertEquals("信号好", admin(-20).getRssiInfo());
        assertEquals("信号非常差", admin(-90).getRssiInfo());
        assertEquals("未知状态", admin(10).getRssiInfo());
    }

    //开关 Wi-Fi、锁、连接与断开
    @Test
    public void switchLockAndConnect() {
        ShadowWifiManager objShadow = shadowOf(objWifi);
        clsWifiAdmin objAdmin = admin(-40);
        objAdmin.closeWifi();
        assertFalse(objWifi.isWifiEnabled());
        objAdmin.openWifi();
        assertTrue(objWifi.isWifiEnabled());

        objAdmin.creatWifiLock();
        objAdmin.acquireWifiLock();
        assertEquals(1, objShadow.getActiveLockCount());
        objAdmin.releaseWifiLock();
        assertEquals(0, objShadow.getActiveLockCount());

        // With no configured networks, connecting to index 0 enables nothing.
        objAdmin.connectConfiguration(0);
        assertNull(objShadow.getLastEnabledNetwork());

        WifiConfiguration objCfg = new WifiConfiguration();
        objCfg.SSID = "\"shop\"";
        objAdmin.addNetwork(objCfg);
        // The id is read back from the configured list. The network is expected to be enabled
        // right after adding.
        int lngId = objWifi.getConfiguredNetworks().get(0).networkId;
        assertTrue(objShadow.isNetworkEnabled(lngId));
        objAdmin.disconnectWifi(lngId);
        assertFalse(objShadow.isNetworkEnabled(lngId));
    }
}
