/*
 * Scans QR codes from the camera preview and returns the decoded text to the activity that started
 * this one. onResume opens the camera and starts the preview. The display is attached by onResume
 * or by surfaceCreated, whichever runs second, using blnHasSurface and objCamera to tell which
 * came first. Every preview frame goes to onPreviewFrame. The first frame that decodes sets the
 * result and finishes the activity. onPause releases the camera so the next onResume can open it
 * again.
 */
package com.dradebex.fanrends;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 二维码扫描：相机预览，逐帧解码，读到二维码后返回 result
 */
public class MipcaActivityCapture extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private Camera objCamera = null;
    private SurfaceHolder objHolder = null;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed. onResume reads it to decide whether
     * the display can be attached now or must wait for surfaceCreated.
     */
    private boolean blnHasSurface = false;
    /**
     * One reader serves every frame. The failure path resets it before the next attempt.
     */
    private final QRCodeReader objReader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);

        SurfaceView objSurface = findViewById(R.id.preview_view);
        objHolder = objSurface.getHolder();
        objHolder.addCallback(this);
    }

    //region ※※※ 打开/释放相机 ... ... ※※※
    @Override
    protected void onResume() {
        super.onResume();
        try {
            objCamera = Camera.open();
            // Rotates only what is drawn on screen. The frame bytes passed to onPreviewFrame keep
            // their unrotated layout.
            objCamera.setDisplayOrientation(90);
            objCamera.setPreviewCallback(this);
            if (blnHasSurface) {
                objCamera.setPreviewDisplay(objHolder);
            }
            objCamera.startPreview();
        } catch (Exception ex) {
            // Camera.open throws when the camera is busy or not permitted. It returns null when
            // there is no back-facing camera, and the next call then throws. Either way the
            // activity ends with no result set, so the caller sees RESULT_CANCELED.
            Log.d(clsRun.strTag, "打开相机异常：" + ex.getMessage());
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The callback is cleared before release so onPreviewFrame stops getting frames from this
        // camera. The field is nulled so surfaceCreated skips it.
        if (objCamera != null) {
            objCamera.stopPreview();
            objCamera.setPreviewCallback(null);
            objCamera.release();
            objCamera = null;
        }
    }
    //endregion

    //region ※※※ 预览画面 ... ... ※※※
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        blnHasSurface = true;
        if (objCamera != null) {
            try {
                objCamera.setPreviewDisplay(holder);
                objCamera.startPreview();
            } catch (Exception ex) {
                Log.d(clsRun.strTag, "相机预览异常：" + ex.getMessage());
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        blnHasSurface = false;
    }
    //endregion

    //region ※※※ 解码预览帧 ... ... ※※※
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        try {
            Camera.Size objSize = camera.getParameters().getPreviewSize();
            // The crop is the whole frame with no mirroring. The first width*height bytes are read
            // as luminance, which matches the default NV21 preview format. For example, 640x480
            // uses the first 307200 bytes.
            PlanarYUVLuminanceSource objSource = new PlanarYUVLuminanceSource(data, objSize.width, objSize.height, 0, 0, objSize.width, objSize.height, false);
            // decode throws when no QR code is found or it can't be read. That sends control to
            // the catch instead of finishing.
            Result objResult = objReader.decode(new BinaryBitmap(new HybridBinarizer(objSource)));

            //读到二维码，返回结果
            Intent objIntent = new Intent();
            // The caller reads the decoded text under the key "result".
            objIntent.putExtra("result", objResult.getText());
            setResult(RESULT_OK, objIntent);
            finish();
        } catch (Exception ex) {
            //本帧无二维码，继续等待下一帧
            objReader.reset();
        }
    }
    //endregion
}
