package com.ixtenex.client.ui.me;

import android.view.View;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.ixtenex.client.R;

/**
 * Study reminder page, opened from the Me tab's menu. It shows the page title and closes on the
 * back arrow; it makes no requests, so it has no presenter.
 */
public class StudyRemindActivity extends BaseActivity {
    public TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_study_remind;
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.mine_learning_reminder));
    }

    @Override
    public void initData() {
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_left) {
            finish();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
