/*
 * Runs the app as the launcher would, asserting nothing. It starts the stub shop server, points
 * clsRun.strInterFace at it, grants every requested permission and builds frmboot. It then follows
 * each started-activity intent in turn. The welcome guide is driven to its third page and its
 * button clicked; on any other screen it waits for a WebView page or dialog. It prints what each
 * screen shows and stops when no further activity has been started.
 */
package com.dradebex.fanrends;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dradebex.stubserver.clsShopServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * 启动程序（不是测试）：如系统一样从 frmboot 启动应用，跟随每个被启动的界面，打印屏幕所示。
 * mvn -B test -Dtest=clsStartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class clsStartApp {

    @Test
    public void start() throws Exception {
        clsShopServer objServer = new clsShopServer(new File("stubs/shopserver.json"), Files.createTempDirectory("shop").toFile());
        objServer.start();
        clsRun.strInterFace = objServer.getInterfaceUrl();
        clsTestPage.grantPermissions();

        Activity objActivity = Robolectric.buildActivity(frmboot.class).setup().get();
        System.out.println("[启动] " + objActivity.getClass().getSimpleName());
        Intent objIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (objIntent != null) {
            // Each intent is replayed into a fresh activity of the class it names, with the intent
            // passed on so its extras arrive.
            objActivity = Robolectric.buildActivity(Class.forName(objIntent.getComponent().getClassName()).asSubclass(Activity.class), objIntent).setup().get();
            System.out.println("[界面] " + objActivity.getClass().getSimpleName());
            if (objActivity instanceof frmwelcomeguide) {
                //翻到第三页，按下开始按钮
                ((android.support.v4.view.ViewPager) objActivity.findViewById(R.id.wgboot)).setCurrentItem(2);
                TextView btnStart = objActivity.findViewById(R.id.mmcboot);
                System.out.println("[欢迎页] 第三页按钮：" + btnStart.getText());
                btnStart.performClick();
                // A condition that is already true runs the main looper once and returns.
                clsTestPage.idle(() -> true);
            } else {
                final WebView objWeb = objActivity.findViewById(R.id.frconsole);
                // Waits, within the bounded retries of clsTestPage.idle, for a loaded page or a
                // dialog. On timeout the prints below still run and may show null.
                clsTestPage.idle(() -> shadowOf(objWeb).getLastLoadedUrl() != null || ShadowDialog.getLatestDialog() != null);
                System.out.println("[加载行] " + ((TextView) objActivity.findViewById(R.id.mmcloadtext)).getText());
                AlertDialog objDialog = (AlertDialog) ShadowDialog.getLatestDialog();
                if (objDialog != null) {
                    System.out.println("[对话框] " + shadowOf(objDialog).getMessage());
                }
                System.out.println("[WebView] " + shadowOf(objWeb).getLastLoadedUrl());
                System.out.println("[objAndroid] " + (shadowOf(objWeb).getJavascriptInterface("objAndroid") != null ? "已注册" : "未注册"));
            }
            objIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        objServer.stop();
    }
}
