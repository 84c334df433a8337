/*
 * Minimal screen built on BaseActivity: it inflates activity_lib and creates a BPresenter bound to
 * itself as the BContract view. initData and initView are empty, so it loads and shows nothing
 * further.
 */
package com.client.ytkorean.user_welfare.ui.base;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.user_welfare.R;
import com.ixtenex.client.ui.base.BContract;
import com.ixtenex.client.ui.base.BPresenter;

public class BActivity extends BaseActivity<BPresenter> implements BContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_lib;
    }

    @Override
    public void initData() {

    }

    @Override
    public BPresenter createPresenter() {
        return new BPresenter(this);
    }

    @Override
    public void initView() {

    }

}
