/*
 * Covers image upload from the page. J2AImagesUpload opens the upload-choice dialog, and each test
 * clicks album or camera, then answers the started activity through receiveResult. A good pick
 * must reach the server folder, with its saved name answered to upImg. Otherwise a float message
 * must be logged and the folder must stay empty. clsMedia is registered as a content provider so
 * that picked URIs resolve to a path the test sets in its static strPath before each result.
 */
package com.dradebex.fanrends;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class frmmainmmcUploadTest {
    //代替手机图库：查询 DATA 列返回测试写下的文件路径
    public static class clsMedia extends ContentProvider {
        /**
         * Path returned by every query; when null, the cursor has no rows and the pick is refused
         * like a bad image.
         */
        static String strPath;
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] c, String s, String[] a, String o) {
            MatrixCursor objCursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            if (strPath != null) {
                objCursor.addRow(new Object[]{strPath});
            }
            return objCursor;
        }
        public String getType(Uri u) { return null; }
        /**
         * Returns the given URI with "1" appended and stores nothing.
         */
        public Uri insert(Uri u, ContentValues v) { return Uri.withAppendedPath(u, "1"); }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private clsTestPage p;

    @Before
    public void setUp() throws Exception {
        p = new clsTestPage().start(null);
        assertTrue(p.waitPage());
        Robolectric.setupContentProvider(clsMedia.class, "t3media");
        // Each test starts with the upload-choice dialog already open.
        p.call("J2AImagesUpload", clsTestPage.js("upImg", "", "", ""));
    }

    @After
    public void tearDown() {
        p.stop();
    }

    //点选上传方式框中的一项，返回启动的 Activity
    private IntentForResult choose(int lngId) throws Exception {
        // Fails early if the latest dialog is not the console's upload dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof frmmainmmc.clsUploadImageDialog);
        ShadowDialog.getLatestDialog().findViewById(lngId).performClick();
        clsTestPage.idle(() -> true);
        return shadowOf(p.objActivity).getNextStartedActivityForResult();
    }

    //相册选 png：上传到 afu，服务器保存的文件名返回页面
    @Test
    public void albumPngIsUploaded() throws Exception {
        IntentForResult objPick = choose(R.id.uploadImageAibum);
        assertEquals(Intent.ACTION_PICK, objPick.intent.getAction());
        // Album picks use request code 1 and the camera uses 2.
        assertEquals(1, objPick.requestCode);
        File objPng = File.createTempFile("pick", ".png");
        Files.write(objPng.toPath(), Files.readAllBytes(new File("src/main/assets/mmcboot01.png").toPath()));
        // Copies a real PNG from the app's assets so the picked file holds valid image bytes.
        clsMedia.strPath = objPng.getPath();

        shadowOf(p.objActivity).receiveResult(objPick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://t3media/1")));
        assertTrue(clsTestPage.idle(() -> shadowOf(p.objWeb).getLastLoadedUrl().startsWith("javascript:upImg(")));
        // MainValue is the saved file name inside objFolder, whose bytes must equal the picked
        // PNG.
        File objSaved = new File(p.objFolder, p.lastAnswer().getMainValue());
        assertArrayEquals(Files.readAllBytes(objPng.toPath()), Files.readAllBytes(objSaved.toPath()));
    }

    //相册选 gif 或查不到的图片：漂浮消息，不上传
    @Test
    public void albumGifIsRefused() throws Exception {
        IntentForResult objPick = choose(R.id.uploadImageAibum);
        // First a .gif path, then a null path with no rows; each must log the same float message,
        // two in all.
        clsMedia.strPath = "/sdcard/a.gif";
        shadowOf(p.objActivity).receiveResult(objPick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://t3media/2")));
        clsMedia.strPath = null;
        shadowOf(p.objActivity).receiveResult(objPick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://t3media/3")));
        clsTestPage.idle(() -> true);
        assertEquals(2, ShadowLog.getLogsForTag(clsRun.strTag).stream().filter(l -> l.msg.equals("漂浮消息：选择图片错误，无效的图片格式！")).count());
        // The 300 ms pause gives any late work time to land before the folder must still be empty.
        Thread.sleep(300);
        clsTestPage.idle(() -> true);
        assertEquals(0, p.objFolder.list().length);
    }

    //拍照：启动相机并给出保存地址；取消拍照不上传
    @Test
    public void cameraStartsWithOutput() throws Exception {
        // The MediaStore authority is also served by clsMedia and external storage is mounted, so
        // the console can build its EXTRA_OUTPUT location.
        Robolectric.setupContentProvider(clsMedia.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IntentForResult objCamera = choose(R.id.uploadImageCamera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, objCamera.intent.getAction());
        assertEquals(2, objCamera.requestCode);
        assertNotNull(objCamera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        clsMedia.strPath = new File("src/main/assets/mmcboot01.png").getAbsolutePath();
        // A cancelled capture with no data intent must log the camera error, even though clsMedia
        // would return a valid path.
        shadowOf(p.objActivity).receiveResult(objCamera.intent, Activity.RESULT_CANCELED, null);
        clsTestPage.idle(() -> true);
        assertTrue(ShadowLog.getLogsForTag(clsRun.strTag).stream().anyMatch(l -> l.msg.equals("漂浮消息：相机拍摄错误，无效的图片数据！")));
        Thread.sleep(300);
        clsTestPage.idle(() -> true);
        assertEquals(0, p.objFolder.list().length);
    }
}
