/*
 * Fragment that shows the fragment_home layout, with a DPresenter created around the fragment
 * itself. Its initView and loadData overrides of the BaseFragment hooks are empty, so the screen
 * shows only what that layout declares.
 */
package com.ixtenex.client.ui.base;

import android.view.View;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.ixtenex.client.R;

public class DFragment extends BaseFragment<DPresenter> implements DContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void loadData() {

    }

    @Override
    public DPresenter createPresenter() {
        return new DPresenter(this);
    }
}
