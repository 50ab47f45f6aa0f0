/*
 * Robolectric tests for the clsTools helpers (AES, version and model, JSON) and the clsImages
 * loaders. Each helper reports through a clsAjaxJson whose flag, message, attachment, number or
 * data the tests read back. The bitmap test writes a 4x3 PNG into a temporary folder. It loads the
 * PNG from disk and over HTTP through the stub shop server serving that folder, and separately
 * loads images from assets and resources.
 */
package com.dradebex.fanrends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Build;

import com.dradebex.stubserver.clsShopServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class clsToolsImagesTest {

    //AES：16 位密匙加密再解密得回原文；其他长度或空密匙、无效密文失败
    @Test
    public void aesRoundTripAndRefusals() {
        clsAjaxJson objRst = new clsAjaxJson();
        // A 16-character key round-trips, with the ciphertext carried in the message field between
        // the two calls.
        assertTrue(clsTools.aesEncrypt(objRst, "凡人 shop 123", "0123456789abcdef"));
        String strCipher = objRst.getStrMessage();
        assertTrue(clsTools.aesDecrypt(objRst, strCipher, "0123456789abcdef"));
        assertEquals("凡人 shop 123", objRst.getStrMessage());

        // Rejected keys leave an explanatory message instead of a result. The last call pairs a
        // valid key with an invalid ciphertext.
        assertFalse(clsTools.aesEncrypt(objRst, "x", "short"));
        assertEquals("无效加密密匙！", objRst.getStrMessage());
        assertFalse(clsTools.aesDecrypt(objRst, strCipher, null));
        assertEquals("无效解密密匙！", objRst.getStrMessage());
        assertFalse(clsTools.aesDecrypt(objRst, "bm90IGNpcGhlcg==", "0123456789abcdef"));
    }

    //版本：清单的 versionName，空 Context 给出消息；设备型号与系统版本
    @Test
    public void versionAndModel() {
        clsAjaxJson objRst = new clsAjaxJson();
        // 1.0 is the versionName the manifest declares.
        assertTrue(clsTools.getVersionName(objRst, RuntimeEnvironment.getApplication()));
        assertEquals("1.0", objRst.getStrMessage());
        assertFalse(clsTools.getVersionName(objRst, null));
        assertEquals("无效的包管理实例！", objRst.getStrMessage());

        // This overload takes no Context. It reports the model in the message, the release in the
        // attachment and the SDK level in the number field.
        assertTrue(clsTools.getVersionName(objRst));
        assertEquals(Build.MODEL, objRst.getStrMessage());
        assertEquals(Build.VERSION.RELEASE, objRst.getStrAttach());
        assertEquals(Build.VERSION.SDK_INT, objRst.getLngValue());
    }

    //JSON：正确的读出，格式错误的给出 null / 空列表
    @Test
    public void jsonHelpers() {
        clsJavascript objJs = clsTools.jsonToObject(clsJavascript.class, "{\"MainValue\":\"abc\"}");
        assertEquals("abc", objJs.getMainValue());
        // Truncated JSON gives null for objects and an empty list for maps, not an exception.
        assertNull(clsTools.jsonToObject(clsJavascript.class, "{\"MainValue\":"));

        List<Map<String, Object>> lstMap = clsTools.jsonToMap("[{\"a\":\"b\"},{\"a\":1}]");
        assertEquals(2, lstMap.size());
        assertEquals("b", lstMap.get(0).get("a"));
        assertTrue(clsTools.jsonToMap("[{\"a\":").isEmpty());
    }

    //图片：本地文件、缺失文件、assets、URL、资源
    @Test
    public void bitmapLoaders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File objFolder = Files.createTempDirectory("img").toFile();
        File objPng = new File(objFolder, "a.png");
        try (FileOutputStream objOut = new FileOutputStream(objPng)) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, objOut);
        }

        clsAjaxJson objRst = new clsAjaxJson();
        assertTrue(clsImages.getLoacalBitmap(objRst, objPng.getPath()));
        assertEquals(4, ((Bitmap) objRst.getObjData()).getWidth());
        //反复读取不留下打开的文件
        int lngOpen = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 40; i++) {
            clsImages.getLoacalBitmap(new clsAjaxJson(), objPng.getPath());
        }
        assertTrue(new File("/proc/self/fd").list().length - lngOpen < 20);
        objRst = new clsAjaxJson();
        assertFalse(clsImages.getLoacalBitmap(objRst, objFolder + "/none.png"));
        assertFalse(objRst.isBlnRst());
        // The failure message names the missing file.
        assertTrue(objRst.getStrMessage().contains("none.png"));

        objRst = new clsAjaxJson();
        assertTrue(clsImages.getImageFromAssetsFile(objRst, app.getResources(), "mmcboot01.png"));
        assertTrue(objRst.getObjData() instanceof Bitmap);

        clsShopServer objServer = new clsShopServer(new File("stubs/shopserver.json"), objFolder);
        // start returns the base URL. The folder passed in holds a.png, so the downloaded image
        // has the height 3 written above.
        String strBase = objServer.start();
        objRst = new clsAjaxJson();
        assertTrue(clsImages.getHttpBitmap(objRst, strBase + "/download/a.png"));
        assertEquals(3, ((Bitmap) objRst.getObjData()).getHeight());
        objServer.stop();

        assertTrue(clsImages.decodeResource(app.getResources(), R.drawable.sharelogo).getWidth() > 0);
    }
}
