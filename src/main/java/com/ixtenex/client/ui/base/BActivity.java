/*
 * Activity that shows the activity_main layout and creates a BPresenter wrapped around itself. Its
 * initView and initData overrides of the BaseActivity hooks are empty.
 */
package com.ixtenex.client.ui.base;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.ixtenex.client.R;

public class BActivity extends BaseActivity<BPresenter> implements BContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public BPresenter createPresenter() {
        return new BPresenter(this);
    }

    @Override
    public void initView() {}

    @Override
    public void initData() {}
}
