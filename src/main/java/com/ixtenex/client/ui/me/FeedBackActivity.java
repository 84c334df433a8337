/*
 * Hosts a feedback web page inside a WebView wrapped by a pull-to-refresh frame. initView sets up
 * the WebView and POSTs the current user's nickname, avatar and id as a form body to the feedback
 * URL. It then triggers one automatic refresh after 100 ms. Each finished page load ends the
 * refresh, and a pull reloads the page. File inputs in the page open a system chooser through
 * XHSWebChromeClient, which shares the pending callback with onActivityResult through fileCallback
 * under request code 100. Back presses and the top-left button step back through the WebView
 * history before closing the activity.
 */
package com.ixtenex.client.ui.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.ixtenex.client.R;
import com.ixtenex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class FeedBackActivity
        extends
        BaseActivity<FeedBackPresenter>
        implements
        FeedBackConstract.View{

    public TextView tvTitle;//主标题
    public WebView webFeedback;
    /**
     * Pending WebView file-chooser callback. XHSWebChromeClient sets it, and it is cleared after
     * onActivityResult delivers a result, so each callback is answered at most once.
     */
    public ValueCallback<Uri[]> fileCallback;
    public PtrClassicFrameLayout ptrframe;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        tvTitle.setText("意见反馈");
        // The content moves by the finger distance divided by this factor, so a 170 px drag shifts
        // it about 100 px.
        ptrframe.setResistance(1.7f);//阻力系数
        // A refresh fires only once the pull passes 1.2 times the header height, for example 120
        // px for a 100 px header.
        ptrframe.setRatioOfHeaderHeightToRefresh(1.2f);//触发刷新需要的高度比例
        // Keeps horizontal swipes inside the page from being taken as a pull.
        ptrframe.disableWhenHorizontalMove(true);
        webFeedback.getSettings().setJavaScriptEnabled(true);
        webFeedback.getSettings().setDomStorageEnabled(true);
        WebViewClient client = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Ends the refresh animation whenever a page load finishes, including the first
                // load started by autoRefresh. The null check covers a callback that arrives after
                // unbind has cleared the field.
                if(ptrframe != null) ptrframe.refreshComplete();

            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);

                // Returning false lets the WebView handle the load itself.
                if (url == null) {
                    return false;
                }
                try {
                    if (url.startsWith("weixin://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        view.getContext().startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }

                // Any other URL loads in this same WebView, so links stay in the page and add to
                // its back history.
                view.loadUrl(url);
                return true;
            }
            //SSL错误时取消加载，不继续
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        };
        webFeedback.setWebViewClient(client);
        webFeedback.setWebChromeClient(new XHSWebChromeClient());
        // The identity fields come from the global Constants.User values at the moment the view is
        // set up.
        String openid = Constants.User.userId;
        String nickname = Constants.User.nickName;
        String avatar = Constants.User.avatar;
        // A caller may pass another page in the "url" extra; otherwise the default feedback
        // address is used.
        String url =getIntent().hasExtra("url")?getIntent().getStringExtra("url"):"https://support.qq.com/product/YOUR_PRODUCT_ID";
        // Each value is percent-encoded so that separators inside it can't break the form. For
        // example, the nickname "a&b c" becomes "a%26b%20c".
        String params = "nickname=" + Uri.encode(nickname) + "&avatar=" + Uri.encode(avatar) + "&openid=" + Uri.encode(openid);
        // postUrl sends the form as a POST body rather than as a query string.
        webFeedback.postUrl(url, params.getBytes());
        // The custom header is both the visible header and a UI handler, so it receives the
        // pull-progress callbacks it needs to draw its state.
        MyCustomHeader header = new MyCustomHeader(this);
        ptrframe.setHeaderView(header);
        ptrframe.addPtrUIHandler(header);
        ptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the WebView is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, webFeedback, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh reloads the current page, and onPageFinished then closes the header.
                webFeedback.reload();
            }
        });

        ptrframe.setLastUpdateTimeRelateObject(this);

        //关闭时间
        ptrframe.setDurationToClose(200);
        //关闭刷新头部时间
        ptrframe.setDurationToCloseHeader(1000);
        //是否下拉刷新
        ptrframe.setPullToRefresh(false);
        //刷新时是否保持头部
        ptrframe.setKeepHeaderWhenRefresh(true);
        // After 100 ms, autoRefresh opens the header and runs onRefreshBegin, so the header stays
        // open until the first page load finishes.
        ptrframe.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (ptrframe != null) ptrframe.autoRefresh();

            }
        }, 100);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of back is consumed. It steps back in the WebView history if there is
        // any, and otherwise finishes the activity; all other keys go to the default dispatch.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int version = Build.VERSION.SDK_INT;
        // Request code 100 matches the one XHSWebChromeClient uses to start the chooser.
        if (requestCode == 100) {
            if (null == fileCallback) {
                return;
            }
            // parseResult turns the returned intent into URIs and yields null on cancel, which
            // tells the page that no file was picked. Clearing fileCallback afterwards means a
            // late second result is ignored.
            fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            fileCallback = null;
        }
    }

    /**
     * The view binding wires this to the top-left button; it behaves like the back key.
     */
    public void onViewClicked() {
        if (webFeedback.canGoBack()) {
            webFeedback.goBack();
        } else {
            finish();
        }
    }

    @Override
    public FeedBackPresenter createPresenter() {
        return new FeedBackPresenter(this);
    }
    
    
    /**
     * 网页选择本地文件
     */
    public class XHSWebChromeClient extends WebChromeClient {

        @SuppressLint("NewApi")
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            if (null != fileCallback) {
                fileCallback.onReceiveValue(null);
            }
            fileCallback = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (null != fileChooserParams && null != fileChooserParams.getAcceptTypes() && fileChooserParams.getAcceptTypes().length > 0) {
                intent.setType(fileChooserParams.getAcceptTypes()[0]);
            } else {
                intent.setType("*/*");
            }
            startActivityForResult(Intent.createChooser(intent, "File Chooser"), 100);
            return true;
        }

    }
}
