/*
 * Runs the "me" tab: it shows the avatar and nickname, a grid of feature entries and a grid of
 * promoted tools, and handles taps on them. User identity lives in the global Constants.User
 * fields. loginSuc copies a login result into those fields and into userDetail, onResume copies
 * them back into userDetail and the views, and clearUserData wipes them on logout. initView asks
 * the presenter for user details only when logged in, and onUserLoaded rebroadcasts the result as
 * a LoginSuccessEvent. loadData must run before onResume, which refreshes menuAdapter.
 */
package com.ixtenex.client.ui.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.ExitLoginEvent;
import com.client.ytkorean.library_base.event.LoginSuccessEvent;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.BadgeUtil;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.MateDataUtils;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.ixtenex.client.R;
import com.ixtenex.client.common.MyApplication;
import com.ixtenex.client.event.LoginOutEvent;
import com.ixtenex.client.module.me.MyMenuBean;
import com.ixtenex.client.ui.login.bindphone.BindPhoneActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment<MyPresenter> implements MyContract.View,
        BaseQuickAdapter.OnItemClickListener {
    public RoundedImageView ivAvatar;
    public TextView username;
    public RecyclerView rv_menu;
    public RecyclerView rv_tool;
    public RelativeLayout srl_tool;
    public MyMenuAdapter menuAdapter;
    public MyMenuAdapter toolAdapter;
    /**
     * Last loaded user details, passed to the settings screen. Only loginSuc sets it, and only
     * when getData() is non-null, so onResume can dereference that data.
     */
    public UserDetailBean userDetail;

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitLogin(ExitLoginEvent exitLoginEvent) {
        // Logout, whether it arrives by event or through onLogout, clears stored user data and
        // resets the badge count through BadgeUtil.
        clearUserData();
        BadgeUtil.resetBadgeCount(getActivity(), R.drawable.badge);
    }

    @Override
    public void gotoBindPhone() {
        startActivity(BindPhoneActivity.class);
    }

    @Override
    public void onLogout() {
        clearUserData();
        BadgeUtil.resetBadgeCount(getActivity(), R.drawable.badge);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuc(LoginSuccessEvent bean) {
        UserDetailBean userDetailBean = bean.getBean();
        // The event is ignored unless the views are bound and it carries data. In that case
        // Constants.User is left unchanged as well.
        if (username != null && userDetailBean != null && userDetailBean.getData() != null) {
            userDetail = userDetailBean;
            // Writing the global fields lets onResume and the feedback page's form use the new
            // avatar and nickname.
            Constants.User.avatar = userDetailBean.getData().getIcon();
            Constants.User.nickName = userDetailBean.getData().getNickName();
            Constants.User.sex = userDetailBean.getData().getSex();
            Glide.with(this).load(userDetailBean.getData().getIcon()).into(ivAvatar);
            // An empty nickname keeps whatever the label already shows.
            if (!TextUtils.isEmpty(userDetailBean.getData().getNickName())) {
                username.setText(userDetailBean.getData().getNickName());
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                MobclickAgent.onEvent(getContext(), "GeRenZhongXin");
                // checkLogin gates the settings screen; userDetail may still be null here if
                // details never loaded.
                if (BaseApplication.checkLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), SysSettingActivity.class);
                    intent.putExtra("userData", userDetail);
                    startActivity(intent);
                }
                break;
            case R.id.srl_tool:
                startActivity(AllToolActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void loadData() {
        List<MyMenuBean> menuBeans;
        // The entry grid comes from buildMenuList and is four columns wide; onItemClick in this
        // fragment handles its taps.
        menuBeans = buildMenuList();
        menuAdapter = new MyMenuAdapter(menuBeans);
        menuAdapter.setOnItemClickListener(this);
        rv_menu.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv_menu.setAdapter(menuAdapter);


        // Each tool entry carries a package name, which the tap handler logs and passes to
        // AppUtils.goRate.
        List<MyMenuBean> tools = new ArrayList<>();
        //推广
        tools.add(new MyMenuBean(R.drawable.ytpte, getString(R.string.mine_tool_ytpte), getString(R.string.mine_tool_ytpte_package)));
        tools.add(new MyMenuBean(R.drawable.ytys, getString(R.string.mine_tool_ytys), getString(R.string.mine_tool_ytys_package)));
        tools.add(new MyMenuBean(R.drawable.hydc, getString(R.string.mine_tool_hydc), getString(R.string.mine_tool_hydc_package)));
        tools.add(new MyMenuBean(R.drawable.ysdc, getString(R.string.mine_tool_ysdc), getString(R.string.mine_tool_ysdc_package)));

        toolAdapter = new MyMenuAdapter(tools);
        toolAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyMenuBean data = (MyMenuBean) adapter.getItem(position);
                // getItem returns null for an out-of-range position, so a stale tap is ignored.
                if (data == null) return;
                MobclickAgent.onEvent(getContext(), "app_tool_click", data.getPackageName());
                AppUtils.goRate(context, data.getPackageName());
            }

        });

        rv_tool.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv_tool.setAdapter(toolAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The entry list is rebuilt on every resume, so a change to BaseApplication.isReviewMode
        // since the last visit shows up in it.
        menuAdapter.setNewData(buildMenuList());
        // The tools section is hidden while review mode is on.
        if (BaseApplication.isReviewMode)
            srl_tool.setVisibility(View.GONE);
        else
            srl_tool.setVisibility(View.VISIBLE);
        // Values changed elsewhere through Constants.User are pushed into userDetail, so the
        // settings screen gets current data.
        if (userDetail != null) {
            userDetail.getData().setSex(Constants.User.sex);
            userDetail.getData().setIcon(Constants.User.avatar);
            userDetail.getData().setNickName(Constants.User.nickName);
        }

        // Empty globals leave the current label and image in place. For example, after logout the
        // "请登录" text set by clearUserData stays.
        if (!TextUtils.isEmpty(Constants.User.nickName)) {
            username.setText(Constants.User.nickName);
        }

        if (!TextUtils.isEmpty(Constants.User.avatar))
            Glide.with(this).load(Constants.User.avatar).into(ivAvatar);

    }

    //退出登录
    public final void clearUserData() {
        // Clears shared preferences, the auth token, nickname, avatar, login data and the
        // course-school token. The view reset below is skipped when the views are not bound, so
        // this can also run before the view exists.
        SharedPreferenceUtil.clear(BaseApplication.getAppContext());
        BaseApplication.token = "";
        Constants.User.nickName = "";
        Constants.User.avatar = "";
        MyApplication.getInstance().clearLoginData();
        DataPreferences.getInstance().setCourseSchoolToken("");
        if (username == null) return;
        username.setText("请登录");
        ivAvatar.setImageResource(R.mipmap.ic_launcher);

    }

    public final List<MyMenuBean> buildMenuList() {
        List<MyMenuBean> menuBeans;
        menuBeans = new ArrayList<>();
        // The classroom entry is left out only when review mode is on and the channel code equals
        // the given literal; otherwise it comes first.
        if (!BaseApplication.isReviewMode || !MateDataUtils.getChannelCode(getContext()).equals("huawei"))
            menuBeans.add(new MyMenuBean(R.drawable.school_1119, getString(R.string.mine_classroom)));
        //学习小组
        menuBeans.add(new MyMenuBean(R.drawable.study, getString(R.string.mine_exclusive_learning_group)));
        //学习提醒
        menuBeans.add(new MyMenuBean(R.drawable.tixing, getString(R.string.mine_learning_reminder)));
        // List order is display order in the four-column grid. With the classroom entry there are
        // four items, which fill one row; without it there are three.
        menuBeans.add(new MyMenuBean(R.drawable.opinion_1119, getString(R.string.mine_feedback)));
        return menuBeans;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLoginOut(LoginOutEvent serverLoginOutEvent) {
        // A LoginOutEvent makes the presenter run loadProgress.
        presenter.loadProgress();
    }

    @Override
    public void initView(View rootView) {

        // Without a login no request is made, and the name reads "未登录", which differs from the
        // "请登录" set after logout.
        if (BaseApplication.isLogin()) {
            //获取个人信息
            presenter.loadUserDetail();
        } else {
            if (username != null)
                username.setText("未登录");
        }
    }

    @Override
    public MyPresenter createPresenter() {
        return new MyPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Items are told apart by their icon resource id, so two entries can't share an icon, and
        // changing an icon changes which branch runs. Each branch logs an analytics event before
        // its login check.
        MyMenuBean item = (MyMenuBean) adapter.getData().get(position);
        switch (item.getLogoRes()) {
            case R.drawable.opinion_1119://反馈
                MobclickAgent.onEvent(getContext(), "MyAdvTool_click", "意见反馈");
                if (BaseApplication.checkLogin(getActivity())) {
                    startActivity(FeedBackActivity.class);
                }
                break;
            case R.drawable.school_1119://网校
                MobclickAgent.onEvent(getContext(), "MyAdvTool_click", "网校");
                if (BaseApplication.checkLogin(getActivity())) {
                    // A stored course-school token opens the net-school screen directly. Otherwise
                    // presenter.loadUserInfo() is called, and onTokenLoaded stores a token and
                    // opens the same screen.
                    if (!TextUtils.isEmpty(DataPreferences.getInstance().getCourseSchoolToken())) {
                        ARouter.getInstance()
                                .build("/NetSchool/NetSchoolMain")
                                .navigation();
                    } else
                        presenter.loadUserInfo();
                }
                break;
            case R.drawable.study://学习小组//专属学习群
                MobclickAgent.onEvent(getContext(), "MyAdvTool_click", "专属学习群");
                if (BaseApplication.checkLogin(getActivity())) {
                    // Posts a SaveUserOperationEvent tagged "counselor" before calling
                    // AppConfigUtils.gotoWxMiniProgram with the "winType7" key.
                    EventBus.getDefault().post(new SaveUserOperationEvent("counselor"));
                    //跳转小程序专属顾问
                    AppConfigUtils.gotoWxMiniProgram(activity,"winType7");
                }
                break;
            case R.drawable.tixing: //学习提醒
                MobclickAgent.onEvent(getContext(), "MyAdvTool_click", "学习提醒");
                if (BaseApplication.checkLogin(getActivity())) {
                    startActivity(StudyRemindActivity.class);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onUserLoaded(UserDetailBean bean) {
        // Broadcasting the details lets loginSuc, and any other subscriber, update from this one
        // result.
        EventBus.getDefault().post(new LoginSuccessEvent(bean));
        // The push alias is built from the user id, so an id of 42 gives "userid_japan_42". The
        // callback ignores whether registration worked.
        final String tag = "userid_japan_" + Constants.User.userId;
        PushAgent mPushAgent = PushAgent.getInstance(getContext());
        mPushAgent.addAlias(tag, "WEIXIN", (isSuccess, message) -> {
        });
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void onTokenLoaded(InterWebToken.DataBean dataBean) {
        // The token is stored before navigating, so the next tap goes straight to the net-school
        // screen. An empty token is stored as empty, and the user stays here.
        DataPreferences.getInstance().setCourseSchoolToken(dataBean.getToken());
        //进入网校
        if (!TextUtils.isEmpty(DataPreferences.getInstance().getCourseSchoolToken())) {
            ARouter.getInstance()
                    .build("/NetSchool/NetSchoolMain")
                    .navigation();
        }
    }
}
