/*
 * Checks that a GPS fix reaches the page. Once the page has loaded and the GPS provider has a
 * location request, a fix is pushed through the shadow LocationManager. The runtime JSON sent
 * through setAndroidRunTime must carry that fix under lc. A later J2ALocation call must then
 * answer its callback with the same lc object.
 */
package com.dradebex.fanrends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 高德定位（一个 JVM 只有第一个高德客户端可靠，故单独成类）
 */
@RunWith(RobolectricTestRunner.class)
public class frmmainmmcLocationTest {

    //GPS 定位结果填入 clsRun.lu.lc 并推送运行时，J2ALocation 应答定位 JSON
    @Test
    public void gpsFixReachesPage() throws Exception {
        clsTestPage objPage = new clsTestPage().start(null);
        assertTrue(objPage.waitPage());
        LocationManager objManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Waits until something has asked for GPS updates; a fix simulated before that would have
        // no listener to receive it.
        assertTrue(clsTestPage.idle(() -> !shadowOf(objManager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty()));

        //高德不理会启动后过早到来的 GPS 结果：先让时钟走两秒
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Location objFix = new Location(LocationManager.GPS_PROVIDER);
        objFix.setLatitude(31.2304);
        objFix.setLongitude(121.4737);
        objFix.setAltitude(12.5);
        objFix.setAccuracy(5);
        objFix.setTime(System.currentTimeMillis());
        objFix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // Eight satellites are reported through the extras bundle under the key "satellites".
        Bundle objExtras = new Bundle();
        objExtras.putInt("satellites", 8);
        objFix.setExtras(objExtras);
        shadowOf(objManager).simulateLocation(objFix);
        // Success means the runtime push carrying the fix has been loaded into the WebView as a
        // javascript: URL.
        assertTrue(clsTestPage.idle(() -> shadowOf(objPage.objWeb).getLastLoadedUrl().startsWith("javascript:setAndroidRunTime")));
        JsonObject objLc = JsonParser.parseString(objPage.lastJson()).getAsJsonObject().getAsJsonObject("lc");
        //国内坐标经高德换算（GCJ-02），偏移不到 0.01 度
        assertEquals(31.2304, objLc.get("lat").getAsDouble(), 0.01);
        assertEquals(121.4737, objLc.get("lng").getAsDouble(), 0.01);
        // Altitude comes back as hit and is not shifted like the coordinates, so it must match to
        // 1e-6.
        assertEquals(12.5, objLc.get("hit").getAsDouble(), 1e-6);

        objPage.call("J2ALocation", clsTestPage.js("getLocation", "", "", ""));
        assertEquals("getLocation", objPage.lastMethod());
        // Compared as parsed JSON, so key order and spacing in ObjectValue do not matter.
        assertEquals(objLc, JsonParser.parseString(objPage.lastAnswer().getObjectValue()));
        objPage.stop();
    }
}
