/*
 * Builds and shows the app's popups: a bottom share panel, a two-item photo source chooser, a
 * two-button confirm window and a version update window. Both share methods get an unshown panel
 * from newSharePopupWindow, which inflates the layout, passes the app-share entries through
 * MajiaUtils and makes cancel and backdrop taps close it; each caller then attaches its own entry
 * clicks and shows the panel. The confirm and update windows report taps through a listener or
 * through messages to the activity's handler, and return the PopupWindow so the caller can close
 * it later. Windows sit at the bottom, lifted by the navigation bar height from HuaWeiBottomUtils.
 */
package com.ixtenex.client.utils;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.client.ytkorean.library_base.utils.IsInstallWeChatOrAliPay;
import com.client.ytkorean.library_base.utils.MajiaUtils;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.client.ytkorean.library_base.utils.qqShareUtils;
import com.client.ytkorean.library_base.widgets.selectDiglog.SelectDialog;
import com.ixtenex.client.R;

import java.util.ArrayList;
import java.util.List;

public class ShowPopWinowUtil {

    public interface onDownloadMyVideoListener {
    }

    /**
     * Callbacks of showCommonPopupWindow: the cancel callback runs after the window is dismissed,
     * the commit callback runs while it is still showing and the window is dismissed after it
     * returns.
     */
    public interface OnDialogButtonClickListener {
        public void onCommitButtonClick();

        public void onCancelButtonClick();
    }

    public interface OnCommitButtonClickListener {
        public void onCommitButtonClick();
    }

    /**
     * Used as the optional onShared hook of showSharePopupWindow, fired from the QQ, WeChat and
     * timeline entries only.
     */
    public interface OnViewSetClick {
        void onClick();
    }

    /**
     * 分享的popupwindow
     */
    public static void showSharePopupWindow(final BaseActivity activity, final String targetUrl,
                                            final String title, final String summary, final int shareType) {
        // Passes a null hook, so no entry reports a share.
        showSharePopupWindow(activity, targetUrl, title, summary, shareType, null);
    }

