/*
 * A single result code constant, whose value 1 matches the album upload code in
 * clsActivityForPopup.
 */
package com.dradebex.fanrends;

/**
 * 活动方法调用结果标志
 */
public class clsActivityForResult {
    public static final int UPLOAD_IMAGE_ALBUM = 1;//相册图片
}
