/*
 * Drives the loaded main console through its bridge calls and system hooks. Covered are the
 * version-update download and install, the runtime JSON and its private copy, and the message,
 * wait and orientation calls. Also covered are the back key and exit, the rules for off-site links
 * and permission requests, and sensor and configuration data in the runtime. Each test builds its
 * own clsTestPage into objPage, and the @After method calls stop on it, so each test assigns it
 * first. field reads private activity state by reflection, and runtime triggers J2ARunTime and
 * parses the pushed JSON.
 */
package com.dradebex.fanrends;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.view.KeyEvent;
import android.webkit.PermissionRequest;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSensor;

/**
 * 主控台各项工作：更新、运行时、消息、等待、方向、返回与退出、传感器
 */
@RunWith(RobolectricTestRunner.class)
public class frmmainmmcPageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private clsTestPage objPage;

    @After
    public void stop() {
        objPage.stop();
    }

    /**
     * Looks the field up on frmmainmmc by name, so renaming it there makes getDeclaredField throw
     * NoSuchFieldException.
     */
    private Object field(String strName) throws Exception {
        Field objField = frmmainmmc.class.getDeclaredField(strName);
        objField.setAccessible(true);
        return objField.get(objPage.objActivity);
    }

    /**
     * J2ARunTime takes a null argument; its answer must go to setAndroidRunTime and parse as a
     * single JSON object.
     */
    private JsonObject runtime() throws Exception {
        objPage.call("J2ARunTime", (String) null);
        assertEquals("setAndroidRunTime", objPage.lastMethod());
        return JsonParser.parseString(objPage.lastJson()).getAsJsonObject();
    }

    //服务器版本更新：下载到 FanRenDownloads，调用系统安装并监听安装完成
    @Test
    public void updateDownloadsAndInstalls() throws Exception {
        File objSettings = File.createTempFile("shop", ".json");
        // Copies the stub server settings with av raised from 1.0 to 2.0 to trigger an update. The
        // replace needs the exact text "av": 1.0 with one space; otherwise the copy is unchanged.
        Files.writeString(objSettings.toPath(), Files.readString(new File("stubs/shopserver.json").toPath()).replace("\"av\": 1.0", "\"av\": 2.0"));
        byte[] aryApk = "APK".getBytes();
        objPage = new clsTestPage();
        // The APK bytes go into objFolder before start; the saved download must later equal
        // exactly these bytes.
        Files.write(new File(objPage.objFolder, "fanrends.apk").toPath(), aryApk);
        objPage.start(objSettings.getPath());

        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        assertTrue(clsTestPage.idle(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent objIntent = shadowOf(app).getNextStartedActivity();
        File objSave = new File(Environment.getExternalStorageDirectory(), "FanRenDownloads/fanrends.apk");
        assertEquals(Intent.ACTION_VIEW, objIntent.getAction());
        assertEquals("application/vnd.android.package-archive", objIntent.getType());
        assertEquals(objSave.getPath(), objIntent.getData().getPath());
        assertArrayEquals(aryApk, Files.readAllBytes(objSave.toPath()));
        // After the download, the loading text reports completion as 100.00%.
        assertTrue(((TextView) objPage.objActivity.findViewById(R.id.mmcloadtext)).getText().toString().startsWith("下载完成：100.00%"));
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(r -> r.intentFilter.hasAction(Intent.ACTION_PACKAGE_ADDED)));

        //更新文件不存在：错误对话框
        objPage.stop();
        // A fresh clsTestPage has no fanrends.apk in its folder, so the same raised version now
        // ends in the update-failed dialog.
        objPage = new clsTestPage().start(objSettings.getPath());
        assertTrue(clsTestPage.idle(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("更新凡人电商APP失败"));
    }

    //J2ARunTime 推送运行时 JSON，J2APrivateRunTime 在 ObjectValue 中应答同一 JSON
    @Test
    public void runtimeToPage() throws Exception {
        objPage = new clsTestPage().start(null);
        assertTrue(objPage.waitPage());
        JsonObject objRun = runtime();
        assertEquals(Build.MODEL, objRun.getAsJsonObject("ph").get("model").getAsString());
        assertTrue(objRun.has("ct") && objRun.has("lc") && objRun.has("ot"));

        objPage.call("J2APrivateRunTime", clsTestPage.js("getRunTime", "", "", ""));
        assertEquals("getRunTime", objPage.lastMethod());
        // The private copy in ObjectValue must equal, as parsed JSON, the runtime just pushed.
        assertEquals(objRun, JsonParser.parseString(objPage.lastAnswer().getObjectValue()));
    }

    //J2ASendShowMessage 弹出带文本的对话框
    @Test
    public void messageShowsDialog() throws Exception {
        objPage = new clsTestPage().start(null);
        assertTrue(objPage.waitPage());
        // The message is passed as a plain string, not wrapped by js(...).
        objPage.call("J2ASendShowMessage", "库存不足");
        assertEquals("库存不足", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    //等待弹窗 0/1 与带文本的等待框，打开再关闭
    @Test
    public void waitsShowAndClose() throws Exception {
        objPage = new clsTestPage().start(null);
        assertTrue(objPage.waitPage());
        // Index i is both the J2AShowWait argument and the index of its expected text, shown as
        // the second child of the popup content.
        String[] aryText = {"请稍候…", "正在处理，请稍候…"};
        for (int i = 0; i < 2; i++) {
            objPage.call("J2AShowWait", String.valueOf(i));
            PopupWindow objPop = (PopupWindow) field("objPopWait");
            assertTrue(objPop.isShowing());
            assertEquals(aryText[i], ((TextView) ((LinearLayout) objPop.getContentView()).getChildAt(1)).getText().toString());
            objPage.call("J2ACloseWait", "");
            assertFalse(objPop.isShowing());
        }

        // Waits with their own text use a ProgressDialog instead of the objPopWait popup.
        objPage.call("J2AShowWaitText", "正在提交订单");
        ProgressDialog objWait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(objWait.isShowing());
        assertEquals("正在提交订单", shadowOf(objWait).getMessage().toString());
        objPage.call("J2ACloseWaitText", "");
        assertFalse(objWait.isShowing());
    }

    //J2ASetOrientation：0 竖屏，1 横屏，并应答页面
    @Test
    public void orientationSetAndAnswered() throws Exception {
        objPage = new clsTestPage().start(null);
        assertTrue(objPage.waitPage());
        // Argument 0 maps to portrait and 1 to landscape, and the answer echoes the argument as
        // MainValue.
        int[] aryOrientation = {ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE};
        for (int i = 0; i < 2; i++) {
            objPage.call("J2ASetOrientation", clsTestPage.js("setOri", String.valueOf(i), "", ""));
            assertEquals(aryOrientation[i], objPage.objActivity.getRequestedOrientation());
            assertEquals("setOri", objPage.lastMethod());
            assertEquals(String.valueOf(i), objPage.lastAnswer().getMainValue());
        }
    }

    //主页返回键与 J2AExitApp 询问退出（返回关闭，退出结束进程），其它页面返回上页
    @Test
    public void backAndExit() throws Exception {
        objPage = new clsTestPage().start(null);
        assertTrue(objPage.waitPage());
        KeyEvent objBack = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Volume-up must not open any alert, so the latest alert dialog stays null.
        objPage.objActivity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        clsTestPage.idle(() -> true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // On the home page, back returns true and opens the exit prompt.
        assertTrue(objPage.objActivity.onKeyDown(KeyEvent.KEYCODE_BACK, objBack));
        clsTestPage.idle(() -> true);
        AlertDialog objExit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("即将退出凡人电商？", shadowOf(objExit).getMessage().toString());
        assertEquals("返回", objExit.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // The negative button, labelled 返回, only dismisses the prompt; the process stays alive.
        objExit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        clsTestPage.idle(() -> true);
        assertFalse(objExit.isShowing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // J2AExitApp shows its argument as the prompt; the positive button kills the process,
        // which ShadowProcess records.
        objPage.call("J2AExitApp", "确定退出？");
        objExit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出？", shadowOf(objExit).getMessage().toString());
        assertEquals("退出", objExit.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        objExit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        clsTestPage.idle(() -> true);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // Off the home page, with history available, back calls goBack exactly once.
        objPage.objWeb.loadUrl(shadowOf(objPage.objWeb).getLastLoadedUrl().replace("frmmain.html", "frmgoods.html"));
        shadowOf(objPage.objWeb).setCanGoBack(true);
        assertTrue(objPage.objActivity.onKeyDown(KeyEvent.KEYCODE_BACK, objBack));
        assertEquals(1, shadowOf(objPage.objWeb).getGoBackInvocations());
    }

    //站外请求的权限
    private String permission(String strOrigin) {
        // A one-element array lets the anonymous request record which of grant or deny was called.
        String[] aryRst = {""};
        // The request asks for video capture from the given origin and is answered before this
        // method returns.
        shadowOf(objPage.objWeb).getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse(strOrigin); }
            public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
            public void grant(String[] aryResources) { aryRst[0] = "grant"; }
            public void deny() { aryRst[0] = "deny"; }
        });
        return aryRst[0];
    }

    //桥与权限只留给主页所在站点：站外链接交给系统浏览器，站外权限请求被拒绝；https 页面不载入 http 内容
    @Test
    public void outsideSiteGetsNoBridge() throws Exception {
        objPage = new clsTestPage().start(null);
        assertTrue(objPage.waitPage());
        String strHome = shadowOf(objPage.objWeb).getLastLoadedUrl();
        WebViewClient objClient = shadowOf(objPage.objWeb).getWebViewClient();
        // An off-site link is overridden: the WebView keeps the home URL and a started activity
        // carries the link as its data.
        assertTrue(objClient.shouldOverrideUrlLoading(objPage.objWeb, "http://shop.example/x.html"));
        assertEquals(strHome, shadowOf(objPage.objWeb).getLastLoadedUrl());
        assertEquals("http://shop.example/x.html", shadowOf(app).getNextStartedActivity().getDataString());
        String strGoods = strHome.replace("frmmain.html", "frmgoods.html");
        // A page on the home site is loaded in the WebView itself.
        objClient.shouldOverrideUrlLoading(objPage.objWeb, strGoods);
        assertEquals(strGoods, shadowOf(objPage.objWeb).getLastLoadedUrl());

        assertEquals("deny", permission("http://shop.example/"));
        assertEquals("grant", permission(strHome));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, objPage.objWeb.getSettings().getMixedContentMode());
    }

    //重力、旋转角度与配置方向进入运行时
    @Test
    public void sensorsInRuntime() throws Exception {
        SensorManager objSensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before start, so it already exists when the console looks up
        // sensors.
        Sensor objAcc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(objSensors).addSensor(objAcc);
        objPage = new clsTestPage().start(null);
        assertTrue(objPage.waitPage());

        //方向监听与主控台都收到同一重力事件
        shadowOf(objSensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(objAcc).setValues(new float[]{6f, -6f, 3f}).setTimestamp(1).build());
        // A copy of the current configuration, switched to landscape, is delivered through the
        // controller as a configuration change.
        Configuration objConfig = new Configuration(objPage.objActivity.getResources().getConfiguration());
        objConfig.orientation = Configuration.ORIENTATION_LANDSCAPE;
        objPage.objController.configurationChange(objConfig);

        JsonObject objOt = runtime().getAsJsonObject("ot");
        assertEquals(6f, objOt.get("x").getAsFloat(), 0);
        assertEquals(-6f, objOt.get("y").getAsFloat(), 0);
        assertEquals(3f, objOt.get("z").getAsFloat(), 0);
        // With the gravity event x=6, y=-6, z=3, the reported rotation angle is 225, and dvo holds
        // the landscape value.
        assertEquals(225, objOt.get("rtn").getAsInt());
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, objOt.get("dvo").getAsInt());
    }
}