    /**
     * onShared, when given, is told once a share to QQ, WeChat or the WeChat timeline was sent.
     */
    public static void showSharePopupWindow(final BaseActivity activity, final String targetUrl,
                                            final String title, final String summary, final int shareType,
                                            final OnViewSetClick onShared) {
        // The panel already closes on its cancel text and backdrop; only the five entry clicks are
        // added here.
        final PopupWindow popupWindow = newSharePopupWindow(activity);
        View view = popupWindow.getContentView();
        // 微信
        View rlWeChat = view.findViewById(R.id.rl_wechat);
        // QQ
        View rlQQ = view.findViewById(R.id.rl_qq);
        // 朋友圈
        View rlCircle = view.findViewById(R.id.rl_circle);
        // 网页
        View rlNet = view.findViewById(R.id.rl_net);
        // 复制链接
        View rlCopy = view.findViewById(R.id.rl_copy);

        // With Gravity.BOTTOM a positive y offset moves the window up, so the panel clears the
        // navigation bar instead of sitting under it.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));


        rlQQ.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The share Bundle is built only when QQ is installed; the hook fires as soon as
                // ShareToQQ returns, and is skipped when looking up the app label throws.
                if (IsInstallWeChatOrAliPay.isQQClientAvailable(activity)) {
                    PackageManager packageManage = activity.getPackageManager();
                    try {
                        ApplicationInfo applicationInfo = packageManage.getApplicationInfo(activity.getPackageName(), 0);
                        Bundle params = new Bundle();
                        params.putString("title", title);//标题
                        params.putString("targetUrl", targetUrl);//跳转的路径
                        params.putString("imageUrl", "http://res.share-cdn.example/share/icon.png");//显示的图表
                        params.putString("summary", summary);//描述内容
                        // The app name comes from this package's own label through PackageManager,
                        // so it follows whatever label the manifest gives.
                        params.putString("appName", applicationInfo.loadLabel(packageManage).toString());//APP的名称
                        params.putString("share_to_qq_ark_info", "");
                        qqShareUtils.ShareToQQ(activity, params);
                        if (onShared != null) onShared.onClick();
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    activity.showToast("您的设备还未安装该软件");
                }

                // Dismissal follows every branch: shared, not installed, or failed lookup.
                popupWindow.dismiss();
            }
        });
        rlWeChat.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                    // This entry forwards the caller's shareType, unlike the timeline entry below.
                    WxShareUtil.shareUrl(activity, title, summary, targetUrl, shareType, "");
                    if (onShared != null) onShared.onClick();
                } else {
                    activity.showToast("您的设备还未安装该软件");
                }

                popupWindow.dismiss();
            }
        });
        rlCircle.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                    // The five-argument overload with a fixed 2 is used here, so the caller's
                    // shareType has no effect on the timeline entry.
                    WxShareUtil.shareUrl(activity, title, summary, targetUrl, 2);
                    if (onShared != null) onShared.onClick();
                } else {
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindow.dismiss();
            }
        });
        rlNet.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty URL skips the browser launch; the panel still closes.
                if (!TextUtils.isEmpty(targetUrl)) {
                    Uri uri = Uri.parse(targetUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                }
                popupWindow.dismiss();
            }
        });
        rlCopy.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw targetUrl goes to the clipboard and the success toast is shown without
                // checking what was copied.
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(targetUrl);
                activity.showToast("复制成功，可以发给朋友们了");
                popupWindow.dismiss();
            }
        });

    }


    /**
     * Share window of a web page: the thumbnail is the page's image URL (the app icon when it is
     * the fixed icon URL). Built on the caller's thread and shown on the main thread.
     */
    public static void showWebSharePopupWindow(final MvpBaseActivity activity, final String url,
                                               final String title, final String summary, final String imageUrl) {
        // Same panel as showSharePopupWindow, but each entry's click goes to its own listener
        // object built with the popup, and no onShared hook is taken.
        final PopupWindow popupWindow = newSharePopupWindow(activity);
        View view = popupWindow.getContentView();
        view.findViewById(R.id.rl_qq).setOnClickListener(new WebShareQQClickListener(activity, title, url, imageUrl, summary, popupWindow));
        view.findViewById(R.id.rl_wechat).setOnClickListener(new WebShareWeChatClickListener(activity, imageUrl, title, summary, url, popupWindow));
        view.findViewById(R.id.rl_circle).setOnClickListener(new WebShareCircleClickListener(activity, imageUrl, title, summary, url, popupWindow));
        view.findViewById(R.id.rl_net).setOnClickListener(new WebShareOpenUrlClickListener(url, activity, popupWindow));
        view.findViewById(R.id.rl_copy).setOnClickListener(new WebShareCopyLinkClickListener(activity, url, popupWindow));
        // The runnable gets the activity, window and decor view through fields, all set before
        // post queues it on the decor view, so showing happens when that queue runs it rather than
        // inside this call.
        ShowWebShareWindowRunnable show = new ShowWebShareWindowRunnable();
        show.activity = activity;
        show.popupWindow = popupWindow;
        show.anchorView = activity.getWindow().getDecorView();
        show.anchorView.post(show);
    }

    /**
     * The share window of both share calls, not shown yet: its WeChat, QQ and circle entries as
     * MajiaUtils allows, and its cancel text and backdrop closing it. The callers set the entries'
     * clicks.
     */
    private static PopupWindow newSharePopupWindow(final MvpBaseActivity activity) {
        // Width and height MATCH_PARENT make the window cover the screen, so the translucent
        // background drawable acts as a dimmed backdrop behind the panel.
        final PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style23, null);
        popupWindow.setContentView(view);
        // 设置popupWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x33000000));
        // 设置是否允许点击屏幕其他地方使PopupWindow消失
        popupWindow.setOutsideTouchable(false);
        // 设置PopupWindow是否能响应点击事件
        popupWindow.setFocusable(true);
        View rlWeChat = view.findViewById(R.id.rl_wechat);
        View rlQQ = view.findViewById(R.id.rl_qq);
        View rlCircle = view.findViewById(R.id.rl_circle);

        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        RelativeLayout rlback = (RelativeLayout) view.findViewById(R.id.test_share_back);
        // Only the three app-share entries go through MajiaUtils.shareBtnEnable; the browser and
        // copy entries are left as inflated.
        MajiaUtils.shareBtnEnable(rlWeChat);
        MajiaUtils.shareBtnEnable(rlQQ);
        MajiaUtils.shareBtnEnable(rlCircle);

        // One listener serves both the cancel text and the backdrop layout, so both close the
        // panel the same way.
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        };
        tvCancel.setOnClickListener(onClick);
        rlback.setOnClickListener(onClick);
        return popupWindow;
    }

    /**
     * Offers taking a photo or picking from the album; the list order is the order the
     * SelectDialog shows them in.
     */
    public static void showPhotoPickerDialog(final MvpBaseActivity activity) {
        List<String> data = new ArrayList();
        data.add("拍照");
        data.add("相册");
        PhotoPickerListener pl = new PhotoPickerListener(activity);
        final Dialog photoPickerDialog = new SelectDialog(activity, R.style.transparentFrameWindowStyle,
                pl, data);
        // A finishing activity gets no dialog, since adding a window to it can fail.
        if (!activity.isFinishing()) {
            photoPickerDialog.show();
        }

    }

    /**
     * Confirm window with optional title, content and two relabelled buttons; outsideTouchable
     * decides both PopupWindow outside touches and whether the backdrop tap closes it. It is shown
     * at once and returned.
     */
    public static PopupWindow showCommonPopupWindow(MvpBaseActivity activity,
                                                    View followView,
                                                    String title,
                                                    String content,
                                                    String cancelText,
                                                    String reTryText,
                                                    final OnDialogButtonClickListener listener,
                                                    final boolean outsideTouchable) {
        final PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style10, null);
        popupWindow.setContentView(view);
        // 设置popupWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        // 设置是否允许点击屏幕其他地方使PopupWindow消失
        popupWindow.setOutsideTouchable(outsideTouchable);
        // 设置PopupWindow是否能响应点击事件
        popupWindow.setFocusable(true);
        RelativeLayout rlback = (RelativeLayout) view.findViewById(R.id.rl_back);
        TextView tvCancel = (TextView) view.findViewById(R.id.dialog_left);
        TextView tvReTry = (TextView) view.findViewById(R.id.dialog_right);
        TextView tvContent = (TextView) view.findViewById(R.id.dialog_tv);
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_title);
        tvContent.setText(content);
        tvCancel.setText(cancelText);
        tvReTry.setText(reTryText);
        // A null or empty title hides the title view entirely, so the content moves up instead of
        // leaving a blank line.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

                // A null listener is allowed; the buttons then only dismiss.
                if (listener != null) {
                    listener.onCancelButtonClick();
                }

            }
        });
        tvReTry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onCommitButtonClick();
                }
                popupWindow.dismiss();
            }
        });


        // Without outsideTouchable the backdrop gets no click listener, so only the two buttons or
        // the caller can close the window.
        if (outsideTouchable) {
            rlback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
        // Shown synchronously, unlike the update window, so followView must already be attached to
        // a window.
        popupWindow.showAtLocation(followView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));

        return popupWindow;
    }


    /**
     * 版本更新的popupWindow
     */
    public static PopupWindow showVersionUpdateWindow(final MvpBaseActivity activity,
                                                      View followView, String content, final boolean cancelable) {
        // 利用layoutInflater获得View
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_popupwindow_versionupdate, null);

        // The content view must be focusable for the key listener below to receive the back key.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The window takes focus only when cancelable, so back reaches it then and closes it; a
        // forced window leaves back to the activity. Outside touches are ignored. Closing goes
        // through the back key, the backdrop, the close icon or the returned window.
        popupWindow.setFocusable(cancelable);
        popupWindow.setOutsideTouchable(false);

        view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 拦截返回键，可关闭时才关闭弹窗
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (cancelable) {
                        popupWindow.dismiss();
                    }
                    // Back is consumed even when not cancelable, so it is never passed on from
                    // this view.
                    return true;
                }
                return false;
            }
        });

        // 设置popupWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RelativeLayout rlback = (RelativeLayout) view.findViewById(R.id.rl_back);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);

        TextView tvContent = (TextView) view.findViewById(R.id.tv_update_content);
        TextView tvDownLoad = (TextView) view.findViewById(R.id.tv_update_download);

        tvContent.setText(content);
        // ScrollingMovementMethod lets long update notes scroll inside the text view instead of
        // being cut off.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // When not cancelable, the icon is hidden, backdrop taps do nothing and back does not reach
        // the window, so only the caller can close it.
        if (!cancelable) {
            ivClose.setVisibility(View.GONE);
        }


        // Backdrop taps do nothing unless cancelable; when cancelable they send the same 191029
        // message as the close icon before dismissing, so the activity sees both the same way.
        rlback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    Message msg = Message.obtain(activity.handler, 191029);
                    // Message.obtain with a null handler leaves the target null, and sendToTarget
                    // would then throw, so the send is skipped and the window still closes.
                    if (null != msg && null != msg.getTarget()) {
                        msg.sendToTarget();
                    }
                    popupWindow.dismiss();
                }
            }
        });
        // No cancelable check is needed here because the icon is hidden when not cancelable.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = Message.obtain(activity.handler, 191029);
                if (null != msg && null != msg.getTarget()) {
                    msg.sendToTarget();
                }

                popupWindow.dismiss();
            }
        });
        tvDownLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Download only sends 191030 and leaves the window open; closing it afterwards is
                // up to the activity or the returned reference.
                Message msg = Message.obtain(activity.handler, 191030);
                if (null != msg && null != msg.getTarget()) {
                    msg.sendToTarget();
                }

            }
        });

        // Showing waits for followView's queue, and is dropped if the activity is finishing by
        // then, so the returned window may never appear.
        followView.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                popupWindow.showAtLocation(followView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));

            }
        });

        return popupWindow;
    }
}
