/*
 * Records the first contract step's radio choice on the host ContractsActivity. Checking the
 * mYoung button clears the activity's exit-allowed flag, and checking any other button sets it.
 * The input step reads that same flag to decide whether the guardian fields are shown and
 * required. The presenter callbacks are empty, so this page only reacts to the radio group.
 */
package com.client.ytkorean.netschool.ui.Contracts.chooseStep;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.ui.Contracts.ContractsContract;
import com.client.ytkorean.netschool.ui.Contracts.ContractsPresenter;

public class ChooseContractFragment extends BaseFragment<ContractsPresenter> implements ContractsContract.View {
    public RadioGroup mGroup;
    public RadioButton mYoung;
    public RadioButton mAudio;
    public TextView mCl;

    public ContractsActivity contractsActivity;

    /**
     * The arguments bundle is empty. No state is passed in, and the page starts with whatever the
     * layout checks by default.
     */
    public static ChooseContractFragment newInstance(){
        Bundle args = new Bundle();
        ChooseContractFragment fragment = new ChooseContractFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void initView(View view) {
        // The cast requires a ContractsActivity host. Any other activity makes this line throw
        // ClassCastException before the listener is attached.
        contractsActivity = (ContractsActivity) getActivity();
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The listener fires only on a change of selection. Until the user picks a button,
                // the activity's flag keeps the value it already held.
                if (checkedId == R.id.mYoung){
                    contractsActivity.setExitAllowed(false);
                }else {
                    contractsActivity.setExitAllowed(true);
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_step;
    }

    @Override
    public void loadData() {

    }

    @Override
    public ContractsPresenter createPresenter() {
        return new ContractsPresenter(this);
    }

    @Override
    public void showContract(ContractsBean bean) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showVerifyResult(BaseData data) {

    }

    @Override
    public void showFinishResult(BaseData data) {

    }
}
