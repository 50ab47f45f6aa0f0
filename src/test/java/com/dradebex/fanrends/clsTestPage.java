/*
 * Test harness for the main console. The constructor makes a temporary folder. start runs the stub
 * shop server over that folder, resets static clsRun state, grants permissions and builds
 * frmmainmmc. Tests act as the page by invoking objAndroid methods through reflection. They read
 * the app's reply by parsing the last javascript: URL the WebView loaded. stop shuts the server
 * down.
 */
package com.dradebex.fanrends;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.webkit.WebView;

import com.dradebex.stubserver.clsShopServer;

import it.sauronsoftware.base64.Base64;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * 测试辅助：启动桩服务器与主控台，扮演页面调用 objAndroid，读取页面收到的应答
 */
public class clsTestPage {
    public clsShopServer objServer;
    public File objFolder;
    public ActivityController<frmmainmmc> objController;
    public frmmainmmc objActivity;
    public WebView objWeb;

    //服务器目录先建好，测试可在启动前放入文件
    public clsTestPage() throws java.io.IOException {
        // Made before start so a test can place files the server will serve.
        objFolder = Files.createTempDirectory("shop").toFile();
    }

    //授予应用申请的全部权限，如同用户同意
    public static void grantPermissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] lstPermission = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(lstPermission);
    }

    //在有限次数内运行主线程消息，直到条件成立
    public static boolean idle(BooleanSupplier objUntil) throws InterruptedException {
        // Runs at most 400 rounds with 25 ms sleeps, roughly ten seconds. On timeout it returns
        // false instead of throwing, so callers must check the result.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (objUntil.getAsBoolean()) {
                return true;
            }
            Thread.sleep(25);
        }
        return false;
    }

    //启动桩服务器（可给出配置文件），创建主控台并等待配置应答处理完毕
    public clsTestPage start(String strSettings) throws Exception {
        clsRun.lu = new clsUser();
        // Static state is reset so each test starts from the same user and main-control flag.
        clsRun.blnMainControl = false;
        objServer = new clsShopServer(new File(strSettings == null ? "stubs/shopserver.json" : strSettings), objFolder);
        objServer.start();
        // Set before buildActivity, so the address is in place when the activity starts.
        clsRun.strInterFace = objServer.getInterfaceUrl();
        grantPermissions();

        objController = Robolectric.buildActivity(frmmainmmc.class).setup();
        objActivity = objController.get();
        objWeb = objActivity.findViewById(R.id.frconsole);
        return this;
    }

    //等待 WebView 打开 aa 页面
    public boolean waitPage() throws InterruptedException {
        return idle(() -> shadowOf(objWeb).getLastLoadedUrl() != null);
    }

    //页面调用 objAndroid 的方法，参数为 clsJavascript 的 Base64 JSON
    public void call(String strMethod, clsJavascript objJs) throws Exception {
        call(strMethod, Base64.encode(clsTools.getJson(objJs), "utf-8"));
    }

    public void call(String strMethod, String strArg) throws Exception {
        Object objBridge = shadowOf(objWeb).getJavascriptInterface("objAndroid");
        if (strArg == null) {
            // A null argument selects the public no-argument overload; otherwise the one taking a
            // single String is used.
            objBridge.getClass().getMethod(strMethod).invoke(objBridge);
        } else {
            objBridge.getClass().getMethod(strMethod, String.class).invoke(objBridge, strArg);
        }
        // Running the main looper lets work posted during the call finish before the caller
        // inspects the WebView.
        shadowOf(Looper.getMainLooper()).idle();
    }

    //最近一次 javascript:方法('Base64 JSON') 调用的方法名
    public String lastMethod() {
        String strUrl = shadowOf(objWeb).getLastLoadedUrl();
        // For a URL like javascript:fn('abc') this returns fn. If no URL has been loaded yet, the
        // URL is null and this throws, so call waitPage first.
        return strUrl.substring("javascript:".length(), strUrl.indexOf('('));
    }

    //最近一次页面应答的 JSON（已解码）
    public String lastJson() {
        String strUrl = shadowOf(objWeb).getLastLoadedUrl();
        // Takes the text between the first (' and the last ') and Base64-decodes it as UTF-8. For
        // javascript:fn('abc') it decodes abc.
        return Base64.decode(strUrl.substring(strUrl.indexOf("('") + 2, strUrl.lastIndexOf("')")), "utf-8");
    }

    public clsJavascript lastAnswer() {
        return clsTools.jsonToObject(clsJavascript.class, lastJson());
    }

    /**
     * Builds the request object that call encodes and passes to the bridge.
     */
    public static clsJavascript js(String strMethod, String strMain, String strObject, String strComponent) {
        clsJavascript objJs = new clsJavascript();
        objJs.setMethodName(strMethod);
        objJs.setMainValue(strMain);
        objJs.setObjectValue(strObject);
        objJs.setComponentId(strComponent);
        return objJs;
    }

    public void stop() {
        objServer.stop();
    }
}
