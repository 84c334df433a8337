/*
 * Shows a web feedback page in a WebView wrapped in a pull-to-refresh frame. initView sets up the
 * frame and WebView, then asks the presenter for user info. showFeedBackUserInfo then posts the
 * nickname, avatar and uid as form fields to the feedback page. File inputs on the page go to
 * XHSWebChromeClient, which opens a system chooser; onActivityResult hands the picked result back
 * to the page. The back key and onViewClicked step back through the WebView history before closing
 * the screen.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.UserInfoBean;
import com.client.ytkorean.netschool.ui.my.contract.NetSchoolFeedBackContract;
import com.client.ytkorean.netschool.ui.my.presenter.NetSchoolFeedBackPresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class NetSchoolFeedBackActivity extends BaseActivity<NetSchoolFeedBackPresenter> implements NetSchoolFeedBackContract.View {

    public RelativeLayout head_container;
    public TextView tvHeadback;
    public WebView webFeedback;
    public ImageView ivLeft;
    public TextView tvTitle;
    public ImageView ivRight;
    public PtrClassicFrameLayout ptrframe;

    /**
     * Pending callback from the page's file input; at most one is held, and it is cleared once a
     * result is delivered.
     */
    public ValueCallback<Uri[]> filePathCallback;

    public class XHSWebChromeClient extends WebChromeClient {
        @SuppressLint("NewApi")
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // A newer file request replaces an older one, and the older callback receives null so
            // that page request is answered.
            if (NetSchoolFeedBackActivity.this.filePathCallback != null) {
                NetSchoolFeedBackActivity.this.filePathCallback.onReceiveValue(null);
            }
            NetSchoolFeedBackActivity.this.filePathCallback = filePathCallback;

            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0
                    && fileChooserParams.getAcceptTypes()[0] != null && !fileChooserParams.getAcceptTypes()[0].isEmpty()) {
                i.setType(fileChooserParams.getAcceptTypes()[0]);
            } else {
                i.setType("*/*");
            }

            // Request code 100 must match the check in onActivityResult, or the result is never
            // passed to the page.
            startActivityForResult(Intent.createChooser(i,
                    "File Chooser"), 100);
            // Returning true tells the WebView that this handler now owns filePathCallback and
            // will answer it.
            return true;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_school_feedback;
    }

    @Override
    public void initView() {
        tvTitle.setText("意见反馈");
        ptrframe.setResistance(1.7F);
        ptrframe.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrframe.disableWhenHorizontalMove(true);
        webFeedback.getSettings().setJavaScriptEnabled(true);
        webFeedback.getSettings().setDomStorageEnabled(true);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                // A null url returns false, leaving the load to the WebView.
                if (url == null) return false;

                try {
                    if (url.startsWith("weixin://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        view.getContext().startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }

                // Every other url loads inside this same WebView.
                view.loadUrl(url);
                return true;

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each finished page closes the refresh header, including the one opened by the
                // delayed autoRefresh below.
                if (ptrframe != null) {
                    ptrframe.refreshComplete();
                }
            }
        };

        webFeedback.setWebViewClient(webViewClient);
        webFeedback.setWebChromeClient(new XHSWebChromeClient());
        ptrframe.setPtrHandler(new PtrHandler() {


            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Returning false means a user drag never begins a refresh; the delayed
                // autoRefresh call starts one instead.
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reloads whatever page the WebView currently holds.
                webFeedback.reload();
            }
        });
        ptrframe.setLastUpdateTimeRelateObject(this);
        ptrframe.setDurationToClose(200);
        ptrframe.setDurationToCloseHeader(1000);
        ptrframe.setPullToRefresh(false);
        ptrframe.setKeepHeaderWhenRefresh(true);
        // Opens the refresh header 100 ms after setup; it stays until the next onPageFinished.
        ptrframe.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ptrframe != null) {
                    ptrframe.autoRefresh();
                }
            }
        }, 100);
        // The page is loaded only after user info arrives, in showFeedBackUserInfo.
        presenter.loadUserInfo();
    }


    @Override
    public void showFeedBackUserInfo(UserInfoBean bean) {
        // Returns early when the WebView is already gone.
        if (webFeedback == null) {
            return;
        }
        String uid = bean.getData().getUid();

        // Each value is percent-encoded so that characters such as & or = cannot split the form
        // body; a nickname "a&b" is sent as "a%26b".
        String cb = "nickname=" + Uri.encode(bean.getData().getNickName()) + "&avatar=" + Uri.encode(bean.getData().getIcon()) + "&openid=" + Uri.encode(uid);

        // The form string becomes the POST body; getBytes uses the platform default charset, which
        // is UTF-8 on Android.
        webFeedback.postUrl("https://support.qq.com/product/YOUR_PRODUCT_ID", cb.getBytes());

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        // Only the back key's ACTION_DOWN is consumed here; every other event goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && action == KeyEvent.ACTION_DOWN) {
            if (webFeedback.canGoBack()) {
                webFeedback.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // FileChooserParams.parseResult exists only from Lollipop on, so older systems deliver
        // nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        if (requestCode != 100)
            return;

        if (filePathCallback == null)
            return;

        // parseResult gives null for a cancelled or empty result, which tells the page that no
        // file was chosen.
        filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
        // Clearing the callback means a later chooser request does not answer a callback that was
        // already used.
        filePathCallback = null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Uses the same back logic as dispatchKeyEvent, for use as a click handler.
     */
    public void onViewClicked() {
        if (webFeedback.canGoBack()) {
            webFeedback.goBack();
        } else {
            finish();
        }
    }


    @Override
    public NetSchoolFeedBackPresenter createPresenter() {
        return new NetSchoolFeedBackPresenter(this);
    }

    @Override
    public void showFeedBackError(String errorMsg) {
        showToast(errorMsg);
    }

}
