/*
 * Shows a fixed list of other tools in a RecyclerView and reacts to a tap on one. initView builds
 * every entry from string and drawable resources, hands the list to AllToolAdapter, and installs a
 * click listener that logs an analytics event and then calls AppUtils.goRate with the tapped
 * entry's package name. The back arrow is wired by AllToolActivity_ViewBinding to onViewClicked,
 * which closes the screen. AllToolPresenter is created, but no presenter method is called here.
 */
package com.ixtenex.client.ui.me;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;
import com.ixtenex.client.R;
import com.ixtenex.client.module.me.AllToolBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils2;

public class AllToolActivity extends BaseActivity<AllToolPresenter> implements AllToolContract.View {
    /**
     * These view fields are filled in by AllToolActivity_ViewBinding and set back to null by its
     * unbind.
     */
    public RecyclerView rv_all_tool;
    public TextView tvTitle;
    public AllToolAdapter adapter;

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.mine_more_tool));
        // The vertical LinearLayoutManager goes on before the adapter, because a RecyclerView lays
        // out no rows without a layout manager.
        rv_all_tool.setLayoutManager(new LinearLayoutManager(getActivity()));

        ArrayList<AllToolBean> dataList = new ArrayList<>();

        // The first entry's tags are collected before its bean is built, because the bean takes
        // its tag list when it is constructed.
        List<String> rydc_tagList = new ArrayList<>();
        rydc_tagList.add(getString(R.string.mine_tool_rydc_tag_1));
        rydc_tagList.add(getString(R.string.mine_tool_rydc_tag_2));

        String rydc_tx = getString(R.string.mine_tool_rydc);
        String rydc_sub_tx = getString(R.string.mine_tool_rydc_sub);
        String rydc_package_name = getString(R.string.mine_tool_rydc_package);
        // StringUtils2.addToolBean is given dataList and the finished entry. The list it returns
        // is filled with the next entry's tags and becomes that entry's tag list, and this
        // chaining repeats down to the last entry.
        List<String> ythy_tagList = StringUtils2.addToolBean(dataList, new AllToolBean(R.drawable.rydc, rydc_tx, rydc_sub_tx, rydc_package_name, rydc_tagList));
        ythy_tagList.add(getString(R.string.mine_tool_ythy_tag_1));
        ythy_tagList.add(getString(R.string.mine_tool_ythy_tag_2));
 
        String ythy_tx = getString(R.string.mine_tool_ythy);
        String ythy_sub_tx = getString(R.string.mine_tool_ythy_sub);
        String ythy_package_name = getString(R.string.mine_tool_ythy_package);
        List<String> ytyy_tagList = StringUtils2.addToolBean(dataList, new AllToolBean(R.drawable.ythy, ythy_tx, ythy_sub_tx, ythy_package_name, ythy_tagList));
        ytyy_tagList.add(getString(R.string.mine_tool_ytyy_tag_1));
        ytyy_tagList.add(getString(R.string.mine_tool_ytyy_tag_2));
  
        String ytyy_tx = getString(R.string.mine_tool_ytyy);
        String ytyy_sub_tx = getString(R.string.mine_tool_ytyy_sub);
        String ytyy_package_name = getString(R.string.mine_tool_ytyy_package);
        List<String> hydc_tagList = StringUtils2.addToolBean(dataList, new AllToolBean(R.drawable.ytyy, ytyy_tx, ytyy_sub_tx, ytyy_package_name, ytyy_tagList));
        hydc_tagList.add(getString(R.string.mine_tool_hydc_tag_1));
        hydc_tagList.add(getString(R.string.mine_tool_hydc_tag_2));
    
        String hydc_tx = getString(R.string.mine_tool_hydc);
        String hydc_sub_tx = getString(R.string.mine_tool_hydc_sub);
        String hydc_package_name = getString(R.string.mine_tool_hydc_package);
        List<String> ytyh_tagList = StringUtils2.addToolBean(dataList, new AllToolBean(R.drawable.hydc, hydc_tx, hydc_sub_tx, hydc_package_name, hydc_tagList));
        // This entry is the only one with three tags. The last entry has one tag and every other
        // entry has two.
        ytyh_tagList.add(getString(R.string.mine_tool_ytyh_tag_1));
        ytyh_tagList.add(getString(R.string.mine_tool_ytyh_tag_2));
        ytyh_tagList.add(getString(R.string.mine_tool_ytyh_tag_3));
 
        String ytyh_tx = getString(R.string.mine_tool_ytyh);
        String ytyh_sub_tx = getString(R.string.mine_tool_ytyh_sub);
        String ytyh_package_name = getString(R.string.mine_tool_ytyh_package);
        List<String> ytys_tagList = StringUtils2.addToolBean(dataList, new AllToolBean(R.drawable.ytyh, ytyh_tx, ytyh_sub_tx, ytyh_package_name, ytyh_tagList));
        ytys_tagList.add(getString(R.string.mine_tool_ytys_tag_1));
        ytys_tagList.add(getString(R.string.mine_tool_ytys_tag_2));
 
        String ytys_tx = getString(R.string.mine_tool_ytys);
        String ytys_sub_tx = getString(R.string.mine_tool_ytys_sub);
        String ytys_package_name = getString(R.string.mine_tool_ytys_package);
        List<String> ytpte_tagList = StringUtils2.addToolBean(dataList, new AllToolBean(R.drawable.ytys, ytys_tx, ytys_sub_tx, ytys_package_name, ytys_tagList));
        ytpte_tagList.add(getString(R.string.mine_tool_ytpte_tag_1));
        ytpte_tagList.add(getString(R.string.mine_tool_ytpte_tag_2));

        String ytpte_tx = getString(R.string.mine_tool_ytpte);
        String ytpte_sub_tx = getString(R.string.mine_tool_ytpte_sub);
        String ytpte_package_name = getString(R.string.mine_tool_ytpte_package);
        List<String> ysdc_tagList = StringUtils2.addToolBean(dataList, new AllToolBean(R.drawable.ytpte, ytpte_tx, ytpte_sub_tx, ytpte_package_name, ytpte_tagList));
        ysdc_tagList.add(getString(R.string.mine_tool_ysdc_tag_1));
        ysdc_tagList.add(getString(R.string.mine_tool_ysdc_tag_2));

        String ysdc_tx = getString(R.string.mine_tool_ysdc);
        String ysdc_sub_tx = getString(R.string.mine_tool_ysdc_sub);
        String ysdc_package_name = getString(R.string.mine_tool_ysdc_package);
        List<String> ptedc_tagList = StringUtils2.addToolBean(dataList, new AllToolBean(R.drawable.ysdc, ysdc_tx, ysdc_sub_tx, ysdc_package_name, ysdc_tagList));
        ptedc_tagList.add(getString(R.string.mine_tool_ptedc_tag_1));

        String ptedc_tx = getString(R.string.mine_tool_ptedc);
        String ptedc_sub_tx = getString(R.string.mine_tool_ptedc_sub);
        String ptedc_package_name = getString(R.string.mine_tool_ptedc_package);
        // The last entry starts no further chain, so it is added to dataList directly instead of
        // through StringUtils2.addToolBean.
        AllToolBean allToolBean_ptedc = new AllToolBean(R.drawable.ptedc, ptedc_tx, ptedc_sub_tx, ptedc_package_name, ptedc_tagList);
        dataList.add(allToolBean_ptedc);

        // The adapter receives dataList itself, so rows appear in the order the entries were built
        // above.
        adapter = new AllToolAdapter(dataList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, and in that case the
                // tap is dropped before anything is logged.
                AllToolBean item = (AllToolBean) adapter.getItem(position);
                if (item == null) return;
                // The same package name is sent as the value of the app_tool_click event and then
                // passed to AppUtils.goRate, so an entry with a wrong package string is logged and
                // passed on under that wrong name.
                MobclickAgent.onEvent(getActivity(), "app_tool_click", item.getPackageName());
                AppUtils.goRate(AllToolActivity.this, item.getPackageName());
            }
        });
        rv_all_tool.setAdapter(adapter);
    }

    /**
     * The binding routes only the back arrow here, so any other id falls through with no effect.
     */
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_left) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain rv_all_tool, tv_title and iv_left, because the binding requires
        // all three.
        return R.layout.activity_all_tool;
    }

    @Override
    public AllToolPresenter createPresenter() {
        // The presenter gets this activity as its view, but the screen never calls into it.
        return new AllToolPresenter(this);
    }
}
