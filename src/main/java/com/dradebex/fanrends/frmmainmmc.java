/*
 * Runs a hybrid shopping shell: a boot screen with a rotating image carousel and loading text
 * stays up while the activity gathers device, sensor and network data into the shared runtime
 * object clsRun.lu and asks a configuration interface for app settings. Control passes through two
 * Handlers: objHandler takes messages whose payload is a string and drives the startup stages and
 * native dialogs, while objHandlerJavascript takes clsJavascript payloads for requests that come
 * from the page. After initProxy, the configuration reply goes to parseAppConfigure, which either
 * starts an APK download in updateVersion or registers the WeChat SDK and moves on to location,
 * the page load in initmaincontrol, and push registration. The page reaches native code through
 * clsJavaScript, exposed as objAndroid. Answers go back by loading a javascript: URL whose single
 * argument is Base64-encoded JSON. Several flows keep the pending page request in
 * clsRun.objJavascript between the native call and its callback.
 */
package com.dradebex.fanrends;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galdedex.calendar.bean.DateEntity;
import com.galdedex.calendar.view.DataView;
import com.dradebex.fanrends.wxapi.WXEntryActivity;
import com.dradebex.fanrends.wxapi.WXPayEntryActivity;
import com.dradebex.xunfei.util.JsonParser;

import cz.msebera.android.httpclient.Header;

import it.sauronsoftware.base64.Base64;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.taptwo.android.widget.ViewFlow;

/**
 * 凡人电商入口
 */
public class frmmainmmc extends Activity implements AMapLocationListener, SensorEventListener {

    /**
     * Replaced by a new dialog on each ShowWaitMessage call; the JAVASCRIPT_WAIT_CLOSE case
     * dismisses whichever one was created last.
     */
    private ProgressDialog objWait = null;
    /**
     * Boot image carousel filled by initBoot, advanced by scrollBootImage and taken out of the
     * layout in onPageFinished once the first page has loaded.
     */
    private ViewFlow objViewFlow;
    private TextView objLoading;
    /**
     * The timer task and its Timer drive the carousel; stopScrollBootImage sets both back to null,
     * so stopping twice (after page load and again in onDestroy) is harmless.
     */
    private clsScrollTimerTask st;
    private Timer tm;
    /**
     * Set in initSensorManager; the accelerometer listener is registered there and in onResume,
     * and unregistered in onPause and onDestroy.
     */
    private SensorManager sm;
    /**
     * Orientation listener created and enabled in initOrientationManager, disabled in onPause and
     * onDestroy, enabled again in onResume.
     */
    private FanRenOrientationEventListener fro;
    private AMapLocationClient objAMap;
    /**
     * Last date dialog shown for the page; dismissed by JAVASCRIPT_CLOSE_DATE_DIALOG or by a date
     * selection result.
     */
    private SelectDateDialog objSelectDateDialog = null;
    /**
     * Shared between picture capture and onActivityResult: the camera path sets it to a newly
     * inserted MediaStore row before launching, and an album result overwrites it with the picked
     * image's Uri.
     */
    private Uri objCameraUrl;
    /**
     * Collects the error text of the first initProxy step that fails; onCreate logs it.
     */
    private clsAjaxJson objMessage;
    /**
     * Stays null until parseAppConfigure accepts the reply; updateVersion, uploadfile,
     * initmaincontrol and isHomeSite read the update, upload and home URLs from it.
     */
    private clsAppConfigure objAppConfigure;
    /**
     * Main WebView that hosts the shop pages; hidden behind the boot views until the first page
     * finishes loading.
     */
    private WebView objMain = null;
    private PopupWindow objPopWait;
    private Button btnTest = null;
    /**
     * Both receivers are created only on demand (push registration success, update download
     * success), so onDestroy unregisters each one only when it is non-null.
     */
    private clsXGPushMessage xg = null;
    private clsFanRenBroadcast crb = null;

    /**
     * Created only in the no-update branch of parseAppConfigure; stays null while an update is
     * pending or before the configuration reply arrives.
     */
    private IWXAPI wxApi;

    /**
     * Starts the speech service before super.onCreate, inflates the layout and runs the
     * initialization chain; a failure is only logged, so the boot screen stays visible.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //讯飞语音初始化
        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APPID");

        super.onCreate(savedInstanceState);
        // Must come before initProxy, because initComponent and initBoot look up views in this
        // layout.
        setContentView(R.layout.frmmainmmc);

        objMessage = new clsAjaxJson();
        // initProxy returns false at the first failed step; later steps and the configuration
        // request are then never reached.
        if (!initProxy(objMessage)) {
            Log.d(clsRun.strTag, "初始化主控台错误：" + objMessage.getStrMessage());
        }
    }

    /**
     * Handles Back by position in the page history: exit prompt on the home page, history back
     * elsewhere, otherwise not consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A null URL becomes an empty string, so the split yields one empty element and the
        // last-segment test below is false; a URL ending in /app/frmmain.html yields the segment
        // frmmain.html.
        String[] aryURL = (objMain.getUrl() == null ? "" : objMain.getUrl()).trim().split("/");

        // Back on the home page is consumed and turned into an EXIT_APP confirmation dialog
        // instead of closing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && aryURL[aryURL.length - 1].trim().compareTo("frmmain.html") == 0) {
            //主页
            Log.d(clsRun.strTag, "即将推出凡人！");
            clsMessage.SendMessage(objHandler, clsMessage.EXIT_APP, "即将退出凡人电商？");
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && objMain.canGoBack()) {
            //返回到上页
            objMain.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            //重写返回键
            return false;
        }

        // Back with no history and Home return false above, so those events are not consumed; any
        // other key gets the default Activity handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles three request codes: album and camera results are turned into a file path through
     * the MediaStore DATA column and, when the extension passes, posted as UPLOAD_FILE; a QR
     * result goes back to the page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String strMessage;
        // Album branch; a null Intent or Uri means nothing was picked.
        if (clsActivityForPopup.UPLOAD_IMAGE_ALBUM == requestCode) {
            //选择图片
            if (data == null) {
                strMessage = "选择图片错误，无效的图片！";
                clsMessage.SendMessage(objHandler, clsMessage.SHOW_FLOAT_MESSAGE, strMessage);
                return;
            }

            // The picked Uri replaces any earlier camera Uri stored in the same field.
            objCameraUrl = data.getData();
            if (objCameraUrl == null) {
                strMessage = "选择图片错误，无效的图片数据！";
                clsMessage.SendMessage(objHandler, clsMessage.SHOW_FLOAT_MESSAGE, strMessage);
                return;
            }

            String[] aryData = {MediaStore.Images.Media.DATA};
            // The DATA column holds a file system path, which uploadfile needs because it builds a
            // File from the string.
            Cursor objCursor = this.getContentResolver().query(objCameraUrl, aryData, null, null, null);
            if (objCursor == null) {
                strMessage = "选择图片错误，无效的图片检索数据！";
                clsMessage.SendMessage(objHandler, clsMessage.SHOW_FLOAT_MESSAGE, strMessage);
                return;
            }

            int columnIndex = objCursor.getColumnIndex(aryData[0]);
            // A missing column (index -1) or an empty cursor gives a null path, which ends in the
            // invalid format message below.
            String strPath = columnIndex >= 0 && objCursor.moveToFirst() ? objCursor.getString(columnIndex) : null;
            // The cursor is closed before any message is posted, on both the success and the
            // failure branch.
            objCursor.close();

            // Suffix matching is case-sensitive and limited to these five forms, so a path ending
            // in .JPEG or .Png is rejected.
            if (strPath != null && (strPath.endsWith(".png") || strPath.endsWith(".PNG") || strPath.endsWith(".jpg") || strPath.endsWith(".jpeg") || strPath.endsWith(".JPG"))) {
                clsMessage.SendMessage(objHandler, clsMessage.UPLOAD_FILE, strPath);
            } else {
                strMessage = "选择图片错误，无效的图片格式！";
                clsMessage.SendMessage(objHandler, clsMessage.SHOW_FLOAT_MESSAGE, strMessage);
            }
        } else if (clsActivityForPopup.UPLOAD_IMAGE_CAMERA == requestCode) {
            //相机拍摄（取消拍摄时不上传预先插入的空图片）
            if (resultCode != RESULT_OK || objCameraUrl == null) {
                // Reached when the camera was cancelled or failed, or when no MediaStore row was
                // inserted before launch; nothing is uploaded in that case.
                strMessage = "相机拍摄错误，无效的图片数据！";
                clsMessage.SendMessage(objHandler, clsMessage.SHOW_FLOAT_MESSAGE, strMessage);
                return;
            }

            String[] aryData = {MediaStore.Images.Media.DATA};
            // Queries the row that uploadImageCamera inserted and the camera wrote into through
            // EXTRA_OUTPUT.
            Cursor objCursor = this.getContentResolver().query(objCameraUrl, aryData, null, null, null);
            if (objCursor == null) {
                strMessage = "相机拍摄错误，无效的图片检索数据！";
                clsMessage.SendMessage(objHandler, clsMessage.SHOW_FLOAT_MESSAGE, strMessage);
                return;
            }

            int columnIndex = objCursor.getColumnIndex(aryData[0]);
            String strPath = columnIndex >= 0 && objCursor.moveToFirst() ? objCursor.getString(columnIndex) : null;
            objCursor.close();

            if (strPath != null && (strPath.endsWith(".png") || strPath.endsWith(".PNG") || strPath.endsWith(".jpg") || strPath.endsWith(".jpeg") || strPath.endsWith(".JPG"))) {
                clsMessage.SendMessage(objHandler, clsMessage.UPLOAD_FILE, strPath);
            } else {
                strMessage = "相机拍摄错误，无效的图片格式！";
                clsMessage.SendMessage(objHandler, clsMessage.SHOW_FLOAT_MESSAGE, strMessage);
            }
        }

        // Checked separately from the upload branches; the scanner returns its text in the
        // "result" extra, and only RESULT_OK is handled.
        if (clsActivityForPopup.QR_CODE_SCANNING == requestCode) {
            if (resultCode == RESULT_OK) {
                // Relies on the scanner returning an Intent with extras whenever it reports
                // RESULT_OK.
                Bundle bundle = data.getExtras();
                String strRst = bundle.getString("result");

                // clsRun.objJavascript still holds the page request stored by qrcodescanning, so
                // the scanned text goes back to that request's callback function.
                clsRun.objJavascript.setMainValue(strRst);
                clsMessage.SendMessage(objHandlerJavascript, clsMessage.QR_CODE_SCANNING_SUCCESS, clsRun.objJavascript);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases everything started during initialization: sensor, orientation listener,
        // carousel timer, both receivers and the WeChat registration.
        super.onDestroy();
        // sm and fro are assigned during initProxy; these calls rely on those steps having run.
        sm.unregisterListener(this);
        fro.disable();
        stopScrollBootImage();

        if (xg != null) {
            unregisterReceiver(xg);
        }

        if (crb != null) {
            unregisterReceiver(crb);
        }

        // wxApi exists only after a configuration reply that needed no update.
        if (wxApi != null) {
            wxApi.unregisterApp();
        }
    }

    @Override
    protected void onPause() {
        // Stops sensor delivery and orientation tracking while the activity is in the background;
        // onResume starts both again.
        super.onPause();
        sm.unregisterListener(this);

        if (wxApi != null) {
            wxApi.unregisterApp();
        }

        //禁用方向监听
        fro.disable();
    }

    @Override
    protected void onResume() {
        // Mirror of onPause; the WeChat app is registered again only when parseAppConfigure has
        // already stored a non-blank id.
        super.onResume();

        //注册重力传感器
        sm.registerListener(this, sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);

        //开启方向监听
        fro.enable();

        if (wxApi != null && clsRun.strWeChatId.trim().length() > 0) {
            wxApi.registerApp(clsRun.strWeChatId);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Stores the new Configuration.orientation value in the runtime object, which the page
        // receives in the next runtime JSON.
        super.onConfigurationChanged(newConfig);

        //记录屏幕方向
        clsRun.lu.ot.setDvo(newConfig.orientation);
    }

    /**
     * 初始化程序代理,页面加载完成后初始代理
     *
     * @param objMessage 消息对象
     * @return 初始化结果
     */
    private boolean initProxy(clsAjaxJson objMessage) {
        // Steps run in a fixed order and stop at the first false. initComponent must come before
        // anything that touches views, initBoot before initScrollBoot (the timer scrolls the
        // carousel) and initInterface last, because its reply continues startup asynchronously.
        // The permission request in the first step does not wait for the user's answer, which is
        // why initPhone tolerates a SecurityException.
        boolean blnRst = false;

        try {
            if (!initDynamicAuthorization(objMessage)) {
                return false;
            }

            if (!initComponent(objMessage)) {
                return false;
            }

            if (!initPhone(objMessage)) {
                return false;
            }

            if (!initSensorManager(objMessage)) {
                return false;
            }

            if (!initOrientationManager(objMessage)) {
                return false;
            }

            if (!initBoot(objMessage)) {
                return false;
            }

            if (!initScrollBoot(objMessage)) {
                return false;
            }

            if (!initNetwork(objMessage)) {
                return false;
            }

            if (!initInterface(objMessage)) {
                return false;
            }

            blnRst = true;
        } catch (Exception ex) {
            // Any unexpected exception also ends the chain with false and its text in objMessage.
            objMessage.setStrMessage(ex.getMessage() + "==>" + ex.getStackTrace().toString());
        }

        return blnRst;
    }

