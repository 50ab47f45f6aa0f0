/*
 * Integer request codes 1 to 3 for album upload, camera upload and QR code scanning.
 */
package com.dradebex.fanrends;

public class clsActivityForPopup {
    public static final int UPLOAD_IMAGE_ALBUM = 1;//相册上传
    public static final int UPLOAD_IMAGE_CAMERA = 2;//相机上传
    public static final int QR_CODE_SCANNING = 3;//二维码扫描
}
