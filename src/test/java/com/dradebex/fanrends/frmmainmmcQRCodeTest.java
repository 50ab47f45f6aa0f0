/*
 * Runs a QR scan end to end. J2AQRCode starts the capture activity for a result, and the test
 * builds that activity from the same intent. It feeds the camera one preview frame holding an
 * encoded QR code, then hands the capture's result back to the console. The console must answer
 * the page callback with the decoded text.
 */
package com.dradebex.fanrends;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class frmmainmmcQRCodeTest {

    //扫描二维码：预览帧中的二维码文字回到页面 MainValue
    @Test
    public void qrCodeAnswersPage() throws Exception {
        clsTestPage p = new clsTestPage().start(null);
        assertTrue(p.waitPage());
        p.call("J2AQRCode", clsTestPage.js("onScan", "", "", ""));
        IntentForResult objScan = shadowOf(p.objActivity).getNextStartedActivityForResult();
        // Request code 3 is the one the console uses for the scan.
        assertEquals(3, objScan.requestCode);

        Activity objCapture = Robolectric.buildActivity(MipcaActivityCapture.class, objScan.intent).setup().get();
        // The capture's camera is read by reflection from its objCamera field, so the test can
        // drive its preview callback.
        Field objField = MipcaActivityCapture.class.getDeclaredField("objCamera");
        objField.setAccessible(true);
        Camera objCamera = (Camera) objField.get(objCapture);
        //NV21 帧：浅色底上画深色二维码
        Camera.Size objSize = objCamera.getParameters().getPreviewSize();
        // NV21 needs width*height luma bytes plus half as many chroma bytes; a 640x480 preview
        // gives 460800.
        byte[] aryFrame = new byte[objSize.width * objSize.height * 3 / 2];
        Arrays.fill(aryFrame, (byte) 200);
        // The code is square, with side equal to the preview height, so it fits at the frame's
        // left; only luma bytes at y*width+x are darkened.
        BitMatrix objQR = new QRCodeWriter().encode("FR-0001", BarcodeFormat.QR_CODE, objSize.height, objSize.height);
        for (int y = 0; y < objSize.height; y++) {
            for (int x = 0; x < objSize.height; x++) {
                if (objQR.get(x, y)) aryFrame[y * objSize.width + x] = 20;
            }
        }
        shadowOf(objCamera).invokePreviewCallback(aryFrame);

        ShadowActivity objShadow = shadowOf(objCapture);
        // Decoding finished the capture with RESULT_OK; its result intent is then delivered back
        // under the original scan intent.
        assertTrue(objCapture.isFinishing());
        assertEquals(Activity.RESULT_OK, objShadow.getResultCode());
        shadowOf(p.objActivity).receiveResult(objScan.intent, objShadow.getResultCode(), objShadow.getResultIntent());
        clsTestPage.idle(() -> true);
        assertEquals("onScan", p.lastMethod());
        assertEquals("FR-0001", p.lastAnswer().getMainValue());
        p.stop();
    }
}
