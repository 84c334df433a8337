/*
 * Builds WeChat OpenSDK requests that share screenshots, bitmaps, web links and mini-program
 * cards, and sends each one through the shared BaseApplication.wxApi instance; it also detects and
 * launches the WeChat app and opens a mini-program. Each share follows the same path. It wraps the
 * payload in an SDK media object and sets the message fields and thumbnail bytes. It then stamps a
 * transaction string from buildTransaction, picks a scene and calls sendReq. Screenshots come from
 * the window decor view's drawing cache, and mini-program shares shrink them through comp before
 * encoding. isWxInstall and openWx do nothing unless DataPreferences records privacy consent.
 */
package com.client.ytkorean.library_base.utils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.client.ytkorean.library_base.R;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.event.SaveActivationEvent;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.ut.device.UTDevice;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.StringUtils2;

/**
 * Holds no fields of its own; every method is static and shares only BaseApplication.wxApi,
 * DataPreferences and the application context, so callers may use any method without setup beyond
 * those.
 */
public class WxShareUtil {

    /**
     * 构造一个用于请求的唯一标识，用于比较请求的唯一性
     *
     * @param type 分享类型，图片或URL等
     * @return 返回一个唯一的标识
     */
    public static String buildTransaction(final String type) {
        // A null type yields just the millisecond clock as text; otherwise the clock is appended
        // to a builder started from type, so "img" at clock 12345 gives "img12345". Two calls in
        // the same millisecond with the same type give equal strings.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : StringUtils2.newBuilder(type).append(System.currentTimeMillis()).toString();
    }

