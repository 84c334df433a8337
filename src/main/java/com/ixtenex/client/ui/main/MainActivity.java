/*
 * Runs the app's two-tab main screen: a view pager holding a home fragment and a "me" fragment,
 * kept in step with a radio group, plus several start-up jobs. On creation it stores the WebView
 * user agent and sets up the image picker. Two seconds later, logged-in users get a pop-up ad: an
 * EventBus event reaches getWindow, the presenter loads the ad, and onWindowLoaded builds a
 * full-screen dialog. On resume it may fetch the OAID through MdidSdkHelper. Until a channel has
 * been saved, it also reads the clipboard or builds a device sign so the presenter can resolve the
 * channel and save it.
 */
package com.ixtenex.client.ui.main;

import android.Manifest;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.finalteam.galleryfinal.GalleryFinal;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.google.gson.JsonSyntaxException;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.event.SaveActivationEvent;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.event.getWindowEvent;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.ChannelBaseBean;
import com.client.ytkorean.library_base.module.ChannelBean;
import com.client.ytkorean.library_base.net.NetWorkUtil;
import com.client.ytkorean.library_base.utils.ClipboardUtils;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.ImagePickerUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.umeng.analytics.MobclickAgent;
import com.ixtenex.client.R;
import com.ixtenex.client.module.main.GetWindowBean;
import com.ixtenex.client.module.netBody.ActionTypeBody;
import com.ixtenex.client.ui.home.HomeFragment;
import com.ixtenex.client.ui.me.MyFragment;
import com.ixtenex.client.ui.web.WebViewActivity;
import com.ixtenex.client.widgets.banner3d.SensorLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringUtils2;

/**
 * ARouter opens this screen by this path.
 */