    /**
     * 动态申请权限
     *
     * @param objMessage 消息对象
     * @return 初始化结果
     */
    private boolean initDynamicAuthorization(clsAjaxJson objMessage) {
        // On API 23 and later, if the checker reports any listed permission as missing, the whole
        // list is requested with request code 0. The request is asynchronous; this method returns
        // true at once and initialization continues while the prompt is shown.
        boolean blnRst = true;

        try {
            String[] PERMISSIONS = {
                    android.Manifest.permission.INTERNET,
                    android.Manifest.permission.READ_PHONE_STATE,
                    android.Manifest.permission.ACCESS_WIFI_STATE,
                    android.Manifest.permission.ACCESS_NETWORK_STATE,
                    android.Manifest.permission.WRITE_SETTINGS,
                    android.Manifest.permission.WAKE_LOCK,
                    android.Manifest.permission.VIBRATE,
                    android.Manifest.permission.RECEIVE_BOOT_COMPLETED,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.CHANGE_CONFIGURATION,
                    android.Manifest.permission.CHANGE_WIFI_STATE,
                    "android.permission.MOUNT_UNMOUNT_FILESYSTEMS",
                    "android.permission.GET_TASKS",
                    "android.permission.RESTART_PACKAGES",
                    "android.permission.BROADCAST_STICKY",
                    "android.permission.KILL_BACKGROUND_PROCESSES",
                    "android.permission.READ_LOGS",
                    "android.permission.BLUETOOTH",
                    "android.permission.BATTERY_STATS",
                    "android.permission.BLUETOOTH_ADMIN",
                    "android.permission.GET_ACCOUNTS",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.INSTALL_PACKAGES",
                    "android.permission.DELETE_PACKAGES",
                    "android.permission.CLEAR_APP_CACHE",
                    "android.permission.READ_CONTACTS",
                    "android.permission.CAMERA",
                    "android.permission.RECORD_AUDIO"
            };

            // Before API 23 permissions are granted at install time, so no runtime request is
            // made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PermissionsChecker mPermissionsChecker = new PermissionsChecker(this);
                if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                    Log.d(clsRun.strTag, "开始动态请求权限... ...");

                    // 申请权限
                    ActivityCompat.requestPermissions(this, PERMISSIONS, 0);
                }
            }
        } catch (Exception ex) {
            objMessage.setStrMessage(ex.getMessage() + "==>" + ex.getStackTrace().toString());
            blnRst = false;
        }

        return blnRst;
    }

    /**
     * 初始化界面组件
     *
     * @param objMessage 消息对象
     * @return 初始化结果
     */
    private boolean initComponent(clsAjaxJson objMessage) {
        // Binds the loading text, the WebView and the test button, and shows the initial loading
        // string.
        boolean blnRst;

        try {
            objLoading = findViewById(R.id.mmcloadtext);
            objMain = findViewById(R.id.frconsole);
            btnTest = findViewById(R.id.btnTest);
            objLoading.setText(R.string.loading);
            blnRst = true;
        } catch (Exception ex) {
            objMessage.setStrMessage(ex.getMessage() + "==>" + ex.getStackTrace().toString());
            blnRst = false;
        }

        return blnRst;
    }

    /**
     * 初始化传感器组件
     *
     * @param objMessage 消息对象
     * @return 初始化结果
     */
    private boolean initSensorManager(clsAjaxJson objMessage) {
        // Registers this activity as accelerometer listener at the normal delivery rate; readings
        // arrive in onSensorChanged.
        boolean blnRst;

        try {
            Log.d(clsRun.strTag, "正在注册传感器... ...");

            //注册重力传感器
            sm = (SensorManager) getSystemService(SENSOR_SERVICE);
            sm.registerListener(this, sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
            blnRst = true;
        } catch (Exception ex) {
            objMessage.setStrMessage(ex.getMessage() + "==>" + ex.getStackTrace().toString());
            blnRst = false;
        }

        return blnRst;
    }

    /**
     * 初始化方向传感器
     *
     * @param objMessage 消息对象
     * @return 初始化结果
     */
    private boolean initOrientationManager(clsAjaxJson objMessage) {
        boolean blnRst;

        try {
            Log.d(clsRun.strTag, "正在注册方向监听... ...");
            // The listener reports device rotation in degrees to the runtime object through
            // onOrientationChanged.
            fro = new FanRenOrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL);
            fro.enable();
            blnRst = true;
        } catch (Exception ex) {
            objMessage.setStrMessage(ex.getMessage() + "==>" + ex.getStackTrace().toString());
            blnRst = false;
        }

        return blnRst;
    }

    /**
     * 初始化手机信息
     *
     * @param objMessage 消息对象
     * @return 初始化结果
     */
    private boolean initPhone(clsAjaxJson objMessage) {
        // Copies the phone number and Build properties into clsRun.lu.ph, which the page later
        // receives as part of the runtime JSON.
        boolean blnRst;

        try {
            TelephonyManager phoneMgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);

            // getLine1Number throws SecurityException while READ_PHONE_STATE is not yet granted,
            // as on first launch; the number is then left as it was and the other fields are still
            // filled.
            try {
                clsRun.lu.ph.setNumber(phoneMgr.getLine1Number());
            } catch (SecurityException ex) {
                //首次启动时权限申请尚未答复：读不到号码，继续初始化
            }
            clsRun.lu.ph.setModel(android.os.Build.MODEL); // 手机型号
            clsRun.lu.ph.setSdk(android.os.Build.VERSION.SDK); // 手机SDK
            clsRun.lu.ph.setRelease(android.os.Build.VERSION.RELEASE); // 手机版本号
            clsRun.lu.ph.setBord(android.os.Build.BOARD);
            clsRun.lu.ph.setBootloader(android.os.Build.BOOTLOADER);

            clsRun.lu.ph.setBrand(android.os.Build.BRAND);
            clsRun.lu.ph.setCpuabi(android.os.Build.CPU_ABI);
            clsRun.lu.ph.setCpuabi2(android.os.Build.CPU_ABI2);
            clsRun.lu.ph.setDevice(android.os.Build.DEVICE);
            clsRun.lu.ph.setDisplay(android.os.Build.DISPLAY);
            clsRun.lu.ph.setFingerprint(android.os.Build.FINGERPRINT);
            clsRun.lu.ph.setHardware(android.os.Build.HARDWARE);
            clsRun.lu.ph.setHost(android.os.Build.HOST);
            clsRun.lu.ph.setId(android.os.Build.ID);
            clsRun.lu.ph.setManufacturer(android.os.Build.MANUFACTURER);
            clsRun.lu.ph.setProduct(android.os.Build.PRODUCT);
            clsRun.lu.ph.setRadio(android.os.Build.RADIO);
            clsRun.lu.ph.setSerial(android.os.Build.SERIAL);
            clsRun.lu.ph.setType(android.os.Build.TYPE);
            clsRun.lu.ph.setTags(android.os.Build.TAGS);
            clsRun.lu.ph.setTime(android.os.Build.TIME);
            // Fixed literal, not read from Build.
            clsRun.lu.ph.setUnknown("unknown");
            clsRun.lu.ph.setUser(android.os.Build.USER);

            Log.d(clsRun.strTag, clsRun.lu.ph.toString());
            blnRst = true;
        } catch (Exception ex) {
            objMessage.setStrMessage(ex.getMessage() + "==>" + ex.getStackTrace().toString());
            blnRst = false;
        }

        return blnRst;
    }

    /**
     * 初始化启动页面
     *
     * @param objMessage 消息对象
     * @return 初始化结果
     */
    private boolean initBoot(clsAjaxJson objMessage) {
        // Loads six boot images from assets; clsImages returns each bitmap through
        // objMessage.getObjData(), and one failed load makes the whole initialization return
        // false.
        boolean blnRst = true;

        try {
            Bitmap[] lstImages = new Bitmap[6];
            String[] lstFileName = new String[]{
                    "mmcboot01.png",
                    "mmcboot02.png",
                    "mmcboot03.png",
                    "mmcboot04.png",
                    "mmcboot05.png",
                    "mmcboot06.png"
            };

            // Index i keeps file name and bitmap slot aligned, so the adapter shows the images in
            // file order.
            for (int i = 0; i < lstFileName.length; i++) {
                if (!clsImages.getImageFromAssetsFile(objMessage, getResources(), lstFileName[i])) {
                    return false;
                }

                lstImages[i] = (Bitmap) objMessage.getObjData();
            }

            objViewFlow = findViewById(R.id.frboot);
            // The adapter receives the bitmaps in the order loaded; scrollBootImage counts through
            // them by adapter position.
            objViewFlow.setAdapter(new clsBootImageAdapter(this, lstImages));
            blnRst = true;
        } catch (Exception ex) {
            objMessage.setStrMessage(ex.getMessage() + "==>" + ex.getStackTrace().toString());
            blnRst = false;
        }

        return blnRst;
    }

    /**
     * 转换动画
     *
     * @param objMessage 消息对象
     * @return 执行结果
     */
    private boolean initAnimation(clsAjaxJson objMessage) {
        // Builds a combined move-and-fade animation on the carousel and starts it.
        boolean blnRst = true;

        try {
            //平移与透明度组合的补间动画
            TranslateAnimation ta = new TranslateAnimation(0.1f, 100, 0.1f, 100);
            AlphaAnimation aa = new AlphaAnimation(0.1f, 1.0f);
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(ta);
            set.addAnimation(aa);
            // Duration and repeat count are set on the set, so both children run 4500 ms per pass.
            set.setDuration(4500);
            set.setRepeatCount(10);
            objViewFlow.setAnimation(set);
            set.start();
        } catch (Exception ex) {
            objMessage.setStrMessage(ex.getMessage() + "==>" + ex.getStackTrace().toString());
            blnRst = false;
        }

        return blnRst;
    }

    /**
     * 初始化网络信息
     *
     * @param objMessage 消息对象
     * @return 初始化结果
     */
    private boolean initNetwork(clsAjaxJson objMessage) {
        // Unlike the other steps this one starts false and becomes true only when
        // clsNetwork.getNetworkMessage succeeds, so without network information initProxy stops
        // before the configuration request.
        boolean blnRst = false;

        try {
            // Loading text is routed through objHandler as a SET_LOADING_TEXT message rather than
            // set directly.
            clsMessage.SendMessage(objHandler, clsMessage.SET_LOADING_TEXT, getString(R.string.loading_net));

            //获取网络基础信息
            if (clsNetwork.getNetworkMessage(objMessage, this)) {
                String strNet = "";

                // The label is built only for WIFI or MOBILE; any other network type leaves strNet
                // empty and an empty loading text is shown.
                if (clsRun.lu.ct.objNetworkType == enmNetworkType.WIFI) {
                    strNet += "联网类型:" + clsRun.lu.ct.objNetworkType;
                    strNet += "  IP:" + clsRun.lu.ct.strIP;
                }

                if (clsRun.lu.ct.objNetworkType == enmNetworkType.MOBILE) {
                    strNet += "联网类型:" + clsRun.lu.ct.objNetworkType;
                    strNet += "  数据类型:" + clsRun.lu.ct.objMobileType;
                    strNet += "  IP:" + clsRun.lu.ct.strIP;
                }

                // For WIFI the text reads type and IP; for MOBILE it also adds the mobile data
                // type between them.
                clsMessage.SendMessage(objHandler, clsMessage.SET_LOADING_TEXT, strNet);
                blnRst = true;
            }
        } catch (Exception ex) {
            objMessage.setStrMessage(ex.getMessage() + "==>" + ex.getStackTrace().toString());
        }

        return blnRst;
    }

    /**
     * 初始化接口数据
     *
     * @param objMessage 消息对象
     * @return 初始化结果
     */
    private boolean initInterface(clsAjaxJson objMessage) {
        // Sends the configuration request without user credentials. The reply comes back to
        // objHandler as REQUEST_INTERFACE_SUCCESS; that case passes msg.arg1 on as the command id,
        // which getInterfaceData compares with FR_DP_APP_CONFIGURE.
        boolean blnRst = true;

        try {
            String strInterfaceDescribe = "凡人配置";
            RequestParams lstParams = new RequestParams();
            // prc names the server procedure; uid and utoken are empty and uvalid is "0" because
            // no user is signed in at this point.
            lstParams.put("prc", "FR_DP_App_Configure");
            lstParams.put("uid", "");
            lstParams.put("utoken", "");
            lstParams.put("uvalid", "0");

            clsAppInterface.getInterface(clsRun.strInterFace, lstParams, objHandler, clsInterfaceProtocolCommand.FR_DP_APP_CONFIGURE, strInterfaceDescribe);
        } catch (Exception ex) {
            objMessage.setStrMessage(ex.getMessage() + "==>" + ex.getStackTrace().toString());
            blnRst = false;
        }

        return blnRst;
    }

    //加载提示
    private void setLoading(String strText) {
        // The null check covers messages handled after initComponent failed; once the boot views
        // are removed the field still points at the detached TextView.
        if (objLoading != null) {
            objLoading.setText(strText);
        }
    }

    private void showMessageText(String strText) {
        // Single-button dialog; lngActionID 0 means no follow-up message.
        ShowMessage(strText, false, 0, "");
    }

    /**
     * 系统启动异常
     *
     * @param strText 异常文本
     */
    private void initError(String strText) {
        // Shown for startup and update failures; nothing in this method resumes the startup chain
        // afterwards.
        ShowMessage(strText, false, 0, "");
    }

    /**
     * 处理服务器版本更新
     *
     * @param strJson 接口返回JSON数据，该数据已经经过解码
     */
    private void updateVersion(String strJson) {
        // Downloads the APK named in the configuration's update address into FanRenDownloads on
        // external storage and opens the package installer on success. The file name is the last
        // path segment of the address, e.g. an address ending in /pkg/fanren.apk is saved as
        // FanRenDownloads/fanren.apk. An existing file of that name is deleted first.
        String strMessage;

        try {
            // objAppConfigure is set before UPDATE_VERSION is sent; strJson is used here only for
            // the error text.
            if (objAppConfigure == null) {
                strMessage = "解析APP配置接口数据：" + strJson + "错误！";
                clsMessage.SendMessage(objHandler, clsMessage.INIT_ERROR, strMessage);
            } else {
                Log.d(clsRun.strTag, "更新地址：" + objAppConfigure.getAu());

                String strUpdateAddress = objAppConfigure.getAu();
                String[] strFileNames = strUpdateAddress.split("/");
                String strFilesName = strFileNames[strFileNames.length - 1];

                String strPath = Environment.getExternalStorageDirectory() + "/FanRenDownloads";
                File objFile = new File(strPath);
                // mkdir creates just this one directory under the external storage root.
                if (!objFile.exists()) {
                    objFile.mkdir();
                }

                final String strSaveName = strPath + "/" + strFilesName;
                File objFile1 = new File(strSaveName);
                if (objFile1.exists()) {
                    // A file that cannot be deleted stops the update with an error dialog instead
                    // of downloading over it.
                    if (!objFile1.delete()) {
                        strMessage = "在线更新APP错误，重新启动你的设备后再试！";
                        clsMessage.SendMessage(objHandler, clsMessage.INIT_ERROR, strMessage);
                        return;
                    }
                }

                Log.d(clsRun.strTag, "正在下载：" + strUpdateAddress);
                final File objSave = new File(strSaveName);
                AsyncHttpClient client = new AsyncHttpClient();
                // The loopj handler writes the response body into objSave and calls these
                // callbacks; each one reports to objHandler, so the UI changes happen in its
                // handleMessage.
                client.get(strUpdateAddress, new FileAsyncHttpResponseHandler(objSave) {
                    // Shared by the progress and failure callbacks; onStart and onRetry declare
                    // their own local variable with the same name.
                    String strMessage = "";

                    /**
                     * 开始下载
                     */
                    @Override
                    public void onStart() {
                        String strMessage = "请稍后，开始下载更新包... ...";
                        clsMessage.SendMessage(objHandler, clsMessage.UPDATE_APP_START, strMessage);
                    }

                    /**
                     * 尝试重试下载
                     *
                     * @param retryNo 重试次数
                     */
                    @Override
                    public void onRetry(int retryNo) {
                        String strMessage = "下载失败，正在进行第" + retryNo + "次尝试... ...";
                        clsMessage.SendMessage(objHandler, clsMessage.UPDATE_APP_RETRY, strMessage);
                    }

                    /**
                     * 下载进度
                     *
                     * @param bytesWritten 已下载字节数
                     * @param totalSize    总字节数
                     */
                    @Override
                    public void onProgress(long bytesWritten, long totalSize) {
                        // Percentage with two decimals, e.g. 512000 of 2048000 bytes gives 25.00;
                        // the #.00 pattern drops a leading zero, so 0.5 percent prints as .50.
                        DecimalFormat df = new DecimalFormat("#.00");
                        double dubCount = 1.0 * bytesWritten / totalSize * 100;

                        strMessage = "下载完成：" + df.format(dubCount) + "%(" + bytesWritten + ")... ...";
                        clsMessage.SendMessage(objHandler, clsMessage.UPDATE_APP_PROGRESS, strMessage);
                    }

                    /**
                     * 更新失败
                     *
                     * @param statusCode    HTTP执行状态码
                     * @param headers       响应头
                     * @param throwable     异常原因
                     * @param errorResponse 错误响应实体
                     */
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File errorResponse) {
                        strMessage = "更新凡人电商APP失败：" + throwable.getMessage() + ">>>" + throwable.getStackTrace().toString();
                        clsMessage.SendMessage(objHandler, clsMessage.UPDATE_APP_FAILURE, strMessage);
                    }

                    /**
                     * 更新成功
                     *
                     * @param statusCode HTTP执行状态码
                     * @param headers    响应头
                     * @param response   返回响应实体
                     */
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, File response) {
                        Log.d(clsRun.strTag, "下载文件保存到：" + strSaveName);

                        //注册安装完成广播
                        IntentFilter ift = new IntentFilter();
                        // Kept in the field so onDestroy can unregister it; the receiver only logs
                        // the name of the installed package.
                        crb = new clsFanRenBroadcast();
                        // ACTION_PACKAGE_ADDED broadcasts carry a package: data URI, so the filter
                        // needs this scheme or it would not match.
                        ift.addDataScheme("package");
                        ift.addAction(Intent.ACTION_PACKAGE_ADDED);
                        registerReceiver(crb, ift);

                        //引导用户安装文件
                        Intent intent = new Intent();
                        // Starts the installer in a new task and hands it a file Uri with the APK
                        // MIME type.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(response), "application/vnd.android.package-archive");
                        startActivity(intent);
                    }
                });
            }
        } catch (Exception ex) {
            strMessage = "解析APP配置接口数据异常：" + ex.getMessage() + ">>>" + ex.getStackTrace().toString();
            clsMessage.SendMessage(objHandler, clsMessage.INIT_ERROR, strMessage);
        }
    }

    /**
     * 错误信息浮动显示
     *
     * @param strMessage 错误信息
     */
    private void showfloatmessage(String strMessage) {
        // Floating messages are only written to the log; no view is shown for them.
        Log.d(clsRun.strTag, "漂浮消息：" + strMessage);
    }

    /**
     * Posts the chosen image as a multipart upload to the configured upload address. The server
     * reply is parsed as clsAjaxJson; its strMessage is taken as the stored file's name and
     * returned to the page request kept in clsRun.objJavascript by javascriptrequestimageupload.
     */
    private void uploadfile(String strFileName) {
        String strMessage;

        try {
            String strUpload = objAppConfigure.getAfu();
            RequestParams lstParams = new RequestParams();
            lstParams.put("comNameId", "frMemberHead");
            // loopj's put with a File throws FileNotFoundException when the path does not exist;
            // the outer catch turns that into a floating message.
            lstParams.put("comFileName", new File(strFileName));

            AsyncHttpClient client = new AsyncHttpClient();
            client.post(strUpload, lstParams, new AsyncHttpResponseHandler() {

                String strMessage = "";

                @Override
                public void onProgress(long bytesWritten, long totalSize) {
                    super.onProgress(bytesWritten, totalSize);
                    // Integer percentage, truncated: 51200 of 204800 bytes gives 25, and 99.9
                    // percent shows as 99.
                    int count = (int) (bytesWritten * 100.0 / totalSize);
                    strMessage = "上传进度：" + count + "%";
                    clsMessage.SendMessage(objHandler, clsMessage.SHOW_FLOAT_MESSAGE, strMessage);
                }

                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {

                    // Decodes the body with the platform default charset.
                    String strJson = new String(bytes);
                    Gson gson = new Gson();

                    // Gson returns null for an empty body, which is handled as an upload failure
                    // below.
                    clsAjaxJson objUploadRst = gson.fromJson(strJson, new TypeToken<clsAjaxJson>() {
                    }.getType());

                    if (objUploadRst == null) {
                        strMessage = "上传失败：" + strJson;
                        clsMessage.SendMessage(objHandler, clsMessage.SHOW_FLOAT_MESSAGE, strMessage);
                    } else {

                        clsJavascript j = clsRun.objJavascript;
                        String strServerFile = objUploadRst.getStrMessage();
                        // The server file name goes into mainValue, the field the page reads for
                        // the upload result.
                        j.setMainValue(strServerFile);

                        Log.d(clsRun.strTag, "上传完成：" + strServerFile);
                        clsMessage.SendMessage(objHandlerJavascript, clsMessage.JAVASCRIPT_REQUEST_IMAGE_UPLOAD_SUCCESS, j);
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    // bytes is null when no response body arrived, e.g. on a connection error; the
                    // throwable's text is shown instead.
                    String strRst = bytes == null ? String.valueOf(throwable) : new String(bytes);
                    strMessage = "上传失败：" + strRst;
                    clsMessage.SendMessage(objHandler, clsMessage.SHOW_FLOAT_MESSAGE, strMessage);
                }

                @Override
                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                }
            });
        } catch (Exception ex) {
            strMessage = "图库上传异常：" + ex.getMessage() + ">>>" + ex.getStackTrace().toString();
            clsMessage.SendMessage(objHandler, clsMessage.SHOW_FLOAT_MESSAGE, strMessage);
        }
    }

    /**
     * Turns the pay JSON held in jhm.objectValue into a WeChat PayReq and sends it. On decode
     * failure or a false blnRst, the error text replaces objectValue, componentId is set to the
     * REQUEST_INTERFACE_WECHAT_PAY_JSON code, and the message goes to javascriptrequestwechat,
     * which calls the page's pay-state callback.
     */
    private void wechatpayinterface(clsJavascript jhm) {

        String strMessage;

        try {
            String strResult = jhm.getObjectValue();
            Log.d(clsRun.strTag, "解码开始：" + strResult);

            Gson gson = new Gson();
            clswechatpayresult objwechat = gson.fromJson(strResult, new TypeToken<clswechatpayresult>() {
            }.getType());

            if (objwechat == null) {
                strMessage = "微信支付接口解码失败！";
                jhm.setObjectValue(strMessage);
                jhm.setComponentId(String.valueOf(clsMessage.REQUEST_INTERFACE_WECHAT_PAY_JSON));
                clsMessage.SendMessage(objHandlerJavascript, clsMessage.REQUEST_INTERFACE_WECHAT_PAY_JSON, jhm);
                return;
            }

            // blnRst false means the server reported the order as not payable; its message is
            // appended to the error text.
            if (!objwechat.isBlnRst()) {
                strMessage = "微信支付接口解码失败！" + objwechat.getStrMessage();
                jhm.setObjectValue(strMessage);
                jhm.setComponentId(String.valueOf(clsMessage.REQUEST_INTERFACE_WECHAT_PAY_JSON));
                clsMessage.SendMessage(objHandlerJavascript, clsMessage.REQUEST_INTERFACE_WECHAT_PAY_JSON, jhm);
                return;
            }

            Log.d(clsRun.strTag, "解码结果：" + objwechat.getObjData().getPrepayId());

            // All request fields come from objData in the server response, including sign; a field
            // changed here would no longer match that signature.
            PayReq request = new PayReq();

            request.appId = objwechat.getObjData().getAppId();
            request.partnerId = objwechat.getObjData().getPartnerId();
            request.prepayId = objwechat.getObjData().getPrepayId();
            // The SDK's app-payment request takes this fixed package value rather than one from
            // the server.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = objwechat.getObjData().getNonceStr();
            request.timeStamp = objwechat.getObjData().getTimeStamp();
            request.sign = objwechat.getObjData().getSign();

            Log.d(clsRun.strTag, "解码结果：" + objwechat.getObjData().getSign());

            // The result of the payment arrives in WXPayEntryActivity, whose static handler and
            // request object wechatpaystart set beforehand.
            wxApi.sendReq(request);
            Log.d(clsRun.strTag, "微信支付请求已经处理");
        } catch (Exception ex) {
            strMessage = "微信支付接口解码异常：" + ex.getMessage() + ">>>" + ex.getStackTrace().toString();
            jhm.setComponentId(String.valueOf(clsMessage.REQUEST_INTERFACE_WECHAT_PAY_JSON));
            jhm.setObjectValue(strMessage);
            clsMessage.SendMessage(objHandlerJavascript, clsMessage.REQUEST_INTERFACE_WECHAT_PAY_JSON, jhm);
        }
    }

    /**
     * 相册选择图片
     */
    private void uploadImageAibum() {
        // Opens the system picker for external images; the choice comes back in onActivityResult
        // under UPLOAD_IMAGE_ALBUM.
        String strMessage;

        try {
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, clsActivityForPopup.UPLOAD_IMAGE_ALBUM);
        } catch (Exception ex) {
            strMessage = "图库上传异常：" + ex.getMessage() + ">>>" + ex.getStackTrace().toString();
            clsMessage.SendMessage(objHandler, clsMessage.SHOW_FLOAT_MESSAGE, strMessage);
        }
    }

    /**
     * 相机拍照
     */
    public void uploadImageCamera(){
        // Requires mounted external storage. It inserts an empty MediaStore image row, lets the
        // camera write into it through EXTRA_OUTPUT and keeps the row's Uri in objCameraUrl for
        // onActivityResult.
        String strMessage;

        try{
            //指定照片的存储地址，拍照结果保存到该地址
            if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                strMessage = "无效的内存卡！";
                clsMessage.SendMessage(objHandler, clsMessage.SHOW_FLOAT_MESSAGE, strMessage);
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                ContentValues values = new ContentValues();
                // insert can return null; onActivityResult treats a null objCameraUrl as a camera
                // error.
                objCameraUrl = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, objCameraUrl);
                startActivityForResult(intent, clsActivityForPopup.UPLOAD_IMAGE_CAMERA);
            }
        }catch (Exception ex){
            strMessage = "相机拍照异常：" + ex.getMessage() + ">>>" + ex.getStackTrace().toString();
            clsMessage.SendMessage(objHandler, clsMessage.SHOW_FLOAT_MESSAGE, strMessage);
        }
    }

    /**
     * 定位服务
     */
    private void locationamp() {
        // Starts continuous location in high-accuracy mode, then immediately sends
        // INIT_MAIN_CONTROL and XG_PUSH, so the page load and push registration start without
        // waiting for a first fix.
        String strMessage;

        try {
            strMessage = "请稍后，正在启动高德定位... ...";
            clsMessage.SendMessage(objHandler, clsMessage.SET_LOADING_TEXT, strMessage);

            //定位服务启动
            objAMap = new AMapLocationClient(getApplicationContext());

            //声明AMapLocationClientOption对象
            AMapLocationClientOption objOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            objOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            objOption.setNeedAddress(true);
            // Continuous mode with a fix every 2000 ms, address lookup, active Wi-Fi scanning, and
            // mock locations not accepted.
            objOption.setOnceLocation(false);
            objOption.setWifiActiveScan(true);
            objOption.setMockEnable(false);
            objOption.setInterval(2000);

            //设置定位参数
            objAMap.setLocationOption(objOption);

            //设置定位监听
            objAMap.setLocationListener(this);

            //启动定位
            objAMap.startLocation();

            Log.d(clsRun.strTag, "高德定位监听已经启用... ...");
            // Startup continues from here: the page loads in initmaincontrol and push registration
            // runs in xgpush.
            clsMessage.SendMessage(objHandler, clsMessage.INIT_MAIN_CONTROL, "");
            clsMessage.SendMessage(objHandler, clsMessage.XG_PUSH, "");
        } catch (Exception ex) {
            strMessage = "启动高德定位异常：" + ex.getMessage() + ">>>" + ex.getStackTrace().toString();
            clsMessage.SendMessage(objHandler, clsMessage.INIT_ERROR, strMessage);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Each successful fix updates the location part of the runtime object and pushes the whole
        // runtime to the page, roughly every two seconds with the interval set in locationamp.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                clsRun.lu.lc.setLng(amapLocation.getLongitude());
                clsRun.lu.lc.setLat(amapLocation.getLatitude());
                clsRun.lu.lc.setCname(amapLocation.getCity());
                clsRun.lu.lc.setCcode(amapLocation.getAdCode());
                clsRun.lu.lc.setHit(amapLocation.getAltitude());
                clsRun.lu.lc.setTcode(amapLocation.getCityCode());

                // The address is stored only for fixes not from the gps provider; gps fixes keep
                // the address from the last non-gps fix.
                if (!amapLocation.getProvider().equalsIgnoreCase("gps")) {
                    clsRun.lu.lc.setAdr(amapLocation.getAddress());
                }

                clsMessage.SendMessage(objHandler, clsMessage.JAVASCRIPT_REQUEST_RUNTIME, "");
            } else {
                //定位失败
                String strMessage = "定位失败-->" + "Code:" + amapLocation.getErrorCode() + "-->Msg:" + amapLocation.getErrorInfo();
                // Failed fixes are only logged; the last good location stays in the runtime
                // object.
                Log.d(clsRun.strTag, strMessage);
            }
        }
    }

    /**
     * Registers with the push service using brand and device concatenated with no separator as
     * account name, e.g. brand Acme and device x1 give Acmex1. Success saves the token and
     * continues to receiver registration; failure shows the startup error dialog.
     */
    private void xgpush() {
        String strMessage;

        try {
            setLoading("高德定位启动成功... ...");

            String strName = clsRun.lu.ph.getBrand() + clsRun.lu.ph.getDevice();

            // 开启logcat输出，方便debug，发布时请关闭
            XGPushConfig.enableDebug(this, true);
            // 带callback的注册接口，注册成功才能获取到token。
            Context context = getApplicationContext();
            XGPushManager.registerPush(context, strName, new XGIOperateCallback() {

                String strMessage = "";

                @Override
                public void onSuccess(Object data, int flag) {
                    // The token is stored both in clsRun.strXGToken and in the runtime object, so
                    // the page receives it in the next runtime JSON.
                    clsRun.strXGToken = data.toString();
                    strMessage = "信鸽推送注册成功，token:" + clsRun.strXGToken;

                    clsRun.lu.xgtoken = clsRun.strXGToken;

                    Log.d(clsRun.strTag, strMessage);
                    // Success continues with XG_PUSH_BROADCAST, which registers the receiver for
                    // push messages.
                    clsMessage.SendMessage(objHandler, clsMessage.XG_PUSH_BROADCAST, strMessage);
                }

                @Override
                public void onFail(Object data, int errCode, String msg) {
                    strMessage = "信鸽推送注册失败，错误码：" + errCode + ",错误信息：" + msg;
                    Log.d(clsRun.strTag, strMessage);
                    clsMessage.SendMessage(objHandler, clsMessage.INIT_ERROR, strMessage);
                }
            });
        } catch (Exception ex) {
            strMessage = "启动信鸽推送异常：" + ex.getMessage() + ">>>" + ex.getStackTrace().toString();
            clsMessage.SendMessage(objHandler, clsMessage.INIT_ERROR, strMessage);
        }
    }

    /**
     * Registers the receiver for the push broadcast action and a test button listener that only
     * logs.
     */
    private void xgpushbordcast() {
        try {
            //广播接收器
            xg = new clsXGPushMessage();
            IntentFilter filter = new IntentFilter();
            filter.addAction(clsConstants.XG_PUSH_BROADCAST_RECEIVER_ACTION);
            registerReceiver(xg, filter);

            Log.d(clsRun.strTag, "信鸽推送广播已经注册成功... ...");

            btnTest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(clsRun.strTag, "测试按下.... ...");
                }
            });
        } catch (Exception ex) {
            String strMessage = "注册信鸽推送广播异常：" + ex.getMessage() + ">>>" + ex.getStackTrace().toString();
            clsMessage.SendMessage(objHandler, clsMessage.INIT_ERROR, strMessage);
        }
    }

    /**
     * 获取接口的返回值
     *
     * @param lngMessage 消息编号
     * @param lngCmd     指令ID
     * @param strData    返回值
     */
    private void getInterfaceData(int lngMessage, int lngCmd, String strData) {
        // Only the configuration command is handled; replies for any other command id are ignored
        // here.
        if (lngCmd == clsInterfaceProtocolCommand.FR_DP_APP_CONFIGURE) {
            parseAppConfigure(strData);
        }
    }

    /**
     * 解析APP配置接口数据
     *
     * @param strJson 接口返回JSON数据，该数据已经经过解码
     */
    private void parseAppConfigure(String strJson) {
        // Expects a JSON array holding exactly one array with exactly one configuration object,
        // e.g. [[{...}]]; any other shape ends with INIT_ERROR. It then compares the installed
        // version name with the server version as doubles and either sends UPDATE_VERSION or
        // registers WeChat and continues with LOCATION_AMAP_START.
        String strMessage;

        try {
            Gson gson = new Gson();
            List<List<clsAppConfigure>> lstAppConfigure = gson.fromJson(strJson, new TypeToken<List<List<clsAppConfigure>>>() {
            }.getType());

            if (lstAppConfigure == null || 1 != lstAppConfigure.size()) {
                strMessage = "解析APP配置接口数据错误：" + strJson;
                clsMessage.SendMessage(objHandler, clsMessage.INIT_ERROR, strMessage);
            } else {
                List<clsAppConfigure> lstAppConfigure2 = lstAppConfigure.get(0);
                if (lstAppConfigure2 == null || 1 != lstAppConfigure2.size()) {
                    strMessage = "解析APP配置接口数据错误2：" + strJson;
                    clsMessage.SendMessage(objHandler, clsMessage.INIT_ERROR, strMessage);
                } else {
                    objAppConfigure = lstAppConfigure2.get(0);
                    if (objAppConfigure == null) {
                        strMessage = "解析APP配置接口数据错误3：" + strJson;
                        clsMessage.SendMessage(objHandler, clsMessage.INIT_ERROR, strMessage);
                    } else {
                        clsAjaxJson objRst = new clsAjaxJson();
                        if (clsTools.getVersionName(objRst, this)) {
                            // The version name must parse as a decimal, or the exception branch
                            // reports it. The comparison is numeric: a version name of 1.10 reads
                            // as 1.1, so a server value of 1.9 counts as newer.
                            double dubVersion = Double.valueOf(objRst.getStrMessage());
                            double dubServerVersion = objAppConfigure.getAv();
                            Log.d(clsRun.strTag, "App版本：" + dubVersion + ">>>服务器版本：" + dubServerVersion);

                            if (dubServerVersion > dubVersion) {
                                // Update path: WeChat is not registered and location is not
                                // started, so the page never loads while an update is required.
                                clsMessage.SendMessage(objHandler, clsMessage.UPDATE_VERSION, strJson);
                            } else {
                                //app可以直接运行
                                //注册微信SDK
                                clsRun.strWeChatId = objAppConfigure.getAwci();
                                clsRun.strWeChatSecret = objAppConfigure.getAwcs();

                                wxApi = WXAPIFactory.createWXAPI(this, clsRun.strWeChatId, true);
                                wxApi.registerApp(objAppConfigure.getAwci());
                                Log.d(clsRun.strTag, "注册微信SDK_APPID：" + clsRun.strWeChatId);
                                // LOCATION_AMAP_START continues startup in locationamp.
                                clsMessage.SendMessage(objHandler, clsMessage.LOCATION_AMAP_START, strJson);
                            }
                        } else {
                            strMessage = "获取版本错误：" + objRst.getStrMessage();
                            clsMessage.SendMessage(objHandler, clsMessage.INIT_ERROR, strMessage);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            strMessage = "解析APP配置接口数据异常：" + ex.getMessage() + ">>>" + ex.getStackTrace().toString();
            clsMessage.SendMessage(objHandler, clsMessage.INIT_ERROR, strMessage);
        }
    }

    /**
     * 弹出系统信息
     *
     * @param strTitle      框标题
     * @param strText       框文本
     */
    private void ShowWaitMessage(String strTitle, String strText) {

        // Non-cancelable spinner; only JAVASCRIPT_WAIT_CLOSE removes it.
        objWait = new ProgressDialog(this);
        objWait.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        objWait.setIcon(R.mipmap.ic_launcher_round);
        objWait.setTitle(strTitle);
        objWait.setMessage(strText);
        objWait.setIndeterminate(false);
        objWait.setCancelable(false);
        objWait.show();
    }

    /**
     * 退出程序
     *
     * @param strMessage 提示消息
     */
    private void exitApp(String strMessage) {
        // The positive button kills the process through clsExitApp; the negative one only closes
        // the dialog.
        new AlertDialog.Builder(frmmainmmc.this).setIcon(R.mipmap.ic_launcher_round).setTitle(clsRun.lu.st.strTitle).setMessage(strMessage).setPositiveButton("退出", new clsExitApp(frmmainmmc.this)).setNegativeButton("返回", new clsConfirmCancel()).show();
    }

    /**
     * 弹出系统信息
     *
     * @param strMessage   提示消息
     * @param CloseForm    是否关闭页面
     * @param lngActionID  要处理的消息ID
     * @param strAction    要处理的消息值
     */
    private void ShowMessage(String strMessage, boolean CloseForm, int lngActionID, String strAction) {
        // With CloseForm true, the confirm button posts lngActionID with strAction to objHandler;
        // with false, a single button closes the dialog. Every caller in this class passes false.
        if (CloseForm) {
            new AlertDialog.Builder(this).setIcon(R.mipmap.ic_launcher_round).setTitle(clsRun.lu.st.strTitle).setMessage(strMessage).setPositiveButton("确认", new clsConfirmOK(lngActionID, strAction)).setNegativeButton("放弃", new clsConfirmCancel()).show();
        } else {
            new AlertDialog.Builder(this).setIcon(R.mipmap.ic_launcher_round).setTitle(clsRun.lu.st.strTitle).setMessage(strMessage).setNegativeButton("确定", new clsConfirmCancel()).show();
        }
    }

    /**
     * 初始化滚动图片
     *
     * @param objMessage 消息对象
     * @return 初始化结果
     */
    private boolean initScrollBoot(clsAjaxJson objMessage) {
        // Daemon timer, so it does not keep the process alive; first tick after 4500 ms, then
        // every 4500 ms. The task runs on the timer thread, so it only sends a message and the
        // view changes in objHandler on the main thread.
        boolean blnRst = true;

        try {
            st = new clsScrollTimerTask();
            tm = new Timer(true);
            tm.schedule(st, 4500, 4500);
        } catch (Exception ex) {
            objMessage.setStrMessage(ex.getMessage() + "==>" + ex.getStackTrace().toString());
            blnRst = false;
        }

        return blnRst;
    }

    /**
     * 图片滚动
     */
    private void scrollBootImage() {
        // Moves to the next image and wraps at the end, e.g. with six images position 5 goes back
        // to 0.
        int lngCount = objViewFlow.getAdapter().getCount();
        int lngIndex = objViewFlow.getSelectedItemPosition();

        int lngNewIndex = lngIndex + 1;
        if (lngNewIndex >= lngCount) {
            lngNewIndex = 0;
        }

        objViewFlow.setSelection(lngNewIndex);
    }

    /**
     * 停止滚动图片
     */
    private void stopScrollBootImage() {
        // Cancelling the task and the timer stops further ticks; setting both to null lets the
        // later call from onDestroy skip them.
        if (st != null) {
            st.cancel();
            st = null;
        }

        if (tm != null) {
            tm.cancel();
            tm = null;
        }
    }

    /**
     * Sends every non-empty recognition result to the page request stored by xunfeispeech; isLast
     * is not checked, so one dialog session can reach the page several times.
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {

            // JsonParser extracts the recognized words from the result JSON; whitespace-only text
            // is dropped after trimming.
            String strMessage = JsonParser.parseIatResult(results.getResultString());
            strMessage = strMessage.trim();

            if (strMessage.length() > 0) {
                clsRun.objJavascript.setMainValue(strMessage);
                clsMessage.SendMessage(objHandlerJavascript, clsMessage.SPEECH_RECOGNITION_XFY_SUCCESS, clsRun.objJavascript);
            }
        }

        @Override
        public void onError(SpeechError error) {
            String strMessage = "讯飞语音识别失败：" + error.getPlainDescription(true);
            clsMessage.SendMessage(objHandler, clsMessage.SHOW_FLOAT_MESSAGE, strMessage);
        }

    };

    /**
     * A non-zero code from the speech engine's initialization is reported as a floating message.
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            Log.d(clsRun.strTag, "SpeechRecognizer init() code = " + code);
            if (code != 0) {
                String strMessage = "讯飞初始化失败，错误码：" + code;
                clsMessage.SendMessage(objHandler, clsMessage.SHOW_FLOAT_MESSAGE, strMessage);
            }
        }
    };

    /**
     * 启动讯飞语音识别发送
     *
     * @param jhm clsJavascript 对象
     */
    private void xunfeispeech(clsJavascript jhm) {
        // Keeps the page request in clsRun.objJavascript for the result listener, then opens a new
        // recognizer dialog for each request.
        try {
            clsRun.objJavascript = jhm;

            RecognizerDialog mIatDialog = new RecognizerDialog(frmmainmmc.this, mInitListener);

            mIatDialog.setParameter("asr_ptt", "0");
            mIatDialog.setListener(mRecognizerDialogListener);

            mIatDialog.show();
        } catch (Exception ex) {
            String strMessage = "讯飞语音识别异常：" + ex.getMessage() + ">>>" + ex.getStackTrace().toString();
            clsMessage.SendMessage(objHandler, clsMessage.SHOW_FLOAT_MESSAGE, strMessage);
        }
    }

    /**
     * 二维码扫描
     *
     * @param jhm clsJavascript 对象
     */
    private void qrcodescanning(clsJavascript jhm) {
        // Keeps the page request in clsRun.objJavascript, where onActivityResult puts the scanned
        // text; the scanner activity is started with CLEAR_TOP.
        try {
            clsRun.objJavascript = jhm;

            Intent intent = new Intent();
            intent.setClass(frmmainmmc.this, MipcaActivityCapture.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, clsActivityForPopup.QR_CODE_SCANNING);
        } catch (Exception ex) {
            String strMessage = "扫描二维码异常：" + ex.getMessage() + ">>>" + ex.getStackTrace().toString();
            clsMessage.SendMessage(objHandler, clsMessage.SHOW_FLOAT_MESSAGE, strMessage);
        }
    }

    /**
     * 初始化主控台
     */
    private void initmaincontrol() {
        // Configures the WebView, attaches the clients and the objAndroid bridge, then loads the
        // configured home URL. Everything is attached before loadUrl, so the first page already
        // sees objAndroid and the boot-screen removal in onPageFinished.
        try {
            String strURL = objAppConfigure.getAa();
            Log.d(clsRun.strTag, "正在初始化主控台>>>" + strURL);

            //设置浏览器属性
            WebSettings webSettings = objMain.getSettings();

            //关闭缩放能力
            webSettings.setBuiltInZoomControls(false);

            //使用广角
            webSettings.setUseWideViewPort(true);

            //缩小适应屏幕
            webSettings.setLoadWithOverviewMode(true);

            //使用javascript
            webSettings.setJavaScriptEnabled(true);

            webSettings.setDomStorageEnabled(true);

            // App cache limited to 8 * 1024 * 1024 = 8388608 bytes in the app's cache directory.
            webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
            webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
            //允许读取本地缓存文件
            webSettings.setAllowFileAccess(true);
            //允许缓存
            webSettings.setAppCacheEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            //设置字符编码
            webSettings.setDefaultTextEncodingName("utf-8");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and later an HTTPS page cannot load HTTP subresources.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                WebView.setWebContentsDebuggingEnabled(true);
            }

            //隐藏水平滚动条
            objMain.setHorizontalScrollBarEnabled(false);

            //隐藏垂直滚动条
            objMain.setVerticalScrollBarEnabled(false);

            //采用封装的处理来处理网页状态
            objMain.setWebViewClient(new clsWebViewClient());

            // 更换为自己的内部类
            objMain.setWebChromeClient(new clsWebChromeClient());

            // The long-press handler consumes the event, so the WebView's own long-press behaviour
            // does not start.
            objMain.setOnLongClickListener(new clsOnLongClickListener());
            // JavaScript in loaded pages calls the @JavascriptInterface methods of clsJavaScript
            // as objAndroid.
            objMain.addJavascriptInterface(new clsJavaScript(), "objAndroid");
            Log.d(clsRun.strTag, ">>>连接到：" + strURL);

            //打开页面
            objMain.loadUrl(strURL);
        } catch (Exception ex) {
            String strMessage = "初始化主控台异常：" + ex.getMessage() + ">>>" + ex.getStackTrace().toString();
            clsMessage.SendMessage(objHandler, clsMessage.INIT_ERROR, strMessage);
        }
    }

    /**
     * 是否为配置的主页（aa）所在站点
     *
     * @param objUri 页面地址
     * @return 是否同一站点
     */
    private boolean isHomeSite(Uri objUri) {
        // Compares scheme and encoded authority (host with any port and user info) with the
        // configured home URL, ignoring case and path. Authorities are compared as text, so
        // m.shop:443 and m.shop count as different sites.
        Uri objHome = Uri.parse(objAppConfigure.getAa());
        return objUri != null && objHome.getScheme() != null && objHome.getScheme().equalsIgnoreCase(objUri.getScheme()) && objHome.getEncodedAuthority() != null && objHome.getEncodedAuthority().equalsIgnoreCase(objUri.getEncodedAuthority());
    }

    /**
     * Main-thread dispatcher for string messages. msg.obj must be non-null because toString is
     * called on it; senders in this class pass "" when they have no text. arg1 carries the
     * interface command id for REQUEST_INTERFACE_SUCCESS.
     */
    private Handler objHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String strMessage = msg.obj.toString().trim();
            int lngAttach = msg.arg1;

            switch (msg.what) {
                case clsMessage.SCROLL_BOOT_IMAGE:
                    //滚动图片
                    scrollBootImage();
                    break;
                case clsMessage.STOP_SCROLL_BOOT_IMAGE:
                    stopScrollBootImage();
                    break;
                case clsMessage.SET_LOADING_TEXT:
                // Progress and failure reports of interface requests only replace the loading
                // text.
                case clsMessage.REQUEST_INTERFACE_EXCEPTION:
                case clsMessage.REQUEST_INTERFACE_START:
                case clsMessage.REQUEST_INTERFACE_RETRY:
                case clsMessage.REQUEST_INTERFACE_FINISH:
                case clsMessage.REQUEST_INTERFACE_FAILURE:
                    setLoading(strMessage);
                    break;
                case clsMessage.REQUEST_INTERFACE_SUCCESS:
                    //获取APP配置
                    getInterfaceData(msg.what, lngAttach, strMessage);
                    break;
                case clsMessage.SHOW_MESSAGE:
                    //页面发来的提示信息
                    showMessageText(strMessage);
                    break;
                case clsMessage.UPDATE_VERSION:
                    //版本更新
                    updateVersion(strMessage);
                    break;
                case clsMessage.INIT_ERROR:
                case clsMessage.UPDATE_APP_FAILURE:
                    //启动过程错误
                    initError(strMessage);
                    break;
                case clsMessage.UPDATE_APP_START:
                case clsMessage.UPDATE_APP_PROGRESS:
                case clsMessage.UPDATE_APP_RETRY:
                    //下载更新文件
                    setLoading(strMessage);
                    break;
                case clsMessage.LOCATION_AMAP_START:
                    //高德定位
                    locationamp();
                    break;
                case clsMessage.XG_PUSH:
                    //注册信鸽推送
                    xgpush();
                    break;
                case clsMessage.XG_PUSH_BROADCAST:
                    //注册信鸽推送广播
                    xgpushbordcast();
                    break;
                case clsMessage.UPLOAD_IMAGE_ALBUM:
                    //相册选择图片
                    uploadImageAibum();
                    break;
                case clsMessage.UPLOAD_IMAGE_CAMERA:
                    //相机拍摄图片
                    uploadImageCamera();
                    break;
                case clsMessage.SHOW_FLOAT_MESSAGE:
                    //漂浮消息
                    showfloatmessage(strMessage);
                    break;
                case clsMessage.UPLOAD_FILE:
                    //上传文件
                    uploadfile(strMessage);
                    break;
                case clsMessage.INIT_MAIN_CONTROL:
                    //初始化主控制台
                    initmaincontrol();
                    break;
                case clsMessage.JAVASCRIPT_REQUEST_RUNTIME:
                    //上传当前运行时
                    javascriptrequestruntime();
                    break;
                case clsMessage.JAVASCRIPT_POPWINDOWS_SHOW:
                    //等待消息
                    popWait(Integer.valueOf(strMessage));
                    break;
                case clsMessage.JAVASCRIPT_POPWINDOWS_CLOSE:
                    //关闭等待
                    popClose();
                    break;
                case clsMessage.JAVASCRIPT_WAIT_SHOW:
                    //设置等待消息
                    ShowWaitMessage(clsRun.lu.st.strTitle, strMessage);
                    break;
                case clsMessage.JAVASCRIPT_WAIT_CLOSE:
                    //关闭等待消息
                    objWait.dismiss();
                    break;
                case clsMessage.JAVASCRIPT_CLOSE_DATE_DIALOG:
                    //关闭日期选择
                    objSelectDateDialog.dismiss();
                    break;
                case clsMessage.EXIT_APP:
                    //退出应用
                    exitApp(strMessage);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Main-thread dispatcher for page requests; msg.obj is always cast to clsJavascript, so
     * senders must pass that type.
     */
    private Handler objHandlerJavascript = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            clsJavascript jhm = (clsJavascript) msg.obj;

            switch (msg.what) {
                case clsMessage.SPEECH_RECOGNITION_XFY:
                    //讯飞语音控制
                    xunfeispeech(jhm);
                    break;
                case clsMessage.SPEECH_RECOGNITION_XFY_SUCCESS:
                    javascriptrequestspeech(jhm);
                    break;
                case clsMessage.QR_CODE_SCANNING:
                    //二维码
                    qrcodescanning(jhm);
                    break;
                case clsMessage.QR_CODE_SCANNING_SUCCESS:
                    //二维码扫描结果
                    javascriptrequestqrcode(jhm);
                    break;
                case clsMessage.JAVASCRIPT_REQUEST_LOCATION:
                    //定位信息
                    javascriptrequestlocation(jhm);
                    break;
                case clsMessage.JAVASCRIPT_REQUEST_IMAGE_UPLOAD:
                    //图片上传
                    javascriptrequestimageupload(jhm);
                    break;
                case clsMessage.JAVASCRIPT_REQUEST_IMAGE_UPLOAD_SUCCESS:
                    //图片上传成功
                    javascriptrequestimageuploadsuccess(jhm);
                    break;
                case clsMessage.JAVASCRIPT_REQUEST_PRIVATE_RUNTIME:
                    //私有运行时
                    javascriptrequestprivateruntime(jhm);
                    break;
                case clsMessage.JAVASCRIPT_REQUEST_SET_ORIENTATION:
                    //设置屏幕方向
                    javascriptrequestsetorientation(jhm);
                    break;
                case clsMessage.JAVASCRIPT_REQUEST_WECHAT_SHARE:
                    //微信分享
                    javascriptrequestwxshare(jhm);
                    break;
                case clsMessage.JAVASCRIPT_REQUEST_WECHAT_SHARE_RESULT:
                    //微信分享结果提示
                    javascriptrequestwxshareresult(jhm);
                    break;
                case clsMessage.JAVASCRIPT_SHOW_DATE_DIALOG:
                    //调用日期选择控件
                    javascriptrequestshowdatedialog(jhm);
                    break;
                case clsMessage.JAVASCRIPT_DATE_SELECT_RESULT:
                    //调用日期选择控件回调
                    javascriptrequestshowdatedialogresult(jhm);
                    break;
                case clsMessage.JAVASCRIPT_WECHAT_LOGIN:
                    //微信登录
                    wechatlogin(jhm);
                    break;
                case clsMessage.JAVASCRIPT_WECHAT_LOGIN_SUCCESS:
                    //微信登录回调
                    javascriptrequestwxloginresult(jhm);
                    break;
                // Every pay outcome goes to the same page callback; the code in componentId or the
                // text in objectValue tells the page which one occurred.
                case clsMessage.WECHAT_PAY_SUCCESS:
                case clsMessage.WECHAT_PAY_FAILURE:
                case clsMessage.WECHAT_PAY_CANCEL:
                case clsMessage.REQUEST_INTERFACE_WECHAT_PAY_FAILURE:
                case clsMessage.REQUEST_INTERFACE_WECHAT_PAY_SUCCESS:
                case clsMessage.REQUEST_INTERFACE_WECHAT_PAY_EXCEPTION:
                case clsMessage.REQUEST_INTERFACE_WECHAT_PAY_JSON:
                    //微信支付回调
                    javascriptrequestwechat(jhm);
                    break;
                case clsMessage.JAVASCRIPT_WECHAT_PAY_START:
                    //微信支付接口
                    wechatpaystart(jhm);
                    break;
                case clsMessage.REQUEST_WECHAT_PAY_START:
                    // Its payload's objectValue holds the pay JSON that wechatpayinterface
                    // decodes.
                    wechatpayinterface(jhm);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 讯飞识别完成结果，页面数据处理
     *
     * @param jhm clsJaveScript对象
     */
    private void javascriptrequestspeech(clsJavascript jhm) {
        // Reply pattern shared by the javascriptrequest methods: serialize jhm to JSON,
        // Base64-encode it as UTF-8 and call the page function named in jhm.methodName with that
        // string.
        String strMessage;

        try {
            String strJson = Base64.encode(clsTools.getJson(jhm), "utf-8");
            // Base64 output uses only letters, digits, +, / and =, so it fits in the single-quoted
            // literal without escaping; a method name onSpeech gives
            // javascript:onSpeech('<base64>').
            strMessage = "javascript:" + jhm.getMethodName() + "('" + strJson + "')";
            objMain.loadUrl(strMessage);
        } catch (Exception ex) {
            strMessage = "JS请求语音异常：" + ex.getMessage() + ">>>" + ex.getStackTrace().toString();
            clsMessage.SendMessage(objHandler, clsMessage.SHOW_FLOAT_MESSAGE, strMessage);
        }
    }

    /**
     * 二维码扫描完成结果，页面数据处理
     *
     * @param jhm clsJaveScript对象
     */
    private void javascriptrequestqrcode(clsJavascript jhm) {
        String strMessage;

        try {
            // Same reply pattern; mainValue already holds the scanned text set in
            // onActivityResult.
            String strJson = Base64.encode(clsTools.getJson(jhm), "utf-8");
            strMessage = "javascript:" + jhm.getMethodName() + "('" + strJson + "')";
            objMain.loadUrl(strMessage);
        } catch (Exception ex) {
            strMessage = "JS请求二维码异常：" + ex.getMessage() + ">>>" + ex.getStackTrace().toString();
            clsMessage.SendMessage(objHandler, clsMessage.SHOW_FLOAT_MESSAGE, strMessage);
        }
    }

    /**
     * 弹出上传图片方式选择框
     *
     * @param jhm clsJaveScript对象
     */
    private void javascriptrequestimageupload(clsJavascript jhm) {
        // Keeps the page request for the upload result and opens the source choice. The listener
        // sends an objHandler message whose code is UPLOAD_IMAGE_ALBUM or UPLOAD_IMAGE_CAMERA,
        // which objHandler maps to uploadImageAibum or uploadImageCamera.
        try {
            clsRun.objJavascript = jhm;

            clsUploadImageDialog objUploadImageDialog = new clsUploadImageDialog(this, R.style.UploadImages, new IUploadImageEventListener() {
                @Override
                public void getUploadImageTypeEvent(int uploadType) {
                    Log.d(clsRun.strTag, "==>" + uploadType);
                    clsMessage.SendMessage(objHandler, uploadType, "");
                }
            });
            // Not cancelable by Back or outside touch; only the close icon or a choice dismisses
            // it.
            objUploadImageDialog.setCancelable(false);
            objUploadImageDialog.show();
        } catch (Exception ex) {
            String strMessage = "JS请求图形上传异常：" + ex.getMessage() + ">>>" + ex.getStackTrace().toString();
            clsMessage.SendMessage(objHandler, clsMessage.SHOW_FLOAT_MESSAGE, strMessage);
        }
    }

    /**
     * 上传图片结果页面处理
     *
     * @param jhm clsJaveScript对象
     */
    private void javascriptrequestimageuploadsuccess(clsJavascript jhm) {
        String strMessage;

        try {
            String strJson = Base64.encode(clsTools.getJson(jhm), "utf-8");
            strMessage = "javascript:" + jhm.getMethodName() + "('" + strJson + "')";
            objMain.loadUrl(strMessage);
        } catch (Exception ex) {
            strMessage = "JS请求图形异常：" + ex.getMessage() + ">>>" + ex.getStackTrace().toString();
            clsMessage.SendMessage(objHandler, clsMessage.SHOW_FLOAT_MESSAGE, strMessage);
        }
    }
    /**
     * 私有运行时页面处理
     *
     * @param jhm clsJaveScript对象
     */
    private void javascriptrequestprivateruntime(clsJavascript jhm) {
        String strMessage;

        try {
            // The whole runtime object is serialized into objectValue, then jhm is serialized
            // again, so the page gets the runtime as a JSON string nested inside the request JSON.
            strMessage = clsTools.getJson(clsRun.lu);
            jhm.setObjectValue(strMessage);

            String strJson = Base64.encode(clsTools.getJson(jhm), "utf-8");
            strMessage = "javascript:" + jhm.getMethodName() + "('" + strJson + "')";
            objMain.loadUrl(strMessage);
        } catch (Exception ex) {
            strMessage = "JS请求私有运行时：" + ex.getMessage() + ">>>" + ex.getStackTrace().toString();
            clsMessage.SendMessage(objHandler, clsMessage.SHOW_FLOAT_MESSAGE, strMessage);
        }
    }

    /**
     * 屏幕方向页面处理
     *
     * @param jhm clsJaveScript对象
     */
    private void javascriptrequestsetorientation(clsJavascript jhm) {
        String strMessage;

        try {
            // mainValue 0 selects portrait and any other integer landscape; a non-numeric value
            // throws NumberFormatException, which the catch reports.
            int o = Integer.valueOf(jhm.getMainValue());
            if (o == 0) {
                setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            // The request is echoed to the page after the orientation has been requested.
            String strJson = Base64.encode(clsTools.getJson(jhm), "utf-8");
            strMessage = "javascript:" + jhm.getMethodName() + "('" + strJson + "')";
            objMain.loadUrl(strMessage);
        } catch (Exception ex) {
            strMessage = "JS请求私有运行时：" + ex.getMessage() + ">>>" + ex.getStackTrace().toString();
            clsMessage.SendMessage(objHandler, clsMessage.SHOW_FLOAT_MESSAGE, strMessage);
        }
    }

    /**
     * 手机运行时页面处理
     */
    private void javascriptrequestruntime() {
        String strMessage;

        try {
            // Always calls the fixed page function setAndroidRunTime; this runs on each location
            // fix and on each J2ARunTime call.
            String strRunTime = Base64.encode(clsTools.getJson(clsRun.lu), "utf-8");
            strMessage = "javascript:setAndroidRunTime('" + strRunTime + "')";
            objMain.loadUrl(strMessage);
        } catch (Exception ex) {
            strMessage = "JS请求运行时异常：" + ex.getMessage() + ">>>" + ex.getStackTrace().toString();
            clsMessage.SendMessage(objHandler, clsMessage.SHOW_FLOAT_MESSAGE, strMessage);
        }
    }

    /**
     * 经纬度页面处理
     *
     * @param jhm clsJaveScript对象
     */
    private void javascriptrequestlocation(clsJavascript jhm) {
        String strMessage;

        try {
            // Only the location part of the runtime goes into objectValue.
            strMessage = clsTools.getJson(clsRun.lu.lc);
            jhm.setObjectValue(strMessage);

            String strJson = Base64.encode(clsTools.getJson(jhm), "utf-8");
            strMessage = "javascript:" + jhm.getMethodName() + "('" + strJson + "')";
            objMain.loadUrl(strMessage);
        } catch (Exception ex) {
            strMessage = "JS请求定位异常：" + ex.getMessage() + ">>>" + ex.getStackTrace().toString();
            clsMessage.SendMessage(objHandler, clsMessage.SHOW_FLOAT_MESSAGE, strMessage);
        }
    }

    /**
     * 微信分享调用接口浏览器返回结果
     *
     * @param jhm clsJaveScript对象
     */
    private void javascriptrequestwxshare(clsJavascript jhm) {
        String strMessage;

        try {
            // Share fields come from the request: mainValue is the URL, objectValue the title and
            // componentId the description.
            String strURL = jhm.getMainValue();
            String strShareTitle = jhm.getObjectValue();
            String strShareContent = jhm.getComponentId();

            // Static hand-off so WXEntryActivity can send the share result to this handler for the
            // same request.
            WXEntryActivity.objHandlerJavascript = objHandlerJavascript;
            WXEntryActivity.jhm = jhm;

            // Always shared to the timeline scene.
            wechatShare(strShareTitle, strShareContent, strURL, SendMessageToWX.Req.WXSceneTimeline);

            // The request is echoed to the page right after sending, before WeChat reports any
            // result.
            String strJson = Base64.encode(clsTools.getJson(jhm), "utf-8");
            strMessage = "javascript:" + jhm.getMethodName() + "('" + strJson + "')";
            objMain.loadUrl(strMessage);
        } catch (Exception ex) {
            strMessage = "JS请求微信分享：" + ex.getMessage() + ">>>" + ex.getStackTrace().toString();
            clsMessage.SendMessage(objHandler, clsMessage.SHOW_FLOAT_MESSAGE, strMessage);
        }
    }

    /**
     * 微信分享调用接口浏览器返回结果
     *
     * @param jhm clsJaveScript对象
     */
    private void javascriptrequestwxshareresult(clsJavascript jhm) {
        String strMessage;

        try {
            String strJson = Base64.encode(clsTools.getJson(jhm), "utf-8");
            strMessage = "javascript:" + jhm.getMethodName() + "('" + strJson + "')";
            objMain.loadUrl(strMessage);
        } catch (Exception ex) {
            strMessage = "JS请求微信分享：" + ex.getMessage() + ">>>" + ex.getStackTrace().toString();
            clsMessage.SendMessage(objHandler, clsMessage.SHOW_FLOAT_MESSAGE, strMessage);
        }
    }

    /**
     * 微信登录授权结果
     *
     * @param jhm clsJaveScript对象
     */
    private void javascriptrequestwxloginresult(clsJavascript jhm) {
        String strMessage;

        try {
            String strJson = Base64.encode(clsTools.getJson(jhm), "utf-8");
            strMessage = "javascript:" + jhm.getMethodName() + "('" + strJson + "')";
            objMain.loadUrl(strMessage);
        } catch (Exception ex) {
            strMessage = "JS请求微信授权结果：" + ex.getMessage() + ">>>" + ex.getStackTrace().toString();
            clsMessage.SendMessage(objHandler, clsMessage.SHOW_FLOAT_MESSAGE, strMessage);
        }
    }

    /**
     * 微信登录授权
     *
     * @param jhm clsJaveScript对象
     */
    private void wechatlogin(clsJavascript jhm) {
        try {
            Base64.encode(clsTools.getJson(jhm), "utf-8");

            // WXEntryActivity receives the authorization response and sends it through this
            // handler; the state is the current time in milliseconds.
            WXEntryActivity.objHandlerJavascript = objHandlerJavascript;
            WXEntryActivity.jhm = jhm;
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = String.valueOf(System.currentTimeMillis());
            wxApi.sendReq(req);

        } catch (Exception ex) {
            String strMessage = "JS请求微信授权：" + ex.getMessage() + ">>>" + ex.getStackTrace().toString();
            clsMessage.SendMessage(objHandler, clsMessage.SHOW_FLOAT_MESSAGE, strMessage);
        }
    }

    /**
     * 微信支付接口发起
     *
     * @param jhm clsJaveScript对象
     */
    private void wechatpaystart(clsJavascript jhm) {
        // Maps the page request to the pay order request: mainValue is OrderID, objectValue
        // OrderType, componentId UserID and methodName Location. Handler, request and API are
        // handed to WXPayEntryActivity before the request so the later payment result can reach
        // the page. The order reply goes to objHandlerJavascript.
        try {
            Base64.encode(clsTools.getJson(jhm), "utf-8");
            String strInterfaceDescribe = "微信支付";

            RequestParams lstParams = new RequestParams();
            lstParams.put("OrderID", jhm.getMainValue());
            lstParams.put("OrderType", jhm.getObjectValue());
            lstParams.put("UserID", jhm.getComponentId());
            lstParams.put("Location", jhm.getMethodName());
            String strURL = "http://pay.shop.example/wechatpay.aspx";

            WXPayEntryActivity.objHandlerJavascript = objHandlerJavascript;
            WXPayEntryActivity.jhm = jhm;
            WXPayEntryActivity.api = wxApi;

            Log.d(clsRun.strTag, "==>微信统一订单请求>>>" + strURL);

            clsAppInterface.getWeChatPayInterface(strURL, lstParams, objHandlerJavascript, 1, strInterfaceDescribe,jhm);
        } catch (Exception ex) {
            String strMessage = "JS请求微信支付：" + ex.getMessage() + ">>>" + ex.getStackTrace().toString();
            clsMessage.SendMessage(objHandler, clsMessage.SHOW_FLOAT_MESSAGE, strMessage);
        }
    }

    /**
     * 弹出系统等待消息框
     * @param img 页面显示图片ID
     */
    private void popWait(int img) {

        // Shows a full-screen focusable popup over the WebView; each call creates a new popup, and
        // popClose dismisses only the latest one.
        View vwpop;

        if (img == 0) {
            vwpop = getLayoutInflater().inflate(R.layout.frloadwait, null);
        } else {
            vwpop = getLayoutInflater().inflate(R.layout.frloadwait2, null);
        }

        objPopWait = new PopupWindow(vwpop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        objPopWait.setTouchable(true);
        objPopWait.setOutsideTouchable(true);
        // An empty BitmapDrawable gives the popup a background, which outside-touch handling needs
        // on older platform versions.
        objPopWait.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap)null));
        objPopWait.showAtLocation(objMain, 50, 0, 0);
    }

    private void popClose() {
        if (null !=objPopWait)
            objPopWait.dismiss();
    }

    /**
     * 微信支付结果
     *
     * @param jhm clsJaveScript对象
     */
    private void javascriptrequestwechat(clsJavascript jhm) {
        String strMessage;

        try {
            // The callback name is forced, so every pay result reaches the page function
            // wechatpaystatecallback whatever method the page named.
            jhm.setMethodName("wechatpaystatecallback");
            String strJson = Base64.encode(clsTools.getJson(jhm), "utf-8");
            strMessage = "javascript:" + jhm.getMethodName() + "('" + strJson + "')";
            objMain.loadUrl(strMessage);
        } catch (Exception ex) {
            strMessage = "JS请求微信支付接口异常：" + ex.getMessage() + ">>>" + ex.getStackTrace().toString();
            clsMessage.SendMessage(objHandler, clsMessage.SHOW_FLOAT_MESSAGE, strMessage);
        }
    }

    /**
     * 调用日期选择框
     *
     * @param jhm clsJaveScript对象
     */
    private void javascriptrequestshowdatedialog(clsJavascript jhm) {
        String strMessage;

        try {
            // objectValue is used as the dialog title and componentId as the initial date passed
            // to DataView; the dialog reads both again in its onCreate.
            String strSelectDialogTitle = jhm.getObjectValue();
            String strDateValue = jhm.getComponentId();
            Log.d(clsRun.strTag, strSelectDialogTitle);
            Log.d(clsRun.strTag, strDateValue);

            objSelectDateDialog = new SelectDateDialog(this, jhm, R.style.dialog_fullscreen);

            objSelectDateDialog.show();

        } catch (Exception ex) {
            strMessage = "JS请求选择日期选择框异常：" + ex.getMessage() + ">>>" + ex.getStackTrace().toString();
            clsMessage.SendMessage(objHandler, clsMessage.SHOW_FLOAT_MESSAGE, strMessage);
        }
    }

    /**
     * 日期选择框回调
     *
     * @param jhm clsJaveScript对象
     */
    private void javascriptrequestshowdatedialogresult(clsJavascript jhm) {
        String strMessage;

        try {
            // The dialog is closed first, then the request, whose mainValue now holds the selected
            // date, is sent back to the page.
            if (objSelectDateDialog != null) {
                objSelectDateDialog.dismiss();
            }

            String strJson = Base64.encode(clsTools.getJson(jhm), "utf-8");
            strMessage = "javascript:" + jhm.getMethodName() + "('" + strJson + "')";
            objMain.loadUrl(strMessage);
        } catch (Exception ex) {
            strMessage = "JS请求微信分享：" + ex.getMessage() + ">>>" + ex.getStackTrace().toString();
            clsMessage.SendMessage(objHandler, clsMessage.SHOW_FLOAT_MESSAGE, strMessage);
        }
    }

    //重力传感器数据记录
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Stores raw accelerometer x, y and z (m/s²) in the runtime object; the page sees them
        // only in the next runtime JSON.
        if (Sensor.TYPE_ACCELEROMETER == event.sensor.getType()) {
            float[] values = event.values;
            float ax = values[0];
            float ay = values[1];
            float az = values[2];

            clsRun.lu.ot.setX(ax);
            clsRun.lu.ot.setY(ay);
            clsRun.lu.ot.setZ(az);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Log.d(clsRun.strTag, "旋转角度：" + accuracy);
    }

    /**
     * 微信网页分享
     *
     * @param stitle   分享标题
     * @param scontent 分享内容
     * @param surl     分享地址
     * @param stype    0:好友会话 其他:朋友圈
     */
    private void wechatShare(String stitle, String scontent, String surl, int stype) {
        // Sends a web page share with title, description and the sharelogo thumbnail; the
        // transaction id is the current time in milliseconds.
        try {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = surl;

            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = stitle;
            msg.description = scontent;

            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.sharelogo);
            msg.setThumbImage(thumb);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // WXSceneSession selects a chat; any other value falls back to the timeline.
            req.scene = stype == SendMessageToWX.Req.WXSceneSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            wxApi.sendReq(req);
        } catch (Exception ex) {
            String strMessage = "JS请求微信分享：" + ex.getMessage() + ">>>" + ex.getStackTrace().toString();
            clsMessage.SendMessage(objHandler, clsMessage.SHOW_FLOAT_MESSAGE, strMessage);
        }
    }

    /**
     * Confirm handler of ShowMessage; after closing the dialog it posts its action only when the
     * id is above 0.
     */
    private class clsConfirmOK implements DialogInterface.OnClickListener {
        private int lngActionID = 0;
        private String strAction = "";

        public clsConfirmOK(int _lngActionID, String _strAction) {
            lngActionID = _lngActionID;
            strAction = _strAction;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();

            if (lngActionID > 0) {
                clsMessage.SendMessage(objHandler, lngActionID, strAction);
            }
        }
    }

    //取消控制器
    private class clsConfirmCancel implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    //退出应用
    private class clsExitApp implements DialogInterface.OnClickListener {
        private Context context;

        public clsExitApp(Context _context) {
            context = _context;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Kills the process at once; onDestroy and the other lifecycle callbacks do not run.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    private class clsScrollTimerTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the timer thread, so it only posts; scrollBootImage changes the view on the
            // main thread.
            clsMessage.SendMessage(objHandler, clsMessage.SCROLL_BOOT_IMAGE, "");
        }
    }

    private class FanRenOrientationEventListener extends OrientationEventListener {
        public FanRenOrientationEventListener(Context context, int rate) {
            super(context, rate);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // Degrees 0 to 359, or ORIENTATION_UNKNOWN (-1) when the device lies flat.
            clsRun.lu.ot.setRtn(orientation);
        }
    }

    //重力传感器
    private class clsSensorEventListener implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (Sensor.TYPE_ACCELEROMETER == event.sensor.getType()) {
                float[] values = event.values;
                float ax = values[0];
                float ay = values[1];
                float az = values[2];

                Log.d(clsRun.strTag, "旋转距离：ax:" + ax + ">>>ay:" + ay + ">>>az:" + az);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            Log.d(clsRun.strTag, "旋转角度：" + accuracy);
        }
    }

    private class clsFanRenBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The data is a package: URI, e.g. package:com.x.y gives com.x.y.
            String packageName = intent.getData().getSchemeSpecificPart();
            if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                Log.d(clsRun.strTag, ">>>" + packageName);
            }
        }
    }

    private class clsXGPushMessage extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The push broadcast's text is read from the "msg" extra and only logged.
            String strMessage = intent.getStringExtra("msg");
            Log.d(clsRun.strTag, "控制台消息：" + strMessage);
        }
    }

    /**
     * 长按屏蔽
     */
    private class clsOnLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // Returning true consumes the long press.
            return true;
        }
    }

    //在当前WebView内处理本站页面跳转
    private class clsWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //证书错误时取消加载
            Log.d(clsRun.strTag, ">>>>" + error.toString());
            // cancel stops loading the page instead of continuing past the certificate error.
            handler.cancel();
        }

        //控制网页跳转
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            //站外链接交给系统浏览器，不在带 objAndroid 的页面中打开
            if (isHomeSite(Uri.parse(url))) {
                // Pages of the home site stay in this WebView with the objAndroid bridge; other
                // URLs go to an external activity. Returning true tells the WebView this method
                // has handled the navigation.
                view.loadUrl(url);
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }

            //当网站用到重定向的时候，该回调函数很有用
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.d(clsRun.strTag, ">>> >>> >>>开始连接到：" + url);
            super.onPageStarted(view, url, favicon);
        }

        //页面加载完成后显示浏览器
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d(clsRun.strTag, ">>> >>> >>>连接成功：" + url);

            // Only the first finished page with the flag unset swaps the boot screen for the
            // WebView: the loading text, carousel and test button leave the layout, the flag is
            // set and the carousel timer stops.
            if (!clsRun.blnMainControl) {
                // The WebView's parent must be the RelativeLayout that also holds the boot views.
                RelativeLayout rl = (RelativeLayout) objMain.getParent();
                if (rl != null) {
                    rl.removeView(objLoading);
                    rl.removeView(objViewFlow);
                    rl.removeView(btnTest);

                    //可见浏览器
                    objMain.setVisibility(View.VISIBLE);
                    clsRun.blnMainControl = true;
                    clsMessage.SendMessage(objHandler, clsMessage.STOP_SCROLL_BOOT_IMAGE, "");
                }
            }

            super.onPageFinished(view, url);
        }
    }

    private final class clsWebChromeClient extends WebChromeClient {

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            //只授权给配置的主页所在站点
            if (isHomeSite(request.getOrigin())) {
                request.grant(request.getResources());
            } else {
                request.deny();
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {

        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {

        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {

        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return true;
        }
    }

    //JavaScript通信
    public final class clsJavaScript {

        /**
         * Bridge methods run on a WebView background thread, so each one posts its work to
         * objHandler and the main thread decodes the argument and sends the message. Arguments
         * that carry a request are Base64-encoded JSON of clsJavascript.
         */
        @JavascriptInterface
        public void J2ASendShowMessage(final String strMessage) {
            objHandler.post(new Runnable() {
                @Override
                public void run() {
                    clsMessage.SendMessage(objHandler, clsMessage.SHOW_MESSAGE, strMessage);
                }
            });
        }

        @JavascriptInterface
        public void J2ARunTime() {
            objHandler.post(new Runnable() {
                @Override
                public void run() {
                    clsMessage.SendMessage(objHandler, clsMessage.JAVASCRIPT_REQUEST_RUNTIME, "");
                }
            });
        }

        @JavascriptInterface
        public void J2ALocation(final String strMessage) {
            objHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Decodes the Base64 argument as UTF-8 JSON and maps it to a clsJavascript
                    // request for objHandlerJavascript.
                    String strLocation = Base64.decode(strMessage, "utf-8");
                    clsJavascript o = clsTools.jsonToObject(clsJavascript.class, strLocation);

                    clsMessage.SendMessage(objHandlerJavascript, clsMessage.JAVASCRIPT_REQUEST_LOCATION, o);
                }
            });
        }

        @JavascriptInterface
        public void J2AQRCode(final String strMessage) {
            objHandler.post(new Runnable() {
                @Override
                public void run() {
                    String strLocation = Base64.decode(strMessage, "utf-8");
                    clsJavascript o = clsTools.jsonToObject(clsJavascript.class, strLocation);

                    clsMessage.SendMessage(objHandlerJavascript, clsMessage.QR_CODE_SCANNING, o);
                }
            });
        }

        @JavascriptInterface
        public void J2AWXShare(final String strMessage) {
            objHandler.post(new Runnable() {
                @Override
                public void run() {
                    String strLocation = Base64.decode(strMessage, "utf-8");
                    clsJavascript o = clsTools.jsonToObject(clsJavascript.class, strLocation);

                    clsMessage.SendMessage(objHandlerJavascript, clsMessage.JAVASCRIPT_REQUEST_WECHAT_SHARE, o);
                }
            });
        }

        @JavascriptInterface
        public void J2AWeChatLogin(final String strMessage) {
            objHandler.post(new Runnable() {
                @Override
                public void run() {
                    String strPay = Base64.decode(strMessage, "utf-8");
                    clsJavascript o = clsTools.jsonToObject(clsJavascript.class, strPay);
                    // Login and pay also keep the request in clsRun.objJavascript before sending
                    // it on.
                    clsRun.objJavascript = o;

                    clsMessage.SendMessage(objHandlerJavascript, clsMessage.JAVASCRIPT_WECHAT_LOGIN, o);
                }
            });
        }

        @JavascriptInterface
        public void J2AWeChatPay(final String strMessage) {
            objHandler.post(new Runnable() {
                @Override
                public void run() {
                    String strPay = Base64.decode(strMessage, "utf-8");
                    clsJavascript o = clsTools.jsonToObject(clsJavascript.class, strPay);
                    clsRun.objJavascript = o;

                    clsMessage.SendMessage(objHandlerJavascript, clsMessage.JAVASCRIPT_WECHAT_PAY_START, o);
                }
            });
        }

        @JavascriptInterface
        public void J2ASpeech(final String strMessage) {
            objHandler.post(new Runnable() {
                @Override
                public void run() {
                    String strLocation = Base64.decode(strMessage, "utf-8");
                    clsJavascript o = clsTools.jsonToObject(clsJavascript.class, strLocation);

                    clsMessage.SendMessage(objHandlerJavascript, clsMessage.SPEECH_RECOGNITION_XFY, o);
                }
            });
        }

        @JavascriptInterface
        public void J2AImagesUpload(final String strMessage) {
            objHandler.post(new Runnable() {
                @Override
                public void run() {
                    String strLocation = Base64.decode(strMessage, "utf-8");
                    clsJavascript o = clsTools.jsonToObject(clsJavascript.class, strLocation);

                    clsMessage.SendMessage(objHandlerJavascript, clsMessage.JAVASCRIPT_REQUEST_IMAGE_UPLOAD, o);
                }
            });
        }

        @JavascriptInterface
        public void J2APrivateRunTime(final String strMessage) {
            objHandler.post(new Runnable() {
                @Override
                public void run() {
                    String strLocation = Base64.decode(strMessage, "utf-8");
                    clsJavascript o = clsTools.jsonToObject(clsJavascript.class, strLocation);

                    clsMessage.SendMessage(objHandlerJavascript, clsMessage.JAVASCRIPT_REQUEST_PRIVATE_RUNTIME, o);
                }
            });
        }

        @JavascriptInterface
        public void J2ASetOrientation(final String strMessage) {
            objHandler.post(new Runnable() {
                @Override
                public void run() {
                    String strLocation = Base64.decode(strMessage, "utf-8");
                    clsJavascript o = clsTools.jsonToObject(clsJavascript.class, strLocation);

                    clsMessage.SendMessage(objHandlerJavascript, clsMessage.JAVASCRIPT_REQUEST_SET_ORIENTATION, o);
                }
            });
        }

        @JavascriptInterface
        public void J2AShowWait(final String strMessage) {
            //弹出等待消息
            objHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The raw argument is passed on; the handler parses it as the popup layout
                    // number.
                    clsMessage.SendMessage(objHandler, clsMessage.JAVASCRIPT_POPWINDOWS_SHOW, strMessage);
                }
            });
        }

        @JavascriptInterface
        public void J2ACloseWait(final String strMessage) {
            //关闭等待消息
            objHandler.post(new Runnable() {
                @Override
                public void run() {
                    clsMessage.SendMessage(objHandler, clsMessage.JAVASCRIPT_POPWINDOWS_CLOSE, strMessage);
                }
            });
        }

        @JavascriptInterface
        public void J2AShowWaitText(final String strMessage) {
            //弹出等待消息带文本
            objHandler.post(new Runnable() {
                @Override
                public void run() {
                    clsMessage.SendMessage(objHandler, clsMessage.JAVASCRIPT_WAIT_SHOW, strMessage);
                }
            });
        }

        @JavascriptInterface
        public void J2ACloseWaitText(final String strMessage) {
            //弹出等待消息带文本关闭
            objHandler.post(new Runnable() {
                @Override
                public void run() {
                    clsMessage.SendMessage(objHandler, clsMessage.JAVASCRIPT_WAIT_CLOSE, strMessage);
                }
            });
        }

        @JavascriptInterface
        public void J2AShowDateDialog(final String strMessage) {
            //弹出日期选择框
            objHandler.post(new Runnable() {
                @Override
                public void run() {
                    String strLocation = Base64.decode(strMessage, "utf-8");
                    clsJavascript o = clsTools.jsonToObject(clsJavascript.class, strLocation);

                    clsMessage.SendMessage(objHandlerJavascript, clsMessage.JAVASCRIPT_SHOW_DATE_DIALOG, o);
                }
            });
        }

        @JavascriptInterface
        public void J2ACloseDateDialog(final String strMessage) {
            //关闭日期选择框
            objHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.d(clsRun.strTag, "关闭被调用... ...");

                    // The argument is ignored by the close case, which dismisses
                    // objSelectDateDialog.
                    clsMessage.SendMessage(objHandler, clsMessage.JAVASCRIPT_CLOSE_DATE_DIALOG, strMessage);
                }
            });
        }

        @JavascriptInterface
        public void J2AExitApp(final String strMessage) {
            //退出应用
            objHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.d(clsRun.strTag, "正在推出APP... ...");
                    // Shows the same exit confirmation as Back on the home page, with the page's
                    // text.
                    clsMessage.SendMessage(objHandler, clsMessage.EXIT_APP, strMessage);
                }
            });
        }
    }

    /**
     * Full-screen date picker for one page request. A selection writes the date into the request's
     * mainValue and sends JAVASCRIPT_DATE_SELECT_RESULT, which closes this dialog and calls the
     * page function. This class creates it only with the three-argument constructor, and onCreate
     * reads jhm.
     */
    public class SelectDateDialog extends Dialog {

        private Context context;
        private TextView info;
        private TextView title;
        private clsJavascript jhm;
        private DataView dataView;

        public SelectDateDialog(Context context) {
            super(context);
            this.context = context;
        }

        public SelectDateDialog(Context context, int theme) {
            super(context, theme);
            this.context = context;
        }

        public SelectDateDialog(Context context, clsJavascript jhm, int theme) {
            super(context, theme);
            this.context = context;
            this.jhm = jhm;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.selectdate);

            info = findViewById(R.id.info);
            title = findViewById(R.id.datedialogtitle);
            // The page's objectValue becomes the title and its componentId the date DataView
            // starts from.
            title.setText(jhm.getObjectValue());

            dataView = findViewById(R.id.week);
            dataView.getData(jhm.getComponentId());
            dataView.setOnSelectListener(new DataView.OnSelectListener() {

                @Override
                public void onSelected(DateEntity date) {
                    Log.d(clsRun.strTag, "执行数据... ...");
                    // Shows the selected date, weekday, today flag and timestamp in the info view.
                    info.setText("日期：" + date.date + "\n" + "周几：" + date.weekName + "\n" + "今日：" + date.isToday + "\n" + "时间戳：" + date.million + "\n");
                    Log.e("zhangsan--------------", date.toString());

                    // Only the date string goes back to the page, in mainValue.
                    jhm.setMainValue(date.date);

                    clsMessage.SendMessage(objHandlerJavascript, clsMessage.JAVASCRIPT_DATE_SELECT_RESULT, jhm);
                }
            });
        }
    }

    /**
     * 上传接口事件响应接口
     */
    public interface IUploadImageEventListener {
        /**
         * Receives the clsMessage code of the chosen image source.
         */
        void getUploadImageTypeEvent(int uploadType);
    }

    /**
     * 上传图片类选择对话框
     */
    public class clsUploadImageDialog extends Dialog {
        /**
         * Choice dialog for the image source: the close icon only dismisses, and album or camera
         * reports its clsMessage code through the listener before dismissing.
         */
        private Context context = null;

        private IUploadImageEventListener onGetUploadImageTypeEventListener;

        public clsUploadImageDialog(Context _context) {
            super(_context);
            this.context = _context;
        }

        public clsUploadImageDialog(Context _context, int _theme) {
            super(_context, _theme);
            this.context = _context;
        }

        public clsUploadImageDialog(Context _context, int _theme, IUploadImageEventListener _onGetUploadImageTypeEventListener) {
            super(_context, _theme);
            this.context = _context;
            this.onGetUploadImageTypeEventListener = _onGetUploadImageTypeEventListener;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.frimageupload, null);
            setContentView(layout);

            ImageView btnClose = layout.findViewById(R.id.uploadImageTitleClose);
            RelativeLayout ub = layout.findViewById(R.id.uploadImageAibum);
            RelativeLayout uc = layout.findViewById(R.id.uploadImageCamera);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            ub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is the one passed by javascriptrequestimageupload; the code it
                    // receives becomes the message code in objHandler.
                    onGetUploadImageTypeEventListener.getUploadImageTypeEvent(clsMessage.UPLOAD_IMAGE_ALBUM);
                    dismiss();
                }
            });

            uc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onGetUploadImageTypeEventListener.getUploadImageTypeEvent(clsMessage.UPLOAD_IMAGE_CAMERA);
                    dismiss();
                }
            });

        }
    }
}
