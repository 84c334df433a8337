package com.ixtenex.client.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.event.WxLoginEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat answers the app's requests by starting this screen (the SDK's fixed name
 * <package>.wxapi.WXEntryActivity). The SDK reads the answer from the intent; an authorization's
 * answer goes to the login screen as a WxLoginEvent (success with its code, or failure). The
 * screen shows nothing and closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.wxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            boolean success = resp.errCode == BaseResp.ErrCode.ERR_OK;
            EventBus.getDefault().post(new WxLoginEvent(success, ((SendAuth.Resp) resp).code));
        }
    }
}