@Route(path = "/main/Main")
public class MainActivity extends BaseActivity<MainPresenter> implements MainConstract.View, RadioGroup.OnCheckedChangeListener,
        IIdentifierListener {

    /**
     * The four view fields are assigned by MainActivity_ViewBinding and must be bound before
     * initView uses them.
     */
    public CustomViewPager mViewPager;
    public RadioGroup mRgGroup;
    public RadioButton mRbHome;
    public RadioButton mRbMe;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * toast.
     */
    public long lastBackPressTime;

    /**
     * The list order is the tab index (0 home, 1 me), which selectTab and onCheckedChanged both
     * rely on.
     */
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void initView() {
        // This WebView exists only to read the default user agent string, which is stored and then
        // the view is torn down.
        WebView w = new WebView(this);
        w.layout(0, 0, 0, 0);
        WebSettings s = w.getSettings();
        String userAgentString = s.getUserAgentString();
        //存储userAgent
        DataPreferences.getInstance().setUserAgentString(userAgentString);

        // The WebView is destroyed right after use, so no page or view hierarchy is kept alive by
        // this throwaway instance.
        w.removeAllViews();
        w.stopLoading();
        w.destroy();

        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new MyFragment());
        // A limit of 5 is above the two pages, so the pager never detaches either fragment for
        // being off screen.
        mViewPager.setOffscreenPageLimit(5);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible fragment reaches the
        // resumed state.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            @NonNull
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            // destroyItem is left empty, so a page's fragment is never removed when it leaves the
            // screen.
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // 页面不销毁
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // selectTab runs before the listener is set, so the initial check does not call back into
        // onCheckedChanged. Later, checking the already checked id is a no-op in RadioGroup, so
        // the listener and selectTab don't loop.
        selectTab(0);
        mRgGroup.setOnCheckedChangeListener(this);

        //----------------------------图片选择器初始化---------------------------------
        ImagePickerUtils imagePickerUtils = new ImagePickerUtils();
        // GalleryFinal is configured here so the image picker is ready before any fragment opens
        // it.
        GalleryFinal.init(imagePickerUtils.initImagePicker(getContext()));
    }

    @Override
    public void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // READ_PHONE_STATE is requested with empty granted and denied callbacks, so the answer
        // does not change what happens next.
        PermissionHelper.runOnPermissionGranted(this, () -> {

        }, () -> {

        }, Manifest.permission.READ_PHONE_STATE);
        // The ad request waits 2000 ms after creation; without the null check a missing binding
        // would crash here.
        if (mViewPager != null) {
            mViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestWindow();
                }
            }, 2000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The OAID is requested only when none is stored and the device runs Android P (API 28) or
        // newer. InitSdk returns a status code, and the identifier itself arrives later in
        // OnSupport.
        if (TextUtils.isEmpty(DataPreferences.getInstance().getOaid()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            int code = MdidSdkHelper.InitSdk(BaseApplication.getAppContext(), true, this);
            if (code == 1008612) {
                LogUtil.d(TAG, "1008612 不支持的设备");
            } else if (code == 1008613) {
                LogUtil.d(TAG, "1008613 加载配置文件出错");
            } else if (code == 1008611) {
                LogUtil.d(TAG, "1008611 不支持的设备厂商");
            } else if (code == 1008614) {
                LogUtil.d(TAG, "1008614 获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
            } else if (code == 1008615) {
                LogUtil.d(TAG, "1008615 反射调用出错");
            }
            // Every return code is logged, including ones that match none of the branches above.
            LogUtil.d(MainActivity.class.getSimpleName(), StringUtils2.newBuilder("return value: ").append(String.valueOf(code)).toString());
        }
        // 读取剪贴板中的渠道信息，没有则上报设备签名获取渠道信息
        if (!(Boolean) SharedPreferenceUtil.getNotClear(getContext(), "savaH5ByUUID", false)
                && DoubleClickUtils.isFastClick(5000L)) {
            // The clipboard is read one second after the check.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ClipboardUtils.getClipboardText(getContext(), text -> {
                        // Text like "alpaca_start={...}" has the prefix removed and the rest
                        // parsed as ChannelBean JSON. replace removes every occurrence of the
                        // prefix, not only the leading one.
                        if (!TextUtils.isEmpty(text) && text.startsWith("alpaca_start=")) {
                            ChannelBean bean = null;
                            try {
                                bean = GsonUtil.fromJson(text.replace("alpaca_start=", ""), ChannelBean.class);
                            } catch (JsonSyntaxException e) {
                                // Malformed JSON leaves bean null, so nothing is sent.
                                e.printStackTrace();
                            }
                            if (mPresenter != null && bean != null) {
                                mPresenter.saveChannelByUuid(bean.getChannelId(), bean.getSellId());
                            }
                        } else {
                            // Without clipboard data, a sign is built as IP, OS release, and half
                            // the screen width and height, joined by "-". For example, a 1080x2340
                            // screen on release 10 gives "<ip>-10-540-1170", using integer
                            // division.
                            String sign = NetWorkUtil.getIpAddress() + "-" + Build.VERSION.RELEASE + "-"
                                    + DensityUtil.getScreenWidth(getContext()) / 2 + "-"
                                    + DensityUtil.getScreenHeight(getContext()) / 2;
                            if (mPresenter != null) {
                                mPresenter.fetchChannelInfo(sign);
                            }
                        }
                    });
                }
            }, 1000L);
        }
    }

    /**
     * Stores the OAID whenever a supplier is given, regardless of isSupport. On the first app open
     * it posts SaveActivationEvent(0) and clears the flag, so activation is reported once. The
     * subscriber uses MAIN thread mode, so the report runs on the main thread even if this
     * callback does not.
     */
    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplierListener) {
        if (_supplierListener != null) {
            DataPreferences.getInstance().setOaid(_supplierListener.getOAID());
        }
        if (DataPreferences.getInstance().isFirstOpenApp()) {
            EventBus.getDefault().post(new SaveActivationEvent(0));
            DataPreferences.getInstance().setFirstOpenApp(false);
        }
    }

    /**
     * 请求广告位
     */
    public void requestWindow() {
        // Only logged-in users get the ad. The event is handled by getWindow, which calls
        // presenter.loadWindow.
        if (BaseApplication.isLogin(getContext())) {
            EventBus.getDefault().post(new getWindowEvent());
        }
    }

    /**
     * Switches pages without animation and checks the radio child at the same index, so the radio
     * group's child order must match the fragments list. It also logs an analytics event and sets
     * the status bar colour for that tab.
     */
    public void selectTab(int position) {
        mViewPager.setCurrentItem(position, false);
        mRgGroup.check(mRgGroup.getChildAt(position).getId());
        if (position == 0) {
            MobclickAgent.onEvent(getContext(), "tabBar_tag_name", "首页");
            StatusBarUtil.setMode(MainActivity.this, true, getResources().getColor(R.color.white));
        } else {
            MobclickAgent.onEvent(getContext(), "tabBar_tag_name", "我的");
            StatusBarUtil.setMode(MainActivity.this, true, getResources().getColor(R.color.bg_gray));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWindow(getWindowEvent event) {
        if (mPresenter != null) mPresenter.loadWindow();
    }

    @Override
    public void onSaveSuccess(BaseData data) {
        // Sets the flag onResume checks, ending further channel lookups.
        SharedPreferenceUtil.putNotClear(getContext(), "savaH5ByUUID", true);
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit the app. Otherwise the time is recorded and a toast asks
        // for another press.
        long l = System.currentTimeMillis();
        if (l - lastBackPressTime < 2000) {
            mAppManager.exitApp();
        } else {
            lastBackPressTime = l;
            showToast("再按一次退出");
        }
    }

    @Override
    public void onChannelInfo(ChannelBaseBean bean) {
        // A server-resolved channel is saved the same way as one read from the clipboard.
        if (bean != null && bean.getData() != null) {
            if (mPresenter != null) {
                mPresenter.saveChannelByUuid(bean.getData().getChannelId(), bean.getData().getSellId());
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.mRbHome:
                // The isChecked test makes sure only the newly checked button switches the tab.
                if (mRbHome.isChecked()) {
                    selectTab(0);
                }
                break;
            case R.id.mRbMe:
                if (mRbMe.isChecked()) {
                    selectTab(1);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveActivation(SaveActivationEvent event) {
        if (mPresenter != null) {
            // Forwards the event type, such as the 0 posted by OnSupport, to the presenter in a
            // request body.
            mPresenter.saveActivation(new ActionTypeBody(event.getType()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveUserOperation(SaveUserOperationEvent event) {
        if (mPresenter != null) {
            // User-operation events, including ad clicks posted from the dialog, are sent to the
            // server here.
            mPresenter.saveUserOperation(event);
        }
    }

    /**
     * Only the first entry of the returned list is shown. A null response or an empty list shows
     * no dialog.
     */
    @Override
    public void onWindowLoaded(GetWindowBean data) {
        if (data != null) {
            if (data.getData() != null && data.getData().size() > 0) {
                GetWindowBean.DataBean dataBean = data.getData().get(0);
                Dialog dialog = new Dialog(this);
                View view = View.inflate(this, R.layout.dialog_main_ad, null);
                dialog.setContentView(view);
                ImageView iv_ad = view.findViewById(R.id.iv_ad);
                ImageView iv_background = view.findViewById(R.id.iv_background);
                ImageView iv_foreground = view.findViewById(R.id.iv_foreground);
                SensorLayout sensor_layout = view.findViewById(R.id.sensor_layout);
                sensor_layout.setDirection(-1);
                ImageView iv_close = view.findViewById(R.id.iv_close);
                RelativeLayout rl_content = view.findViewById(R.id.rl_content);
                // Taps on the sensor layout and the ad image are routed to rl_content, so one
                // handler serves the whole ad.
                sensor_layout.setOnClickListener(v -> rl_content.performClick());
                iv_ad.setOnClickListener(v -> rl_content.performClick());
                // A click logs the operation and an analytics event. When prizeOpen is 1, the
                // click opens content only for logged-in users. In that case, and in the normal
                // case, a non-empty jump URL opens WebViewActivity; otherwise the mini program
                // path is opened. The dialog is dismissed in every case.
                rl_content.setOnClickListener(v -> {
                    if (dataBean == null) return;
                    EventBus.getDefault().post(new SaveUserOperationEvent("window", dataBean.getExtendString()));
                    MobclickAgent.onEvent(this, "Pop_window_advertisement:", dataBean.getJumpUrl());
                    if (dataBean.getPrizeOpen() == 1) {
                        if (BaseApplication.isLogin(getContext())) {
                            if (!TextUtils.isEmpty(dataBean.getJumpUrl())) {// 跳转到抽奖页面
                                WebViewActivity.startWebViewWithExtras(this, dataBean.getJumpUrl(), getResources().getString(R.string.app_name), true, true, null, null, dataBean.getBottomText(), dataBean.getWinWeixin(), dataBean.getMiniprogramPath(), dataBean.getExtendString());
                            } else {
                                WxShareUtil.openMiniProgram(dataBean.getMiniprogramPath());
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(dataBean.getJumpUrl())) {// 跳转到普通链接
                            WebViewActivity.startWebViewWithExtras(this, dataBean.getJumpUrl(), getResources().getString(R.string.app_name), true, true, null, null, dataBean.getBottomText(), dataBean.getWinWeixin(), dataBean.getMiniprogramPath(), dataBean.getExtendString());
                        } else {
                            WxShareUtil.openMiniProgram(dataBean.getMiniprogramPath());
                        }
                    }
                    dialog.dismiss();
                });
                iv_close.setOnClickListener(v -> dialog.dismiss());
                // Each listener returns false, so Glide still puts the image into the view. Any
                // GIF gets loop count -1 (GifDrawable.LOOP_FOREVER) so it animates endlessly.
                Glide.with(this).load(dataBean.getImageUrl()).listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return setGifLoopForever((Drawable) resource);
                    }

                    public boolean setGifLoopForever(Drawable drawable) {
                        if (drawable instanceof GifDrawable) {
                            ((GifDrawable) drawable).setLoopCount(-1);
                        }
                        return false;
                    }
                }).into(iv_ad);

                // The background and foreground layers load only when their URL is non-empty, so
                // an empty URL leaves that view blank.
                if (!TextUtils.isEmpty(dataBean.getBackgroundUrl())) {
                    Glide.with(getContext()).load(dataBean.getBackgroundUrl()).listener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            return setGifLoopForever((Drawable) resource);
                        }

                        public boolean setGifLoopForever(Drawable drawable) {
                            if (drawable instanceof GifDrawable) {
                                ((GifDrawable) drawable).setLoopCount(-1);
                            }
                            return false;
                        }
                    }).into(iv_background);
                }

                if (!TextUtils.isEmpty(dataBean.getForegroundUrl())) {
                    Glide.with(getContext()).load(dataBean.getForegroundUrl()).listener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            return setGifLoopForever((Drawable) resource);
                        }

                        public boolean setGifLoopForever(Drawable drawable) {
                            if (drawable instanceof GifDrawable) {
                                ((GifDrawable) drawable).setLoopCount(-1);
                            }
                            return false;
                        }
                    }).into(iv_foreground);
                }

                // The dialog is shown only while the activity is not finishing, since showing a
                // window for a finishing activity fails.
                if (!isFinishing()) {
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                    attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                    // Removing the window background and decor padding lets the MATCH_PARENT
                    // content fill the whole screen.
                    window.setBackgroundDrawable(null);
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    window.setAttributes(attributes);
                    dialog.show();
                    //保存广告位显示时间
                    SharedPreferenceUtil.put(this, "AD_HOME_TIME", System.currentTimeMillis());
                    MobclickAgent.onEvent(this, "home_ad_show");
                }
            }
        }
    }
}
