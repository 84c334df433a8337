/*
 * Calls the page's getUidFromApp JavaScript function in the activity's wvM web view with the
 * current uid as a quoted string argument, ignoring any result.
 */
package com.ixtenex.client.ui.web;

import com.client.ytkorean.library_base.constants.Constants;

/**
 * 把当前用户的 uid 传给网页
 */
public class SendUidToPageRunnable implements Runnable {

    public SendUidToPageRunnable(WebViewActivity webViewActivity) {
        this.webViewActivity = webViewActivity;
    }

    @Override
    public void run() {
        webViewActivity.wvM.evaluateJavascript("javascript:getUidFromApp('" + Constants.User.uid + "')", null);
    }

    public final WebViewActivity webViewActivity;

}