    /**
     * Re-encodes image as JPEG and decodes it back with a sample size chosen so the longer side
     * lands near 450 pixels. The caller keeps ownership of image and may recycle it afterwards, as
     * the mini-program shares do.
     */
    public static Bitmap comp(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Size is measured in whole kilobytes of the quality-100 JPEG. For example, 1,100,000
        // bytes is 1074 KB, which is over 1024, so the image is re-encoded at quality 10.
        if (baos.toByteArray().length / 1024 > 1024) {//判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
            // Without reset, the quality-10 bytes would be appended after the quality-100 bytes
            // and the decoder would read the first image.
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, 10, baos);//这里以10的质量压缩，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        //高和宽的缩放基准都设为450
        float hh = 450f;//高度基准
        float ww = 450f;//宽度基准
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // Both branches need a strict inequality, so a square image of any size keeps be = 1 and
        // is decoded at full size.
        if (w > h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
            // Example: a 1920x1080 image is wider than 450, so be = (int)(1920 / 450) = 4.
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        // Guards against a zero factor, although neither branch can produce one, because each
        // branch runs only when the side exceeds 450.
        if (be <= 0) {
            be = 1;
        }
        newOpts.inSampleSize = be;//设置缩放比例
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        return bitmap;
    }

    /**
     * 判断手机是否安装了微信
     *
     * @param context 上下文
     * @return 返回true表示安装，否则表示未安装
     */
    public static boolean isWxInstall(Context context) {
        // Without privacy consent this reports false without querying the package list, so callers
        // see the same result as a device without WeChat.
        if (!DataPreferences.getInstance().isAgreePrivacy()) {
            return false;
        } else {
            // Scans every installed package for the WeChat package name; a null list or no match
            // falls through to false.
            List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    String pn = pinfo.get(i).packageName;
                    String version = pinfo.get(i).versionName;
                    if (pn.equals("com.tencent.mm")) {
                        Log.i("", "isWxInstall0000: " + version);
                        // Counts the dots in versionName to tell a three-part version such as
                        // "7.0.20" from a longer one.
                        int count = 0;
                        for (int a = 0; a < version.toCharArray().length; a++) {
                            if (version.toCharArray()[a] == '.') {
                                count++;
                            }
                        }
                        // Returns true if any part exceeds the threshold for its position. For
                        // "7.0.20", the major part 7 > 6 gives true. For "6.5.3", the parts 6, 5
                        // and 3 fail every test, giving false. For "6.6.1", the middle part 6 > 5
                        // gives true.
                        if (count == 2) {
                            return Integer.parseInt(version.substring(0, version.indexOf("."))) > 6
                                    || Integer.parseInt(version.substring(version.indexOf(".") + 1, version.indexOf(".", 2))) > 5
                                    || Integer.parseInt(version.substring(version.indexOf(".", 2) + 1)) > 6;
                        } else {
                            // Same test as above, except that the third part is cut at the next
                            // dot searched from index 3.
                            return Integer.parseInt(version.substring(0, version.indexOf("."))) > 6
                                    || Integer.parseInt(version.substring(version.indexOf(".") + 1, version.indexOf(".", 2))) > 5
                                    || Integer.parseInt(version.substring(version.indexOf(".", 2) + 1, version.indexOf(".", 3))) > 6;
                        }
                    }
                }
            }
            return false;
        }
    }

    /**
     * 分享图片到微信
     *
     * @param act  界面
     * @param type 0表示分享给微信好友，1表示分享到朋友圈
     */
    public static void sharePicToWx(BaseActivity act, int type) {
        // Captures the whole current window, and shares it as an image to a chat or to the
        // timeline.
        WXMediaMessage msg = new WXMediaMessage();
        View decorview = act.getWindow().getDecorView();
        decorview.setDrawingCacheEnabled(true);
        decorview.buildDrawingCache();
        // createBitmap copies the drawing cache, so the copy stays valid after the view rebuilds
        // or releases its cache.
        Bitmap bmp = Bitmap.createBitmap(decorview.getDrawingCache());
        WXImageObject imgObj = new WXImageObject(bmp);
        msg.mediaObject = imgObj;
        //设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 125, 125, true);
        bmp.recycle();
        msg.thumbData = WxUtil.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        //分享类型
        if (type == 1) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        BaseApplication.wxApi.sendReq(req);
    }

    /**
     * 通过系统分享把当前界面截图发送到微信朋友圈
     */
    public static void sharePicToWxBySystem(BaseActivity act,int type) {
        // Instead of the SDK, this writes the screenshot to a file and sends it with an
        // ACTION_SEND intent aimed straight at WeChat's timeline share screen.
        View decorview = act.getWindow().getDecorView();
        decorview.setDrawingCacheEnabled(true);
        decorview.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(decorview.getDrawingCache());
        // The file path is taken before recycling, so the bitmap is no longer needed once it is on
        // disk.
        String path = FileUtils.compressBmpToFile(act, bitmap);
        bitmap.recycle();

        File file = new File(path);
        Intent intent = new Intent();
        // The explicit component skips the system chooser. If that activity is missing,
        // startActivity throws ActivityNotFoundException, which is not caught here.
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra("Kdescription", "哈哈哈哈哈哈哈哈哈哈哈哈嗝~~~");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        act.startActivity(intent);
    }

    /**
     * 分享图片到微信
     *
     * @param type 0表示分享给微信好友，1表示分享到朋友圈
     */
    public static void sharePicToWx(int type, Bitmap bitmap) {
        // A null bitmap makes the call a no-op, so no request is sent.
        if (bitmap == null) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage();
        WXImageObject imgObj = new WXImageObject(bitmap);
        msg.mediaObject = imgObj;
        //设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 160, 252, true);
        msg.thumbData = WxUtil.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        //分享类型
        if (type == 1) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        BaseApplication.wxApi.sendReq(req);
    }

    /**
     * 分享url到微信
     *
     * @param title wx显示的描述信息标题
     * @param desc  wx显示的描述信息内容
     * @param url   分享出去的url
     * @param img   显示的图片地址
     */
    public static void shareUrl(String title, String desc, String url, String img, String username) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        // Descriptions longer than 1000 characters keep only their first 1000; a 1500-character
        // text keeps indices 0 to 999, and null passes through unchanged.
        msg.description = (desc != null && desc.length() > 1000) ? desc.substring(0, 1000) : desc;
        //获取图片
        ThreadManager.executeOnSubThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null or malformed img, a failed download, or a null result from
                    // decodeStream makes this block throw. The exception is caught and the request
                    // is still sent without thumbData.
                    URL picUrl = new URL(img);
                    Bitmap bmp;
                    try (InputStream picStream = picUrl.openStream()) {
                        bmp = BitmapFactory.decodeStream(picStream);
                    }
                    // Scales to a fixed 120x150 and recycles the full image straight away, since
                    // only the thumbnail is needed.
                    Bitmap thumb = Bitmap.createScaledBitmap(bmp, 120, 150, true);
                    bmp.recycle();
                    msg.thumbData = WxUtil.bmpToByteArray(thumb, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                //设置发送状态(发送到微信朋友圈：SendMessageToWX.Req.WXSceneTimeline，发送给微信好友：SendMessageToWX.Req.WXSceneSession)
                req.scene = SendMessageToWX.Req.WXSceneSession;
                BaseApplication.wxApi.sendReq(req);
            }
        });
    }

    /**
     * 分享url到微信
     *
     * @param context 上下文
     * @param title   wx显示的描述信息标题
     * @param desc    wx显示的描述信息内容
     * @param url     分享出去的url
     */
    public static void shareUrl(Context context, String title, String desc, String url) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = (desc != null && desc.length() > 1000) ? desc.substring(0, 1000) : desc;
        // Uses the app's launcher icon as the thumbnail instead of a downloaded image, so the
        // request is built and sent on the calling thread.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        msg.thumbData = WxUtil.bmpToByteArray(thumb, 32);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        //设置发送状态(发送到微信朋友圈：SendMessageToWX.Req.WXSceneTimeline，发送给微信好友：SendMessageToWX.Req.WXSceneSession)
        req.scene = SendMessageToWX.Req.WXSceneSession;
        BaseApplication.wxApi.sendReq(req);
    }

    /**
     * 分享url到微信
     *
     * @param context 上下文
     * @param title   wx显示的描述信息标题
     * @param desc    wx显示的描述信息内容
     * @param url     分享出去的url
     * @param type    1表示分享给微信好友，其他表示分享到朋友圈
     */
    public static void shareUrl(Context context, String title, String desc, String url, int type) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = (desc != null && desc.length() > 1000) ? desc.substring(0, 1000) : desc;
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        msg.thumbData = WxUtil.bmpToByteArray(thumb, 32);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        //设置发送状态(发送到微信朋友圈：SendMessageToWX.Req.WXSceneTimeline，发送给微信好友：SendMessageToWX.Req.WXSceneSession)
        if (type == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        BaseApplication.wxApi.sendReq(req);
    }

    /**
     * 分享url到微信
     *
     * @param context 上下文
     * @param title   wx显示的描述信息标题
     * @param desc    wx显示的描述信息内容
     * @param url     分享出去的url
     * @param type    1表示分享给微信好友，其他表示分享到朋友圈
     * @param imgId   显示的图片
     */
    public static void shareUrl(Context context, String title, String desc, String url, int type, int imgId) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = (desc != null && desc.length() > 1000) ? desc.substring(0, 1000) : desc;
        // imgId must name a drawable resource that decodes to a bitmap; the thumbnail comes from
        // it rather than from the launcher icon.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), imgId);
        msg.thumbData = WxUtil.bmpToByteArray(thumb, 32);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        //设置发送状态(发送到微信朋友圈：SendMessageToWX.Req.WXSceneTimeline，发送给微信好友：SendMessageToWX.Req.WXSceneSession)
        if (type == 1) {
            req.scene =SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        BaseApplication.wxApi.sendReq(req);
    }

    /**
     * 分享url给微信好友
     *
     * @param context 上下文
     * @param title   wx显示的描述信息标题
     * @param desc    wx显示的描述信息内容
     * @param url     分享出去的url
     * @param imgId   显示的图片
     */
    public static void shareUrl(Context context, String title, String desc, String url, int imgId, String extra) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = (desc != null && desc.length() > 1000) ? desc.substring(0, 1000) : desc;
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), imgId);
        msg.thumbData = WxUtil.bmpToByteArray(thumb, 32);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // The trailing String parameter only sets this overload apart from the one taking int type
        // and int imgId; it always shares to a chat.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        BaseApplication.wxApi.sendReq(req);
    }

    /**
     * 分享url到微信
     *
     * @param title wx显示的描述信息标题
     * @param desc  wx显示的描述信息内容
     * @param url   分享出去的url
     * @param type  1表示分享给微信好友，其他表示分享到朋友圈
     * @param img   显示的图片地址
     */
    public static void shareUrl(String title, String desc, String url, int type, String img) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = (desc != null && desc.length() > 1000) ? desc.substring(0, 1000) : desc;
        //获取图片
        ThreadManager.executeOnSubThread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL picUrl = new URL(img);
                    Bitmap bmp;
                    try (InputStream picStream = picUrl.openStream()) {
                        bmp = BitmapFactory.decodeStream(picStream);
                    }
                    Bitmap thumb = Bitmap.createScaledBitmap(bmp, 120, 150, true);
                    bmp.recycle();
                    msg.thumbData = WxUtil.bmpToByteArray(thumb, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                //设置发送状态(发送到微信朋友圈：SendMessageToWX.Req.WXSceneTimeline，发送给微信好友：SendMessageToWX.Req.WXSceneSession)
                if (type == 1) {
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                } else {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                }
                BaseApplication.wxApi.sendReq(req);
            }
        });
    }

    public static void openWx() {
        // Returns without doing anything when privacy consent is missing.
        if (!DataPreferences.getInstance().isAgreePrivacy()) {
            return;
        }
        PackageManager packageManager = BaseApplication.getContext().getPackageManager();// 获取packagemanager
        // getLaunchIntentForPackage gives null when the package is absent or has no launcher
        // activity, and in that case nothing is started.
        Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");// 通过包名获取微信的启动Intent
        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // A new MAIN/LAUNCHER intent is built with only the component copied over. NEW_TASK is
        // required because it starts from the application context rather than from an activity.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent != null) {
            mainIntent.setComponent(intent.getComponent());
            BaseApplication.getContext().startActivity(mainIntent);
        }
    }

    /**
     * 打开小程序
     *
     * @param path 小程序页面路径
     */
    public static void openMiniProgram(String path) {
        // Posts the activation event once; the flag is cleared right after, so each later call
        // skips this block.
        if (DataPreferences.getInstance().isFirstOpenWX()) {
            EventBus.getDefault().post(new SaveActivationEvent(1));
            DataPreferences.getInstance().setFirstOpenWX(false);
        }
        if (IsInstallWeChatOrAliPay.isWeixinAvilible(BaseApplication.getContext())) {
            // WeChat is brought to the front first; the mini-program launch request follows only
            // when a path is given.
            openWx();
            if (!TextUtils.isEmpty(path)) {
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID";  // 填小程序原始id
                // Appends the channel code and device id with "&", so path is expected to already
                // carry a query. For example, "pages/a?x=1" becomes
                // "pages/a?x=1&sourceBazaar=<channel>&uuid=<id>".
                req.path = StringUtils2.buildConcat(path, "&sourceBazaar=").append(MateDataUtils.getChannelCode(BaseApplication.getContext())).append("&uuid=").append(UTDevice.getUtdid(BaseApplication.getContext())).toString();
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                BaseApplication.wxApi.sendReq(req);
            }
        } else {
            ToastUtil.showToastShort(BaseApplication.getContext(), "您还未安装微信");
        }
    }

    /**
     * 请求微信一次性订阅消息
     *
     * @param activity 用于提示未安装微信的界面
     */
    public static void oneSubscription(BaseActivity activity) {
        // Only ActivityNotFoundException is turned into a toast; any other exception from sendReq
        // reaches the caller.
        try {
            IWXAPI mWeixinAPIs = BaseApplication.wxApi;
            SubscribeMessage.Req subscribeMsg = new SubscribeMessage.Req();
            subscribeMsg.scene = 100;
            subscribeMsg.reserved = "pteword";
            subscribeMsg.templateID = "";
            mWeixinAPIs.sendReq(subscribeMsg);
        } catch (ActivityNotFoundException anfe) {
            activity.showToast("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    /**
     * 小程序记录界面分享
     *
     * @param fragment fragment
     * @param id       记录id
     * @param type     记录类型
     * @param title    小程序消息标题
     * @param desc     小程序消息描述
     */
    public static void shareAppTest(BaseFragment fragment, int id, String type, String title, String desc) {
        // Shares a mini-program card that opens a fixed index page, which receives the real target
        // page as the encoded paraUrl parameter.
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.example.app&fromcase=40002";
        miniProgramObj.userName = "YOUR_SHARE_MINI_PROGRAM_ID";
        String paraUrl = "../recordShare/record?id=" + id + "&type=" + type;
        String strEncode = null;
        try {
            // Encoding keeps the nested query as one parameter value. Id 12 with type "a" gives
            // "..%2FrecordShare%2Frecord%3Fid%3D12%26type%3Da". The JVM always supports UTF-8, so
            // the catch below is not reached in practice.
            strEncode = URLEncoder.encode(paraUrl, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String paths = StringUtils2.concatStrings("pages/index/index?isShare=true&paraUrl=", strEncode);
        miniProgramObj.path = paths;            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        // Unlike shareUrl, desc is dereferenced with no null check, so a null desc throws
        // NullPointerException.
        msg.description = desc.length() > 1000 ? desc.substring(0, 1000) : desc;               // 小程序消息desc
        Bitmap bitmap = null;
        //获取指定的View
        View decorview = fragment.getActivity().getWindow().getDecorView();
        decorview.setDrawingCacheEnabled(true);
        decorview.buildDrawingCache();
        bitmap = Bitmap.createBitmap(decorview.getDrawingCache());

        if (bitmap != null) {
            // comp reads bitmap, so bitmap is recycled only after the compressed copy has been
            // made.
            msg.thumbData = WxUtil.bmpToByteArray(WxShareUtil.comp(bitmap), true);
            bitmap.recycle();
        } else {
            // Launcher-icon fallback for the case where no screenshot bitmap was obtained.
            Bitmap thumbBmp = BitmapFactory.decodeResource(fragment.getResources(), R.mipmap.ic_launcher);
            msg.thumbData = WxUtil.bmpToByteArray(thumbBmp, true);  // 小程序消息封面图片，小于128k
            thumbBmp.recycle();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = WxShareUtil.buildTransaction("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前只支持会话
        BaseApplication.wxApi.sendReq(req);
    }

    /**
     * 小程序记录界面分享
     *
     * @param activity   界面
     * @param id         记录id
     * @param categories 记录类型
     * @param title      小程序消息标题
     * @param desc       小程序消息描述
     */
    public static void shareAppTest(BaseActivity activity, int id, String categories, String title, String desc) {
        // Same flow as the fragment overload, but the screenshot is taken from the activity's
        // window.
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.example.app&fromcase=40002";
        miniProgramObj.userName = "YOUR_SHARE_MINI_PROGRAM_ID";
        String paraUrl = "../recordShare/record?id=" + id + "&type=" + categories;
        String strEncode = null;
        try {
            strEncode = URLEncoder.encode(paraUrl, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String paths = StringUtils2.concatStrings("pages/index/index?isShare=true&paraUrl=", strEncode);
        miniProgramObj.path = paths;//小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = desc.length() > 1000 ? desc.substring(0, 1000) : desc;               // 小程序消息desc
        Bitmap bitmap = null;

        //获取指定的View
        View decorview = activity.getWindow().getDecorView();
        decorview.setDrawingCacheEnabled(true);
        decorview.buildDrawingCache();
        bitmap = Bitmap.createBitmap(decorview.getDrawingCache());

        if (bitmap != null) {
            msg.thumbData = WxUtil.bmpToByteArray(WxShareUtil.comp(bitmap), true);
            bitmap.recycle();
        } else {
            Bitmap thumbBmp = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
            msg.thumbData = WxUtil.bmpToByteArray(thumbBmp, true);  // 小程序消息封面图片，小于128k
            thumbBmp.recycle();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = WxShareUtil.buildTransaction("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前只支持会话
        BaseApplication.wxApi.sendReq(req);
    }

    /**
     * 小程序社区动态分享
     *
     * @param activity 界面
     * @param id       动态id
     * @param parent   上级id
     * @param title    小程序消息标题
     * @param desc     小程序消息描述
     */
    public static void shareAppDy(BaseActivity activity, int id, int parent, String title, String desc) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.example.app&fromcase=40002";
        miniProgramObj.userName = "YOUR_SHARE_MINI_PROGRAM_ID";
        // Builds the community-detail target from parent and id. It is encoded the same way as in
        // the record shares, so parent 3 and id 7 become one encoded paraUrl value.
        String paraUrl = "../communityDetail/communityDetail?parent=" + parent + "&dynamicId=" + id;
        String strEncode = null;
        try {
            strEncode = URLEncoder.encode(paraUrl, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String paths = StringUtils2.concatStrings("pages/index/index?isShare=true&paraUrl=", strEncode);
        miniProgramObj.path = paths;//小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = desc.length() > 1000 ? desc.substring(0, 1000) : desc;               // 小程序消息desc
        Bitmap bitmap = null;

        //获取指定的View
        View decorview = activity.getWindow().getDecorView();
        decorview.setDrawingCacheEnabled(true);
        decorview.buildDrawingCache();
        bitmap = Bitmap.createBitmap(decorview.getDrawingCache());

        if (bitmap != null) {
            msg.thumbData = WxUtil.bmpToByteArray(WxShareUtil.comp(bitmap), true);
            bitmap.recycle();
        } else {
            Bitmap thumbBmp = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
            msg.thumbData = WxUtil.bmpToByteArray(thumbBmp, true);  // 小程序消息封面图片，小于128k
            thumbBmp.recycle();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = WxShareUtil.buildTransaction("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前只支持会话
        BaseApplication.wxApi.sendReq(req);
    }

    /**
     * 小程序详情页分享
     *
     * @param context 上下文
     * @param id      详情id
     * @param title   小程序消息标题
     * @param desc    小程序消息描述
     */
    public static void shareAppMasg(Context context, int id, String title, String desc) {
        // Needs only a Context: no screenshot is taken, and the launcher icon is always the cover
        // image.
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.example.app&fromcase=40002";
        miniProgramObj.userName = "YOUR_SHARE_MINI_PROGRAM_ID";
        String paraUrl = "../detail/detail?id=" + id;
        String strEncode = null;
        try {
            strEncode = URLEncoder.encode(paraUrl, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String paths = StringUtils2.concatStrings("pages/index/index?isShare=true&paraUrl=", strEncode);
        miniProgramObj.path = paths;//小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = desc.length() > 1000 ? desc.substring(0, 1000) : desc;               // 小程序消息desc

        Bitmap thumbBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        msg.thumbData = WxUtil.bmpToByteArray(thumbBmp, true);  // 小程序消息封面图片，小于128k
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = WxShareUtil.buildTransaction("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前只支持会话
        BaseApplication.wxApi.sendReq(req);
    }

    /**
     * 小程序内容页分享
     *
     * @param context    上下文
     * @param courseId   内容id
     * @param courseType 列表类型
     * @param tocType    分类id
     * @param title      小程序消息标题
     * @param desc       小程序消息描述
     */
    public static void shareAppExp(Context context, int courseId, int courseType, int tocType, String title, String desc) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.example.app&fromcase=40002";
        miniProgramObj.userName = "YOUR_SHARE_MINI_PROGRAM_ID";
        // Combines three ids into the target page query. For example, 5, 2 and 9 give
        // "../ItemContent/ItemContent?id=5&ListType=2&categoriesId=9" before encoding.
        String paraUrl = "../ItemContent/ItemContent?id=" + courseId + "&ListType=" + courseType + "&categoriesId=" + tocType;
        String strEncode = null;
        try {
            strEncode = URLEncoder.encode(paraUrl, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String paths = StringUtils2.concatStrings("pages/index/index?isShare=true&paraUrl=", strEncode);
        miniProgramObj.path = paths;//小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = desc.length() > 1000 ? desc.substring(0, 1000) : desc;               // 小程序消息desc

        // Thumbnail comes from the launcher icon as in shareAppMasg, so this share also works
        // without any visible screen.
        Bitmap thumbBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        msg.thumbData = WxUtil.bmpToByteArray(thumbBmp, true);  // 小程序消息封面图片，小于128k
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = WxShareUtil.buildTransaction("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前只支持会话
        BaseApplication.wxApi.sendReq(req);
    }

}
