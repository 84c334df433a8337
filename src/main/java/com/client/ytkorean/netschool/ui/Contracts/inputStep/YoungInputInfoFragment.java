/*
 * Input step of the contract flow. It collects the signer's details and, when the host activity's
 * exit-allowed flag is false, a legal guardian's details as well. initView reads the state
 * argument "sg", which loadData passes to the presenter's loadContract, so initView must run
 * first. submitInfo checks the fields in a fixed order and stops at the first blank one with a
 * toast. Valid input goes to verifyCard, and a verify result is forwarded to the registered back
 * listener. Presenter errors are shown as toasts.
 */
package com.client.ytkorean.netschool.ui.Contracts.inputStep;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.event.ContractsBottomEvent;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.ui.Contracts.ContractsContract;
import com.client.ytkorean.netschool.ui.Contracts.ContractsPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YoungInputInfoFragment extends BaseFragment<ContractsPresenter> implements ContractsContract.View {

    public EditText etName;
    public EditText etIdCard;
    public EditText etAddress;
    public EditText etConnect;
    public EditText etAudioName;
    public EditText etAudioIdCard;
    public EditText etAudioAddress;
    public EditText etAudioPhone;
    public LinearLayout rlYoung;

    public ContractsActivity contractsActivity;

    public int type; //状态，由参数"sg"传入，默认为1

    public getBackListener listener;

    public static YoungInputInfoFragment newInstance(int state) {

        Bundle args = new Bundle();
        args.putInt("sg", state);
        YoungInputInfoFragment fragment = new YoungInputInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called when verification returns a result. It must be set through setBackListener before
     * submitting, or the result is dropped.
     */
    public interface getBackListener {
        void onBack();
    }

    public void setBackListener(getBackListener listener){
        this.listener = listener;
    }

    @Override
    public void initView(View view) {
        // The cast requires a ContractsActivity host. submitInfo and setUserVisibleHint both read
        // its exit-allowed flag through this field.
        contractsActivity = (ContractsActivity) getActivity();
        // getArguments() is non-null when the fragment comes from newInstance. The default of 1
        // applies only when the key is missing.
        type = getArguments().getInt("sg", 1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_young_input_info;
    }

    @Override
    public void loadData() {
        mPresenter.loadContract(type);
    }

    /**
     * 提交信息
     */
    public void submitInfo() {

        // The checks run top to bottom, and the first blank field ends the submit, so at most one
        // toast shows per attempt. trim() makes input that is only whitespace count as blank.
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            showToast("请输入姓名");
            return;
        }

        if (TextUtils.isEmpty(etIdCard.getText().toString().trim())) {
            showToast("请输入身份证号码");
            return;
        }

        if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
            showToast("请输入地址");
            return;
        }

        if (TextUtils.isEmpty(etConnect.getText().toString().trim())) {
            showToast("请输入联系方式");
            return;
        }

        // When exit is allowed, the guardian block is hidden and its fields are not checked. Empty
        // strings are sent in place of the guardian name and ID number.
        if (contractsActivity.getExitAllowed()){
            mPresenter.verifyCard(etName.getText().toString().trim(),etIdCard.getText().toString().trim(),"","");
        }else {

            if (TextUtils.isEmpty(etAudioName.getText().toString().trim())) {
                showToast("请输入法定监护人姓名");
                return;
            }

            if (TextUtils.isEmpty(etAudioIdCard.getText().toString().trim())) {
                showToast("请输入法定监护人身份证号码");
                return;
            }

            if (TextUtils.isEmpty(etAudioAddress.getText().toString().trim())) {
                showToast("请输入法定监护人地址");
                return;
            }

            if (TextUtils.isEmpty(etAudioPhone.getText().toString().trim())) {
                showToast("请输入法定监护人联系方式");
                return;
            }
            // Guardian address and phone must be filled in to get here, but only the guardian name
            // and ID number are passed to verifyCard.
            mPresenter.verifyCard(etName.getText().toString().trim(),etIdCard.getText().toString().trim(),etAudioName.getText().toString().trim(),etAudioIdCard.getText().toString().trim());
        }
    }

    @Override
    public ContractsPresenter createPresenter() {
        return new ContractsPresenter(this);
    }

    /**
     * The guardian block is updated each time the page becomes visible, because the choice on the
     * first step may have changed. This uses contractsActivity and rlYoung, which are set up in
     * initView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            //可见
            if (contractsActivity.getExitAllowed()){
                rlYoung.setVisibility(View.GONE);
            }else {
                rlYoung.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showContract(ContractsBean bean) {

    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void showVerifyResult(BaseData data) {
        // With no listener registered, a verify result leaves the page unchanged.
        if (listener != null){
            listener.onBack();
        }
    }

    @Override
    public void showFinishResult(BaseData data) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBottomPicture(ContractsBottomEvent event) {
        event.getBottomPath();
    }
}
