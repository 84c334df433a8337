/*
 * Lets the user pick a country or region calling code from a list. initView sets the title,
 * attaches a NumAreaAdapter with this activity as its click listener and asks LoginPresenter for
 * the list; the reply arrives in showAreaList and fills the adapter. A tap posts the chosen phone
 * code on EventBus's default bus as a ChangePhoneAreaEvent and closes the screen shortly after.
 * All of LoginConstract.View is implemented, but only the area-list, verify-code-error and
 * phone-login-error callbacks do anything.
 */
package com.ixtenex.client.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.event.ChangePhoneAreaEvent;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.module.login.AreaNumData;
import com.client.ytkorean.library_base.module.login.LoginData;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.ixtenex.client.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhoneAreaActivity extends BaseActivity<LoginPresenter> implements LoginConstract.View, ItemClickListener {
    public ImageView ivLeft;
    public TextView tvHeadback;
    public ImageView ivLeft2;
    public TextView tvTitle;
    public TextView tvLine;
    public ImageView ivRight;
    public LinearLayout headAll;
    public RelativeLayout headContainer;
    public RecyclerView rvArea;
    public NumAreaAdapter areaAdapter;

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_area;
    }

    @Override
    public void initView() {
        tvTitle.setText("选择国家/地区");
        rvArea.setLayoutManager(new LinearLayoutManager(getActivity()));
        areaAdapter = new NumAreaAdapter(this);
        rvArea.setAdapter(areaAdapter);
        // The request goes out after rvArea and areaAdapter are set up, so showAreaList always has
        // an adapter to update.
        presenter.loadAreaList();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields from the activity's window, so tvTitle, rvArea and ivLeft stay
        // null until this call returns.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    public void onViewClicked() {
        finish();
    }

    // 选中区号后通知并关闭页面
    @Override
    public void onItemClick(View view, int position) {
        // Only the phone code of the tapped item goes into the event.
        EventBus.getDefault().post(new ChangePhoneAreaEvent(((AreaNumData.DataBean) areaAdapter.getItem(position)).getPhonecode()));
        // finish() runs 100 ms later on the UI thread through ivLeft's post, so a second tap
        // inside that window posts a second event.
        ivLeft.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 100);
    }

    /**
     * Empty; this screen only starts loadAreaList, which never calls showMessage.
     */
    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showPhoneLoginError(String error) {
        showToast(error);
    }

    @Override
    public void showWechatLoginError(String error) {

    }

    @Override
    public void showAccountNotBound(String error) {

    }

    @Override
    public void showVerifyCodeError(String error) {
        showToast(error);
    }

    @Override
    public void showConfigError(String error) {

    }

    @Override
    public void showVerifyCodeSent(BaseData response) {

    }

    @Override
    public void showLoginSuccess(LoginData response) {

    }

    @Override
    public void showBindSuccess(LoginData response) {

    }

    @Override
    public void showAppConfig(AppConfig data) {

    }

    @Override
    public void showFestivalAd(FestivalAdBean data) {

    }

    @Override
    public void showZoomToken(InterWebToken data) {

    }

    @Override
    public void showUserDetail(UserDetailBean data) {

    }

    @Override
    public void showAreaList(List<AreaNumData.DataBean> data) {
        areaAdapter.update(data);
    }
}
