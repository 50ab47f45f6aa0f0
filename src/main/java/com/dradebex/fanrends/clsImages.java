/*
 * Loads Bitmaps from a file path, a URL, an app resource or an asset file. Three loaders report
 * through a clsAjaxJson out-parameter plus a boolean return, and on error put the exception
 * message and stack trace in strMessage. decodeResource instead returns the Bitmap directly and
 * lets exceptions propagate.
 */
package com.dradebex.fanrends;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/**
 * 图片管理类
 */
public class clsImages {

    /**
     * 把本地图片路径变成Bitmap
     * @param objRst 方法执行结果
     * @param strURL 路径
     * @return 是否成功
     */
    public static boolean getLoacalBitmap(clsAjaxJson objRst, String strURL) {
        boolean blnRst = true;
        // try-with-resources closes the file stream whether decoding succeeds or throws.
        try (FileInputStream objFIS = new FileInputStream(strURL)) {
            // BitmapFactory returns null for data it cannot decode, so a non-image file leaves
            // null in objData while the result still reports true.
            Bitmap objMap =  BitmapFactory.decodeStream(objFIS);
            objRst.setObjData(objMap);
            objRst.setBlnRst(true);
        }
        catch (Exception ex) {
            objRst.setStrMessage(ex.getMessage() + "\n" + Arrays.toString(ex.getStackTrace()));
            objRst.setBlnRst(false);
            blnRst = false;
        }
        return blnRst;
    }

    /**
     * 把URL图片路径变成Bitmap（不建议直接在控件线程中获取）
     * @param objRst 方法执行结果
     * @param strURL 路径
     * @return 是否成功
     */
    public static boolean getHttpBitmap(clsAjaxJson objRst, String strURL) {
        boolean blnRst = true;
        try{
            URL objURL = new URL(strURL);
            HttpURLConnection objConn = (HttpURLConnection) objURL.openConnection();
            // A timeout of 0 means no connect timeout, so connect() can block until the server
            // answers, which is why this should run off the UI thread.
            objConn.setConnectTimeout(0);
            objConn.setDoInput(true);
            objConn.connect();
            InputStream objIS = objConn.getInputStream();
            Bitmap objMap =  BitmapFactory.decodeStream(objIS);
            objIS.close();
            objRst.setObjData(objMap);
            objRst.setBlnRst(true);
        }
        catch (Exception ex) {
            objRst.setStrMessage(ex.getMessage() + "\n" + Arrays.toString(ex.getStackTrace()));
            objRst.setBlnRst(false);
            blnRst = false;
        }
        return blnRst;
    }

    /**
     * 把资源图片路径变成 Bitmap
     * @param res 资源句柄
     * @param resId 资源标识
     * @return 位图
     */
    public static Bitmap decodeResource(Resources res, int resId) {
        // Reads the density of the resource's own bucket so it can be used as the target density.
        TypedValue value = new TypedValue();
        res.getValue(resId, value, true);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The target density equals the source density, so the bitmap is not scaled. For example,
        // a 100-pixel image in a 240 dpi folder stays 100 pixels on a 480 dpi screen instead of
        // becoming 200.
        opts.inTargetDensity = value.density;
        return BitmapFactory.decodeResource(res, resId, opts);
    }

    /** <br> 功能简述:根据 assets 路径取得图片
     * @param objRst 方法执行结果
     * @param objRes 资源句柄
     * @param strFile assets 文件路径
     * @return 是否成功
     */
    public static boolean getImageFromAssetsFile(clsAjaxJson objRst, Resources objRes, String strFile) {
        boolean blnRst = true;
        try {
            AssetManager am = objRes.getAssets();
            // strFile is a path relative to the assets root, e.g. "img/a.png".
            InputStream is = am.open(strFile);
            Bitmap image = BitmapFactory.decodeStream(is);
            is.close();
            // Unlike the other loaders, this never sets objRst's flag, so callers must use the
            // return value to learn the outcome.
            objRst.setObjData(image);
        }
        catch (Exception ex) {
            objRst.setStrMessage(ex.getMessage() + "\n" + Arrays.toString(ex.getStackTrace()));
            blnRst = false;
        }
        return blnRst;
    }
}
