/*
 * Exercises the main console's start-up. It checks the six boot images in the ViewFlow, the
 * network line in the loading text, and that the configuration request goes out before any
 * permission answer. It also checks the 4.5-second slideshow turn and what follows a configuration
 * load: the page, the objAndroid bridge, push registration and its broadcast, the test button, and
 * the slideshow stopping once the page finishes. The first two tests set clsRun.lu and
 * clsRun.strInterFace themselves and build the activity directly. The others go through
 * clsTestPage, whose start argument is a settings file path or null for the default.
 */
package com.dradebex.fanrends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.taptwo.android.widget.ViewFlow;

//按名称顺序运行：轮播测试最后运行，此时 JVM 已热，创建主控台不会错过第一次换图
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class frmmainmmcBootTest {

    /**
     * Matches the whole message text, not a prefix, against every entry logged under clsRun.strTag
     * so far.
     */
    private static boolean logged(String strText) {
        return ShadowLog.getLogsForTag(clsRun.strTag).stream().anyMatch(o -> o.msg.equals(strText));
    }

    //六张启动图片载入；加载行显示网络行（逐条处理消息，赶在接口消息之前）
    @Test
    public void bootImagesAndNetworkLine() throws Exception {
        clsRun.lu = new clsUser();
        clsRun.strInterFace = "http://stub.invalid/"; //不启动服务器：接口请求立即失败，不重试
        clsTestPage.grantPermissions();
        // Only create() runs here, not setup(), so the activity is never started or resumed and
        // the main looper is driven by hand below.
        frmmainmmc objActivity = Robolectric.buildActivity(frmmainmmc.class).create().get();
        ViewFlow objFlow = objActivity.findViewById(R.id.frboot);
        assertEquals(6, objFlow.getAdapter().getCount());
        for (int i = 0; i < 6; i++) {
            assertNotNull(objFlow.getAdapter().getItem(i));
        }

        TextView objLoading = objActivity.findViewById(R.id.mmcloadtext);
        String strNet = "联网类型:" + clsRun.lu.ct.objNetworkType;
        // The cap of 50 tasks keeps the loop finite if the line never appears; the assertion below
        // then fails instead of the test hanging.
        for (int i = 0; i < 50 && !objLoading.getText().toString().startsWith(strNet); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(objLoading.getText().toString().startsWith(strNet));
        // The expected text is built from clsRun.lu.ct after creation, so the line must begin with
        // the network type and end with the IP held there.
        assertTrue(objLoading.getText().toString().endsWith("IP:" + clsRun.lu.ct.strIP));
    }

    //首次启动：权限申请尚未答复，初始化照样发出配置请求；页面打开前按返回键不出错
    @Test
    public void firstLaunchBeforePermissionsAsksConfiguration() throws Exception {
        clsRun.lu = new clsUser();
        clsRun.strInterFace = "http://stub.invalid/";
        frmmainmmc objActivity = Robolectric.buildActivity(frmmainmmc.class).create().get();
        // This test grants no permissions, unlike the one above, yet the request log must already
        // exist right after create().
        assertTrue(logged("开始请求-->http://stub.invalid/"));
        // Back returns false while no page is open yet, so the key is left unhandled rather than
        // opening the exit prompt.
        assertFalse(objActivity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    //启动图片每 4.5 秒换下一张
    @Test
    public void slideshowTurnsAfter4500ms() throws Exception {
        // Timed from before start, so the measured gap covers page creation too; a turn earlier
        // than 4500 ms fails the second assertion.
        long lngStart = System.currentTimeMillis();
        clsTestPage objPage = new clsTestPage().start(null);
        ViewFlow objFlow = objPage.objActivity.findViewById(R.id.frboot);
        // A selected position above 0 means the flow has moved off the first image.
        assertTrue(clsTestPage.idle(() -> objFlow.getSelectedItemPosition() > 0));
        assertTrue(System.currentTimeMillis() - lngStart >= 4500);
        objPage.stop();
    }

    //当前版本：打开 aa 并注册 objAndroid，信鸽推送注册、广播与测试按钮；页面完成后显示浏览器并停止轮播
    @Test
    public void configurationOpensPageAndPush() throws Exception {
        clsTestPage objPage = new clsTestPage().start(null);
        assertTrue(objPage.waitPage());
        assertTrue(shadowOf(objPage.objWeb).getLastLoadedUrl().endsWith("/frmmain.html"));
        assertNotNull(shadowOf(objPage.objWeb).getJavascriptInterface("objAndroid"));

        // Push registration counts as done once a non-empty xgtoken is stored on clsRun.lu.
        assertTrue(clsTestPage.idle(() -> clsRun.lu.xgtoken != null && clsRun.lu.xgtoken.length() > 0));
        objPage.objActivity.sendBroadcast(new Intent("com.dradebex.fanrends.txpush").putExtra("msg", "新订单"));
        objPage.objActivity.findViewById(R.id.btnTest).performClick();
        // Draining the main looper lets both the broadcast receiver and the click handler run
        // before the log checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("控制台消息：新订单"));
        assertTrue(logged("测试按下.... ..."));

        ViewFlow objFlow = objPage.objActivity.findViewById(R.id.frboot);
        // Calls onPageFinished directly with the last loaded URL, as if the page had just
        // completed.
        shadowOf(objPage.objWeb).getWebViewClient().onPageFinished(objPage.objWeb, shadowOf(objPage.objWeb).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, objPage.objWeb.getVisibility());
        // The loading text and test button are gone from the layout, so findViewById returns null;
        // being merely hidden would not pass.
        assertNull(objPage.objActivity.findViewById(R.id.mmcloadtext));
        assertNull(objPage.objActivity.findViewById(R.id.btnTest));
        // Records the shown image, then waits 4.7 s, longer than one 4.5 s turn; an unchanged
        // position shows the slideshow has stopped.
        int lngShown = objFlow.getSelectedItemPosition();
        Thread.sleep(4700);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(lngShown, objFlow.getSelectedItemPosition());
        objPage.stop();
    }

    //配置不是一行：弹出错误框
    @Test
    public void badConfigurationShowsError() throws Exception {
        File objSettings = new File(Files.createTempDirectory("cfg").toFile(), "two.json");
        // Two JSON objects joined by a comma, which the console must refuse as configuration data.
        Files.write(objSettings.toPath(), "{\"av\":1.0},{\"av\":1.0}".getBytes("utf-8"));
        clsTestPage objPage = new clsTestPage().start(objSettings.getPath());
        assertTrue(clsTestPage.idle(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog objDialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(objDialog).getMessage().toString().startsWith("解析APP配置接口数据错误"));
        // No URL was ever loaded, so the page never opened after the error.
        assertEquals(null, shadowOf(objPage.objWeb).getLastLoadedUrl());
        objPage.stop();
    }
}
