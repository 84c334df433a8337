/*
 * Minimal fragment built on BaseFragment: it inflates fragment_experience and creates a DPresenter
 * bound to itself as the DContract view. loadData and initView are empty, so no data is fetched or
 * bound.
 */
package com.client.ytkorean.user_welfare.ui.base;

import android.view.View;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.user_welfare.R;
import com.ixtenex.client.ui.base.DContract;
import com.ixtenex.client.ui.base.DPresenter;

public class DFragment extends BaseFragment<DPresenter> implements DContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_experience;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView(View view) {

    }

    @Override
    public DPresenter createPresenter() {
        return new DPresenter(this);
    }

}
